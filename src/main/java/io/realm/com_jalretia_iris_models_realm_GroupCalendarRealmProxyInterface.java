/*
 * Declares the Realm accessor pairs for the GroupCalendar model: a name, the primitive isExpanded
 * flag and a list of NativeCalendar objects.
 */
package io.realm;

import com.jalretia.iris.models.realm.NativeCalendar;

public interface com_jalretia_iris_models_realm_GroupCalendarRealmProxyInterface {
    RealmList<NativeCalendar> realmGet$calendars();

    boolean realmGet$isExpanded();

    String realmGet$name();

    void realmSet$calendars(RealmList<NativeCalendar> realmList);

    void realmSet$isExpanded(boolean value);

    void realmSet$name(String value);
}
