/* Stand-in for Realm Java (io.realm): RealmList is a plain ArrayList; in a stored object it is refilled in place. */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> implements OrderedRealmCollection<E> {
    public RealmList() {
    }

    @Override
    public E first() {
        if (isEmpty()) throw new IndexOutOfBoundsException("The list is empty.");
        return get(0);
    }
}
