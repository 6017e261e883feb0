/*
 * Binds one mail action to a MenuDescriptionListItem. setAction and setViewmodel store their
 * value, set a dirty bit and request a rebind; executeBindings then writes the action's icon and
 * its title string. Clicks go through one listener created in the constructor with source ID 1,
 * which calls back into _internalCallbackOnClick. That method reads the current action and
 * viewmodel at click time, so the listener is attached only on the invalidate-all pass and is
 * never replaced.
 */
package com.jalretia.iris.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemMailActionBindingImpl extends ItemMailActionBinding implements com.jalretia.iris.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view needs an ID lookup: the only bound view is the root, in slot 0.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.view.View.OnClickListener mCallback2;

    public ItemMailActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array length of 1 covers the single slot, the list item that is also the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemMailActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem) bindings[0]
            );
        this.listItem.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll requests the first pass that attaches it; the 1 is the
        // source ID handed back to _internalCallbackOnClick.
        mCallback2 = new com.jalretia.iris.generated.callback.OnClickListener(this, 1);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 selects action and 12 selects viewmodel, matching the IDs sent to
        // notifyPropertyChanged; other IDs return false.
        if (2 == variableId) {
            setAction((com.jalretia.iris.utils.MailConversationActionsUtils.Action) variable);
        }
        else if (12 == variableId) {
            setViewmodel((com.jalretia.iris.bottomsheet.action.mail.MailActionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAction(@Nullable com.jalretia .iris.utils.MailConversationActionsUtils.Action Action) {
        this.mAction = Action;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable com.jalretia.iris.bottomsheet.action.mail.MailActionsViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x2 is in neither mask in executeBindings, so a viewmodel change alone rebinds
            // no view; the click handler picks up the new viewmodel on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalretia.iris.utils.MailConversationActionsUtils.Action action = mAction;
        com.jalretia.iris.bottomsheet.action.mail.MailActionsViewModel viewmodel = mViewmodel;
        int actionIcon = 0;
        int actionTitle = 0;
        java.lang.String getRootContextGetStringActionTitle = null;

        // Example: after setAction alone the flags are 0x1; 0x1 & 0x5 is nonzero, so icon and
        // title are rebound, while 0x1 & 0x4 is zero, so the listener is not set again.
        if ((dirtyFlags & 0x5L) != 0) {



                if (action != null) {
                    // read action.title
                    actionTitle = action.getTitle();
                    // read action.icon
                    actionIcon = action.getIcon();
                }


                // read root.context
                // read root.context.getString(action.title)
                getRootContextGetStringActionTitle = getRoot().getContext().getString(actionTitle);
        }
        // Only the invalidate-all bit attaches the listener, which happens on the first pass and
        // after any later invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.listItem.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.listItem.setIcon(actionIcon);
            this.listItem.setTitle(getRootContextGetStringActionTitle);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // action
        com.jalretia.iris.utils.MailConversationActionsUtils.Action action = mAction;
        // viewmodel
        com.jalretia.iris.bottomsheet.action.mail.MailActionsViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;



        // A click before any viewmodel is set does nothing; otherwise the current action is passed
        // as it is, even if null.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {



            viewmodel.onActionSelected(action);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): action
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
