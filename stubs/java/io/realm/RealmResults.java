/*
 * Stand-in for Realm Java (io.realm): live query results. The query runs again on first use after any write
 * (each access sees the state after the last commit); iteration walks a snapshot.
 */
package io.realm;

import java.util.AbstractList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

public class RealmResults<E extends RealmModel> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Predicate<Object> where;
    private final Comparator<Object> order;
    private List<E> items;
    private long seen = -1;

    RealmResults(Realm realm, Class<E> clazz, Predicate<Object> where, Comparator<Object> order) {
        this.realm = realm;
        this.clazz = clazz;
        this.where = where;
        this.order = order;
    }

    private List<E> items() {
        Store s = realm.store;
        synchronized (s) {
            boolean looping = realm.handler != null;
            if (looping && realm.thread != Thread.currentThread()) return s.find(clazz, where, order);
            long v = looping ? realm.shown : s.version;
            if (seen != v) {
                items = s.find(clazz, where, order);
                seen = v;
            }
            return items;
        }
    }

    @Override
    public E get(int location) {
        return items().get(location);
    }

    @Override
    public int size() {
        return items().size();
    }

    @Override
    public Iterator<E> iterator() {
        return items().iterator();
    }

    @Override
    public E first() {
        List<E> l = items();
        if (l.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return l.get(0);
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(realm, clazz, where, Store.sorter(new String[]{fieldName}, new Sort[]{sortOrder}));
    }

    /** Deletes the matching objects (they turn invalid); false if there were none. */
    public boolean deleteAllFromRealm() {
        List<E> l = items();
        if (l.isEmpty()) return false;
        realm.store.delete(l);
        return true;
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        Store.watch(this, listener, () -> Store.fingerprint(this, true), (before, now) -> listener.onChange(this, new OrderedCollectionChangeSet()));
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        Store.unwatch(this, listener);
    }

    /** False once the Realm these results came from is closed. */
    public boolean isValid() {
        return !realm.isClosed();
    }

    public void removeAllChangeListeners() {
        Store.unwatch(this, null);
    }
}
