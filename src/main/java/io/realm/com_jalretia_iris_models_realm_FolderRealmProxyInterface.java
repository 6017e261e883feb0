/*
 * Declares the Realm accessor pairs for every persisted field of the Folder model. These are path
 * and owner strings, several primitive boolean flags, boxed counters and a list of FolderGrant
 * entries. On a managed object each getter reads the stored row, and each setter must run inside a
 * write transaction.
 */
package io.realm;

import com.jalretia.iris.models.realm.FolderGrant;

public interface com_jalretia_iris_models_realm_FolderRealmProxyInterface {
    String realmGet$absolutePath();

    /**
     * The primitive boolean flags can never carry null; an unset Java field holds false.
     */
    boolean realmGet$broken();

    /**
     * colorCode, deletable, itemCount and unread are boxed types, so each can come back as null
     * and needs a check before unboxing.
     */
    public Integer realmGet$colorCode();

    public Boolean realmGet$deletable();

    boolean realmGet$excludeFreeBusyInfo();

    /**
     * grantList links to many FolderGrant objects.
     */
    RealmList<FolderGrant> realmGet$grantList();

    String realmGet$id();

    boolean realmGet$isChecked();

    boolean realmGet$isExpanded();

    boolean realmGet$isImported();

    boolean realmGet$isSharedWithMe();

    public Integer realmGet$itemCount();

    String realmGet$name();

    /**
     * orderSortingValue is a primitive int, so it can never be null; an unset Java field holds 0.
     */
    int realmGet$orderSortingValue();

    String realmGet$ownerEmail();

    String realmGet$ownerId();

    String realmGet$parentID();

    String realmGet$parentUUID();

    String realmGet$permissions();

    String realmGet$remoteId();

    String realmGet$rgbHEX();

    public Integer realmGet$unread();

    String realmGet$uuid();

    String realmGet$viewType();

    void realmSet$absolutePath(String value);

    void realmSet$broken(boolean value);

    public void realmSet$colorCode(Integer value);

    public void realmSet$deletable(Boolean value);

    void realmSet$excludeFreeBusyInfo(boolean value);

    /**
     * On a managed object, this setter replaces the stored grant list's contents with the given
     * list.
     */
    void realmSet$grantList(RealmList<FolderGrant> realmList);

    void realmSet$id(String value);

    void realmSet$isChecked(boolean value);

    void realmSet$isExpanded(boolean value);

    void realmSet$isImported(boolean value);

    void realmSet$isSharedWithMe(boolean value);

    public void realmSet$itemCount(Integer value);

    void realmSet$name(String value);

    void realmSet$orderSortingValue(int value);

    void realmSet$ownerEmail(String value);

    void realmSet$ownerId(String value);

    void realmSet$parentID(String value);

    void realmSet$parentUUID(String value);

    void realmSet$permissions(String value);

    void realmSet$remoteId(String value);

    void realmSet$rgbHEX(String value);

    public void realmSet$unread(Integer value);

    void realmSet$uuid(String value);

    void realmSet$viewType(String value);
}
