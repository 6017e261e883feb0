/*
 * Binds a chip item row whose root is a ConstraintLayout holding a hint text, a chip group, a
 * right-side image and a title. Unlike the parent-rooted bindings, inflate creates a separate
 * root, optionally adds it to parent, and then passes that root to bind. bind checks the four
 * child ids in order and reuses the root itself as both getRoot and the container field.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.jalretia.iris.R;

public final class ComponentBottomSheetChipItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chipHint;

  @NonNull
  public final ChipGroup chipsGroup;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageviewRight;

  @NonNull
  public final TextView titleTextView;

  private ComponentBottomSheetChipItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chipHint, @NonNull ChipGroup chipsGroup,
      @NonNull ConstraintLayout container, @NonNull ImageView imageviewRight,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.chipHint = chipHint;
    this.chipsGroup = chipsGroup;
    this.container = container;
    this.imageviewRight = imageviewRight;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentBottomSheetChipItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a parent until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentBottomSheetChipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params; attaching happens
    // separately below, which lets bind work on root in both cases.
    View root = inflater.inflate(R.layout.component_bottom_sheet_chip_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it; the
    // one-argument inflate passes false with a null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentBottomSheetChipItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chip_hint;
      TextView chipHint = ViewBindings.findChildViewById(rootView, id);
      if (chipHint == null) {
        break missingId;
      }

      id = R.id.chips_group;
      ChipGroup chipsGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipsGroup == null) {
        break missingId;
      }

      // container is the root view itself, so it is taken by cast instead of an id lookup; a root
      // that is not a ConstraintLayout throws ClassCastException before the remaining ids are
      // checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imageview_right;
      ImageView imageviewRight = ViewBindings.findChildViewById(rootView, id);
      if (imageviewRight == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ComponentBottomSheetChipItemBinding((ConstraintLayout) rootView, chipHint,
          chipsGroup, container, imageviewRight, titleTextView);
    }
    // Reached only through a break, with id holding the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
