/*
 * Connects the attachment-actions bottom sheet to an AttachmentActionsViewModel. Three menu items
 * get click listeners that call back into this binding with a numeric source id, and the binding
 * forwards the click to openFile, shareFile or saveInFiles on the current view model. Pending work
 * is kept as bits in mDirtyFlags, guarded by synchronizing on the instance. invalidateAll and
 * setViewmodel set bits and request a rebind, and executeBindings consumes the bits. A click reads
 * the view model at the moment it happens and does nothing while the view model is null.
 */
package com.jalretia.iris.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BottomSheetAttachmentActionsBindingImpl extends BottomSheetAttachmentActionsBinding implements com.jalretia.iris.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // click listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback115;
    @NonNull
    private final android.view.View.OnClickListener mCallback116;
    @NonNull
    private final android.view.View.OnClickListener mCallback114;

    public BottomSheetAttachmentActionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views, the root and the three menu items, into an array indexed
        // by binding slot; no included layouts or extra view ids are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BottomSheetAttachmentActionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout, and slots 1 to 3 are handed to the superclass. The 0 local
        // observed fields is why onFieldChange has nothing to react to and returns false.
        super(bindingComponent, root, 0
            , (com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem) bindings[1]
            , (com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem) bindings[3]
            , (com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem) bindings[2]
            );
        // Each mapped view's tag is cleared, then setRootTag stores this binding on the root so it
        // can be found from that view.
        this.openFileItem.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.saveInFilesItem.setTag(null);
        this.shareFileItem.setTag(null);
        setRootTag(root);
        // listeners
        mCallback115 = new com.jalretia.iris.generated.callback.OnClickListener(this, 2);
        mCallback116 = new com.jalretia.iris.generated.callback.OnClickListener(this, 3);
        mCallback114 = new com.jalretia.iris.generated.callback.OnClickListener(this, 1);
        // Running last, once all listeners exist, it sets bit 0x2 so the first executeBindings
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: it replaces every earlier bit, including a pending 0x1
                // from setViewmodel.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that setViewmodel and executeBindings use to write the flags.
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
        // Only variable id 12 is accepted, and the cast throws ClassCastException for an object of
        // another type. Any other id returns false, so the caller learns the variable does not
        // belong here.
        if (12 == variableId) {
            setViewmodel((com.jalretia.iris.fragments.attachmentactions.AttachmentActionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.jalretia.iris.fragments.attachmentactions.AttachmentActionsViewModel Viewmodel) {
        // Sets bit 0x1, yet executeBindings only acts on 0x2, so a new view model changes no view.
        // Click handlers still use it because they read mViewmodel when clicked.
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
        // Flags are copied and zeroed under the lock, so bits set while binding runs survive for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalretia.iris.fragments.attachmentactions.AttachmentActionsViewModel viewmodel = mViewmodel;
        // Listeners are attached only when 0x2 is set, which happens only through invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.openFileItem.setOnClickListener(mCallback114);
            this.saveInFilesItem.setOnClickListener(mCallback116);
            this.shareFileItem.setOnClickListener(mCallback115);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A source id other than 1, 2 or 3 matches no case and does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewmodel
                com.jalretia.iris.fragments.attachmentactions.AttachmentActionsViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                // A click that arrives before setViewmodel, or after it was set to null, is
                // ignored.
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.shareFile();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewmodel
                com.jalretia.iris.fragments.attachmentactions.AttachmentActionsViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.saveInFiles();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewmodel
                com.jalretia.iris.fragments.attachmentactions.AttachmentActionsViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.openFile();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): viewmodel.null
    flag mapping end*/
}
