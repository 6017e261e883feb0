// Stand-in for androidx.recyclerview.selection: finds the item under a touch for the SelectionTracker.
package androidx.recyclerview.selection;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ItemDetailsLookup<K> {
    public abstract @Nullable ItemDetails<K> getItemDetails(@NonNull MotionEvent e);

    public abstract static class ItemDetails<K> {
        public abstract int getPosition();

        public abstract @Nullable K getSelectionKey();

        public boolean inSelectionHotspot(@NonNull MotionEvent e) {
            return false;
        }

        public boolean inDragRegion(@NonNull MotionEvent e) {
            return false;
        }
    }
}
