// Stand-in for androidx.recyclerview.selection: the key type of a SelectionTracker (the selection is not saved).
package androidx.recyclerview.selection;

public final class StorageStrategy<K> {
    private StorageStrategy() {
    }

    public static StorageStrategy<String> createStringStorage() {
        return new StorageStrategy<>();
    }
}
