/*
 * Declares the Realm accessor pairs for the ContactAdditionalData model. index is a boxed Integer,
 * so it can come back as null and must be checked before it is unboxed.
 */
package io.realm;

public interface com_jalretia_iris_models_realm_ContactAdditionalDataRealmProxyInterface {
    public String realmGet$fieldName();

    public Integer realmGet$index();

    public String realmGet$specificType();

    public String realmGet$type();

    public String realmGet$value();

    public void realmSet$fieldName(String value);

    public void realmSet$index(Integer value);

    public void realmSet$specificType(String value);

    public void realmSet$type(String value);

    public void realmSet$value(String value);
}
