/*
 * Gives typed access to the views of the sent-messages settings layout and provides static ways to
 * inflate that layout or attach to it. The constructor stores each view handle once in a public
 * final field. The bound view model sits in mViewModel, which the subclass writes through
 * setViewModel and getViewModel reads back. Each inflate or bind overload without a component
 * fetches DataBindingUtil's default component and delegates to the overload that takes one, which
 * hands this layout's resource id to ViewDataBinding.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalretia.iris.R;
import com.jalretia.iris.components.LineSeparator;
import com.jalretia.iris.fragments.settings.sentmessages.SettingsForSentMessagesViewModel;

public abstract class FragmentSettingsForSentMessagesBinding extends ViewDataBinding {
  @NonNull
  public final LineSeparator bottomLineSeparator2;

  @NonNull
  public final SwitchMaterial enableReplyTo;

  @NonNull
  public final LinearProgressIndicator endlessProgress;

  @NonNull
  public final AutoCompleteTextView fromEmailField;

  @NonNull
  public final LinearLayout fromFieldsContainer;

  @NonNull
  public final TextInputEditText fromNameField;

  @NonNull
  public final TextInputLayout replyToEmailContainer;

  @NonNull
  public final AutoCompleteTextView replyToEmailField;

  @NonNull
  public final LinearLayout replyToFieldsContainer;

  @NonNull
  public final TextInputEditText replyToNameField;

  @NonNull
  public final AutoCompleteTextView selectedAccount;

  @NonNull
  public final LinearLayout selectedAccountContainer;

  @NonNull
  public final LineSeparator separatorLine1;

  @Bindable
  protected SettingsForSentMessagesViewModel mViewModel;

  protected FragmentSettingsForSentMessagesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LineSeparator bottomLineSeparator2, SwitchMaterial enableReplyTo,
      LinearProgressIndicator endlessProgress, AutoCompleteTextView fromEmailField,
      LinearLayout fromFieldsContainer, TextInputEditText fromNameField,
      TextInputLayout replyToEmailContainer, AutoCompleteTextView replyToEmailField,
      LinearLayout replyToFieldsContainer, TextInputEditText replyToNameField,
      AutoCompleteTextView selectedAccount, LinearLayout selectedAccountContainer,
      LineSeparator separatorLine1) {
    // _localFieldCount sizes the base class's table of observed objects.
    // FragmentSettingsForSentMessagesBindingImpl passes 7, one slot for each LiveData it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLineSeparator2 = bottomLineSeparator2;
    this.enableReplyTo = enableReplyTo;
    this.endlessProgress = endlessProgress;
    this.fromEmailField = fromEmailField;
    this.fromFieldsContainer = fromFieldsContainer;
    this.fromNameField = fromNameField;
    this.replyToEmailContainer = replyToEmailContainer;
    this.replyToEmailField = replyToEmailField;
    this.replyToFieldsContainer = replyToFieldsContainer;
    this.replyToNameField = replyToNameField;
    this.selectedAccount = selectedAccount;
    this.selectedAccountContainer = selectedAccountContainer;
    this.separatorLine1 = separatorLine1;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind. A null view model is
   * accepted, and the next bind pass then writes null texts and false flags.
   */
  public abstract void setViewModel(@Nullable SettingsForSentMessagesViewModel viewModel);

  @Nullable
  public SettingsForSentMessagesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSettingsForSentMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's current default component, so a component installed through
    // DataBindingUtil.setDefaultComponent applies here as well.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsForSentMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the settings layout under root. The view is added to root only when attachToRoot is
    // true; otherwise root only supplies layout parameters.
    return ViewDataBinding.<FragmentSettingsForSentMessagesBinding>inflateInternal(inflater, R.layout.fragment_settings_for_sent_messages, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsForSentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component delegation as above, but without a parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsForSentMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root view comes back detached, and its layout
    // parameters are not resolved against any container.
    return ViewDataBinding.<FragmentSettingsForSentMessagesBinding>inflateInternal(inflater, R.layout.fragment_settings_for_sent_messages, null, false, component);
  }

  public static FragmentSettingsForSentMessagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsForSentMessagesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches a binding to a view already inflated from the settings layout. The cast relies on
    // the view coming from that layout resource.
    return (FragmentSettingsForSentMessagesBinding)bind(component, view, R.layout.fragment_settings_for_sent_messages);
  }
}
