/*
 * Binds a bottom sheet list item rooted at a LinearLayout, with left and right images, a title and
 * a detail text. inflate builds the layout under its own root, attaches it to parent only on
 * request, and passes that root to bind. bind checks the four child ids in order and reuses the
 * root as container. A missing child throws a NullPointerException naming its resource id, and a
 * root of another type fails the LinearLayout cast.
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

public final class ComponentBottomSheetItemBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so that getRoot returns the concrete layout type and callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomSheetItemImageviewLeft;

  @NonNull
  public final ImageView bottomSheetItemImageviewRight;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final TextView titleTextView;

  private ComponentBottomSheetItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottomSheetItemImageviewLeft,
      @NonNull ImageView bottomSheetItemImageviewRight, @NonNull LinearLayout container,
      @NonNull TextView detailTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bottomSheetItemImageviewLeft = bottomSheetItemImageviewLeft;
    this.bottomSheetItemImageviewRight = bottomSheetItemImageviewRight;
    this.container = container;
    this.detailTextView = detailTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false: the root gets no parent layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding root to it yet.
    View root = inflater.inflate(R.layout.component_bottom_sheet_item, parent, false);
    // parent.addView follows, so a true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentBottomSheetItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_sheet_item_imageview_left;
      ImageView bottomSheetItemImageviewLeft = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetItemImageviewLeft == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_item_imageview_right;
      ImageView bottomSheetItemImageviewRight = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetItemImageviewRight == null) {
        break missingId;
      }

      // The root is the container; casting it here means a root that is not a LinearLayout throws
      // ClassCastException even when all the ids are present.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.detailTextView;
      TextView detailTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so the root field and container are the same
      // object.
      return new ComponentBottomSheetItemBinding((LinearLayout) rootView,
          bottomSheetItemImageviewLeft, bottomSheetItemImageviewRight, container, detailTextView,
          titleTextView);
    }
    // For example, with both images present but detailTextView missing, id holds
    // R.id.detailTextView and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
