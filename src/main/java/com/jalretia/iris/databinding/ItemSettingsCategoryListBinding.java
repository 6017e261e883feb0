/*
 * Abstract binding for the settings-category list row. It holds the row's single
 * MenuDescriptionListItem view and two bindable inputs: a category and a view model, which a
 * concrete subclass applies to that view. Every static inflate and bind method passes the
 * item_settings_category_list layout id to ViewDataBinding and casts the result to this type. The
 * returned object is therefore whatever subclass the data binding component maps to that layout.
 * Callers supply both inputs through the abstract setters, and the getters return the last stored
 * values.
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
import com.jalretia.iris.fragments.settings.SettingsCategory;
import com.jalretia.iris.fragments.settings.SettingsViewModel;

public abstract class ItemSettingsCategoryListBinding extends ViewDataBinding {
  @NonNull
  public final MenuDescriptionListItem listItem;

  /**
   * The subclass's setter stores this value, and it is read when bindings run and again when the
   * row is clicked.
   */
  @Bindable
  protected SettingsCategory mCategory;

  /**
   * Held only for the click path; the subclass never writes it into a view.
   */
  @Bindable
  protected SettingsViewModel mViewModel;

  protected ItemSettingsCategoryListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MenuDescriptionListItem listItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listItem = listItem;
  }

  public abstract void setCategory(@Nullable SettingsCategory category);

  @Nullable
  public SettingsCategory getCategory() {
    return mCategory;
  }

  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  @Nullable
  public SettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemSettingsCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so this is the normal entry point rather than the
    // deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingsCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is added to root; the cast holds only because this
    // layout id maps to a subclass of this type.
    return ViewDataBinding.<ItemSettingsCategoryListBinding>inflateInternal(inflater, R.layout.item_settings_category_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSettingsCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingsCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the row is neither attached nor given layout params from
    // a container.
    return ViewDataBinding.<ItemSettingsCategoryListBinding>inflateInternal(inflater, R.layout.item_settings_category_list, null, false, component);
  }

  @NonNull
  public static ItemSettingsCategoryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingsCategoryListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from item_settings_category_list for the lookup to produce
    // this type.
    return (ItemSettingsCategoryListBinding)bind(component, view, R.layout.item_settings_category_list);
  }
}
