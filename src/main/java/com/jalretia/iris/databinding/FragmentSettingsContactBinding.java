/*
 * Declares the view binding for the contact settings layout. It exposes the layout's switches,
 * progress indicator and two containers as final fields, and holds two bindable variables: a
 * current user id and a SettingsContactViewModel. The static inflate and bind methods all resolve
 * to ViewDataBinding's inflate or bind for fragment_settings_contact, using the default binding
 * component unless the caller passes one. The setters for the two variables are abstract, so a
 * subclass decides whether setting them schedules a rebind. The getters only return the stored
 * fields.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jalretia.iris.R;
import com.jalretia.iris.fragments.settings.contact.SettingsContactViewModel;

/**
 * Every view field is final and is assigned once in the constructor. The layout must therefore
 * contain each of these views, or construction receives a missing reference.
 */
public abstract class FragmentSettingsContactBinding extends ViewDataBinding {
  @NonNull
  public final SwitchMaterial addNewContactToEmailed;

  @NonNull
  public final LinearLayout autocompleteContainer;

  @NonNull
  public final SwitchMaterial contactsSyncSwitch;

  @NonNull
  public final LinearProgressIndicator endlessProgress;

  @NonNull
  public final SwitchMaterial includeAddressesInGal;

  @NonNull
  public final SwitchMaterial includeAddressesInSharedContacts;

  @NonNull
  public final SwitchMaterial initiallySearchGalForContactPicker;

  @NonNull
  public final LinearLayout settingsContainer;

  /**
   * The field is read through getCurrentUserId. Its abstract setter leaves it to the subclass to
   * decide whether a change triggers any binding work.
   */
  @Bindable
  protected String mCurrentUserId;

  /**
   * The view model supplies the LiveData and flags that the subclass reads when it binds, and that
   * the switches write back into.
   */
  @Bindable
  protected SettingsContactViewModel mViewmodel;

  /**
   * The constructor passes _localFieldCount to ViewDataBinding, which sizes the table of observed
   * fields. It then stores the views that the subclass pulled out of the inflated hierarchy.
   */
  protected FragmentSettingsContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchMaterial addNewContactToEmailed, LinearLayout autocompleteContainer,
      SwitchMaterial contactsSyncSwitch, LinearProgressIndicator endlessProgress,
      SwitchMaterial includeAddressesInGal, SwitchMaterial includeAddressesInSharedContacts,
      SwitchMaterial initiallySearchGalForContactPicker, LinearLayout settingsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNewContactToEmailed = addNewContactToEmailed;
    this.autocompleteContainer = autocompleteContainer;
    this.contactsSyncSwitch = contactsSyncSwitch;
    this.endlessProgress = endlessProgress;
    this.includeAddressesInGal = includeAddressesInGal;
    this.includeAddressesInSharedContacts = includeAddressesInSharedContacts;
    this.initiallySearchGalForContactPicker = initiallySearchGalForContactPicker;
    this.settingsContainer = settingsContainer;
  }

  public abstract void setCurrentUserId(@Nullable String currentUserId);

  @Nullable
  public String getCurrentUserId() {
    return mCurrentUserId;
  }

  public abstract void setViewmodel(@Nullable SettingsContactViewModel viewmodel);

  @Nullable
  public SettingsContactViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * This overload uses the default binding component and then delegates to the four-argument
   * inflate.
   */
  @NonNull
  public static FragmentSettingsContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate path builds this same layout. When
    // attachToRoot is true, the inflated hierarchy is added to root.
    return ViewDataBinding.<FragmentSettingsContactBinding>inflateInternal(inflater, R.layout.fragment_settings_contact, root, attachToRoot, component);
  }

  /**
   * The no-parent variant inflates with no root and without attaching, so the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static FragmentSettingsContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsContactBinding>inflateInternal(inflater, R.layout.fragment_settings_contact, null, false, component);
  }

  /**
   * Binds to an already inflated view of this layout, using the default binding component.
   */
  public static FragmentSettingsContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast works because the bind lookup is keyed by this layout's id.
    return (FragmentSettingsContactBinding)bind(component, view, R.layout.fragment_settings_contact);
  }
}
