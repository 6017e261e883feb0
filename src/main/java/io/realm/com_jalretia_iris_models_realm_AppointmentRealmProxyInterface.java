/*
 * Declares a getter and a setter for each persisted field of the Appointment model, through which
 * Realm reads and writes those fields. On a managed object the proxy sends each call to the stored
 * row, and each setter call must run inside a write transaction; an unmanaged object works on its
 * own fields instead.
 */
package io.realm;

import com.jalretia.iris.models.realm.Invite;

public interface com_jalretia_iris_models_realm_AppointmentRealmProxyInterface {
    String realmGet$commaSeparatedTagNames();

    long realmGet$duration();

    String realmGet$flags();

    String realmGet$folderID();

    String realmGet$iCalID();

    /**
     * instancesTS and repetitionExceptions are list fields, and _invite links to a single Invite
     * object instead of a list.
     */
    RealmList<Long> realmGet$instancesTS();

    Invite realmGet$_invite();

    /**
     * The boxed Boolean and Integer here can carry null in Java, unlike the primitive long of
     * duration.
     */
    public Boolean realmGet$isRecurrent();

    String realmGet$parentID();

    RealmList<String> realmGet$repetitionExceptions();

    public Integer realmGet$revisionNumber();

    String realmGet$uuid();

    public String realmGet$zimbraID();

    void realmSet$commaSeparatedTagNames(String value);

    void realmSet$duration(long value);

    void realmSet$flags(String value);

    void realmSet$folderID(String value);

    void realmSet$iCalID(String value);

    void realmSet$instancesTS(RealmList<Long> realmList);

    void realmSet$_invite(Invite invite);

    public void realmSet$isRecurrent(Boolean value);

    void realmSet$parentID(String value);

    void realmSet$repetitionExceptions(RealmList<String> realmList);

    public void realmSet$revisionNumber(Integer value);

    void realmSet$uuid(String value);

    public void realmSet$zimbraID(String value);
}
