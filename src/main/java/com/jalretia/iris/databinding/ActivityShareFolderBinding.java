/*
 * Gives the folder-sharing screen typed access to every view its layout must contain: role choice
 * items, the private-appointments switch, the email chip input, share-with radio buttons, message
 * inputs, a progress bar, a results list, several section containers, the action button and the
 * toolbar. inflate creates the tree unattached and can add it to a parent; bind then finds each
 * view by id. bind either returns a binding in which every field is non-null or throws, naming the
 * first missing id. The object only holds references and keeps no other state.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalretia.iris.R;
import com.jalretia.iris.components.AutoCompleteInputChips;
import com.jalretia.iris.components.MenuInlineDescriptionListItem;
import com.jalretia.iris.components.SelectableListItem;

public final class ActivityShareFolderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * One of four SelectableListItem fields, together with managerOption, noneOption and
   * viewerOption. Fields are listed by name, so the four are not grouped together here.
   */
  @NonNull
  public final SelectableListItem adminOption;

  /**
   * A Material switch; the binding only stores it and reads or sets no checked state.
   */
  @NonNull
  public final SwitchMaterial allowSeePrivateAppointmentsSwitch;

  /**
   * One of five LinearLayout section fields (appointment switch, emails, message, role,
   * share-with). Each is found by its own id, so finding a section does not show that the views
   * inside it were found.
   */
  @NonNull
  public final LinearLayout appointmentSwitchSection;

  @NonNull
  public final TextInputEditText customShareMessage;

  /**
   * A custom chip input component, looked up by id like any platform view; it is the same
   * component type the redirect-mail binding uses.
   */
  @NonNull
  public final AutoCompleteInputChips emailsInputChip;

  @NonNull
  public final LinearLayout emailsSection;

  /**
   * MenuInlineDescriptionListItem appears four times: folderName, folderType, selectedEmail and
   * shareWithType.
   */
  @NonNull
  public final MenuInlineDescriptionListItem folderName;

  @NonNull
  public final MenuInlineDescriptionListItem folderType;

  /**
   * Declared as the platform ProgressBar type, so any ProgressBar subclass placed at that id fits
   * the assignment in bind.
   */
  @NonNull
  public final ProgressBar linearProgressBar;

  @NonNull
  public final SelectableListItem managerOption;

  @NonNull
  public final LinearLayout messageSection;

  @NonNull
  public final TextView messageSectionFooter;

  @NonNull
  public final SelectableListItem noneOption;

  /**
   * The radio group and its two buttons are three separate required lookups; nothing here checks
   * that the buttons are children of the group.
   */
  @NonNull
  public final RadioGroup radioGroupShareWith;

  @NonNull
  public final RadioButton radioInternalUsers;

  @NonNull
  public final RadioButton radioPublicShare;

  /**
   * Stored only as a view; no adapter or layout manager is set here, so callers must supply both
   * before it shows results.
   */
  @NonNull
  public final RecyclerView resultsRecyclerView;

  @NonNull
  public final LinearLayout roleSection;

  @NonNull
  public final MenuInlineDescriptionListItem selectedEmail;

  /**
   * Wraps a text input, but the binding keeps it apart from customShareMessage, and the two are
   * looked up on their own.
   */
  @NonNull
  public final TextInputLayout sendShareMessageLayout;

  @NonNull
  public final FloatingActionButton shareActionFab;

  /**
   * The message-type picker is a suggestion-capable text view, like sendMessageOptionTextView in
   * the share-acceptance binding.
   */
  @NonNull
  public final AutoCompleteTextView shareMessageType;

  @NonNull
  public final LinearLayout shareWithSection;

  @NonNull
  public final MenuInlineDescriptionListItem shareWithType;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SelectableListItem viewerOption;

  /**
   * Called only from bind, once all lookups have succeeded, so every argument is non-null;
   * arguments follow the same order as the fields.
   */
  private ActivityShareFolderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SelectableListItem adminOption,
      @NonNull SwitchMaterial allowSeePrivateAppointmentsSwitch,
      @NonNull LinearLayout appointmentSwitchSection,
      @NonNull TextInputEditText customShareMessage,
      @NonNull AutoCompleteInputChips emailsInputChip, @NonNull LinearLayout emailsSection,
      @NonNull MenuInlineDescriptionListItem folderName,
      @NonNull MenuInlineDescriptionListItem folderType, @NonNull ProgressBar linearProgressBar,
      @NonNull SelectableListItem managerOption, @NonNull LinearLayout messageSection,
      @NonNull TextView messageSectionFooter, @NonNull SelectableListItem noneOption,
      @NonNull RadioGroup radioGroupShareWith, @NonNull RadioButton radioInternalUsers,
      @NonNull RadioButton radioPublicShare, @NonNull RecyclerView resultsRecyclerView,
      @NonNull LinearLayout roleSection, @NonNull MenuInlineDescriptionListItem selectedEmail,
      @NonNull TextInputLayout sendShareMessageLayout,
      @NonNull FloatingActionButton shareActionFab,
      @NonNull AutoCompleteTextView shareMessageType, @NonNull LinearLayout shareWithSection,
      @NonNull MenuInlineDescriptionListItem shareWithType, @NonNull Toolbar toolbar,
      @NonNull SelectableListItem viewerOption) {
    this.rootView = rootView;
    this.adminOption = adminOption;
    this.allowSeePrivateAppointmentsSwitch = allowSeePrivateAppointmentsSwitch;
    this.appointmentSwitchSection = appointmentSwitchSection;
    this.customShareMessage = customShareMessage;
    this.emailsInputChip = emailsInputChip;
    this.emailsSection = emailsSection;
    this.folderName = folderName;
    this.folderType = folderType;
    this.linearProgressBar = linearProgressBar;
    this.managerOption = managerOption;
    this.messageSection = messageSection;
    this.messageSectionFooter = messageSectionFooter;
    this.noneOption = noneOption;
    this.radioGroupShareWith = radioGroupShareWith;
    this.radioInternalUsers = radioInternalUsers;
    this.radioPublicShare = radioPublicShare;
    this.resultsRecyclerView = resultsRecyclerView;
    this.roleSection = roleSection;
    this.selectedEmail = selectedEmail;
    this.sendShareMessageLayout = sendShareMessageLayout;
    this.shareActionFab = shareActionFab;
    this.shareMessageType = shareMessageType;
    this.shareWithSection = shareWithSection;
    this.shareWithType = shareWithType;
    this.toolbar = toolbar;
    this.viewerOption = viewerOption;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout's own CoordinatorLayout root; attachToParent
    // true needs a non-null parent, and the root is added after inflation.
    View root = inflater.inflate(R.layout.activity_share_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareFolderBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when a lookup fails the code after the block can
    // name the missing view.
    int id;
    // Any null result breaks out of this block to the exception; reaching the constructor call
    // means all lookups passed. Only the first missing view is reported, even when several are
    // absent.
    missingId: {
      id = R.id.admin_option;
      // findChildViewById searches the views beneath rootView but not rootView itself, and the
      // result is cast to SelectableListItem on assignment.
      SelectableListItem adminOption = ViewBindings.findChildViewById(rootView, id);
      if (adminOption == null) {
        break missingId;
      }

      id = R.id.allow_see_private_appointments_switch;
      SwitchMaterial allowSeePrivateAppointmentsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allowSeePrivateAppointmentsSwitch == null) {
        break missingId;
      }

      id = R.id.appointment_switch_section;
      LinearLayout appointmentSwitchSection = ViewBindings.findChildViewById(rootView, id);
      if (appointmentSwitchSection == null) {
        break missingId;
      }

      id = R.id.custom_share_message;
      TextInputEditText customShareMessage = ViewBindings.findChildViewById(rootView, id);
      if (customShareMessage == null) {
        break missingId;
      }

      id = R.id.emails_input_chip;
      AutoCompleteInputChips emailsInputChip = ViewBindings.findChildViewById(rootView, id);
      if (emailsInputChip == null) {
        break missingId;
      }

      id = R.id.emails_section;
      LinearLayout emailsSection = ViewBindings.findChildViewById(rootView, id);
      if (emailsSection == null) {
        break missingId;
      }

      id = R.id.folder_name;
      MenuInlineDescriptionListItem folderName = ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      id = R.id.folder_type;
      MenuInlineDescriptionListItem folderType = ViewBindings.findChildViewById(rootView, id);
      if (folderType == null) {
        break missingId;
      }

      id = R.id.linear_progress_bar;
      ProgressBar linearProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressBar == null) {
        break missingId;
      }

      id = R.id.manager_option;
      SelectableListItem managerOption = ViewBindings.findChildViewById(rootView, id);
      if (managerOption == null) {
        break missingId;
      }

      id = R.id.message_section;
      LinearLayout messageSection = ViewBindings.findChildViewById(rootView, id);
      if (messageSection == null) {
        break missingId;
      }

      id = R.id.message_section_footer;
      TextView messageSectionFooter = ViewBindings.findChildViewById(rootView, id);
      if (messageSectionFooter == null) {
        break missingId;
      }

      id = R.id.none_option;
      SelectableListItem noneOption = ViewBindings.findChildViewById(rootView, id);
      if (noneOption == null) {
        break missingId;
      }

      // This id mixes underscores and camel case, unlike most ids here; the field name is still
      // the camel-cased form.
      id = R.id.radioGroup_shareWith;
      RadioGroup radioGroupShareWith = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupShareWith == null) {
        break missingId;
      }

      id = R.id.radio_internal_users;
      RadioButton radioInternalUsers = ViewBindings.findChildViewById(rootView, id);
      if (radioInternalUsers == null) {
        break missingId;
      }

      id = R.id.radio_public_share;
      RadioButton radioPublicShare = ViewBindings.findChildViewById(rootView, id);
      if (radioPublicShare == null) {
        break missingId;
      }

      // A second mixed-case id; the Java field name resultsRecyclerView still follows the
      // camel-cased form.
      id = R.id.results_recyclerView;
      RecyclerView resultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (resultsRecyclerView == null) {
        break missingId;
      }

      id = R.id.role_section;
      LinearLayout roleSection = ViewBindings.findChildViewById(rootView, id);
      if (roleSection == null) {
        break missingId;
      }

      id = R.id.selected_email;
      MenuInlineDescriptionListItem selectedEmail = ViewBindings.findChildViewById(rootView, id);
      if (selectedEmail == null) {
        break missingId;
      }

      id = R.id.send_share_message_layout;
      TextInputLayout sendShareMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendShareMessageLayout == null) {
        break missingId;
      }

      id = R.id.share_action_fab;
      FloatingActionButton shareActionFab = ViewBindings.findChildViewById(rootView, id);
      if (shareActionFab == null) {
        break missingId;
      }

      id = R.id.share_message_type;
      AutoCompleteTextView shareMessageType = ViewBindings.findChildViewById(rootView, id);
      if (shareMessageType == null) {
        break missingId;
      }

      id = R.id.share_with_section;
      LinearLayout shareWithSection = ViewBindings.findChildViewById(rootView, id);
      if (shareWithSection == null) {
        break missingId;
      }

      id = R.id.share_with_type;
      MenuInlineDescriptionListItem shareWithType = ViewBindings.findChildViewById(rootView, id);
      if (shareWithType == null) {
        break missingId;
      }

      // Even a shared id such as toolbar is searched only below this rootView, so each binding
      // finds its own toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The last required view; once it is found, the constructor receives all lookups in field
      // order.
      id = R.id.viewer_option;
      SelectableListItem viewerOption = ViewBindings.findChildViewById(rootView, id);
      if (viewerOption == null) {
        break missingId;
      }

      // Casting rootView to CoordinatorLayout means a root of any other type fails with
      // ClassCastException, not the missing-view error.
      return new ActivityShareFolderBinding((CoordinatorLayout) rootView, adminOption,
          allowSeePrivateAppointmentsSwitch, appointmentSwitchSection, customShareMessage, emailsInputChip, emailsSection,
          folderName, folderType, linearProgressBar, managerOption, messageSection,
          messageSectionFooter, noneOption, radioGroupShareWith, radioInternalUsers, radioPublicShare, resultsRecyclerView, roleSection,
          selectedEmail, sendShareMessageLayout, shareActionFab, shareMessageType, shareWithSection, shareWithType,
          toolbar, viewerOption);
    }
    // For example, if viewer_option is absent, id still holds R.id.viewer_option, and the message
    // ends with that id's package:id/viewer_option resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
