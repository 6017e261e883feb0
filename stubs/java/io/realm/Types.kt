// Stand-in for Realm Java (io.realm): the small types — enums, listener interfaces, change sets, migration.
package io.realm

enum class Sort { ASCENDING, DESCENDING }

enum class Case { SENSITIVE, INSENSITIVE }

enum class ImportFlag { CHECK_SAME_VALUES_BEFORE_SET }

/** The app passes no attributes to addField. */
enum class FieldAttribute

interface RealmModel

interface RealmMigration {
    fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long)
}

fun interface RealmChangeListener<T> {
    fun onChange(t: T)
}

fun interface RealmObjectChangeListener<T : RealmModel> {
    fun onChange(t: T, changeSet: ObjectChangeSet?)
}

fun interface OrderedRealmCollectionChangeListener<T> {
    fun onChange(t: T, changeSet: OrderedCollectionChangeSet)
}

/** What a commit did to a watched object: deleted, or which fields changed value. */
class ObjectChangeSet(val isDeleted: Boolean, private val changedFields: Array<String>) {
    fun isFieldChanged(fieldName: String): Boolean = fieldName in changedFields
}

/** Handed to collection listeners; the app reads nothing from it. */
class OrderedCollectionChangeSet
