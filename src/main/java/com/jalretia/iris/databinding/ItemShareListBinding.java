/*
 * View binding for the share-list row. It inflates item_share_list and resolves its named child
 * views into final fields, so callers need no repeated lookups. inflate always inflates detached,
 * adds the root to the parent itself only when asked, and then hands the root to bind. bind checks
 * each required child in turn and throws a NullPointerException naming the first id it cannot
 * find. A binding therefore exists only when every view is present.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;

public final class ItemShareListBinding implements ViewBinding {
  /**
   * Same object as itemLayout, because the layout's root view is the one carrying the item_layout
   * id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView itemMarkSelected;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final RelativeLayout shareItemContainer;

  @NonNull
  public final TextView sharesOwnerTitle;

  private ItemShareListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLayout,
      @NonNull ImageView itemMarkSelected, @NonNull TextView itemText,
      @NonNull RelativeLayout shareItemContainer, @NonNull TextView sharesOwnerTitle) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.itemMarkSelected = itemMarkSelected;
    this.itemText = itemText;
    this.shareItemContainer = shareItemContainer;
    this.sharesOwnerTitle = sharesOwnerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row itself while still applying the parent's
    // layout params.
    View root = inflater.inflate(R.layout.item_share_list, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block keeps id set to the view currently being sought, so any break reaches the
    // error below with that id.
    missingId: {
      id = R.id.item_layout;
      // Not looked up: the root is item_layout itself, so a root of another type fails here with
      // ClassCastException rather than the missing-id error.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.item_mark_selected;
      // findChildViewById searches the root's descendants; null means none carries this id.
      ImageView itemMarkSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemMarkSelected == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.share_item_container;
      RelativeLayout shareItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareItemContainer == null) {
        break missingId;
      }

      id = R.id.shares_owner_title;
      TextView sharesOwnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (sharesOwnerTitle == null) {
        break missingId;
      }

      return new ItemShareListBinding((LinearLayout) rootView, itemLayout, itemMarkSelected,
          itemText, shareItemContainer, sharesOwnerTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
