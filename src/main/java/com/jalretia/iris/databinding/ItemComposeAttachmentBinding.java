/*
 * Holds direct references to the views of one attachment item: a MaterialCardView root with
 * containers, title and subtitle texts, an icon, an action image and a progress bar. inflate
 * builds the tree from its layout resource and passes the root to bind, which checks each required
 * child and constructs the holder. The root appears twice, once as the private root returned by
 * getRoot and once as the public attachmentCard field, and both are the same object.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jalretia.iris.R;

public final class ItemComposeAttachmentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView attachmentActionButton;

  /**
   * Same object as rootView; bind takes it from the root by cast instead of searching for it.
   */
  @NonNull
  public final MaterialCardView attachmentCard;

  @NonNull
  public final ImageView attachmentIconImageView;

  @NonNull
  public final ProgressBar attachmentProgressBar;

  @NonNull
  public final TextView attachmentSubtitleTextView;

  @NonNull
  public final TextView attachmentTitleTextView;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final LinearLayout textContainer;

  /**
   * Stores references without checks; rootView and attachmentCard both receive the same view.
   */
  private ItemComposeAttachmentBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView attachmentActionButton, @NonNull MaterialCardView attachmentCard,
      @NonNull ImageView attachmentIconImageView, @NonNull ProgressBar attachmentProgressBar,
      @NonNull TextView attachmentSubtitleTextView, @NonNull TextView attachmentTitleTextView,
      @NonNull LinearLayout iconContainer, @NonNull RelativeLayout layoutContainer,
      @NonNull LinearLayout textContainer) {
    this.rootView = rootView;
    this.attachmentActionButton = attachmentActionButton;
    this.attachmentCard = attachmentCard;
    this.attachmentIconImageView = attachmentIconImageView;
    this.attachmentProgressBar = attachmentProgressBar;
    this.attachmentSubtitleTextView = attachmentSubtitleTextView;
    this.attachmentTitleTextView = attachmentTitleTextView;
    this.iconContainer = iconContainer;
    this.layoutContainer = layoutContainer;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComposeAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComposeAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; when attachToParent is true it must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_compose_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComposeAttachmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // If attachment_action_button is missing, the block exits before the root is cast, so the
    // error names that ID rather than reporting any problem with the card's type.
    missingId: {
      id = R.id.attachment_action_button;
      ImageView attachmentActionButton = ViewBindings.findChildViewById(rootView, id);
      if (attachmentActionButton == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches the root's descendants and not the root itself, so
      // the card that is the root is taken by cast. id is left unchanged, and a root that is not a
      // MaterialCardView throws ClassCastException here.
      MaterialCardView attachmentCard = (MaterialCardView) rootView;

      id = R.id.attachment_icon_image_view;
      ImageView attachmentIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentIconImageView == null) {
        break missingId;
      }

      id = R.id.attachment_progress_bar;
      ProgressBar attachmentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (attachmentProgressBar == null) {
        break missingId;
      }

      id = R.id.attachment_subtitle_text_view;
      TextView attachmentSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.attachment_title_text_view;
      TextView attachmentTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentTitleTextView == null) {
        break missingId;
      }

      id = R.id.icon_container;
      LinearLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.layout_container;
      RelativeLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; the cast for attachmentCard has
      // already confirmed its type.
      return new ItemComposeAttachmentBinding((MaterialCardView) rootView, attachmentActionButton,
          attachmentCard, attachmentIconImageView, attachmentProgressBar,
          attachmentSubtitleTextView, attachmentTitleTextView, iconContainer, layoutContainer,
          textContainer);
    }
    // id holds the ID of the failed lookup, e.g. R.id.text_container when all other children
    // exist, and getResourceName turns it into the package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
