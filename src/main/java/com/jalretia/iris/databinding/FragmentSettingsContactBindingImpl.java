/*
 * Keeps the contact settings views in step with a SettingsContactViewModel in both directions.
 * Five MutableLiveData booleans and one LiveData loading flag flow into switch states and progress
 * visibility, and switch toggles flow back into the view model. mDirtyFlags records which sources
 * changed: onFieldChange sets one bit per observed LiveData, setViewmodel sets 0x80, and
 * invalidateAll sets 0x100. executeBindings snapshots and clears those bits under the lock, then
 * refreshes only the blocks whose masks match. Four switches write back through
 * InverseBindingListeners that set the matching LiveData. The sync switch instead calls
 * syncPrefChanged on the view model through mCallback26.
 */
package com.jalretia.iris.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalretia.iris.R;

public class FragmentSettingsContactBindingImpl extends FragmentSettingsContactBinding implements com.jalretia.iris.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null means this layout includes no other layouts, so mapBindings has none to resolve.
        sIncludes = null;
        // Maps ids of views that carry no binding expression to fixed slots in the bindings array.
        // The constructor later reads slot 8 as settingsContainer and slot 9 as
        // autocompleteContainer.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297543, 8);
        sViewsWithIds.put(R.id.autocomplete_container, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * This is the inner layout in slot 6. Its visibility follows getShowContactsSync, while slot 0
     * holds the root layout.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    // listeners
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback26;
    /**
     * Runs after the switch's checked state changes and copies that state into
     * addNewContactsToEmailedContacts. If either the view model or its LiveData is null, the
     * change is dropped and nothing is stored.
     */
    private androidx.databinding.InverseBindingListener addNewContactToEmailedandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.addNewContactsToEmailedContacts.get()
            //         is viewmodel.addNewContactsToEmailedContacts.set((boolean) callbackArg_0)
            boolean callbackArg_0 = addNewContactToEmailed.isChecked();
            // localize variables for thread safety
            // viewmodel.addNewContactsToEmailedContacts
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelAddNewContactsToEmailedContacts = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.addNewContactsToEmailedContacts != null
            boolean viewmodelAddNewContactsToEmailedContactsJavaLangObjectNull = false;
            // viewmodel
            com.jalretia.iris.fragments.settings.contact.SettingsContactViewModel viewmodel = mViewmodel;

            // The view model is read into a local once, so a concurrent setViewmodel cannot swap
            // it between the null check and the use.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelAddNewContactsToEmailedContacts = viewmodel.getAddNewContactsToEmailedContacts();

                viewmodelAddNewContactsToEmailedContactsJavaLangObjectNull = (viewmodelAddNewContactsToEmailedContacts) != (null);
                if (viewmodelAddNewContactsToEmailedContactsJavaLangObjectNull) {




                    // Setting the LiveData triggers an observed change, which marks 0x10. The
                    // rebind then calls setChecked with the same value, which leaves the switch as
                    // it is.
                    viewmodelAddNewContactsToEmailedContacts.setValue(((boolean) callbackArg_0));
                }
            }
        }
    };
    /**
     * Follows the same write-back pattern as above, for includeAddressesInGal. The resulting
     * LiveData change marks 0x1.
     */
    private androidx.databinding.InverseBindingListener includeAddressesInGalandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.includeAddressesInGal.get()
            //         is viewmodel.includeAddressesInGal.set((boolean) callbackArg_0)
            boolean callbackArg_0 = includeAddressesInGal.isChecked();
            // localize variables for thread safety
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel
            com.jalretia.iris.fragments.settings.contact.SettingsContactViewModel viewmodel = mViewmodel;
            // viewmodel.includeAddressesInGal
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIncludeAddressesInGal = null;
            // viewmodel.includeAddressesInGal != null
            boolean viewmodelIncludeAddressesInGalJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelIncludeAddressesInGal = viewmodel.getIncludeAddressesInGal();

                viewmodelIncludeAddressesInGalJavaLangObjectNull = (viewmodelIncludeAddressesInGal) != (null);
                if (viewmodelIncludeAddressesInGalJavaLangObjectNull) {




                    viewmodelIncludeAddressesInGal.setValue(((boolean) callbackArg_0));
                }
            }
        }
    };
    /**
     * Follows the same write-back pattern, for includeAddressesInSharedContacts. The resulting
     * LiveData change marks 0x4.
     */
    private androidx.databinding.InverseBindingListener includeAddressesInSharedContactsandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.includeAddressesInSharedContacts.get()
            //         is viewmodel.includeAddressesInSharedContacts.set((boolean) callbackArg_0)
            boolean callbackArg_0 = includeAddressesInSharedContacts.isChecked();
            // localize variables for thread safety
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel
            com.jalretia.iris.fragments.settings.contact.SettingsContactViewModel viewmodel = mViewmodel;
            // viewmodel.includeAddressesInSharedContacts
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIncludeAddressesInSharedContacts = null;
            // viewmodel.includeAddressesInSharedContacts != null
            boolean viewmodelIncludeAddressesInSharedContactsJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelIncludeAddressesInSharedContacts = viewmodel.getIncludeAddressesInSharedContacts();

                viewmodelIncludeAddressesInSharedContactsJavaLangObjectNull = (viewmodelIncludeAddressesInSharedContacts) != (null);
                if (viewmodelIncludeAddressesInSharedContactsJavaLangObjectNull) {




                    viewmodelIncludeAddressesInSharedContacts.setValue(((boolean) callbackArg_0));
                }
            }
        }
    };
    /**
     * Follows the same write-back pattern, for initiallySearchGalForContactPicker. The resulting
     * LiveData change marks 0x8.
     */
    private androidx.databinding.InverseBindingListener initiallySearchGalForContactPickerandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.initiallySearchGalForContactPicker.get()
            //         is viewmodel.initiallySearchGalForContactPicker.set((boolean) callbackArg_0)
            boolean callbackArg_0 = initiallySearchGalForContactPicker.isChecked();
            // localize variables for thread safety
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel
            com.jalretia.iris.fragments.settings.contact.SettingsContactViewModel viewmodel = mViewmodel;
            // viewmodel.initiallySearchGalForContactPicker
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelInitiallySearchGalForContactPicker = null;
            // viewmodel.initiallySearchGalForContactPicker != null
            boolean viewmodelInitiallySearchGalForContactPickerJavaLangObjectNull = false;

            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelInitiallySearchGalForContactPicker = viewmodel.getInitiallySearchGalForContactPicker();

                viewmodelInitiallySearchGalForContactPickerJavaLangObjectNull = (viewmodelInitiallySearchGalForContactPicker) != (null);




                if (viewmodelInitiallySearchGalForContactPickerJavaLangObjectNull) {




                    viewmodelInitiallySearchGalForContactPicker.setValue(((boolean) callbackArg_0));
                }
            }
        }
    };

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first bind. The
     * constructor's invalidateAll then replaces this value with 0x100.
     */
    private long mDirtyFlags = -1L;
    public FragmentSettingsContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy and fills an array of 10 slots, 0 to 9, using
        // sViewsWithIds for views that have only an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 sizes the observer table for local field ids 0 to 5, the same ids that
        // updateLiveDataRegistration and onFieldChange use. Slot numbers decide which view becomes
        // which field, so bindings[2] becomes addNewContactToEmailed and bindings[7] becomes
        // contactsSyncSwitch.
        super(bindingComponent, root, 6
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[7]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[1]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[4]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[5]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Clears the tags that the layout used to mark bound views during mapBindings, leaving
        // each view's tag free.
        this.addNewContactToEmailed.setTag(null);
        this.contactsSyncSwitch.setTag(null);
        this.endlessProgress.setTag(null);
        this.includeAddressesInGal.setTag(null);
        this.includeAddressesInSharedContacts.setTag(null);
        this.initiallySearchGalForContactPicker.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root view, so that a later bind lookup from that view finds
        // this instance.
        setRootTag(root);
        // listeners
        mCallback26 = new com.jalretia.iris.generated.callback.OnCheckedChangeListener(this, 1);
        // Queues the first full bind. It must come after mCallback26 exists, because the 0x100
        // pass installs that listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the value becomes exactly 0x100. Every mask in
                // executeBindings includes 0x100; for example 0x100 & 0x181 is nonzero, so the
                // first pass runs every block, including the one that installs the listeners.
                mDirtyFlags = 0x100L;
        }
        // Schedules executeBindings to run later instead of binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 routes to setCurrentUserId and id 12 routes to setViewmodel. Any other id
        // returns false, so the caller can tell that this binding has no such variable.
        if (4 == variableId) {
            setCurrentUserId((java.lang.String) variable);
        }
        else if (12 == variableId) {
            setViewmodel((com.jalretia.iris.fragments.settings.contact.SettingsContactViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value. No dirty bit is set and no rebind is requested, because
     * executeBindings never reads mCurrentUserId.
     */
    public void setCurrentUserId(@Nullable java.lang.String CurrentUserId) {
        this.mCurrentUserId = CurrentUserId;
    }
    public void setViewmodel(@Nullable com.jalretia.iris.fragments.settings.contact.SettingsContactViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x80 is part of every value mask (0x180, 0x181, 0x182, 0x184, 0x188, 0x190, 0x1a0),
            // so a new view model reloads all values and re-registers all LiveData observers. 0x80
            // & 0x100 is 0, so the listeners are not reinstalled; they read mViewmodel when they
            // fire.
            mDirtyFlags |= 0x80L;
        }
        // Id 12 is the same id that setVariable routes here, so observers of this binding's
        // viewmodel property hear about the change.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, and
        // each case casts the object to the type registered in that slot. Returning false for an
        // unknown slot means no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelIncludeAddressesInGal((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelAddressBookSyncEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewmodelIncludeAddressesInSharedContacts((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewmodelInitiallySearchGalForContactPicker((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewmodelAddNewContactsToEmailedContacts((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewmodelDataLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelIncludeAddressesInGal(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIncludeAddressesInGal, int fieldId) {
        // LiveData observers report fieldId 0, so a value change marks 0x1. Returning true makes
        // the base class request a rebind. Each sibling handler below follows the same shape with
        // its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelAddressBookSyncEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelAddressBookSyncEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIncludeAddressesInSharedContacts(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIncludeAddressesInSharedContacts, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelInitiallySearchGalForContactPicker(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelInitiallySearchGalForContactPicker, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelAddNewContactsToEmailedContacts(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelAddNewContactsToEmailedContacts, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * This is the only slot that holds a read-only LiveData, because the loading flag is never
     * written back from the views.
     */
    private boolean onChangeViewmodelDataLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelDataLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock. A change that arrives during the bind sets fresh
        // bits and causes another pass instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals default to null or false. With a null view model, every switch is therefore
        // unchecked and every view that depends on a visibility flag is set to GONE.
        java.lang.Boolean viewmodelIncludeAddressesInGalGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelAddNewContactsToEmailedContacts = null;
        boolean viewmodelShowContactsSync = false;
        com.jalretia.iris.fragments.settings.contact.SettingsContactViewModel viewmodel = mViewmodel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelAddressBookSyncEnabledGet = false;
        java.lang.Boolean viewmodelDataLoadingGet = null;
        boolean viewmodelJavaLangObjectNull = false;
        int viewModelIncludeAddressesGalVisibleViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIncludeAddressesInSharedContacts = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIncludeAddressesInGal = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelInitiallySearchGalForContactPicker = null;
        int viewmodelShowContactsSyncViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelAddressBookSyncEnabled = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelIncludeAddressesInSharedContactsGet = false;
        java.lang.Boolean viewmodelIncludeAddressesInSharedContactsGet = null;
        int viewModelIncludeAddressesPickerVisibleViewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelInitiallySearchGalForContactPickerGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelAddNewContactsToEmailedContactsGet = false;
        boolean viewModelIncludeAddressesGalVisible = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelIncludeAddressesInGalGet = false;
        java.lang.Boolean viewmodelInitiallySearchGalForContactPickerGet = null;
        java.lang.Boolean viewmodelAddressBookSyncEnabledGet = null;
        java.lang.Boolean viewmodelAddNewContactsToEmailedContactsGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelDataLoading = null;
        boolean viewModelIncludeAddressesPickerVisible = false;

        // 0x181 combines this LiveData's bit (0x1), the new view model bit (0x80) and the
        // full-bind bit (0x100). If only includeAddressesInGal changed, dirty is 0x1: this block
        // runs, while blocks such as 0x182 skip because 0x1 & 0x182 is 0.
        if ((dirtyFlags & 0x181L) != 0) {



                // read viewmodel.includeAddressesInGal.get()
                if (viewmodel != null) {
                    viewmodelIncludeAddressesInGal = viewmodel.getIncludeAddressesInGal();
                }
                // Moves the slot-0 observer to the current LiveData, or drops it when that
                // LiveData is null. A replaced LiveData therefore no longer sets 0x1.
                updateLiveDataRegistration(0, viewmodelIncludeAddressesInGal);


                if (viewmodelIncludeAddressesInGal != null) {
                    // read viewmodel.includeAddressesInGal.get()
                    viewmodelIncludeAddressesInGalGet = viewmodelIncludeAddressesInGal.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.includeAddressesInGal.get())
                androidxDatabindingViewDataBindingSafeUnboxViewmodelIncludeAddressesInGalGet = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIncludeAddressesInGalGet);
        }
        // These three values come from plain getters rather than LiveData. They therefore refresh
        // only on a new view model or a full bind (0x180), and a change inside the view model
        // stays hidden until then.
        if ((dirtyFlags & 0x180L) != 0) {



                // read viewmodel != null
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    // read viewmodel.getIncludeAddressesPickerVisible()
                    viewModelIncludeAddressesPickerVisible = viewmodel.getIncludeAddressesPickerVisible();
                    // read viewModel.getIncludeAddressesGalVisible()
                    viewModelIncludeAddressesGalVisible = viewmodel.getIncludeAddressesGalVisible();
                    // read viewmodel.getShowContactsSync()
                    viewmodelShowContactsSync = viewmodel.getShowContactsSync();
                }
            if((dirtyFlags & 0x180L) != 0) {
                if(viewModelIncludeAddressesPickerVisible) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x180L) != 0) {
                if(viewModelIncludeAddressesGalVisible) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x180L) != 0) {
                if(viewmodelShowContactsSync) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read viewModel.getIncludeAddressesPickerVisible() ? View.VISIBLE : View.GONE
                viewModelIncludeAddressesPickerVisibleViewGONEViewVISIBLE = ((viewModelIncludeAddressesPickerVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.getIncludeAddressesGalVisible() ? View.VISIBLE : View.GONE
                viewModelIncludeAddressesGalVisibleViewGONEViewVISIBLE = ((viewModelIncludeAddressesGalVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewmodel.getShowContactsSync() ? View.VISIBLE : View.GONE
                viewmodelShowContactsSyncViewGONEViewVISIBLE = ((viewmodelShowContactsSync) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Same read-and-register steps for addressBookSyncEnabled in slot 1, triggered by bit 0x2,
        // a new view model or a full bind.
        if ((dirtyFlags & 0x182L) != 0) {



                // read viewmodel.addressBookSyncEnabled.get()
                if (viewmodel != null) {
                    viewmodelAddressBookSyncEnabled = viewmodel.getAddressBookSyncEnabled();
                }
                updateLiveDataRegistration(1, viewmodelAddressBookSyncEnabled);


                if (viewmodelAddressBookSyncEnabled != null) {
                    // read viewmodel.addressBookSyncEnabled.get()
                    viewmodelAddressBookSyncEnabledGet = viewmodelAddressBookSyncEnabled.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.addressBookSyncEnabled.get())
                androidxDatabindingViewDataBindingSafeUnboxViewmodelAddressBookSyncEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelAddressBookSyncEnabledGet);
        }
        // Same steps for includeAddressesInSharedContacts in slot 2, triggered by bit 0x4.
        if ((dirtyFlags & 0x184L) != 0) {



                // read viewmodel.includeAddressesInSharedContacts.get()
                if (viewmodel != null) {
                    viewmodelIncludeAddressesInSharedContacts = viewmodel.getIncludeAddressesInSharedContacts();
                }
                updateLiveDataRegistration(2, viewmodelIncludeAddressesInSharedContacts);


                if (viewmodelIncludeAddressesInSharedContacts != null) {
                    // read viewmodel.includeAddressesInSharedContacts.get()
                    viewmodelIncludeAddressesInSharedContactsGet = viewmodelIncludeAddressesInSharedContacts.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.includeAddressesInSharedContacts.get())
                androidxDatabindingViewDataBindingSafeUnboxViewmodelIncludeAddressesInSharedContactsGet = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIncludeAddressesInSharedContactsGet);
        }
        // Same steps for initiallySearchGalForContactPicker in slot 3, triggered by bit 0x8.
        if ((dirtyFlags & 0x188L) != 0) {



                // read viewmodel.initiallySearchGalForContactPicker.get()
                if (viewmodel != null) {
                    viewmodelInitiallySearchGalForContactPicker = viewmodel.getInitiallySearchGalForContactPicker();
                }
                updateLiveDataRegistration(3, viewmodelInitiallySearchGalForContactPicker);


                if (viewmodelInitiallySearchGalForContactPicker != null) {
                    // read viewmodel.initiallySearchGalForContactPicker.get()
                    viewmodelInitiallySearchGalForContactPickerGet = viewmodelInitiallySearchGalForContactPicker.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.initiallySearchGalForContactPicker.get())
                androidxDatabindingViewDataBindingSafeUnboxViewmodelInitiallySearchGalForContactPickerGet = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelInitiallySearchGalForContactPickerGet);
        }
        // Same steps for addNewContactsToEmailedContacts in slot 4, triggered by bit 0x10.
        if ((dirtyFlags & 0x190L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.addNewContactsToEmailedContacts
                    viewmodelAddNewContactsToEmailedContacts = viewmodel.getAddNewContactsToEmailedContacts();
                }
                updateLiveDataRegistration(4, viewmodelAddNewContactsToEmailedContacts);


                if (viewmodelAddNewContactsToEmailedContacts != null) {
                    // read viewmodel.addNewContactsToEmailedContacts.get()
                    viewmodelAddNewContactsToEmailedContactsGet = viewmodelAddNewContactsToEmailedContacts.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.addNewContactsToEmailedContacts.get())
                androidxDatabindingViewDataBindingSafeUnboxViewmodelAddNewContactsToEmailedContactsGet = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelAddNewContactsToEmailedContactsGet);
        }
        // The loading value stays a possibly null Boolean with no safeUnbox;
        // ViewBindingsKt.setVisibility decides how null is shown.
        if ((dirtyFlags & 0x1a0L) != 0) {



                // read viewmodel.dataLoading.getValue()
                if (viewmodel != null) {
                    viewmodelDataLoading = viewmodel.getDataLoading();
                }
                updateLiveDataRegistration(5, viewmodelDataLoading);


                if (viewmodelDataLoading != null) {
                    // read viewmodel.dataLoading.getValue()
                    viewmodelDataLoadingGet = viewmodelDataLoading.getValue();
                }
        }

        if ((dirtyFlags & 0x190L) != 0) {

            // CompoundButtonBindingAdapter.setChecked changes the switch only when the value
            // differs from its current state. This stops the write-back loop: a toggle updates the
            // LiveData, the rebind pushes the same value, and nothing changes.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.addNewContactToEmailed, androidxDatabindingViewDataBindingSafeUnboxViewmodelAddNewContactsToEmailedContactsGet);
        }
        // The listeners are installed only on a full bind. A new view model needs no reinstall,
        // because each listener reads mViewmodel when it runs.
        if ((dirtyFlags & 0x100L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.addNewContactToEmailed, (android.widget.CompoundButton.OnCheckedChangeListener)null, addNewContactToEmailedandroidCheckedAttrChanged);
            // The sync switch has no inverse listener, so toggling it does not set
            // addressBookSyncEnabled here; it reaches syncPrefChanged instead. Its checked state
            // is still driven from addressBookSyncEnabled below.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.contactsSyncSwitch, mCallback26, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.includeAddressesInGal, (android.widget.CompoundButton.OnCheckedChangeListener)null, includeAddressesInGalandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.includeAddressesInSharedContacts, (android.widget.CompoundButton.OnCheckedChangeListener)null, includeAddressesInSharedContactsandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.initiallySearchGalForContactPicker, (android.widget.CompoundButton.OnCheckedChangeListener)null, initiallySearchGalForContactPickerandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.contactsSyncSwitch, androidxDatabindingViewDataBindingSafeUnboxViewmodelAddressBookSyncEnabledGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // endlessProgress follows the view model's loading LiveData, refreshed on bit 0x20.
            com.jalretia.iris.utils.ViewBindingsKt.setVisibility(this.endlessProgress, viewmodelDataLoadingGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // The GAL switch, the picker switch and the sync-section layout are each either
            // VISIBLE or GONE. GONE also frees the layout space they would occupy.
            this.includeAddressesInGal.setVisibility(viewModelIncludeAddressesGalVisibleViewGONEViewVISIBLE);
            this.initiallySearchGalForContactPicker.setVisibility(viewModelIncludeAddressesPickerVisibleViewGONEViewVISIBLE);
            this.mboundView6.setVisibility(viewmodelShowContactsSyncViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.includeAddressesInGal, androidxDatabindingViewDataBindingSafeUnboxViewmodelIncludeAddressesInGalGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.includeAddressesInSharedContacts, androidxDatabindingViewDataBindingSafeUnboxViewmodelIncludeAddressesInSharedContactsGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.initiallySearchGalForContactPicker, androidxDatabindingViewDataBindingSafeUnboxViewmodelInitiallySearchGalForContactPickerGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // viewmodel
        com.jalretia.iris.fragments.settings.contact.SettingsContactViewModel viewmodel = mViewmodel;



        // sourceId is not checked; mCallback26 is the only callback created, with id 1. A toggle
        // made while no view model is set is dropped.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {




            // callbackArg_1 is the switch's new checked state, passed unchanged to the view model.
            viewmodel.syncPrefChanged(callbackArg_1);
        }
    }

    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewmodel.includeAddressesInGal
        flag 1 (0x2L): viewmodel.addressBookSyncEnabled
        flag 2 (0x4L): viewmodel.includeAddressesInSharedContacts
        flag 3 (0x8L): viewmodel.initiallySearchGalForContactPicker
        flag 4 (0x10L): viewmodel.addNewContactsToEmailedContacts
        flag 5 (0x20L): viewmodel.dataLoading
        flag 7 (0x80L): viewmodel
        flag 8 (0x100L): all bindings (invalidateAll)
    flag mapping end*/
}
