/*
 * Keeps typed references to every required view of the share-acceptance layout. These are the
 * CoordinatorLayout root, three EditTexts each with its own TextInputLayout, an option dropdown
 * inside a fourth TextInputLayout, two TextViews, a floating action button and the toolbar.
 * inflate creates the tree unattached, can add it to a parent, and hands it to bind. bind looks up
 * each view in turn and either builds the binding or throws, naming the first id it could not
 * find.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.jalretia.iris.R;

public final class ActivityShareAcceptanceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each EditText here has a matching TextInputLayout field (customMessageLayout,
   * shareColorLayout, shareNameLayout). bind finds each of the pair by its own id, so the pair is
   * not checked to be nested.
   */
  @NonNull
  public final EditText customMessage;

  @NonNull
  public final TextInputLayout customMessageLayout;

  @NonNull
  public final TextView responseOptionInfo;

  @NonNull
  public final TextInputLayout sendMessageOptionLayout;

  /**
   * A text view that can offer suggestions; it is paired with sendMessageOptionLayout in the same
   * way the EditTexts are paired with their layouts.
   */
  @NonNull
  public final AutoCompleteTextView sendMessageOptionTextView;

  @NonNull
  public final FloatingActionButton shareActionFab;

  @NonNull
  public final EditText shareColor;

  @NonNull
  public final TextInputLayout shareColorLayout;

  @NonNull
  public final TextView shareInfo;

  @NonNull
  public final EditText shareName;

  @NonNull
  public final TextInputLayout shareNameLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only from bind, after every lookup has succeeded, so none of the arguments can be null.
   */
  private ActivityShareAcceptanceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText customMessage, @NonNull TextInputLayout customMessageLayout,
      @NonNull TextView responseOptionInfo, @NonNull TextInputLayout sendMessageOptionLayout,
      @NonNull AutoCompleteTextView sendMessageOptionTextView,
      @NonNull FloatingActionButton shareActionFab, @NonNull EditText shareColor,
      @NonNull TextInputLayout shareColorLayout, @NonNull TextView shareInfo,
      @NonNull EditText shareName, @NonNull TextInputLayout shareNameLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.customMessage = customMessage;
    this.customMessageLayout = customMessageLayout;
    this.responseOptionInfo = responseOptionInfo;
    this.sendMessageOptionLayout = sendMessageOptionLayout;
    this.sendMessageOptionTextView = sendMessageOptionTextView;
    this.shareActionFab = shareActionFab;
    this.shareColor = shareColor;
    this.shareColorLayout = shareColorLayout;
    this.shareInfo = shareInfo;
    this.shareName = shareName;
    this.shareNameLayout = shareNameLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareAcceptanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareAcceptanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned root is the layout's own CoordinatorLayout;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_share_acceptance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareAcceptanceBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so after a break it still holds the id of the view that
    // was missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the exception code below it; if
    // every lookup succeeds, the method returns from inside the block. The first null lookup ends
    // the search, so only one missing view is ever reported, even when several are absent.
    missingId: {
      id = R.id.custom_message;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself; the
      // result is cast to the declared type when assigned.
      EditText customMessage = ViewBindings.findChildViewById(rootView, id);
      if (customMessage == null) {
        break missingId;
      }

      id = R.id.custom_message_layout;
      TextInputLayout customMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (customMessageLayout == null) {
        break missingId;
      }

      id = R.id.response_option_info;
      TextView responseOptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (responseOptionInfo == null) {
        break missingId;
      }

      id = R.id.sendMessageOptionLayout;
      TextInputLayout sendMessageOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageOptionLayout == null) {
        break missingId;
      }

      id = R.id.sendMessageOptionTextView;
      AutoCompleteTextView sendMessageOptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageOptionTextView == null) {
        break missingId;
      }

      id = R.id.share_action_fab;
      FloatingActionButton shareActionFab = ViewBindings.findChildViewById(rootView, id);
      if (shareActionFab == null) {
        break missingId;
      }

      id = R.id.share_color;
      EditText shareColor = ViewBindings.findChildViewById(rootView, id);
      if (shareColor == null) {
        break missingId;
      }

      id = R.id.share_color_layout;
      TextInputLayout shareColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareColorLayout == null) {
        break missingId;
      }

      id = R.id.share_info;
      TextView shareInfo = ViewBindings.findChildViewById(rootView, id);
      if (shareInfo == null) {
        break missingId;
      }

      id = R.id.share_name;
      EditText shareName = ViewBindings.findChildViewById(rootView, id);
      if (shareName == null) {
        break missingId;
      }

      id = R.id.share_name_layout;
      TextInputLayout shareNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareNameLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so binding a view whose root has another type
      // throws ClassCastException instead of the missing-view error.
      return new ActivityShareAcceptanceBinding((CoordinatorLayout) rootView, customMessage,
          customMessageLayout, responseOptionInfo, sendMessageOptionLayout,
          sendMessageOptionTextView, shareActionFab, shareColor, shareColorLayout, shareInfo,
          shareName, shareNameLayout, toolbar);
    }
    // For example, a layout with no share_color view reaches this line with id set to
    // R.id.share_color. getResourceName returns that id in its package:id/share_color form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
