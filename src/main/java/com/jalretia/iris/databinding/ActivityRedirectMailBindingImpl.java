/*
 * Binds the redirect-mail screen to a RedirectViewModel and shows the endless progress indicator
 * only while the model's showProgressBar LiveData holds true. Setting the view model, or a change
 * in that LiveData, sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes
 * and clears the bits under the object's lock. If any of the three bits is set, it re-reads the
 * LiveData, registers it as observed field 0 and applies the visibility. The flags are the only
 * state that the setters, the change callback and the binding pass share.
 */
package com.jalretia.iris.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalretia.iris.R;

public class ActivityRedirectMailBindingImpl extends ActivityRedirectMailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the nine-entry bindings array that mapBindings fills.
        // Slot 0 (the root) and slot 1 (the progress indicator) are not keyed here and are found
        // by their layout tags. Several keys are raw numeric ids rather than R constants.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(2131296715, 3);
        sViewsWithIds.put(R.id.to_email_input_chip, 4);
        sViewsWithIds.put(R.id.separator, 5);
        sViewsWithIds.put(R.id.result_scrollview, 6);
        sViewsWithIds.put(2131297441, 7);
        sViewsWithIds.put(2131297442, 8);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityRedirectMailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityRedirectMailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; only slot 0, the showProgressBar
        // LiveData, is used.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.jalretia.iris.components.LineSeparator) bindings[5]
            , (com.jalretia.iris.components.AutoCompleteInputChips) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // Clears the tags mapBindings relied on to find the root and the progress view; only after
        // that does the root get its own binding tag.
        this.endlessProgress.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first pass runs even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs flag 2; it lies inside the 0x7 mask, so the next pass
                // redoes everything regardless of the other bits.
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
        // Id 11 is the view model; any other id changes nothing and returns false, so the caller
        // knows the variable was not taken.
        if (11 == variableId) {
            setViewModel((com.jalretia.iris.activities.redirect.RedirectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.jalretia.iris.activities.redirect.RedirectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 1 records a new view model; it is set under the same lock executeBindings uses
            // to read and clear the flags.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData that executeBindings registers with
                // updateLiveDataRegistration(0, ...).
                return onChangeViewModelShowProgressBar((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowProgressBar(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowProgressBar, int fieldId) {
        // fieldId 0 means the whole value changed; any other id returns false, so no rebind is
        // requested.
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
            // Reading and zeroing the flags together means a change during this pass sets fresh
            // bits and causes a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelShowProgressBarGetValueJavaLangBooleanFalse = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowProgressBar = null;
        com.jalretia.iris.activities.redirect.RedirectViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.showProgressBar
                    viewModelShowProgressBar = viewModel.getShowProgressBar();
                }
                // Runs even when the LiveData is null, so removing the view model also drops the
                // old observation.
                updateLiveDataRegistration(0, viewModelShowProgressBar);


                if (viewModelShowProgressBar != null) {
                    // read viewModel.showProgressBar.getValue()
                    viewModelShowProgressBarGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowProgressBar.getValue());
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.jalretia.iris.utils.ViewBindingsKt.setVisibility(this.endlessProgress, viewModelShowProgressBarGetValueJavaLangBooleanFalse);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showProgressBar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
