/*
 * Gives typed access to the timeline layout: a LinearLayout root and the FragmentContainerView
 * inside it. inflate builds the layout and calls bind, which finds the fragment container by id.
 * If it is missing, bind throws with that id's name. The root is also exposed as
 * timelineContainer.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;

public final class CalendarTimelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout timelineContainer;

  @NonNull
  public final FragmentContainerView timelineFragmentContainerView;

  private CalendarTimelineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout timelineContainer,
      @NonNull FragmentContainerView timelineFragmentContainerView) {
    this.rootView = rootView;
    this.timelineContainer = timelineContainer;
    this.timelineFragmentContainerView = timelineFragmentContainerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false and done by hand so bind gets the layout root; parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarTimelineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // timelineContainer is the root itself, so it and getRoot return the same view.
      LinearLayout timelineContainer = (LinearLayout) rootView;

      id = R.id.timeline_fragmentContainerView;
      FragmentContainerView timelineFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (timelineFragmentContainerView == null) {
        break missingId;
      }

      return new CalendarTimelineBinding((LinearLayout) rootView, timelineContainer,
          timelineFragmentContainerView);
    }
    // Reached only by the break above, with id set to the fragment container's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
