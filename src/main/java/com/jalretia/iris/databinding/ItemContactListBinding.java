/*
 * Binds the contact list row layout, rooted in a LinearLayout, to typed fields for its text,
 * image, avatar and container views. inflate builds the row and passes it to bind. bind finds nine
 * children by id in a fixed sequence and throws a NullPointerException carrying the resource name
 * of the first one absent. The row's root is reused as contactListItemContainer, so that field and
 * getRoot return the same view. The avatar field is typed as JalretiaAvatarView, so the view with
 * that id must be of that class for the assignment to hold.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;
import com.jalretia.zextrasavatar.JalretiaAvatarView;

public final class ItemContactListBinding implements ViewBinding {
  /**
   * Same view as contactListItemContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contactListIconContainer;

  @NonNull
  public final TextView contactListIndexTitle;

  @NonNull
  public final JalretiaAvatarView contactListItemAvatar;

  @NonNull
  public final LinearLayout contactListItemContainer;

  @NonNull
  public final ImageView contactListItemFlag;

  @NonNull
  public final ImageView contactListItemSelectedIcon;

  @NonNull
  public final TextView contactListItemSubtitle;

  @NonNull
  public final ImageView contactListItemTag;

  @NonNull
  public final TextView contactListItemTitle;

  @NonNull
  public final RelativeLayout mailListItemAvatarLayout;

  private ItemContactListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contactListIconContainer,
      @NonNull TextView contactListIndexTitle,
      @NonNull JalretiaAvatarView contactListItemAvatar,
      @NonNull LinearLayout contactListItemContainer,
      @NonNull ImageView contactListItemFlag,
      @NonNull ImageView contactListItemSelectedIcon,
      @NonNull TextView contactListItemSubtitle,
      @NonNull ImageView contactListItemTag,
      @NonNull TextView contactListItemTitle,
      @NonNull RelativeLayout mailListItemAvatarLayout) {
    this.rootView = rootView;
    this.contactListIconContainer = contactListIconContainer;
    this.contactListIndexTitle = contactListIndexTitle;
    this.contactListItemAvatar = contactListItemAvatar;
    this.contactListItemContainer = contactListItemContainer;
    this.contactListItemFlag = contactListItemFlag;
    this.contactListItemSelectedIcon = contactListItemSelectedIcon;
    this.contactListItemSubtitle = contactListItemSubtitle;
    this.contactListItemTag = contactListItemTag;
    this.contactListItemTitle = contactListItemTitle;
    this.mailListItemAvatarLayout = mailListItemAvatarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the row's own root for bind. Attaching happens
    // afterwards through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // id is updated before every search, so on a break it still holds the id that found nothing.
    // If two views are missing, the earlier one in this sequence is the one reported.
    missingId: {
      id = R.id.contact_list_icon_container;
      LinearLayout contactListIconContainer = ViewBindings.findChildViewById(rootView,
          R.id.contact_list_icon_container);
      if (contactListIconContainer == null) {
        break missingId;
      }

      id = R.id.contact_list_index_title;
      TextView contactListIndexTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactListIndexTitle == null) {
        break missingId;
      }

      id = R.id.contact_list_item_avatar;
      JalretiaAvatarView contactListItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (contactListItemAvatar == null) {
        break missingId;
      }

      // The item container is the root, so it takes a cast instead of a lookup and skips the null
      // check. If the root is any other type, the cast throws ClassCastException.
      LinearLayout contactListItemContainer = (LinearLayout) rootView;

      id = R.id.contact_list_item_flag;
      ImageView contactListItemFlag = ViewBindings.findChildViewById(rootView, id);
      if (contactListItemFlag == null) {
        break missingId;
      }

      id = R.id.contact_list_item_selected_icon;
      ImageView contactListItemSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactListItemSelectedIcon == null) {
        break missingId;
      }

      id = R.id.contact_list_item_subtitle;
      TextView contactListItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (contactListItemSubtitle == null) {
        break missingId;
      }

      id = R.id.contact_list_item_tag;
      ImageView contactListItemTag = ViewBindings.findChildViewById(rootView, id);
      if (contactListItemTag == null) {
        break missingId;
      }

      id = R.id.contact_list_item_title;
      TextView contactListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactListItemTitle == null) {
        break missingId;
      }

      id = R.id.mail_list_item_avatar_layout;
      RelativeLayout mailListItemAvatarLayout = ViewBindings.findChildViewById(rootView,
          R.id.mail_list_item_avatar_layout);
      if (mailListItemAvatarLayout == null) {
        break missingId;
      }

      // Only reached once all nine lookups have found a view.
      return new ItemContactListBinding((LinearLayout) rootView, contactListIconContainer,
          contactListIndexTitle, contactListItemAvatar, contactListItemContainer,
          contactListItemFlag, contactListItemSelectedIcon, contactListItemSubtitle,
          contactListItemTag, contactListItemTitle, mailListItemAvatarLayout);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
