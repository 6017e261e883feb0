/*
 * Declares the data-binding base for the settings-action layout: it holds the progress indicator
 * view and the bindable SettingsActionViewModel, leaves setViewModel to a subclass, and offers
 * inflate and bind factories. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads, which take the component as Object and hand it, with the
 * fragment_settings_action layout id, to ViewDataBinding's inflate or bind.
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
import com.jalretia.iris.fragments.settings.settingsaction.SettingsActionViewModel;

public abstract class FragmentSettingsActionBinding extends ViewDataBinding {
  @NonNull
  public final LinearProgressIndicator endlessProgress;

  /**
   * getViewModel reads this field directly; it is written only through a subclass's setViewModel.
   */
  @Bindable
  protected SettingsActionViewModel mViewModel;

  protected FragmentSettingsActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearProgressIndicator endlessProgress) {
    // _localFieldCount goes to the base class as the number of observer slots the subclass will
    // use.
    super(_bindingComponent, _root, _localFieldCount);
    this.endlessProgress = endlessProgress;
  }

  @Nullable
  public SettingsActionViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable SettingsActionViewModel viewModel);

  @NonNull
  public static FragmentSettingsActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentSettingsActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding type mapped to its layout id,
    // cast to this class.
    return ViewDataBinding.<FragmentSettingsActionBinding>inflateInternal(inflater, R.layout.fragment_settings_action, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentSettingsActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false mean the view comes back unattached, as with the one-argument inflate.
    return ViewDataBinding.<FragmentSettingsActionBinding>inflateInternal(inflater, R.layout.fragment_settings_action, null, false, component);
  }

  @NonNull
  public static FragmentSettingsActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentSettingsActionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view against the fragment_settings_action layout id, then casts to
    // this class.
    return (FragmentSettingsActionBinding)bind(component, view, R.layout.fragment_settings_action);
  }
}
