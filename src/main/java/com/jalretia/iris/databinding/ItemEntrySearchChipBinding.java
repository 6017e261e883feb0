/*
 * Wraps the search entry chip item, whose layout root is a Material Chip with no bound children,
 * so bind only checks for null and casts.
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

public final class ItemEntrySearchChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ItemEntrySearchChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEntrySearchChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEntrySearchChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the chip itself is returned for bind. Attaching through addView
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_entry_search_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEntrySearchChipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Chip throws ClassCastException here.
    return new ItemEntrySearchChipBinding((Chip) rootView);
  }
}
