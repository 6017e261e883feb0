/*
 * Binds the drawer title item layout, a LinearLayout root holding an arrow image, a
 * ConstraintLayout container, a LineSeparator and a title TextView. inflate builds the tree, and
 * bind resolves all four children by id in order, raising a NullPointerException with the resource
 * name of the first missing one. Here the container is a child found by lookup, not the root, so
 * it is a different view from the one getRoot returns.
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
import com.jalretia.iris.components.LineSeparator;

public final class ItemDrawerTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImageview;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LineSeparator lineSeparator;

  @NonNull
  public final TextView titleTextView;

  private ItemDrawerTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowImageview, @NonNull ConstraintLayout container,
      @NonNull LineSeparator lineSeparator, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.arrowImageview = arrowImageview;
    this.container = container;
    this.lineSeparator = lineSeparator;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind receives the item root; the optional addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_drawer_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawerTitleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // id always holds the id last searched for, which after a break is the missing view's id.
    missingId: {
      id = R.id.arrow_imageview;
      ImageView arrowImageview = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageview == null) {
        break missingId;
      }

      // The container id comes from the com.karumi.dexter R class rather than the app's own R, so
      // both the lookup and any error message use that resource id.
      id = com.karumi.dexter.R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView,
          com.karumi.dexter.R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.line_separator;
      LineSeparator lineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparator == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // All four lookups succeeded, so no field is null.
      return new ItemDrawerTitleBinding((LinearLayout) rootView, arrowImageview, container,
          lineSeparator, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
