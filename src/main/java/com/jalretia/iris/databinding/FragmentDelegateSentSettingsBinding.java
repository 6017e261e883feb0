/*
 * Declares the typed view fields and the bindable view model slot for the delegate-sent settings
 * screen, which has a radio group with four options and a linear progress indicator. The view
 * model setter is abstract and left to a subclass. The static inflate and bind methods all funnel
 * into the data binding library's internal inflate or bind with the
 * fragment_delegate_sent_settings layout. The overloads without a component argument pass the
 * library's default binding component, while the deprecated overloads take an explicit one.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.jalretia.iris.R;
import com.jalretia.iris.fragments.settings.delegatesentsettings.DelegateSentSettingsViewModel;

public abstract class FragmentDelegateSentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton bothOption;

  @NonNull
  public final RadioGroup delegateSentMessagesGroup;

  @NonNull
  public final LinearProgressIndicator endlessProgress;

  @NonNull
  public final RadioButton noneOption;

  @NonNull
  public final RadioButton ownerOption;

  @NonNull
  public final RadioButton senderOption;

  /**
   * Read by getViewModel and written by the subclass setter. It stays null until a view model is
   * set.
   */
  @Bindable
  protected DelegateSentSettingsViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields this binding can register
   * listeners on.
   */
  protected FragmentDelegateSentSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton bothOption, RadioGroup delegateSentMessagesGroup,
      LinearProgressIndicator endlessProgress, RadioButton noneOption, RadioButton ownerOption,
      RadioButton senderOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bothOption = bothOption;
    this.delegateSentMessagesGroup = delegateSentMessagesGroup;
    this.endlessProgress = endlessProgress;
    this.noneOption = noneOption;
    this.ownerOption = ownerOption;
    this.senderOption = senderOption;
  }

  public abstract void setViewModel(@Nullable DelegateSentSettingsViewModel viewModel);

  @Nullable
  public DelegateSentSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDelegateSentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDelegateSentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDelegateSentSettingsBinding>inflateInternal(inflater, R.layout.fragment_delegate_sent_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDelegateSentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDelegateSentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDelegateSentSettingsBinding>inflateInternal(inflater, R.layout.fragment_delegate_sent_settings, null, false, component);
  }

  @NonNull
  public static FragmentDelegateSentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDelegateSentSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated against this layout, and casts the library's result
    // back to this type.
    return (FragmentDelegateSentSettingsBinding)bind(component, view, R.layout.fragment_delegate_sent_settings);
  }
}
