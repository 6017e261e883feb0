/* Stand-in for Realm Java (io.realm): the list type shared by RealmResults and RealmList. */
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
    E first();
}
