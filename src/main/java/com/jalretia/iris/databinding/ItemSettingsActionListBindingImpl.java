/*
 * Implements the settings-action row binding, in which the one bound view is also the click
 * target. Bits 0x1 (action), 0x2 (view model) and 0x4 (first full bind) in mDirtyFlags record what
 * changed. executeBindings attaches the click listener on the first pass, and pushes the action
 * into listItem whenever the action bit or the first-bind bit is set. A click reaches
 * _internalCallbackOnClick, which forwards the current action to the view model's onActionClicked.
 */
package com.jalretia.iris.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemSettingsActionListBindingImpl extends ItemSettingsActionListBinding implements com.jalretia.iris.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no extra ids and no included layouts, so mapBindings needs only one slot,
        // holding listItem as the root.
        sViewsWithIds = null;
    }
    // listeners
    private final View.OnClickListener mCallback9;

    public ItemSettingsActionListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemSettingsActionListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem) bindings[0]
            );
        this.listItem.setTag(null);
        this.setRootTag(root);
        // listeners
        mCallback9 = new com.jalretia.iris.generated.callback.OnClickListener(this, 1);
        // Overwrites the all-ones initial flags with 0x4, which passes both tests in
        // executeBindings.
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
        // Ids 2 and 11 match the setters' notifyPropertyChanged calls; any other id returns false
        // and changes nothing.
        if (2 == variableId) {
            setAction((com.jalretia.iris.fragments.settings.SettingsAction) variable);
        }
        else if (11 == variableId) {
            setViewModel((com.jalretia.iris.fragments.settings.settingslist.SettingsCategoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAction(@Nullable com.jalretia.iris.fragments.settings.SettingsAction Action) {
        this.mAction = Action;
        synchronized(this) {
            // Example: from 0, this makes the flags 0x1, which passes 0x5 but not 0x4, so
            // setSettingsAction reruns and the listener is left alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.jalretia.iris.fragments.settings.settingslist.SettingsCategoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in neither mask, so a new view model changes nothing on screen and is
            // used at the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields were registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy-and-clear under the lock keeps bits set by concurrent setters for a later pass.
            mDirtyFlags = 0;
        }
        com.jalretia.iris.fragments.settings.SettingsAction action = mAction;
        com.jalretia.iris.fragments.settings.settingslist.SettingsCategoryViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x4L) != 0) {

            // Attached once, because the listener reads the action and view model live when
            // clicked, so later changes need no reattachment.
            this.listItem.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs after the listener is set; a null action is passed to setSettingsAction
            // unchanged.
            com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItemBindingKt.setSettingsAction(this.listItem, action);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // action
        com.jalretia.iris.fragments.settings.SettingsAction action = mAction;
        // viewModel
        com.jalretia.iris.fragments.settings.settingslist.SettingsCategoryViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onActionClicked(action)



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model the click is dropped; otherwise the current action, possibly null, is
        // forwarded.
        if (viewModelJavaLangObjectNull) {


            viewModel.onActionClicked(action);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): action
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
