/*
 * Binds a bottom sheet of four list items (a header plus edit, resend and revoke actions) to a
 * FolderGrantActionsViewModel. setViewmodel and invalidateAll set bits in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits, reads the folder icon, color, name,
 * share role and the two visibility flags from the view model, and pushes them into the views.
 * Clicks on the three action items go through shared OnClickListener objects that call back into
 * _internalCallbackOnClick with a source id, which calls the matching view-model method. The view
 * model is read at click time, so replacing it needs no listener rewiring.
 */
package com.jalretia.iris.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class BottomSheetEditFolderGrantBindingImpl extends BottomSheetEditFolderGrantBinding implements com.jalretia.iris.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Listener for the resend item, carrying source id 2 back to _internalCallbackOnClick;
     * mCallback43 carries 3 for revoke and mCallback41 carries 1 for edit.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    /**
     * Pending-rebind bits: 0x1 means the view model was replaced and 0x2 means everything was
     * invalidated. Starting at -1, with every bit set, keeps hasPendingBindings true until the
     * constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public BottomSheetEditFolderGrantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the five bound views of the layout into an array, with index 0 being the root
        // LinearLayout; the private constructor hands indices 1 to 4 to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BottomSheetEditFolderGrantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing in this layout is observed, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.jalretia.iris.components.BottomSheetListItem) bindings[2]
            , (com.jalretia.iris.components.BottomSheetListItem) bindings[3]
            , (com.jalretia.iris.components.BottomSheetListItem) bindings[4]
            , (com.jalretia.iris.components.BottomSheetListItem) bindings[1]
            );
        // Each bound view's tag is cleared once it has been taken from bindings; setRootTag then
        // stores this binding on the root view.
        this.folderGrantEdit.setTag(null);
        this.folderGrantResend.setTag(null);
        this.folderGrantRevoke.setTag(null);
        this.header.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback42 = new com.jalretia.iris.generated.callback.OnClickListener(this, 2);
        mCallback43 = new com.jalretia.iris.generated.callback.OnClickListener(this, 3);
        mCallback41 = new com.jalretia.iris.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind; without it the views would keep their layout defaults and
        // have no click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 bit is dropped. Nothing is lost,
                // because 0x2 alone already makes executeBindings redo every step.
                mDirtyFlags = 0x2L;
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
        // Only variable id 12 belongs to this layout; for any other id nothing is stored, and
        // false tells the caller the variable was not taken.
        if (12 == variableId) {
            setViewmodel((com.jalretia.iris.bottomsheet.folder.folderGrantActions.FolderGrantActionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.jalretia.iris.bottomsheet.folder.folderGrantActions.FolderGrantActionsViewModel Viewmodel) {
        // The field is written before the dirty bit is raised, so the rebind that follows reads
        // the new model; a null model is accepted and binds the defaults.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots the bits and clears them under the lock, so a change arriving while the views
        // are being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the view model is null: both booleans stay false so both action items
        // end up GONE, icon and color stay 0, and title and subtitle stay null.
        int viewmodelEditVisibilityViewVISIBLEViewGONE = 0;
        int viewmodelResendVisibilityViewVISIBLEViewGONE = 0;
        boolean viewmodelResendVisibility = false;
        int viewmodelFolderIcon = 0;
        com.jalretia.iris.bottomsheet.folder.folderGrantActions.FolderGrantActionsViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelFolderName = null;
        boolean viewmodelEditVisibility = false;
        int viewmodelFolderColor = 0;
        java.lang.String viewmodelShareRole = null;
        com.jalretia.iris.models.realm.Folder viewmodelFolder = null;

        // Mask 0x3 covers both bits, so a new view model or a full invalidation re-reads every
        // property. Example: after setViewmodel the flags are 0x1; 0x1 & 0x3 is nonzero, so the
        // views are refreshed, but 0x1 & 0x2 is zero, so the click listeners are not set again.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.resendVisibility()
                    viewmodelResendVisibility = viewmodel.resendVisibility();
                    // read viewmodel.folderIcon
                    viewmodelFolderIcon = viewmodel.getFolderIcon();
                    // read viewmodel.folderName
                    viewmodelFolderName = viewmodel.getFolderName();
                    // read viewmodel.editVisibility()
                    viewmodelEditVisibility = viewmodel.editVisibility();
                    // read viewmodel.folder
                    viewmodelFolder = viewmodel.getFolder();
                    // read viewmodel.shareRole
                    viewmodelShareRole = viewmodel.getShareRole();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewmodelResendVisibility) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewmodelEditVisibility) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewmodel.resendVisibility() ? View.VISIBLE : View.GONE
                viewmodelResendVisibilityViewVISIBLEViewGONE = ((viewmodelResendVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewmodel.editVisibility() ? View.VISIBLE : View.GONE
                viewmodelEditVisibilityViewVISIBLEViewGONE = ((viewmodelEditVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // The color comes from the folder itself and stays 0 when the model has no folder.
            if (viewmodelFolder != null) {
                // read viewmodel.folder.getFolderColor
                viewmodelFolderColor = viewmodelFolder.getFolderColor();
            }
        }
        // Listeners are attached only on a full invalidation (bit 0x2). They need no refresh when
        // the view model changes, because each click reads mViewmodel afresh.
        if ((dirtyFlags & 0x2L) != 0) {

            this.folderGrantEdit.setOnClickListener(mCallback41);
            this.folderGrantResend.setOnClickListener(mCallback42);
            this.folderGrantRevoke.setOnClickListener(mCallback43);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.folderGrantEdit.setVisibility(viewmodelEditVisibilityViewVISIBLEViewGONE);
            this.folderGrantResend.setVisibility(viewmodelResendVisibilityViewVISIBLEViewGONE);
            com.jalretia.iris.bottomsheet.folder.folderGrantActions.FolderGrantActionsBindingsKt.setImageResource(this.header, viewmodelFolderIcon);
            com.jalretia.iris.bottomsheet.folder.folderGrantActions.FolderGrantActionsBindingsKt.setImageLeftTint(this.header, viewmodelFolderColor);
            this.header.setTitle(viewmodelFolderName);
            this.header.setSubtitle(viewmodelShareRole);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the current view model at click time; a click while it is null is ignored.
        com.jalretia.iris.bottomsheet.folder.folderGrantActions.FolderGrantActionsViewModel viewmodel = mViewmodel;
        boolean viewmodelNotNull = (viewmodel != null);
        // Source ids match the listeners built in the constructor: 1 is edit, 2 is resend and 3 is
        // revoke; any other id does nothing.
        switch(sourceId) {
            case 2: {
                // inlined viewmodel != null
                if(viewmodelNotNull) {

                    viewmodel.resendShare();
                }
                break;
            }
            case 3: {
                // inlined viewmodel != null
                if(viewmodelNotNull) {

                    viewmodel.revokeShare();
                }
                break;
            }
            case 1: {
                // inlined viewmodel != null
                if(viewmodelNotNull) {

                    viewmodel.editShare();
                }
                break;
            }
        }
    }
}
