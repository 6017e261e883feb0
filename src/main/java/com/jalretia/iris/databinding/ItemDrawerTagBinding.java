/*
 * Gives typed access to the drawer tag item, a LinearLayout root with an icon ImageView and a
 * TextView. inflate creates the views, and bind looks up the two children by id, throwing a
 * NullPointerException that names the first one not found. The container field and getRoot both
 * refer to the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;

public final class ItemDrawerTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView textTextView;

  private ItemDrawerTagBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView iconImageView, @NonNull TextView textTextView) {
    this.rootView = rootView;
    this.container = container;
    this.iconImageView = iconImageView;
    this.textTextView = textTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawerTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawerTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView, which needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_drawer_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawerTagBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Taken before any id is set. It is the root itself, so it needs no lookup and cannot
      // trigger the break; a root that is not a LinearLayout throws ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.icon_image_view;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      // Searched only after the icon was found, so if both are missing the icon id is the one
      // reported.
      id = R.id.text_text_view;
      TextView textTextView = ViewBindings.findChildViewById(rootView, id);
      if (textTextView == null) {
        break missingId;
      }

      return new ItemDrawerTagBinding((LinearLayout) rootView, container, iconImageView,
          textTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
