/*
 * Holds direct references to the views of one item in the contact details edit list layout: a
 * LinearLayout root with a delete container, a TextInputLayout and TextInputEditText pair for the
 * title, another pair for the value, and a TextInputLayout with an AutoCompleteTextView. inflate
 * builds the tree from the layout resource and hands the root to bind, which checks each of the
 * seven children in order. bind also exposes the root a second time as
 * contactItemDetailsEditContainer. Each input and its layout are looked up separately, so both
 * must carry their own ID.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalretia.iris.R;

public final class ItemContactDetailsEditListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contactItemDetailsDeleteContainer;

  /**
   * Same object as rootView; bind assigns it from the root by cast.
   */
  @NonNull
  public final LinearLayout contactItemDetailsEditContainer;

  @NonNull
  public final TextInputEditText contactItemDetailsEditTitle;

  @NonNull
  public final TextInputLayout contactItemDetailsEditTitleLayout;

  @NonNull
  public final TextInputEditText contactItemDetailsEditValue;

  @NonNull
  public final TextInputLayout contactItemDetailsEditValueLayout;

  /**
   * An AutoCompleteTextView rather than a TextInputEditText; a view of another class under
   * contactItemSpecificType makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final AutoCompleteTextView contactItemSpecificType;

  @NonNull
  public final TextInputLayout contactItemSpecificTypeLayout;

  /**
   * Stores references with no checks; bind supplies the root for both rootView and
   * contactItemDetailsEditContainer.
   */
  private ItemContactDetailsEditListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contactItemDetailsDeleteContainer,
      @NonNull LinearLayout contactItemDetailsEditContainer,
      @NonNull TextInputEditText contactItemDetailsEditTitle,
      @NonNull TextInputLayout contactItemDetailsEditTitleLayout,
      @NonNull TextInputEditText contactItemDetailsEditValue,
      @NonNull TextInputLayout contactItemDetailsEditValueLayout,
      @NonNull AutoCompleteTextView contactItemSpecificType,
      @NonNull TextInputLayout contactItemSpecificTypeLayout) {
    this.rootView = rootView;
    this.contactItemDetailsDeleteContainer = contactItemDetailsDeleteContainer;
    this.contactItemDetailsEditContainer = contactItemDetailsEditContainer;
    this.contactItemDetailsEditTitle = contactItemDetailsEditTitle;
    this.contactItemDetailsEditTitleLayout = contactItemDetailsEditTitleLayout;
    this.contactItemDetailsEditValue = contactItemDetailsEditValue;
    this.contactItemDetailsEditValueLayout = contactItemDetailsEditValueLayout;
    this.contactItemSpecificType = contactItemSpecificType;
    this.contactItemSpecificTypeLayout = contactItemSpecificTypeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactDetailsEditListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, giving a detached root without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactDetailsEditListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_contact_details_edit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactDetailsEditListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.contactItemDetailsDeleteContainer;
      LinearLayout contactItemDetailsDeleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactItemDetailsDeleteContainer == null) {
        break missingId;
      }

      // The root is cast rather than searched because findChildViewById looks only among
      // descendants. id still holds contactItemDetailsDeleteContainer, and a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout contactItemDetailsEditContainer = (LinearLayout) rootView;

      id = R.id.contactItemDetailsEditTitle;
      TextInputEditText contactItemDetailsEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactItemDetailsEditTitle == null) {
        break missingId;
      }

      // The layout and its inner edit text are separate lookups, so finding the field under
      // contactItemDetailsEditTitle does not make this check pass.
      id = R.id.contactItemDetailsEditTitleLayout;
      TextInputLayout contactItemDetailsEditTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactItemDetailsEditTitleLayout == null) {
        break missingId;
      }

      id = R.id.contactItemDetailsEditValue;
      TextInputEditText contactItemDetailsEditValue = ViewBindings.findChildViewById(rootView, id);
      if (contactItemDetailsEditValue == null) {
        break missingId;
      }

      id = R.id.contactItemDetailsEditValueLayout;
      TextInputLayout contactItemDetailsEditValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactItemDetailsEditValueLayout == null) {
        break missingId;
      }

      id = R.id.contactItemSpecificType;
      AutoCompleteTextView contactItemSpecificType = ViewBindings.findChildViewById(rootView, id);
      if (contactItemSpecificType == null) {
        break missingId;
      }

      id = R.id.contactItemSpecificTypeLayout;
      TextInputLayout contactItemSpecificTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactItemSpecificTypeLayout == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root is cast again for rootView, and its type was already
      // confirmed above.
      return new ItemContactDetailsEditListBinding((LinearLayout) rootView,
          contactItemDetailsDeleteContainer, contactItemDetailsEditContainer,
          contactItemDetailsEditTitle, contactItemDetailsEditTitleLayout,
          contactItemDetailsEditValue, contactItemDetailsEditValueLayout, contactItemSpecificType,
          contactItemSpecificTypeLayout);
    }
    // For example, if only contactItemSpecificTypeLayout is absent, six lookups pass and id is
    // R.id.contactItemSpecificTypeLayout, which getResourceName turns into its package:id/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
