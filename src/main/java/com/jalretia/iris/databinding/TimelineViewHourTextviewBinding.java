/*
 * Wraps a layout made of a single TextView, which is kept as the root and returned by getRoot.
 * inflate inflates it, optionally attaches it, and passes it to bind. bind throws a
 * NullPointerException for a null root and casts the root to TextView.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalretia.iris.R;

public final class TimelineViewHourTextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TimelineViewHourTextviewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineViewHourTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineViewHourTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false applies its layout parameters. The view joins parent
    // only through the addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.timeline_view_hour_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineViewHourTextviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TimelineViewHourTextviewBinding((TextView) rootView);
  }
}
