/*
 * Binds a reading-options screen's views to a ReadingOptionsViewModel. Five LiveData values drive
 * a progress indicator, a radio group's buttons and checked item, a custom-input container's
 * visibility and a numeric text field, and two listeners write user input back. Setting the view
 * model, or any observed LiveData changing, sets a bit in mDirtyFlags under the object lock and
 * requests a rebind. executeBindings then takes and clears those bits, re-reads and re-registers
 * only the flagged values, and pushes them to the views. Bits: 0x1 selectedIndex, 0x2 dataLoading,
 * 0x4 showCustomInput, 0x8 readingOptionsTime, 0x10 optionsList, 0x20 view model, 0x40 full
 * refresh.
 */
package com.jalretia.iris.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Keeps the four views it binds besides the progress indicator, plus the dirty bits and the two
 * inverse listeners; the view model field and endlessProgress are read from the superclass.
 */
public class FragmentReadingOptionsBindingImpl extends FragmentReadingOptionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views, so every view this binding holds is reached
        // through the bindings array built from the layout.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootContainer;
    @NonNull
    private final android.widget.RadioGroup optionsGroup;
    @NonNull
    private final android.widget.LinearLayout customInputContainer;
    @NonNull
    private final android.widget.EditText timeInput;

    public FragmentReadingOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The first 5 is how many views mapBindings collects; the array indices 0 to 4 are the
        // ones the private constructor casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentReadingOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 5 is the number of LiveData observer slots, matching local field ids 0 to 4 in
        // onFieldChange; bindings[1] becomes the superclass's endlessProgress.
        super(bindingComponent, root, 5
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[1]
            );
        // Each view's lookup tag is cleared once the view is held in a field.
        this.endlessProgress.setTag(null);
        this.rootContainer = (android.widget.LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.optionsGroup = (android.widget.RadioGroup) bindings[2];
        this.optionsGroup.setTag(null);
        this.customInputContainer = (android.widget.LinearLayout) bindings[3];
        this.customInputContainer.setTag(null);
        this.timeInput = (android.widget.EditText) bindings[4];
        this.timeInput.setTag(null);
        // Links the root view to this binding so it can be found again from the view.
        setRootTag(root);
        // Field initializers, including both listeners and the all-ones mDirtyFlags, have already
        // run here, so the first pass this schedules can attach the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x40 is inside every mask executeBindings tests, so
                // this one bit alone forces a full pass and any earlier bits add nothing.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, including the 0x40 left by the constructor before the
            // first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 is accepted, the same id setViewModel passes to
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (11 == variableId) {
            // A value of another type fails this cast with ClassCastException.
            setViewModel((com.jalretia.iris.fragments.settings.readingoption.ReadingOptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.jalretia.iris.fragments.settings.readingoption.ReadingOptionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 sits in all five read masks (0x61, 0x62, 0x64, 0x68, 0x70), so a new view model
            // makes every LiveData be fetched again and re-registered on the next pass.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings;
        // an unknown slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelDataLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelShowCustomInput((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelReadingOptionsTime((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelOptionsList((androidx.lifecycle.LiveData<java.util.HashMap<java.lang.Integer, java.lang.String>>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the value dirty; returning true tells the base class to schedule a
     * rebind, while any other id returns false and leaves the flags alone.
     */
    private boolean onChangeViewModelSelectedIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSelectedIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 1, setting bit 0x2.
     */
    private boolean onChangeViewModelDataLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelDataLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 2, setting bit 0x4.
     */
    private boolean onChangeViewModelShowCustomInput(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelShowCustomInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 3, setting bit 0x8.
     */
    private boolean onChangeViewModelReadingOptionsTime(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelReadingOptionsTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 4, setting bit 0x10.
     */
    private boolean onChangeViewModelOptionsList(androidx.lifecycle.LiveData<java.util.HashMap<java.lang.Integer, java.lang.String>> ViewModelOptionsList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives while the
            // views are being updated sets a fresh bit and gets its own pass instead of being
            // wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the view model or a LiveData is null, so the views
        // then receive null or 0.
        int androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedIndexGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSelectedIndex = null;
        java.lang.Boolean ViewModelDataLoadingGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelDataLoading = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelShowCustomInput = null;
        java.lang.Boolean ViewModelShowCustomInputGetValue = null;
        java.lang.String intToJavaLangStringViewModelReadingOptionsTimeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelReadingOptionsTime = null;
        java.util.HashMap<java.lang.Integer, java.lang.String> ViewModelOptionsListGetValue = null;
        androidx.lifecycle.LiveData<java.util.HashMap<java.lang.Integer, java.lang.String>> ViewModelOptionsList = null;
        com.jalretia.iris.fragments.settings.readingoption.ReadingOptionsViewModel viewModel = mViewModel;
        java.lang.Integer ViewModelSelectedIndexGetValue = null;

        // 0x7f covers all seven bits; with none set, nothing is read.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Example: a selectedIndex change gives flags 0x1; 0x1 & 0x61 is nonzero so this block
            // runs, while 0x1 & 0x62 is 0 so dataLoading is not re-read.
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedIndex
                    ViewModelSelectedIndex = viewModel.getSelectedIndex();
                }
                // Runs even when the LiveData is null, so after a view-model swap slot 0 stops
                // following the old LiveData.
                updateLiveDataRegistration(0, ViewModelSelectedIndex);


                if (ViewModelSelectedIndex != null) {
                    // read viewModel.selectedIndex.getValue()
                    ViewModelSelectedIndexGetValue = ViewModelSelectedIndex.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.selectedIndex.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedIndexGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelSelectedIndexGetValue);
            }
            if ((dirtyFlags & 0x62L) != 0) {


                if (viewModel != null) {
                    // read viewModel.dataLoading
                    ViewModelDataLoading = viewModel.getDataLoading();
                }
                // Slot 1 registration, refreshed on bit 0x2, 0x20 or 0x40.
                updateLiveDataRegistration(1, ViewModelDataLoading);


                if (ViewModelDataLoading != null) {
                    // read viewModel.dataLoading.getValue()
                    ViewModelDataLoadingGetValue = ViewModelDataLoading.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {


                if (viewModel != null) {
                    // read viewModel.showCustomInput
                    ViewModelShowCustomInput = viewModel.getShowCustomInput();
                }
                // Slot 2 registration, refreshed on bit 0x4, 0x20 or 0x40.
                updateLiveDataRegistration(2, ViewModelShowCustomInput);


                if (ViewModelShowCustomInput != null) {
                    // read viewModel.showCustomInput.getValue()
                    ViewModelShowCustomInputGetValue = ViewModelShowCustomInput.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {


                if (viewModel != null) {
                    // read viewModel.readingOptionsTime
                    ViewModelReadingOptionsTime = viewModel.getReadingOptionsTime();
                }
                // Slot 3 registration, refreshed on bit 0x8, 0x20 or 0x40.
                updateLiveDataRegistration(3, ViewModelReadingOptionsTime);

                java.lang.Integer ViewModelReadingOptionsTimeGetValue = null;
                if (ViewModelReadingOptionsTime != null) {
                    // read viewModel.readingOptionsTime.getValue()
                    ViewModelReadingOptionsTimeGetValue = ViewModelReadingOptionsTime.getValue();
                }
                // read Converter.intToString(viewModel.readingOptionsTime.getValue())
                intToJavaLangStringViewModelReadingOptionsTimeGetValue = com.jalretia.iris.utils.Converter.intToString(ViewModelReadingOptionsTimeGetValue);
            }
            if ((dirtyFlags & 0x70L) != 0) {


                if (viewModel != null) {
                    // read viewModel.optionsList
                    ViewModelOptionsList = viewModel.getOptionsList();
                }
                // Slot 4 registration, refreshed on bit 0x10, 0x20 or 0x40.
                updateLiveDataRegistration(4, ViewModelOptionsList);


                if (ViewModelOptionsList != null) {
                    // read viewModel.optionsList.getValue()
                    ViewModelOptionsListGetValue = ViewModelOptionsList.getValue();
                }
            }
        }
        // Each view update uses the same mask as the read that feeds it, so only views whose
        // source changed are touched; with flags 0x8 only the time field's text is set.
        if ((dirtyFlags & 0x62L) != 0) {

            com.jalretia.iris.utils.ViewBindingsKt.setVisibility(this.endlessProgress, ViewModelDataLoadingGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The adapter checks the button only when the id differs from the current one, so the
            // write-back from optionsCheckedChangedListener does not check it again.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.optionsGroup, androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedIndexGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The map from optionsList, possibly null, is handed to addButtons to fill the radio
            // group.
            com.jalretia.iris.fragments.settings.settingsaction.SettingsActionBindingsKt.addButtons(this.optionsGroup, ViewModelOptionsListGetValue);
        }
        // Listeners and the hint are set only on a full refresh (0x40), not when just the view
        // model or a value changes, so they are attached once per invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {

            // No plain listener is passed; a checked change is routed only to the inverse
            // listener, which writes the selection back.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.optionsGroup, (android.widget.RadioGroup.OnCheckedChangeListener)null, optionsCheckedChangedListener);
            this.timeInput.setHint(com.jalretia.iris.utils.Converter.intToString(0));
            // Only the after-text-changed callback is used, pointing at timeTextChangedListener;
            // the other three are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.timeInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, timeTextChangedListener);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            com.jalretia.iris.utils.ViewBindingsKt.setVisibility(this.customInputContainer, ViewModelShowCustomInputGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The adapter skips the update when the text already matches, so echoing a typed value
            // back through readingOptionsTime does not reset what the user entered.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeInput, intToJavaLangStringViewModelReadingOptionsTimeGetValue);
        }
    }
    /**
     * Copies the checked button's view id, or -1 when the group is cleared, into selectedIndex;
     * does nothing while the view model or its selectedIndex is null.
     */
    private androidx.databinding.InverseBindingListener optionsCheckedChangedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.selectedIndex.setValue(optionsGroup.getCheckedRadioButtonId())
            //         is viewModel.selectedIndex.setValue(optionsGroup.getCheckedRadioButtonId())

            // viewModel.selectedIndex != null
            boolean viewModelSelectedIndexJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.jalretia.iris.fragments.settings.readingoption.ReadingOptionsViewModel viewModel = mViewModel;
            // viewModel.selectedIndex
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSelectedIndex = null;



            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSelectedIndex = viewModel.getSelectedIndex();
                // viewModel.selectedIndex != null
                viewModelSelectedIndexJavaLangObjectNull = (viewModelSelectedIndex) != (null);
                if (viewModelSelectedIndexJavaLangObjectNull) {




                    // setValue notifies slot 0, which sets bit 0x1 and reruns setCheckedButton
                    // with the same id, a no-op.
                    viewModelSelectedIndex.setValue((optionsGroup.getCheckedRadioButtonId()));
                }
            }
        }
    };
    /**
     * Parses the time field's text with Converter.stringToInt and stores it in readingOptionsTime;
     * does nothing while the view model or that LiveData is null.
     */
    private androidx.databinding.InverseBindingListener timeTextChangedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.readingOptionsTime.setValue(Converter.stringToInt(timeInput.getText()))
            //         is viewModel.readingOptionsTime.setValue(Converter.stringToInt(timeInputTextString))

            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.readingOptionsTime.setValue(Converter.stringToInt(timeInput.getText()))
            int viewModelReadingOptionsTimeSetValueConverterStringToIntTimeInputGetTextInt = 0;
            // viewModel.readingOptionsTime
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelReadingOptionsTime = null;
            // viewModel
            com.jalretia.iris.fragments.settings.readingoption.ReadingOptionsViewModel viewModel = mViewModel;
            // viewModel.readingOptionsTime != null
            boolean viewModelReadingOptionsTimeJavaLangObjectNull = false;
            // Converter.stringToInt(timeInputTextString)
            int convertedInt = 0;
            // timeInputTextString
            java.lang.String timeInputTextString = null;



            // The text is read before the null checks, so it is taken even when no view model is
            // set.
            timeInputTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(timeInput);
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelReadingOptionsTime = viewModel.getReadingOptionsTime();

                // viewModel.readingOptionsTime != null
                viewModelReadingOptionsTimeJavaLangObjectNull = (viewModelReadingOptionsTime) != (null);
                if (viewModelReadingOptionsTimeJavaLangObjectNull) {




                    convertedInt = com.jalretia.iris.utils.Converter.stringToInt(timeInputTextString);
                    viewModelReadingOptionsTimeSetValueConverterStringToIntTimeInputGetTextInt = com.jalretia.iris.utils.Converter.stringToInt(timeInputTextString);

                    // The write notifies slot 3, setting bit 0x8, so the next pass formats the
                    // stored number back into the field.
                    viewModelReadingOptionsTime.setValue(viewModelReadingOptionsTimeSetValueConverterStringToIntTimeInputGetTextInt);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
