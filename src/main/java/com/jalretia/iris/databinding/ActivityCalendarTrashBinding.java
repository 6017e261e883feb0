package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;

/**
 * View binding for the calendar trash layout: a toolbar above the nav host of the trash screens.
 */
public final class ActivityCalendarTrashBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView calendarTrashNavHost;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCalendarTrashBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView calendarTrashNavHost, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.calendarTrashNavHost = calendarTrashNavHost;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarTrashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarTrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_calendar_trash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarTrashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.calendar_trash_navHost;
      FragmentContainerView calendarTrashNavHost = ViewBindings.findChildViewById(rootView, id);
      if (calendarTrashNavHost == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCalendarTrashBinding((CoordinatorLayout) rootView, calendarTrashNavHost,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
