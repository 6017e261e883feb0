/*
 * Implements the calendar-sync data binding for a layout with no bound expressions. The
 * constructor collects the views into slots, records the binding on the root and marks it dirty;
 * executeBindings only clears that mark. mDirtyFlags, guarded by this object's monitor, is the
 * state that invalidateAll, hasPendingBindings and executeBindings share.
 */
package com.jalretia.iris.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jalretia.iris.R;

public class FragmentCalendarSyncBindingImpl extends FragmentCalendarSyncBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the switch's id to slot 1 of the array that mapBindings fills. Slot 0 holds the
        // root, which is why two slots are requested.
        sViewsWithIds.put(R.id.sync_native_calendar_switch, 1);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public FragmentCalendarSyncBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentCalendarSyncBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SwitchMaterial) bindings[1]
            );
        // Slot 0 is the root layout. Clearing its tag removes the marker that mapBindings read,
        // and setRootTag then stores this binding on the root.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the first bit is used. Any nonzero value makes hasPendingBindings report
                // true until executeBindings runs.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
