/*
 * Binds the calendar trash layout to typed fields: a progress bar, a placeholder LinearLayout and
 * a RecyclerView. Both inflate methods build the tree from R.layout.fragment_calendar_trash and
 * hand its root to bind, so the id checks in bind apply on every path. bind stores the views with
 * the root in a new binding whose fields never change afterwards.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;

public final class FragmentCalendarTrashBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout trashAppointmentsPlaceholder;

  @NonNull
  public final RecyclerView trashAppointmentsRecyclerview;

  private FragmentCalendarTrashBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout trashAppointmentsPlaceholder,
      @NonNull RecyclerView trashAppointmentsRecyclerview) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.trashAppointmentsPlaceholder = trashAppointmentsPlaceholder;
    this.trashAppointmentsRecyclerview = trashAppointmentsRecyclerview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarTrashBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToParent false, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarTrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true, the root is added with
    // addView afterwards, so parent must then be non-null. Otherwise parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_calendar_trash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarTrashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it holds the first view that was not found.
    // Lookups run in field order and stop at the first gap.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.trash_appointments_placeholder;
      LinearLayout trashAppointmentsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (trashAppointmentsPlaceholder == null) {
        break missingId;
      }

      id = R.id.trash_appointments_recyclerview;
      RecyclerView trashAppointmentsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (trashAppointmentsRecyclerview == null) {
        break missingId;
      }

      // Reached only when all three views were found. The cast throws ClassCastException if the
      // layout root is not a CoordinatorLayout.
      return new FragmentCalendarTrashBinding((CoordinatorLayout) rootView, progressBar,
          trashAppointmentsPlaceholder, trashAppointmentsRecyclerview);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, a missing
    // progress bar gives a name ending in id/progressBar, so the message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
