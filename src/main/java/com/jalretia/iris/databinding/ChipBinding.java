/*
 * Wraps a layout whose root is a single Material Chip, so binding only checks the root for null
 * and casts it. inflate builds the layout, attaches it by hand if asked, and passes the root to
 * bind.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.jalretia.iris.R;

public final class ChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is forced to false and done by hand; parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipBinding bind(@NonNull View rootView) {
    // With no child lookups, this check gives the only named error, for a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Chip throws ClassCastException here.
    return new ChipBinding((Chip) rootView);
  }
}
