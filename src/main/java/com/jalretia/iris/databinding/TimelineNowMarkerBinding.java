/*
 * Wraps a layout whose root is kept as a plain View, so bind does no cast and accepts any root
 * view type. inflate inflates it and adds it to parent only when attachToParent is true. bind then
 * stores the root after rejecting null.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalretia.iris.R;

public final class TimelineNowMarkerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private TimelineNowMarkerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineNowMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineNowMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timeline_now_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineNowMarkerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is done here, so a root of any view class is stored as is and no ClassCastException
    // can arise.
    return new TimelineNowMarkerBinding(rootView);
  }
}
