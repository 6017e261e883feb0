/* Stand-in for Realm Java (io.realm): configuration; every configuration names the default realm, so they share one Store. */
package io.realm;

public class RealmConfiguration {
    final String name;
    final long schemaVersion;
    final RealmMigration migration;
    final boolean allowWritesOnUiThread, allowQueriesOnUiThread;

    private RealmConfiguration(Builder b) {
        name = b.name;
        schemaVersion = b.schemaVersion;
        migration = b.migration;
        allowWritesOnUiThread = b.allowWritesOnUiThread;
        allowQueriesOnUiThread = b.allowQueriesOnUiThread;
    }

    public static class Builder {
        private final String name = "default.realm";
        private long schemaVersion;
        private RealmMigration migration;
        private boolean allowWritesOnUiThread, allowQueriesOnUiThread = true;

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) throw new IllegalArgumentException("A non-null migration must be provided");
            this.migration = migration;
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allow) {
            allowWritesOnUiThread = allow;
            return this;
        }

        public Builder allowQueriesOnUiThread(boolean allow) {
            allowQueriesOnUiThread = allow;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
