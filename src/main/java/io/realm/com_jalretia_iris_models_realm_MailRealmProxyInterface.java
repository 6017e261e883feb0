/*
 * Declares the Realm getter and setter for each persisted field of the Mail model. These are
 * header and folder strings, boxed numeric values such as date, size and draftStatus, a single
 * Invite link, and lists of attached mail ids, multiparts, shares and relationships. On a managed
 * object every setter needs an open write transaction.
 */
package io.realm;

import com.jalretia.iris.models.realm.Invite;
import com.jalretia.iris.models.realm.Multipart;
import com.jalretia.iris.models.realm.Share;
import com.jalretia.iris.models.realm.UserMailConversationRelationship;

public interface com_jalretia_iris_models_realm_MailRealmProxyInterface {
    /**
     * attachedMailsIds is a list of plain strings, not of model objects.
     */
    RealmList<String> realmGet$attachedMailsIds();

    /**
     * autoSendTime, date, latestLocalUpdate and size are boxed Longs, so each can carry null and
     * must be checked before it is unboxed.
     */
    public Long realmGet$autoSendTime();

    String realmGet$conversationID();

    Long realmGet$date();

    /**
     * draftExistsInServer is a primitive boolean, so it can never be null.
     */
    boolean realmGet$draftExistsInServer();

    public Integer realmGet$draftStatus();

    String realmGet$flags();

    String realmGet$folderID();

    /**
     * invite links to one Invite object rather than a list.
     */
    Invite realmGet$invite();

    public Long realmGet$latestLocalUpdate();

    public RealmList<Multipart> realmGet$multiparts();

    String realmGet$origId();

    String realmGet$part();

    RealmList<UserMailConversationRelationship> realmGet$relationships();

    public RealmList<Share> realmGet$shares();

    Long realmGet$size();

    String realmGet$subject();

    String realmGet$summary();

    String realmGet$tags();

    public String realmGet$temporaryId();

    String realmGet$uuid();

    /**
     * On a managed object, each list setter replaces the stored list's contents with the given
     * elements.
     */
    void realmSet$attachedMailsIds(RealmList<String> realmList);

    public void realmSet$autoSendTime(Long value);

    void realmSet$conversationID(String value);

    void realmSet$date(Long value);

    void realmSet$draftExistsInServer(boolean value);

    public void realmSet$draftStatus(Integer value);

    void realmSet$flags(String value);

    void realmSet$folderID(String value);

    void realmSet$invite(Invite invite);

    public void realmSet$latestLocalUpdate(Long value);

    public void realmSet$multiparts(RealmList<Multipart> realmList);

    void realmSet$origId(String value);

    void realmSet$part(String value);

    void realmSet$relationships(RealmList<UserMailConversationRelationship> realmList);

    public void realmSet$shares(RealmList<Share> realmList);

    void realmSet$size(Long value);

    void realmSet$subject(String value);

    void realmSet$summary(String value);

    void realmSet$tags(String value);

    public void realmSet$temporaryId(String value);

    void realmSet$uuid(String value);
}
