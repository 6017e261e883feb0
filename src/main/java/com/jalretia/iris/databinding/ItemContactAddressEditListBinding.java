/*
 * Holds direct references to the views of one item of the contact address edit list layout: a
 * LinearLayout root with a delete container, a value container and two text views. inflate builds
 * the tree from the layout resource and passes the root to bind, which finds the four children in
 * order. bind also exposes the root as contactItemDetailsEditContainer.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;

public final class ItemContactAddressEditListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contactItemDetailsDeleteContainer;

  /**
   * The same object as rootView; bind fills it from the root itself rather than from a lookup.
   */
  @NonNull
  public final LinearLayout contactItemDetailsEditContainer;

  @NonNull
  public final LinearLayout contactItemDetailsValueContainer;

  @NonNull
  public final TextView contactItemDetailsValueTitle;

  @NonNull
  public final TextView contactItemDetailsValueValue;

  /**
   * Stores references only; bind passes the root for both rootView and
   * contactItemDetailsEditContainer.
   */
  private ItemContactAddressEditListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contactItemDetailsDeleteContainer,
      @NonNull LinearLayout contactItemDetailsEditContainer,
      @NonNull LinearLayout contactItemDetailsValueContainer,
      @NonNull TextView contactItemDetailsValueTitle,
      @NonNull TextView contactItemDetailsValueValue) {
    this.rootView = rootView;
    this.contactItemDetailsDeleteContainer = contactItemDetailsDeleteContainer;
    this.contactItemDetailsEditContainer = contactItemDetailsEditContainer;
    this.contactItemDetailsValueContainer = contactItemDetailsValueContainer;
    this.contactItemDetailsValueTitle = contactItemDetailsValueTitle;
    this.contactItemDetailsValueValue = contactItemDetailsValueValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactAddressEditListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and lacks container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactAddressEditListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; addView below requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_contact_address_edit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactAddressEditListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.contactItemDetailsDeleteContainer;
      LinearLayout contactItemDetailsDeleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactItemDetailsDeleteContainer == null) {
        break missingId;
      }

      // findChildViewById looks only among descendants, so the root is cast rather than searched.
      // A root that is not a LinearLayout throws ClassCastException here instead of the
      // missing-view error.
      LinearLayout contactItemDetailsEditContainer = (LinearLayout) rootView;

      id = R.id.contactItemDetailsValueContainer;
      LinearLayout contactItemDetailsValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactItemDetailsValueContainer == null) {
        break missingId;
      }

      id = R.id.contactItemDetailsValueTitle;
      TextView contactItemDetailsValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactItemDetailsValueTitle == null) {
        break missingId;
      }

      id = R.id.contactItemDetailsValueValue;
      TextView contactItemDetailsValueValue = ViewBindings.findChildViewById(rootView, id);
      if (contactItemDetailsValueValue == null) {
        break missingId;
      }

      // The root is cast again for rootView; its type was already confirmed by the cast for the
      // edit container.
      return new ItemContactAddressEditListBinding((LinearLayout) rootView,
          contactItemDetailsDeleteContainer, contactItemDetailsEditContainer,
          contactItemDetailsValueContainer, contactItemDetailsValueTitle,
          contactItemDetailsValueValue);
    }
    // id holds the ID that failed, e.g. R.id.contactItemDetailsValueTitle when the delete and
    // value containers were found, and getResourceName gives its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
