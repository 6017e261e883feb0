/*
 * Upgrades the Realm schema; each check fires when the old version is below its threshold, so
 * version 26 gains both fields.
 */
package com.jalretia.iris.managers.persistence

import io.realm.DynamicRealm
import io.realm.RealmMigration

internal class RealmConfigMigration: RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        val schema = realm.schema
        if (oldVersion < 27) {
            schema["Folder"]?.addField("excludeFreeBusyInfo", Boolean::class.java, null)
        }

        if (oldVersion < 28) {
            schema["AppointmentUser"]?.addField("_type", String::class.java, null)
        }
    }

    /**
     * Any two RealmMigration objects compare equal, with one shared hash.
     */
    override fun equals(other: Any?): Boolean {
        return other is RealmMigration
    }

    override fun hashCode(): Int {
        return 1
    }
}
