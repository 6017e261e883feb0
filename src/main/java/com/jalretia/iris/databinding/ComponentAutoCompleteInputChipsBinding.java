/*
 * Binds the seven views of the auto-complete chips input to a parent that the layout is inflated
 * into: a chip text field, two chip groups, their container, and a left-hand container with an
 * icon and a label. inflate requires a non-null parent, attaches the layout's views to it and
 * hands that same parent to bind. bind can also be called on its own for a parent that already
 * holds these views. It resolves the ids in a fixed order and returns the binding only when every
 * one is found; the first miss stops the search and is reported by name in a NullPointerException.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.jalretia.iris.R;

public final class ComponentAutoCompleteInputChipsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText chipsEditText;

  @NonNull
  public final ChipGroup chipsGroup;

  @NonNull
  public final ChipGroup chipsGroupMinimize;

  /**
   * Looked up by id like the other views and not taken from the root, because the root here is the
   * caller's parent.
   */
  @NonNull
  public final ConstraintLayout chipsLayoutContainer;

  @NonNull
  public final LinearLayout inputLeftContainer;

  @NonNull
  public final ImageView inputLeftIcon;

  @NonNull
  public final TextView inputLeftText;

  private ComponentAutoCompleteInputChipsBinding(@NonNull View rootView,
      @NonNull EditText chipsEditText, @NonNull ChipGroup chipsGroup,
      @NonNull ChipGroup chipsGroupMinimize, @NonNull ConstraintLayout chipsLayoutContainer,
      @NonNull LinearLayout inputLeftContainer, @NonNull ImageView inputLeftIcon,
      @NonNull TextView inputLeftText) {
    this.rootView = rootView;
    this.chipsEditText = chipsEditText;
    this.chipsGroup = chipsGroup;
    this.chipsGroupMinimize = chipsGroupMinimize;
    this.chipsLayoutContainer = chipsLayoutContainer;
    this.inputLeftContainer = inputLeftContainer;
    this.inputLeftIcon = inputLeftIcon;
    this.inputLeftText = inputLeftText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentAutoCompleteInputChipsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both the attach target and the root that bind searches, so a null parent is
    // rejected up front with a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent the two-argument inflate attaches the views and returns the parent
    // itself, so the return value is not needed; bind(parent) reads the views back.
    inflater.inflate(R.layout.component_auto_complete_input_chips, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentAutoCompleteInputChipsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order of the checks only decides which id is reported when several are missing; for
    // example, if both chips_group and input_left_icon are absent, chips_group is the one named.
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

      id = R.id.chips_group_minimize;
      ChipGroup chipsGroupMinimize = ViewBindings.findChildViewById(rootView, id);
      if (chipsGroupMinimize == null) {
        break missingId;
      }

      id = R.id.chips_layout_container;
      ConstraintLayout chipsLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (chipsLayoutContainer == null) {
        break missingId;
      }

      id = R.id.inputLeftContainer;
      LinearLayout inputLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputLeftContainer == null) {
        break missingId;
      }

      id = R.id.input_left_icon;
      ImageView inputLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (inputLeftIcon == null) {
        break missingId;
      }

      id = R.id.inputLeftText;
      TextView inputLeftText = ViewBindings.findChildViewById(rootView, id);
      if (inputLeftText == null) {
        break missingId;
      }

      return new ComponentAutoCompleteInputChipsBinding(rootView, chipsEditText, chipsGroup,
          chipsGroupMinimize, chipsLayoutContainer, inputLeftContainer, inputLeftIcon,
          inputLeftText);
    }
    // id still holds the value assigned just before the break, so the resource name in the message
    // is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
