/*
 * Gives typed access to the eighteen named views of the activity_mail_composer layout: the to, cc
 * and bcc AutoCompleteInputChips, the subject field, the ComposerTextEditor and its toolbar, the
 * from selector views, the attachments header, container and viewer, and the scrolling content
 * area. inflate builds the layout and passes its root to bind. bind resolves every child by id in
 * a fixed order and either returns a fully populated binding or throws a NullPointerException
 * naming the first missing id. There is no partial result: every public field is non-null once
 * construction succeeds, and the root is the CoordinatorLayout returned by getRoot.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;
import com.jalretia.iris.components.AutoCompleteInputChips;
import com.jalretia.iris.components.DropdownCountHeader;
import com.jalretia.iris.components.composertexteditor.ComposerTextEditor;
import com.jalretia.iris.components.composertexteditor.Toolbar.ComposerTextEditorToolbar;
import com.jalretia.iris.components.multipartsviewer.MultipartsViewer;

public final class ActivityMailComposerBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot. It is the same view passed to bind,
   * cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DropdownCountHeader attachmentsComponent;

  @NonNull
  public final LinearLayout attachmentsContainer;

  @NonNull
  public final MultipartsViewer attachmentsMultipartViewer;

  @NonNull
  public final AutoCompleteInputChips bccRelationshipsInputChip;

  @NonNull
  public final AutoCompleteInputChips ccRelationshipsInputChip;

  @NonNull
  public final ComposerTextEditorToolbar composerToolbar;

  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ComposerTextEditor editor;

  @NonNull
  public final ConstraintLayout fillerView;

  @NonNull
  public final ImageView fromDropdownMenuImageView;

  @NonNull
  public final TextView fromLeftText;

  @NonNull
  public final TextView fromSelectedTextView;

  @NonNull
  public final LinearLayout fromSelectorContainer;

  @NonNull
  public final RecyclerView resultsRecyclerView;

  @NonNull
  public final EditText subjectEditText;

  @NonNull
  public final AutoCompleteInputChips toRelationshipsInputChip;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMailComposerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DropdownCountHeader attachmentsComponent,
      @NonNull LinearLayout attachmentsContainer,
      @NonNull MultipartsViewer attachmentsMultipartViewer,
      @NonNull AutoCompleteInputChips bccRelationshipsInputChip,
      @NonNull AutoCompleteInputChips ccRelationshipsInputChip,
      @NonNull ComposerTextEditorToolbar composerToolbar, @NonNull ScrollView contentScrollView,
      @NonNull ConstraintLayout contentView, @NonNull ComposerTextEditor editor,
      @NonNull ConstraintLayout fillerView, @NonNull ImageView fromDropdownMenuImageView,
      @NonNull TextView fromLeftText, @NonNull TextView fromSelectedTextView,
      @NonNull LinearLayout fromSelectorContainer, @NonNull RecyclerView resultsRecyclerView,
      @NonNull EditText subjectEditText,
      @NonNull AutoCompleteInputChips toRelationshipsInputChip, @NonNull Toolbar toolbar) {
    // All fields are final and set once here, so a binding never re-resolves its views. Inflating
    // the layout again requires a new binding.
    this.rootView = rootView;
    this.attachmentsComponent = attachmentsComponent;
    this.attachmentsContainer = attachmentsContainer;
    this.attachmentsMultipartViewer = attachmentsMultipartViewer;
    this.bccRelationshipsInputChip = bccRelationshipsInputChip;
    this.ccRelationshipsInputChip = ccRelationshipsInputChip;
    this.composerToolbar = composerToolbar;
    this.contentScrollView = contentScrollView;
    this.contentView = contentView;
    this.editor = editor;
    this.fillerView = fillerView;
    this.fromDropdownMenuImageView = fromDropdownMenuImageView;
    this.fromLeftText = fromLeftText;
    this.fromSelectedTextView = fromSelectedTextView;
    this.fromSelectorContainer = fromSelectorContainer;
    this.resultsRecyclerView = resultsRecyclerView;
    this.subjectEditText = subjectEditText;
    this.toRelationshipsInputChip = toRelationshipsInputChip;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMailComposerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent layout params. Whoever calls this still has to attach
    // the returned root, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMailComposerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root itself, which
    // bind needs. parent only provides layout params here. Passing attachToParent true with a null
    // parent throws at parent.addView.
    View root = inflater.inflate(R.layout.activity_mail_composer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMailComposerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to the same error path below. id is
    // reassigned before each lookup so that path can report which view was absent.
    missingId: {
      id = R.id.attachments_component;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing with this id exists there. Its generic return type is inferred from the local
      // variable, so a view of another class with this id fails with ClassCastException rather
      // than the NullPointerException below.
      DropdownCountHeader attachmentsComponent = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsComponent == null) {
        break missingId;
      }

      id = R.id.attachments_container;
      LinearLayout attachmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsContainer == null) {
        break missingId;
      }

      id = R.id.attachments_multipart_viewer;
      MultipartsViewer attachmentsMultipartViewer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsMultipartViewer == null) {
        break missingId;
      }

      id = R.id.bcc_relationships_input_chip;
      AutoCompleteInputChips bccRelationshipsInputChip = ViewBindings.findChildViewById(rootView, id);
      if (bccRelationshipsInputChip == null) {
        break missingId;
      }

      id = R.id.cc_relationships_input_chip;
      AutoCompleteInputChips ccRelationshipsInputChip = ViewBindings.findChildViewById(rootView, id);
      if (ccRelationshipsInputChip == null) {
        break missingId;
      }

      id = R.id.composer_toolbar;
      ComposerTextEditorToolbar composerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (composerToolbar == null) {
        break missingId;
      }

      id = R.id.content_scroll_view;
      ScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.content_view;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.editor;
      // editor and composerToolbar are found independently. Nothing here connects the toolbar to
      // the editor, so any link between them has to be made after bind returns.
      ComposerTextEditor editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.filler_view;
      ConstraintLayout fillerView = ViewBindings.findChildViewById(rootView, id);
      if (fillerView == null) {
        break missingId;
      }

      id = R.id.from_dropdown_menu_imageView;
      ImageView fromDropdownMenuImageView = ViewBindings.findChildViewById(rootView, id);
      if (fromDropdownMenuImageView == null) {
        break missingId;
      }

      id = R.id.from_left_text;
      TextView fromLeftText = ViewBindings.findChildViewById(rootView, id);
      if (fromLeftText == null) {
        break missingId;
      }

      id = R.id.from_selected_textView;
      TextView fromSelectedTextView = ViewBindings.findChildViewById(rootView, id);
      if (fromSelectedTextView == null) {
        break missingId;
      }

      id = R.id.from_selector_container;
      LinearLayout fromSelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (fromSelectorContainer == null) {
        break missingId;
      }

      id = R.id.results_recyclerView;
      RecyclerView resultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (resultsRecyclerView == null) {
        break missingId;
      }

      id = R.id.subject_editText;
      EditText subjectEditText = ViewBindings.findChildViewById(rootView, id);
      if (subjectEditText == null) {
        break missingId;
      }

      id = R.id.to_relationships_input_chip;
      AutoCompleteInputChips toRelationshipsInputChip = ViewBindings.findChildViewById(rootView, id);
      if (toRelationshipsInputChip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. Several arguments share a type (three
      // AutoCompleteInputChips, two ConstraintLayouts, two LinearLayouts, two TextViews), so their
      // order must match the constructor's parameters exactly. A swap would still compile but bind
      // views to the wrong fields.
      return new ActivityMailComposerBinding((CoordinatorLayout) rootView, attachmentsComponent,
          attachmentsContainer, attachmentsMultipartViewer, bccRelationshipsInputChip,
          ccRelationshipsInputChip, composerToolbar, contentScrollView, contentView, editor,
          fillerView, fromDropdownMenuImageView, fromLeftText, fromSelectedTextView,
          fromSelectorContainer, resultsRecyclerView, subjectEditText, toRelationshipsInputChip,
          toolbar);
    }
    // For example, if the layout had no subject_editText, id would still hold
    // R.id.subject_editText from the assignment before the failed lookup. The message would then
    // end with that id's full resource name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
