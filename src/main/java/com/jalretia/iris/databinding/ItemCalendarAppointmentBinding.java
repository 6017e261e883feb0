/*
 * Gives typed access to the thirteen views of one item_calendar_appointment row: icons, texts,
 * containers, a separator and a colour line. bind looks each view up by id under the root and
 * either returns a fully populated binding or throws naming the first id it could not find; the
 * inflate overloads create the row and then go through bind. A binding therefore never holds a
 * null view, and nothing here sets texts, icons or visibility on them.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;
import com.jalretia.iris.components.LineSeparator;

public final class ItemCalendarAppointmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView answerIcon;

  @NonNull
  public final TextView appointmentHourText;

  @NonNull
  public final TextView appointmentTitleText;

  @NonNull
  public final ImageView attachmentIcon;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View calendarColorLineView;

  @NonNull
  public final ImageView draftAppointmentIcon;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final LineSeparator lineSeparator;

  @NonNull
  public final ImageView privateAppointmentIcon;

  @NonNull
  public final ImageView repetitionAppointmentIcon;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final LinearLayout topLeftInfoContainer;

  @NonNull
  public final ImageView trashAppointmentIcon;

  /**
   * Private so every instance comes from bind, which has already checked that all thirteen views
   * are present.
   */
  private ItemCalendarAppointmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView answerIcon, @NonNull TextView appointmentHourText,
      @NonNull TextView appointmentTitleText, @NonNull ImageView attachmentIcon,
      @NonNull View calendarColorLineView, @NonNull ImageView draftAppointmentIcon,
      @NonNull LinearLayout infoContainer, @NonNull LineSeparator lineSeparator,
      @NonNull ImageView privateAppointmentIcon, @NonNull ImageView repetitionAppointmentIcon,
      @NonNull ImageView tagIcon, @NonNull LinearLayout topLeftInfoContainer,
      @NonNull ImageView trashAppointmentIcon) {
    this.rootView = rootView;
    this.answerIcon = answerIcon;
    this.appointmentHourText = appointmentHourText;
    this.appointmentTitleText = appointmentTitleText;
    this.attachmentIcon = attachmentIcon;
    this.calendarColorLineView = calendarColorLineView;
    this.draftAppointmentIcon = draftAppointmentIcon;
    this.infoContainer = infoContainer;
    this.lineSeparator = lineSeparator;
    this.privateAppointmentIcon = privateAppointmentIcon;
    this.repetitionAppointmentIcon = repetitionAppointmentIcon;
    this.tagIcon = tagIcon;
    this.topLeftInfoContainer = topLeftInfoContainer;
    this.trashAppointmentIcon = trashAppointmentIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The ConstraintLayout row root, which is the view bind received.
    return rootView;
  }

  @NonNull
  public static ItemCalendarAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a row with no parent, so nothing is attached and the root's XML layout parameters
    // have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching even when a parent is given, so the result is the row root itself
    // and the parent only provides layout parameters.
    View root = inflater.inflate(R.layout.item_calendar_appointment, parent, false);
    if (attachToParent) {
      // Attaching by hand needs a non-null parent; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarAppointmentBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when one fails it still holds the id that came up empty.
    int id;
    missingId: {
      // The thirteen lookups run in a fixed order; the first missing view breaks out of the block,
      // and later views are never searched.
      id = R.id.answer_icon;
      ImageView answerIcon = ViewBindings.findChildViewById(rootView, id);
      if (answerIcon == null) {
        break missingId;
      }

      id = R.id.appointment_hour_text;
      TextView appointmentHourText = ViewBindings.findChildViewById(rootView, id);
      if (appointmentHourText == null) {
        break missingId;
      }

      id = R.id.appointment_title_text;
      TextView appointmentTitleText = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTitleText == null) {
        break missingId;
      }

      id = R.id.attachment_icon;
      ImageView attachmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (attachmentIcon == null) {
        break missingId;
      }

      id = R.id.calendar_color_line_view;
      // A missing colour line fails the same way as any other view, since every lookup is
      // required.
      View calendarColorLineView = ViewBindings.findChildViewById(rootView, id);
      if (calendarColorLineView == null) {
        break missingId;
      }

      id = R.id.draft_appointment_icon;
      ImageView draftAppointmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (draftAppointmentIcon == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.line_separator;
      // The separator is a LineSeparator component; the assignment ties the found view to that
      // type without an explicit cast.
      LineSeparator lineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparator == null) {
        break missingId;
      }

      id = R.id.private_appointment_icon;
      ImageView privateAppointmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (privateAppointmentIcon == null) {
        break missingId;
      }

      id = R.id.repetition_appointment_icon;
      ImageView repetitionAppointmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (repetitionAppointmentIcon == null) {
        break missingId;
      }

      id = R.id.tag_icon;
      ImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.top_left_info_container;
      LinearLayout topLeftInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (topLeftInfoContainer == null) {
        break missingId;
      }

      id = R.id.trash_appointment_icon;
      ImageView trashAppointmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (trashAppointmentIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a row whose root is another type throws
      // ClassCastException here instead of returning a binding.
      return new ItemCalendarAppointmentBinding((ConstraintLayout) rootView, answerIcon,
          appointmentHourText, appointmentTitleText, attachmentIcon, calendarColorLineView,
          draftAppointmentIcon, infoContainer, lineSeparator, privateAppointmentIcon,
          repetitionAppointmentIcon, tagIcon, topLeftInfoContainer, trashAppointmentIcon);
    }
    // Reached only through a break; the full resource name of the missing id is built into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
