/*
 * Wraps the item_menu_list layout, whose root is itself the MenuDescriptionListItem, so the
 * binding holds that one view twice, as root and as listItem.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalretia.iris.R;
import com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem;

public final class ItemMenuListBinding implements ViewBinding {
  @NonNull
  private final MenuDescriptionListItem rootView;

  @NonNull
  public final MenuDescriptionListItem listItem;

  private ItemMenuListBinding(@NonNull MenuDescriptionListItem rootView,
      @NonNull MenuDescriptionListItem listItem) {
    this.rootView = rootView;
    this.listItem = listItem;
  }

  @Override
  @NonNull
  public MenuDescriptionListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is off during inflation so bind receives the new view rather than the parent; the
    // view is added afterward only if asked.
    View root = inflater.inflate(R.layout.item_menu_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuListBinding bind(@NonNull View rootView) {
    // No child lookup is needed: besides this null check, the cast below throws ClassCastException
    // if the root is some other view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MenuDescriptionListItem listItem = (MenuDescriptionListItem) rootView;

    return new ItemMenuListBinding((MenuDescriptionListItem) rootView, listItem);
  }
}
