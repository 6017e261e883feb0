/*
 * Declares the Realm getter and setter for each of the AppointmentUser model's six persisted
 * fields: five strings and isOrganizer, a primitive boolean that can never carry null.
 */
package io.realm;

public interface com_jalretia_iris_models_realm_AppointmentUserRealmProxyInterface {
    String realmGet$_participationStatus();

    String realmGet$_role();

    String realmGet$_type();

    String realmGet$email();

    boolean realmGet$isOrganizer();

    String realmGet$name();

    void realmSet$_participationStatus(String value);

    void realmSet$_role(String value);

    void realmSet$_type(String value);

    void realmSet$email(String value);

    void realmSet$isOrganizer(boolean value);

    void realmSet$name(String value);
}
