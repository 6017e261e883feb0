/*
 * Gives typed access to the dialog_event_custom_reminder layout: a ConstraintLayout root, two
 * RadioGroup views, six RadioButton views, and a TextInputLayout with a TextInputEditText. inflate
 * builds the view tree and passes its root to bind. bind resolves the ten children one id at a
 * time and builds the binding only when every one was found. Any absent id ends the lookup with a
 * NullPointerException naming that id, so an existing instance always has all ten fields pointing
 * at views of one tree.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalretia.iris.R;

public final class DialogEventCustomReminderBinding implements ViewBinding {
  /**
   * Returned by getRoot(); typed ConstraintLayout because bind casts the inflated root to it
   * without a check.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton reminderTemporalSlackDaysRadioButton;

  @NonNull
  public final RadioButton reminderTemporalSlackHoursRadioButton;

  @NonNull
  public final RadioButton reminderTemporalSlackMinutesRadioButton;

  /**
   * Kept separately from the buttons; bind finds each button from rootView directly, so every
   * button is reachable through its own field, however the layout nests it.
   */
  @NonNull
  public final RadioGroup reminderTemporalSlackRadioGroup;

  @NonNull
  public final RadioButton reminderTemporalSlackWeeksRadioButton;

  @NonNull
  public final TextInputEditText reminderTemporalValueTextInputEditText;

  /**
   * The TextInputLayout and its TextInputEditText are both kept, so the layout's own API, such as
   * error and hint, and the text field can each be reached without walking the tree.
   */
  @NonNull
  public final TextInputLayout reminderTemporalValueTextInputLayout;

  @NonNull
  public final RadioButton reminderTypeEmailRadioButton;

  @NonNull
  public final RadioButton reminderTypeNotificationRadioButton;

  @NonNull
  public final RadioGroup reminderTypeRadioGroup;

  /**
   * Private; only bind calls it, after each of the ten lookups returned a non-null view.
   */
  private DialogEventCustomReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton reminderTemporalSlackDaysRadioButton,
      @NonNull RadioButton reminderTemporalSlackHoursRadioButton,
      @NonNull RadioButton reminderTemporalSlackMinutesRadioButton,
      @NonNull RadioGroup reminderTemporalSlackRadioGroup,
      @NonNull RadioButton reminderTemporalSlackWeeksRadioButton,
      @NonNull TextInputEditText reminderTemporalValueTextInputEditText,
      @NonNull TextInputLayout reminderTemporalValueTextInputLayout,
      @NonNull RadioButton reminderTypeEmailRadioButton,
      @NonNull RadioButton reminderTypeNotificationRadioButton,
      @NonNull RadioGroup reminderTypeRadioGroup) {
    this.rootView = rootView;
    this.reminderTemporalSlackDaysRadioButton = reminderTemporalSlackDaysRadioButton;
    this.reminderTemporalSlackHoursRadioButton = reminderTemporalSlackHoursRadioButton;
    this.reminderTemporalSlackMinutesRadioButton = reminderTemporalSlackMinutesRadioButton;
    this.reminderTemporalSlackRadioGroup = reminderTemporalSlackRadioGroup;
    this.reminderTemporalSlackWeeksRadioButton = reminderTemporalSlackWeeksRadioButton;
    this.reminderTemporalValueTextInputEditText = reminderTemporalValueTextInputEditText;
    this.reminderTemporalValueTextInputLayout = reminderTemporalValueTextInputLayout;
    this.reminderTypeEmailRadioButton = reminderTypeEmailRadioButton;
    this.reminderTypeNotificationRadioButton = reminderTypeNotificationRadioButton;
    this.reminderTypeRadioGroup = reminderTypeRadioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEventCustomReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's XML layout parameters are not turned into LayoutParams
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEventCustomReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root itself; attaching, when asked, is done
    // by hand just below.
    View root = inflater.inflate(R.layout.dialog_event_custom_reminder, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEventCustomReminderBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it names the view that failed.
    int id;
    // Labeled block: a break skips the return and falls through to the throw after the block. That
    // throw is the only exit other than a complete binding.
    missingId: {
      // Lookups run in the order written. For example, if both the hours button and the type group
      // were absent, the error names only reminder_temporal_slack_hours_radioButton because it is
      // checked first.
      id = R.id.reminder_temporal_slack_days_radioButton;
      // The view's class is taken from the assignment, so an element with this id but of a
      // different class throws ClassCastException instead of being stored.
      RadioButton reminderTemporalSlackDaysRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (reminderTemporalSlackDaysRadioButton == null) {
        break missingId;
      }

      id = R.id.reminder_temporal_slack_hours_radioButton;
      RadioButton reminderTemporalSlackHoursRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (reminderTemporalSlackHoursRadioButton == null) {
        break missingId;
      }

      id = R.id.reminder_temporal_slack_minutes_radioButton;
      RadioButton reminderTemporalSlackMinutesRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (reminderTemporalSlackMinutesRadioButton == null) {
        break missingId;
      }

      id = R.id.reminder_temporal_slack_radioGroup;
      RadioGroup reminderTemporalSlackRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (reminderTemporalSlackRadioGroup == null) {
        break missingId;
      }

      id = R.id.reminder_temporal_slack_weeks_radioButton;
      RadioButton reminderTemporalSlackWeeksRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (reminderTemporalSlackWeeksRadioButton == null) {
        break missingId;
      }

      id = R.id.reminder_temporal_value_textInputEditText;
      TextInputEditText reminderTemporalValueTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (reminderTemporalValueTextInputEditText == null) {
        break missingId;
      }

      id = R.id.reminder_temporal_value_textInputLayout;
      TextInputLayout reminderTemporalValueTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (reminderTemporalValueTextInputLayout == null) {
        break missingId;
      }

      id = R.id.reminder_type_email_radioButton;
      RadioButton reminderTypeEmailRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (reminderTypeEmailRadioButton == null) {
        break missingId;
      }

      id = R.id.reminder_type_notification_radioButton;
      RadioButton reminderTypeNotificationRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (reminderTypeNotificationRadioButton == null) {
        break missingId;
      }

      id = R.id.reminder_type_radioGroup;
      RadioGroup reminderTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (reminderTypeRadioGroup == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded; the cast throws ClassCastException when the
      // layout root is of another class.
      return new DialogEventCustomReminderBinding((ConstraintLayout) rootView,
          reminderTemporalSlackDaysRadioButton, reminderTemporalSlackHoursRadioButton,
          reminderTemporalSlackMinutesRadioButton, reminderTemporalSlackRadioGroup,
          reminderTemporalSlackWeeksRadioButton, reminderTemporalValueTextInputEditText,
          reminderTemporalValueTextInputLayout, reminderTypeEmailRadioButton,
          reminderTypeNotificationRadioButton, reminderTypeRadioGroup);
    }
    // Maps the int id to its resource name for the message; getResourceName throws
    // Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
