/*
 * Declares the Realm accessor pairs for every persisted field of the Contact model. This covers
 * name and work strings, the flags isGroup and status, lastDateUpdated, and three lists of related
 * models. On a managed object the getters read the stored row, and every setter must run inside a
 * write transaction.
 */
package io.realm;

import com.jalretia.iris.models.realm.ContactAdditionalData;
import com.jalretia.iris.models.realm.ContactAddress;
import com.jalretia.iris.models.realm.ContactGroupMember;

public interface com_jalretia_iris_models_realm_ContactRealmProxyInterface {
    /**
     * additionalData, addressList and members hold related model objects as RealmLists instead of
     * single links.
     */
    public RealmList<ContactAdditionalData> realmGet$additionalData();

    public RealmList<ContactAddress> realmGet$addressList();

    public String realmGet$company();

    public String realmGet$department();

    public String realmGet$firstName();

    public String realmGet$folderID();

    public String realmGet$fullName();

    /**
     * isGroup and status use primitive types, so they always hold a value; false and 0 are what an
     * unset Java field holds.
     */
    public boolean realmGet$isGroup();

    public String realmGet$job();

    /**
     * lastDateUpdated is a boxed Long, so it can carry null, and unboxing it without a check
     * throws NullPointerException.
     */
    public Long realmGet$lastDateUpdated();

    public String realmGet$lastName();

    public String realmGet$maidenName();

    public RealmList<ContactGroupMember> realmGet$members();

    public String realmGet$nickname();

    public String realmGet$note();

    public String realmGet$prefixName();

    public String realmGet$profilePicURL();

    public String realmGet$saveAs();

    public String realmGet$secondName();

    public int realmGet$status();

    public String realmGet$suffixName();

    public String realmGet$tags();

    public String realmGet$title();

    public String realmGet$uuid();

    /**
     * On a managed object, setting a list replaces the stored list's contents with the given
     * elements, and it needs an open write transaction.
     */
    public void realmSet$additionalData(RealmList<ContactAdditionalData> realmList);

    public void realmSet$addressList(RealmList<ContactAddress> realmList);

    public void realmSet$company(String value);

    public void realmSet$department(String value);

    public void realmSet$firstName(String value);

    public void realmSet$folderID(String value);

    public void realmSet$fullName(String value);

    public void realmSet$isGroup(boolean value);

    public void realmSet$job(String value);

    public void realmSet$lastDateUpdated(Long value);

    public void realmSet$lastName(String value);

    public void realmSet$maidenName(String value);

    public void realmSet$members(RealmList<ContactGroupMember> realmList);

    public void realmSet$nickname(String value);

    public void realmSet$note(String value);

    public void realmSet$prefixName(String value);

    public void realmSet$profilePicURL(String value);

    public void realmSet$saveAs(String value);

    public void realmSet$secondName(String value);

    public void realmSet$status(int value);

    public void realmSet$suffixName(String value);

    public void realmSet$tags(String value);

    public void realmSet$title(String value);

    public void realmSet$uuid(String value);
}
