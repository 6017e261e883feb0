/*
 * Binds the calendar layout, whose root is a CoordinatorLayout, to a FloatingActionButton and a
 * ProgressBar found by id. Both inflate overloads use R.layout.fragment_calendar and go through
 * bind. bind checks the two ids in order and throws a NullPointerException naming the first one
 * that is missing.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalretia.iris.R;

public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabCreateAppointment;

  @NonNull
  public final ProgressBar progressBarCalendarPlaceholder;

  private FragmentCalendarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabCreateAppointment,
      @NonNull ProgressBar progressBarCalendarPlaceholder) {
    this.rootView = rootView;
    this.fabCreateAppointment = fabCreateAppointment;
    this.progressBarCalendarPlaceholder = progressBarCalendarPlaceholder;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters. The optional
    // addView below then attaches the root exactly once.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fab_create_appointment;
      FloatingActionButton fabCreateAppointment = ViewBindings.findChildViewById(rootView, id);
      if (fabCreateAppointment == null) {
        break missingId;
      }

      id = R.id.progress_bar_calendar_placeholder;
      ProgressBar progressBarCalendarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      // If the button was found but this id was not, id already holds
      // R.id.progress_bar_calendar_placeholder, and that is the name reported.
      if (progressBarCalendarPlaceholder == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a top view that is not a CoordinatorLayout
      // fails here with ClassCastException.
      return new FragmentCalendarBinding((CoordinatorLayout) rootView, fabCreateAppointment,
          progressBarCalendarPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
