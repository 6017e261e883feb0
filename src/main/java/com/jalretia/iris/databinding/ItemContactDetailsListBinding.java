/*
 * Holds typed references to the views of the contact-details list item layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * required child by id in a fixed order and fails with the resource name of the first one it
 * cannot find. The root serves both as getRoot and as contactItemDetailsContainer, so those two
 * fields are the same object. Callers may also call bind directly on a view already inflated from
 * the same layout.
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

public final class ItemContactDetailsListBinding implements ViewBinding {
  /**
   * Same object as contactItemDetailsContainer; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contactDetailsActionContainer;

  @NonNull
  public final LinearLayout contactDetailsFirstActionContainer;

  @NonNull
  public final ImageView contactDetailsFirstActionIcon;

  @NonNull
  public final LinearLayout contactDetailsSecondActionContainer;

  @NonNull
  public final ImageView contactDetailsSecondActionIcon;

  @NonNull
  public final LinearLayout contactItemDetailsContainer;

  @NonNull
  public final ImageView contactItemDetailsIcon;

  @NonNull
  public final TextView contactItemDetailsSubtitle;

  @NonNull
  public final TextView contactItemDetailsTitle;

  private ItemContactDetailsListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contactDetailsActionContainer,
      @NonNull LinearLayout contactDetailsFirstActionContainer,
      @NonNull ImageView contactDetailsFirstActionIcon,
      @NonNull LinearLayout contactDetailsSecondActionContainer,
      @NonNull ImageView contactDetailsSecondActionIcon,
      @NonNull LinearLayout contactItemDetailsContainer,
      @NonNull ImageView contactItemDetailsIcon, @NonNull TextView contactItemDetailsSubtitle,
      @NonNull TextView contactItemDetailsTitle) {
    this.rootView = rootView;
    this.contactDetailsActionContainer = contactDetailsActionContainer;
    this.contactDetailsFirstActionContainer = contactDetailsFirstActionContainer;
    this.contactDetailsFirstActionIcon = contactDetailsFirstActionIcon;
    this.contactDetailsSecondActionContainer = contactDetailsSecondActionContainer;
    this.contactDetailsSecondActionIcon = contactDetailsSecondActionIcon;
    this.contactItemDetailsContainer = contactItemDetailsContainer;
    this.contactItemDetailsIcon = contactItemDetailsIcon;
    this.contactItemDetailsSubtitle = contactItemDetailsSubtitle;
    this.contactItemDetailsTitle = contactItemDetailsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactDetailsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactDetailsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the layout's own root rather than the parent,
    // which is what bind needs; the parent is still used for layout params. If attachToParent is
    // true, parent must not be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_contact_details_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactDetailsListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // Each lookup sets id before searching, so after a break id names the view that was missing.
    // Because the checks run in this order, only the first missing view is reported even if
    // several are absent.
    missingId: {
      id = R.id.contact_details_action_container;
      LinearLayout contactDetailsActionContainer = ViewBindings.findChildViewById(rootView,
          R.id.contact_details_action_container);
      if (contactDetailsActionContainer == null) {
        break missingId;
      }

      id = R.id.contact_details_first_action_container;
      LinearLayout contactDetailsFirstActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsFirstActionContainer == null) {
        break missingId;
      }

      id = R.id.contact_details_first_action_icon;
      ImageView contactDetailsFirstActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsFirstActionIcon == null) {
        break missingId;
      }

      id = R.id.contact_details_second_action_container;
      LinearLayout contactDetailsSecondActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsSecondActionContainer == null) {
        break missingId;
      }

      id = R.id.contact_details_second_action_icon;
      ImageView contactDetailsSecondActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsSecondActionIcon == null) {
        break missingId;
      }

      // The container is the root view itself rather than a child, so it is cast instead of
      // searched and needs no null check. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout contactItemDetailsContainer = (LinearLayout) rootView;

      id = R.id.contact_item_details_icon;
      ImageView contactItemDetailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactItemDetailsIcon == null) {
        break missingId;
      }

      id = R.id.contact_item_details_subtitle;
      TextView contactItemDetailsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (contactItemDetailsSubtitle == null) {
        break missingId;
      }

      id = R.id.contact_item_details_title;
      TextView contactItemDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactItemDetailsTitle == null) {
        break missingId;
      }

      // Reached only when all eight child lookups returned views, so every field passed on is
      // non-null.
      return new ItemContactDetailsListBinding((LinearLayout) rootView,
          contactDetailsActionContainer, contactDetailsFirstActionContainer,
          contactDetailsFirstActionIcon, contactDetailsSecondActionContainer,
          contactDetailsSecondActionIcon, contactItemDetailsContainer, contactItemDetailsIcon,
          contactItemDetailsSubtitle, contactItemDetailsTitle);
    }
    // getResourceName turns the id into its full resource name, so the message names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
