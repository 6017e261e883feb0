/*
 * Holds the widget references and entry points for the fragment_settings_out_office layout. Every
 * field is a non-null view handed in by a subclass constructor. The static inflate and bind
 * methods create a binding for that layout through the data binding library, or attach one to
 * views that already exist. The overloads without a component fetch DataBindingUtil's default
 * component and delegate to the deprecated overloads, which pass it on to inflateInternal or bind.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalretia.iris.R;

public abstract class FragmentSettingsOutOfficeBinding extends ViewDataBinding {
  /**
   * Each widget field is final and assigned once in the constructor from the view the subclass
   * looked up, so callers can use it without null checks.
   */
  @NonNull
  public final TextInputEditText autoReplyMessageInput;

  @NonNull
  public final TextInputLayout autoReplyMessageLayout;

  @NonNull
  public final LinearLayout endDateContainer;

  @NonNull
  public final TextView endDateTimeTextView;

  @NonNull
  public final TextInputEditText externalAutoReplyInput;

  @NonNull
  public final TextInputLayout externalAutoReplyLayout;

  @NonNull
  public final AutoCompleteTextView externalReplyDropdown;

  @NonNull
  public final CheckBox oofAllDayCheckBox;

  @NonNull
  public final LinearLayout oofFormContainer;

  @NonNull
  public final CardView oofTimePeriodContainer;

  @NonNull
  public final SwitchMaterial oofTimePeriodSwitch;

  @NonNull
  public final LinearProgressIndicator progressDataLoading;

  @NonNull
  public final SwitchMaterial sendAutoReplySwitch;

  @NonNull
  public final LinearLayout startDateContainer;

  @NonNull
  public final TextView startDateTimeTextView;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass may register.
   * The widget parameters are stored unchanged, so a subclass must pass them in exactly this
   * order.
   */
  protected FragmentSettingsOutOfficeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText autoReplyMessageInput,
      TextInputLayout autoReplyMessageLayout, LinearLayout endDateContainer, TextView endDateTimeTextView,
      TextInputEditText externalAutoReplyInput, TextInputLayout externalAutoReplyLayout,
      AutoCompleteTextView externalReplyDropdown, CheckBox oofAllDayCheckBox,
      LinearLayout oofFormContainer, CardView oofTimePeriodContainer, SwitchMaterial oofTimePeriodSwitch,
      LinearProgressIndicator progressDataLoading, SwitchMaterial sendAutoReplySwitch,
      LinearLayout startDateContainer, TextView startDateTimeTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoReplyMessageInput = autoReplyMessageInput;
    this.autoReplyMessageLayout = autoReplyMessageLayout;
    this.endDateContainer = endDateContainer;
    this.endDateTimeTextView = endDateTimeTextView;
    this.externalAutoReplyInput = externalAutoReplyInput;
    this.externalAutoReplyLayout = externalAutoReplyLayout;
    this.externalReplyDropdown = externalReplyDropdown;
    this.oofAllDayCheckBox = oofAllDayCheckBox;
    this.oofFormContainer = oofFormContainer;
    this.oofTimePeriodContainer = oofTimePeriodContainer;
    this.oofTimePeriodSwitch = oofTimePeriodSwitch;
    this.progressDataLoading = progressDataLoading;
    this.sendAutoReplySwitch = sendAutoReplySwitch;
    this.startDateContainer = startDateContainer;
    this.startDateTimeTextView = startDateTimeTextView;
  }

  @NonNull
  public static FragmentSettingsOutOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil's default component. attachToParent decides whether the inflated root
    // is added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsOutOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_settings_out_office and returns the binding the
    // library creates for that layout id, typed as this class.
    return ViewDataBinding.<FragmentSettingsOutOfficeBinding>inflateInternal(inflater, R.layout.fragment_settings_out_office, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentSettingsOutOfficeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() in a view
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsOutOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false means no layout parameters come from a container.
    return ViewDataBinding.<FragmentSettingsOutOfficeBinding>inflateInternal(inflater, R.layout.fragment_settings_out_office, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_settings_out_office instead of inflating a new
   * one.
   */
  public static FragmentSettingsOutOfficeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsOutOfficeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding returned for this layout id being a
    // FragmentSettingsOutOfficeBinding.
    return (FragmentSettingsOutOfficeBinding)bind(component, view, R.layout.fragment_settings_out_office);
  }
}
