/*
 * Declares the data-binding contract for the mail actions bottom sheet: a LinearProgressIndicator,
 * a RecyclerView of options and a bindable MailActionsViewModel slot named viewmodel. Every
 * inflate overload resolves to ViewDataBinding.inflateInternal with the bottom_sheet_mail_actions
 * layout, and both bind overloads go through the base bind with the same layout id. Because this
 * class is abstract, the object returned is a concrete subclass that implements setViewmodel.
 * Overloads without a component argument use DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.jalretia.iris.R;
import com.jalretia.iris.bottomsheet.action.mail.MailActionsViewModel;

public abstract class BottomSheetMailActionsBinding extends ViewDataBinding {
  @NonNull
  public final LinearProgressIndicator endlessProgress;

  @NonNull
  public final RecyclerView optionsList;

  /**
   * Null until setViewmodel is called; getViewmodel returns it unchanged.
   */
  @Bindable
  protected MailActionsViewModel mViewmodel;

  protected BottomSheetMailActionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearProgressIndicator endlessProgress, RecyclerView optionsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endlessProgress = endlessProgress;
    this.optionsList = optionsList;
  }

  /**
   * Spelled with a lowercase m in viewmodel, unlike setViewModel in the image picker binding, so
   * callers must use this exact name.
   */
  public abstract void setViewmodel(@Nullable MailActionsViewModel viewmodel);

  @Nullable
  public MailActionsViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static BottomSheetMailActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetMailActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout params but the view is not added to it.
    return ViewDataBinding.<BottomSheetMailActionsBinding>inflateInternal(inflater, R.layout.bottom_sheet_mail_actions, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetMailActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetMailActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the inflated root gets no container layout params and stays detached.
    return ViewDataBinding.<BottomSheetMailActionsBinding>inflateInternal(inflater, R.layout.bottom_sheet_mail_actions, null, false, component);
  }

  @NonNull
  public static BottomSheetMailActionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetMailActionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view's tree having been inflated from bottom_sheet_mail_actions.
    // component may be null.
    return (BottomSheetMailActionsBinding)bind(component, view, R.layout.bottom_sheet_mail_actions);
  }
}
