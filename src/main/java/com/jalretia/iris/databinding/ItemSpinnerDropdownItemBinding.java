/*
 * View binding for a spinner dropdown row. It inflates item_spinner_dropdown_item, checks that its
 * spinner_dropdown_text child exists, and keeps the root LinearLayout and that TextView in final
 * fields. inflate attaches the root to the parent itself only when asked, and then delegates to
 * bind.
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

public final class ItemSpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spinnerDropdownText;

  private ItemSpinnerDropdownItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView spinnerDropdownText) {
    this.rootView = rootView;
    this.spinnerDropdownText = spinnerDropdownText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the row gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row itself while applying the parent's layout params;
    // attaching is done below instead.
    View root = inflater.inflate(R.layout.item_spinner_dropdown_item, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // There is a single required child, so no labelled block is needed: a null result throws at
    // once with that id's resource name.
    TextView spinnerDropdownText = ViewBindings.findChildViewById(rootView, R.id.spinner_dropdown_text);
    if (spinnerDropdownText == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.spinner_dropdown_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ItemSpinnerDropdownItemBinding((LinearLayout) rootView, spinnerDropdownText);
  }
}
