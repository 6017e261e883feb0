/*
 * Concrete binding for fragment_settings_out_office that only locates views. sViewsWithIds maps
 * each view id to a slot in the array mapBindings fills, and the constructor hands those slots to
 * the parent in the parent's parameter order. No variables or observable fields are bound, so the
 * dirty-flag methods only set and clear a single bit.
 */
package com.jalretia.iris.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentSettingsOutOfficeBindingImpl extends FragmentSettingsOutOfficeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The numbers here decide where each view lands in the bindings array. For example,
        // auto_reply_message_input is put at 5, and the constructor reads bindings[5] as the first
        // TextInputEditText argument. Changing a number without changing the matching cast below
        // passes the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.jalretia.iris.R.id.progress_dataLoading, 1);
        sViewsWithIds.put(com.jalretia.iris.R.id.send_auto_reply_switch, 2);
        sViewsWithIds.put(com.jalretia.iris.R.id.oof_form_container, 3);
        sViewsWithIds.put(com.jalretia.iris.R.id.auto_reply_message_layout, 4);
        sViewsWithIds.put(com.jalretia.iris.R.id.auto_reply_message_input, 5);
        sViewsWithIds.put(com.jalretia.iris.R.id.external_reply_dropdown, 6);
        sViewsWithIds.put(com.jalretia.iris.R.id.external_auto_reply_layout, 7);
        sViewsWithIds.put(com.jalretia.iris.R.id.external_auto_reply_input, 8);
        sViewsWithIds.put(com.jalretia.iris.R.id.oof_time_period_switch, 9);
        sViewsWithIds.put(com.jalretia.iris.R.id.oof_time_period_container, 10);
        sViewsWithIds.put(com.jalretia.iris.R.id.start_date_container, 11);
        sViewsWithIds.put(com.jalretia.iris.R.id.start_date_time_textView, 12);
        sViewsWithIds.put(com.jalretia.iris.R.id.end_date_container, 13);
        sViewsWithIds.put(com.jalretia.iris.R.id.end_date_time_textView, 14);
        sViewsWithIds.put(com.jalretia.iris.R.id.oof_all_day_checkBox, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentSettingsOutOfficeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: index 0 for the root plus the 15 ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsOutOfficeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots are used, which matches onFieldChange returning false
        // for every change.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.AutoCompleteTextView) bindings[6]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[9]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[1]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and schedules a bind. Since executeBindings writes nothing to the views,
        // this only moves the binding into and then out of the pending state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Nothing is bound, so clearing the flags is the whole pass. hasPendingBindings then
        // returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
