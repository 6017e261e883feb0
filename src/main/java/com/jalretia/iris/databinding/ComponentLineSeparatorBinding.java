/*
 * Wraps a layout whose root view is itself the separator, so the binding holds the same view
 * twice: once as the root and once as lineSeparator. bind does no id lookup and fails only on a
 * null view.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalretia.iris.R;

public final class ComponentLineSeparatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View lineSeparator;

  private ComponentLineSeparatorBinding(@NonNull View rootView, @NonNull View lineSeparator) {
    this.rootView = rootView;
    this.lineSeparator = lineSeparator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentLineSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentLineSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to parent only if attachToParent is true, in
    // which case parent must be non-null.
    View root = inflater.inflate(R.layout.component_line_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentLineSeparatorBinding bind(@NonNull View rootView) {
    // An explicit runtime check, since there are no child lookups that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the separator, so both fields reference the same view.
    View lineSeparator = rootView;

    return new ComponentLineSeparatorBinding(rootView, lineSeparator);
  }
}
