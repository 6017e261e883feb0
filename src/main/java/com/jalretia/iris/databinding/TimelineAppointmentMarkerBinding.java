/*
 * Wraps the layout of one appointment marker on a timeline: a ConstraintLayout holding a color
 * line view, hour and title text views, and five icon image views. inflate inflates the layout and
 * passes the root to bind. bind fetches all eight children by id in a fixed order, stops at the
 * first one that is missing, and reports it by resource name in a NullPointerException. The
 * constructor is called only when all eight are found, so every public field of a returned binding
 * is non-null.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;

public final class TimelineAppointmentMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so bind accepts any view class for this id, and callers that need a
   * subclass must cast it.
   */
  @NonNull
  public final View appointmentCalendarColorLineView;

  @NonNull
  public final TextView appointmentTimelineHourTextView;

  @NonNull
  public final TextView appointmentTimelineTitleTextView;

  @NonNull
  public final ImageView attachmentIcon;

  @NonNull
  public final ImageView draftAppointmentIcon;

  @NonNull
  public final ImageView privateAppointmentIcon;

  @NonNull
  public final ImageView repetitionAppointmentIcon;

  @NonNull
  public final ImageView tagIcon;

  private TimelineAppointmentMarkerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View appointmentCalendarColorLineView,
      @NonNull TextView appointmentTimelineHourTextView,
      @NonNull TextView appointmentTimelineTitleTextView, @NonNull ImageView attachmentIcon,
      @NonNull ImageView draftAppointmentIcon, @NonNull ImageView privateAppointmentIcon,
      @NonNull ImageView repetitionAppointmentIcon, @NonNull ImageView tagIcon) {
    this.rootView = rootView;
    this.appointmentCalendarColorLineView = appointmentCalendarColorLineView;
    this.appointmentTimelineHourTextView = appointmentTimelineHourTextView;
    this.appointmentTimelineTitleTextView = appointmentTimelineTitleTextView;
    this.attachmentIcon = attachmentIcon;
    this.draftAppointmentIcon = draftAppointmentIcon;
    this.privateAppointmentIcon = privateAppointmentIcon;
    this.repetitionAppointmentIcon = repetitionAppointmentIcon;
    this.tagIcon = tagIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineAppointmentMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineAppointmentMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout parameters but not attached. When attachToParent is true,
    // parent must be non-null and the view is added through addView.
    View root = inflater.inflate(R.layout.timeline_appointment_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineAppointmentMarkerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Lookup order is the color line, the hour text, the title text, then the attachment, draft,
    // private, repetition and tag icons. For example, if the hour text and the tag icon are both
    // missing, the block is left at the second check, so the message names the hour text view.
    missingId: {
      id = R.id.appointment_calendar_color_line_view;
      View appointmentCalendarColorLineView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentCalendarColorLineView == null) {
        break missingId;
      }

      id = R.id.appointment_timeline_hour_text_view;
      TextView appointmentTimelineHourTextView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTimelineHourTextView == null) {
        break missingId;
      }

      id = R.id.appointment_timeline_title_text_view;
      TextView appointmentTimelineTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTimelineTitleTextView == null) {
        break missingId;
      }

      id = R.id.attachment_icon;
      ImageView attachmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (attachmentIcon == null) {
        break missingId;
      }

      id = R.id.draft_appointment_icon;
      ImageView draftAppointmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (draftAppointmentIcon == null) {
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

      // The root is cast to ConstraintLayout only here, after the children are found. A root of
      // another type therefore fails with a ClassCastException only once every child lookup has
      // passed.
      return new TimelineAppointmentMarkerBinding((ConstraintLayout) rootView,
          appointmentCalendarColorLineView, appointmentTimelineHourTextView,
          appointmentTimelineTitleTextView, attachmentIcon, draftAppointmentIcon,
          privateAppointmentIcon, repetitionAppointmentIcon, tagIcon);
    }
    // Runs only after a break, when id holds the last id assigned, which is the one that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
