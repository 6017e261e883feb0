/*
 * Binds a settings-category view model to a layout with a coordinator root and one RecyclerView,
 * and pushes the view model's actions list into the RecyclerView through
 * SettingsCatagoryBindingsKt.setActions. Setting the view model, a change of the watched actions
 * LiveData and a full invalidation each set one bit in mDirtyFlags and request a rebind.
 * executeBindings then reads and clears those bits under the object's lock before it touches
 * views.
 */
package com.jalretia.iris.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentSettingsListBindingImpl extends FragmentSettingsListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with 0x4. Bit 0x1 marks an actions change, 0x2 a new view
     * model and 0x4 a full refresh.
     */
    private long mDirtyFlags = -1L;

    public FragmentSettingsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array from the inflated views: slot 0 is the root
        // coordinator and slot 1 the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding may watch, and matches slot 0 used
        // for the actions LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.optionRecycler.setTag(null);
        setRootTag(root);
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
        // Only variable id 11 is accepted; any other id changes nothing and returns false.
        if (11 == variableId) {
            setViewModel((com.jalretia.iris.fragments.settings.settingslist.SettingsCategoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.jalretia.iris.fragments.settings.settingslist.SettingsCategoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelActions((androidx.lifecycle.MutableLiveData<java.util.List<com.jalretia.iris.fragments.settings.SettingsAction>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelActions(androidx.lifecycle.MutableLiveData<java.util.List<com.jalretia.iris.fragments.settings.SettingsAction>> ViewModelActions, int fieldId) {
        // Only fieldId 0 counts as a change of the LiveData value; returning true tells the base
        // class a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared inside the lock, so a change that arrives while views
            // are being updated sets fresh bits and leads to another pass instead of being lost.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.util.List<com.jalretia.iris.fragments.settings.SettingsAction>> viewModelActions = null;
        com.jalretia.iris.fragments.settings.settingslist.SettingsCategoryViewModel viewModel = mViewModel;
        java.util.List<com.jalretia.iris.fragments.settings.SettingsAction> viewModelActionsGetValue = null;

        // Mask 0x7 covers all three bits, so any pending reason rereads the actions.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.actions
                    viewModelActions = viewModel.getActions();
                }
                // Called even when viewModelActions is null, so the old LiveData stops being
                // watched once the view model is cleared or hands back a different object.
                updateLiveDataRegistration(0, viewModelActions);


                if (viewModelActions != null) {
                    // read viewModel.actions.getValue()
                    viewModelActionsGetValue = viewModelActions.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The list is null when there is no view model, no LiveData or no value yet, and
            // setActions receives that null unchanged.
            com.jalretia.iris.fragments.settings.settingslist.SettingsCatagoryBindingsKt.setActions(this.optionRecycler, viewModelActionsGetValue);
        }
    }
}
