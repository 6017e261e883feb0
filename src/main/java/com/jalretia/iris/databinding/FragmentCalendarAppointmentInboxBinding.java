/*
 * Binds the appointment-inbox layout, whose root must be a CoordinatorLayout, to its RecyclerView,
 * a LinearLayout placeholder and a Toolbar. inflate inflates
 * R.layout.fragment_calendar_appointment_inbox and passes the root to bind. bind looks up the
 * three children in order and builds the binding only if all are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;

public final class FragmentCalendarAppointmentInboxBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView appointmentInboxRecycle;

  @NonNull
  public final LinearLayout appointmentListPlaceholder;

  @NonNull
  public final Toolbar toolbar;

  private FragmentCalendarAppointmentInboxBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView appointmentInboxRecycle,
      @NonNull LinearLayout appointmentListPlaceholder, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appointmentInboxRecycle = appointmentInboxRecycle;
    this.appointmentListPlaceholder = appointmentListPlaceholder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarAppointmentInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarAppointmentInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_calendar_appointment_inbox, parent, false);
    // Setting attachToParent to true needs a non-null parent. The root is added before bind runs,
    // so if bind fails the root stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarAppointmentInboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appointment_inbox_recycle;
      RecyclerView appointmentInboxRecycle = ViewBindings.findChildViewById(rootView, id);
      if (appointmentInboxRecycle == null) {
        break missingId;
      }

      id = R.id.appointmentList_placeholder;
      LinearLayout appointmentListPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (appointmentListPlaceholder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root cast throws ClassCastException if
      // the layout's top view is not a CoordinatorLayout.
      return new FragmentCalendarAppointmentInboxBinding((CoordinatorLayout) rootView,
          appointmentInboxRecycle, appointmentListPlaceholder, toolbar);
    }
    // id still holds the failing lookup. For example, it is R.id.toolbar when only the toolbar is
    // absent, because the recycler and placeholder checks passed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
