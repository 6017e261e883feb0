/*
 * Implements the sender-row binding with three dirty bits: 0x1 for the sender, 0x2 for the view
 * model and 0x4 for the first full bind. Each setter records its bit and requests a rebind.
 * executeBindings writes the sender into the title and avatar, and attaches a click listener to
 * the root layout once. A click anywhere on the row reaches _internalCallbackOnClick, which hands
 * the current sender to the view model's removeSenderOnClick.
 */
package com.jalretia.iris.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalretia.iris.R;

public class ItemSempleUserBindingImpl extends ItemSempleUserBinding implements com.jalretia.iris.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // end_image has an id but no expression, so it takes slot 3 after the root, avatar and
        // title in slots 0 to 2; mapBindings is therefore asked for 4 slots.
        sViewsWithIds.put(R.id.end_image, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback27;

    public ItemSempleUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSempleUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.jalretia.zextrasavatar.JalretiaAvatarView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        this.accountTitleTextView.setTag(null);
        this.avatarImageView.setTag(null);
        // The root RelativeLayout is kept in a private field because it is the click target; the
        // three public views come from the superclass.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // listeners
        mCallback27 = new com.jalretia.iris.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x4, which falls inside both masks that
        // executeBindings tests (0x5 and 0x4).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Ids 8 and 12 match the ids the two setters pass to notifyPropertyChanged. Other ids
        // return false without changing anything, and a non-String with id 8 fails the cast.
        if (8 == variableId) {
            setSender((java.lang.String) variable);
        }
        else if (12 == variableId) {
            setViewmodel((com.jalretia.iris.fragments.settings.trustsenderlist.TrustSenderListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSender(@Nullable java.lang.String Sender) {
        this.mSender = Sender;
        synchronized(this) {
            // Example: flags of 0 become 0x1, which passes the 0x5 test but not 0x4, so the text
            // and avatar update and the listener is not reattached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable com.jalretia.iris.fragments.settings.trustsenderlist.TrustSenderListViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x2 matches neither mask, so a new view model updates no view and is read only
            // when the row is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields were registered, so only the setters can
        // schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under the lock keeps a concurrent setter's bit for the next
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String sender = mSender;
        com.jalretia.iris.fragments.settings.trustsenderlist.TrustSenderListViewModel viewmodel = mViewmodel;

        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountTitleTextView, sender);
            // A null sender is passed unchanged to both the text view and the avatar.
            com.jalretia.iris.fragments.settings.share.FolderShareListBindingsKt.setupUser(this.avatarImageView, sender);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Set once on the first bind; the listener itself reads the current sender and view
            // model each time it fires.
            this.rootLayout.setOnClickListener(mCallback27);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // sender
        java.lang.String sender = mSender;
        // viewmodel
        com.jalretia.iris.fragments.settings.trustsenderlist.TrustSenderListViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // viewmodel.removeSenderOnClick(sender)



        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        // With no view model the click does nothing; otherwise the sender as it stands at click
        // time, possibly null, is passed on.
        if (viewmodelJavaLangObjectNull) {




            viewmodel.removeSenderOnClick(sender);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sender
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
    flag mapping end*/
}
