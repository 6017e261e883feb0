/*
 * Binds the dropdown count header to a parent that the layout is inflated into: an arrow, an icon,
 * a title and a count label inside a container. The parent is the root, and, unlike the
 * ConstraintLayout-rooted item bindings, container is found by its own id under the parent rather
 * than cast from the root. bind checks five ids in order and throws a NullPointerException naming
 * the first one that is missing.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;

public final class ComponentDropdownCountHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowImageView;

  /**
   * A child looked up by R.id.container, distinct from the root, which is the caller's parent.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView countTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView titleTextView;

  private ComponentDropdownCountHeaderBinding(@NonNull View rootView,
      @NonNull ImageView arrowImageView, @NonNull ConstraintLayout container,
      @NonNull TextView countTextView, @NonNull ImageView iconImageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.container = container;
    this.countTextView = countTextView;
    this.iconImageView = iconImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentDropdownCountHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must be non-null, since it receives the views and is then passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.component_dropdown_count_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentDropdownCountHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.arrow_imageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      // container is searched like any other child; if no view with this id is under the parent,
      // the exception names container even when the other views exist.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.count_textView;
      TextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      id = R.id.icon_imageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // All five lookups succeeded; rootView is stored without a cast because getRoot here is
      // typed View.
      return new ComponentDropdownCountHeaderBinding(rootView, arrowImageView, container,
          countTextView, iconImageView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
