/*
 * Wraps a layout made of a single TextView, which getRoot returns, with no child views to look up.
 * inflate inflates it and optionally adds it to the given parent. bind then casts the root,
 * throwing a NullPointerException on null and a ClassCastException if the root is not a TextView.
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

public final class MoreChipAvailableTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private MoreChipAvailableTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreChipAvailableTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreChipAvailableTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_chip_available_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreChipAvailableTextBinding bind(@NonNull View rootView) {
    // The check is explicit even though the parameter is marked NonNull, because that annotation
    // is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MoreChipAvailableTextBinding((TextView) rootView);
  }
}
