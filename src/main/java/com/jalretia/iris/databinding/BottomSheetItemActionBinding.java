/*
 * Holds typed references to the item-action bottom sheet's root LinearLayout, its loading
 * ProgressBar and its option RecyclerView. inflate builds the layout from bottom_sheet_item_action
 * and hands the root to bind. bind finds both children by id and throws, naming the missing id's
 * resource, if either one is absent.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;

public final class BottomSheetItemActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final RecyclerView optionRecycler;

  private BottomSheetItemActionBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar loadingProgressBar, @NonNull RecyclerView optionRecycler) {
    this.rootView = rootView;
    this.loadingProgressBar = loadingProgressBar;
    this.optionRecycler = optionRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetItemActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetItemActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done separately so that bind always
    // receives the layout root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_item_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetItemActionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Breaking out with id set to the failed lookup skips the return and lands on the error path.
    missingId: {
      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.option_recycler;
      RecyclerView optionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (optionRecycler == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other type throws
      // ClassCastException.
      return new BottomSheetItemActionBinding((LinearLayout) rootView, loadingProgressBar,
          optionRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing child is named, even if both are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
