/*
 * Wraps a layout that is a single TextView, so binding needs no child lookups and only checks and
 * casts the root.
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

public final class CalendarDayTextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CalendarDayTextviewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false and done by hand; parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.calendar_day_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayTextviewBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this explicit check is the only error for a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new CalendarDayTextviewBinding((TextView) rootView);
  }
}
