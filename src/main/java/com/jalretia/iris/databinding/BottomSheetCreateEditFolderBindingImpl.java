/*
 * Keeps the create/edit folder bottom sheet's views in step with a CreateEditFolderViewModel, in
 * both directions. Each source of change sets one bit in mDirtyFlags and asks for a rebind: a new
 * view model, a full invalidation, or any of the nine observed LiveData values. executeBindings
 * later takes and clears those bits, reads only the view-model values whose bits are set, and then
 * writes them into the matching views. Edits in the name field and the switch go back into the
 * view model's MutableLiveData through two inverse listeners. Four clickable views reach
 * view-model actions through _internalCallbackOnClick, and each action is skipped while no view
 * model is set.
 */
package com.jalretia.iris.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.jalretia.iris.BR;

/**
 * Implementing the click Listener lets each OnClickListener built in the constructor call back
 * into _internalCallbackOnClick with its own source id.
 */
public class BottomSheetCreateEditFolderBindingImpl extends BottomSheetCreateEditFolderBinding implements com.jalretia.iris.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both tables are null, so the layout has no included layouts and no views found by id
        // alone; mapBindings locates all 13 views from the layout's binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each mboundViewN holds bindings[N]: 1 shows the title, 9 is the exclude-free/busy switch, 10
     * and 11 are the cancel and save buttons, and 12 is the progress indicator tied to
     * dataLoading.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.Button mboundView10;
    @NonNull
    private final android.widget.Button mboundView11;
    @NonNull
    private final com.google.android.material.progressindicator.CircularProgressIndicator mboundView12;
    @NonNull
    private final com.google.android.material.switchmaterial.SwitchMaterial mboundView9;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    /**
     * The four click callbacks are created once in the constructor, so each view keeps one
     * listener instance: 21 carries source id 1 (selectParent), 22 carries 2 (selectColor), 23
     * carries 3 (cancelAction) and 24 carries 4 (saveAction).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    // listeners
    private InverseBindingListener folderNameandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on every text change of folderName, once executeBindings has attached it with
        // setTextWatcher, and copies the current text into viewModel.getFolderName(); if the view
        // model or that LiveData is null the edit is simply not stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.getFolderName()
            //         is viewModel.getFolderName().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(folderName);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.jalretia.iris.bottomsheet.folder.createEditFolder.CreateEditFolderViewModel viewModel = mViewModel;
            // viewModel.getFolderName()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFolderName = null;
            // viewModel.getFolderName() != null
            boolean viewModelFolderNameJavaLangObjectNull = false;



            // The view model is read once into a local, so a concurrent setViewModel cannot swap
            // it between the null test and the write.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFolderName = viewModel.getFolderName();

                viewModelFolderNameJavaLangObjectNull = (viewModelFolderName) != (null);
                if (viewModelFolderNameJavaLangObjectNull) {




                    // MutableLiveData.setValue must run on the main thread, which holds for
                    // text-change callbacks; the new value then comes back through slot 6 (bit
                    // 0x40) and rebinds folderName.
                    viewModelFolderName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back pattern for switch mboundView9: its checked state goes into
     * getExcludeFreeBusyInfo(), and that change returns through slot 4 (bit 0x10).
     */
    private InverseBindingListener mboundView9androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getExcludeFreeBusyInfo()
            //         is viewModel.getExcludeFreeBusyInfo().setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView9.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.jalretia.iris.bottomsheet.folder.createEditFolder.CreateEditFolderViewModel viewModel = mViewModel;
            // viewModel.getExcludeFreeBusyInfo()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelExcludeFreeBusyInfo = null;
            // viewModel.getExcludeFreeBusyInfo() != null
            boolean viewModelExcludeFreeBusyInfoJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelExcludeFreeBusyInfo = viewModel.getExcludeFreeBusyInfo();

                viewModelExcludeFreeBusyInfoJavaLangObjectNull = (viewModelExcludeFreeBusyInfo) != (null);
                if (viewModelExcludeFreeBusyInfoJavaLangObjectNull) {




                    // The primitive is autoboxed to Boolean to fit MutableLiveData<Boolean>.
                    viewModelExcludeFreeBusyInfo.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    // The following are shared variables and must be guarded with synchronized(this)
    private long mDirtyFlags = -1L;
    public BottomSheetCreateEditFolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the count of views in the layout, bindings[0] through bindings[12], which the
        // private constructor then casts one by one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private BottomSheetCreateEditFolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of LiveData slots, 0 to 8, that onFieldChange and
        // updateLiveDataRegistration share; bindings[2] to bindings[8] fill the superclass's named
        // view fields in this order.
        super(bindingComponent, root, 9
            , (android.widget.EditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            );
        // Each mapped view's tag is cleared once the view is found, and setRootTag then links this
        // binding to the root view.
        this.folderColor.setTag(null);
        this.folderColorLayout.setTag(null);
        this.folderContainer.setTag(null);
        this.folderName.setTag(null);
        this.folderNameLayout.setTag(null);
        this.folderParent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.Button) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.Button) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView9 = (com.google.android.material.switchmaterial.SwitchMaterial) bindings[9];
        this.mboundView9.setTag(null);
        this.parentFolderLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new com.jalretia.iris.generated.callback.OnClickListener(this, 3);
        mCallback21 = new com.jalretia.iris.generated.callback.OnClickListener(this, 1);
        mCallback24 = new com.jalretia.iris.generated.callback.OnClickListener(this, 4);
        mCallback22 = new com.jalretia.iris.generated.callback.OnClickListener(this, 2);
        // The first rebind must run with every bit set so that listeners are wired and all values
        // are read at least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: 0x400 is part of every mask executeBindings tests,
                // so it forces every read and write. For example, 0x400 & 0x601 is nonzero, so
                // parentFolderLayout is rebound.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags starts at -1L and invalidateAll in the constructor replaces it with 0x400,
        // so a new binding reports pending work until executeBindings clears it.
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
        // Only id 11 is handled, the same id setViewModel passes to notifyPropertyChanged; any
        // other id returns false and changes nothing, while an object of the wrong type under id
        // 11 fails the cast.
        if (11 == variableId) {
            setViewModel((com.jalretia.iris.bottomsheet.folder.createEditFolder.CreateEditFolderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.jalretia.iris.bottomsheet.folder.createEditFolder.CreateEditFolderViewModel ViewModel) {
        // Bit 0x200 makes the next executeBindings call every view-model getter again and
        // re-register all nine LiveData slots against the new instance; if the new view model is
        // null, those slots are cleared.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration, and slot n maps to
        // dirty bit 1<<n; for example, slot 5 (parentFolderName) maps to 0x20. An unknown slot
        // returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelParentIsVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDataLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSomethingIsChanged((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIconColor((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelExcludeFreeBusyInfo((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelParentFolderName((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelFolderName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelColorName((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelNameIsVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelParentIsVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelParentIsVisible, int fieldId) {
        // Only a whole-value change (BR._all) sets the bit; returning true tells the base class to
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds a read-only LiveData, since the binding never writes to dataLoading.
     */
    private boolean onChangeViewModelDataLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelDataLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSomethingIsChanged(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelSomethingIsChanged, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIconColor(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelIconColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExcludeFreeBusyInfo(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelExcludeFreeBusyInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelParentFolderName(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelParentFolderName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFolderName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFolderName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelColorName(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelColorName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 uses bit 0x100, the highest LiveData bit; 0x200 and 0x400 are kept for a view-model
     * swap and a full invalidation.
     */
    private boolean onChangeViewModelNameIsVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNameIsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Every section reads when its own LiveData bit is set, or when 0x200 or 0x400 is set. All
     * reads happen before any view writes, so each view is updated at most once per pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means changes that arrive while views are
        // being written set fresh bits and trigger another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelDoneActionTitle = null;
        java.lang.String viewModelParentFolderNameGetValue = null;
        boolean viewModelDataLoading = false;
        java.lang.Boolean viewModelNameIsVisibleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelNameIsVisible = null;
        java.lang.Integer viewModelIconColorGetValue = null;
        int viewModelDataLoadingViewINVISIBLEViewVISIBLE = 0;
        boolean viewModelExcludeFreeBusyInfoIsVisibile = false;
        java.lang.Boolean viewModelParentIsVisibleGetValue = null;
        boolean viewModelSomethingIsChangedGetValue = false;
        java.lang.String viewModelColorNameGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelColorName = null;
        java.lang.String viewModelFolderNameGetValue = null;
        com.jalretia.iris.bottomsheet.folder.createEditFolder.CreateEditFolderViewModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> viewModelIconColor = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelParentIsVisible = null;
        boolean viewModelExcludeFreeBusyInfoGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDataLoading1 = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelSomethingIsChanged = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelExcludeFreeBusyInfo = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFolderName = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelParentFolderName = null;

        // 0x7ff covers bits 0 to 10; with none set, every value keeps its default and each write
        // section below is skipped as well.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x601 = 0x400 | 0x200 | 0x1, so parent visibility is read again on a full
            // invalidation, a new view model, or a change in slot 0.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getParentIsVisible()
                        viewModelParentIsVisible = viewModel.getParentIsVisible();
                    }
                    // Binds slot 0 to the current LiveData, replacing any earlier one, so later
                    // value changes reach onFieldChange; with no view model the argument is null
                    // and the slot is cleared.
                    updateLiveDataRegistration(0, viewModelParentIsVisible);


                    if (viewModelParentIsVisible != null) {
                        // read viewModel.getParentIsVisible().getValue()
                        viewModelParentIsVisibleGetValue = viewModelParentIsVisible.getValue();
                    }
            }
            // These three getters return plain values rather than LiveData, so they refresh only
            // when the view model is replaced or everything is invalidated (0x600).
            if ((dirtyFlags & 0x600L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDoneActionTitle()
                        viewModelDoneActionTitle = viewModel.getDoneActionTitle();
                        // read viewModel.getExcludeFreeBusyInfoIsVisibile()
                        viewModelExcludeFreeBusyInfoIsVisibile = viewModel.getExcludeFreeBusyInfoIsVisibile();
                        // read viewModel.getTitle()
                        viewModelTitle = viewModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDataLoading()
                        viewModelDataLoading1 = viewModel.getDataLoading();
                    }
                    updateLiveDataRegistration(1, viewModelDataLoading1);


                    if (viewModelDataLoading1 != null) {
                        // read viewModel.getDataLoading().getValue()
                        viewModelDataLoading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDataLoading1.getValue());
                    }

                if((dirtyFlags & 0x602L) != 0) {
                    if(viewModelDataLoading) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // hide the folder container while data is loading
                    viewModelDataLoadingViewINVISIBLEViewVISIBLE = viewModelDataLoading? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSomethingIsChanged()
                        viewModelSomethingIsChanged = viewModel.getSomethingIsChanged();
                    }
                    updateLiveDataRegistration(2, viewModelSomethingIsChanged);


                    if (viewModelSomethingIsChanged != null) {
                        // read viewModel.getSomethingIsChanged().getValue()
                        viewModelSomethingIsChangedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSomethingIsChanged.getValue());
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getIconColor()
                        viewModelIconColor = viewModel.getIconColor();
                    }
                    updateLiveDataRegistration(3, viewModelIconColor);


                    if (viewModelIconColor != null) {
                        // read viewModel.getIconColor().getValue()
                        viewModelIconColorGetValue = viewModelIconColor.getValue();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getExcludeFreeBusyInfo()
                        viewModelExcludeFreeBusyInfo = viewModel.getExcludeFreeBusyInfo();
                    }
                    updateLiveDataRegistration(4, viewModelExcludeFreeBusyInfo);


                    if (viewModelExcludeFreeBusyInfo != null) {
                        // read viewModel.getExcludeFreeBusyInfo().getValue()
                        viewModelExcludeFreeBusyInfoGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExcludeFreeBusyInfo.getValue());
                    }
            }
            // The parent folder name, like the folder and colour names below, stays a possibly
            // null String and is passed to setText as is.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getParentFolderName()
                        viewModelParentFolderName = viewModel.getParentFolderName();
                    }
                    updateLiveDataRegistration(5, viewModelParentFolderName);


                    if (viewModelParentFolderName != null) {
                        // read viewModel.getParentFolderName().getValue()
                        viewModelParentFolderNameGetValue = viewModelParentFolderName.getValue();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getFolderName()
                        viewModelFolderName = viewModel.getFolderName();
                    }
                    updateLiveDataRegistration(6, viewModelFolderName);


                    if (viewModelFolderName != null) {
                        // read viewModel.getFolderName().getValue()
                        viewModelFolderNameGetValue = viewModelFolderName.getValue();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getColorName()
                        viewModelColorName = viewModel.getColorName();
                    }
                    updateLiveDataRegistration(7, viewModelColorName);


                    if (viewModelColorName != null) {
                        // read viewModel.getColorName().getValue()
                        viewModelColorNameGetValue = viewModelColorName.getValue();
                    }
            }
            // 0x700 includes 0x100 for slot 8, alongside the two upper bits.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getNameIsVisible()
                        viewModelNameIsVisible = viewModel.getNameIsVisible();
                    }
                    updateLiveDataRegistration(8, viewModelNameIsVisible);


                    if (viewModelNameIsVisible != null) {
                        // read viewModel.getNameIsVisible().getValue()
                        viewModelNameIsVisibleGetValue = viewModelNameIsVisible.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x680L) != 0) {

            // From here on only views whose read section ran are written, because each test
            // repeats the matching read mask.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.folderColor, viewModelColorNameGetValue);
        }
        // Listeners are attached only under 0x400, which setViewModel never sets. They are
        // therefore installed on the first pass and survive view-model swaps, and they read
        // mViewModel when clicked or edited.
        if ((dirtyFlags & 0x400L) != 0) {

                this.folderColor.setOnClickListener(mCallback22);
                // The inverse listener is the only hook; the three null callbacks mean nothing
                // else runs on edits.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.folderName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, folderNameandroidTextAttrChanged);
                this.folderParent.setOnClickListener(mCallback21);
                this.mboundView10.setOnClickListener(mCallback23);
                this.mboundView11.setOnClickListener(mCallback24);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView9, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView9androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // A null icon colour unboxes to 0 before reaching startIconTint.
            com.jalretia.iris.utils.ViewBindingsKt.startIconTint(this.folderColorLayout, androidx.databinding.ViewDataBinding.safeUnbox(viewModelIconColorGetValue));
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // While loading, the container becomes INVISIBLE and keeps its layout space, and true
            // goes to setVisibility for progress indicator mboundView12; when not loading, the
            // reverse.
            this.folderContainer.setVisibility(viewModelDataLoadingViewINVISIBLEViewVISIBLE);
            com.jalretia.iris.utils.ViewBindingsKt.setVisibility(this.mboundView12, viewModelDataLoading);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.folderName, viewModelFolderNameGetValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // The Boolean is passed unboxed-free, so null reaches setVisibility when there is no
            // view model or no value yet.
            com.jalretia.iris.utils.ViewBindingsKt.setVisibility(this.folderNameLayout, viewModelNameIsVisibleGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.folderParent, viewModelParentFolderNameGetValue);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
            // The unboxed Integer goes to TextView.setText(int), which treats it as a string
            // resource id.
            this.mboundView11.setText(androidx.databinding.ViewDataBinding.safeUnbox(viewModelDoneActionTitle));
            com.jalretia.iris.utils.ViewBindingsKt.setVisibility(this.mboundView9, viewModelExcludeFreeBusyInfoIsVisibile);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // The save button is enabled only while somethingIsChanged holds true.
            this.mboundView11.setEnabled(viewModelSomethingIsChangedGetValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // CompoundButtonBindingAdapter.setChecked skips the write when the switch already has
            // that state, which keeps the inverse listener from storing the same value again.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView9, viewModelExcludeFreeBusyInfoGetValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // parentIsVisible may be null here, in the same way as nameIsVisible above.
            com.jalretia.iris.utils.ViewBindingsKt.setVisibility(this.parentFolderLayout, viewModelParentIsVisibleGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each OnClickListener was created with; 3 is the cancel button, 1 the
        // parent field, 4 the save button and 2 the colour field. A click while no view model is
        // set does nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.jalretia.iris.bottomsheet.folder.createEditFolder.CreateEditFolderViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Bound to mboundView10.
                    viewModel.cancelAction();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.jalretia.iris.bottomsheet.folder.createEditFolder.CreateEditFolderViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Bound to folderParent, the parent-folder text view.
                    viewModel.selectParent();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.jalretia.iris.bottomsheet.folder.createEditFolder.CreateEditFolderViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Bound to mboundView11, whose enabled state follows somethingIsChanged.
                    viewModel.saveAction();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.jalretia.iris.bottomsheet.folder.createEditFolder.CreateEditFolderViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Bound to folderColor, whose text shows colorName.
                    viewModel.selectColor();
                }
                break;
            }
        }
    }
}
