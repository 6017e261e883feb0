/*
 * Concrete settings-category row binding that tracks changed inputs in a bit mask and applies them
 * to the list item when executeBindings runs. setCategory and setViewModel each store their value,
 * set their own bit and request a rebind. invalidateAll sets the bit that also installs the click
 * listener. Clicks go through mCallback1 into _internalCallbackOnClick, which reads mViewModel and
 * mCategory at click time. A view model set after the last binding pass is therefore still used.
 */
package com.jalretia.iris.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalretia.iris.fragments.settings.SettingsCategory;
import com.jalretia.iris.fragments.settings.SettingsViewModel;
import com.jalretia.iris.generated.callback.OnClickListener;

public class ItemSettingsCategoryListBindingImpl extends ItemSettingsCategoryListBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // listeners
  private final View.OnClickListener mCallback1;

  public ItemSettingsCategoryListBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings gathers one slot, and slot 0 is the root itself, which is the list item.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ItemSettingsCategoryListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem) bindings[0]
        );
    // Clears the tag that mapBindings used to locate this view.
    this.listItem.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickListener(this, 1);
    // Must come after mCallback1 is created, because the pass this schedules attaches that
    // listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only 0x4, yet executeBindings tests 0x5 for the category, so a full invalidation
        // also re-pushes the category.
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
    // Routes variable id 3 to setCategory and 11 to setViewModel, matching the ids each setter
    // reports; any other id returns false so the caller knows nothing was set.
    if (3 == variableId) {
      setCategory((com.jalretia.iris.fragments.settings.SettingsCategory) variable);
    }
    else if (11 == variableId) {
      setViewModel((com.jalretia.iris.fragments.settings.SettingsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCategory(@Nullable SettingsCategory Category) {
    this.mCategory = Category;
    synchronized(this) {
      // Bit 0x1 marks the category; the lock pairs with the read-and-clear in executeBindings so
      // this bit is not lost mid-pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable SettingsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 is never tested in executeBindings because the view model is only read on click;
      // it just keeps hasPendingBindings true until the next pass.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (local field count 0), so no field change is ever handled
    // here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and clear under the lock; a setter running during the pass sets fresh bits and
      // requests another rebind.
      mDirtyFlags = 0;
    }
    com.jalretia.iris.fragments.settings.SettingsCategory category = mCategory;
    com.jalretia.iris.fragments.settings.SettingsViewModel viewModel = mViewModel;

    // Only a full invalidation, as in construction, attaches the listener, so category changes do
    // not reattach it.
    if ((dirtyFlags & 0x4L) != 0) {
      this.listItem.setOnClickListener(mCallback1);
    }
    // Mask 0x5 is category bit 0x1 plus invalidation bit 0x4. For example, after only setCategory
    // the flags are 0x1, and 0x1 & 0x5 is nonzero, so the category is pushed while the listener
    // test (0x1 & 0x4 = 0) is skipped.
    if ((dirtyFlags & 0x5L) != 0) {
      com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItemBindingKt.setSettingsCategory(this.listItem, category);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    com.jalretia.iris.fragments.settings.SettingsViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // category
    com.jalretia.iris.fragments.settings.SettingsCategory category = mCategory;



    // A click before any view model is set does nothing; a null category is still passed through
    // to openSection.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {


      viewModel.openSection(category);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): category
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
