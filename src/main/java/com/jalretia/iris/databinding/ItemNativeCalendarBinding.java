/*
 * Gives typed access to the item_native_calendar layout: an image, a text view and the root
 * ConstraintLayout, which is also exposed as itemLayout. bind looks up the two children by ID and
 * throws an exception that names the first one missing.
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

import com.jalretia.iris.R;

public final class ItemNativeCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemImageview;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView itemText;

  private ItemNativeCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemImageview, @NonNull ConstraintLayout itemLayout,
      @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemImageview = itemImageview;
    this.itemLayout = itemLayout;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_native_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the exception after the block can name the missing view.
      id = R.id.item_imageview;
      ImageView itemImageview = ViewBindings.findChildViewById(rootView, R.id.item_imageview);
      if (itemImageview == null) {
        break missingId;
      }

      // itemLayout is the root itself, so it is cast rather than searched for; findChildViewById
      // looks only below rootView and would not return the root.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, R.id.item_text);
      if (itemText == null) {
        break missingId;
      }

      return new ItemNativeCalendarBinding((ConstraintLayout) rootView, itemImageview, itemLayout,
          itemText);
    }
    // If item_imageview is missing, id still holds its value and the message names it; item_text
    // is checked only once the image has been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
