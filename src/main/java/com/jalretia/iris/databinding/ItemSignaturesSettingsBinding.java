/*
 * Abstract binding for one account's signature settings row. It exposes a title TextView, two
 * AutoCompleteTextView selectors, a LineSeparator and a bindable ComposeEmailAccountObject. Only
 * the title receives bound data; the selectors and separator are handed to callers as plain view
 * references. Every factory passes the item_signatures_settings layout id to ViewDataBinding and
 * uses the default component unless one is supplied.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalretia.iris.R;
import com.jalretia.iris.components.LineSeparator;
import com.jalretia.iris.models.objects.ComposeEmailAccountObject;

public abstract class ItemSignaturesSettingsBinding extends ViewDataBinding {
  @NonNull
  public final LineSeparator bottomLineSeparator;

  @NonNull
  public final TextView signatureTitle;

  @NonNull
  public final AutoCompleteTextView signaturesNewSelector;

  @NonNull
  public final AutoCompleteTextView signaturesReplySelector;

  /**
   * Changed only through setAccount in the subclass; getAccount returns the last stored value.
   */
  @Bindable
  protected ComposeEmailAccountObject mAccount;

  /**
   * Views arrive in the order separator, title, new-signature selector, reply selector, and a
   * subclass must pass its bindings array entries in that same order.
   */
  protected ItemSignaturesSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LineSeparator bottomLineSeparator, TextView signatureTitle,
      AutoCompleteTextView signaturesNewSelector, AutoCompleteTextView signaturesReplySelector) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLineSeparator = bottomLineSeparator;
    this.signatureTitle = signatureTitle;
    this.signaturesNewSelector = signaturesNewSelector;
    this.signaturesReplySelector = signaturesReplySelector;
  }

  public abstract void setAccount(@Nullable ComposeEmailAccountObject account);

  @Nullable
  public ComposeEmailAccountObject getAccount() {
    return mAccount;
  }

  @NonNull
  public static ItemSignaturesSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component path; the overload taking a component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSignaturesSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is added to root, and the cast relies on the layout
    // mapping to a subclass of this type.
    return ViewDataBinding.<ItemSignaturesSettingsBinding>inflateInternal(inflater, R.layout.item_signatures_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSignaturesSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSignaturesSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached, so the row has no container layout params until the caller adds
    // it.
    return ViewDataBinding.<ItemSignaturesSettingsBinding>inflateInternal(inflater, R.layout.item_signatures_settings, null, false, component);
  }

  @NonNull
  public static ItemSignaturesSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSignaturesSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from item_signatures_settings for this cast to succeed.
    return (ItemSignaturesSettingsBinding)bind(component, view, R.layout.item_signatures_settings);
  }
}
