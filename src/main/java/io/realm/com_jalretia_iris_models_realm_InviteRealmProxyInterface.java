package io.realm;

import com.jalretia.iris.models.realm.AppointmentUser;
import com.jalretia.iris.models.realm.MetaData;
import com.jalretia.iris.models.realm.Multipart;

/**
 * Declares the Realm getter and setter for each persisted field of the Invite model. These are
 * descriptive strings, the primitive longs startTS, endTS and lastUpdated, boxed repeat and
 * reminder settings, and lists of metadata, multiparts and AppointmentUser entries. On a managed
 * object every setter must be called inside a write transaction.
 */
public interface com_jalretia_iris_models_realm_InviteRealmProxyInterface {
    String realmGet$_freeBusyStatus();

    String realmGet$_method();

    String realmGet$_visibility();

    String realmGet$appointmentDescription();

    String realmGet$appointmentDescriptionHTML();

    String realmGet$appointmentID();

    String realmGet$commaSeparatedChanges();

    /**
     * endTS, startTS and lastUpdated are primitive longs, so they can never be null; an unset Java
     * field holds 0.
     */
    long realmGet$endTS();

    boolean realmGet$hasOrganizerPrivileges();

    String realmGet$id();

    /**
     * isAllDay is a boxed Boolean, so it has three states: true, false and null.
     */
    public Boolean realmGet$isAllDay();

    boolean realmGet$isException();

    long realmGet$lastUpdated();

    String realmGet$location();

    /**
     * metaDataList, multiparts and users are lists of related model objects.
     */
    RealmList<MetaData> realmGet$metaDataList();

    public RealmList<Multipart> realmGet$multiparts();

    String realmGet$recurrenceId();

    /**
     * reminderMinutes, reminderType, repeatInterval and repeatRule are boxed Integers, and
     * repeatLimit is a boxed Long. Each can carry null, and unboxing a null value throws
     * NullPointerException.
     */
    public Integer realmGet$reminderMinutes();

    public Integer realmGet$reminderType();

    public Integer realmGet$repeatInterval();

    public Long realmGet$repeatLimit();

    public Integer realmGet$repeatRule();

    boolean realmGet$replyIsRequired();

    /**
     * sequence is a primitive int, so it always holds a number.
     */
    int realmGet$sequence();

    long realmGet$startTS();

    String realmGet$status();

    String realmGet$timeZone();

    String realmGet$title();

    RealmList<AppointmentUser> realmGet$users();

    void realmSet$_freeBusyStatus(String value);

    void realmSet$_method(String value);

    void realmSet$_visibility(String value);

    void realmSet$appointmentDescription(String value);

    void realmSet$appointmentDescriptionHTML(String value);

    void realmSet$appointmentID(String value);

    void realmSet$commaSeparatedChanges(String value);

    void realmSet$endTS(long value);

    void realmSet$hasOrganizerPrivileges(boolean value);

    void realmSet$id(String value);

    public void realmSet$isAllDay(Boolean value);

    void realmSet$isException(boolean value);

    void realmSet$lastUpdated(long value);

    void realmSet$location(String value);

    /**
     * On a managed object, the list setters replace the stored list's contents with the given
     * elements.
     */
    void realmSet$metaDataList(RealmList<MetaData> realmList);

    public void realmSet$multiparts(RealmList<Multipart> realmList);

    void realmSet$recurrenceId(String value);

    public void realmSet$reminderMinutes(Integer value);

    public void realmSet$reminderType(Integer value);

    public void realmSet$repeatInterval(Integer value);

    public void realmSet$repeatLimit(Long value);

    public void realmSet$repeatRule(Integer value);

    void realmSet$replyIsRequired(boolean value);

    void realmSet$sequence(int value);

    void realmSet$startTS(long value);

    void realmSet$status(String value);

    void realmSet$timeZone(String value);

    void realmSet$title(String value);

    void realmSet$users(RealmList<AppointmentUser> realmList);
}
