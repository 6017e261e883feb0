/*
 * Holds direct references to the children of one inflated calendar-day layout, whose root is a
 * RelativeLayout containing an ImageView and a TextView. Both inflate overloads inflate the layout
 * resource and pass the root to bind, which finds each child once and builds the holder. bind may
 * also be called on a root inflated elsewhere. The fields are final, so a holder stays tied to the
 * one view tree it was built from.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;

public final class ItemCalendarDayLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView calendarAppointmentAvailableIcon;

  @NonNull
  public final TextView calendarDayText;

  private ItemCalendarDayLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView calendarAppointmentAvailableIcon, @NonNull TextView calendarDayText) {
    this.rootView = rootView;
    this.calendarAppointmentAvailableIcon = calendarAppointmentAvailableIcon;
    this.calendarDayText = calendarDayText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarDayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching is done below; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_calendar_day_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarDayLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // After a break, id still holds the ID being looked up, e.g. R.id.calendar_day_text when the
    // icon was found but the text was not.
    missingId: {
      id = R.id.calendar_appointment_available_icon;
      ImageView calendarAppointmentAvailableIcon = ViewBindings.findChildViewById(rootView, id);
      if (calendarAppointmentAvailableIcon == null) {
        break missingId;
      }

      id = R.id.calendar_day_text;
      TextView calendarDayText = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout, even though both
      // children were found.
      return new ItemCalendarDayLayoutBinding((RelativeLayout) rootView,
          calendarAppointmentAvailableIcon, calendarDayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
