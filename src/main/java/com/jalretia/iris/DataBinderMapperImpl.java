/*
 * Maps Android layout resource ids to data binding classes for 33 layouts, and answers the reverse
 * and name lookups a DataBinderMapper must supply. A resource id is first turned into a small
 * local number through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that number,
 * checks the root view's tag against the expected "layout/<name>_0" string and builds the matching
 * BindingImpl. getLayoutId goes the other way, from such a tag back to the resource id, through
 * InnerLayoutIdLookup. convertBrIdToString resolves binding variable ids through InnerBrLookup,
 * and collectDependencies lists two further mappers.
 */
package com.jalretia.iris;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalretia.iris.databinding.ActivityRedirectMailBindingImpl;
import com.jalretia.iris.databinding.BottomSheetAppointmentListBindingImpl;
import com.jalretia.iris.databinding.BottomSheetAttachmentActionsBindingImpl;
import com.jalretia.iris.databinding.BottomSheetCreateEditFolderBindingImpl;
import com.jalretia.iris.databinding.BottomSheetEditFolderGrantBindingImpl;
import com.jalretia.iris.databinding.BottomSheetFilePickerBindingImpl;
import com.jalretia.iris.databinding.BottomSheetImagePickerBindingImpl;
import com.jalretia.iris.databinding.BottomSheetMailActionsBindingImpl;
import com.jalretia.iris.databinding.ComponentInviteParticipantsBindingImpl;
import com.jalretia.iris.databinding.ComponentListItemDescriptionBindingImpl;
import com.jalretia.iris.databinding.FragmentAppointmentBindingImpl;
import com.jalretia.iris.databinding.FragmentCalendarSyncBindingImpl;
import com.jalretia.iris.databinding.FragmentDelegateSentSettingsBindingImpl;
import com.jalretia.iris.databinding.FragmentOrderComposeEmailAccountBindingImpl;
import com.jalretia.iris.databinding.FragmentReadingOptionsBindingImpl;
import com.jalretia.iris.databinding.FragmentSettingsActionBindingImpl;
import com.jalretia.iris.databinding.FragmentSettingsBindingImpl;
import com.jalretia.iris.databinding.FragmentSettingsContactBindingImpl;
import com.jalretia.iris.databinding.FragmentSettingsForSentMessagesBindingImpl;
import com.jalretia.iris.databinding.FragmentSettingsListBindingImpl;
import com.jalretia.iris.databinding.FragmentSettingsOutOfficeBindingImpl;
import com.jalretia.iris.databinding.FragmentShareBindingImpl;
import com.jalretia.iris.databinding.FragmentSignaturesBindingImpl;
import com.jalretia.iris.databinding.FragmentTrustSenderListBindingImpl;
import com.jalretia.iris.databinding.ItemFolderRecyclerBindingImpl;
import com.jalretia.iris.databinding.ItemMailActionBindingImpl;
import com.jalretia.iris.databinding.ItemOrderComposeEmailAccountListBindingImpl;
import com.jalretia.iris.databinding.ItemSempleUserBindingImpl;
import com.jalretia.iris.databinding.ItemSettingsActionListBindingImpl;
import com.jalretia.iris.databinding.ItemSettingsCategoryListBindingImpl;
import com.jalretia.iris.databinding.ItemSignatureBindingImpl;
import com.jalretia.iris.databinding.ItemSignaturesSettingsBindingImpl;
import com.jalretia.iris.databinding.ItemUserShareBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's DataBinderMapper and holds no instance state, so every instance answers
 * the same way from the static tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Local numbers run 1 through 33 with no gaps, one per layout. None is 0, because 0 is what
   * SparseIntArray.get returns for an unknown key, and getDataBinder treats any value above 0 as a
   * hit. A new layout needs a number here, an entry in the static block, a case in each switch
   * that should build it, and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYREDIRECTMAIL = 1;

  private static final int LAYOUT_BOTTOMSHEETAPPOINTMENTLIST = 2;

  private static final int LAYOUT_BOTTOMSHEETATTACHMENTACTIONS = 3;

  private static final int LAYOUT_BOTTOMSHEETCREATEEDITFOLDER = 4;

  private static final int LAYOUT_BOTTOMSHEETEDITFOLDERGRANT = 5;

  private static final int LAYOUT_BOTTOMSHEETFILEPICKER = 6;

  private static final int LAYOUT_BOTTOMSHEETIMAGEPICKER = 7;

  private static final int LAYOUT_BOTTOMSHEETMAILACTIONS = 8;

  private static final int LAYOUT_COMPONENTINVITEPARTICIPANTS = 9;

  private static final int LAYOUT_COMPONENTLISTITEMDESCRIPTION = 10;

  private static final int LAYOUT_FRAGMENTAPPOINTMENT = 11;

  private static final int LAYOUT_FRAGMENTCALENDARSYNC = 12;

  private static final int LAYOUT_FRAGMENTDELEGATESENTSETTINGS = 13;

  private static final int LAYOUT_FRAGMENTORDERCOMPOSEEMAILACCOUNT = 14;

  private static final int LAYOUT_FRAGMENTREADINGOPTIONS = 15;

  private static final int LAYOUT_FRAGMENTSETTINGS = 16;

  private static final int LAYOUT_FRAGMENTSETTINGSACTION = 17;

  private static final int LAYOUT_FRAGMENTSETTINGSCONTACT = 18;

  private static final int LAYOUT_FRAGMENTSETTINGSFORSENTMESSAGES = 19;

  private static final int LAYOUT_FRAGMENTSETTINGSLIST = 20;

  private static final int LAYOUT_FRAGMENTSETTINGSOUTOFFICE = 21;

  private static final int LAYOUT_FRAGMENTSHARE = 22;

  private static final int LAYOUT_FRAGMENTSIGNATURES = 23;

  private static final int LAYOUT_FRAGMENTTRUSTSENDERLIST = 24;

  private static final int LAYOUT_ITEMFOLDERRECYCLER = 25;

  private static final int LAYOUT_ITEMMAILACTION = 26;

  private static final int LAYOUT_ITEMORDERCOMPOSEEMAILACCOUNTLIST = 27;

  private static final int LAYOUT_ITEMSEMPLEUSER = 28;

  private static final int LAYOUT_ITEMSETTINGSACTIONLIST = 29;

  private static final int LAYOUT_ITEMSETTINGSCATEGORYLIST = 30;

  private static final int LAYOUT_ITEMSIGNATURE = 31;

  private static final int LAYOUT_ITEMSIGNATURESSETTINGS = 32;

  /**
   * Highest local number; it equals the count of layouts and the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_ITEMUSERSHARE = 33;

  /**
   * Keyed by R.layout resource id and valued by the local numbers above; the capacity of 33
   * matches the entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

  static {
    // Filled once when the class loads. A resource id left out of this block makes both
    // getDataBinder overloads return null for it, even if a BindingImpl class exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_redirect_mail, LAYOUT_ACTIVITYREDIRECTMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_appointment_list, LAYOUT_BOTTOMSHEETAPPOINTMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_attachment_actions, LAYOUT_BOTTOMSHEETATTACHMENTACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_create_edit_folder, LAYOUT_BOTTOMSHEETCREATEEDITFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_edit_folder_grant, LAYOUT_BOTTOMSHEETEDITFOLDERGRANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_file_picker, LAYOUT_BOTTOMSHEETFILEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_image_picker, LAYOUT_BOTTOMSHEETIMAGEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_mail_actions, LAYOUT_BOTTOMSHEETMAILACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_invite_participants, LAYOUT_COMPONENTINVITEPARTICIPANTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_list_item_description, LAYOUT_COMPONENTLISTITEMDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_appointment, LAYOUT_FRAGMENTAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar_sync, LAYOUT_FRAGMENTCALENDARSYNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delegate_sent_settings, LAYOUT_FRAGMENTDELEGATESENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_compose_email_account, LAYOUT_FRAGMENTORDERCOMPOSEEMAILACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reading_options, LAYOUT_FRAGMENTREADINGOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_action, LAYOUT_FRAGMENTSETTINGSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_contact, LAYOUT_FRAGMENTSETTINGSCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_for_sent_messages, LAYOUT_FRAGMENTSETTINGSFORSENTMESSAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_list, LAYOUT_FRAGMENTSETTINGSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_out_office, LAYOUT_FRAGMENTSETTINGSOUTOFFICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share, LAYOUT_FRAGMENTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signatures, LAYOUT_FRAGMENTSIGNATURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trust_sender_list, LAYOUT_FRAGMENTTRUSTSENDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_folder_recycler, LAYOUT_ITEMFOLDERRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mail_action, LAYOUT_ITEMMAILACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_compose_email_account_list, LAYOUT_ITEMORDERCOMPOSEEMAILACCOUNTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_semple_user, LAYOUT_ITEMSEMPLEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settings_action_list, LAYOUT_ITEMSETTINGSACTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settings_category_list, LAYOUT_ITEMSETTINGSCATEGORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_signature, LAYOUT_ITEMSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_signatures_settings, LAYOUT_ITEMSIGNATURESSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_share, LAYOUT_ITEMUSERSHARE);
  }

  /**
   * Builds the binding for a layout inflated with a single root view. Returns null when layoutId
   * is not one of this class's layouts. Throws when it is one but the root's tag is missing or
   * does not match. Otherwise returns a new BindingImpl built from component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: an id not put in the static block comes back as 0, so the if below is skipped and
    // the method falls through to return null; R.layout.fragment_share comes back as 22 and
    // selects the LAYOUT_FRAGMENTSHARE case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be in the table, so views of unrelated
      // layouts never need a tag to get the null result.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag is an error rather than a miss, so it cannot be
      // mistaken for a layout this mapper does not handle.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one exact string. equals is called on the string literal,
      // so a tag that is not a String fails the check and reaches the IllegalArgumentException
      // instead of raising ClassCastException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYREDIRECTMAIL: {
          // Only the _0 suffix is accepted. A tag with another suffix, such as
          // "layout/activity_redirect_mail_1", or one naming a different layout, ends in the
          // exception below, whose message carries the received tag.
          if ("layout/activity_redirect_mail_0".equals(tag)) {
            return new ActivityRedirectMailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_redirect_mail is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETAPPOINTMENTLIST: {
          if ("layout/bottom_sheet_appointment_list_0".equals(tag)) {
            return new BottomSheetAppointmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_appointment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETATTACHMENTACTIONS: {
          if ("layout/bottom_sheet_attachment_actions_0".equals(tag)) {
            return new BottomSheetAttachmentActionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_attachment_actions is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETCREATEEDITFOLDER: {
          if ("layout/bottom_sheet_create_edit_folder_0".equals(tag)) {
            return new BottomSheetCreateEditFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_create_edit_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETEDITFOLDERGRANT: {
          if ("layout/bottom_sheet_edit_folder_grant_0".equals(tag)) {
            return new BottomSheetEditFolderGrantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_edit_folder_grant is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETFILEPICKER: {
          if ("layout/bottom_sheet_file_picker_0".equals(tag)) {
            return new BottomSheetFilePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_file_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETIMAGEPICKER: {
          if ("layout/bottom_sheet_image_picker_0".equals(tag)) {
            return new BottomSheetImagePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_image_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETMAILACTIONS: {
          if ("layout/bottom_sheet_mail_actions_0".equals(tag)) {
            return new BottomSheetMailActionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_mail_actions is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTINVITEPARTICIPANTS: {
          if ("layout/component_invite_participants_0".equals(tag)) {
            // This binding's constructor takes an array of root views, so the single view is
            // wrapped in a one-element array; the View[] overload below builds the same class from
            // several roots.
            return new ComponentInviteParticipantsBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for component_invite_participants is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTLISTITEMDESCRIPTION: {
          if ("layout/component_list_item_description_0".equals(tag)) {
            return new ComponentListItemDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_list_item_description is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPOINTMENT: {
          if ("layout/fragment_appointment_0".equals(tag)) {
            return new FragmentAppointmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_appointment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDARSYNC: {
          if ("layout/fragment_calendar_sync_0".equals(tag)) {
            return new FragmentCalendarSyncBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_sync is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELEGATESENTSETTINGS: {
          if ("layout/fragment_delegate_sent_settings_0".equals(tag)) {
            return new FragmentDelegateSentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delegate_sent_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERCOMPOSEEMAILACCOUNT: {
          if ("layout/fragment_order_compose_email_account_0".equals(tag)) {
            return new FragmentOrderComposeEmailAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_compose_email_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREADINGOPTIONS: {
          if ("layout/fragment_reading_options_0".equals(tag)) {
            return new FragmentReadingOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reading_options is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSACTION: {
          if ("layout/fragment_settings_action_0".equals(tag)) {
            return new FragmentSettingsActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_action is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSCONTACT: {
          if ("layout/fragment_settings_contact_0".equals(tag)) {
            return new FragmentSettingsContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSFORSENTMESSAGES: {
          if ("layout/fragment_settings_for_sent_messages_0".equals(tag)) {
            return new FragmentSettingsForSentMessagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_for_sent_messages is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSLIST: {
          if ("layout/fragment_settings_list_0".equals(tag)) {
            return new FragmentSettingsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSOUTOFFICE: {
          if ("layout/fragment_settings_out_office_0".equals(tag)) {
            return new FragmentSettingsOutOfficeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_out_office is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARE: {
          if ("layout/fragment_share_0".equals(tag)) {
            return new FragmentShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNATURES: {
          if ("layout/fragment_signatures_0".equals(tag)) {
            return new FragmentSignaturesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signatures is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRUSTSENDERLIST: {
          if ("layout/fragment_trust_sender_list_0".equals(tag)) {
            return new FragmentTrustSenderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trust_sender_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOLDERRECYCLER: {
          if ("layout/item_folder_recycler_0".equals(tag)) {
            return new ItemFolderRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_folder_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAILACTION: {
          if ("layout/item_mail_action_0".equals(tag)) {
            return new ItemMailActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mail_action is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERCOMPOSEEMAILACCOUNTLIST: {
          if ("layout/item_order_compose_email_account_list_0".equals(tag)) {
            return new ItemOrderComposeEmailAccountListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_compose_email_account_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEMPLEUSER: {
          if ("layout/item_semple_user_0".equals(tag)) {
            return new ItemSempleUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_semple_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGSACTIONLIST: {
          if ("layout/item_settings_action_list_0".equals(tag)) {
            return new ItemSettingsActionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_action_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGSCATEGORYLIST: {
          if ("layout/item_settings_category_list_0".equals(tag)) {
            return new ItemSettingsCategoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_category_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIGNATURE: {
          if ("layout/item_signature_0".equals(tag)) {
            return new ItemSignatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_signature is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIGNATURESSETTINGS: {
          if ("layout/item_signatures_settings_0".equals(tag)) {
            return new ItemSignaturesSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_signatures_settings is invalid. Received: " + tag);
        }
        // Last case. There is no default branch, but each of the 33 local numbers has a case here,
        // so a positive localizedLayoutId always returns or throws inside the switch.
        case  LAYOUT_ITEMUSERSHARE: {
          if ("layout/item_user_share_0".equals(tag)) {
            return new ItemUserShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_share is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId was not in the lookup table, since every case above either
    // returns or throws.
    return null;
  }

  /**
   * Variant for layouts inflated with several root views. Of the 33 layouts only
   * component_invite_participants is handled here; any other known layout falls out of the switch
   * and returns null, as does an unknown id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, which also keeps views[0] below from
    // being read on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; the remaining views are handed to the binding
      // constructor without a tag check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COMPONENTINVITEPARTICIPANTS: {
          if ("layout/component_invite_participants_0".equals(tag)) {
            return new ComponentInviteParticipantsBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for component_invite_participants is invalid. Received: " + tag);
        }
      }
    }
    // Null covers both unknown ids and known single-root layouts, so a single-root layout
    // requested through this overload gets no binding even with a correct tag.
    return null;
  }

  /**
   * Turns a root tag string back into its R.layout id. Returns 0 for a null tag and for any string
   * not listed in InnerLayoutIdLookup; for example "layout/fragment_share_1" gives 0 while
   * "layout/fragment_share_0" gives R.layout.fragment_share.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first time this line runs, InnerLayoutIdLookup is loaded and its static block fills the
    // map. The Java language runs that block once, on first access, so the map is built only when
    // a tag is first looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key, and unboxing that null would throw
    // NullPointerException, so the null check is required before the Integer is returned as an
    // int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the variable name for a binding variable id; for example 11 gives "viewModel" and 0
   * gives "_all". Ids outside 0 through 12 give null, since SparseArray.get returns null for a
   * missing key, and that null is passed back unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with getLayoutId, the first call here initializes the holder class and runs its static
    // block.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call holding two mappers: the library's base adapters mapper first,
   * then the DataBinderMapperImpl of a second package of this program. The capacity of 2 matches
   * the two adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jalretia.zextrasauth.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the id-to-name table. Because it is a separate nested class, its static block
   * runs only when convertBrIdToString first touches sKeys, not when DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 13 matches the thirteen entries, ids 0 through 12.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      // Id 0 maps to "_all". The other names follow in case-sensitive alphabetical order, with ids
      // counting up from 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "account");
      sKeys.put(2, "action");
      sKeys.put(3, "category");
      sKeys.put(4, "currentUserId");
      sKeys.put(5, "dragIconIsVisible");
      sKeys.put(6, "folder");
      sKeys.put(7, "folderGrant");
      sKeys.put(8, "sender");
      sKeys.put(9, "signature");
      sKeys.put(10, "trustedSenderListMaxNum");
      // "viewModel" and "viewmodel" differ only in case and are two separate ids, 11 and 12. Each
      // id returns exactly one of these spellings, so the two are not interchangeable in lookups.
      sKeys.put(11, "viewModel");
      sKeys.put(12, "viewmodel");
    }
  }

  /**
   * Holder class for the tag-to-resource-id map used by getLayoutId. Its static block runs on the
   * first use of sKeys, not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the capacity of 33 up to 64 buckets. With the default 0.75 load factor, that
     * gives a resize threshold of 48, which is above the 33 entries, so filling the map never
     * triggers a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

    static {
      // Each key is the exact string that the matching case in getDataBinder checks. When a layout
      // is added or renamed, both places must change together, or getLayoutId and getDataBinder
      // will disagree about which tags are valid.
      sKeys.put("layout/activity_redirect_mail_0", R.layout.activity_redirect_mail);
      sKeys.put("layout/bottom_sheet_appointment_list_0", R.layout.bottom_sheet_appointment_list);
      sKeys.put("layout/bottom_sheet_attachment_actions_0", R.layout.bottom_sheet_attachment_actions);
      sKeys.put("layout/bottom_sheet_create_edit_folder_0", R.layout.bottom_sheet_create_edit_folder);
      sKeys.put("layout/bottom_sheet_edit_folder_grant_0", R.layout.bottom_sheet_edit_folder_grant);
      sKeys.put("layout/bottom_sheet_file_picker_0", R.layout.bottom_sheet_file_picker);
      sKeys.put("layout/bottom_sheet_image_picker_0", R.layout.bottom_sheet_image_picker);
      sKeys.put("layout/bottom_sheet_mail_actions_0", R.layout.bottom_sheet_mail_actions);
      sKeys.put("layout/component_invite_participants_0", R.layout.component_invite_participants);
      sKeys.put("layout/component_list_item_description_0", R.layout.component_list_item_description);
      sKeys.put("layout/fragment_appointment_0", R.layout.fragment_appointment);
      sKeys.put("layout/fragment_calendar_sync_0", R.layout.fragment_calendar_sync);
      sKeys.put("layout/fragment_delegate_sent_settings_0", R.layout.fragment_delegate_sent_settings);
      sKeys.put("layout/fragment_order_compose_email_account_0", R.layout.fragment_order_compose_email_account);
      sKeys.put("layout/fragment_reading_options_0", R.layout.fragment_reading_options);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_settings_action_0", R.layout.fragment_settings_action);
      sKeys.put("layout/fragment_settings_contact_0", R.layout.fragment_settings_contact);
      sKeys.put("layout/fragment_settings_for_sent_messages_0", R.layout.fragment_settings_for_sent_messages);
      sKeys.put("layout/fragment_settings_list_0", R.layout.fragment_settings_list);
      sKeys.put("layout/fragment_settings_out_office_0", R.layout.fragment_settings_out_office);
      sKeys.put("layout/fragment_share_0", R.layout.fragment_share);
      sKeys.put("layout/fragment_signatures_0", R.layout.fragment_signatures);
      sKeys.put("layout/fragment_trust_sender_list_0", R.layout.fragment_trust_sender_list);
      sKeys.put("layout/item_folder_recycler_0", R.layout.item_folder_recycler);
      sKeys.put("layout/item_mail_action_0", R.layout.item_mail_action);
      sKeys.put("layout/item_order_compose_email_account_list_0", R.layout.item_order_compose_email_account_list);
      sKeys.put("layout/item_semple_user_0", R.layout.item_semple_user);
      sKeys.put("layout/item_settings_action_list_0", R.layout.item_settings_action_list);
      sKeys.put("layout/item_settings_category_list_0", R.layout.item_settings_category_list);
      sKeys.put("layout/item_signature_0", R.layout.item_signature);
      sKeys.put("layout/item_signatures_settings_0", R.layout.item_signatures_settings);
      sKeys.put("layout/item_user_share_0", R.layout.item_user_share);
    }
  }
}
