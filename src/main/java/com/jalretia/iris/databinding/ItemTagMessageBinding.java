/*
 * View binding for a tag chip layout whose root view is itself the Chip. rootView and tagChip are
 * therefore the same object, and bind performs no child lookup.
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

public final class ItemTagMessageBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip tagChip;

  private ItemTagMessageBinding(@NonNull Chip rootView, @NonNull Chip tagChip) {
    this.rootView = rootView;
    this.tagChip = tagChip;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the chip has no container layout params until added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand only when asked, so the returned root is always the
    // chip.
    View root = inflater.inflate(R.layout.item_tag_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagMessageBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with the message rootView instead of one
    // from the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only check on the layout's shape: a root that is not a Chip throws
    // ClassCastException.
    Chip tagChip = (Chip) rootView;

    return new ItemTagMessageBinding((Chip) rootView, tagChip);
  }
}
