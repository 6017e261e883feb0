/*
 * Holds the views of the dialog_edit_address layout: a ConstraintLayout root, six
 * TextInputEditText fields and one AutoCompleteTextView. Both inflate overloads inflate the layout
 * and end in bind. bind looks up every child by id and either returns an instance with all fields
 * set or throws. As a result, callers never receive a partly filled binding, and the final fields
 * stay fixed references into one view tree.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.jalretia.iris.R;

public final class DialogEditAddressBinding implements ViewBinding {
  /**
   * Private and returned by getRoot(); its type is ConstraintLayout because bind casts the
   * inflated root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText addressEditCity;

  @NonNull
  public final TextInputEditText addressEditCountry;

  @NonNull
  public final TextInputEditText addressEditNumber;

  @NonNull
  public final TextInputEditText addressEditPostalCode;

  /**
   * Unlike the other inputs this one is an AutoCompleteTextView, so it has the dropdown and
   * adapter methods that the TextInputEditText fields lack.
   */
  @NonNull
  public final AutoCompleteTextView addressEditSpecificType;

  @NonNull
  public final TextInputEditText addressEditState;

  @NonNull
  public final TextInputEditText addressEditStreet;

  /**
   * Private, so instances come only from bind, which passes each view only after finding it.
   */
  private DialogEditAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText addressEditCity, @NonNull TextInputEditText addressEditCountry,
      @NonNull TextInputEditText addressEditNumber,
      @NonNull TextInputEditText addressEditPostalCode,
      @NonNull AutoCompleteTextView addressEditSpecificType,
      @NonNull TextInputEditText addressEditState, @NonNull TextInputEditText addressEditStreet) {
    this.rootView = rootView;
    this.addressEditCity = addressEditCity;
    this.addressEditCountry = addressEditCountry;
    this.addressEditNumber = addressEditNumber;
    this.addressEditPostalCode = addressEditPostalCode;
    this.addressEditSpecificType = addressEditSpecificType;
    this.addressEditState = addressEditState;
    this.addressEditStreet = addressEditStreet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than parent; a given parent still supplies its LayoutParams.
    View root = inflater.inflate(R.layout.dialog_edit_address, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditAddressBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break, it still holds the id of the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.address_edit_city;
      // The lookup's return type follows the assignment, so a view with this id but of another
      // class throws ClassCastException here.
      TextInputEditText addressEditCity = ViewBindings.findChildViewById(rootView, id);
      if (addressEditCity == null) {
        break missingId;
      }

      id = R.id.address_edit_country;
      TextInputEditText addressEditCountry = ViewBindings.findChildViewById(rootView, id);
      if (addressEditCountry == null) {
        break missingId;
      }

      id = R.id.address_edit_number;
      TextInputEditText addressEditNumber = ViewBindings.findChildViewById(rootView, id);
      if (addressEditNumber == null) {
        break missingId;
      }

      id = R.id.address_edit_postal_code;
      TextInputEditText addressEditPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (addressEditPostalCode == null) {
        break missingId;
      }

      id = R.id.address_edit_specific_type;
      AutoCompleteTextView addressEditSpecificType = ViewBindings.findChildViewById(rootView, id);
      if (addressEditSpecificType == null) {
        break missingId;
      }

      id = R.id.address_edit_state;
      TextInputEditText addressEditState = ViewBindings.findChildViewById(rootView, id);
      if (addressEditState == null) {
        break missingId;
      }

      id = R.id.address_edit_street;
      TextInputEditText addressEditStreet = ViewBindings.findChildViewById(rootView, id);
      if (addressEditStreet == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new DialogEditAddressBinding((ConstraintLayout) rootView, addressEditCity,
          addressEditCountry, addressEditNumber, addressEditPostalCode, addressEditSpecificType,
          addressEditState, addressEditStreet);
    }
    // Converts the int id to a name of the form package:type/entry, for example ending in
    // id/address_edit_state, so the message names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
