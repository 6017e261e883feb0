/*
 * Holds typed references to the folder item layout, rooted in a ConstraintLayout with two images,
 * two text views and a LinearLayout text container. inflate creates the views and hands them to
 * bind, which searches for five children by id in a set order. It throws a NullPointerException
 * naming the first one that is missing. The root doubles as itemLayout, so getRoot and that field
 * return the same view.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;

public final class ItemFolderBinding implements ViewBinding {
  /**
   * Same object as itemLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImageview;

  @NonNull
  public final TextView itemCountText;

  @NonNull
  public final ImageView itemImageview;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final LinearLayout textContainer;

  private ItemFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImageview, @NonNull TextView itemCountText,
      @NonNull ImageView itemImageview, @NonNull ConstraintLayout itemLayout,
      @NonNull TextView itemText, @NonNull LinearLayout textContainer) {
    this.rootView = rootView;
    this.arrowImageview = arrowImageview;
    this.itemCountText = itemCountText;
    this.itemImageview = itemImageview;
    this.itemLayout = itemLayout;
    this.itemText = itemText;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the folder root. A true attachToParent then calls
    // addView on parent, which must be non-null.
    View root = inflater.inflate(R.layout.item_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // Each step assigns id before searching, so a break leaves id at the missing view. If several
    // views are missing, the earliest in this order is named.
    missingId: {
      id = R.id.arrow_imageview;
      ImageView arrowImageview = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageview == null) {
        break missingId;
      }

      id = R.id.item_count_text;
      TextView itemCountText = ViewBindings.findChildViewById(rootView, id);
      if (itemCountText == null) {
        break missingId;
      }

      id = R.id.item_imageview;
      ImageView itemImageview = ViewBindings.findChildViewById(rootView, id);
      if (itemImageview == null) {
        break missingId;
      }

      // itemLayout is the root, so it is cast instead of found and has no null check; a root of
      // another type throws ClassCastException.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      return new ItemFolderBinding((ConstraintLayout) rootView, arrowImageview, itemCountText,
          itemImageview, itemLayout, itemText, textContainer);
    }
    // getResourceName gives the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
