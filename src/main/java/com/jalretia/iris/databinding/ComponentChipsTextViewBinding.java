/*
 * Binds a chips text field and its search button to a caller's parent. inflate attaches the
 * layout's views to parent, and bind looks up the edit text, chip group, container and search
 * button under that parent. The parent becomes the root returned by getRoot. If any of the four
 * ids is not found, bind throws instead of returning a partial binding.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.jalretia.iris.R;

public final class ComponentChipsTextViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText chipsEditText;

  @NonNull
  public final ChipGroup chipsGroup;

  @NonNull
  public final ConstraintLayout chipsLayoutContainer;

  @NonNull
  public final ImageView searchButton;

  private ComponentChipsTextViewBinding(@NonNull View rootView, @NonNull EditText chipsEditText,
      @NonNull ChipGroup chipsGroup, @NonNull ConstraintLayout chipsLayoutContainer,
      @NonNull ImageView searchButton) {
    this.rootView = rootView;
    this.chipsEditText = chipsEditText;
    this.chipsGroup = chipsGroup;
    this.chipsLayoutContainer = chipsLayoutContainer;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentChipsTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit null check, because parent is both where the views are added and the view that
    // bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored: with a non-null root the two-argument inflate attaches the
    // views and returns that root, which is already parent.
    inflater.inflate(R.layout.component_chips_text_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentChipsTextViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookup order is chips_editText, chips_group, chips_layout_container, search_button, and
    // the first one that is absent is the id reported.
    missingId: {
      id = R.id.chips_editText;
      EditText chipsEditText = ViewBindings.findChildViewById(rootView, id);
      if (chipsEditText == null) {
        break missingId;
      }

      id = R.id.chips_group;
      ChipGroup chipsGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipsGroup == null) {
        break missingId;
      }

      id = R.id.chips_layout_container;
      ConstraintLayout chipsLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (chipsLayoutContainer == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      return new ComponentChipsTextViewBinding(rootView, chipsEditText, chipsGroup,
          chipsLayoutContainer, searchButton);
    }
    // getResourceName gives a readable name for id to use in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
