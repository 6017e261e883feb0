/* Stand-in for Realm Java (io.realm): a schema-level view of a Store; it reports the stored schema version (-1 when none). */
package io.realm;

import java.io.Closeable;

public class DynamicRealm implements Closeable {
    private final Store store;

    DynamicRealm(Store store) {
        this.store = store;
    }

    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        return new DynamicRealm(Store.of(configuration));
    }

    public long getVersion() {
        synchronized (store) {
            return store.schemaVersion;
        }
    }

    public RealmSchema getSchema() {
        return new RealmSchema(store);
    }

    /** Nothing is held open for a schema view. */
    @Override
    public void close() {
    }
}
