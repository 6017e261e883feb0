/*
 * Gives typed access to the calendar toolbar layout: a LinearLayout root with a request badge and
 * its text, an actions container, month and year texts and three image buttons. inflate builds the
 * layout and passes its root to bind. bind resolves the eight children by id in a fixed order and
 * throws with the name of the first id not found. Only when all eight are present does the private
 * constructor store them, so every public field is non-null.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;

public final class CalendarToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appointmentRequestBadge;

  @NonNull
  public final TextView appointmentRequestBadgeText;

  @NonNull
  public final LinearLayout calendarActionsContainer;

  @NonNull
  public final TextView calendarToolbarMonthText;

  @NonNull
  public final TextView calendarToolbarYearText;

  @NonNull
  public final ImageView changeVisualizationTypeButton;

  @NonNull
  public final ImageView listAppointmentRequestImage;

  @NonNull
  public final ImageView toggleDrawerButton;

  private CalendarToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appointmentRequestBadge,
      @NonNull TextView appointmentRequestBadgeText,
      @NonNull LinearLayout calendarActionsContainer,
      @NonNull TextView calendarToolbarMonthText, @NonNull TextView calendarToolbarYearText,
      @NonNull ImageView changeVisualizationTypeButton,
      @NonNull ImageView listAppointmentRequestImage, @NonNull ImageView toggleDrawerButton) {
    this.rootView = rootView;
    this.appointmentRequestBadge = appointmentRequestBadge;
    this.appointmentRequestBadgeText = appointmentRequestBadgeText;
    this.calendarActionsContainer = calendarActionsContainer;
    this.calendarToolbarMonthText = calendarToolbarMonthText;
    this.calendarToolbarYearText = calendarToolbarYearText;
    this.changeVisualizationTypeButton = changeVisualizationTypeButton;
    this.listAppointmentRequestImage = listAppointmentRequestImage;
    this.toggleDrawerButton = toggleDrawerButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false and done by hand so bind receives the layout root; parent must not
    // be null when attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below sets id before searching, so when a lookup breaks out the message names
    // exactly that view.
    missingId: {
      // Lookups run in a fixed order, and only the first missing view is reported even if several
      // are absent.
      id = R.id.appointment_request_badge;
      RelativeLayout appointmentRequestBadge = ViewBindings.findChildViewById(rootView, id);
      if (appointmentRequestBadge == null) {
        break missingId;
      }

      id = R.id.appointment_request_badge_text;
      TextView appointmentRequestBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (appointmentRequestBadgeText == null) {
        break missingId;
      }

      id = R.id.calendar_actions_container;
      LinearLayout calendarActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarActionsContainer == null) {
        break missingId;
      }

      id = R.id.calendar_toolbar_month_text;
      TextView calendarToolbarMonthText = ViewBindings.findChildViewById(rootView, id);
      if (calendarToolbarMonthText == null) {
        break missingId;
      }

      id = R.id.calendar_toolbar_year_text;
      TextView calendarToolbarYearText = ViewBindings.findChildViewById(rootView, id);
      if (calendarToolbarYearText == null) {
        break missingId;
      }

      id = R.id.change_visualization_type_button;
      ImageView changeVisualizationTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeVisualizationTypeButton == null) {
        break missingId;
      }

      id = R.id.list_appointment_request_image;
      ImageView listAppointmentRequestImage = ViewBindings.findChildViewById(rootView, id);
      if (listAppointmentRequestImage == null) {
        break missingId;
      }

      id = R.id.toggle_drawer_button;
      ImageView toggleDrawerButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleDrawerButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new CalendarToolbarBinding((LinearLayout) rootView, appointmentRequestBadge,
          appointmentRequestBadgeText, calendarActionsContainer, calendarToolbarMonthText,
          calendarToolbarYearText, changeVisualizationTypeButton, listAppointmentRequestImage,
          toggleDrawerButton);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
