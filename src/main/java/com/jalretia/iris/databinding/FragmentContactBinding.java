/*
 * Binds the contact detail layout to typed fields for twenty-one views plus its CoordinatorLayout
 * root. Both inflate methods build the tree from R.layout.fragment_contact and pass its root to
 * bind. bind looks each view up by id in a fixed order and stops at the first one that is absent,
 * reporting it by resource name. Otherwise it builds a single binding whose fields never change.
 * The fields include eight RecyclerViews, three MenuInlineDescriptionListItem views, one
 * MenuDescriptionListItem, a ChipGroup and a JalretiaAvatarView, and each must be present under
 * its id with a matching class for bind to succeed.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.jalretia.iris.R;
import com.jalretia.iris.components.MenuInlineDescriptionListItem;
import com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem;
import com.jalretia.zextrasavatar.JalretiaAvatarView;

public final class FragmentContactBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its concrete CoordinatorLayout type, which narrows
   * the View type that the ViewBinding interface declares.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every view field is public final and set once in the constructor. A binding therefore always
   * refers to the views of the one tree it was bound to, and binding another tree needs a new bind
   * call.
   */
  @NonNull
  public final ImageButton actionMore;

  @NonNull
  public final LinearLayout contactDetails;

  @NonNull
  public final JalretiaAvatarView contactDetailsItemAvatar;

  @NonNull
  public final TextView contactDetailsItemSubtitle;

  @NonNull
  public final TextView contactDetailsItemTitle;

  @NonNull
  public final MenuInlineDescriptionListItem contactFolder;

  @NonNull
  public final LinearLayout contactGroupDetails;

  /**
   * This is one of eight RecyclerView fields. The binding only holds them; nothing in this class
   * sets an adapter or layout manager on any of them.
   */
  @NonNull
  public final RecyclerView contactGroupListMember;

  @NonNull
  public final MenuInlineDescriptionListItem contactGroupTitle;

  @NonNull
  public final MenuInlineDescriptionListItem contactLastMailContainer;

  @NonNull
  public final RecyclerView contactListAddress;

  @NonNull
  public final RecyclerView contactListDate;

  @NonNull
  public final RecyclerView contactListEmail;

  @NonNull
  public final RecyclerView contactListIm;

  @NonNull
  public final RecyclerView contactListOther;

  @NonNull
  public final RecyclerView contactListPhone;

  @NonNull
  public final RecyclerView contactListUrl;

  @NonNull
  public final MenuDescriptionListItem contactNote;

  @NonNull
  public final ChipGroup contactTagChips;

  @NonNull
  public final LinearLayout contactTagFolderContainer;

  @NonNull
  public final LinearLayout tagsContainer;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The argument order here must match the order of the final new call in bind, since several
   * parameters share a type and a swap would still compile.
   */
  private FragmentContactBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton actionMore, @NonNull LinearLayout contactDetails,
      @NonNull JalretiaAvatarView contactDetailsItemAvatar,
      @NonNull TextView contactDetailsItemSubtitle, @NonNull TextView contactDetailsItemTitle,
      @NonNull MenuInlineDescriptionListItem contactFolder,
      @NonNull LinearLayout contactGroupDetails, @NonNull RecyclerView contactGroupListMember,
      @NonNull MenuInlineDescriptionListItem contactGroupTitle,
      @NonNull MenuInlineDescriptionListItem contactLastMailContainer,
      @NonNull RecyclerView contactListAddress, @NonNull RecyclerView contactListDate,
      @NonNull RecyclerView contactListEmail, @NonNull RecyclerView contactListIm,
      @NonNull RecyclerView contactListOther, @NonNull RecyclerView contactListPhone,
      @NonNull RecyclerView contactListUrl, @NonNull MenuDescriptionListItem contactNote,
      @NonNull ChipGroup contactTagChips, @NonNull LinearLayout contactTagFolderContainer,
      @NonNull LinearLayout tagsContainer) {
    this.rootView = rootView;
    this.actionMore = actionMore;
    this.contactDetails = contactDetails;
    this.contactDetailsItemAvatar = contactDetailsItemAvatar;
    this.contactDetailsItemSubtitle = contactDetailsItemSubtitle;
    this.contactDetailsItemTitle = contactDetailsItemTitle;
    this.contactFolder = contactFolder;
    this.contactGroupDetails = contactGroupDetails;
    this.contactGroupListMember = contactGroupListMember;
    this.contactGroupTitle = contactGroupTitle;
    this.contactLastMailContainer = contactLastMailContainer;
    this.contactListAddress = contactListAddress;
    this.contactListDate = contactListDate;
    this.contactListEmail = contactListEmail;
    this.contactListIm = contactListIm;
    this.contactListOther = contactListOther;
    this.contactListPhone = contactListPhone;
    this.contactListUrl = contactListUrl;
    this.contactNote = contactNote;
    this.contactTagChips = contactTagChips;
    this.contactTagFolderContainer = contactTagFolderContainer;
    this.tagsContainer = tagsContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same root that bind cast and stored, not a fresh lookup.
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflate call. When the flag is true the root is added
    // afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so when a break leaves the block, id names the lookup that
    // failed. With twenty-one lookups in sequence, a missing tags_container is reported only after
    // the other twenty succeeded, and only the first missing view is ever reported.
    missingId: {
      id = R.id.action_more;
      ImageButton actionMore = ViewBindings.findChildViewById(rootView, id);
      if (actionMore == null) {
        break missingId;
      }

      id = R.id.contact_details;
      LinearLayout contactDetails = ViewBindings.findChildViewById(rootView, id);
      if (contactDetails == null) {
        break missingId;
      }

      id = R.id.contact_details_item_avatar;
      // The lookup is generic in its return type, so if a view of another class sits under this
      // id, the assignment throws ClassCastException rather than reaching the missing-view message
      // below.
      JalretiaAvatarView contactDetailsItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsItemAvatar == null) {
        break missingId;
      }

      id = R.id.contact_details_item_subtitle;
      TextView contactDetailsItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsItemSubtitle == null) {
        break missingId;
      }

      id = R.id.contact_details_item_title;
      TextView contactDetailsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsItemTitle == null) {
        break missingId;
      }

      id = R.id.contact_folder;
      MenuInlineDescriptionListItem contactFolder = ViewBindings.findChildViewById(rootView, id);
      if (contactFolder == null) {
        break missingId;
      }

      id = R.id.contact_group_details;
      LinearLayout contactGroupDetails = ViewBindings.findChildViewById(rootView, id);
      if (contactGroupDetails == null) {
        break missingId;
      }

      id = R.id.contact_group_list_member;
      RecyclerView contactGroupListMember = ViewBindings.findChildViewById(rootView, id);
      if (contactGroupListMember == null) {
        break missingId;
      }

      id = R.id.contact_group_title;
      MenuInlineDescriptionListItem contactGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactGroupTitle == null) {
        break missingId;
      }

      id = R.id.contact_last_mail_container;
      MenuInlineDescriptionListItem contactLastMailContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactLastMailContainer == null) {
        break missingId;
      }

      id = R.id.contact_list_address;
      RecyclerView contactListAddress = ViewBindings.findChildViewById(rootView, id);
      if (contactListAddress == null) {
        break missingId;
      }

      id = R.id.contact_list_date;
      RecyclerView contactListDate = ViewBindings.findChildViewById(rootView, id);
      if (contactListDate == null) {
        break missingId;
      }

      id = R.id.contact_list_email;
      RecyclerView contactListEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactListEmail == null) {
        break missingId;
      }

      id = R.id.contact_list_im;
      RecyclerView contactListIm = ViewBindings.findChildViewById(rootView, id);
      if (contactListIm == null) {
        break missingId;
      }

      id = R.id.contact_list_other;
      RecyclerView contactListOther = ViewBindings.findChildViewById(rootView, id);
      if (contactListOther == null) {
        break missingId;
      }

      id = R.id.contact_list_phone;
      RecyclerView contactListPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactListPhone == null) {
        break missingId;
      }

      id = R.id.contact_list_url;
      RecyclerView contactListUrl = ViewBindings.findChildViewById(rootView, id);
      if (contactListUrl == null) {
        break missingId;
      }

      id = R.id.contact_note;
      // contact_note must be a MenuDescriptionListItem, a different class from the three
      // MenuInlineDescriptionListItem views above. A layout that swaps them fails with
      // ClassCastException at this assignment.
      MenuDescriptionListItem contactNote = ViewBindings.findChildViewById(rootView, id);
      if (contactNote == null) {
        break missingId;
      }

      id = R.id.contact_tag_chips;
      ChipGroup contactTagChips = ViewBindings.findChildViewById(rootView, id);
      if (contactTagChips == null) {
        break missingId;
      }

      id = R.id.contact_tag_folder_container;
      LinearLayout contactTagFolderContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactTagFolderContainer == null) {
        break missingId;
      }

      id = R.id.tags_container;
      LinearLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups returned non-null. The cast fails with
      // ClassCastException if the layout root is not a CoordinatorLayout.
      return new FragmentContactBinding((CoordinatorLayout) rootView, actionMore, contactDetails,
          contactDetailsItemAvatar, contactDetailsItemSubtitle, contactDetailsItemTitle,
          contactFolder, contactGroupDetails, contactGroupListMember, contactGroupTitle,
          contactLastMailContainer, contactListAddress, contactListDate, contactListEmail,
          contactListIm, contactListOther, contactListPhone, contactListUrl, contactNote,
          contactTagChips, contactTagFolderContainer, tagsContainer);
    }
    // Converts the id left over from the failed lookup into its full resource name. For example, a
    // missing contact_note yields a name ending in id/contact_note, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
