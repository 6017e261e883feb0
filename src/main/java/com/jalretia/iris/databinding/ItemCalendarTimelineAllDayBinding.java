/*
 * Holds direct references to the views of one all-day timeline entry: a ConstraintLayout root with
 * a title text, a color line, a separator, a container and six icon images. inflate creates the
 * view tree from its layout resource and passes the root to bind, which resolves all ten children
 * in a fixed order and fails fast on the first absent one. Callers then read the public final
 * fields instead of searching the tree again. getRoot returns the ConstraintLayout that bind cast
 * the root to.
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

public final class ItemCalendarTimelineAllDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView answerIcon;

  @NonNull
  public final TextView appointmentTitleTextView;

  @NonNull
  public final ImageView attachmentIcon;

  /**
   * Declared as a plain View, so only the base View API is available without a cast.
   */
  @NonNull
  public final View calendarColorLineView;

  @NonNull
  public final ImageView draftAppointmentIcon;

  @NonNull
  public final LinearLayout iconsContainer;

  @NonNull
  public final ImageView privateAppointmentIcon;

  @NonNull
  public final ImageView repetitionAppointmentIcon;

  /**
   * Typed as the app's own LineSeparator component; a view of another class under separator_line
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LineSeparator separatorLine;

  @NonNull
  public final ImageView tagIcon;

  /**
   * Only stores references; every presence check happens in bind before this runs.
   */
  private ItemCalendarTimelineAllDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView answerIcon, @NonNull TextView appointmentTitleTextView,
      @NonNull ImageView attachmentIcon, @NonNull View calendarColorLineView,
      @NonNull ImageView draftAppointmentIcon, @NonNull LinearLayout iconsContainer,
      @NonNull ImageView privateAppointmentIcon, @NonNull ImageView repetitionAppointmentIcon,
      @NonNull LineSeparator separatorLine, @NonNull ImageView tagIcon) {
    this.rootView = rootView;
    this.answerIcon = answerIcon;
    this.appointmentTitleTextView = appointmentTitleTextView;
    this.attachmentIcon = attachmentIcon;
    this.calendarColorLineView = calendarColorLineView;
    this.draftAppointmentIcon = draftAppointmentIcon;
    this.iconsContainer = iconsContainer;
    this.privateAppointmentIcon = privateAppointmentIcon;
    this.repetitionAppointmentIcon = repetitionAppointmentIcon;
    this.separatorLine = separatorLine;
    this.tagIcon = tagIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarTimelineAllDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarTimelineAllDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, and the parent, if any, only supplies layout
    // parameters; addView below needs a non-null parent when attaching.
    View root = inflater.inflate(R.layout.item_calendar_timeline_all_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarTimelineAllDayBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // The checks run in the order of the fields; if answer_icon and tag_icon are both absent, the
    // block exits at answer_icon and tag_icon is never looked up.
    missingId: {
      id = R.id.answer_icon;
      ImageView answerIcon = ViewBindings.findChildViewById(rootView, id);
      if (answerIcon == null) {
        break missingId;
      }

      id = R.id.appointment_title_text_view;
      TextView appointmentTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTitleTextView == null) {
        break missingId;
      }

      id = R.id.attachment_icon;
      ImageView attachmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (attachmentIcon == null) {
        break missingId;
      }

      id = R.id.calendar_color_line_view;
      View calendarColorLineView = ViewBindings.findChildViewById(rootView, id);
      if (calendarColorLineView == null) {
        break missingId;
      }

      id = R.id.draft_appointment_icon;
      ImageView draftAppointmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (draftAppointmentIcon == null) {
        break missingId;
      }

      id = R.id.icons_container;
      LinearLayout iconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconsContainer == null) {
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

      id = R.id.separator_line;
      LineSeparator separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.tag_icon;
      ImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      // All ten lookups succeeded; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ItemCalendarTimelineAllDayBinding((ConstraintLayout) rootView, answerIcon,
          appointmentTitleTextView, attachmentIcon, calendarColorLineView, draftAppointmentIcon,
          iconsContainer, privateAppointmentIcon, repetitionAppointmentIcon, separatorLine, tagIcon);
    }
    // id still holds the ID of the lookup that failed, and getResourceName turns it into the full
    // package:id/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
