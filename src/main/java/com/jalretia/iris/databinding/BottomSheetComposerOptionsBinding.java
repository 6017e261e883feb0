/*
 * Gives typed access to the views of the composer-options bottom sheet. inflate builds the layout,
 * adds it to a parent only when asked, and hands the root to bind. bind looks up the five required
 * children by id and returns a binding holding them. It stops at the first view that is absent and
 * throws NullPointerException naming that view's resource.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jalretia.iris.R;
import com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem;

public final class BottomSheetComposerOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuDescriptionListItem priorityMenuListItem;

  @NonNull
  public final ImageView readReceiptIcon;

  @NonNull
  public final SwitchMaterial readReceiptSwitch;

  @NonNull
  public final MenuDescriptionListItem saveMenuListItem;

  @NonNull
  public final MenuDescriptionListItem sendLaterMenuListItem;

  private BottomSheetComposerOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull MenuDescriptionListItem priorityMenuListItem,
      @NonNull ImageView readReceiptIcon, @NonNull SwitchMaterial readReceiptSwitch,
      @NonNull MenuDescriptionListItem saveMenuListItem,
      @NonNull MenuDescriptionListItem sendLaterMenuListItem) {
    this.rootView = rootView;
    this.priorityMenuListItem = priorityMenuListItem;
    this.readReceiptIcon = readReceiptIcon;
    this.readReceiptSwitch = readReceiptSwitch;
    this.saveMenuListItem = saveMenuListItem;
    this.sendLaterMenuListItem = sendLaterMenuListItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetComposerOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent from which to build the root's layout params, and
    // the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetComposerOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, and the
    // root is then added by hand. If attachToParent is true while parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_composer_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetComposerOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves the failing id behind for the
    // error message. For example, if read_receipt_icon is absent, id holds R.id.read_receipt_icon,
    // the constructor is skipped and the exception names that resource.
    missingId: {
      id = R.id.priority_menu_list_item;
      MenuDescriptionListItem priorityMenuListItem = ViewBindings.findChildViewById(rootView, id);
      if (priorityMenuListItem == null) {
        break missingId;
      }

      id = R.id.read_receipt_icon;
      ImageView readReceiptIcon = ViewBindings.findChildViewById(rootView, id);
      if (readReceiptIcon == null) {
        break missingId;
      }

      id = R.id.read_receipt_switch;
      SwitchMaterial readReceiptSwitch = ViewBindings.findChildViewById(rootView, id);
      if (readReceiptSwitch == null) {
        break missingId;
      }

      id = R.id.save_menu_list_item;
      MenuDescriptionListItem saveMenuListItem = ViewBindings.findChildViewById(rootView, id);
      if (saveMenuListItem == null) {
        break missingId;
      }

      id = R.id.send_later_menu_list_item;
      MenuDescriptionListItem sendLaterMenuListItem = ViewBindings.findChildViewById(rootView, id);
      if (sendLaterMenuListItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new BottomSheetComposerOptionsBinding((LinearLayout) rootView, priorityMenuListItem,
          readReceiptIcon, readReceiptSwitch, saveMenuListItem, sendLaterMenuListItem);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
