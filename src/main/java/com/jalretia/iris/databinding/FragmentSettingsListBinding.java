/*
 * Gives typed access to the settings list layout and provides static ways to inflate that layout
 * or attach to it. The constructor stores the single view handle, optionRecycler, once. The view
 * model lives in mViewModel; a subclass writes it through setViewModel and getViewModel reads it
 * back. Overloads without a component use DataBindingUtil's default component and delegate to the
 * ones that take it.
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

import com.jalretia.iris.R;
import com.jalretia.iris.fragments.settings.settingslist.SettingsCategoryViewModel;

public abstract class FragmentSettingsListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView optionRecycler;

  @Bindable
  protected SettingsCategoryViewModel mViewModel;

  protected FragmentSettingsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView optionRecycler) {
    // _localFieldCount is handed to ViewDataBinding to size its table of observed objects.
    super(_bindingComponent, _root, _localFieldCount);
    this.optionRecycler = optionRecycler;
  }

  public abstract void setViewModel(@Nullable SettingsCategoryViewModel viewModel);

  @Nullable
  public SettingsCategoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSettingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the settings list layout, adding it to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentSettingsListBinding>inflateInternal(inflater, R.layout.fragment_settings_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view comes back detached.
    return ViewDataBinding.<FragmentSettingsListBinding>inflateInternal(inflater, R.layout.fragment_settings_list, null, false, component);
  }

  public static FragmentSettingsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from the settings list layout.
    return (FragmentSettingsListBinding)bind(component, view, R.layout.fragment_settings_list);
  }
}
