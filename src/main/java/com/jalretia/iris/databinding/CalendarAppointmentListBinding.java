/*
 * Gives typed access to the appointment list layout: its LinearLayout root and the RecyclerView
 * inside it. inflate builds the layout and calls bind, which finds the recycler by id and throws
 * with the id's name if it is absent. The root doubles as the list container, so only one lookup
 * can fail.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;

public final class CalendarAppointmentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appointmentsListContainer;

  @NonNull
  public final RecyclerView appointmentsRecycler;

  private CalendarAppointmentListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appointmentsListContainer,
      @NonNull RecyclerView appointmentsRecycler) {
    this.rootView = rootView;
    this.appointmentsListContainer = appointmentsListContainer;
    this.appointmentsRecycler = appointmentsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarAppointmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarAppointmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false and done by hand so bind gets the layout root; parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_appointment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarAppointmentListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, so appointmentsListContainer and getRoot return the same
      // view and need no lookup.
      LinearLayout appointmentsListContainer = (LinearLayout) rootView;

      id = R.id.appointments_recycler;
      RecyclerView appointmentsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (appointmentsRecycler == null) {
        break missingId;
      }

      return new CalendarAppointmentListBinding((LinearLayout) rootView, appointmentsListContainer,
          appointmentsRecycler);
    }
    // Reached only by the break above, with id set to the recycler's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
