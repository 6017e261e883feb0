/*
 * Implements the compose-account ordering binding. It maps the inflated views into five slots,
 * observes the view model's visible and hidden account LiveData, and pushes their current lists
 * into the two RecyclerViews through setAccounts. Changes are recorded as bits in mDirtyFlags
 * under a lock. executeBindings snapshots and clears those bits, then rebinds only the lists whose
 * own bits, the view model bit or the full-refresh bit are set. Invalidation, pending checks,
 * lifecycle owner and execution are all forwarded to the included primaryAccount binding.
 */
package com.jalretia.iris.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.jalretia.iris.BR;
import com.jalretia.iris.R;
import com.jalretia.iris.fragments.settings.orderComposeEmailAccount.OrderComposeEmailAccountViewModel;

public class FragmentOrderComposeEmailAccountBindingImpl extends FragmentOrderComposeEmailAccountBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Five binding slots; the included layout sits inside the view at slot 1 and its binding is
    // stored at slot 4, which the constructor reads as primaryAccount.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(1, 
            new String[] {"item_order_compose_email_account_list"},
            new int[] {4},
            new int[] {R.layout.item_order_compose_email_account_list});
    sViewsWithIds = null;
  }
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;

  public FragmentOrderComposeEmailAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills the five-slot array from root: slot 0 the CoordinatorLayout, 1 the
    // LinearLayout, 2 and 3 the two recyclers, 4 the included binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentOrderComposeEmailAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local observable fields, matching onFieldChange: 0 visible accounts, 1 hidden
    // accounts, 2 the included binding.
    super(bindingComponent, root, 3
      , (androidx.recyclerview.widget.RecyclerView) bindings[2]
      , (androidx.recyclerview.widget.RecyclerView) bindings[3]
      , (com.jalretia.iris.databinding.ItemOrderComposeEmailAccountListBinding) bindings[4]
      );
    // Clears the tags left on the mapped views once each is held in a field.
    this.accountRecycler.setTag(null);
    this.hiddenAccountRecycler.setTag(null);
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Registers the included binding so its changes arrive as local field 2.
    setContainedBinding(this.primaryAccount);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full-refresh bit 0x10, which every mask in executeBindings includes, so
        // both lists are rebound on the next pass.
        mDirtyFlags = 0x10L;
    }
    primaryAccount.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (primaryAccount.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only this variable id is handled, the same one notifyPropertyChanged uses in setViewModel;
    // any other id returns false.
    if (11 == variableId) {
      setViewModel((OrderComposeEmailAccountViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable OrderComposeEmailAccountViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x8 is in both list masks, so a new view model re-reads both LiveData objects and
      // re-registers their observers.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    primaryAccount.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelVisibleAccounts((androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.jalretia.iris.models.objects.ComposeEmailAccountObject>>) object, fieldId);
      case 1 :
        return onChangeViewModelHiddenAccounts((androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.jalretia.iris.models.objects.ComposeEmailAccountObject>>) object, fieldId);
      case 2 :
        return onChangePrimaryAccount((com.jalretia.iris.databinding.ItemOrderComposeEmailAccountListBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelVisibleAccounts(androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.jalretia.iris.models.objects.ComposeEmailAccountObject>> ViewModelVisibleAccounts, int fieldId) {
    // Only a whole-object change marks the bit; other field ids return false and leave the flags
    // alone.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelHiddenAccounts(androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.jalretia.iris.models.objects.ComposeEmailAccountObject>> ViewModelHiddenAccounts, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePrimaryAccount(com.jalretia.iris.databinding.ItemOrderComposeEmailAccountListBinding PrimaryAccount, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so a change arriving during this pass sets fresh bits
      // for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.util.ArrayList<com.jalretia.iris.models.objects.ComposeEmailAccountObject> viewModelVisibleAccountsGetValue = null;
    java.util.ArrayList<com.jalretia.iris.models.objects.ComposeEmailAccountObject> viewModelHiddenAccountsGetValue = null;
    androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.jalretia.iris.models.objects.ComposeEmailAccountObject>> viewModelVisibleAccounts = null;
    androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.jalretia.iris.models.objects.ComposeEmailAccountObject>> viewModelHiddenAccounts = null;
    com.jalretia.iris.fragments.settings.orderComposeEmailAccount.OrderComposeEmailAccountViewModel viewModel = mViewModel;

    // 0x1b combines bits 0x1, 0x2, 0x8 and 0x10; 0x19 drops the hidden bit and 0x1a drops the
    // visible bit. If only the hidden LiveData fired, flags are 0x2, 0x2 & 0x19 is 0, and only
    // hiddenAccountRecycler is rebound.
    if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                      // read viewModel.visibleAccounts
                      viewModelVisibleAccounts = viewModel.getVisibleAccounts();
                    }
                    // Swaps the observer at local field 0 to the current LiveData; with no view
                    // model, null is registered and the list passed on stays null.
                    updateLiveDataRegistration(0, viewModelVisibleAccounts);

                    // read viewModel.visibleAccounts.getValue()
                    if (viewModelVisibleAccounts != null) {
                      viewModelVisibleAccountsGetValue = viewModelVisibleAccounts.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                      // read viewModel.hiddenAccounts
                      viewModelHiddenAccounts = viewModel.getHiddenAccounts();
                    }
                    updateLiveDataRegistration(1, viewModelHiddenAccounts);

                    // read viewModel.hiddenAccounts.getValue()
                    if (viewModelHiddenAccounts != null) {
                      viewModelHiddenAccountsGetValue = viewModelHiddenAccounts.getValue();
                    }
            }
    }
    if ((dirtyFlags & 0x19L) != 0) {
        com.jalretia.iris.fragments.settings.orderComposeEmailAccount.OrderComposeEmailAccountBindingsKt.setAccounts(this.accountRecycler, viewModelVisibleAccountsGetValue);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        com.jalretia.iris.fragments.settings.orderComposeEmailAccount.OrderComposeEmailAccountBindingsKt.setAccounts(this.hiddenAccountRecycler, viewModelHiddenAccountsGetValue);
    }
    // Runs on every pass, since bit 0x4 for primaryAccount is in neither list mask and the
    // included binding tracks its own flags.
    executeBindingsOn(primaryAccount);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.visibleAccounts
      flag 1 (0x2L): viewModel.hiddenAccounts
      flag 2 (0x4L): primaryAccount
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
  flag mapping end*/
}
