/*
 * Holds direct references to the 23 named views of the item_mail_list layout plus its root
 * ConstraintLayout, so callers reach them without repeated lookups. inflate builds the layout and
 * hands its root to bind. bind finds each view by ID in a fixed order and constructs the holder
 * only if every one is present; otherwise it reports the first missing ID by resource name. All
 * fields are final and set once in the private constructor, so the holder never changes after bind
 * returns it.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;
import com.jalretia.zextrasavatar.JalretiaAvatarView;

public final class ItemMailListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomRightIconsContainer;

  @NonNull
  public final LinearLayout mailListIconContainer;

  @NonNull
  public final ImageView mailListItemAttachment;

  @NonNull
  public final JalretiaAvatarView mailListItemAvatar;

  @NonNull
  public final ConstraintLayout mailListItemAvatarLayout;

  @NonNull
  public final ImageView mailListItemCalendar;

  @NonNull
  public final TextView mailListItemCounter;

  @NonNull
  public final TextView mailListItemDate;

  @NonNull
  public final TextView mailListItemDescription;

  @NonNull
  public final ImageView mailListItemDraft;

  @NonNull
  public final ImageView mailListItemDraftError;

  @NonNull
  public final ImageView mailListItemFlag;

  @NonNull
  public final ImageView mailListItemPriority;

  @NonNull
  public final ImageView mailListItemReply;

  @NonNull
  public final ImageView mailListItemSelectedIcon;

  @NonNull
  public final ImageView mailListItemSendLater;

  @NonNull
  public final TextView mailListItemSubtitle;

  @NonNull
  public final ImageView mailListItemTag;

  @NonNull
  public final TextView mailListItemTitle;

  @NonNull
  public final ImageView swipeLeftActionIcon;

  @NonNull
  public final ImageView swipeRightActionIcon;

  /**
   * The one CardView in the holder; bind requires that class at view_foreground.
   */
  @NonNull
  public final CardView viewForeground;

  /**
   * Declared as plain View, so any view class at view_swipe_background satisfies bind.
   */
  @NonNull
  public final View viewSwipeBackground;

  private ItemMailListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomRightIconsContainer,
      @NonNull LinearLayout mailListIconContainer, @NonNull ImageView mailListItemAttachment,
      @NonNull JalretiaAvatarView mailListItemAvatar,
      @NonNull ConstraintLayout mailListItemAvatarLayout, @NonNull ImageView mailListItemCalendar,
      @NonNull TextView mailListItemCounter, @NonNull TextView mailListItemDate,
      @NonNull TextView mailListItemDescription, @NonNull ImageView mailListItemDraft,
      @NonNull ImageView mailListItemDraftError, @NonNull ImageView mailListItemFlag,
      @NonNull ImageView mailListItemPriority, @NonNull ImageView mailListItemReply,
      @NonNull ImageView mailListItemSelectedIcon, @NonNull ImageView mailListItemSendLater,
      @NonNull TextView mailListItemSubtitle, @NonNull ImageView mailListItemTag,
      @NonNull TextView mailListItemTitle, @NonNull ImageView swipeLeftActionIcon,
      @NonNull ImageView swipeRightActionIcon, @NonNull CardView viewForeground,
      @NonNull View viewSwipeBackground) {
    this.rootView = rootView;
    this.bottomRightIconsContainer = bottomRightIconsContainer;
    this.mailListIconContainer = mailListIconContainer;
    this.mailListItemAttachment = mailListItemAttachment;
    this.mailListItemAvatar = mailListItemAvatar;
    this.mailListItemAvatarLayout = mailListItemAvatarLayout;
    this.mailListItemCalendar = mailListItemCalendar;
    this.mailListItemCounter = mailListItemCounter;
    this.mailListItemDate = mailListItemDate;
    this.mailListItemDescription = mailListItemDescription;
    this.mailListItemDraft = mailListItemDraft;
    this.mailListItemDraftError = mailListItemDraftError;
    this.mailListItemFlag = mailListItemFlag;
    this.mailListItemPriority = mailListItemPriority;
    this.mailListItemReply = mailListItemReply;
    this.mailListItemSelectedIcon = mailListItemSelectedIcon;
    this.mailListItemSendLater = mailListItemSendLater;
    this.mailListItemSubtitle = mailListItemSubtitle;
    this.mailListItemTag = mailListItemTag;
    this.mailListItemTitle = mailListItemTitle;
    this.swipeLeftActionIcon = swipeLeftActionIcon;
    this.swipeRightActionIcon = swipeRightActionIcon;
    this.viewForeground = viewForeground;
    this.viewSwipeBackground = viewSwipeBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMailListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params, and attaching is forced off here;
    // attaching separately below means bind always receives the inflated root, not the parent that
    // LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.item_mail_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMailListBinding bind(@NonNull View rootView) {
    // Records the ID being looked up, so that when the labeled block is left early the message
    // below names the view that was missing.
    int id;
    // A break out of this labeled block skips the constructor and falls through to the exception;
    // reaching the end of the block returns normally.
    missingId: {
      id = R.id.bottom_right_icons_container;
      // findChildViewById is generic, so the assignment casts the found view to the declared type;
      // a view of another class at this ID throws ClassCastException before the null check is
      // reached.
      LinearLayout bottomRightIconsContainer = ViewBindings.findChildViewById(rootView, R.id.bottom_right_icons_container);
      // Null means no view under rootView has this ID; the check order decides which ID is
      // reported when several are absent, e.g. with both the attachment and date views missing,
      // mail_list_item_attachment is named because it is checked first.
      if (bottomRightIconsContainer == null) {
        break missingId;
      }

      id = R.id.mail_list_icon_container;
      LinearLayout mailListIconContainer = ViewBindings.findChildViewById(rootView, R.id.mail_list_icon_container);
      if (mailListIconContainer == null) {
        break missingId;
      }

      id = R.id.mail_list_item_attachment;
      ImageView mailListItemAttachment = ViewBindings.findChildViewById(rootView, R.id.mail_list_item_attachment);
      if (mailListItemAttachment == null) {
        break missingId;
      }

      id = R.id.mail_list_item_avatar;
      // Needs the custom JalretiaAvatarView type at this id, not a plain ImageView.
      JalretiaAvatarView mailListItemAvatar = ViewBindings.findChildViewById(rootView, R.id.mail_list_item_avatar);
      if (mailListItemAvatar == null) {
        break missingId;
      }

      id = R.id.mail_list_item_avatar_layout;
      ConstraintLayout mailListItemAvatarLayout = ViewBindings.findChildViewById(rootView, R.id.mail_list_item_avatar_layout);
      if (mailListItemAvatarLayout == null) {
        break missingId;
      }

      id = R.id.mail_list_item_calendar;
      ImageView mailListItemCalendar = ViewBindings.findChildViewById(rootView, R.id.mail_list_item_calendar);
      if (mailListItemCalendar == null) {
        break missingId;
      }

      id = R.id.mail_list_item_counter;
      TextView mailListItemCounter = ViewBindings.findChildViewById(rootView, R.id.mail_list_item_counter);
      if (mailListItemCounter == null) {
        break missingId;
      }

      id = R.id.mail_list_item_date;
      TextView mailListItemDate = ViewBindings.findChildViewById(rootView, R.id.mail_list_item_date);
      if (mailListItemDate == null) {
        break missingId;
      }

      id = R.id.mail_list_item_description;
      TextView mailListItemDescription = ViewBindings.findChildViewById(rootView, R.id.mail_list_item_description);
      if (mailListItemDescription == null) {
        break missingId;
      }

      id = R.id.mail_list_item_draft;
      ImageView mailListItemDraft = ViewBindings.findChildViewById(rootView, R.id.mail_list_item_draft);
      if (mailListItemDraft == null) {
        break missingId;
      }

      id = R.id.mail_list_item_draft_error;
      ImageView mailListItemDraftError = ViewBindings.findChildViewById(rootView, R.id.mail_list_item_draft_error);
      if (mailListItemDraftError == null) {
        break missingId;
      }

      id = R.id.mail_list_item_flag;
      ImageView mailListItemFlag = ViewBindings.findChildViewById(rootView, R.id.mail_list_item_flag);
      if (mailListItemFlag == null) {
        break missingId;
      }

      id = R.id.mail_list_item_priority;
      ImageView mailListItemPriority = ViewBindings.findChildViewById(rootView, R.id.mail_list_item_priority);
      if (mailListItemPriority == null) {
        break missingId;
      }

      id = R.id.mail_list_item_reply;
      ImageView mailListItemReply = ViewBindings.findChildViewById(rootView, R.id.mail_list_item_reply);
      if (mailListItemReply == null) {
        break missingId;
      }

      id = R.id.mail_list_item_selected_icon;
      ImageView mailListItemSelectedIcon = ViewBindings.findChildViewById(rootView, R.id.mail_list_item_selected_icon);
      if (mailListItemSelectedIcon == null) {
        break missingId;
      }

      id = R.id.mail_list_item_send_later;
      ImageView mailListItemSendLater = ViewBindings.findChildViewById(rootView, R.id.mail_list_item_send_later);
      if (mailListItemSendLater == null) {
        break missingId;
      }

      id = R.id.mail_list_item_subtitle;
      TextView mailListItemSubtitle = ViewBindings.findChildViewById(rootView, R.id.mail_list_item_subtitle);
      if (mailListItemSubtitle == null) {
        break missingId;
      }

      id = R.id.mail_list_item_tag;
      ImageView mailListItemTag = ViewBindings.findChildViewById(rootView, R.id.mail_list_item_tag);
      if (mailListItemTag == null) {
        break missingId;
      }

      id = R.id.mail_list_item_title;
      TextView mailListItemTitle = ViewBindings.findChildViewById(rootView, R.id.mail_list_item_title);
      if (mailListItemTitle == null) {
        break missingId;
      }

      id = R.id.swipe_left_action_icon;
      ImageView swipeLeftActionIcon = ViewBindings.findChildViewById(rootView, R.id.swipe_left_action_icon);
      if (swipeLeftActionIcon == null) {
        break missingId;
      }

      id = R.id.swipe_right_action_icon;
      ImageView swipeRightActionIcon = ViewBindings.findChildViewById(rootView, R.id.swipe_right_action_icon);
      if (swipeRightActionIcon == null) {
        break missingId;
      }

      id = R.id.view_foreground;
      // The same lookup as the others, but here only a CardView passes the cast.
      CardView viewForeground = ViewBindings.findChildViewById(rootView, R.id.view_foreground);
      if (viewForeground == null) {
        break missingId;
      }

      id = R.id.view_swipe_background;
      // Only absence can fail here, since the declared type is View.
      View viewSwipeBackground = ViewBindings.findChildViewById(rootView, R.id.view_swipe_background);
      if (viewSwipeBackground == null) {
        break missingId;
      }

      // rootView itself is cast rather than searched for, so a root that is not a ConstraintLayout
      // throws ClassCastException here, after every child lookup has succeeded.
      return new ItemMailListBinding((ConstraintLayout) rootView, bottomRightIconsContainer,
          mailListIconContainer, mailListItemAttachment, mailListItemAvatar,
          mailListItemAvatarLayout, mailListItemCalendar, mailListItemCounter, mailListItemDate,
          mailListItemDescription, mailListItemDraft, mailListItemDraftError, mailListItemFlag,
          mailListItemPriority, mailListItemReply, mailListItemSelectedIcon, mailListItemSendLater,
          mailListItemSubtitle, mailListItemTag, mailListItemTitle, swipeLeftActionIcon,
          swipeRightActionIcon, viewForeground, viewSwipeBackground);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message, and it
    // throws Resources.NotFoundException if the ID has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a holder with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
