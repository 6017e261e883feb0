/*
 * Binds the advanced search bottom sheet, a LinearLayout root with 33 required child views, to
 * typed final fields. The views include eight BottomSheetListItem rows, two BottomSheetChipItem
 * groups, three Chips and a ChipGroup, two switches, two AutoCompleteInputChips, two
 * TextInputEditText fields, two buttons and a RecyclerView. inflate creates the tree and calls
 * bind, which looks up each ID in turn and calls the private constructor only after every view is
 * found. The first missing ID ends the lookup and is reported in a NullPointerException, so no
 * instance exists with a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.jalretia.iris.R;
import com.jalretia.iris.components.AutoCompleteInputChips;
import com.jalretia.iris.components.BottomSheetChipItem;
import com.jalretia.iris.components.BottomSheetListItem;

public final class BottomSheetAdvancedSearchBinding implements ViewBinding {
  /**
   * The layout root itself. bind casts the passed view to LinearLayout instead of looking it up by
   * ID like the other fields.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once in the constructor. Because bind rejects any missing view,
   * none is null on a built instance.
   */
  @NonNull
  public final FlexboxLayout actionsContainer;

  /**
   * One of eight BottomSheetListItem fields. With so many fields sharing a type, only the argument
   * order in bind keeps each one tied to its own ID.
   */
  @NonNull
  public final BottomSheetListItem attachmentType;

  @NonNull
  public final Chip chipAttachment;

  /**
   * Holds the group view itself. The three Chip fields are found by their own IDs, wherever they
   * sit in the tree.
   */
  @NonNull
  public final ChipGroup chipFiltersContainer;

  @NonNull
  public final Chip chipFlagged;

  @NonNull
  public final Chip chipUnread;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final LinearLayout filtersContainer;

  @NonNull
  public final SwitchMaterial folderCascadeSwitch;

  @NonNull
  public final LinearLayout folderContainer;

  @NonNull
  public final BottomSheetListItem folderSelectionItem;

  @NonNull
  public final TextView generalFilterTitle;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final SwitchMaterial includeSharedFolderSwitch;

  /**
   * Holds only a reference to this project component; this class adds no behavior to it.
   */
  @NonNull
  public final AutoCompleteInputChips receivedFromInputChip;

  @NonNull
  public final Button resetFilterBtn;

  @NonNull
  public final RecyclerView resultsRecyclerView;

  @NonNull
  public final BottomSheetListItem sendAfterItem;

  @NonNull
  public final BottomSheetListItem sendBeforeItem;

  @NonNull
  public final BottomSheetListItem sendOnItem;

  @NonNull
  public final AutoCompleteInputChips sendToInputChip;

  @NonNull
  public final LinearLayout sizeContainer;

  /**
   * A plain TextInputEditText. Any parsing or range check on its text is left to the code that
   * reads it.
   */
  @NonNull
  public final TextInputEditText sizeLargerEditText;

  @NonNull
  public final TextInputEditText sizeSmallerEditText;

  @NonNull
  public final BottomSheetChipItem statusChips;

  @NonNull
  public final BottomSheetListItem subjectSelectionItem;

  @NonNull
  public final BottomSheetChipItem tagChips;

  @NonNull
  public final LinearLayout timeSpanContainer;

  @NonNull
  public final BottomSheetListItem timeSpanEnd;

  @NonNull
  public final BottomSheetListItem timeSpanStart;

  @NonNull
  public final LinearLayout userContainer;

  /**
   * Takes 34 arguments in field order. Many neighbouring parameters share a type, so a swapped
   * pair would still compile but bind the wrong views; the call in bind must keep this order.
   */
  private BottomSheetAdvancedSearchBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout actionsContainer, @NonNull BottomSheetListItem attachmentType,
      @NonNull Chip chipAttachment, @NonNull ChipGroup chipFiltersContainer,
      @NonNull Chip chipFlagged, @NonNull Chip chipUnread, @NonNull ImageView closeImageView,
      @NonNull LinearLayout dateContainer, @NonNull Button doneButton,
      @NonNull LinearLayout filtersContainer, @NonNull SwitchMaterial folderCascadeSwitch,
      @NonNull LinearLayout folderContainer, @NonNull BottomSheetListItem folderSelectionItem,
      @NonNull TextView generalFilterTitle, @NonNull LinearLayout headerContainer,
      @NonNull SwitchMaterial includeSharedFolderSwitch,
      @NonNull AutoCompleteInputChips receivedFromInputChip, @NonNull Button resetFilterBtn,
      @NonNull RecyclerView resultsRecyclerView, @NonNull BottomSheetListItem sendAfterItem,
      @NonNull BottomSheetListItem sendBeforeItem, @NonNull BottomSheetListItem sendOnItem,
      @NonNull AutoCompleteInputChips sendToInputChip, @NonNull LinearLayout sizeContainer,
      @NonNull TextInputEditText sizeLargerEditText,
      @NonNull TextInputEditText sizeSmallerEditText, @NonNull BottomSheetChipItem statusChips,
      @NonNull BottomSheetListItem subjectSelectionItem, @NonNull BottomSheetChipItem tagChips,
      @NonNull LinearLayout timeSpanContainer, @NonNull BottomSheetListItem timeSpanEnd,
      @NonNull BottomSheetListItem timeSpanStart, @NonNull LinearLayout userContainer) {
    // The body only assigns fields. Nothing is validated here, because bind has already checked
    // every argument.
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.attachmentType = attachmentType;
    this.chipAttachment = chipAttachment;
    this.chipFiltersContainer = chipFiltersContainer;
    this.chipFlagged = chipFlagged;
    this.chipUnread = chipUnread;
    this.closeImageView = closeImageView;
    this.dateContainer = dateContainer;
    this.doneButton = doneButton;
    this.filtersContainer = filtersContainer;
    this.folderCascadeSwitch = folderCascadeSwitch;
    this.folderContainer = folderContainer;
    this.folderSelectionItem = folderSelectionItem;
    this.generalFilterTitle = generalFilterTitle;
    this.headerContainer = headerContainer;
    this.includeSharedFolderSwitch = includeSharedFolderSwitch;
    this.receivedFromInputChip = receivedFromInputChip;
    this.resetFilterBtn = resetFilterBtn;
    this.resultsRecyclerView = resultsRecyclerView;
    this.sendAfterItem = sendAfterItem;
    this.sendBeforeItem = sendBeforeItem;
    this.sendOnItem = sendOnItem;
    this.sendToInputChip = sendToInputChip;
    this.sizeContainer = sizeContainer;
    this.sizeLargerEditText = sizeLargerEditText;
    this.sizeSmallerEditText = sizeSmallerEditText;
    this.statusChips = statusChips;
    this.subjectSelectionItem = subjectSelectionItem;
    this.tagChips = tagChips;
    this.timeSpanContainer = timeSpanContainer;
    this.timeSpanEnd = timeSpanEnd;
    this.timeSpanStart = timeSpanStart;
    this.userContainer = userContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind, the top of the tree that holds every field's view.
    return rootView;
  }

  @NonNull
  public static BottomSheetAdvancedSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAdvancedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only for layout parameters;
    // the optional attach follows as its own step.
    View root = inflater.inflate(R.layout.bottom_sheet_advanced_search, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. In that case parent must be non-null, or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing it throws while the tree is already added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static BottomSheetAdvancedSearchBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the last ID tried is still in scope after a break.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the view that
    // failed. Example: if chip_flagged is absent, the first four lookups succeed, the fifth
    // breaks, and the message names chip_flagged.
    missingId: {
      // Lookups run in alphabetical order of field name. Only the first missing view is reported,
      // even if several are absent.
      id = R.id.actions_container;
      // findChildViewById searches below the root, not the root itself. Its result is cast to the
      // declared type on assignment, so a view with the right ID but another class fails with
      // ClassCastException instead of the missing-view message.
      FlexboxLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.attachment_type;
      BottomSheetListItem attachmentType = ViewBindings.findChildViewById(rootView, id);
      if (attachmentType == null) {
        break missingId;
      }

      id = R.id.chip_attachment;
      Chip chipAttachment = ViewBindings.findChildViewById(rootView, id);
      if (chipAttachment == null) {
        break missingId;
      }

      id = R.id.chip_filters_container;
      ChipGroup chipFiltersContainer = ViewBindings.findChildViewById(rootView, id);
      if (chipFiltersContainer == null) {
        break missingId;
      }

      id = R.id.chip_flagged;
      Chip chipFlagged = ViewBindings.findChildViewById(rootView, id);
      if (chipFlagged == null) {
        break missingId;
      }

      id = R.id.chip_unread;
      Chip chipUnread = ViewBindings.findChildViewById(rootView, id);
      if (chipUnread == null) {
        break missingId;
      }

      id = R.id.close_image_view;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.date_container;
      LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.filters_container;
      LinearLayout filtersContainer = ViewBindings.findChildViewById(rootView, id);
      if (filtersContainer == null) {
        break missingId;
      }

      id = R.id.folder_cascade_switch;
      SwitchMaterial folderCascadeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (folderCascadeSwitch == null) {
        break missingId;
      }

      id = R.id.folder_container;
      LinearLayout folderContainer = ViewBindings.findChildViewById(rootView, id);
      if (folderContainer == null) {
        break missingId;
      }

      id = R.id.folder_selection_item;
      BottomSheetListItem folderSelectionItem = ViewBindings.findChildViewById(rootView, id);
      if (folderSelectionItem == null) {
        break missingId;
      }

      id = R.id.general_filter_title;
      TextView generalFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (generalFilterTitle == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.include_shared_folder_switch;
      SwitchMaterial includeSharedFolderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (includeSharedFolderSwitch == null) {
        break missingId;
      }

      id = R.id.received_from_input_chip;
      AutoCompleteInputChips receivedFromInputChip = ViewBindings.findChildViewById(rootView, id);
      if (receivedFromInputChip == null) {
        break missingId;
      }

      id = R.id.reset_filter_btn;
      Button resetFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetFilterBtn == null) {
        break missingId;
      }

      id = R.id.results_recycler_view;
      RecyclerView resultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (resultsRecyclerView == null) {
        break missingId;
      }

      id = R.id.send_after_item;
      BottomSheetListItem sendAfterItem = ViewBindings.findChildViewById(rootView, id);
      if (sendAfterItem == null) {
        break missingId;
      }

      id = R.id.send_before_item;
      BottomSheetListItem sendBeforeItem = ViewBindings.findChildViewById(rootView, id);
      if (sendBeforeItem == null) {
        break missingId;
      }

      id = R.id.send_on_item;
      BottomSheetListItem sendOnItem = ViewBindings.findChildViewById(rootView, id);
      if (sendOnItem == null) {
        break missingId;
      }

      id = R.id.send_to_input_chip;
      AutoCompleteInputChips sendToInputChip = ViewBindings.findChildViewById(rootView, id);
      if (sendToInputChip == null) {
        break missingId;
      }

      id = R.id.size_container;
      LinearLayout sizeContainer = ViewBindings.findChildViewById(rootView, id);
      if (sizeContainer == null) {
        break missingId;
      }

      id = R.id.size_larger_edit_text;
      TextInputEditText sizeLargerEditText = ViewBindings.findChildViewById(rootView, id);
      if (sizeLargerEditText == null) {
        break missingId;
      }

      id = R.id.size_smaller_edit_text;
      TextInputEditText sizeSmallerEditText = ViewBindings.findChildViewById(rootView, id);
      if (sizeSmallerEditText == null) {
        break missingId;
      }

      id = R.id.status_chips;
      BottomSheetChipItem statusChips = ViewBindings.findChildViewById(rootView, id);
      if (statusChips == null) {
        break missingId;
      }

      id = R.id.subject_selection_item;
      BottomSheetListItem subjectSelectionItem = ViewBindings.findChildViewById(rootView, id);
      if (subjectSelectionItem == null) {
        break missingId;
      }

      id = R.id.tag_chips;
      BottomSheetChipItem tagChips = ViewBindings.findChildViewById(rootView, id);
      if (tagChips == null) {
        break missingId;
      }

      id = R.id.time_span_container;
      LinearLayout timeSpanContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeSpanContainer == null) {
        break missingId;
      }

      id = R.id.time_span_end;
      BottomSheetListItem timeSpanEnd = ViewBindings.findChildViewById(rootView, id);
      if (timeSpanEnd == null) {
        break missingId;
      }

      id = R.id.time_span_start;
      BottomSheetListItem timeSpanStart = ViewBindings.findChildViewById(rootView, id);
      if (timeSpanStart == null) {
        break missingId;
      }

      id = R.id.user_container;
      LinearLayout userContainer = ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeed. The cast requires the root to be a LinearLayout
      // and throws ClassCastException otherwise.
      return new BottomSheetAdvancedSearchBinding((LinearLayout) rootView, actionsContainer,
          attachmentType, chipAttachment, chipFiltersContainer, chipFlagged, chipUnread,
          closeImageView, dateContainer, doneButton, filtersContainer, folderCascadeSwitch,
          folderContainer, folderSelectionItem, generalFilterTitle, headerContainer,
          includeSharedFolderSwitch, receivedFromInputChip, resetFilterBtn, resultsRecyclerView,
          sendAfterItem, sendBeforeItem, sendOnItem, sendToInputChip, sizeContainer,
          sizeLargerEditText, sizeSmallerEditText, statusChips, subjectSelectionItem, tagChips,
          timeSpanContainer, timeSpanEnd, timeSpanStart, userContainer);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. It throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message carries that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
