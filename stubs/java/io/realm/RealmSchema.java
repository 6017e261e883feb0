/* Stand-in for Realm Java (io.realm): the stored classes, by simple class name. */
package io.realm;

import java.util.Set;

public class RealmSchema {
    private final Store store;

    RealmSchema(Store store) {
        this.store = store;
    }

    /** The schema of a stored class, null if nothing of that class is stored. */
    public RealmObjectSchema get(String className) {
        Set<String> fields = store.schemaFields(className);
        return fields == null ? null : new RealmObjectSchema(fields);
    }
}
