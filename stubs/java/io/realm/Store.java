/*
 * Stand-in for Realm Java (io.realm): the in-memory engine. One Store per configuration name, shared by every
 * instance in the process. A managed object is the stored model instance itself (one per class and primary key);
 * fields are read and written by reflection. Change listeners are kept here as watches compared after each commit.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.BiConsumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

final class Store {
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final Map<Class<?>, Meta> METAS = new ConcurrentHashMap<>();
    private static final List<Watch> WATCHES = new ArrayList<>();
    static final Object GONE = new Object();

    final ReentrantLock writeLock = new ReentrantLock();
    final List<Realm> open = new ArrayList<>();
    Realm last;
    long schemaVersion = -1;
    long version;
    private final Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables = new LinkedHashMap<>();
    private final Map<Class<?>, Set<String>> schemaFields = new HashMap<>();

    static synchronized Store of(RealmConfiguration configuration) {
        return STORES.computeIfAbsent(configuration.name, k -> new Store());
    }

    // ---- class metadata ----

    static final int VALUE = 0, VALUES = 1, DICT = 2, EMBED = 3, EMBEDS = 4, LINK = 5, LINKS = 6;

    static final class Meta {
        final boolean embedded;
        final Constructor<?> constructor;
        Field pk;
        final List<Field> fields = new ArrayList<>();
        final List<Integer> kinds = new ArrayList<>();
        final List<Class<?>> targets = new ArrayList<>();
        final Map<String, Field> byName = new HashMap<>();
        private Boolean linky;

        Meta(Class<?> c) {
            RealmClass rc = c.getAnnotation(RealmClass.class);
            embedded = rc != null && rc.embedded();
            Constructor<?> k = null;
            try {
                k = c.getDeclaredConstructor();
                k.setAccessible(true);
            } catch (NoSuchMethodException ignored) {
            }
            constructor = k;
            for (Class<?> s = c; s != null && s != RealmObject.class && s != Object.class; s = s.getSuperclass()) {
                for (Field f : s.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || byName.containsKey(f.getName())) continue;
                    f.setAccessible(true);
                    Class<?> t = f.getType();
                    int kind = VALUE;
                    if (List.class.isAssignableFrom(t)) {
                        Type g = f.getGenericType();
                        Type a = g instanceof ParameterizedType ? ((ParameterizedType) g).getActualTypeArguments()[0] : Object.class;
                        t = a instanceof Class ? (Class<?>) a : Object.class;
                        kind = RealmModel.class.isAssignableFrom(t) ? (isEmbedded(t) ? EMBEDS : LINKS) : VALUES;
                    } else if (Map.class.isAssignableFrom(t)) {
                        kind = DICT;
                    } else if (RealmModel.class.isAssignableFrom(t)) {
                        kind = isEmbedded(t) ? EMBED : LINK;
                    }
                    if (f.isAnnotationPresent(PrimaryKey.class)) pk = f;
                    byName.put(f.getName(), f);
                    fields.add(f);
                    kinds.add(kind);
                    targets.add(t);
                }
            }
        }

        Field field(String name) {
            Field f = byName.get(name);
            if (f == null) throw new IllegalArgumentException("Invalid field name: '" + name + "'");
            return f;
        }

        /** Whether objects of this class can hold links to top-level objects (directly or in embedded ones). */
        boolean linky() {
            if (linky == null) {
                linky = false;
                boolean r = false;
                for (int i = 0; i < kinds.size(); i++) {
                    int k = kinds.get(i);
                    r |= k == LINK || k == LINKS || ((k == EMBED || k == EMBEDS) && meta(targets.get(i)).linky());
                }
                linky = r;
            }
            return linky;
        }
    }

    static boolean isEmbedded(Class<?> c) {
        RealmClass rc = c.getAnnotation(RealmClass.class);
        return rc != null && rc.embedded();
    }

    static Meta meta(Class<?> c) {
        Meta m = METAS.get(c);
        if (m == null) {
            m = new Meta(c);
            METAS.put(c, m);
        }
        return m;
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field f, Object o, Object v) {
        try {
            f.set(o, v);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static RealmObject make(Class<?> c) {
        Meta m = meta(c);
        try {
            return (RealmObject) m.constructor.newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new IllegalStateException("Cannot instantiate " + c.getName(), e);
        }
    }

    private LinkedHashMap<Object, RealmObject> table(Class<?> c) {
        return tables.computeIfAbsent(c, k -> new LinkedHashMap<>());
    }

    private RealmObject lookup(RealmObject o) {
        Meta m = meta(o.getClass());
        LinkedHashMap<Object, RealmObject> t = tables.get(o.getClass());
        return m.pk == null || t == null ? null : t.get(get(m.pk, o));
    }

    static RealmObject root(RealmObject o) {
        return o.owner != null ? o.owner : o;
    }

    static boolean managed(RealmObject o) {
        RealmObject r = root(o);
        if (r.store == null) return false;
        if (o.deleted || r.deleted) return true;
        synchronized (r.store) {
            return r.store.lookup(r) == r;
        }
    }

    synchronized Realm realmFor() {
        for (Realm r : open) if (r.thread == Thread.currentThread()) return r;
        return open.isEmpty() ? last : open.get(open.size() - 1);
    }

    synchronized void migrate(RealmConfiguration c) {
        if (schemaVersion < 0) {
            schemaVersion = c.schemaVersion;
        } else if (schemaVersion < c.schemaVersion) {
            if (c.migration != null) c.migration.migrate(new DynamicRealm(this), schemaVersion, c.schemaVersion);
            schemaVersion = c.schemaVersion;
        }
    }

    /** Field names of a stored class (by simple name), for the schema; null if the class has no table. */
    synchronized Set<String> schemaFields(String className) {
        for (Class<?> c : tables.keySet()) {
            if (c.getSimpleName().equals(className)) {
                return schemaFields.computeIfAbsent(c, k -> Collections.synchronizedSet(new java.util.LinkedHashSet<>(meta(k).byName.keySet())));
            }
        }
        return null;
    }

    // ---- reads ----

    @SuppressWarnings("unchecked")
    synchronized <E> List<E> find(Class<E> c, Predicate<Object> where, Comparator<Object> order) {
        List<Object> all = new ArrayList<>();
        if (meta(c).embedded) {
            for (LinkedHashMap<Object, RealmObject> t : tables.values()) for (RealmObject o : t.values()) collect(o, c, all);
        } else {
            all.addAll(table(c).values());
        }
        if (where != null) all.removeIf(where.negate());
        if (order != null) all.sort(order);
        return (List<E>) Collections.unmodifiableList(all);
    }

    private static void collect(Object o, Class<?> c, List<Object> out) {
        Meta m = meta(o.getClass());
        for (int i = 0; i < m.fields.size(); i++) {
            int k = m.kinds.get(i);
            Object v = get(m.fields.get(i), o);
            if (v == null || (k != EMBED && k != EMBEDS)) continue;
            for (Object e : k == EMBED ? Collections.singletonList(v) : (List<?>) v) {
                if (e == null) continue;
                if (c.isInstance(e)) out.add(e);
                collect(e, c, out);
            }
        }
    }

    /** Values at a dotted path; lists on the way (and at the end, if expandLeaf) contribute each element. */
    static List<Object> values(Object o, String[] path, boolean expandLeaf) {
        List<Object> cur = Collections.singletonList(o);
        for (int i = 0; i < path.length; i++) {
            List<Object> next = new ArrayList<>();
            for (Object v : cur) {
                if (v == null) {
                    next.add(null);
                    continue;
                }
                Object x = get(meta(v.getClass()).field(path[i]), v);
                if (x instanceof List && (expandLeaf || i < path.length - 1)) next.addAll((List<?>) x);
                else next.add(x);
            }
            cur = next;
        }
        return cur;
    }

    static boolean same(Object a, Object b) {
        if (a == null || b == null) return a == b;
        if (a instanceof Number && b instanceof Number) return compare(a, b) == 0;
        return a.equals(b);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            boolean ia = !(a instanceof Double || a instanceof Float), ib = !(b instanceof Double || b instanceof Float);
            return ia && ib ? Long.compare(((Number) a).longValue(), ((Number) b).longValue())
                    : Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    /** Realm order: nulls first ascending (so last descending). */
    static Comparator<Object> sorter(String[] fields, Sort[] orders) {
        Comparator<Object> c = null;
        for (int i = 0; i < fields.length; i++) {
            String[] path = fields[i].split("\\.");
            Comparator<Object> k = (a, b) -> {
                Object x = values(a, path, false).get(0), y = values(b, path, false).get(0);
                return x == null || y == null ? (x == null ? (y == null ? 0 : -1) : 1) : compare(x, y);
            };
            if (orders[i] == Sort.DESCENDING) k = k.reversed();
            c = c == null ? k : c.thenComparing(k);
        }
        return c;
    }

    // ---- writes ----

    @SuppressWarnings("unchecked")
    synchronized <E> E create(Class<E> c, Object key) {
        Meta m = meta(c);
        if (m.embedded || m.pk == null) throw new IllegalArgumentException(c.getSimpleName() + " has no primary key");
        LinkedHashMap<Object, RealmObject> t = table(c);
        if (t.containsKey(key)) throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + key);
        RealmObject o = make(c);
        set(m.pk, o, key);
        o.store = this;
        t.put(key, o);
        version++;
        return (E) o;
    }

    @SuppressWarnings("unchecked")
    synchronized <E> List<E> upsert(Iterable<E> objects) {
        Map<Object, RealmObject> done = new IdentityHashMap<>();
        List<E> out = new ArrayList<>();
        for (E e : objects) out.add((E) upsert(e, done));
        version++;
        return out;
    }

    private RealmObject upsert(Object s, Map<Object, RealmObject> done) {
        if (s == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        RealmObject src = (RealmObject) s, d = done.get(src);
        if (d != null) return d;
        Meta m = meta(src.getClass());
        if (m.embedded || m.pk == null) throw new IllegalArgumentException(src.getClass().getSimpleName() + " has no primary key");
        if (src.store == this && !src.deleted && lookup(src) == src) {
            done.put(src, src);
            adopt(src, src, done);
            return src;
        }
        LinkedHashMap<Object, RealmObject> t = table(src.getClass());
        Object key = get(m.pk, src);
        RealmObject dst = t.get(key);
        if (dst == null) {
            dst = make(src.getClass());
            dst.store = this;
            t.put(key, dst);
        }
        done.put(src, dst);
        absorb(src, dst, dst, done);
        return dst;
    }

    /** A managed object edited in place: store the objects it now links to and claim its embedded objects. */
    private void adopt(RealmObject o, RealmObject root, Map<Object, RealmObject> done) {
        Meta m = meta(o.getClass());
        for (int i = 0; i < m.fields.size(); i++) adoptField(m.kinds.get(i), m.fields.get(i), o, root, done);
    }

    @SuppressWarnings("unchecked")
    private void adoptField(int kind, Field f, RealmObject o, RealmObject root, Map<Object, RealmObject> done) {
        Object v = get(f, o);
        if (v == null) return;
        if (kind == LINK) {
            set(f, o, upsert(v, done));
        } else if (kind == LINKS) {
            List<Object> l = (List<Object>) v;
            for (int j = 0; j < l.size(); j++) if (l.get(j) != null) l.set(j, upsert(l.get(j), done));
        } else if (kind == EMBED || kind == EMBEDS) {
            for (Object e : kind == EMBED ? Collections.singletonList(v) : (List<?>) v) {
                if (e == null) continue;
                ((RealmObject) e).owner = root;
                adopt((RealmObject) e, root, done);
            }
        }
    }

    /** Writes the values of src into the stored dst (lists and dictionaries are refilled in place). */
    @SuppressWarnings("unchecked")
    private void absorb(RealmObject src, RealmObject dst, RealmObject root, Map<Object, RealmObject> done) {
        if (src == dst) return;
        Meta m = meta(dst.getClass());
        for (int i = 0; i < m.fields.size(); i++) {
            Field f = m.fields.get(i);
            int kind = m.kinds.get(i);
            Object sv = get(f, src), dv = get(f, dst);
            if (kind == VALUE) {
                set(f, dst, sv);
            } else if (sv == dv) {
                if (sv != null) adoptField(kind, f, dst, root, done);
            } else if (kind == DICT) {
                Map<Object, Object> tmp = sv == null ? new HashMap<>() : new LinkedHashMap<>((Map<Object, Object>) sv);
                if (dv == null) set(f, dst, dv = new RealmDictionary<>());
                ((Map<Object, Object>) dv).clear();
                ((Map<Object, Object>) dv).putAll(tmp);
            } else if (kind == LINK) {
                set(f, dst, sv == null ? null : upsert(sv, done));
            } else if (kind == EMBED) {
                if (sv == null) {
                    kill((RealmObject) dv);
                    set(f, dst, null);
                } else if (dv == null) {
                    set(f, dst, embed((RealmObject) sv, root, done));
                } else {
                    absorb((RealmObject) sv, (RealmObject) dv, root, done);
                }
            } else {
                List<Object> in = sv == null ? new ArrayList<>() : new ArrayList<>((List<Object>) sv);
                if (dv == null) set(f, dst, dv = new RealmList<>());
                List<Object> dl = (List<Object>) dv;
                if (kind == VALUES || kind == LINKS) {
                    if (kind == LINKS) for (int j = 0; j < in.size(); j++) if (in.get(j) != null) in.set(j, upsert(in.get(j), done));
                    dl.clear();
                    dl.addAll(in);
                    continue;
                }
                // embedded list: update element-wise so stored elements keep their identity
                for (int j = 0; j < in.size(); j++) {
                    RealmObject e = (RealmObject) in.get(j);
                    if (e != null && e.owner != null) in.set(j, copy(e, new IdentityHashMap<>()));
                }
                for (int j = 0; j < in.size(); j++) {
                    RealmObject e = (RealmObject) in.get(j), old = j < dl.size() ? (RealmObject) dl.get(j) : null;
                    if (e != null && old != null && old.getClass() == e.getClass()) {
                        absorb(e, old, root, done);
                        continue;
                    }
                    RealmObject n = e == null ? null : embed(e, root, done);
                    if (j < dl.size()) {
                        kill(old);
                        dl.set(j, n);
                    } else {
                        dl.add(n);
                    }
                }
                while (dl.size() > in.size()) kill((RealmObject) dl.remove(dl.size() - 1));
            }
        }
    }

    private RealmObject embed(RealmObject s, RealmObject root, Map<Object, RealmObject> done) {
        RealmObject n = make(s.getClass());
        n.owner = root;
        absorb(s, n, root, done);
        return n;
    }

    /** Marks an object and the embedded objects inside it deleted. */
    private static void kill(RealmObject o) {
        if (o == null || o.deleted) return;
        o.deleted = true;
        List<Object> inner = new ArrayList<>();
        collect(o, RealmObject.class, inner);
        for (Object e : inner) ((RealmObject) e).deleted = true;
    }

    synchronized void delete(List<?> objects) {
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object x : new ArrayList<>(objects)) {
            RealmObject o = (RealmObject) x;
            if (o.deleted) continue;
            if (o.owner == null) {
                if (lookup(o) == o) tables.get(o.getClass()).remove(get(meta(o.getClass()).pk, o));
                gone.add(o);
            } else {
                unlink(o.owner, o);
            }
            kill(o);
        }
        if (!gone.isEmpty()) {
            for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmObject>> t : tables.entrySet()) {
                if (meta(t.getKey()).linky()) for (RealmObject o : t.getValue().values()) dropLinks(o, gone);
            }
        }
        version++;
    }

    /** Removes an embedded object from wherever it sits inside o. */
    @SuppressWarnings("unchecked")
    private static boolean unlink(Object o, Object target) {
        Meta m = meta(o.getClass());
        for (int i = 0; i < m.fields.size(); i++) {
            int k = m.kinds.get(i);
            Object v = get(m.fields.get(i), o);
            if (v == null || (k != EMBED && k != EMBEDS)) continue;
            if (v == target) {
                set(m.fields.get(i), o, null);
                return true;
            }
            List<Object> l = k == EMBED ? Collections.singletonList(v) : (List<Object>) v;
            for (int j = 0; j < l.size(); j++) {
                if (l.get(j) == target) {
                    l.remove(j);
                    return true;
                }
                if (l.get(j) != null && unlink(l.get(j), target)) return true;
            }
        }
        return false;
    }

    /** Links to deleted objects become null; lists lose them. */
    @SuppressWarnings("unchecked")
    private static void dropLinks(Object o, Set<Object> gone) {
        Meta m = meta(o.getClass());
        for (int i = 0; i < m.fields.size(); i++) {
            int k = m.kinds.get(i);
            Field f = m.fields.get(i);
            Object v = get(f, o);
            if (v == null) continue;
            if (k == LINK && gone.contains(v)) set(f, o, null);
            else if (k == LINKS) ((List<Object>) v).removeIf(gone::contains);
            else if (k == EMBED) dropLinks(v, gone);
            else if (k == EMBEDS) for (Object e : (List<?>) v) if (e != null) dropLinks(e, gone);
        }
    }

    /** Deletes every object; forget also resets the stored schema version, as deleting the file does. */
    synchronized void wipe(boolean forget) {
        for (LinkedHashMap<Object, RealmObject> t : tables.values()) for (RealmObject o : t.values()) kill(o);
        tables.clear();
        if (forget) {
            schemaFields.clear();
            schemaVersion = -1;
        }
        version++;
    }

    /** Deep, detached copy. */
    @SuppressWarnings("unchecked")
    static Object copy(Object x, Map<Object, Object> seen) {
        if (!(x instanceof RealmObject)) return x;
        Object c = seen.get(x);
        if (c != null) return c;
        RealmObject n = make(x.getClass());
        seen.put(x, n);
        Meta m = meta(x.getClass());
        for (int i = 0; i < m.fields.size(); i++) {
            Field f = m.fields.get(i);
            Object v = get(f, x);
            if (v instanceof List) {
                RealmList<Object> l = new RealmList<>();
                for (Object e : (List<Object>) v) l.add(copy(e, seen));
                v = l;
            } else if (v instanceof Map) {
                v = new RealmDictionary<>((Map<String, Object>) v);
            } else {
                v = copy(v, seen);
            }
            set(f, n, v);
        }
        return n;
    }

    // ---- change notification ----

    /** Field values of an object, embedded objects as nested maps, links by reference. */
    static Map<String, Object> fields(Object o) {
        Meta m = meta(o.getClass());
        Map<String, Object> r = new HashMap<>();
        for (Field f : m.fields) r.put(f.getName(), value(get(f, o)));
        return r;
    }

    private static Object value(Object v) {
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object e : (List<?>) v) l.add(value(e));
            return l;
        }
        if (v instanceof Map) return new HashMap<>((Map<?, ?>) v);
        if (v instanceof RealmObject && meta(v.getClass()).embedded) return fields(v);
        return v;
    }

    static Object state(RealmObject o) {
        return o.deleted ? GONE : fields(o);
    }

    /** What a collection shows: its elements, and with values also their field values. */
    static Object fingerprint(List<?> c, boolean withValues) {
        List<Object> r = new ArrayList<>();
        for (Object e : c) r.add(withValues && e != null ? List.of(e, fields(e)) : e);
        return r;
    }

    static String[] changed(Object before, Object now) {
        List<String> r = new ArrayList<>();
        if (before instanceof Map && now instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) now).entrySet()) {
                if (!Objects.equals(e.getValue(), ((Map<?, ?>) before).get(e.getKey()))) r.add((String) e.getKey());
            }
        }
        return r.toArray(new String[0]);
    }

    static final class Watch {
        final Object target, key;
        final Supplier<Object> probe;
        final BiConsumer<Object, Object> fire;
        final Handler handler;
        Object last;
        volatile boolean live = true;

        Watch(Object target, Object key, Supplier<Object> probe, BiConsumer<Object, Object> fire) {
            this.target = target;
            this.key = key;
            this.probe = probe;
            this.fire = fire;
            Looper l = Looper.myLooper();
            handler = l == null ? null : new Handler(l);
        }
    }

    /** Listens to a target; on a looper thread the callback is posted to that looper, else it runs in the committer. */
    static void watch(Object target, Object key, Supplier<Object> probe, BiConsumer<Object, Object> fire) {
        if (key == null) throw new IllegalArgumentException("Listener should not be null");
        Watch w = new Watch(target, key, probe, fire);
        w.last = probe.get();
        synchronized (WATCHES) {
            WATCHES.add(w);
        }
    }

    /** Stops the watches of a target, all of them if key is null. */
    static void unwatch(Object target, Object key) {
        synchronized (WATCHES) {
            WATCHES.removeIf(w -> {
                boolean hit = w.target == target && (key == null || w.key == key);
                if (hit) w.live = false;
                return hit;
            });
        }
    }

    /** After a commit: every watch whose target now looks different fires. */
    static void notifyWatches() {
        List<Runnable> now = new ArrayList<>();
        synchronized (WATCHES) {
            for (Watch w : new ArrayList<>(WATCHES)) {
                Object before = w.last, after = w.probe.get();
                if (Objects.equals(before, after)) continue;
                w.last = after;
                Runnable r = () -> {
                    if (w.live) w.fire.accept(before, after);
                };
                if (w.handler == null) now.add(r);
                else w.handler.post(r);
            }
        }
        for (Runnable r : now) r.run();
    }
}
