// Stand-in for androidx.recyclerview.selection: tracks the selected keys of a RecyclerView. A long press on an item
// the lookup finds selects it, taps toggle items while a selection is active (the tap is then kept from the item),
// and each change is told to the observers and rebinds the item.
package androidx.recyclerview.selection;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class SelectionTracker<K> {
    private final RecyclerView recycler;
    private final ItemKeyProvider<K> keyProvider;
    private final ItemDetailsLookup<K> lookup;
    private final SelectionPredicate<K> predicate;
    private final Selection<K> selection = new Selection<>();
    private final List<SelectionObserver<K>> observers = new ArrayList<>();

    private SelectionTracker(Builder<K> b) {
        recycler = b.recycler;
        keyProvider = b.keyProvider;
        lookup = b.lookup;
        predicate = b.predicate;
        GestureDetector detector = new GestureDetector(recycler.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(@NonNull MotionEvent e) {
                onItem(e, true);
            }

            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                return hasSelection() && onItem(e, false);
            }
        });
        recycler.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                return detector.onTouchEvent(e);
            }
        });
    }

    private boolean onItem(MotionEvent e, boolean longPress) {
        ItemDetailsLookup.ItemDetails<K> details = lookup.getItemDetails(e);
        K key = details == null ? null : details.getSelectionKey();
        if (key == null) return false;
        boolean next = !isSelected(key);
        if ((next || !longPress) && predicate.canSetStateAtPosition(details.getPosition(), next)) {
            if (next) select(key);
            else deselect(key);
        }
        return true;
    }

    public void addObserver(@NonNull SelectionObserver<K> observer) {
        observers.add(observer);
    }

    public @NonNull Selection<K> getSelection() {
        return selection;
    }

    public boolean hasSelection() {
        return !selection.isEmpty();
    }

    public boolean isSelected(K key) {
        return selection.contains(key);
    }

    public boolean select(@NonNull K key) {
        if (isSelected(key) || !predicate.canSetStateForKey(key, true)) return false;
        if (!predicate.canSelectMultiple()) {
            for (K old : new ArrayList<>(selection.keys)) {
                selection.keys.remove(old);
                itemChanged(old, false);
            }
        }
        selection.keys.add(key);
        itemChanged(key, true);
        selectionChanged();
        return true;
    }

    public boolean deselect(@NonNull K key) {
        if (!isSelected(key) || !predicate.canSetStateForKey(key, false)) return false;
        selection.keys.remove(key);
        itemChanged(key, false);
        selectionChanged();
        return true;
    }

    public boolean clearSelection() {
        if (!hasSelection()) return false;
        List<K> old = new ArrayList<>(selection.keys);
        selection.keys.clear();
        for (K key : old) itemChanged(key, false);
        selectionChanged();
        return true;
    }

    private void itemChanged(K key, boolean selected) {
        int position = keyProvider.getPosition(key);
        RecyclerView.Adapter<?> adapter = recycler.getAdapter();
        if (adapter != null && position >= 0 && position < adapter.getItemCount()) adapter.notifyItemChanged(position);
        for (SelectionObserver<K> o : new ArrayList<>(observers)) o.onItemStateChanged(key, selected);
    }

    private void selectionChanged() {
        for (SelectionObserver<K> o : new ArrayList<>(observers)) o.onSelectionChanged();
    }

    public static final class Builder<K> {
        final RecyclerView recycler;
        final ItemKeyProvider<K> keyProvider;
        final ItemDetailsLookup<K> lookup;
        SelectionPredicate<K> predicate = SelectionPredicates.createSelectAnything();

        public Builder(@NonNull String selectionId, @NonNull RecyclerView recyclerView, @NonNull ItemKeyProvider<K> keyProvider,
                       @NonNull ItemDetailsLookup<K> detailsLookup, @NonNull StorageStrategy<K> storage) {
            this.recycler = recyclerView;
            this.keyProvider = keyProvider;
            this.lookup = detailsLookup;
        }

        public @NonNull Builder<K> withSelectionPredicate(@NonNull SelectionPredicate<K> predicate) {
            this.predicate = predicate;
            return this;
        }

        public @NonNull SelectionTracker<K> build() {
            return new SelectionTracker<>(this);
        }
    }

    public abstract static class SelectionObserver<K> {
        public void onItemStateChanged(@NonNull K key, boolean selected) {
        }

        public void onSelectionChanged() {
        }
    }

    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(@NonNull K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }
}
