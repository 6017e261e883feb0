/*
 * Binds the contact-edit screen's layout to typed references to its child views. `inflate` either
 * builds the view tree from R.layout.fragment_contact_edit or takes an existing tree, then passes
 * the root to `bind`. `bind` looks up every required id in a fixed order and stops at the first
 * one that is absent. On success it passes every view to the private constructor, which stores
 * them in final fields. The resulting object never changes afterwards; a new tree needs a new call
 * to `bind`.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalretia.iris.R;
import com.jalretia.iris.components.ContactEditTitle;
import com.jalretia.zextrasavatar.JalretiaAvatarView;

/**
 * Implements ViewBinding by narrowing `getRoot` to RelativeLayout. Every view it holds was found
 * or cast in `bind`, the only place that calls the constructor. Instances keep no other state, so
 * holding one only keeps its views reachable.
 */
public final class FragmentContactEditBinding implements ViewBinding {
  /**
   * Every public field is final and annotated non-null. `bind` constructs an instance only after
   * each lookup returned a view, so callers can use any field without a null check.
   */
  @NonNull
  public final TextInputEditText contactDetailsEditCompany;

  @NonNull
  public final TextInputLayout contactDetailsEditCompanyLayout;

  @NonNull
  public final TextInputEditText contactDetailsEditDepartment;

  @NonNull
  public final TextInputLayout contactDetailsEditDepartmentLayout;

  /**
   * Unlike the other name-style fields, this one is typed AutoCompleteTextView. `bind` assigns the
   * lookup result to that type, so the view under this id in the layout must be an
   * AutoCompleteTextView or a subclass. Otherwise a ClassCastException is thrown instead of the
   * missing-view error.
   */
  @NonNull
  public final AutoCompleteTextView contactDetailsEditFileSaveAs;

  @NonNull
  public final TextInputLayout contactDetailsEditFileSaveAsLayout;

  @NonNull
  public final TextInputEditText contactDetailsEditFirstName;

  @NonNull
  public final TextInputLayout contactDetailsEditFirstNameLayout;

  /**
   * Typed as JalretiaAvatarView, so the layout's view under this id must be of that class. It is
   * paired by name with the ProgressBar field that follows.
   */
  @NonNull
  public final JalretiaAvatarView contactDetailsEditItemAvatar;

  @NonNull
  public final ProgressBar contactDetailsEditItemAvatarProgress;

  @NonNull
  public final LinearLayout contactDetailsEditItemContainer;

  @NonNull
  public final TextInputEditText contactDetailsEditJob;

  @NonNull
  public final TextInputLayout contactDetailsEditJobLayout;

  @NonNull
  public final TextInputEditText contactDetailsEditLastName;

  @NonNull
  public final TextInputLayout contactDetailsEditLastNameLayout;

  @NonNull
  public final TextInputEditText contactDetailsEditMaidenName;

  @NonNull
  public final TextInputLayout contactDetailsEditMaidenNameLayout;

  @NonNull
  public final TextInputEditText contactDetailsEditNickname;

  @NonNull
  public final TextInputLayout contactDetailsEditNicknameLayout;

  /**
   * Of all the TextInputEditText fields, only this one has no matching field ending in Layout.
   * Code that handles the name fields through their Layout pairs must treat it separately.
   */
  @NonNull
  public final TextInputEditText contactDetailsEditNote;

  @NonNull
  public final TextInputEditText contactDetailsEditPrefixName;

  @NonNull
  public final TextInputLayout contactDetailsEditPrefixNameLayout;

  @NonNull
  public final TextInputEditText contactDetailsEditSecondName;

  @NonNull
  public final TextInputLayout contactDetailsEditSecondNameLayout;

  @NonNull
  public final TextInputEditText contactDetailsEditSuffixName;

  @NonNull
  public final TextInputLayout contactDetailsEditSuffixNameLayout;

  @NonNull
  public final LinearLayout contactEditAttributeContainer;

  @NonNull
  public final RelativeLayout contactEditDetails;

  @NonNull
  public final LinearLayout contactEditGroupDetails;

  @NonNull
  public final ChipGroup contactEditTag;

  @NonNull
  public final RelativeLayout contactEditTagFolder;

  /**
   * Private, and read only through `getRoot`. When built by `bind`, it holds the same object as
   * `contactItemDetailsEditContainer`, because both constructor arguments come from casting the
   * one root view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * `bind` fills this with the root view itself rather than with a looked-up child. Changing its
   * layout properties therefore changes the whole bound tree.
   */
  @NonNull
  public final RelativeLayout contactItemDetailsEditContainer;

  /**
   * There are seven ContactEditTitle fields, named Address, Date, Email, Im, Other, Phone and Url.
   * They match by suffix the seven RecyclerView fields whose names start with contactList.
   */
  @NonNull
  public final ContactEditTitle contactItemDetailsNewAddressContainer;

  @NonNull
  public final ContactEditTitle contactItemDetailsNewDateContainer;

  @NonNull
  public final ContactEditTitle contactItemDetailsNewEmailContainer;

  @NonNull
  public final ContactEditTitle contactItemDetailsNewImContainer;

  @NonNull
  public final ContactEditTitle contactItemDetailsNewOtherContainer;

  @NonNull
  public final ContactEditTitle contactItemDetailsNewPhoneContainer;

  @NonNull
  public final ContactEditTitle contactItemDetailsNewUrlContainer;

  /**
   * The RecyclerView fields are only found and stored here. No adapter or layout manager is set
   * anywhere in this class, so the code that receives the binding must supply both before any list
   * shows items.
   */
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
  public final LinearLayout contactNote;

  /**
   * `endIcon` and `startIcon` are plain ImageView references; this class sets no drawable or
   * listener on them.
   */
  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final RelativeLayout folderContainer;

  @NonNull
  public final TextView folderItemDetailsTitle;

  @NonNull
  public final TextView folderItemDetailsValue;

  @NonNull
  public final RecyclerView groupMembersRecycler;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final LinearLayout tagsContainer;

  /**
   * Has 55 parameters: the root first, then the views in the order `bind` passes them. Several
   * share a type, such as 12 TextInputEditText, 7 RecyclerView and 7 ContactEditTitle, so swapping
   * two same-typed arguments still compiles but mixes up fields. The constructor does no checking
   * of its own and relies on `bind` having found every view.
   */
  private FragmentContactEditBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText contactDetailsEditCompany,
      @NonNull TextInputLayout contactDetailsEditCompanyLayout,
      @NonNull TextInputEditText contactDetailsEditDepartment,
      @NonNull TextInputLayout contactDetailsEditDepartmentLayout,
      @NonNull AutoCompleteTextView contactDetailsEditFileSaveAs,
      @NonNull TextInputLayout contactDetailsEditFileSaveAsLayout,
      @NonNull TextInputEditText contactDetailsEditFirstName,
      @NonNull TextInputLayout contactDetailsEditFirstNameLayout,
      @NonNull JalretiaAvatarView contactDetailsEditItemAvatar,
      @NonNull ProgressBar contactDetailsEditItemAvatarProgress,
      @NonNull LinearLayout contactDetailsEditItemContainer,
      @NonNull TextInputEditText contactDetailsEditJob,
      @NonNull TextInputLayout contactDetailsEditJobLayout,
      @NonNull TextInputEditText contactDetailsEditLastName,
      @NonNull TextInputLayout contactDetailsEditLastNameLayout,
      @NonNull TextInputEditText contactDetailsEditMaidenName,
      @NonNull TextInputLayout contactDetailsEditMaidenNameLayout,
      @NonNull TextInputEditText contactDetailsEditNickname,
      @NonNull TextInputLayout contactDetailsEditNicknameLayout,
      @NonNull TextInputEditText contactDetailsEditNote,
      @NonNull TextInputEditText contactDetailsEditPrefixName,
      @NonNull TextInputLayout contactDetailsEditPrefixNameLayout,
      @NonNull TextInputEditText contactDetailsEditSecondName,
      @NonNull TextInputLayout contactDetailsEditSecondNameLayout,
      @NonNull TextInputEditText contactDetailsEditSuffixName,
      @NonNull TextInputLayout contactDetailsEditSuffixNameLayout,
      @NonNull LinearLayout contactEditAttributeContainer,
      @NonNull RelativeLayout contactEditDetails, @NonNull LinearLayout contactEditGroupDetails,
      @NonNull ChipGroup contactEditTag, @NonNull RelativeLayout contactEditTagFolder,
      @NonNull RelativeLayout contactItemDetailsEditContainer,
      @NonNull ContactEditTitle contactItemDetailsNewAddressContainer,
      @NonNull ContactEditTitle contactItemDetailsNewDateContainer,
      @NonNull ContactEditTitle contactItemDetailsNewEmailContainer,
      @NonNull ContactEditTitle contactItemDetailsNewImContainer,
      @NonNull ContactEditTitle contactItemDetailsNewOtherContainer,
      @NonNull ContactEditTitle contactItemDetailsNewPhoneContainer,
      @NonNull ContactEditTitle contactItemDetailsNewUrlContainer,
      @NonNull RecyclerView contactListAddress, @NonNull RecyclerView contactListDate,
      @NonNull RecyclerView contactListEmail, @NonNull RecyclerView contactListIm,
      @NonNull RecyclerView contactListOther, @NonNull RecyclerView contactListPhone,
      @NonNull RecyclerView contactListUrl, @NonNull LinearLayout contactNote,
      @NonNull ImageView endIcon, @NonNull RelativeLayout folderContainer,
      @NonNull TextView folderItemDetailsTitle, @NonNull TextView folderItemDetailsValue,
      @NonNull RecyclerView groupMembersRecycler, @NonNull ImageView startIcon,
      @NonNull LinearLayout tagsContainer) {
    // The assignments are independent copies of the arguments, so their order carries no meaning.
    this.rootView = rootView;
    this.contactDetailsEditCompany = contactDetailsEditCompany;
    this.contactDetailsEditCompanyLayout = contactDetailsEditCompanyLayout;
    this.contactDetailsEditDepartment = contactDetailsEditDepartment;
    this.contactDetailsEditDepartmentLayout = contactDetailsEditDepartmentLayout;
    this.contactDetailsEditFileSaveAs = contactDetailsEditFileSaveAs;
    this.contactDetailsEditFileSaveAsLayout = contactDetailsEditFileSaveAsLayout;
    this.contactDetailsEditFirstName = contactDetailsEditFirstName;
    this.contactDetailsEditFirstNameLayout = contactDetailsEditFirstNameLayout;
    this.contactDetailsEditItemAvatar = contactDetailsEditItemAvatar;
    this.contactDetailsEditItemAvatarProgress = contactDetailsEditItemAvatarProgress;
    this.contactDetailsEditItemContainer = contactDetailsEditItemContainer;
    this.contactDetailsEditJob = contactDetailsEditJob;
    this.contactDetailsEditJobLayout = contactDetailsEditJobLayout;
    this.contactDetailsEditLastName = contactDetailsEditLastName;
    this.contactDetailsEditLastNameLayout = contactDetailsEditLastNameLayout;
    this.contactDetailsEditMaidenName = contactDetailsEditMaidenName;
    this.contactDetailsEditMaidenNameLayout = contactDetailsEditMaidenNameLayout;
    this.contactDetailsEditNickname = contactDetailsEditNickname;
    this.contactDetailsEditNicknameLayout = contactDetailsEditNicknameLayout;
    this.contactDetailsEditNote = contactDetailsEditNote;
    this.contactDetailsEditPrefixName = contactDetailsEditPrefixName;
    this.contactDetailsEditPrefixNameLayout = contactDetailsEditPrefixNameLayout;
    this.contactDetailsEditSecondName = contactDetailsEditSecondName;
    this.contactDetailsEditSecondNameLayout = contactDetailsEditSecondNameLayout;
    this.contactDetailsEditSuffixName = contactDetailsEditSuffixName;
    this.contactDetailsEditSuffixNameLayout = contactDetailsEditSuffixNameLayout;
    this.contactEditAttributeContainer = contactEditAttributeContainer;
    this.contactEditDetails = contactEditDetails;
    this.contactEditGroupDetails = contactEditGroupDetails;
    this.contactEditTag = contactEditTag;
    this.contactEditTagFolder = contactEditTagFolder;
    this.contactItemDetailsEditContainer = contactItemDetailsEditContainer;
    this.contactItemDetailsNewAddressContainer = contactItemDetailsNewAddressContainer;
    this.contactItemDetailsNewDateContainer = contactItemDetailsNewDateContainer;
    this.contactItemDetailsNewEmailContainer = contactItemDetailsNewEmailContainer;
    this.contactItemDetailsNewImContainer = contactItemDetailsNewImContainer;
    this.contactItemDetailsNewOtherContainer = contactItemDetailsNewOtherContainer;
    this.contactItemDetailsNewPhoneContainer = contactItemDetailsNewPhoneContainer;
    this.contactItemDetailsNewUrlContainer = contactItemDetailsNewUrlContainer;
    this.contactListAddress = contactListAddress;
    this.contactListDate = contactListDate;
    this.contactListEmail = contactListEmail;
    this.contactListIm = contactListIm;
    this.contactListOther = contactListOther;
    this.contactListPhone = contactListPhone;
    this.contactListUrl = contactListUrl;
    this.contactNote = contactNote;
    this.endIcon = endIcon;
    this.folderContainer = folderContainer;
    this.folderItemDetailsTitle = folderItemDetailsTitle;
    this.folderItemDetailsValue = folderItemDetailsValue;
    this.groupMembersRecycler = groupMembersRecycler;
    this.startIcon = startIcon;
    this.tagsContainer = tagsContainer;
  }

  /**
   * The return type is narrowed from ViewBinding's View to RelativeLayout. This is the same object
   * that `contactItemDetailsEditContainer` holds.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater. With true, LayoutInflater returns the parent instead
    // of the inflated view, and `bind` needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_contact_edit, parent, false);
    // This branch calls `addView` on `parent` directly. A true flag with a null parent therefore
    // fails here with a NullPointerException before any binding happens.
    if (attachToParent) {
      // The view is added before `bind` runs. If `bind` then throws for a missing view, the
      // inflated tree stays attached to `parent`.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactEditBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a `break`, it still holds the id whose
    // lookup just failed. The error path reads it to name the missing view.
    int id;
    // The labeled block has exactly two exits: the `return` at its end when all lookups succeed,
    // or a `break` to the error path below. Each check breaks on null, so lookups after the first
    // missing id are never attempted.
    missingId: {
      id = R.id.contact_details_edit_company;
      // `ViewBindings.findChildViewById` looks among the root's descendants and returns null when
      // no view has the id. The generic result is cast on assignment, so a view of the wrong class
      // under a valid id throws ClassCastException rather than breaking out.
      TextInputEditText contactDetailsEditCompany = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsEditCompany == null) {
        break missingId;
      }

      id = R.id.contact_details_edit_company_layout;
      TextInputLayout contactDetailsEditCompanyLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsEditCompanyLayout == null) {
        break missingId;
      }

      // Here is a trace of the first-failure rule. Suppose the company field and its layout are
      // both found but `contact_details_edit_department` is absent. Then `id` is left as that
      // department id, the remaining 52 lookups are skipped, and the error message names the
      // department view.
      id = R.id.contact_details_edit_department;
      TextInputEditText contactDetailsEditDepartment = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsEditDepartment == null) {
        break missingId;
      }

      id = R.id.contact_details_edit_department_layout;
      TextInputLayout contactDetailsEditDepartmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsEditDepartmentLayout == null) {
        break missingId;
      }

      // The resource name keeps its mixed case, as in `fileSaveAs`. A generated R.id constant only
      // exists if this exact spelling matches the layout, so renaming the id in the layout breaks
      // compilation here.
      id = R.id.contact_details_edit_fileSaveAs;
      AutoCompleteTextView contactDetailsEditFileSaveAs = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsEditFileSaveAs == null) {
        break missingId;
      }

      id = R.id.contact_details_edit_fileSaveAs_layout;
      TextInputLayout contactDetailsEditFileSaveAsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsEditFileSaveAsLayout == null) {
        break missingId;
      }

      id = R.id.contact_details_edit_first_name;
      TextInputEditText contactDetailsEditFirstName = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsEditFirstName == null) {
        break missingId;
      }

      id = R.id.contact_details_edit_first_name_layout;
      TextInputLayout contactDetailsEditFirstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsEditFirstNameLayout == null) {
        break missingId;
      }

      id = R.id.contact_details_edit_item_avatar;
      JalretiaAvatarView contactDetailsEditItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsEditItemAvatar == null) {
        break missingId;
      }

      id = R.id.contact_details_edit_item_avatar_progress;
      ProgressBar contactDetailsEditItemAvatarProgress = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsEditItemAvatarProgress == null) {
        break missingId;
      }

      // Every lookup goes through the same root, not through an intermediate container. This means
      // the nesting of views inside the layout can change freely, as long as each id stays
      // somewhere below the root.
      id = R.id.contact_details_edit_item_container;
      LinearLayout contactDetailsEditItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsEditItemContainer == null) {
        break missingId;
      }

      id = R.id.contact_details_edit_job;
      TextInputEditText contactDetailsEditJob = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsEditJob == null) {
        break missingId;
      }

      id = R.id.contact_details_edit_job_layout;
      TextInputLayout contactDetailsEditJobLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsEditJobLayout == null) {
        break missingId;
      }

      id = R.id.contact_details_edit_last_name;
      TextInputEditText contactDetailsEditLastName = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsEditLastName == null) {
        break missingId;
      }

      id = R.id.contact_details_edit_last_name_layout;
      TextInputLayout contactDetailsEditLastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsEditLastNameLayout == null) {
        break missingId;
      }

      id = R.id.contact_details_edit_maiden_name;
      TextInputEditText contactDetailsEditMaidenName = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsEditMaidenName == null) {
        break missingId;
      }

      id = R.id.contact_details_edit_maiden_name_layout;
      TextInputLayout contactDetailsEditMaidenNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsEditMaidenNameLayout == null) {
        break missingId;
      }

      id = R.id.contact_details_edit_nickname;
      TextInputEditText contactDetailsEditNickname = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsEditNickname == null) {
        break missingId;
      }

      id = R.id.contact_details_edit_nickname_layout;
      TextInputLayout contactDetailsEditNicknameLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsEditNicknameLayout == null) {
        break missingId;
      }

      id = R.id.contact_details_edit_note;
      TextInputEditText contactDetailsEditNote = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsEditNote == null) {
        break missingId;
      }

      id = R.id.contact_details_edit_prefix_name;
      TextInputEditText contactDetailsEditPrefixName = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsEditPrefixName == null) {
        break missingId;
      }

      id = R.id.contact_details_edit_prefix_name_layout;
      TextInputLayout contactDetailsEditPrefixNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsEditPrefixNameLayout == null) {
        break missingId;
      }

      id = R.id.contact_details_edit_second_name;
      TextInputEditText contactDetailsEditSecondName = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsEditSecondName == null) {
        break missingId;
      }

      id = R.id.contact_details_edit_second_name_layout;
      TextInputLayout contactDetailsEditSecondNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsEditSecondNameLayout == null) {
        break missingId;
      }

      id = R.id.contact_details_edit_suffix_name;
      TextInputEditText contactDetailsEditSuffixName = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsEditSuffixName == null) {
        break missingId;
      }

      id = R.id.contact_details_edit_suffix_name_layout;
      TextInputLayout contactDetailsEditSuffixNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsEditSuffixNameLayout == null) {
        break missingId;
      }

      // The containers from here on are looked up like the input fields. Each must be present even
      // if the screen later hides it, because absence is treated as an error and not as an
      // optional part.
      id = R.id.contact_edit_attribute_container;
      LinearLayout contactEditAttributeContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactEditAttributeContainer == null) {
        break missingId;
      }

      id = R.id.contact_edit_details;
      RelativeLayout contactEditDetails = ViewBindings.findChildViewById(rootView, id);
      if (contactEditDetails == null) {
        break missingId;
      }

      id = R.id.contact_edit_group_details;
      LinearLayout contactEditGroupDetails = ViewBindings.findChildViewById(rootView, id);
      if (contactEditGroupDetails == null) {
        break missingId;
      }

      id = R.id.contact_edit_tag;
      ChipGroup contactEditTag = ViewBindings.findChildViewById(rootView, id);
      if (contactEditTag == null) {
        break missingId;
      }

      id = R.id.contact_edit_tag_folder;
      RelativeLayout contactEditTagFolder = ViewBindings.findChildViewById(rootView, id);
      if (contactEditTagFolder == null) {
        break missingId;
      }

      // The cast sits between the 31st lookup and the 32nd, in the root's slot among the
      // constructor arguments. A root that is not a RelativeLayout passes the first 31 checks and
      // then throws ClassCastException here, not the missing-view exception.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      // Only this lookup and the six after it return ContactEditTitle. The layout must use that
      // class, or a subclass of it, for each of the seven ids.
      id = R.id.contact_item_details_new_address_container;
      ContactEditTitle contactItemDetailsNewAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactItemDetailsNewAddressContainer == null) {
        break missingId;
      }

      id = R.id.contact_item_details_new_date_container;
      ContactEditTitle contactItemDetailsNewDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactItemDetailsNewDateContainer == null) {
        break missingId;
      }

      id = R.id.contact_item_details_new_email_container;
      ContactEditTitle contactItemDetailsNewEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactItemDetailsNewEmailContainer == null) {
        break missingId;
      }

      id = R.id.contact_item_details_new_im_container;
      ContactEditTitle contactItemDetailsNewImContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactItemDetailsNewImContainer == null) {
        break missingId;
      }

      id = R.id.contact_item_details_new_other_container;
      ContactEditTitle contactItemDetailsNewOtherContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactItemDetailsNewOtherContainer == null) {
        break missingId;
      }

      id = R.id.contact_item_details_new_phone_container;
      ContactEditTitle contactItemDetailsNewPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactItemDetailsNewPhoneContainer == null) {
        break missingId;
      }

      id = R.id.contact_item_details_new_url_container;
      ContactEditTitle contactItemDetailsNewUrlContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactItemDetailsNewUrlContainer == null) {
        break missingId;
      }

      // These seven list lookups use the same suffixes as the seven ContactEditTitle lookups just
      // above, so one list and one title exist for each attribute kind.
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

      // This id is camelCase, unlike most of its neighbours, and is referenced exactly as
      // declared. The same applies to `groupMembersRecycler` below.
      id = R.id.contactNote;
      LinearLayout contactNote = ViewBindings.findChildViewById(rootView, id);
      if (contactNote == null) {
        break missingId;
      }

      id = R.id.end_icon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.folder_container;
      RelativeLayout folderContainer = ViewBindings.findChildViewById(rootView, id);
      if (folderContainer == null) {
        break missingId;
      }

      id = R.id.folder_item_details_title;
      TextView folderItemDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (folderItemDetailsTitle == null) {
        break missingId;
      }

      id = R.id.folder_item_details_value;
      TextView folderItemDetailsValue = ViewBindings.findChildViewById(rootView, id);
      if (folderItemDetailsValue == null) {
        break missingId;
      }

      id = R.id.groupMembersRecycler;
      RecyclerView groupMembersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (groupMembersRecycler == null) {
        break missingId;
      }

      id = R.id.start_icon;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      // This is the last check. Reaching the return means all 54 lookups after the root found a
      // view of an assignable type.
      id = R.id.tags_container;
      LinearLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's parameter order. `rootView1`
      // fills the `contactItemDetailsEditContainer` slot. The first argument casts the same root
      // again, so `rootView` and that field refer to one object.
      return new FragmentContactEditBinding((RelativeLayout) rootView,
          contactDetailsEditCompany, contactDetailsEditCompanyLayout, contactDetailsEditDepartment,
          contactDetailsEditDepartmentLayout, contactDetailsEditFileSaveAs,
          contactDetailsEditFileSaveAsLayout, contactDetailsEditFirstName,
          contactDetailsEditFirstNameLayout, contactDetailsEditItemAvatar,
          contactDetailsEditItemAvatarProgress, contactDetailsEditItemContainer,
          contactDetailsEditJob, contactDetailsEditJobLayout, contactDetailsEditLastName,
          contactDetailsEditLastNameLayout, contactDetailsEditMaidenName,
          contactDetailsEditMaidenNameLayout, contactDetailsEditNickname,
          contactDetailsEditNicknameLayout, contactDetailsEditNote, contactDetailsEditPrefixName,
          contactDetailsEditPrefixNameLayout, contactDetailsEditSecondName,
          contactDetailsEditSecondNameLayout, contactDetailsEditSuffixName,
          contactDetailsEditSuffixNameLayout, contactEditAttributeContainer, contactEditDetails,
          contactEditGroupDetails, contactEditTag, contactEditTagFolder, rootView1,
          contactItemDetailsNewAddressContainer, contactItemDetailsNewDateContainer,
          contactItemDetailsNewEmailContainer, contactItemDetailsNewImContainer,
          contactItemDetailsNewOtherContainer, contactItemDetailsNewPhoneContainer,
          contactItemDetailsNewUrlContainer, contactListAddress, contactListDate, contactListEmail,
          contactListIm, contactListOther, contactListPhone, contactListUrl, contactNote, endIcon,
          folderContainer, folderItemDetailsTitle, folderItemDetailsValue, groupMembersRecycler,
          startIcon, tagsContainer);
    }
    // Only reached through a `break`. It converts the failed id into its full resource name, in
    // the form package:id/entry. For example, a missing `contact_list_url` gives a message ending
    // in ":id/contact_list_url".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended, so the failure names exactly
    // which required view the tree lacked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
