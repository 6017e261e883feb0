/*
 * Declares the Realm getter and setter for each of the ContactGroupMember model's four string
 * fields.
 */
package io.realm;

public interface com_jalretia_iris_models_realm_ContactGroupMemberRealmProxyInterface {
    public String realmGet$_type();

    public String realmGet$email();

    public String realmGet$name();

    public String realmGet$zimbraId();

    public void realmSet$_type(String value);

    public void realmSet$email(String value);

    public void realmSet$name(String value);

    public void realmSet$zimbraId(String value);
}
