/*
 * Implements the account-row binding. Each setter stores its value, sets one bit in mDirtyFlags
 * and asks for a rebind, and executeBindings later copies only the dirty values into the views.
 * Bit 0x1 tracks the account, 0x2 the drag-icon flag, 0x4 the view model and 0x8 the first full
 * bind, which invalidateAll sets. Clicks on the hide image arrive through mCallback25 at
 * _internalCallbackOnClick, which reads the view model and account at click time rather than at
 * bind time.
 */
package com.jalretia.iris.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalretia.iris.R;

public class ItemOrderComposeEmailAccountListBindingImpl extends ItemOrderComposeEmailAccountListBinding implements com.jalretia.iris.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the icon container has an id without a binding expression, so it takes slot 6 after
        // the six bound views in slots 0 to 5; that is why mapBindings is asked for 7 slots.
        sViewsWithIds.put(R.id.account_icon_container, 6);
    }
    // listeners
    private final View.OnClickListener mCallback25;

    public ItemOrderComposeEmailAccountListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the views of root indexed by slot, and the private constructor then
        // casts each slot into its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemOrderComposeEmailAccountListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.jalretia.zextrasavatar.JalretiaAvatarView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find the bound views; setRootTag then attaches
        // this binding to the root view.
        this.accountAvatarInitialsImageView.setTag(null);
        this.accountContainer.setTag(null);
        this.accountDragImage.setTag(null);
        this.accountHideImage.setTag(null);
        this.accountSubtitleTextView.setTag(null);
        this.accountTitleTextView.setTag(null);
        this.setRootTag(root);
        // listeners
        mCallback25 = new com.jalretia.iris.generated.callback.OnClickListener(this, 1);
        // This runs after the field initializer has set mDirtyFlags to all ones, and replaces it
        // with 0x8 so the first bind applies every value and attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 falls inside every mask that
                // executeBindings tests (0x9, 0xa and 0x8).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left by a setter that ran during
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1, 5 and 11 are the same ids the matching setters pass to notifyPropertyChanged. Any
        // other id leaves state untouched and returns false. A null variable with id 5 fails when
        // unboxed to boolean, and a value of the wrong type fails its cast.
        if (1 == variableId) {
            setAccount((com.jalretia.iris.models.objects.ComposeEmailAccountObject) variable);
        }
        else if (5 == variableId) {
            setDragIconIsVisible((boolean) variable);
        }
        else if (11 == variableId) {
            setViewModel((com.jalretia.iris.fragments.settings.orderComposeEmailAccount.OrderComposeEmailAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccount(@Nullable com.jalretia.iris.models.objects.ComposeEmailAccountObject Account) {
        this.mAccount = Account;
        synchronized(this) {
            // Example: with no pending work, setting an account makes the flags 0x1. That passes
            // the 0x9 test in executeBindings but not 0xa, so only the avatar and the two texts
            // are rebound.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setDragIconIsVisible(boolean DragIconIsVisible) {
        this.mDragIconIsVisible = DragIconIsVisible;
        synchronized(this) {
            // Bit 0x2 reaches only the 0xa test, so this changes just the drag image's visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.jalretia.iris.fragments.settings.orderComposeEmailAccount.OrderComposeEmailAccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in none of the masks in executeBindings, so a new view model changes no
            // view; it is picked up at the next click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the superclass was given zero observable fields, so no field
        // change ever triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under the lock means a setter that runs after this point sets
            // its bit for a fresh pass instead of having it lost.
            mDirtyFlags = 0;
        }
        com.jalretia.iris.models.objects.ComposeEmailAccountObject account = mAccount;
        boolean dragIconIsVisible = mDragIconIsVisible;
        com.jalretia.iris.fragments.settings.orderComposeEmailAccount.OrderComposeEmailAccountViewModel viewModel = mViewModel;
        java.lang.String pickerName = null;
        java.lang.String emailToUse = null;

        if ((dirtyFlags & 0x9L) != 0) {

                // With a null account, pickerName and emailToUse stay null, and those nulls are
                // still written to the avatar and both text views below.
                if (account != null) {
                    // read account.pickerName
                    pickerName = account.getPickerName();
                    // read account.emailToUse
                    emailToUse = account.getEmailToUse();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

                // Runs when the flag changed (0x2) or on the first bind (0x8), both covered by
                // mask 0xa.
                com.jalretia.iris.utils.ViewBindingsKt.setVisibility(this.accountDragImage, dragIconIsVisible);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The picker name feeds both the avatar and the title, so the two always come from the
            // same value.
            com.jalretia.iris.fragments.settings.share.FolderShareListBindingsKt.setupUser(this.accountAvatarInitialsImageView, pickerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountSubtitleTextView, emailToUse);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountTitleTextView, pickerName);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Needed only once, because the listener object never changes and reads the live view
            // model and account when it fires.
            this.accountHideImage.setOnClickListener(mCallback25);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // viewModel
        com.jalretia.iris.fragments.settings.orderComposeEmailAccount.OrderComposeEmailAccountViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onAccountHideImageClick(account)
        com.jalretia.iris.models.objects.ComposeEmailAccountObject account = mAccount;



        // Fields are copied to locals first. When no view model is set the click is ignored, while
        // a null account is passed through as is.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onAccountHideImageClick(account);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): account
        flag 1 (0x2L): dragIconIsVisible
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
