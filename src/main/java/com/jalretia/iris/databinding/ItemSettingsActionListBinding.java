/*
 * Declares the binding for the R.layout.item_settings_action_list row. Its single view is a
 * MenuDescriptionListItem, and it also holds a bindable SettingsCategoryViewModel and
 * SettingsAction that the implementing class applies. Instances come from the inflate and bind
 * overloads, which reach ViewDataBinding.inflateInternal or bind with this layout id and fall back
 * to the default binding component. The abstract setters leave storage and rebinding to the
 * subclass, and the getters return the stored fields, which are null until set.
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
import com.jalretia.iris.fragments.settings.SettingsAction;
import com.jalretia.iris.fragments.settings.settingslist.SettingsCategoryViewModel;

public abstract class ItemSettingsActionListBinding extends ViewDataBinding {
  @NonNull
  public final MenuDescriptionListItem listItem;

  @Bindable
  protected SettingsCategoryViewModel mViewModel;

  @Bindable
  protected SettingsAction mAction;

  /**
   * listItem is the only view and is stored unchanged; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected ItemSettingsActionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MenuDescriptionListItem listItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listItem = listItem;
  }

  public abstract void setViewModel(@Nullable SettingsCategoryViewModel viewModel);

  @Nullable
  public SettingsCategoryViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The implementing class both renders this action into listItem and passes it to the view model
   * on click.
   */
  public abstract void setAction(@Nullable SettingsAction action);

  @Nullable
  public SettingsAction getAction() {
    return mAction;
  }

  @NonNull
  public static ItemSettingsActionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the overload that takes a component, supplying the default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingsActionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the row is not added to
    // it.
    return ViewDataBinding.<ItemSettingsActionListBinding>inflateInternal(inflater, R.layout.item_settings_action_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSettingsActionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingsActionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the row comes back detached.
    return ViewDataBinding.<ItemSettingsActionListBinding>inflateInternal(inflater, R.layout.item_settings_action_list, null, false, component);
  }

  public static ItemSettingsActionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingsActionListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from this layout.
    return (ItemSettingsActionListBinding)bind(component, view, R.layout.item_settings_action_list);
  }
}
