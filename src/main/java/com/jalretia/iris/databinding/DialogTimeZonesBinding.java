/*
 * Gives typed access to the root RelativeLayout and five child views of the time-zone dialog
 * layout. Each inflate overload inflates the layout detached, adds the root to the parent itself
 * when asked, and hands the root to bind. bind looks up each child by id in a fixed order and
 * either builds the binding or throws naming the first id it could not find. Every field is final
 * and set once in the private constructor, so an instance exists only after all five lookups have
 * succeeded.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;
import com.jalretia.iris.components.ContactEditTitle;

public final class DialogTimeZonesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContactEditTitle dialogTimeZoneList;

  @NonNull
  public final RecyclerView dialogTimeZoneRecycler;

  @NonNull
  public final SearchView dialogTimeZoneSearchView;

  @NonNull
  public final TextView placeholderTextView;

  @NonNull
  public final ProgressBar sharesProgressBar;

  private DialogTimeZonesBinding(@NonNull RelativeLayout rootView,
      @NonNull ContactEditTitle dialogTimeZoneList, @NonNull RecyclerView dialogTimeZoneRecycler,
      @NonNull SearchView dialogTimeZoneSearchView, @NonNull TextView placeholderTextView,
      @NonNull ProgressBar sharesProgressBar) {
    this.rootView = rootView;
    this.dialogTimeZoneList = dialogTimeZoneList;
    this.dialogTimeZoneRecycler = dialogTimeZoneRecycler;
    this.dialogTimeZoneSearchView = dialogTimeZoneSearchView;
    this.placeholderTextView = placeholderTextView;
    this.sharesProgressBar = sharesProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeZonesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the returned root is not attached to any hierarchy, so the
    // caller has to add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeZonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs for its cast. A caller passing attachToParent as true must also supply a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_time_zones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeZonesBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the id that was not found. The return inside the block is reached only when all five
    // views exist.
    missingId: {
      id = R.id.dialog_time_zone_list;
      ContactEditTitle dialogTimeZoneList = ViewBindings.findChildViewById(rootView, R.id.dialog_time_zone_list);
      if (dialogTimeZoneList == null) {
        break missingId;
      }

      id = R.id.dialog_time_zone_recycler;
      RecyclerView dialogTimeZoneRecycler = ViewBindings.findChildViewById(rootView, R.id.dialog_time_zone_recycler);
      if (dialogTimeZoneRecycler == null) {
        break missingId;
      }

      id = R.id.dialog_time_zone_search_view;
      SearchView dialogTimeZoneSearchView = ViewBindings.findChildViewById(rootView, R.id.dialog_time_zone_search_view);
      if (dialogTimeZoneSearchView == null) {
        break missingId;
      }

      // This id comes from R.id while the others come from R.id. Renaming or moving the view
      // must keep it in the same id class.
      id = R.id.placeholder_text_view;
      TextView placeholderTextView = ViewBindings.findChildViewById(rootView, R.id.placeholder_text_view);
      if (placeholderTextView == null) {
        break missingId;
      }

      id = R.id.shares_progress_bar;
      ProgressBar sharesProgressBar = ViewBindings.findChildViewById(rootView, R.id.shares_progress_bar);
      if (sharesProgressBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new DialogTimeZonesBinding((RelativeLayout) rootView, dialogTimeZoneList,
          dialogTimeZoneRecycler, dialogTimeZoneSearchView, placeholderTextView, sharesProgressBar);
    }
    // getResourceName turns the numeric id into its full "package:id/name" form, so the exception
    // message names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
