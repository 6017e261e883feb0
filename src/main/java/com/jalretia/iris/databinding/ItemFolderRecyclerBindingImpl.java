/*
 * Binds a Folder to one list row. The row's views are resolved once into a slot array, pending
 * changes are tracked as bits in mDirtyFlags, and executeBindings pushes the folder's icon, color,
 * search name and grant list into the image, text and nested RecyclerView. setFolder sets bit 0x1
 * and requests a rebind, and the constructor sets 0x4 so the first pass binds everything.
 * executeBindings takes and clears the flags under the object lock, then reads the folder outside
 * it, so a change that arrives during a pass leaves its bit for the next pass.
 */
package com.jalretia.iris.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalretia.iris.R;

public class ItemFolderRecyclerBindingImpl extends ItemFolderRecyclerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 5 and 4 of the bindings array are filled by looking up these two view IDs;
        // mapBindings locates slots 0 to 3 without an entry here, and slot 0 is the root
        // LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_container, 4);
        sViewsWithIds.put(R.id.header_divider, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemFolderRecyclerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the length of the bindings array and must exceed the highest slot index read
        // below, which is 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemFolderRecyclerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view is cast from a fixed slot, so these indexes must agree with sViewsWithIds and
        // the layout: 5 is the divider ImageView, 1 the folder ImageView, 4 the header
        // ConstraintLayout, 2 the TextView and 3 the RecyclerView; the 0 means no observable
        // fields are tracked, so onFieldChange below has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.folderImageview.setTag(null);
        this.itemText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subRecycler.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so the first executeBindings pass writes every view, even if
        // setFolder is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits with 0x4 alone, and 0x4 is part of
                // every mask that executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 selects folder and 12 selects viewmodel, the same IDs passed to notifyPropertyChanged;
        // any other ID returns false, telling the caller that the variable does not belong to this
        // layout.
        if (6 == variableId) {
            setFolder((com.jalretia.iris.models.realm.Folder) variable);
        }
        else if (12 == variableId) {
            setViewmodel((com.jalretia.iris.fragments.settings.share.FolderSharedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFolder(@Nullable com.jalretia .iris.models.realm.Folder Folder) {
        this.mFolder = Folder;
        synchronized(this) {
            // OR keeps bits that are already pending, so a folder change made while 0x4 is still
            // set still gets a full rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable com.jalretia.iris.fragments.settings.share.FolderSharedViewModel Viewmodel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, so the
        // displayed row does not change from this call.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags inside one lock means a setter running at the same
            // time either lands before the snapshot or leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied into a local once, so every read in this pass uses the same folder even if
        // setFolder replaces it meanwhile.
        com.jalretia.iris.models.realm.Folder folder = mFolder;
        io.realm.RealmList<com.jalretia.iris.models.realm.FolderGrant> folderFolderGrantList = null;
        int folderFolderColor = 0;
        int folderFolderFileFileTypeIcon = 0;
        java.lang.String folderFolderSearchName = null;

        // 0x5 is the folder bit 0x1 plus invalidate-all 0x4; for example, a lone setFolder leaves
        // 0x1, and 0x1 & 0x5 = 1, so the folder's values are read.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null folder the defaults remain (icon 0, color 0, null text, null grant
                // list), and they are still pushed to the views below.
                if (folder != null) {
                    // read folder.getIcon(false)
                    folderFolderFileFileTypeIcon = folder.getIcon(false);
                    // read Folder.searchName
                    folderFolderSearchName = folder.getSearchName();
                    // read Folder.folderColor
                    folderFolderColor = folder.getFolderColor();
                    // read Folder.grantList
                    folderFolderGrantList = folder.getGrantList();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // All four adapters run under the same mask, so the image, its tint, the text and the
            // nested list always show values from one folder snapshot.
            com.jalretia.iris.fragments.settings.share.FolderShareListBindingsKt.setImageResource(this.folderImageview, folderFolderFileFileTypeIcon);
            com.jalretia.iris.fragments.settings.share.FolderShareListBindingsKt.setImageTint(this.folderImageview, folderFolderColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemText, folderFolderSearchName);
            com.jalretia.iris.fragments.settings.share.FolderShareListBindingsKt.setFolderGrants(this.subRecycler, folderFolderGrantList);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): folder
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
