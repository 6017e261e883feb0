/*
 * Binds the settings screen to its view model: a category list, an app version label, a memory
 * progress arc with its visibility and info text, and six clickable views that each call a view
 * model action. LiveData changes and setViewModel set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the bits and updates only the views whose inputs changed.
 * Clicks go through listener stubs built in the constructor, and each stub carries a source id
 * that _internalCallbackOnClick maps to one view model method. invalidateAll in the constructor
 * drives the first full pass, which is the only pass that attaches the click listeners.
 */
package com.jalretia.iris.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding implements com.jalretia.iris.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so views are found only by their binding tags, with no included
     * layouts.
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
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem mboundView1;
    @NonNull
    private final com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem mboundView2;
    @NonNull
    private final com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem mboundView3;
    @NonNull
    private final com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem mboundView4;
    @NonNull
    private final com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem mboundView5;
    @NonNull
    private final com.github.lzyzsd.circleprogress.ArcProgress mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    // Listener Stub Implementations
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;

    /**
     * mapBindings collects the 11 tagged views into slots 0 to 10. Slot 6 and slot 10 go to the
     * base class as categoriesRecyclerView and versionValue.
     */
    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed LiveData slots, ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[10]
            );
        // Clearing each tag removes the marker that mapBindings used to locate the view.
        this.categoriesRecyclerView.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (com.github.lzyzsd.circleprogress.ArcProgress) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.versionValue.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.jalretia.iris.generated.callback.OnClickListener(this, 5);
        // Each stub holds this binding and a source id. The field names run two ahead of their
        // ids: mCallback3 has id 1 and mCallback8 has id 6. The id is what selects the case in
        // _internalCallbackOnClick.
        mCallback8 = new com.jalretia.iris.generated.callback.OnClickListener(this, 6);
        mCallback5 = new com.jalretia.iris.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.jalretia.iris.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.jalretia.iris.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.jalretia.iris.generated.callback.OnClickListener(this, 2);
        // This first full pass fills every view and attaches the six click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0x20 is enough, because every update block in executeBindings
                // tests that bit.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means work is pending. The read is locked like every other access
            // to mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 11 is routed to setViewModel. Any other id returns false, and a value of the
        // wrong type throws ClassCastException.
        if (11 == variableId) {
            setViewModel((com.jalretia.iris.fragments.settings.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.jalretia.iris.fragments.settings.SettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 makes the next pass re-read every property, including categories, and move
            // the four LiveData observers to the new instance. The click listeners are not reset,
            // because each click reads mViewModel at the time it happens.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the first argument of updateLiveDataRegistration in
        // executeBindings. Returning true requests a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelZimbraMemoryInfoText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelZimbraMemoryIsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelAppVersion((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelZimbraMemoryProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelZimbraMemoryInfoText(androidx.lifecycle.LiveData<java.lang.String> ViewModelZimbraMemoryInfoText, int fieldId) {
        // Only fieldId 0, a whole-value change of the LiveData, marks the flag.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelZimbraMemoryIsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelZimbraMemoryIsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is tested only by the arc's visibility block, mask 0x32.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAppVersion(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAppVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 updates only versionValue's text, mask 0x34.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelZimbraMemoryProgress(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelZimbraMemoryProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 is tested only by the arc's progress block, mask 0x38. The arc's
                    // visibility uses bit 0x2 instead.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The pending bits are taken and cleared in one locked step. A change that arrives during
        // this pass sets fresh bits and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelZimbraMemoryInfoTextGetValue = null;
        java.util.List<com.jalretia.iris.fragments.settings.SettingsCategory> categories = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelZimbraMemoryIsVisible = null;
        int viewModelZimbraMemoryProgressGetValueUnboxViewModelZimbraMemoryProgress = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelZimbraMemoryProgress = null;
        java.lang.Boolean viewModelZimbraMemoryIsVisibleGetValue = null;
        java.lang.String viewModelAppVersionGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelZimbraMemoryInfoText = null;
        com.jalretia.iris.fragments.settings.SettingsViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAppVersion = null;
        java.lang.Integer viewModelZimbraMemoryProgressGetValue = null;

        // 0x3f covers all six flags. Each inner mask joins one LiveData bit with bit 0x10, a
        // replaced view model, and bit 0x20, a full pass. For example, if appVersion emits,
        // dirtyFlags is 0x4: only mask 0x34 matches, and only versionValue's text is set.
        if ((dirtyFlags & 0x3fL) != 0) {


            // categories is read through a plain getter, not LiveData, so the list refreshes only
            // on a full pass or when a new view model is set.
            if ((dirtyFlags & 0x30L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.categories
                        categories = viewModel.getCategories();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.zimbraMemoryInfoText
                        viewModelZimbraMemoryInfoText = viewModel.getZimbraMemoryInfoText();
                    }
                    // Re-registering slot 0 moves the observer to the current LiveData, or drops
                    // it when there is no view model, so a replaced view model stops triggering
                    // rebinds.
                    updateLiveDataRegistration(0, viewModelZimbraMemoryInfoText);


                    if (viewModelZimbraMemoryInfoText != null) {
                        // read viewModel.zimbraMemoryInfoText.getValue()
                        viewModelZimbraMemoryInfoTextGetValue = viewModelZimbraMemoryInfoText.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.zimbraMemoryIsVisible
                        viewModelZimbraMemoryIsVisible = viewModel.getZimbraMemoryIsVisible();
                    }
                    updateLiveDataRegistration(1, viewModelZimbraMemoryIsVisible);


                    if (viewModelZimbraMemoryIsVisible != null) {
                        // read viewModel.zimbraMemoryIsVisible.getValue()
                        viewModelZimbraMemoryIsVisibleGetValue = viewModelZimbraMemoryIsVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.appVersion
                        viewModelAppVersion = viewModel.getAppVersion();
                    }
                    updateLiveDataRegistration(2, viewModelAppVersion);


                    if (viewModelAppVersion != null) {
                        // read viewModel.appVersion.getValue()
                        viewModelAppVersionGetValue = viewModelAppVersion.getValue();
                    }
            }
            // A null view model, a null LiveData or a null progress value each unbox to 0, so the
            // arc shows 0 progress.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.zimbraMemoryProgress
                        viewModelZimbraMemoryProgress = viewModel.getZimbraMemoryProgress();
                    }
                    updateLiveDataRegistration(3, viewModelZimbraMemoryProgress);


                    if (viewModelZimbraMemoryProgress != null) {
                        // read viewModel.zimbraMemoryProgress.getValue()
                        viewModelZimbraMemoryProgressGetValue = viewModelZimbraMemoryProgress.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.zimbraMemoryProgress.getValue())
                    viewModelZimbraMemoryProgressGetValueUnboxViewModelZimbraMemoryProgress = androidx.databinding.ViewDataBinding.safeUnbox(viewModelZimbraMemoryProgressGetValue);
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // setCategories receives the list, which is null when there is no view model.
            com.jalretia.iris.fragments.settings.SettingsBindingsKt.setCategories(this.categoriesRecyclerView, categories);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Five list rows and the LinearLayout in slot 9 each get their stub once per full
            // pass. Later passes skip this block because they lack bit 0x20.
            this.mboundView1.setOnClickListener(mCallback3);
            this.mboundView2.setOnClickListener(mCallback4);
            this.mboundView3.setOnClickListener(mCallback5);
            this.mboundView4.setOnClickListener(mCallback6);
            this.mboundView5.setOnClickListener(mCallback7);
            this.mboundView9.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The arc gets its progress here and its visibility in the next block, each driven by
            // its own LiveData. The visibility Boolean is null until that LiveData has a value.
            this.mboundView7.setProgress(viewModelZimbraMemoryProgressGetValueUnboxViewModelZimbraMemoryProgress);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.jalretia.iris.utils.ViewBindingsKt.setVisibility(this.mboundView7, viewModelZimbraMemoryIsVisibleGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The info text and version label both go through TextViewBindingAdapter.setText,
            // which skips the update when the text has not changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelZimbraMemoryInfoTextGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionValue, viewModelAppVersionGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.jalretia.iris.fragments.settings.SettingsViewModel viewModel = mViewModel;



        // sourceId picks the action. Ids 1 to 5 come from the rows in slots 1 to 5: notification
        // center, contact, license, third-party licenses and logout. Id 6 comes from the
        // LinearLayout in slot 9. Any other id is ignored, and every case does nothing when no
        // view model is set.
        switch(sourceId) {
            case 1: {
                // viewModel.openNotificationCenter()

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openNotificationCenter();
                }
                break;
            }
            case 2: {
                // viewModel.contactUs()

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.contactUs();
                }
                break;
            }
            case 3: {
                // viewModel.openLicense()

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openLicense();
                }
                break;
            }
            case 4: {
                // viewModel.openThirdPartyLicenses()

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openThirdPartyLicenses();
                }
                break;
            }
            case 5: {
                // viewModel.logout()

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.logout();
                }
                break;
            }
            // This is the only action reached from the LinearLayout in slot 9 rather than from a
            // menu row.
            case 6: {
                // viewModel.openHiddenInfo()

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openHiddenInfo();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.zimbraMemoryInfoText
        flag 1 (0x2L): viewModel.zimbraMemoryIsVisible
        flag 2 (0x4L): viewModel.appVersion
        flag 3 (0x8L): viewModel.zimbraMemoryProgress
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
