/*
 * Declares the data-binding contract for the image picker bottom sheet: four list-item actions, a
 * title text view and a bindable ImagePickerViewModel slot. Every inflate and bind method funnels
 * into ViewDataBinding.inflateInternal or the base bind, using the bottom_sheet_image_picker
 * layout. Because this class is abstract, the object they return is a concrete subclass, and that
 * subclass wires the clicks and visibility. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalretia.iris.R;
import com.jalretia.iris.bottomsheet.imagepicker.ImagePickerViewModel;
import com.jalretia.iris.components.BottomSheetListItem;

public abstract class BottomSheetImagePickerBinding extends ViewDataBinding {
  @NonNull
  public final BottomSheetListItem actionChoosePicture;

  @NonNull
  public final BottomSheetListItem actionOpenCamera;

  @NonNull
  public final BottomSheetListItem actionOpenGallery;

  @NonNull
  public final BottomSheetListItem actionResetPicture;

  @NonNull
  public final TextView titleBottomSheet;

  /**
   * Null until set. Only a subclass's setViewModel assigns it, so that subclass can mark its
   * bindings dirty at the same moment.
   */
  @Bindable
  protected ImagePickerViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observables the subclass tracks. The view
   * references arrive already resolved.
   */
  protected BottomSheetImagePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomSheetListItem actionChoosePicture, BottomSheetListItem actionOpenCamera,
      BottomSheetListItem actionOpenGallery, BottomSheetListItem actionResetPicture,
      TextView titleBottomSheet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionChoosePicture = actionChoosePicture;
    this.actionOpenCamera = actionOpenCamera;
    this.actionOpenGallery = actionOpenGallery;
    this.actionResetPicture = actionResetPicture;
    this.titleBottomSheet = titleBottomSheet;
  }

  /**
   * Abstract because setting the model must also schedule a rebind, not just store the reference.
   */
  public abstract void setViewModel(@Nullable ImagePickerViewModel viewModel);

  @Nullable
  public ImagePickerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BottomSheetImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. Otherwise root only supplies
    // layout params.
    return ViewDataBinding.<BottomSheetImagePickerBinding>inflateInternal(inflater, R.layout.bottom_sheet_image_picker, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return ViewDataBinding.<BottomSheetImagePickerBinding>inflateInternal(inflater, R.layout.bottom_sheet_image_picker, null, false, component);
  }

  @NonNull
  public static BottomSheetImagePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetImagePickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from bottom_sheet_image_picker.
    return (BottomSheetImagePickerBinding)bind(component, view, R.layout.bottom_sheet_image_picker);
  }
}
