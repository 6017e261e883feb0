/*
 * Holds typed references to the views of the tag bottom sheet layout, whose root is a
 * ConstraintLayout. inflate builds the layout and hands its root to bind. bind looks up seven
 * child views by id in a fixed order and fails with the name of the first id it cannot find. The
 * private constructor only stores the found views, so an instance exists only when every view was
 * present.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;
import com.jalretia.iris.components.StaticGridView;

public final class BottomSheetTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StaticGridView dialogMyTagGridview;

  @NonNull
  public final LinearLayout dialogNotInListTagContainer;

  @NonNull
  public final StaticGridView dialogNotInListTagGridview;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final LinearLayout localTagContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tagTitleBottomSheet;

  private BottomSheetTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull StaticGridView dialogMyTagGridview,
      @NonNull LinearLayout dialogNotInListTagContainer,
      @NonNull StaticGridView dialogNotInListTagGridview, @NonNull Button doneButton,
      @NonNull LinearLayout localTagContainer, @NonNull ScrollView scrollView,
      @NonNull TextView tagTitleBottomSheet) {
    this.rootView = rootView;
    this.dialogMyTagGridview = dialogMyTagGridview;
    this.dialogNotInListTagContainer = dialogNotInListTagContainer;
    this.dialogNotInListTagGridview = dialogNotInListTagGridview;
    this.doneButton = doneButton;
    this.localTagContainer = localTagContainer;
    this.scrollView = scrollView;
    this.tagTitleBottomSheet = tagTitleBottomSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTagBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout is built unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false and the view is added by hand, so bind always receives the
    // layout's own root; parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTagBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path below, with id
    // still holding the id that was not found.
    missingId: {
      id = R.id.dialog_my_tag_gridview;
      StaticGridView dialogMyTagGridview = ViewBindings.findChildViewById(rootView, id);
      if (dialogMyTagGridview == null) {
        break missingId;
      }

      id = R.id.dialog_not_in_list_tag_container;
      LinearLayout dialogNotInListTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogNotInListTagContainer == null) {
        break missingId;
      }

      id = R.id.dialog_not_in_list_tag_gridview;
      StaticGridView dialogNotInListTagGridview = ViewBindings.findChildViewById(rootView, id);
      if (dialogNotInListTagGridview == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.local_tag_container;
      LinearLayout localTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (localTagContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tag_title_bottom_sheet;
      TextView tagTitleBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (tagTitleBottomSheet == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new BottomSheetTagBinding((ConstraintLayout) rootView, dialogMyTagGridview,
          dialogNotInListTagContainer, dialogNotInListTagGridview, doneButton, localTagContainer,
          scrollView, tagTitleBottomSheet);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
