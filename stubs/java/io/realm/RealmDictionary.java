/* Stand-in for Realm Java (io.realm): RealmDictionary is a plain insertion-ordered map of String keys. */
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmDictionary<V> extends LinkedHashMap<String, V> {
    public RealmDictionary() {
    }

    public RealmDictionary(Map<String, V> map) {
        super(map);
    }
}
