/*
 * Stand-in for Realm's android-adapters (io.realm.RealmRecyclerViewAdapter): a RecyclerView.Adapter over an
 * OrderedRealmCollection. With autoUpdate, while attached to a RecyclerView, it refreshes when a commit changes the
 * collection (with updateOnModification, also when a shown object's values change).
 */
package io.realm;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<S> {
    private final boolean autoUpdate, updateOnModification;
    private OrderedRealmCollection<T> adapterData;
    private boolean attached;

    public RealmRecyclerViewAdapter(OrderedRealmCollection<T> data, boolean autoUpdate) {
        this(data, autoUpdate, true);
    }

    public RealmRecyclerViewAdapter(OrderedRealmCollection<T> data, boolean autoUpdate, boolean updateOnModification) {
        this.adapterData = data;
        this.autoUpdate = autoUpdate;
        this.updateOnModification = updateOnModification;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        attached = true;
        listen();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        attached = false;
        Store.unwatch(this, null);
    }

    private void listen() {
        OrderedRealmCollection<T> data = adapterData;
        Store.unwatch(this, null);
        if (autoUpdate && attached && data != null) {
            Store.watch(this, this, () -> Store.fingerprint(data, updateOnModification), (before, now) -> notifyDataSetChanged());
        }
    }

    @Override
    public int getItemCount() {
        return adapterData == null ? 0 : adapterData.size();
    }

    public OrderedRealmCollection<T> getData() {
        return adapterData;
    }

    public void updateData(OrderedRealmCollection<T> data) {
        adapterData = data;
        listen();
        notifyDataSetChanged();
    }
}
