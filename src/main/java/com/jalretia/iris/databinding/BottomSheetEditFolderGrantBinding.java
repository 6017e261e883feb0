/*
 * Declares the views and factory methods for the folder-grant actions bottom sheet: four
 * BottomSheetListItem fields plus a bindable FolderGrantActionsViewModel. Every inflate and bind
 * overload resolves to R.layout.bottom_sheet_edit_folder_grant, and a subclass must supply
 * setViewmodel.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalretia.iris.R;
import com.jalretia.iris.bottomsheet.folder.folderGrantActions.FolderGrantActionsViewModel;
import com.jalretia.iris.components.BottomSheetListItem;

public abstract class BottomSheetEditFolderGrantBinding extends ViewDataBinding {
  @NonNull
  public final BottomSheetListItem folderGrantEdit;

  @NonNull
  public final BottomSheetListItem folderGrantResend;

  @NonNull
  public final BottomSheetListItem folderGrantRevoke;

  @NonNull
  public final BottomSheetListItem header;

  /**
   * Stays null until a subclass assigns it; getViewmodel returns it as stored.
   */
  @Bindable
  protected FolderGrantActionsViewModel mViewmodel;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed slots, and the four views
   * are stored exactly as passed.
   */
  protected BottomSheetEditFolderGrantBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BottomSheetListItem folderGrantEdit, BottomSheetListItem folderGrantResend,
      BottomSheetListItem folderGrantRevoke, BottomSheetListItem header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.folderGrantEdit = folderGrantEdit;
    this.folderGrantResend = folderGrantResend;
    this.folderGrantRevoke = folderGrantRevoke;
    this.header = header;
  }

  public abstract void setViewmodel(@Nullable FolderGrantActionsViewModel viewmodel);

  @Nullable
  public FolderGrantActionsViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * The overloads without a component use DataBindingUtil's default component; those that take one
   * explicitly are deprecated.
   */
  @NonNull
  public static BottomSheetEditFolderGrantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetEditFolderGrantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetEditFolderGrantBinding>inflateInternal(inflater, R.layout.bottom_sheet_edit_folder_grant, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetEditFolderGrantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetEditFolderGrantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the root view.
    return ViewDataBinding.<BottomSheetEditFolderGrantBinding>inflateInternal(inflater, R.layout.bottom_sheet_edit_folder_grant, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout; the cast assumes the view really came from it.
   */
  @NonNull
  public static BottomSheetEditFolderGrantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetEditFolderGrantBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomSheetEditFolderGrantBinding)bind(component, view, R.layout.bottom_sheet_edit_folder_grant);
  }
}
