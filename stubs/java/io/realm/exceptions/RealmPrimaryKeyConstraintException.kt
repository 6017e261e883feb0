// Stand-in for Realm Java (io.realm): thrown by createObject when the primary key is taken.
package io.realm.exceptions

class RealmPrimaryKeyConstraintException(message: String) : RuntimeException(message)
