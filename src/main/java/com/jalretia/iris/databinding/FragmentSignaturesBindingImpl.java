/*
 * Binds a SignaturesViewModel to the fragment_signatures views. Four LiveData fields (loading
 * state, accounts, radio placement option, placeholder flag) are observed under local slots 0 to
 * 3, and one plain list is read without observation. Each change only sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits under the lock and
 * refreshes just the views whose mask matches. The radio group works both ways: the view model's
 * option checks a button, and the user's choice is written back into the same LiveData by an
 * inverse listener installed on a full bind.
 */
package com.jalretia.iris.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.jalretia.iris.BR;
import com.jalretia.iris.R;
import com.jalretia.iris.fragments.settings.signatures.SignaturesViewModel;

public class FragmentSignaturesBindingImpl extends FragmentSignaturesBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are no included layouts, so mapBindings only walks this layout's own views.
    sIncludes = null;
    // Views that carry an id but no binding expression get fixed slots here, so mapBindings places
    // the two RadioButtons at bindings[9] and bindings[10] for the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.radio_below_included_msg, 9);
    sViewsWithIds.put(R.id.radio_above_included_msg, 10);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final LinearLayout mboundView7;

  @NonNull
  private final RadioGroup mboundView8;
  // listeners
  private InverseBindingListener mboundView8androidCheckedButtonAttrChanged = new InverseBindingListener() {
    // Runs on each change of the group's checked button and reads mViewModel once into a local, so
    // the same model is used for both null checks even if setViewModel runs meanwhile.
    @Override
    public void onChange() {
      // Writes the checked radio button back to viewModel.signaturePlacementCheckedOption
      int callbackArg_0 = mboundView8.getCheckedRadioButtonId();
      // localize variables for thread safety
      SignaturesViewModel viewModel = mViewModel;
      // The same flag is reused for both null checks; if either the model or its LiveData is null,
      // the user's choice is dropped without error.
      boolean viewModelJavaLangObjectNull = false;
      androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSignaturePlacementCheckedOption = null;
      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        viewModelSignaturePlacementCheckedOption = viewModel.getSignaturePlacementCheckedOption();

        viewModelJavaLangObjectNull = (viewModelSignaturePlacementCheckedOption) != (null);
        if (viewModelJavaLangObjectNull) {
          // An empty selection arrives here as -1, the id RadioGroup reports when no button is
          // checked; setValue must run on the main thread, where this view callback fires.
          viewModelSignaturePlacementCheckedOption.setValue(((int) (callbackArg_0)));
        }
      }
    }
  };

  public FragmentSignaturesBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is the number of view slots, indices 0 to 10, that the private constructor reads from the
    // bindings array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentSignaturesBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 4 reserves observer slots 0 to 3, which updateLiveDataRegistration and onFieldChange
    // use; the array indices pick each view, e.g. bindings[1] is the progress bar and bindings[6]
    // the settings RecyclerView.
    super(bindingComponent, root, 4
        , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[1]
        , (android.widget.RadioButton) bindings[10]
        , (android.widget.RadioButton) bindings[9]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[5]
        , (com.jalretia.iris.components.RecyclerViewEmptySupport) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        );
    this.endlessProgress.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView7 = (android.widget.LinearLayout) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.RadioGroup) bindings[8];
    this.mboundView8.setTag(null);
    this.signatureListPlaceholder.setTag(null);
    this.signatureUseContent.setTag(null);
    this.signaturesList.setTag(null);
    this.signaturesListContent.setTag(null);
    this.signaturesSettingsList.setTag(null);
    // Stores this binding on root so that later bind calls and DataBindingUtil can find it again
    // for the same view.
    setRootTag(root);
    // Schedules the first full bind; until it runs, the views show only what the layout XML set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 alone is enough for a full refresh: every mask tested in executeBindings (0x3f,
        // 0x31, 0x32, 0x30, 0x34, 0x38, 0x20) includes it, and it is the only bit that reinstalls
        // the radio listener. Assigning instead of OR-ing drops any pending bits, which this
        // refresh covers anyway.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including one from a LiveData change that has not been bound yet, counts as
      // pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 11 is the variable id that this class also reports in notifyPropertyChanged for the view
    // model; any other id returns false so the caller knows the variable was not taken, and the
    // value is cast without a type check.
    if (11 == variableId) {
      setViewModel((com.jalretia.iris.fragments.settings.signatures.SignaturesViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.jalretia.iris.fragments.settings.signatures.SignaturesViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x10 is in every view-model mask (0x31, 0x32, 0x30, 0x34, 0x38), so a new model
      // re-reads all fields and moves each LiveData observation to it, while the radio listener is
      // not reinstalled because 0x20 stays clear.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(11);
    // This only schedules executeBindings; the views are not updated during this call.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, so the
    // slot numbers here and there must stay in step.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelDataLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelAccounts((androidx.lifecycle.MutableLiveData<java.util.List<com.jalretia.iris.models.objects.ComposeEmailAccountObject>>) object, fieldId);
      case 2 :
        return onChangeViewModelSignaturePlacementCheckedOption((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 3 :
        return onChangeViewModelShowSignaturesPlaceholder((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelDataLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelDataLoading, int fieldId) {
    // A LiveData change is reported with BR._all, and only then is bit 0x1 set; returning true
    // makes the base class request a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelAccounts(androidx.lifecycle.MutableLiveData<java.util.List<com.jalretia.iris.models.objects.ComposeEmailAccountObject>> ViewModelAccounts, int fieldId) {
    // Same pattern for accounts with bit 0x2; together with 0x10 and 0x20 it forms mask 0x32.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSignaturePlacementCheckedOption(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSignaturePlacementCheckedOption, int fieldId) {
    // Same pattern for the placement option with bit 0x4, tested through mask 0x34.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelShowSignaturesPlaceholder(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowSignaturesPlaceholder, int fieldId) {
    // Same pattern for the placeholder flag with bit 0x8, tested through mask 0x38.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and cleared under the lock, so a change that arrives while views are being
    // updated sets a fresh bit and causes another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Locals keep their defaults (null, 0, false) for any field whose branch does not run; only
    // branches with the same mask push them to views.
    java.util.List<com.jalretia.iris.models.objects.ComposeEmailAccountObject> viewModelAccountsValue = null;
    com.jalretia.iris.fragments.settings.signatures.SignaturesViewModel viewModel = mViewModel;
    java.lang.Boolean viewModelDataLoadingValue = null;
    java.util.List<com.jalretia.iris.models.realm.Signature> viewModelSignaturesList = null;
    int androidxDatabindingViewDataBindingSafeUnboxViewModelSignaturePlacementCheckedOption = 0;
    java.lang.Boolean viewModelShowSignaturesPlaceholderValue = null;
    boolean viewModelShowSignaturesPlaceholderNot = false;

    // Skips all reads when none of the six flags (0x3f) is set.
    if ((dirtyFlags & 0x3fL) != 0) {

        // read viewModel.dataLoading
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDataLoading = null;
        // read viewModel.accounts
        androidx.lifecycle.MutableLiveData<java.util.List<com.jalretia.iris.models.objects.ComposeEmailAccountObject>> viewModelAccounts = null;
        // read viewModel.signaturePlacementCheckedOption
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSignaturePlacementCheckedOption = null;
        // read viewModel.showSignaturesPlaceholder
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowSignaturesPlaceholder = null;

        // Example: a loading change sets 0x1, and 0x1 & 0x31 is non-zero while 0x32, 0x30, 0x34
        // and 0x38 give zero, so only dataLoading is read and only the progress bar is updated.
        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.dataLoading
                    viewModelDataLoading = viewModel.getDataLoading();
                }
                // Called even when the model is null: a null LiveData drops the observer left on
                // the previous model's field, and a non-null one is observed under slot 0.
                updateLiveDataRegistration(0, viewModelDataLoading);


                if (viewModelDataLoading != null) {
                    // read viewModel.dataLoading.getValue()
                    viewModelDataLoadingValue = viewModelDataLoading.getValue();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.accounts
                    viewModelAccounts = viewModel.getAccounts();
                }
                updateLiveDataRegistration(1, viewModelAccounts);


                if (viewModelAccounts != null) {
                    // read viewModel.accounts.getValue()
                    viewModelAccountsValue = viewModelAccounts.getValue();
                }
        }
        // signaturesList is a plain list and is not observed; this binding re-reads it only when
        // the model is replaced or everything is invalidated.
        if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.signaturesList
                    viewModelSignaturesList = viewModel.getSignaturesList();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {
                java.lang.Integer viewModelSignaturePlacementCheckedOptionValue = null;

                if (viewModel != null) {
                    // read viewModel.signaturePlacementCheckedOption
                    viewModelSignaturePlacementCheckedOption = viewModel.getSignaturePlacementCheckedOption();
                }
                updateLiveDataRegistration(2, viewModelSignaturePlacementCheckedOption);


                // A null LiveData or null value leaves this Integer null, which safeUnbox below
                // turns into 0 before a button is checked.
                if (viewModelSignaturePlacementCheckedOption != null) {
                    // read viewModel.signaturePlacementCheckedOption.getValue()
                    viewModelSignaturePlacementCheckedOptionValue = viewModelSignaturePlacementCheckedOption.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.signaturePlacementCheckedOption.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelSignaturePlacementCheckedOption = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSignaturePlacementCheckedOptionValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showSignaturesPlaceholder
                    viewModelShowSignaturesPlaceholder = viewModel.getShowSignaturesPlaceholder();
                }
                updateLiveDataRegistration(3, viewModelShowSignaturesPlaceholder);


                // A null flag is passed as null to the placeholder view, while the negation below
                // goes through safeUnbox, so null becomes false and its negation true for the
                // content views.
                if (viewModelShowSignaturesPlaceholder != null) {
                    // read viewModel.showSignaturesPlaceholder.getValue()
                    viewModelShowSignaturesPlaceholderValue = viewModelShowSignaturesPlaceholder.getValue();
                }


                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showSignaturesPlaceholder.getValue())
                viewModelShowSignaturesPlaceholderNot = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowSignaturesPlaceholderValue);
        }
    }
    if ((dirtyFlags & 0x31L) != 0) {

            // Runs for a loading change, a new model or a full invalidate; the value may be null
            // when no model or no value is present.
            com.jalretia.iris.utils.ViewBindingsKt.setVisibility(this.endlessProgress, viewModelDataLoadingValue);
    }
    if ((dirtyFlags & 0x38L) != 0) {

            // The placeholder gets the flag itself and the three content views get its negation,
            // so a true flag shows the placeholder side and a false flag shows the content side.
            com.jalretia.iris.utils.ViewBindingsKt.setVisibility(this.mboundView7, viewModelShowSignaturesPlaceholderNot);
            com.jalretia.iris.utils.ViewBindingsKt.setVisibility(this.signatureListPlaceholder, viewModelShowSignaturesPlaceholderValue);
            com.jalretia.iris.utils.ViewBindingsKt.setVisibility(this.signatureUseContent, viewModelShowSignaturesPlaceholderNot);
            com.jalretia.iris.utils.ViewBindingsKt.setVisibility(this.signaturesListContent, viewModelShowSignaturesPlaceholderNot);
    }
    if ((dirtyFlags & 0x34L) != 0) {

            // The adapter checks a button only when the id differs from the current one, so
            // writing the value that the inverse listener just stored does not loop back.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.mboundView8, androidxDatabindingViewDataBindingSafeUnboxViewModelSignaturePlacementCheckedOption);
    }
    if ((dirtyFlags & 0x20L) != 0) {

        // Installed only under bit 0x20, that is on construction or invalidateAll; no plain
        // OnCheckedChangeListener is passed, only the inverse listener that writes back to the
        // model.
        androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.mboundView8, null, mboundView8androidCheckedButtonAttrChanged);
    }
    if ((dirtyFlags & 0x30L) != 0) {

        // Driven only by 0x10 and 0x20, since the list has no observer bit of its own.
        com.jalretia.iris.fragments.settings.signatures.SignaturesListBindingsKt.setSignatures(this.signaturesList, viewModelSignaturesList);
    }
    if ((dirtyFlags & 0x32L) != 0) {

        // The accounts value comes from LiveData slot 1 and may be null when no model or no value
        // is present.
        com.jalretia.iris.fragments.settings.signatures.SignaturesListBindingsKt.setEditSignatureAdapter(this.signaturesSettingsList, viewModelAccountsValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.dataLoading
      flag 1 (0x2L): viewModel.accounts
      flag 2 (0x4L): viewModel.signaturePlacementCheckedOption
      flag 3 (0x8L): viewModel.showSignaturesPlaceholder
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
    flag mapping end*/
}
