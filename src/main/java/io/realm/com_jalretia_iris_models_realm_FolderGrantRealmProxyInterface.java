/*
 * Declares the Realm getter and setter for each of the FolderGrant model's four string fields.
 */
package io.realm;

public interface com_jalretia_iris_models_realm_FolderGrantRealmProxyInterface {
    String realmGet$granteeType();

    String realmGet$perm();

    String realmGet$userEmail();

    String realmGet$zimbraId();

    void realmSet$granteeType(String value);

    void realmSet$perm(String value);

    void realmSet$userEmail(String value);

    void realmSet$zimbraId(String value);
}
