/*
 * Keeps a settings-action screen in step with its view model. A progress bar follows dataLoading,
 * a text view shows the action's message resource, and a radio group is filled from optionsList
 * and checked from selectedIndex, with the user's choices written back into selectedIndex.
 * setViewModel and the LiveData observers set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose inputs
 * changed. The constructor must call invalidateAll so that the first pass sets every view and
 * attaches the radio group's listener.
 */
package com.jalretia.iris.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

public class FragmentSettingsActionBindingImpl extends FragmentSettingsActionBinding  {

    /**
     * Both tables are null, so mapBindings has no included layouts and no id-only views to resolve
     * and finds views by their binding tags alone.
     */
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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.RadioGroup mboundView3;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView3androidCheckedButtonAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.selectedIndex.getValue()
            //         is viewModelSelectedIndex.setValue((java.lang.Integer) callbackArg_0)
            int callbackArg_0 = mboundView3.getCheckedRadioButtonId();
            // localize variables for thread safety
            // viewModel.selectedIndex
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSelectedIndex = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.jalretia.iris.fragments.settings.settingsaction.SettingsActionViewModel viewModel = mViewModel;
            // viewModel.selectedIndex != null
            boolean viewModelSelectedIndexJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSelectedIndex = viewModel.getSelectedIndex();

                viewModelSelectedIndexJavaLangObjectNull = (viewModelSelectedIndex) != (null);
                if (viewModelSelectedIndexJavaLangObjectNull) {




                    viewModelSelectedIndex.setValue(((int) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree and collects the 4 tagged views into an array indexed 0
     * to 3, which the private constructor then unpacks.
     */
    public FragmentSettingsActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots this binding observes, ids 0 to 2 in onFieldChange.
        // bindings[1] is the progress indicator that the base class exposes as endlessProgress.
        super(bindingComponent, root, 3
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[1]
            );
        // Clearing each view's tag removes the marker that mapBindings used to find the view.
        this.endlessProgress.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RadioGroup) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Without this first full pass the views keep their layout defaults, and the radio group
        // never gets its write-back listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0x10 is enough, because every update block in executeBindings
                // also tests that bit.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has work left. The read is locked like every
            // other access to mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 is accepted, and it is routed to setViewModel. Any other id returns
        // false, and a value of the wrong type for id 11 throws ClassCastException.
        if (11 == variableId) {
            setViewModel((com.jalretia.iris.fragments.settings.settingsaction.SettingsActionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.jalretia.iris.fragments.settings.settingsaction.SettingsActionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 makes the next pass re-read every view model property and move the LiveData
            // observers to the new instance. Bit 0x10 stays clear, so the radio group listener is
            // not set again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This runs when an observed LiveData in slot localFieldId emits. The slot numbers match
        // the first argument of updateLiveDataRegistration in executeBindings. Returning true asks
        // for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelDataLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelOptionsList((androidx.lifecycle.LiveData<java.util.HashMap<java.lang.Integer,java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSelectedIndex, int fieldId) {
        // fieldId 0 is a whole-value change of the LiveData; any other id leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDataLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelDataLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Only the progress indicator's block, with mask 0x1a, tests bit 0x2.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOptionsList(androidx.lifecycle.LiveData<java.util.HashMap<java.lang.Integer,java.lang.String>> ViewModelOptionsList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 re-runs addButtons with the current map of options.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The pending bits are taken and cleared in one locked step. A change that arrives during
        // this pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelDataLoadingGetValue = null;
        int viewModelSelectedIndexGetValueUnboxViewModelAction = 0;
        int actionMessage = 0;
        com.jalretia.iris.fragments.settings.settingsaction.SettingsActionViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDataLoading = null;
        com.jalretia.iris.fragments.settings.SettingsAction viewModelAction = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSelectedIndex = null;
        java.util.HashMap<java.lang.Integer,java.lang.String> viewModelOptionsListGetValue = null;
        java.lang.Integer viewModelSelectedIndexGetValue = null;
        androidx.lifecycle.LiveData<java.util.HashMap<java.lang.Integer,java.lang.String>> viewModelOptionsList = null;

        // 0x1f covers all five flags. Each inner mask pairs one LiveData bit with the view model
        // bit 0x8 and the full-pass bit 0x10. For example, if only selectedIndex changed,
        // dirtyFlags is 0x1: mask 0x19 matches, masks 0x1a, 0x18 and 0x1c do not, and only the
        // radio group's checked button is reset.
        if ((dirtyFlags & 0x1fL) != 0) {


            // A null view model, a null LiveData or a null value each leave the unboxed id at 0,
            // and that 0 is passed to setCheckedButton.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.selectedIndex
                        viewModelSelectedIndex = viewModel.getSelectedIndex();
                    }
                    // Re-registering slot 0 moves the observer to the current selectedIndex, or
                    // drops it when there is no view model, so a replaced view model's LiveData
                    // stops triggering rebinds.
                    updateLiveDataRegistration(0, viewModelSelectedIndex);


                    if (viewModelSelectedIndex != null) {
                        // read viewModel.selectedIndex.getValue()
                        viewModelSelectedIndexGetValue = viewModelSelectedIndex.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.selectedIndex.getValue())
                    viewModelSelectedIndexGetValueUnboxViewModelAction = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectedIndexGetValue);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dataLoading
                        viewModelDataLoading = viewModel.getDataLoading();
                    }
                    updateLiveDataRegistration(1, viewModelDataLoading);


                    if (viewModelDataLoading != null) {
                        // read viewModel.dataLoading.getValue()
                        viewModelDataLoadingGetValue = viewModelDataLoading.getValue();
                    }
            }
            // action is read through a plain getter, not LiveData, so the message refreshes only
            // when the view model is replaced or on a full pass. The message is unboxed to an int,
            // which is 0 when action or its message is null.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.action
                        viewModelAction = viewModel.getAction();
                    }


                    if (viewModelAction != null) {
                        // read viewModel.action.getMessage()
                        actionMessage = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAction.getMessage());
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.optionsList
                        viewModelOptionsList = viewModel.getOptionsList();
                    }
                    // This moves the slot 2 observer the same way as slot 0.
                    updateLiveDataRegistration(2, viewModelOptionsList);


                    if (viewModelOptionsList != null) {
                        // read viewModel.optionsList.getValue()
                        viewModelOptionsListGetValue = viewModelOptionsList.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Visibility follows dataLoading's Boolean, which is null when the LiveData has no
            // value yet or when there is no view model.
            com.jalretia.iris.utils.ViewBindingsKt.setVisibility(this.endlessProgress, viewModelDataLoadingGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Because actionMessage is an int, setText treats it as a string resource id.
            this.mboundView2.setText(actionMessage);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.mboundView3, viewModelSelectedIndexGetValueUnboxViewModelAction);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // addButtons gets the Integer-to-String options map. It runs on a full pass, on a view
            // model swap and whenever optionsList emits.
            com.jalretia.iris.fragments.settings.settingsaction.SettingsActionBindingsKt.addButtons(this.mboundView3, viewModelOptionsListGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Only a full pass attaches the write-back listener. A null OnCheckedChangeListener is
            // passed, so only the two-way callback is installed.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.mboundView3, (android.widget.RadioGroup.OnCheckedChangeListener)null, this.mboundView3androidCheckedButtonAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedIndex
        flag 1 (0x2L): viewModel.dataLoading
        flag 2 (0x4L): viewModel.optionsList
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
