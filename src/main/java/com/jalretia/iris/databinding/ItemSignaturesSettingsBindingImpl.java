/*
 * Concrete account-signature row binding that writes the account's display name into
 * signatureTitle. The static sViewsWithIds table tells mapBindings which slots receive the three
 * views that have ids but no bound value, while the title fills slot 1 with no table entry.
 * setAccount sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings clears both under the
 * lock and, if either was set, shows getDisplayName(true) for a non-null account or clears the
 * title.
 */
package com.jalretia.iris.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalretia.iris.R;
import com.jalretia.iris.models.objects.ComposeEmailAccountObject;

public class ItemSignaturesSettingsBindingImpl extends ItemSignaturesSettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array: the two selectors to 2 and 3 and the
    // separator to 4, with slot 0 the root and slot 1 the title.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.signatures_new_selector, 2);
    sViewsWithIds.put(R.id.signatures_reply_selector, 3);
    sViewsWithIds.put(R.id.bottom_lineSeparator, 4);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ItemSignaturesSettingsBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: the root, the title and the three views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemSignaturesSettingsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // These casts depend on the slot numbers in sViewsWithIds; changing one without the other
    // hands the wrong view to a field.
    super(bindingComponent, root, 0
        , (com.jalretia.iris.components.LineSeparator) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.AutoCompleteTextView) bindings[2]
        , (android.widget.AutoCompleteTextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Only the root and title tags are cleared; the other three views are located through the id
    // table.
    this.signatureTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 falls inside the 0x3 mask in executeBindings, so a full invalidation re-reads
        // the display name.
        mDirtyFlags = 0x2L;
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
    // Id 1 matches the notifyPropertyChanged(1) call in setAccount; any other id returns false.
    if (1 == variableId) {
      setAccount((com.jalretia.iris.models.objects.ComposeEmailAccountObject) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAccount(@Nullable ComposeEmailAccountObject Account) {
    this.mAccount = Account;
    synchronized(this) {
      // Bit 0x1 marks the account as changed; the lock matches the read-and-clear in
      // executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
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
    com.jalretia.iris.models.objects.ComposeEmailAccountObject account = mAccount;
    java.lang.String accountDisplayTrueAccountDisplayName = null;
    // For example, after setAccount the flags are 0x1, and 0x1 & 0x3 = 0x1, so
    // getDisplayName(true) is called and its result becomes the title; with a null account the
    // title is set to null instead.
    if ((dirtyFlags & 0x3L) != 0) {

      if ((dirtyFlags & 0x3L) != 0) {

          if (account != null) {
            // read account.getDisplayName(true)
            accountDisplayTrueAccountDisplayName = account.getDisplayName(true);
          }
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signatureTitle, accountDisplayTrueAccountDisplayName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): account
      flag 1 (0x2L): null
    flag mapping end*/
}
