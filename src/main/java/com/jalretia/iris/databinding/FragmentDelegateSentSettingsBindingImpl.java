/*
 * Connects the delegate-sent settings view model to the screen's views. One LiveData drives the
 * progress indicator's visibility, another holds the checked radio button id, and the view model
 * receives option clicks. Setting the view model, or a change in either LiveData, records a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose inputs changed. The radio group is bound both ways: the user's choice is
 * written back into the id LiveData, and a change to that LiveData checks the matching button.
 */
package com.jalretia.iris.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.jalretia.iris.R;
import com.jalretia.iris.fragments.settings.delegatesentsettings.DelegateSentSettingsViewModel;
import com.jalretia.iris.utils.ViewBindingsKt;

public class FragmentDelegateSentSettingsBindingImpl extends FragmentDelegateSentSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 3 to 6 hold the four radio buttons
        // found by id, while slots 0 to 2 hold the root, the progress indicator and the radio
        // group.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.owner_option, 3);
        sViewsWithIds.put(R.id.sender_option, 4);
        sViewsWithIds.put(R.id.both_option, 5);
        sViewsWithIds.put(R.id.none_option, 6);
    }
    /**
     * A single listener object is reused across rebinds, and executeBindings points it at the
     * current view model.
     */
    private OnCheckedChangeListenerImpl mViewModelOnOptionClickedAndroidWidgetRadioGroupOnCheckedChangeListener;
    // Writes the checked radio button id back into viewModel.delegateSendSavePrefId
    private InverseBindingListener delegateSentMessagesGroupandroidCheckedButtonAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            int checkedId = delegateSentMessagesGroup.getCheckedRadioButtonId();
            // viewModel.delegateSendSavePrefId
            MutableLiveData<Integer> viewModelDelegateSendSavePrefId = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            DelegateSentSettingsViewModel viewModel = mViewModel;
            // viewModel.delegateSendSavePrefId != null
            boolean viewModelDelegateSendSavePrefIdJavaLangObjectNull = false;

            // If there is no view model, or it has no id LiveData, the user's choice is dropped
            // rather than stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelDelegateSendSavePrefId = viewModel.getDelegateSendSavePrefId();

                viewModelDelegateSendSavePrefIdJavaLangObjectNull = (viewModelDelegateSendSavePrefId) != (null);
                if (viewModelDelegateSendSavePrefIdJavaLangObjectNull) {
                    viewModelDelegateSendSavePrefId.setValue(checkedId);
                }
            }
        }
    };
    /**
     * Bits of pending work: 0x1 means the progress LiveData changed, 0x2 means the checked-id
     * LiveData changed, 0x4 means the view model was replaced and 0x8 means a full invalidation.
     * The field starts nonzero, and the constructor's invalidateAll then sets it to 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public FragmentDelegateSentSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, covering slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentDelegateSentSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData fields this binding observes, matching cases 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (RadioButton) bindings[5]
            , (RadioGroup) bindings[2]
            , (LinearProgressIndicator) bindings[1]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[4]
            );
        // These three views were located by their layout tags, so the tags are cleared once the
        // views are captured.
        this.delegateSentMessagesGroup.setTag(null);
        this.endlessProgress.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR, because 0x8 alone already matches
                // every mask in executeBindings (0xc, 0xd, 0xe and 0xf), so no other bit would add
                // anything.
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
        // Only the viewModel variable is recognised. Any other id returns false, so the caller can
        // tell the variable was not accepted.
        boolean variableSet = true;
        // 11 is the binding variable id of viewModel
        if (11 == variableId) {
            setViewModel((DelegateSentSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DelegateSentSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls inside all three masks 0xc, 0xd and 0xe, so a new view model rebinds the
            // checked button, the listeners and the progress visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for showProgressBar and
        // 1 for delegateSendSavePrefId.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowProgressBar((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDelegateSendSavePrefId((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowProgressBar(LiveData<Boolean> ViewModelShowProgressBar, int fieldId) {
        // 0 is the id meaning "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Any other fieldId leaves the flags untouched and returns false, which signals that no
        // rebind is needed.
        return false;
    }
    private boolean onChangeViewModelDelegateSendSavePrefId(MutableLiveData<Integer> ViewModelDelegateSendSavePrefId, int fieldId) {
        // This sets 0x2, which only mask 0xe tests, so a new id value rechecks the radio button
        // without touching the progress bar or the listeners.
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
            // The flags are copied and reset under the lock. A change that arrives during this
            // pass then sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> viewModelShowProgressBar = null;
        MutableLiveData<Integer> viewModelDelegateSendSavePrefId = null;
        boolean viewModelShowProgressBarGetValue = false;
        int viewModelDelegateSendSavePrefIdGetValue = 0;
        DelegateSentSettingsViewModel viewModel = mViewModel;
        Integer viewModelDelegateSendSavePrefIdGetValueJavaLangObject = null;
        OnCheckedChangeListenerImpl viewModelOnOptionClickedAndroidWidgetRadioGroupOnCheckedChangeListener = null;
        Boolean viewModelShowProgressBarGetValueJavaLangObject = null;

        // Example: a showProgressBar change leaves dirtyFlags at 0x1. Then 0x1 & 0xd is nonzero
        // while 0x1 & 0xc and 0x1 & 0xe are zero, so only the progress visibility is read and
        // applied.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showProgressBar
                        viewModelShowProgressBar = viewModel.getShowProgressBar();
                    }
                    // This is called even when the value is null, so a replaced or absent view
                    // model stops observing the previous LiveData. Slot 0 routes later changes to
                    // onChangeViewModelShowProgressBar.
                    updateLiveDataRegistration(0, viewModelShowProgressBar);

                    if (viewModelShowProgressBar != null) {
                        // read viewModel.showProgressBar.getValue()
                        viewModelShowProgressBarGetValueJavaLangObject = viewModelShowProgressBar.getValue();
                    }

                    // safeUnbox maps a null value to false, so an unset LiveData yields false.
                    viewModelShowProgressBarGetValue = ViewDataBinding.safeUnbox(viewModelShowProgressBarGetValueJavaLangObject);
            }
            if ((dirtyFlags & 0xcL) != 0) {

                    // With no view model the local listener stays null, so setListeners installs
                    // no click listener.
                    if (viewModel != null) {
                        if (mViewModelOnOptionClickedAndroidWidgetRadioGroupOnCheckedChangeListener == null) {
                            mViewModelOnOptionClickedAndroidWidgetRadioGroupOnCheckedChangeListener = new OnCheckedChangeListenerImpl();
                        }
                        viewModelOnOptionClickedAndroidWidgetRadioGroupOnCheckedChangeListener = mViewModelOnOptionClickedAndroidWidgetRadioGroupOnCheckedChangeListener.setValue(viewModel);
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.delegateSendSavePrefId
                        viewModelDelegateSendSavePrefId = viewModel.getDelegateSendSavePrefId();
                    }
                    // Slot 1 routes later changes of this LiveData to
                    // onChangeViewModelDelegateSendSavePrefId. Passing null stops observing the
                    // old one.
                    updateLiveDataRegistration(1, viewModelDelegateSendSavePrefId);

                    if (viewModelDelegateSendSavePrefId != null) {
                        // read viewModel.delegateSendSavePrefId.getValue()
                        viewModelDelegateSendSavePrefIdGetValueJavaLangObject = viewModelDelegateSendSavePrefId.getValue();
                    }

                    // A null value unboxes to 0.
                    viewModelDelegateSendSavePrefIdGetValue = ViewDataBinding.safeUnbox(viewModelDelegateSendSavePrefIdGetValueJavaLangObject);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            RadioGroupBindingAdapter.setCheckedButton(this.delegateSentMessagesGroup, viewModelDelegateSendSavePrefIdGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Both listeners are installed together: the view model's click handler and the
            // inverse listener that writes the chosen id back into the LiveData.
            RadioGroupBindingAdapter.setListeners(this.delegateSentMessagesGroup, viewModelOnOptionClickedAndroidWidgetRadioGroupOnCheckedChangeListener, delegateSentMessagesGroupandroidCheckedButtonAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingsKt.setVisibility(this.endlessProgress, viewModelShowProgressBarGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl implements RadioGroup.OnCheckedChangeListener{
        /**
         * This is the view model that clicks are forwarded to. It is replaced on each rebind that
         * covers bit 0x4 or 0x8.
         */
        private DelegateSentSettingsViewModel value;
        public OnCheckedChangeListenerImpl setValue(DelegateSentSettingsViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller install no listener at all, instead
            // of one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Passes the group and the newly checked id unchanged to the view model.
            this.value.onOptionClicked(group, checkedId);
        }
    }
}
