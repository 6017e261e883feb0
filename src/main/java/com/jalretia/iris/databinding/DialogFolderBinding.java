/*
 * Binds the dialog_folder layout, whose root is a RelativeLayout rather than a ConstraintLayout,
 * to five child views: a ContactEditTitle, a RecyclerView, a SearchView, a TextView and a
 * ProgressBar. inflate hands the new root to bind. bind finds each child by id and constructs the
 * binding only if all five exist; otherwise it throws with the missing id's name.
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

public final class DialogFolderBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, matching the cast in bind and the return type of getRoot().
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContactEditTitle dialogFolderList;

  @NonNull
  public final RecyclerView dialogFolderRecycler;

  /**
   * This is the androidx.appcompat SearchView, not android.widget.SearchView, so code using this
   * field must work with the appcompat class.
   */
  @NonNull
  public final SearchView dialogFolderSearchView;

  @NonNull
  public final TextView placeholderTextView;

  @NonNull
  public final ProgressBar sharesProgressBar;

  private DialogFolderBinding(@NonNull RelativeLayout rootView,
      @NonNull ContactEditTitle dialogFolderList, @NonNull RecyclerView dialogFolderRecycler,
      @NonNull SearchView dialogFolderSearchView, @NonNull TextView placeholderTextView,
      @NonNull ProgressBar sharesProgressBar) {
    this.rootView = rootView;
    this.dialogFolderList = dialogFolderList;
    this.dialogFolderRecycler = dialogFolderRecycler;
    this.dialogFolderSearchView = dialogFolderSearchView;
    this.placeholderTextView = placeholderTextView;
    this.sharesProgressBar = sharesProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind then casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.dialog_folder, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFolderBinding bind(@NonNull View rootView) {
    // Set before each lookup so the message after the block can name the id that was not found.
    int id;
    missingId: {
      // Lookups follow this order, and the exception names the first id in it that cannot be
      // found.
      id = R.id.dialog_folder_list;
      ContactEditTitle dialogFolderList = ViewBindings.findChildViewById(rootView, id);
      if (dialogFolderList == null) {
        break missingId;
      }

      id = R.id.dialog_folder_recycler;
      RecyclerView dialogFolderRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dialogFolderRecycler == null) {
        break missingId;
      }

      id = R.id.dialog_folder_search_view;
      SearchView dialogFolderSearchView = ViewBindings.findChildViewById(rootView, id);
      if (dialogFolderSearchView == null) {
        break missingId;
      }

      id = R.id.placeholder_text_view;
      TextView placeholderTextView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTextView == null) {
        break missingId;
      }

      id = R.id.shares_progress_bar;
      ProgressBar sharesProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (sharesProgressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new DialogFolderBinding((RelativeLayout) rootView, dialogFolderList,
          dialogFolderRecycler, dialogFolderSearchView, placeholderTextView, sharesProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
