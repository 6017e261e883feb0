/*
 * Concrete fragment_share binding that keeps the RecyclerView and the placeholder in step with a
 * FolderSharedViewModel. It watches two view-model values in observable slots: slot 0 holds the
 * folder list and slot 1 the placeholder-visibility LiveData. Each change sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings reads and clears the bits under the lock and
 * uses bit masks to refresh only the views whose inputs changed.
 */
package com.jalretia.iris.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentShareBindingImpl extends FragmentShareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * Bit 0x1 means the folder list changed, 0x2 the placeholder visibility, 0x4 a new view model
     * and 0x8 a full refresh. The value -1 keeps everything pending until the constructor's
     * invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root coordinator, 1 the RecyclerView and 2 the placeholder. The 2
        // passed to super below is the count of observable slots, not a view index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.placeholderShare.setTag(null);
        this.shareByMeFolderList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 12 is routed to setViewmodel; other ids return false and change
        // nothing.
        if (12 == variableId) {
            setViewmodel((com.jalretia.iris.fragments.settings.share.FolderSharedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.jalretia.iris.fragments.settings.share.FolderSharedViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x4 is inside both masks 0xd and 0xe, so a new view model refreshes both the
            // list and the placeholder.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // These case numbers must match the slots given to updateLiveDataRegistration: 0
                // for the folder list and 1 for the placeholder visibility.
                return onChangeViewmodelShareByMeFolderList((com.jalretia.iris.extensions.LiveRealmResults<com.jalretia.iris.models.realm.Folder>) object, fieldId);
            case 1 :
                return onChangeViewmodelPlaceholderIsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelShareByMeFolderList(com.jalretia.iris.extensions.LiveRealmResults<com.jalretia.iris.models.realm.Folder> ViewmodelShareByMeFolderList, int fieldId) {
        // Only fieldId 0 is taken as a value change; other field ids are ignored and trigger no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPlaceholderIsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelPlaceholderIsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a change that arrives during this pass sets new bits
            // and causes another pass.
            mDirtyFlags = 0;
        }
        com.jalretia.iris.extensions.LiveRealmResults<com.jalretia.iris.models.realm.Folder> viewmodelShareByMeFolderList = null;
        com.jalretia.iris.fragments.settings.share.FolderSharedViewModel viewmodel = mViewmodel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelPlaceholderIsVisible = null;
        java.lang.Boolean viewmodelPlaceholderIsVisibleGetValue = null;
        java.util.List<com.jalretia.iris.models.realm.Folder> viewmodelShareByMeFolderListGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8. For example, if only the placeholder LiveData fired, the flags
            // are 0x2. Then 0x2 & 0xd is 0, so the folder list is neither reread nor
            // re-registered, while 0x2 & 0xe is 0x2, so the placeholder visibility is refreshed.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.getShareByMeFolderList()
                    viewmodelShareByMeFolderList = viewmodel.getShareByMeFolderList();
                }
                // Registering null when there is no view model stops slot 0 from watching the
                // previous folder list.
                updateLiveDataRegistration(0, viewmodelShareByMeFolderList);


                if (viewmodelShareByMeFolderList != null) {
                    // read viewmodel.getShareByMeFolderList().getValue()
                    viewmodelShareByMeFolderListGetValue = viewmodelShareByMeFolderList.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.getPlaceholderIsVisible()
                    viewmodelPlaceholderIsVisible = viewmodel.getPlaceholderIsVisible();
                }
                updateLiveDataRegistration(1, viewmodelPlaceholderIsVisible);


                if (viewmodelPlaceholderIsVisible != null) {
                    // read viewmodel.getPlaceholderIsVisible().getValue()
                    viewmodelPlaceholderIsVisibleGetValue = viewmodelPlaceholderIsVisible.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The Boolean is null when there is no view model, no LiveData or no value yet, and it
            // is passed to setVisibility unchanged.
            com.jalretia.iris.utils.ViewBindingsKt.setVisibility(this.placeholderShare, viewmodelPlaceholderIsVisibleGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The folder list can likewise be null and is passed to setFolders as is.
            com.jalretia.iris.fragments.settings.share.FolderShareListBindingsKt.setFolders(this.shareByMeFolderList, viewmodelShareByMeFolderListGetValue);
        }
    }
}
