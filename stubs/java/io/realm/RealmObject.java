/*
 * Stand-in for Realm Java (io.realm): base class of the models. The managed state lives in transient fields, so
 * Gson copies and copyFromRealm copies are unmanaged; a shallow clone is unmanaged too, as it is not the stored object.
 */
package io.realm;

import java.util.Collections;

public abstract class RealmObject implements RealmModel {
    transient Store store;
    transient RealmObject owner;
    transient boolean deleted;

    public final boolean isValid() {
        return !deleted;
    }

    public final boolean isManaged() {
        return Store.managed(this);
    }

    /** An open instance of the object's Realm (this thread's first), else the last one opened; null when unmanaged. */
    public Realm getRealm() {
        return isManaged() ? Store.root(this).store.realmFor() : null;
    }

    public final void deleteFromRealm() {
        if (!isManaged() || deleted) throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        Store.root(this).store.delete(Collections.singletonList(this));
    }

    /** Kotlin cannot infer a type argument from the receiver, so the listener takes any RealmObject. */
    public final void addChangeListener(RealmObjectChangeListener<? super RealmObject> listener) {
        addChangeListener(this, listener);
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        return ((RealmObject) object).isValid();
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return ((RealmObject) object).isManaged();
    }

    private static RealmObject listenable(RealmModel object) {
        RealmObject o = (RealmObject) object;
        if (!o.isManaged()) throw new IllegalArgumentException("Cannot add listener from this unmanaged RealmObject (created outside of Realm)");
        return o;
    }

    public static <E extends RealmModel> void addChangeListener(E object, RealmObjectChangeListener<? super E> listener) {
        RealmObject o = listenable(object);
        Store.watch(o, listener, () -> Store.state(o), (before, now) -> {
            if (now == Store.GONE) Store.unwatch(o, listener);
            listener.onChange(object, new ObjectChangeSet(now == Store.GONE, Store.changed(before, now)));
        });
    }

    public static <E extends RealmModel> void addChangeListener(E object, RealmChangeListener<E> listener) {
        RealmObject o = listenable(object);
        Store.watch(o, listener, () -> Store.state(o), (before, now) -> listener.onChange(object));
    }

    public static <E extends RealmModel> void removeChangeListener(E object, RealmObjectChangeListener<E> listener) {
        Store.unwatch(object, listener);
    }

    public static <E extends RealmModel> void removeChangeListener(E object, RealmChangeListener<E> listener) {
        Store.unwatch(object, listener);
    }

    public static <E extends RealmModel> void removeAllChangeListeners(E object) {
        Store.unwatch(object, null);
    }
}
