/*
 * Holds typed references to the views of the fragment_users_equipments_edit layout, found by id in
 * one pass. Callers get an instance from inflate or bind; inflate builds the view tree and hands
 * its root to bind, which checks eight required children in turn and builds the binding only if
 * all exist. Every field is final and set once in the private constructor, so the references stay
 * fixed for the life of the binding.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalretia.iris.R;
import com.jalretia.iris.components.AutoCompleteInputChips;
import com.jalretia.iris.components.LineSeparator;

public final class FragmentUsersEquipmentsEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineSeparator infoAttendeesAvailability;

  @NonNull
  public final LinearLayout resourcesContainer;

  @NonNull
  public final LinearLayout resultsContainer;

  @NonNull
  public final RecyclerView resultsRecyclerView;

  @NonNull
  public final AutoCompleteInputChips searchAutoCompleteInputChips;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView suggestedResourcesListTitleTextView;

  @NonNull
  public final RecyclerView suggestedResourcesRecyclerView;

  private FragmentUsersEquipmentsEditBinding(@NonNull LinearLayout rootView,
      @NonNull LineSeparator infoAttendeesAvailability, @NonNull LinearLayout resourcesContainer,
      @NonNull LinearLayout resultsContainer, @NonNull RecyclerView resultsRecyclerView,
      @NonNull AutoCompleteInputChips searchAutoCompleteInputChips,
      @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull TextView suggestedResourcesListTitleTextView,
      @NonNull RecyclerView suggestedResourcesRecyclerView) {
    this.rootView = rootView;
    this.infoAttendeesAvailability = infoAttendeesAvailability;
    this.resourcesContainer = resourcesContainer;
    this.resultsContainer = resultsContainer;
    this.resultsRecyclerView = resultsRecyclerView;
    this.searchAutoCompleteInputChips = searchAutoCompleteInputChips;
    this.shimmerViewContainer = shimmerViewContainer;
    this.suggestedResourcesListTitleTextView = suggestedResourcesListTitleTextView;
    this.suggestedResourcesRecyclerView = suggestedResourcesRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same view that was passed to bind, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentUsersEquipmentsEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from XML have no parent to be resolved against,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsersEquipmentsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the returned view is the layout root rather than
    // the parent; the parent only supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_users_equipments_edit, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsersEquipmentsEditBinding bind(@NonNull View rootView) {
    // Holds the resource id of the latest lookup, so after a break it names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out to the throw below; the block can only be left normally
    // through its return.
    missingId: {
      id = R.id.info_attendees_availability;
      // The search covers views below rootView, and lookups run in a fixed order, so when several
      // views are missing the first one in this order is reported.
      LineSeparator infoAttendeesAvailability = ViewBindings.findChildViewById(rootView, id);
      if (infoAttendeesAvailability == null) {
        break missingId;
      }

      id = R.id.resources_container;
      LinearLayout resourcesContainer = ViewBindings.findChildViewById(rootView, id);
      if (resourcesContainer == null) {
        break missingId;
      }

      id = R.id.results_container;
      LinearLayout resultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultsContainer == null) {
        break missingId;
      }

      id = R.id.results_recycler_view;
      RecyclerView resultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (resultsRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_auto_complete_input_chips;
      AutoCompleteInputChips searchAutoCompleteInputChips = ViewBindings.findChildViewById(rootView, id);
      if (searchAutoCompleteInputChips == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.suggested_resources_list_title_text_view;
      TextView suggestedResourcesListTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (suggestedResourcesListTitleTextView == null) {
        break missingId;
      }

      id = R.id.suggested_resources_recycler_view;
      RecyclerView suggestedResourcesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (suggestedResourcesRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new FragmentUsersEquipmentsEditBinding((LinearLayout) rootView,
          infoAttendeesAvailability, resourcesContainer, resultsContainer, resultsRecyclerView,
          searchAutoCompleteInputChips, shimmerViewContainer, suggestedResourcesListTitleTextView,
          suggestedResourcesRecyclerView);
    }
    // getResourceName gives the package-qualified name, so for a missing shimmer container the
    // message ends in id/shimmer_view_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
