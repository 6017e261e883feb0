/*
 * Gives typed access to a RelativeLayout row that has a start icon, a title and a details text.
 * The root doubles as the container field. bind checks for the three children in a fixed order and
 * throws with the name of the first id it cannot find. The inflate overloads either leave the row
 * detached or add it to a parent after inflating.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;

public final class ComponentItemInlineDescriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView itemDetails;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView startIcon;

  private ComponentItemInlineDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView itemDetails, @NonNull TextView itemTitle,
      @NonNull ImageView startIcon) {
    this.rootView = rootView;
    this.container = container;
    this.itemDetails = itemDetails;
    this.itemTitle = itemTitle;
    this.startIcon = startIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentItemInlineDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is inflated detached and gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentItemInlineDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so it can pick up layout params from
    // parent, and is added below only on request. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.component_item_inline_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentItemInlineDescriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The container is the root itself, so bind expects rootView to be this layout's
      // RelativeLayout; any other view type fails this cast.
      RelativeLayout container = (RelativeLayout) rootView;

      // The children are checked in the order details, title, icon. Only the first missing id is
      // reported.
      id = R.id.item_details;
      TextView itemDetails = ViewBindings.findChildViewById(rootView, id);
      if (itemDetails == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.start_icon;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      return new ComponentItemInlineDescriptionBinding((RelativeLayout) rootView, container,
          itemDetails, itemTitle, startIcon);
    }
    // This point is reached only through a break, and id is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
