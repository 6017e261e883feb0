/*
 * Binds the folder-selection bottom sheet layout to typed view references. inflate builds the view
 * tree from bottom_sheet_folder_selection and passes its root to bind. bind looks up eight
 * required children by id under that root and stores them in final public fields. The root must be
 * a ConstraintLayout and every listed child must exist, otherwise bind throws. Callers keep the
 * returned object and read its fields instead of searching the tree themselves.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.jalretia.iris.R;

public final class BottomSheetFolderSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout actionsContainer;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final RecyclerView folderRecyclerView;

  @NonNull
  public final SearchView folderSearchView;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TextView placeholderTextView;

  @NonNull
  public final Button secondActionBtn;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private BottomSheetFolderSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout actionsContainer, @NonNull ImageView closeImageView,
      @NonNull RecyclerView folderRecyclerView, @NonNull SearchView folderSearchView,
      @NonNull LinearLayout headerContainer, @NonNull TextView placeholderTextView,
      @NonNull Button secondActionBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.closeImageView = closeImageView;
    this.folderRecyclerView = folderRecyclerView;
    this.folderSearchView = folderSearchView;
    this.headerContainer = headerContainer;
    this.placeholderTextView = placeholderTextView;
    this.secondActionBtn = secondActionBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFolderSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout params are not resolved against a container and
    // the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFolderSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand. LayoutInflater.inflate with attach
    // true would return the parent instead of the layout root, and bind needs the layout root.
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_folder_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFolderSelectionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding that child's id,
    // which skips the return and reaches the error path. Running off the end of the block is
    // impossible, because the last step returns once all eight children are found.
    missingId: {
      id = R.id.actions_container;
      FlexboxLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.close_image_view;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.folder_recycler_view;
      RecyclerView folderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (folderRecyclerView == null) {
        break missingId;
      }

      id = R.id.folder_search_view;
      SearchView folderSearchView = ViewBindings.findChildViewById(rootView, id);
      if (folderSearchView == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.placeholder_text_view;
      TextView placeholderTextView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTextView == null) {
        break missingId;
      }

      id = R.id.second_action_btn;
      Button secondActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (secondActionBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new BottomSheetFolderSelectionBinding((ConstraintLayout) rootView, actionsContainer,
          closeImageView, folderRecyclerView, folderSearchView, headerContainer, placeholderTextView,
          secondActionBtn, title);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the exact child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing child is reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
