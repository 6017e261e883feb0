/*
 * Declares the Realm getter and setter for each of the ContactAddress model's eight persisted
 * fields: seven strings plus index. On a managed object, the setters must be called inside a write
 * transaction.
 */
package io.realm;

public interface com_jalretia_iris_models_realm_ContactAddressRealmProxyInterface {
    public String realmGet$city();

    public String realmGet$country();

    /**
     * If a null index is assigned to an int, unboxing throws NullPointerException.
     */
    public Integer realmGet$index();

    public String realmGet$postalCode();

    public String realmGet$specificType();

    public String realmGet$state();

    public String realmGet$street();

    public String realmGet$type();

    public void realmSet$city(String value);

    public void realmSet$country(String value);

    public void realmSet$index(Integer value);

    public void realmSet$postalCode(String value);

    public void realmSet$specificType(String value);

    public void realmSet$state(String value);

    public void realmSet$street(String value);

    public void realmSet$type(String value);
}
