/*
 * Gives typed access to a selectable list row: a LinearLayout root with a title, a detail text and
 * left and right image views. The root doubles as the container field. bind checks each child by
 * id in a fixed order and throws with the name of the first id it cannot find. The inflate
 * overloads either return a detached row or add it to a parent after inflating.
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

public final class ComponentSelectableListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final ImageView selectableItemImageviewLeft;

  @NonNull
  public final ImageView selectableItemImageviewRight;

  @NonNull
  public final TextView titleTextView;

  private ComponentSelectableListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView detailTextView,
      @NonNull ImageView selectableItemImageviewLeft,
      @NonNull ImageView selectableItemImageviewRight, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.container = container;
    this.detailTextView = detailTextView;
    this.selectableItemImageviewLeft = selectableItemImageviewLeft;
    this.selectableItemImageviewRight = selectableItemImageviewRight;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSelectableListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentSelectableListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so it can take layout params from parent. It is then added
    // only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.component_selectable_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentSelectableListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The container is the root itself, so rootView must be this layout's LinearLayout or the
      // cast fails.
      LinearLayout container = (LinearLayout) rootView;

      // The lookup order is detail, left image, right image, title. Only the first missing id ends
      // up in the exception.
      id = R.id.detail_text_view;
      TextView detailTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      id = R.id.selectable_item_imageview_left;
      ImageView selectableItemImageviewLeft = ViewBindings.findChildViewById(rootView, id);
      if (selectableItemImageviewLeft == null) {
        break missingId;
      }

      id = R.id.selectable_item_imageview_right;
      ImageView selectableItemImageviewRight = ViewBindings.findChildViewById(rootView, id);
      if (selectableItemImageviewRight == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The same root view is passed twice: once as the binding root and once as the container.
      return new ComponentSelectableListItemBinding((LinearLayout) rootView, container,
          detailTextView, selectableItemImageviewLeft, selectableItemImageviewRight, titleTextView);
    }
    // This point is reached only through a break, with id still holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
