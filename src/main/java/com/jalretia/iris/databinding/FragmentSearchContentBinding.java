/*
 * Holds the fourteen required views of the search content layout, each typed as in the layout,
 * under a ConstraintLayout root. bind finds every view by id in a fixed order and, on the first
 * one absent, throws with that view's resource name; the object is built only after all fourteen
 * are found. The inflate overloads create the layout and then go through bind, so they enforce the
 * same rule.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.jalretia.iris.R;
import com.jalretia.iris.components.ChipsTextView;

public final class FragmentSearchContentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return the narrower type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip appointmentSearchType;

  @NonNull
  public final ProgressBar circularProgressBar;

  @NonNull
  public final Chip contactSearchType;

  @NonNull
  public final Chip emailSearchType;

  @NonNull
  public final ProgressBar linearProgressBar;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final ImageView searchFiltersButton;

  @NonNull
  public final ImageView searchImagePlaceholder;

  @NonNull
  public final ChipsTextView searchInputChip;

  @NonNull
  public final LinearLayout searchPlaceholder;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final TextView searchTextPlaceholder;

  @NonNull
  public final LinearLayout searchToolbar;

  @NonNull
  public final ChipGroup searchTypeChipsContainer;

  /**
   * Private, so bind is the only way in and a binding never exists with a missing view.
   */
  private FragmentSearchContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip appointmentSearchType, @NonNull ProgressBar circularProgressBar,
      @NonNull Chip contactSearchType, @NonNull Chip emailSearchType,
      @NonNull ProgressBar linearProgressBar, @NonNull ConstraintLayout searchContainer,
      @NonNull ImageView searchFiltersButton, @NonNull ImageView searchImagePlaceholder,
      @NonNull ChipsTextView searchInputChip, @NonNull LinearLayout searchPlaceholder,
      @NonNull RecyclerView searchRecyclerView, @NonNull TextView searchTextPlaceholder,
      @NonNull LinearLayout searchToolbar, @NonNull ChipGroup searchTypeChipsContainer) {
    this.rootView = rootView;
    this.appointmentSearchType = appointmentSearchType;
    this.circularProgressBar = circularProgressBar;
    this.contactSearchType = contactSearchType;
    this.emailSearchType = emailSearchType;
    this.linearProgressBar = linearProgressBar;
    this.searchContainer = searchContainer;
    this.searchFiltersButton = searchFiltersButton;
    this.searchImagePlaceholder = searchImagePlaceholder;
    this.searchInputChip = searchInputChip;
    this.searchPlaceholder = searchPlaceholder;
    this.searchRecyclerView = searchRecyclerView;
    this.searchTextPlaceholder = searchTextPlaceholder;
    this.searchToolbar = searchToolbar;
    this.searchTypeChipsContainer = searchTypeChipsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and the root is added by hand afterwards, so bind always gets the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_search_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw, with id
    // still holding the lookup that failed. Example: if search_container is absent, the five
    // lookups before it succeed, id is R.id.search_container, the message names that resource, and
    // the later eight views are never searched.
    missingId: {
      id = R.id.appointment_search_type;
      // findChildViewById searches the root's descendants, so an id carried by the root view
      // itself does not count as found.
      Chip appointmentSearchType = ViewBindings.findChildViewById(rootView, id);
      if (appointmentSearchType == null) {
        break missingId;
      }

      id = R.id.circular_progress_bar;
      ProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.contact_search_type;
      Chip contactSearchType = ViewBindings.findChildViewById(rootView, id);
      if (contactSearchType == null) {
        break missingId;
      }

      id = R.id.email_search_type;
      Chip emailSearchType = ViewBindings.findChildViewById(rootView, id);
      if (emailSearchType == null) {
        break missingId;
      }

      id = R.id.linear_progress_bar;
      ProgressBar linearProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressBar == null) {
        break missingId;
      }

      id = R.id.search_container;
      ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_filters_button;
      ImageView searchFiltersButton = ViewBindings.findChildViewById(rootView, id);
      if (searchFiltersButton == null) {
        break missingId;
      }

      id = R.id.search_image_placeholder;
      ImageView searchImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (searchImagePlaceholder == null) {
        break missingId;
      }

      id = R.id.search_input_chip;
      ChipsTextView searchInputChip = ViewBindings.findChildViewById(rootView, id);
      if (searchInputChip == null) {
        break missingId;
      }

      id = R.id.search_placeholder;
      LinearLayout searchPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (searchPlaceholder == null) {
        break missingId;
      }

      id = R.id.search_recycler_view;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_text_placeholder;
      TextView searchTextPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (searchTextPlaceholder == null) {
        break missingId;
      }

      id = R.id.search_toolbar;
      LinearLayout searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.search_type_chips_container;
      ChipGroup searchTypeChipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchTypeChipsContainer == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups succeed; a root of another view type
      // fails here with ClassCastException.
      return new FragmentSearchContentBinding((ConstraintLayout) rootView,
          appointmentSearchType, circularProgressBar, contactSearchType, emailSearchType,
          linearProgressBar, searchContainer, searchFiltersButton, searchImagePlaceholder,
          searchInputChip, searchPlaceholder, searchRecyclerView, searchTextPlaceholder,
          searchToolbar, searchTypeChipsContainer);
    }
    // The id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with NullPointerException rather than returning a binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
