/*
 * Stand-in for Realm Java (io.realm): query builder. Conditions are ANDed, or() starts an alternative, not() negates
 * the next condition or group. Dotted paths go through links and lists; a list matches when any element does.
 */
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.BiPredicate;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final ArrayDeque<Group> groups = new ArrayDeque<>();
    private Comparator<Object> order;

    private static final class Group {
        final List<List<Predicate<Object>>> alternatives = new ArrayList<>();
        final boolean negated;
        boolean not;

        Group(boolean negated) {
            this.negated = negated;
            alternatives.add(new ArrayList<>());
        }

        Predicate<Object> predicate() {
            List<List<Predicate<Object>>> alts = new ArrayList<>();
            for (List<Predicate<Object>> a : alternatives) alts.add(new ArrayList<>(a));
            Predicate<Object> p = o -> alts.stream().anyMatch(a -> a.stream().allMatch(c -> c.test(o)));
            return negated ? p.negate() : p;
        }
    }

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.push(new Group(false));
    }

    public Realm getRealm() {
        return realm;
    }

    private RealmQuery<E> add(Predicate<Object> p) {
        Group g = groups.peek();
        if (g.not) {
            p = p.negate();
            g.not = false;
        }
        g.alternatives.get(g.alternatives.size() - 1).add(p);
        return this;
    }

    private RealmQuery<E> any(String field, boolean expandLeaf, Predicate<Object> test) {
        String[] path = field.split("\\.");
        return add(o -> Store.values(o, path, expandLeaf).stream().anyMatch(test));
    }

    private RealmQuery<E> any(String field, Predicate<Object> test) {
        return any(field, true, test);
    }

    private RealmQuery<E> text(String field, String value, Case casing, BiPredicate<String, String> test) {
        boolean fold = casing == Case.INSENSITIVE;
        String v = value == null || !fold ? value : value.toLowerCase(Locale.ROOT);
        return any(field, x -> x != null && v != null && test.test(fold ? ((String) x).toLowerCase(Locale.ROOT) : (String) x, v));
    }

    public RealmQuery<E> not() {
        groups.peek().not = true;
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> beginGroup() {
        Group g = groups.peek();
        groups.push(new Group(g.not));
        g.not = false;
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) throw new UnsupportedOperationException("endGroup() without a matching beginGroup()");
        return add(groups.pop().predicate());
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return any(field, x -> Objects.equals(x, value));
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return any(field, x -> Store.same(x, value));
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return any(field, x -> Store.same(x, value));
    }

    public RealmQuery<E> notEqualTo(String field, String value) {
        return any(field, x -> !Objects.equals(x, value));
    }

    public RealmQuery<E> notEqualTo(String field, Integer value) {
        return any(field, x -> !Store.same(x, value));
    }

    public RealmQuery<E> in(String field, String[] values) {
        return any(field, x -> Arrays.asList(values).contains(x));
    }

    public RealmQuery<E> in(String field, Integer[] values) {
        return any(field, x -> Arrays.stream(values).anyMatch(v -> Store.same(x, v)));
    }

    public RealmQuery<E> contains(String field, String value) {
        return contains(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String field, String value, Case casing) {
        return text(field, value, casing, String::contains);
    }

    public RealmQuery<E> beginsWith(String field, String value) {
        return text(field, value, Case.SENSITIVE, String::startsWith);
    }

    public RealmQuery<E> endsWith(String field, String value) {
        return text(field, value, Case.SENSITIVE, String::endsWith);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String field, long value) {
        return any(field, x -> x != null && Store.compare(x, value) >= 0);
    }

    public RealmQuery<E> lessThan(String field, long value) {
        return any(field, x -> x != null && Store.compare(x, value) < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String field, long value) {
        return any(field, x -> x != null && Store.compare(x, value) <= 0);
    }

    public RealmQuery<E> isNull(String field) {
        return any(field, Objects::isNull);
    }

    public RealmQuery<E> isNotNull(String field) {
        return any(field, Objects::nonNull);
    }

    /** For a list field: it has elements; for a string: it is not empty. */
    public RealmQuery<E> isNotEmpty(String field) {
        return any(field, false, x -> x instanceof List ? !((List<?>) x).isEmpty() : x instanceof String && !((String) x).isEmpty());
    }

    public RealmQuery<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String field, Sort sortOrder) {
        order = Store.sorter(new String[]{field}, new Sort[]{sortOrder});
        return this;
    }

    public RealmQuery<E> sort(String field1, Sort sortOrder1, String field2, Sort sortOrder2) {
        order = Store.sorter(new String[]{field1, field2}, new Sort[]{sortOrder1, sortOrder2});
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, groups.peekLast().predicate(), order);
    }

    public E findFirst() {
        List<E> all = realm.store.find(clazz, groups.peekLast().predicate(), order);
        return all.isEmpty() ? null : all.get(0);
    }
}
