/*
 * Declares the typed view fields and the view-model property of the create/edit folder bottom
 * sheet layout. The concrete binding is supplied by the data binding library. Every inflate and
 * bind overload without a component argument uses DataBindingUtil's default component. Each
 * overload delegates with this layout's id to ViewDataBinding.inflateInternal or bind, which
 * return the concrete binding. Subclasses must implement setViewModel, and getViewModel returns
 * whatever that setter stored.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.jalretia.iris.R;
import com.jalretia.iris.bottomsheet.folder.createEditFolder.CreateEditFolderViewModel;

public abstract class BottomSheetCreateEditFolderBinding extends ViewDataBinding {
  @NonNull
  public final EditText folderColor;

  @NonNull
  public final TextInputLayout folderColorLayout;

  @NonNull
  public final LinearLayout folderContainer;

  @NonNull
  public final EditText folderName;

  @NonNull
  public final TextInputLayout folderNameLayout;

  @NonNull
  public final EditText folderParent;

  @NonNull
  public final TextInputLayout parentFolderLayout;

  @Bindable
  protected CreateEditFolderViewModel mViewModel;

  protected BottomSheetCreateEditFolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText folderColor, TextInputLayout folderColorLayout,
      LinearLayout folderContainer, EditText folderName, TextInputLayout folderNameLayout,
      EditText folderParent, TextInputLayout parentFolderLayout) {
    // _localFieldCount tells the base class how many observable fields the concrete binding
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.folderColor = folderColor;
    this.folderColorLayout = folderColorLayout;
    this.folderContainer = folderContainer;
    this.folderName = folderName;
    this.folderNameLayout = folderNameLayout;
    this.folderParent = folderParent;
    this.parentFolderLayout = parentFolderLayout;
  }

  /**
   * The implementation is expected to store the value in mViewModel so getViewModel can return it.
   */
  public abstract void setViewModel(@Nullable CreateEditFolderViewModel viewModel);

  @Nullable
  public CreateEditFolderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BottomSheetCreateEditFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetCreateEditFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot values go straight to the inflater; with attachToRoot true, the
    // inflated layout is added to root.
    return ViewDataBinding.<BottomSheetCreateEditFolderBinding>inflateInternal(inflater, R.layout.bottom_sheet_create_edit_folder, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetCreateEditFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetCreateEditFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned binding's root to a view
    // hierarchy.
    return ViewDataBinding.<BottomSheetCreateEditFolderBinding>inflateInternal(inflater, R.layout.bottom_sheet_create_edit_folder, null, false, component);
  }

  public static BottomSheetCreateEditFolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetCreateEditFolderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for a view that has already been
    // inflated; the result is cast down to this type.
    return (BottomSheetCreateEditFolderBinding)bind(component, view, R.layout.bottom_sheet_create_edit_folder);
  }
}
