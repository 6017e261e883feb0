/*
 * Binds the timeline layout, whose root is a LinearLayout, to six views: a CardView, a
 * RecyclerView, a RelativeLayout, a TimelineScrollView, a TimelineViewGrid and a LinearLayout.
 * inflate inflates R.layout.fragment_calendar_timeline without attaching it, adds it to the parent
 * only when asked, and hands the root to bind. bind checks the six ids in statement order and
 * creates the binding through the private constructor only if all are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;
import com.jalretia.iris.components.TimelineScrollView;
import com.jalretia.iris.components.TimelineViewGrid;

public final class FragmentCalendarTimelineBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the other fields, it is not found by id; it is the view passed to
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView appointmentsListContainer;

  @NonNull
  public final RecyclerView timelineAllDayEventsRecycler;

  @NonNull
  public final RelativeLayout timelineAppointmentsContainer;

  @NonNull
  public final TimelineScrollView timelineAppointmentsScrollview;

  @NonNull
  public final TimelineViewGrid timelineViewGrid;

  @NonNull
  public final LinearLayout timelineViewHoursHolder;

  /**
   * Private, so only bind builds a binding, and only after every argument has been found.
   */
  private FragmentCalendarTimelineBinding(@NonNull LinearLayout rootView,
      @NonNull CardView appointmentsListContainer,
      @NonNull RecyclerView timelineAllDayEventsRecycler,
      @NonNull RelativeLayout timelineAppointmentsContainer,
      @NonNull TimelineScrollView timelineAppointmentsScrollview,
      @NonNull TimelineViewGrid timelineViewGrid, @NonNull LinearLayout timelineViewHoursHolder) {
    this.rootView = rootView;
    this.appointmentsListContainer = appointmentsListContainer;
    this.timelineAllDayEventsRecycler = timelineAllDayEventsRecycler;
    this.timelineAppointmentsContainer = timelineAppointmentsContainer;
    this.timelineAppointmentsScrollview = timelineAppointmentsScrollview;
    this.timelineViewGrid = timelineViewGrid;
    this.timelineViewHoursHolder = timelineViewHoursHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_calendar_timeline, parent, false);
    // Needs a non-null parent when attachToParent is true. The root is attached before bind checks
    // its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarTimelineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appointmentsList_container;
      CardView appointmentsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (appointmentsListContainer == null) {
        break missingId;
      }

      id = R.id.timeline_all_day_events_recycler;
      RecyclerView timelineAllDayEventsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (timelineAllDayEventsRecycler == null) {
        break missingId;
      }

      id = R.id.timeline_appointments_container;
      RelativeLayout timelineAppointmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (timelineAppointmentsContainer == null) {
        break missingId;
      }

      id = R.id.timeline_appointments_scrollview;
      // TimelineScrollView and TimelineViewGrid are the app's own view classes, so these casts
      // succeed only if the layout declares those exact types or subclasses of them.
      TimelineScrollView timelineAppointmentsScrollview = ViewBindings.findChildViewById(rootView, id);
      if (timelineAppointmentsScrollview == null) {
        break missingId;
      }

      id = R.id.timeline_view_grid;
      TimelineViewGrid timelineViewGrid = ViewBindings.findChildViewById(rootView, id);
      if (timelineViewGrid == null) {
        break missingId;
      }

      id = R.id.timeline_view_hours_holder;
      LinearLayout timelineViewHoursHolder = ViewBindings.findChildViewById(rootView, id);
      if (timelineViewHoursHolder == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top view is a LinearLayout,
      // and this is checked only after all six lookups pass.
      return new FragmentCalendarTimelineBinding((LinearLayout) rootView, appointmentsListContainer,
          timelineAllDayEventsRecycler, timelineAppointmentsContainer, timelineAppointmentsScrollview,
          timelineViewGrid, timelineViewHoursHolder);
    }
    // For example, if timeline_view_grid is missing, the first four lookups pass, id is
    // R.id.timeline_view_grid, and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
