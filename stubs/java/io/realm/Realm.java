/*
 * Stand-in for Realm Java (io.realm): a Realm instance over the process-wide in-memory Store of its configuration.
 * Instances are opened and closed one by one (isClosed is per instance); they all see the same objects.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {
    private static RealmConfiguration defaultConfiguration;

    final RealmConfiguration configuration;
    final Store store;
    final Thread thread = Thread.currentThread();
    /** On a looper thread results show the commits of other threads from a looper message on, as Realm's auto-refresh. */
    final Handler handler = Looper.myLooper() == null ? null : new Handler(Looper.myLooper());
    volatile long shown;
    private volatile boolean closed;
    private int writes;

    private Realm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        if (defaultConfiguration == null) defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration c = getDefaultConfiguration();
        if (c == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return getInstance(c);
    }

    private static Realm getInstance(RealmConfiguration configuration) {
        Store s = Store.of(configuration);
        s.migrate(configuration);
        Realm r = new Realm(configuration, s);
        synchronized (s) {
            r.shown = s.version;
            s.open.add(r);
            s.last = r;
        }
        return r;
    }

    /** Nothing to compact in memory; like Realm, it only runs (and reports true) when no instance is open. */
    public static boolean compactRealm(RealmConfiguration configuration) {
        Store s = Store.of(configuration);
        synchronized (s) {
            return s.open.isEmpty();
        }
    }

    public static boolean deleteRealm(RealmConfiguration configuration) {
        Store.of(configuration).wipe(true);
        return true;
    }

    public static int getLocalInstanceCount(RealmConfiguration configuration) {
        Store s = Store.of(configuration);
        int n = 0;
        synchronized (s) {
            for (Realm r : s.open) if (r.thread == Thread.currentThread()) n++;
        }
        return n;
    }

    public boolean isClosed() {
        return closed;
    }

    /** Closing inside a transaction gives the write lock back, as Realm cancels the transaction. */
    @Override
    public void close() {
        if (closed) return;
        closed = true;
        for (; writes > 0; writes--) store.writeLock.unlock();
        synchronized (store) {
            store.open.remove(this);
        }
    }

    /** The store is always current; refresh delivers the notifications for changes made since the last commit. */
    public void refresh() {
        shown = store.version;
        Store.notifyWatches();
    }

    private void checkUiThread(boolean allowed, String what) {
        Looper main = Looper.getMainLooper();
        if (!allowed && main != null && main.getThread() == Thread.currentThread()) {
            throw new IllegalStateException(what + " on the UI thread have been disabled by the RealmConfiguration.");
        }
    }

    /** Transactions of all threads are serialized, as Realm's write lock does. */
    public void beginTransaction() {
        checkUiThread(configuration.allowWritesOnUiThread, "Transactions");
        store.writeLock.lock();
        writes++;
        shown = store.version;
    }

    public void commitTransaction() {
        List<Realm> looping;
        long v;
        synchronized (store) {
            v = ++store.version;
            looping = new ArrayList<>(store.open);
        }
        for (Realm r : looping) {
            if (r.handler == null) continue;
            if (r.thread == Thread.currentThread()) r.shown = v;
            else r.handler.post(() -> r.shown = Math.max(r.shown, v));
        }
        if (writes > 0) {
            writes--;
            store.writeLock.unlock();
        }
        Store.notifyWatches();
    }

    /** There is no rollback: if the block throws, what it already wrote stays and the exception goes on. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            commitTransaction();
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkUiThread(configuration.allowQueriesOnUiThread, "Queries");
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        return store.create(clazz, primaryKeyValue);
    }

    /** Upserts by primary key, with the linked objects; flags change nothing since listeners compare values anyway. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        return store.upsert(Collections.singletonList(object)).get(0);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects, ImportFlag... flags) {
        return store.upsert(objects);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object) {
        synchronized (store) {
            return (E) Store.copy(object, new IdentityHashMap<>());
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> out = new ArrayList<>();
        Map<Object, Object> seen = new IdentityHashMap<>();
        synchronized (store) {
            for (E e : objects) out.add((E) Store.copy(e, seen));
        }
        return out;
    }

    public void deleteAll() {
        store.wipe(false);
    }

    /** Removes the listeners added on the Realm itself; this stand-in takes none (the app adds them to results and objects). */
    public void removeAllChangeListeners() {
    }
}
