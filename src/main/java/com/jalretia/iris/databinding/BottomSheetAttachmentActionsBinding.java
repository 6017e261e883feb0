/*
 * Abstract data-binding class for the attachment actions bottom sheet: three
 * MenuDescriptionListItem rows plus a bindable AttachmentActionsViewModel variable. A concrete
 * subclass must implement setViewmodel. getViewmodel returns mViewmodel, which is null until
 * something assigns it. Inflation and binding go through ViewDataBinding, using the default
 * component unless a caller passes one to a deprecated overload.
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
import com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem;
import com.jalretia.iris.fragments.attachmentactions.AttachmentActionsViewModel;

public abstract class BottomSheetAttachmentActionsBinding extends ViewDataBinding {
  @NonNull
  public final MenuDescriptionListItem openFileItem;

  @NonNull
  public final MenuDescriptionListItem saveInFilesItem;

  @NonNull
  public final MenuDescriptionListItem shareFileItem;

  @Bindable
  protected AttachmentActionsViewModel mViewmodel;

  protected BottomSheetAttachmentActionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MenuDescriptionListItem openFileItem,
      MenuDescriptionListItem saveInFilesItem, MenuDescriptionListItem shareFileItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.openFileItem = openFileItem;
    this.saveInFilesItem = saveInFilesItem;
    this.shareFileItem = shareFileItem;
  }

  /**
   * Abstract, so what setting the viewmodel does, including any rebind, lies entirely in the
   * concrete subclass.
   */
  public abstract void setViewmodel(@Nullable AttachmentActionsViewModel viewmodel);

  @Nullable
  public AttachmentActionsViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static BottomSheetAttachmentActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless one has been set, to the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetAttachmentActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetAttachmentActionsBinding>inflateInternal(inflater, R.layout.bottom_sheet_attachment_actions, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetAttachmentActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetAttachmentActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is inflated without container layout parameters and is not
    // attached.
    return ViewDataBinding.<BottomSheetAttachmentActionsBinding>inflateInternal(inflater, R.layout.bottom_sheet_attachment_actions, null, false, component);
  }

  public static BottomSheetAttachmentActionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetAttachmentActionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind produces the binding for this layout on view, and the cast narrows it to this
    // abstract type.
    return (BottomSheetAttachmentActionsBinding)bind(component, view, R.layout.bottom_sheet_attachment_actions);
  }
}
