/*
 * Declares typed access to the reading options layout under the data binding runtime: a
 * LinearProgressIndicator exposed as endlessProgress and a nullable view model slot. The inflate
 * and bind overloads all end in ViewDataBinding's inflateInternal or bind with this layout's id,
 * and the result is cast to this type. They supply DataBindingUtil's default component unless one
 * is passed. setViewModel is left to a subclass, and getViewModel returns whatever that stored in
 * mViewModel.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.jalretia.iris.R;
import com.jalretia.iris.fragments.settings.readingoption.ReadingOptionsViewModel;

public abstract class FragmentReadingOptionsBinding extends ViewDataBinding {
  @NonNull
  public final LinearProgressIndicator endlessProgress;

  /**
   * Null until setViewModel runs in the subclass; getViewModel returns it with no copy or check.
   */
  @Bindable
  protected ReadingOptionsViewModel mViewModel;

  protected FragmentReadingOptionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearProgressIndicator endlessProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endlessProgress = endlessProgress;
  }

  public abstract void setViewModel(@Nullable ReadingOptionsViewModel viewModel);

  @Nullable
  public ReadingOptionsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentReadingOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReadingOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentReadingOptionsBinding>inflateInternal(inflater, R.layout.fragment_reading_options, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentReadingOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReadingOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to derive layout parameters from.
    return ViewDataBinding.<FragmentReadingOptionsBinding>inflateInternal(inflater, R.layout.fragment_reading_options, null, false, component);
  }

  @NonNull
  public static FragmentReadingOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReadingOptionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_reading_options, whose id is
    // passed so the runtime can choose the matching binding class.
    return (FragmentReadingOptionsBinding)bind(component, view, R.layout.fragment_reading_options);
  }
}
