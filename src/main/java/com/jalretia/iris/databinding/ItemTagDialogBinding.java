/*
 * View binding for a tag dialog row. It inflates item_tag_dialog and gathers an icon, a text view,
 * a selection icon and the root layout into final fields. inflate inflates detached and attaches
 * the root to the parent only when asked, and then calls bind. bind looks up each required child
 * in field order and throws a NullPointerException naming the first id that is missing.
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

public final class ItemTagDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemImageview;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final ImageView tagSelectionIcon;

  private ItemTagDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemImageview,
      @NonNull LinearLayout itemLayout, @NonNull TextView itemText,
      @NonNull ImageView tagSelectionIcon) {
    this.rootView = rootView;
    this.itemImageview = itemImageview;
    this.itemLayout = itemLayout;
    this.itemText = itemText;
    this.tagSelectionIcon = tagSelectionIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller must place the row in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the row while still applying the parent's
    // layout params.
    View root = inflater.inflate(R.layout.item_tag_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view being sought, so a break reports exactly that view's id.
    missingId: {
      id = R.id.item_imageview;
      // Null means no descendant of the root carries this id.
      ImageView itemImageview = ViewBindings.findChildViewById(rootView, id);
      if (itemImageview == null) {
        break missingId;
      }

      id = R.id.item_layout;
      // Not looked up, because the root itself is item_layout; a root of another type throws
      // ClassCastException instead.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.tag_selection_icon;
      ImageView tagSelectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagSelectionIcon == null) {
        break missingId;
      }

      return new ItemTagDialogBinding((LinearLayout) rootView, itemImageview, itemLayout, itemText,
          tagSelectionIcon);
    }
    // Reached only through a break, and the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
