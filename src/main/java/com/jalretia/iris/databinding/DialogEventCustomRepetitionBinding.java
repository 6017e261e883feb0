/*
 * Binds the dialog_event_custom_repetition layout, whose ConstraintLayout root holds fifteen
 * looked-up views. These are six LinearLayout containers, three EditText inputs, two
 * AutoCompleteTextView dropdowns, two RadioButton options, a TextView and a RecyclerView. inflate
 * produces the tree and delegates to bind, which searches for each view by id in a fixed order.
 * The constructor runs only when all fifteen are found; otherwise the first missing id is reported
 * through a NullPointerException. The binding sets no visibility, text or adapter on any of the
 * views.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;

public final class DialogEventCustomRepetitionBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind casts the inflated root to ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed as a plain LinearLayout; any of its children not listed here can be reached only by
   * going through it.
   */
  @NonNull
  public final LinearLayout monthlyFormContainer;

  /**
   * The two monthly RadioButton views are separate fields and no RadioGroup is bound here, so
   * whether checking one clears the other depends on the layout, not on this class.
   */
  @NonNull
  public final RadioButton monthlySameDayRepetitionRadioButton;

  @NonNull
  public final RadioButton monthlySameWeekdayRepetitionRadioButton;

  @NonNull
  public final LinearLayout repetitionEndAfterNRecurrencesContainer;

  @NonNull
  public final EditText repetitionEndAfterNRecurrencesEditText;

  @NonNull
  public final LinearLayout repetitionEndContainer;

  @NonNull
  public final AutoCompleteTextView repetitionEndDropdown;

  @NonNull
  public final LinearLayout repetitionEndUntilDateContainer;

  @NonNull
  public final EditText repetitionEndUntilDateEditText;

  @NonNull
  public final LinearLayout repetitionIntervalContainer;

  @NonNull
  public final EditText repetitionIntervalCountEditText;

  /**
   * Typed TextView, not EditText, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView repetitionIntervalCountTypeEditText;

  @NonNull
  public final AutoCompleteTextView repetitionIntervalDropdown;

  /**
   * No adapter or layout manager is set here; a RecyclerView shows no items until the caller
   * supplies both.
   */
  @NonNull
  public final RecyclerView weekdaysRecyclerView;

  @NonNull
  public final LinearLayout weeklyFormContainer;

  /**
   * Private: instances exist only through bind, with all fifteen views already checked as
   * non-null.
   */
  private DialogEventCustomRepetitionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout monthlyFormContainer,
      @NonNull RadioButton monthlySameDayRepetitionRadioButton,
      @NonNull RadioButton monthlySameWeekdayRepetitionRadioButton,
      @NonNull LinearLayout repetitionEndAfterNRecurrencesContainer,
      @NonNull EditText repetitionEndAfterNRecurrencesEditText,
      @NonNull LinearLayout repetitionEndContainer,
      @NonNull AutoCompleteTextView repetitionEndDropdown,
      @NonNull LinearLayout repetitionEndUntilDateContainer,
      @NonNull EditText repetitionEndUntilDateEditText,
      @NonNull LinearLayout repetitionIntervalContainer,
      @NonNull EditText repetitionIntervalCountEditText,
      @NonNull TextView repetitionIntervalCountTypeEditText,
      @NonNull AutoCompleteTextView repetitionIntervalDropdown,
      @NonNull RecyclerView weekdaysRecyclerView, @NonNull LinearLayout weeklyFormContainer) {
    this.rootView = rootView;
    this.monthlyFormContainer = monthlyFormContainer;
    this.monthlySameDayRepetitionRadioButton = monthlySameDayRepetitionRadioButton;
    this.monthlySameWeekdayRepetitionRadioButton = monthlySameWeekdayRepetitionRadioButton;
    this.repetitionEndAfterNRecurrencesContainer = repetitionEndAfterNRecurrencesContainer;
    this.repetitionEndAfterNRecurrencesEditText = repetitionEndAfterNRecurrencesEditText;
    this.repetitionEndContainer = repetitionEndContainer;
    this.repetitionEndDropdown = repetitionEndDropdown;
    this.repetitionEndUntilDateContainer = repetitionEndUntilDateContainer;
    this.repetitionEndUntilDateEditText = repetitionEndUntilDateEditText;
    this.repetitionIntervalContainer = repetitionIntervalContainer;
    this.repetitionIntervalCountEditText = repetitionIntervalCountEditText;
    this.repetitionIntervalCountTypeEditText = repetitionIntervalCountTypeEditText;
    this.repetitionIntervalDropdown = repetitionIntervalDropdown;
    this.weekdaysRecyclerView = weekdaysRecyclerView;
    this.weeklyFormContainer = weeklyFormContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEventCustomRepetitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no LayoutParams are derived from a container and the root comes
    // back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEventCustomRepetitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root instead of parent, which bind needs because it
    // casts that view to ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_event_custom_repetition, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEventCustomRepetitionBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so the throw after the block reports the view that caused
    // the break.
    int id;
    missingId: {
      id = R.id.monthly_form_container;
      // Every lookup starts at rootView, so views nested inside the containers are found directly,
      // without going through the container fields.
      LinearLayout monthlyFormContainer = ViewBindings.findChildViewById(rootView, id);
      if (monthlyFormContainer == null) {
        break missingId;
      }

      id = R.id.monthly_same_day_repetitionRadioButton;
      RadioButton monthlySameDayRepetitionRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (monthlySameDayRepetitionRadioButton == null) {
        break missingId;
      }

      id = R.id.monthly_same_weekday_repetitionRadioButton;
      RadioButton monthlySameWeekdayRepetitionRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (monthlySameWeekdayRepetitionRadioButton == null) {
        break missingId;
      }

      id = R.id.repetition_end_after_n_recurrences_container;
      LinearLayout repetitionEndAfterNRecurrencesContainer = ViewBindings.findChildViewById(rootView, id);
      if (repetitionEndAfterNRecurrencesContainer == null) {
        break missingId;
      }

      id = R.id.repetition_end_after_n_recurrences_editText;
      EditText repetitionEndAfterNRecurrencesEditText = ViewBindings.findChildViewById(rootView, id);
      if (repetitionEndAfterNRecurrencesEditText == null) {
        break missingId;
      }

      id = R.id.repetition_end_container;
      LinearLayout repetitionEndContainer = ViewBindings.findChildViewById(rootView, id);
      if (repetitionEndContainer == null) {
        break missingId;
      }

      id = R.id.repetition_end_dropdown;
      AutoCompleteTextView repetitionEndDropdown = ViewBindings.findChildViewById(rootView, id);
      if (repetitionEndDropdown == null) {
        break missingId;
      }

      id = R.id.repetition_end_until_date_container;
      LinearLayout repetitionEndUntilDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (repetitionEndUntilDateContainer == null) {
        break missingId;
      }

      id = R.id.repetition_end_until_date_editText;
      EditText repetitionEndUntilDateEditText = ViewBindings.findChildViewById(rootView, id);
      if (repetitionEndUntilDateEditText == null) {
        break missingId;
      }

      id = R.id.repetition_interval_container;
      LinearLayout repetitionIntervalContainer = ViewBindings.findChildViewById(rootView, id);
      if (repetitionIntervalContainer == null) {
        break missingId;
      }

      id = R.id.repetition_interval_count_editText;
      EditText repetitionIntervalCountEditText = ViewBindings.findChildViewById(rootView, id);
      if (repetitionIntervalCountEditText == null) {
        break missingId;
      }

      id = R.id.repetition_interval_count_type_editText;
      TextView repetitionIntervalCountTypeEditText = ViewBindings.findChildViewById(rootView, id);
      if (repetitionIntervalCountTypeEditText == null) {
        break missingId;
      }

      id = R.id.repetition_interval_dropdown;
      AutoCompleteTextView repetitionIntervalDropdown = ViewBindings.findChildViewById(rootView, id);
      if (repetitionIntervalDropdown == null) {
        break missingId;
      }

      id = R.id.weekdays_recyclerView;
      // A view with this id that is not a RecyclerView throws ClassCastException at this
      // assignment, because each lookup's type comes from its target variable.
      RecyclerView weekdaysRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (weekdaysRecyclerView == null) {
        break missingId;
      }

      id = R.id.weekly_form_container;
      LinearLayout weeklyFormContainer = ViewBindings.findChildViewById(rootView, id);
      if (weeklyFormContainer == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeed. For example, when weekly_form_container, the
      // last one checked, is missing, fourteen searches succeed before the exception is raised.
      return new DialogEventCustomRepetitionBinding((ConstraintLayout) rootView,
          monthlyFormContainer, monthlySameDayRepetitionRadioButton,
          monthlySameWeekdayRepetitionRadioButton, repetitionEndAfterNRecurrencesContainer,
          repetitionEndAfterNRecurrencesEditText, repetitionEndContainer, repetitionEndDropdown,
          repetitionEndUntilDateContainer, repetitionEndUntilDateEditText,
          repetitionIntervalContainer, repetitionIntervalCountEditText,
          repetitionIntervalCountTypeEditText, repetitionIntervalDropdown, weekdaysRecyclerView,
          weeklyFormContainer);
    }
    // Builds the resource name for the message, such as one ending in id/weekly_form_container; an
    // id unknown to the resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
