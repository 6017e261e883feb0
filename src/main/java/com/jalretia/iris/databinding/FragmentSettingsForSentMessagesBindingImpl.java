/*
 * Keeps the sent-messages settings views and the view model's LiveData values in step in both
 * directions. Outward, a reported change to a watched LiveData or to the view model sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock, and re-reads and applies only the values whose masks match. Inward, five
 * InverseBindingListener instances are attached on a full pass; they copy the switch state and
 * four text fields back into the matching MutableLiveData. Observation slots 0 to 6 each tie one
 * LiveData to one bit, bit 7 stands for the view model itself and bit 8 for a full refresh.
 */
package com.jalretia.iris.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.jalretia.iris.R;
import com.jalretia.iris.fragments.settings.sentmessages.SettingsForSentMessagesViewModel;

public class FragmentSettingsForSentMessagesBindingImpl extends FragmentSettingsForSentMessagesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets null here.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no binding expressions get binding-array slots 10 to 14. Slots 0 to 9
        // hold the views the bind pass writes to.
        sViewsWithIds.put(R.id.selected_account_container, 10);
        sViewsWithIds.put(R.id.separator_line1, 11);
        sViewsWithIds.put(R.id.from_fields_container, 12);
        sViewsWithIds.put(R.id.bottom_lineSeparator2, 13);
        sViewsWithIds.put(R.id.reply_to_fields_container, 14);
    }
    /**
     * Root LinearLayout from binding slot 0. It is kept so its tag can be cleared in the
     * constructor.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * TextInputLayout from slot 6 that has no public handle. executeBindings passes it the same
     * reply-to flag as replyToEmailContainer through setVisibility.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView6;
    // Inverse Binding Event Handlers
    private InverseBindingListener enableReplyToandroidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the switch changes. It copies the checked state into replyToEnabled. The first
        // flag variable holds the view-model null check before it is reused for the LiveData null
        // check.
        @Override
        public void onChange() {
            // Inverse of viewModel.replyToEnabled.get()
            //         is viewModel.replyToEnabled.set((boolean) callbackArg_0)
            boolean callbackArg0 = enableReplyTo.isChecked();
            // viewModel
            SettingsForSentMessagesViewModel viewModel = mViewModel;
            // viewModel.replyToEnabled != null
            boolean viewModelReplyToEnabledJavaLangObjectNull = false;
            // viewModel.replyToEnabled
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelReplyToEnabled = null;

            // viewModel != null
            viewModelReplyToEnabledJavaLangObjectNull = (viewModel) != (null);
            if (viewModelReplyToEnabledJavaLangObjectNull) {

                // viewModel.replyToEnabled
                viewModelReplyToEnabled = viewModel.isReplyToEnabled();

                viewModelReplyToEnabledJavaLangObjectNull = (viewModelReplyToEnabled) != (null);
                // Reached only when both the view model and its replyToEnabled are non-null;
                // otherwise the toggle is not stored anywhere.
                if (viewModelReplyToEnabledJavaLangObjectNull) {

                    // setValue notifies observers, including this binding through slot 3 once
                    // registered. That sets 0x8, and the next pass applies the same value back to
                    // the switch and both containers.
                    viewModelReplyToEnabled.setValue(((boolean) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Runs on text changes in fromEmailField. It reads the text as a String and stores it in
     * fromEmail, and does nothing while the view model or its LiveData is null.
     */
    private InverseBindingListener fromEmailFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.fromEmail.get()
            //         is viewModel.fromEmail.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fromEmailField);
            // viewModel
            SettingsForSentMessagesViewModel viewModel = mViewModel;
            // viewModel.fromEmail != null
            boolean viewModelFromEmailJavaLangObjectNull = false;
            // viewModel.fromEmail
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFromEmail = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // viewModel.fromEmail
                viewModelFromEmail = viewModel.getFromEmail();

                viewModelFromEmailJavaLangObjectNull = (viewModelFromEmail) != (null);
                if (viewModelFromEmailJavaLangObjectNull) {

                    // LiveData.setValue must run on the main thread, which holds because the call
                    // comes from a view callback. The stored value comes back through slot 6 as
                    // bit 0x40.
                    viewModelFromEmail.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Same pattern for fromNameField: the text goes into fromName, which this binding watches
     * through slot 5.
     */
    private InverseBindingListener fromNameFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.fromName.get()
            //         is viewModel.fromName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fromNameField);
            // viewModel
            SettingsForSentMessagesViewModel viewModel = mViewModel;
            // viewModel.fromName != null
            boolean viewModelFromNameJavaLangObjectNull = false;
            // viewModel.fromName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFromName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // viewModel.fromName
                viewModelFromName = viewModel.getFromName();

                viewModelFromNameJavaLangObjectNull = (viewModelFromName) != (null);
                if (viewModelFromNameJavaLangObjectNull) {

                    viewModelFromName.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Same pattern for replyToEmailField: the text goes into replyToEmail, which is watched
     * through slot 2.
     */
    private InverseBindingListener replyToEmailFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.replyToEmail.get()
            //         is viewModel.replyToEmail.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(replyToEmailField);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            SettingsForSentMessagesViewModel viewModel = mViewModel;
            // viewModel.replyToEmail != null
            boolean viewModelReplyToEmailJavaLangObjectNull = false;
            // viewModel.replyToEmail
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelReplyToEmail = null;

            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // viewModel.replyToEmail
                viewModelReplyToEmail = viewModel.getReplyToEmail();

                viewModelReplyToEmailJavaLangObjectNull = (viewModelReplyToEmail) != (null);
                if (viewModelReplyToEmailJavaLangObjectNull) {

                    viewModelReplyToEmail.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Same pattern for replyToNameField: the text goes into replyToName, which is watched through
     * slot 4.
     */
    private InverseBindingListener replyToNameFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.replyToName.get()
            //         is viewModel.replyToName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(replyToNameField);
            // viewModel
            SettingsForSentMessagesViewModel viewModel = mViewModel;
            // viewModel.replyToName != null
            boolean viewModelReplyToNameJavaLangObjectNull = false;
            // viewModel.replyToName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelReplyToName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // viewModel.replyToName
                viewModelReplyToName = viewModel.getReplyToName();

                viewModelReplyToNameJavaLangObjectNull = (viewModelReplyToName) != (null);
                if (viewModelReplyToNameJavaLangObjectNull) {

                    viewModelReplyToName.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };

    /**
     * 15 is the size of the array mapBindings fills, one entry for each binding slot 0 to 14.
     */
    public FragmentSettingsForSentMessagesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsForSentMessagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observation slots, 0 to 6, that onFieldChange handles. Each array
        // index must match the slot mapBindings assigned to that view; for example, slot 5 is the
        // switch and slot 9 is replyToEmailField.
        super(bindingComponent, root, 7
            , (com.jalretia.iris.components.LineSeparator) bindings[13]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[5]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[1]
            , (android.widget.AutoCompleteTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.AutoCompleteTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (android.widget.AutoCompleteTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (com.jalretia.iris.components.LineSeparator) bindings[11]
            );
        // Clears the tags mapBindings used to locate these views, so no binding tags are left on
        // them.
        this.enableReplyTo.setTag(null);
        this.endlessProgress.setTag(null);
        this.fromEmailField.setTag(null);
        this.fromNameField.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (com.google.android.material.textfield.TextInputLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.replyToEmailContainer.setTag(null);
        this.replyToEmailField.setTag(null);
        this.replyToNameField.setTag(null);
        this.selectedAccount.setTag(null);
        // Marks the root view so this binding can later be found from it.
        setRootTag(root);
        // Schedules the first full pass, which also attaches the inverse listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so earlier bits are dropped. Nothing is lost,
                // because 0x100 is part of every mask in executeBindings. It also replaces the
                // all-ones value mDirtyFlags starts with.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the only variable id handled here. Any other id leaves the state unchanged and
        // returns false, telling the caller the variable was not taken.
        if (11 == variableId) {
            setViewModel((com.jalretia.iris.fragments.settings.sentmessages.SettingsForSentMessagesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.jalretia.iris.fragments.settings.sentmessages.SettingsForSentMessagesViewModel ViewModel) {
        // Bit 0x80 is in every mask in executeBindings, so a new view model has all its values
        // re-read and moves each observation slot to its LiveData. notifyPropertyChanged(11) then
        // informs property listeners on this binding.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers equal the ones passed to updateLiveDataRegistration and the bit positions
        // in mDirtyFlags, so slot n sets bit 1 << n; for example, slot 6 sets 0x40. Unknown slots
        // return false and request no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowProgressBar((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelAccounts((androidx.lifecycle.MutableLiveData<java.util.List<com.jalretia.iris.models.objects.ComposeEmailAccountObject>>) object, fieldId);
            case 2 :
                return onChangeViewModelReplyToEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelReplyToEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelReplyToName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelFromName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelFromEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowProgressBar(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowProgressBar, int fieldId) {
        // Only a whole-object change (field id 0) marks the bit. Returning true asks the base
        // class for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAccounts(androidx.lifecycle.MutableLiveData<java.util.List<com.jalretia.iris.models.objects.ComposeEmailAccountObject>> ViewModelAccounts, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReplyToEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelReplyToEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReplyToEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelReplyToEnabled, int fieldId) {
        // Bit 0x8 feeds the 0x188 mask, which drives the switch state and the visibility of both
        // reply-to containers.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReplyToName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelReplyToName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFromName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFromName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFromEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFromEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are snapshotted and cleared under the lock, so a change arriving mid-pass sets
        // fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // read viewModel
        SettingsForSentMessagesViewModel viewModel = mViewModel;
        // read viewModel.selectedAccount
        com.jalretia.iris.models.objects.ComposeEmailAccountObject viewModelSelectedAccount = null;
        // read viewModel.selectedAccount.getDisplayName(false)
        java.lang.String viewModelSelectedAccountGetDisplayNameFalse = null;
        // read viewModel.accounts
        androidx.lifecycle.MutableLiveData<java.util.List<com.jalretia.iris.models.objects.ComposeEmailAccountObject>> viewModelAccounts = null;
        // read viewModel.replyToEnabled.getValue()
        java.lang.Boolean viewModelReplyToEnabledGetValue = null;
        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.replyToEnabled.getValue())
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelReplyToEnabledGet = false;
        // read viewModel.replyToEnabled
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelReplyToEnabled = null;
        // read viewModel.availableEmails
        java.util.ArrayList<com.jalretia.iris.fragments.settings.sentmessages.SettingsForSentMessagesViewModel.FromEmail> viewModelAvailableEmails = null;
        // read viewModel.replyToEmail
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelReplyToEmail = null;
        // read viewModel.fromName
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFromName = null;
        // read viewModel.replyToName
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelReplyToName = null;
        // read viewModel.fromEmail
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFromEmail = null;
        // read viewModel.showProgressBar
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowProgressBar = null;
        // read viewModel.showProgressBar.getValue()
        java.lang.Boolean viewModelShowProgressBarGetValue = null;
        // read viewModel.accounts.getValue()
        java.util.List<com.jalretia.iris.models.objects.ComposeEmailAccountObject> viewModelAccountsGetValue = null;
        // read viewModel.replyToEmail.getValue()
        java.lang.String viewModelReplyToEmailGetValue = null;
        // read viewModel.replyToName.getValue()
        java.lang.String viewModelReplyToNameGetValue = null;
        // read viewModel.fromName.getValue()
        java.lang.String viewModelFromNameGetValue = null;
        // read viewModel.fromEmail.getValue()
        java.lang.String viewModelFromEmailGetValue = null;

        // 0x1ff covers bits 0 to 8. With no bit set, nothing is read, and every apply step below
        // is skipped, since all their masks lie inside it.
        if ((dirtyFlags & 0x1ffL) != 0) {

                // read viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);

            // Each mask is the field's own bit plus 0x180, so a new view model or a full refresh
            // reaches it too.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.showProgressBar
                        viewModelShowProgressBar = viewModel.getShowProgressBar();
                    }
                // Registration runs even with a null view model, passing null. That drops the old
                // observation, so a replaced view model's LiveData no longer marks this binding
                // dirty.
                updateLiveDataRegistration(0, viewModelShowProgressBar);

                // A null LiveData leaves the value null, and setVisibility receives that null
                // below.
                if (viewModelShowProgressBar != null) {
                    // read viewModel.showProgressBar.getValue()
                    viewModelShowProgressBarGetValue = viewModelShowProgressBar.getValue();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.accounts
                        viewModelAccounts = viewModel.getAccounts();
                    }
                updateLiveDataRegistration(1, viewModelAccounts);

                if (viewModelAccounts != null) {
                    // read viewModel.accounts.getValue()
                    viewModelAccountsGetValue = viewModelAccounts.getValue();
                }
            }
            // Worked case: if only replyToEmail changed, the bits are 0x4. 0x4 matches 0x184 and
            // no other mask, so the only view call is setText on replyToEmailField.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.replyToEmail
                        viewModelReplyToEmail = viewModel.getReplyToEmail();
                    }
                updateLiveDataRegistration(2, viewModelReplyToEmail);

                if (viewModelReplyToEmail != null) {
                    // read viewModel.replyToEmail.getValue()
                    viewModelReplyToEmailGetValue = viewModelReplyToEmail.getValue();
                }
            }
            // selectedAccount and availableEmails are plain values with no observation slot. They
            // are re-read only when the view model is replaced or everything is invalidated, so
            // changing them alone does not refresh the views.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.selectedAccount
                        viewModelSelectedAccount = viewModel.getSelectedAccount();
                        // read viewModel.availableEmails
                        viewModelAvailableEmails = viewModel.getAvailableEmails();
                    }

                    // getDisplayName(false) is called only for a non-null account; otherwise the
                    // account text stays null.
                    if (viewModelSelectedAccount != null) {
                        // read viewModel.selectedAccount.getDisplayName(false)
                        viewModelSelectedAccountGetDisplayNameFalse = viewModelSelectedAccount.getDisplayName(false);
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.replyToEnabled
                        viewModelReplyToEnabled = viewModel.isReplyToEnabled();
                    }
                updateLiveDataRegistration(3, viewModelReplyToEnabled);

                if (viewModelReplyToEnabled != null) {
                    // read viewModel.replyToEnabled.getValue()
                    viewModelReplyToEnabledGetValue = viewModelReplyToEnabled.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.replyToEnabled.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelReplyToEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelReplyToEnabledGetValue);
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.replyToName
                        viewModelReplyToName = viewModel.getReplyToName();
                    }
                updateLiveDataRegistration(4, viewModelReplyToName);

                if (viewModelReplyToName != null) {
                    // read viewModel.replyToName.getValue()
                    viewModelReplyToNameGetValue = viewModelReplyToName.getValue();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.fromName
                        viewModelFromName = viewModel.getFromName();
                    }
                updateLiveDataRegistration(5, viewModelFromName);

                if (viewModelFromName != null) {
                    // read viewModel.fromName.getValue()
                    viewModelFromNameGetValue = viewModelFromName.getValue();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.fromEmail
                        viewModelFromEmail = viewModel.getFromEmail();
                    }
                updateLiveDataRegistration(6, viewModelFromEmail);

                if (viewModelFromEmail != null) {
                    // read viewModel.fromEmail.getValue()
                    viewModelFromEmailGetValue = viewModelFromEmail.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // On the first full pass this runs before the listeners below are attached, so the
            // initial checked state is not echoed back through
            // enableReplyToandroidCheckedAttrChanged.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.enableReplyTo, androidxDatabindingViewDataBindingSafeUnboxViewModelReplyToEnabledGet);
            com.jalretia.iris.utils.ViewBindingsKt.setVisibility(this.mboundView6, androidxDatabindingViewDataBindingSafeUnboxViewModelReplyToEnabledGet);
            com.jalretia.iris.utils.ViewBindingsKt.setVisibility(this.replyToEmailContainer, androidxDatabindingViewDataBindingSafeUnboxViewModelReplyToEnabledGet);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Only a full refresh (0x100) attaches the inverse listeners; setViewModel alone does
            // not reattach them. Because they read mViewModel when called, they still follow a
            // replaced view model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.enableReplyTo, null, enableReplyToandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fromEmailField, null, null, null, fromEmailFieldandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fromNameField, null, null, null, fromNameFieldandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.replyToEmailField, null, null, null, replyToEmailFieldandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.replyToNameField, null, null, null, replyToNameFieldandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // This Boolean is not unboxed, so it may reach setVisibility as null.
            com.jalretia.iris.utils.ViewBindingsKt.setVisibility(this.endlessProgress, viewModelShowProgressBarGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // When bit 0x80 or 0x100 is set, this text is applied before setEmails gives
            // fromEmailField its email list below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fromEmailField, viewModelFromEmailGetValue);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // Both email fields receive the same availableEmails list, which may be null when
            // there is no view model.
            com.jalretia.iris.fragments.settings.sentmessages.SettingsForSentMessagesBindingsKt.setEmails(this.fromEmailField, viewModelAvailableEmails);
            com.jalretia.iris.fragments.settings.sentmessages.SettingsForSentMessagesBindingsKt.setEmails(this.replyToEmailField, viewModelAvailableEmails);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectedAccount, viewModelSelectedAccountGetDisplayNameFalse);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fromNameField, viewModelFromNameGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.replyToEmailField, viewModelReplyToEmailGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.replyToNameField, viewModelReplyToNameGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // This runs last, so on a full pass selectedAccount gets its display-name text before
            // its account list is set.
            com.jalretia.iris.fragments.settings.sentmessages.SettingsForSentMessagesBindingsKt.setAccounts(this.selectedAccount, viewModelAccountsGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showProgressBar
        flag 1 (0x2L): viewModel.accounts
        flag 2 (0x4L): viewModel.replyToEmail
        flag 3 (0x8L): viewModel.replyToEnabled
        flag 4 (0x10L): viewModel.replyToName
        flag 5 (0x20L): viewModel.fromName
        flag 6 (0x40L): viewModel.fromEmail
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
