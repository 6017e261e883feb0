/*
 * Connects the trusted-sender list layout to a TrustSenderListViewModel and a maximum-count
 * integer, keeping its views in step with five LiveData values the view model exposes. Setters and
 * LiveData change callbacks only set bits in mDirtyFlags and ask for a rebind; executeBindings
 * later takes and clears those bits under the object lock and refreshes only the views whose
 * inputs changed. Each LiveData is registered under a fixed local id from 0 to 4 whenever its own
 * bit, the view-model bit or the full-rebind bit is set, so swapping the view model moves
 * observation to the new object. Taps on the add button go through one click callback to the view
 * model.
 */
package com.jalretia.iris.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalretia.iris.R;

public class FragmentTrustSenderListBindingImpl extends FragmentTrustSenderListBinding implements com.jalretia.iris.generated.callback.OnClickListener.Listener {

    /**
     * Null, so mapBindings expects no included binding layouts in this tree.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the separator is listed by id, which puts it at slot 6 of the seven-slot array;
        // executeBindings never touches it, so it carries no bound values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.separator, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Built once in the constructor with this binding as listener and source id 1, and attached to
     * the add button on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentTrustSenderListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a seven-slot array that the private constructor unpacks
        // by index, so the slot numbers here and there must agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentTrustSenderListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 tells the base class how many local LiveData ids to track, matching ids 0 to 4
        // handled in onFieldChange and used in executeBindings.
        super(bindingComponent, root, 5
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[1]
            , (com.jalretia.iris.components.LineSeparator) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (com.jalretia.iris.components.RecyclerViewEmptySupport) bindings[3]
            );
        // Tags on the bound views are cleared once mapping has found them.
        this.addSender.setTag(null);
        this.endlessProgress.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.trustedAddressesCounterText.setTag(null);
        this.trustedAddressesListPlaceholder.setTag(null);
        this.trustedAddressesRecycler.setTag(null);
        // Associates this binding with root so the library can later look the binding up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.jalretia.iris.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones field initializer with just 0x80, which every mask in
        // executeBindings includes, so the first pass reads every input and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x80 alone already enables every branch of
                // executeBindings, so any other pending bits add nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit awaits executeBindings; there are no child bindings whose
        // pending state would also need checking.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 10 routes to the maximum-count setter and 11 to the view model; any other id returns
        // false so the caller can tell the variable is not part of this layout.
        if (10 == variableId) {
            setTrustedSenderListMaxNum((int) variable);
        }
        else if (11 == variableId) {
            setViewModel((com.jalretia.iris.fragments.settings.trustsenderlist.TrustSenderListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTrustedSenderListMaxNum(int TrustedSenderListMaxNum) {
        // Bit 0x20 appears only in mask 0xe8, so a new maximum reformats the counter text and
        // touches no other view.
        this.mTrustedSenderListMaxNum = TrustedSenderListMaxNum;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Observers of this binding's own properties are told first; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(com.jalretia.iris.BR.trustedSenderListMaxNum);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.jalretia.iris.fragments.settings.trustsenderlist.TrustSenderListViewModel ViewModel) {
        // Bit 0x40 is in every data mask, so a new view model causes all five LiveData sources to
        // be re-read and re-registered; a null view model leaves every read null and registers
        // null in their place.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(com.jalretia.iris.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the local id under which each LiveData was registered to its handler; an unknown id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowPlaceholder((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelShowAddFab((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelShowLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelTrustedSendersCunt((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelTrustedSenders((androidx.lifecycle.MutableLiveData<java.util.ArrayList<java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowPlaceholder(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowPlaceholder, int fieldId) {
        // Only a whole-object notification (BR._all) marks bit 0x1; returning true lets the base
        // class request a rebind, while any other field id is ignored.
        if (fieldId == com.jalretia.iris.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowAddFab(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowAddFab, int fieldId) {
        // Bit 0x2 drives only the add button's visibility, through mask 0xc2.
        if (fieldId == com.jalretia.iris.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowLoading, int fieldId) {
        // Bit 0x4 drives only the progress indicator's visibility, through mask 0xc4.
        if (fieldId == com.jalretia.iris.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTrustedSendersCunt(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTrustedSendersCunt, int fieldId) {
        // Bit 0x8 feeds the counter text through mask 0xe8, together with the maximum count.
        if (fieldId == com.jalretia.iris.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTrustedSenders(androidx.lifecycle.MutableLiveData<java.util.ArrayList<java.lang.String>> ViewModelTrustedSenders, int fieldId) {
        // Bit 0x10 feeds the recycler's sender list through mask 0xd0.
        if (fieldId == com.jalretia.iris.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Pending bits are taken and cleared in one locked step, so a change that lands while
        // binding runs sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelShowPlaceholder = null;
        // Fields are copied into locals once, so the whole pass works from one snapshot even if a
        // setter runs meanwhile.
        int trustedSenderListMaxNum = mTrustedSenderListMaxNum;
        java.lang.Boolean viewModelShowAddFab = null;
        com.jalretia.iris.fragments.settings.trustsenderlist.TrustSenderListViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowPlaceholderGetValue = null;
        java.lang.Boolean viewModelShowLoading = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowAddFabGetValue = null;
        java.lang.Integer viewModelTrustedSendersCuntGetValueInt = null;
        java.lang.String trustedAddressesCounterTextAndroidStringTrustedSenderCounterViewModelTrustedSendersCuntGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelTrustedSendersCuntGetValue = null;
        java.util.ArrayList<java.lang.String> viewModelTrustedSendersGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowLoadingGetValue = null;
        java.lang.Boolean viewModelShowLoadingGetValueBoolean = null;
        androidx.lifecycle.MutableLiveData<java.util.ArrayList<java.lang.String>> viewModelTrustedSenders = null;

        // 0xff covers all eight flags; when none is set, nothing is read or registered.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is 0x80 | 0x40 | 0x1: full rebind, new view model, or a showPlaceholder change;
            // 0xc2, 0xc4 and 0xd0 follow the same shape with bits 0x2, 0x4 and 0x10.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showPlaceholder
                        viewModelShowPlaceholderGetValue = viewModel.getShowPlaceholder();
                    }
                // Runs even when the view model is null, passing null so local id 0 no longer
                // observes an old LiveData.
                updateLiveDataRegistration(0, viewModelShowPlaceholderGetValue);


                if (viewModelShowPlaceholderGetValue != null) {
                    // read viewModel.showPlaceholder.getValue()
                    viewModelShowPlaceholder = viewModelShowPlaceholderGetValue.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showAddFab
                        viewModelShowAddFabGetValue = viewModel.getShowAddFab();
                    }
                updateLiveDataRegistration(1, viewModelShowAddFabGetValue);


                if (viewModelShowAddFabGetValue != null) {
                    // read viewModel.showAddFab.getValue()
                    viewModelShowAddFab = viewModelShowAddFabGetValue.getValue();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showLoading
                        viewModelShowLoadingGetValue = viewModel.getShowLoading();
                    }
                updateLiveDataRegistration(2, viewModelShowLoadingGetValue);


                if (viewModelShowLoadingGetValue != null) {
                    // read viewModel.showLoading.getValue()
                    viewModelShowLoadingGetValueBoolean = viewModelShowLoadingGetValue.getValue();
                }
            }
            // 0xe8 also includes 0x20, so either a new count or a new maximum rebuilds the text;
            // with a count of 3 and a maximum of 50, trusted_sender_counter is formatted with the
            // arguments 3 and 50 in that order.
            if ((dirtyFlags & 0xe8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.trustedSendersCunt
                        viewModelTrustedSendersCuntGetValue = viewModel.getTrustedSendersCunt();
                    }
                updateLiveDataRegistration(3, viewModelTrustedSendersCuntGetValue);


                if (viewModelTrustedSendersCuntGetValue != null) {
                    // read viewModel.trustedSendersCunt.getValue()
                    viewModelTrustedSendersCuntGetValueInt = viewModelTrustedSendersCuntGetValue.getValue();
                }


                // read @string/trusted_sender_counter
                trustedAddressesCounterTextAndroidStringTrustedSenderCounterViewModelTrustedSendersCuntGetValue = this.trustedAddressesCounterText.getResources().getString(R.string.trusted_sender_counter, viewModelTrustedSendersCuntGetValueInt, trustedSenderListMaxNum);
            }
            // The recycler receives the LiveData's current ArrayList, or null when the view model
            // or its value is missing.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.trustedSenders
                        viewModelTrustedSenders = viewModel.getTrustedSenders();
                    }
                updateLiveDataRegistration(4, viewModelTrustedSenders);


                if (viewModelTrustedSenders != null) {
                    // read viewModel.trustedSenders.getValue()
                    viewModelTrustedSendersGetValue = viewModelTrustedSenders.getValue();
                }
            }
        }
        // Attached only on a full rebind; the callback reads mViewModel at click time, so a later
        // view-model change needs no re-attach.
        if ((dirtyFlags & 0x80L) != 0) {

            this.addSender.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The Boolean is passed as read, so it is null whenever the view model or its value is
            // missing.
            com.jalretia.iris.utils.ViewBindingsKt.setVisibility(this.addSender, viewModelShowAddFab);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            com.jalretia.iris.utils.ViewBindingsKt.setVisibility(this.endlessProgress, viewModelShowLoadingGetValueBoolean);
        }
        if ((dirtyFlags & 0xe8L) != 0) {

            // The adapter leaves the TextView alone when the new text equals what it already
            // shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trustedAddressesCounterText, trustedAddressesCounterTextAndroidStringTrustedSenderCounterViewModelTrustedSendersCuntGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            com.jalretia.iris.utils.ViewBindingsKt.setVisibility(this.trustedAddressesListPlaceholder, viewModelShowPlaceholder);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // setSenders is called on every 0xd0 pass, including with a null list.
            com.jalretia.iris.fragments.settings.trustsenderlist.TrustSenderListBindingsKt.setSenders(this.trustedAddressesRecycler, viewModelTrustedSendersGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.jalretia.iris.fragments.settings.trustsenderlist.TrustSenderListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click before any view model is set, or after it is cleared, does nothing.
        if (viewModelJavaLangObjectNull) {




            viewModel.addSenderOnClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showPlaceholder
        flag 1 (0x2L): viewModel.showAddFab
        flag 2 (0x4L): viewModel.showLoading
        flag 3 (0x8L): viewModel.trustedSendersCunt
        flag 4 (0x10L): viewModel.trustedSenders
        flag 5 (0x20L): trustedSenderListMaxNum
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
