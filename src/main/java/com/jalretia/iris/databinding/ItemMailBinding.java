/*
 * Binds one inflated mail-item layout to typed, final view references, so callers reach each child
 * view without repeated lookups. Callers either use one of the two inflate methods, which both end
 * in bind, or pass an already inflated root straight to bind. bind looks up every required id in a
 * fixed order and stops at the first id it can't find, throwing with that id's resource name. Only
 * when every lookup succeeds does it call the private constructor, which stores the views. The
 * resulting object holds no other state, and each field refers either to the root returned by
 * getRoot or to a view below it.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.jalretia.iris.R;
import com.jalretia.iris.components.AcceptDeclineButtonsView;
import com.jalretia.iris.components.InviteResponseComponent;
import com.jalretia.iris.components.TitleDescriptionComponent;
import com.jalretia.iris.components.inviteParticipants.InviteParticipants;
import com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem;
import com.jalretia.iris.components.multipartsviewer.MultipartsViewer;
import com.jalretia.zextrasavatar.JalretiaAvatarView;

/**
 * ViewBinding asks only for getRoot; every other member is specific to this layout. The
 * constructor is private, so instances come only from bind, and a caller holding an
 * ItemMailBinding can rely on each public field being non-null.
 */
public final class ItemMailBinding implements ViewBinding {
    /**
     * Root of the layout and the value getRoot returns. bind stores this same object in
     * mailItemContainer as well, so the two fields always refer to one view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Like every public field below, this is set once in the constructor and never reassigned. The
     * view's own state, such as text, visibility or listeners, stays changeable by callers.
     */
    @NonNull
    public final ImageButton actionMore;

    @NonNull
    public final ImageView arrowMailSubtitle;

    @NonNull
    public final ImageView attachmentTitleIcon;

    @NonNull
    public final MultipartsViewer attachmentsMultipartViewer;

    /**
     * One of seven TitleDescriptionComponent fields. Because they share a type, swapping two of
     * their ids in the layout still passes bind without error, and it only shows up as the wrong
     * row being filled.
     */
    @NonNull
    public final TitleDescriptionComponent bccTitleDescriptionComponent;

    @NonNull
    public final TitleDescriptionComponent ccTitleDescriptionComponent;

    @NonNull
    public final ImageView currentUserAvailabilityArrow;

    /**
     * First of four fields whose ids start with current_user_availability_. They are bound
     * independently, so bind doesn't check that the arrow, icon and title sit inside this card.
     */
    @NonNull
    public final MaterialCardView currentUserAvailabilityContainer;

    @NonNull
    public final ImageView currentUserAvailabilityIcon;

    @NonNull
    public final TextView currentUserAvailabilityTitle;

    @NonNull
    public final TitleDescriptionComponent dateTitleDescriptionComponent;

    /**
     * draftTitleIcon, flagTitleIcon, sendLaterTitleIcon, trashTitleIcon and attachmentTitleIcon
     * all share the ImageView type and an id ending in _title_icon. bind requires every one of
     * them, so a layout variant can't omit one without bind throwing.
     */
    @NonNull
    public final ImageView draftTitleIcon;

    @NonNull
    public final ImageView flagTitleIcon;

    @NonNull
    public final TitleDescriptionComponent folderTitleDescriptionComponent;

    @NonNull
    public final TitleDescriptionComponent fromTitleDescriptionComponent;

    /**
     * First of five fields whose ids start with inline_manual_download_. Each is looked up on its
     * own against the whole tree below the root, so bind doesn't depend on how they are nested.
     */
    @NonNull
    public final LinearLayout inlineManualDownloadContainer;

    @NonNull
    public final ImageView inlineManualDownloadIcon;

    @NonNull
    public final RelativeLayout inlineManualDownloadInfoContainer;

    /**
     * Distinct from progressBar further down. The two come from different ids
     * (inline_manual_download_progress and progress_bar), so changing one has no effect on the
     * other.
     */
    @NonNull
    public final ProgressBar inlineManualDownloadProgress;

    @NonNull
    public final TextView inlineManualDownloadText;

    /**
     * First of three fields whose ids start with invitation_status_. They form a separate group
     * from the invite_ ids that follow, and each of the three is still required by bind.
     */
    @NonNull
    public final MaterialCardView invitationStatusContainer;

    @NonNull
    public final ImageView invitationStatusIcon;

    @NonNull
    public final TextView invitationStatusText;

    /**
     * inviteOriginalScheduleTextView and inviteChangedScheduleTextView are both plain TextViews
     * with separate ids. Swapping their ids in the layout would pass bind and show each text in
     * the other's place.
     */
    @NonNull
    public final TextView inviteChangedScheduleTextView;

    @NonNull
    public final LinearLayout inviteContainer;

    /**
     * One of five MenuDescriptionListItem fields. Four of them come from invite_ ids; the fifth,
     * scheduledSendItem, comes from scheduled_send_item.
     */
    @NonNull
    public final MenuDescriptionListItem inviteLocationItem;

    @NonNull
    public final MenuDescriptionListItem inviteMeetingRoomsItem;

    @NonNull
    public final TextView inviteOriginalScheduleTextView;

    @NonNull
    public final InviteParticipants inviteParticipantsComponent;

    @NonNull
    public final Button inviteProposeTimeButton;

    @NonNull
    public final MenuDescriptionListItem inviteRepetitionItem;

    @NonNull
    public final InviteResponseComponent inviteResponse;

    /**
     * Shares the AcceptDeclineButtonsView type with proposedNewTimeAcceptanceContainer. The two
     * differ only by id, so which one a caller changes depends entirely on using the right field.
     */
    @NonNull
    public final AcceptDeclineButtonsView inviteSharedFolderResponseContainer;

    @NonNull
    public final TextView inviteTitleTextView;

    @NonNull
    public final MenuDescriptionListItem inviteVirtualRoomItem;

    @NonNull
    public final LinearLayout mailContentContainer;

    @NonNull
    public final TextView mailDate;

    @NonNull
    public final LinearLayout mailInformationContainer;

    /**
     * Not found by id. bind assigns the root view itself here, so this is the same LinearLayout as
     * rootView and as the value of getRoot().
     */
    @NonNull
    public final LinearLayout mailItemContainer;

    @NonNull
    public final TextView mailPreviewSubtitleTextView;

    /**
     * This ChipGroup and tagsContainer come from separate ids. bind requires both, however many
     * chips the group later holds.
     */
    @NonNull
    public final ChipGroup mailTags;

    @NonNull
    public final JalretiaAvatarView mailUserAvatar;

    @NonNull
    public final TextView mailUserTitleTextView;

    @NonNull
    public final TextView mailUsersSubtitleTextView;

    @NonNull
    public final LinearLayout newInviteContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AcceptDeclineButtonsView proposedNewTimeAcceptanceContainer;

    @NonNull
    public final TitleDescriptionComponent replyToTitleDescriptionComponent;

    @NonNull
    public final LinearLayout scheduledSendContainer;

    @NonNull
    public final MenuDescriptionListItem scheduledSendItem;

    @NonNull
    public final ImageView sendLaterTitleIcon;

    @NonNull
    public final Button showQuotedButton;

    /**
     * This ConstraintLayout and subtitleMinimizedContainer are both bound at all times. bind needs
     * both ids present whatever visibility the layout gives each of them.
     */
    @NonNull
    public final ConstraintLayout subtitleExpandedContainer;

    @NonNull
    public final LinearLayout subtitleMinimizedContainer;

    @NonNull
    public final LinearLayout tagsContainer;

    @NonNull
    public final ConstraintLayout titleContainer;

    @NonNull
    public final TitleDescriptionComponent toTitleDescriptionComponent;

    @NonNull
    public final ImageView trashTitleIcon;

    @NonNull
    public final RelativeLayout userInformationContainer;

    /**
     * First of four fields whose names start with waring, used exactly as the ids spell them. The
     * container and text ids are camel case, while the two icon ids are snake case.
     */
    @NonNull
    public final MaterialCardView waringComponentContainer;

    @NonNull
    public final ImageView waringComponentEndIcon;

    @NonNull
    public final ImageView waringComponentStartIcon;

    @NonNull
    public final TextView waringComponentText;

    /**
     * Bound by the last lookup in bind, so it is set only after every other id has been found.
     */
    @NonNull
    public final WebView webView;

    /**
     * Takes the root plus one argument per public field, in the order the fields are declared.
     * Several parameters share a type, for example twelve ImageView ones, so the compiler can't
     * catch two swapped arguments, and a swap would bind a field to the wrong view.
     */
    private ItemMailBinding(@NonNull LinearLayout rootView, @NonNull ImageButton actionMore,
        @NonNull ImageView arrowMailSubtitle, @NonNull ImageView attachmentTitleIcon,
        @NonNull MultipartsViewer attachmentsMultipartViewer,
        @NonNull TitleDescriptionComponent bccTitleDescriptionComponent,
        @NonNull TitleDescriptionComponent ccTitleDescriptionComponent,
        @NonNull ImageView currentUserAvailabilityArrow,
        @NonNull MaterialCardView currentUserAvailabilityContainer,
        @NonNull ImageView currentUserAvailabilityIcon,
        @NonNull TextView currentUserAvailabilityTitle,
        @NonNull TitleDescriptionComponent dateTitleDescriptionComponent,
        @NonNull ImageView draftTitleIcon, @NonNull ImageView flagTitleIcon,
        @NonNull TitleDescriptionComponent folderTitleDescriptionComponent,
        @NonNull TitleDescriptionComponent fromTitleDescriptionComponent,
        @NonNull LinearLayout inlineManualDownloadContainer,
        @NonNull ImageView inlineManualDownloadIcon,
        @NonNull RelativeLayout inlineManualDownloadInfoContainer,
        @NonNull ProgressBar inlineManualDownloadProgress,
        @NonNull TextView inlineManualDownloadText,
        @NonNull MaterialCardView invitationStatusContainer,
        @NonNull ImageView invitationStatusIcon, @NonNull TextView invitationStatusText,
        @NonNull TextView inviteChangedScheduleTextView, @NonNull LinearLayout inviteContainer,
        @NonNull MenuDescriptionListItem inviteLocationItem,
        @NonNull MenuDescriptionListItem inviteMeetingRoomsItem,
        @NonNull TextView inviteOriginalScheduleTextView,
        @NonNull InviteParticipants inviteParticipantsComponent,
        @NonNull Button inviteProposeTimeButton,
        @NonNull MenuDescriptionListItem inviteRepetitionItem,
        @NonNull InviteResponseComponent inviteResponse,
        @NonNull AcceptDeclineButtonsView inviteSharedFolderResponseContainer,
        @NonNull TextView inviteTitleTextView,
        @NonNull MenuDescriptionListItem inviteVirtualRoomItem,
        @NonNull LinearLayout mailContentContainer, @NonNull TextView mailDate,
        @NonNull LinearLayout mailInformationContainer, @NonNull LinearLayout mailItemContainer,
        @NonNull TextView mailPreviewSubtitleTextView, @NonNull ChipGroup mailTags,
        @NonNull JalretiaAvatarView mailUserAvatar, @NonNull TextView mailUserTitleTextView,
        @NonNull TextView mailUsersSubtitleTextView, @NonNull LinearLayout newInviteContainer,
        @NonNull ProgressBar progressBar,
        @NonNull AcceptDeclineButtonsView proposedNewTimeAcceptanceContainer,
        @NonNull TitleDescriptionComponent replyToTitleDescriptionComponent,
        @NonNull LinearLayout scheduledSendContainer,
        @NonNull MenuDescriptionListItem scheduledSendItem,
        @NonNull ImageView sendLaterTitleIcon, @NonNull Button showQuotedButton,
        @NonNull ConstraintLayout subtitleExpandedContainer,
        @NonNull LinearLayout subtitleMinimizedContainer, @NonNull LinearLayout tagsContainer,
        @NonNull ConstraintLayout titleContainer,
        @NonNull TitleDescriptionComponent toTitleDescriptionComponent,
        @NonNull ImageView trashTitleIcon, @NonNull RelativeLayout userInformationContainer,
        @NonNull MaterialCardView waringComponentContainer,
        @NonNull ImageView waringComponentEndIcon,
        @NonNull ImageView waringComponentStartIcon, @NonNull TextView waringComponentText,
        @NonNull WebView webView) {
      // Only stores the references, with no null checks; the @NonNull annotations don't enforce
      // anything at run time. That is why the constructor stays private and is called only from
      // bind, after each lookup has succeeded.
      this.rootView = rootView;
      this.actionMore = actionMore;
      this.arrowMailSubtitle = arrowMailSubtitle;
      this.attachmentTitleIcon = attachmentTitleIcon;
      this.attachmentsMultipartViewer = attachmentsMultipartViewer;
      this.bccTitleDescriptionComponent = bccTitleDescriptionComponent;
      this.ccTitleDescriptionComponent = ccTitleDescriptionComponent;
      this.currentUserAvailabilityArrow = currentUserAvailabilityArrow;
      this.currentUserAvailabilityContainer = currentUserAvailabilityContainer;
      this.currentUserAvailabilityIcon = currentUserAvailabilityIcon;
      this.currentUserAvailabilityTitle = currentUserAvailabilityTitle;
      this.dateTitleDescriptionComponent = dateTitleDescriptionComponent;
      this.draftTitleIcon = draftTitleIcon;
      this.flagTitleIcon = flagTitleIcon;
      this.folderTitleDescriptionComponent = folderTitleDescriptionComponent;
      this.fromTitleDescriptionComponent = fromTitleDescriptionComponent;
      this.inlineManualDownloadContainer = inlineManualDownloadContainer;
      this.inlineManualDownloadIcon = inlineManualDownloadIcon;
      this.inlineManualDownloadInfoContainer = inlineManualDownloadInfoContainer;
      this.inlineManualDownloadProgress = inlineManualDownloadProgress;
      this.inlineManualDownloadText = inlineManualDownloadText;
      this.invitationStatusContainer = invitationStatusContainer;
      this.invitationStatusIcon = invitationStatusIcon;
      this.invitationStatusText = invitationStatusText;
      this.inviteChangedScheduleTextView = inviteChangedScheduleTextView;
      this.inviteContainer = inviteContainer;
      this.inviteLocationItem = inviteLocationItem;
      this.inviteMeetingRoomsItem = inviteMeetingRoomsItem;
      this.inviteOriginalScheduleTextView = inviteOriginalScheduleTextView;
      this.inviteParticipantsComponent = inviteParticipantsComponent;
      this.inviteProposeTimeButton = inviteProposeTimeButton;
      this.inviteRepetitionItem = inviteRepetitionItem;
      this.inviteResponse = inviteResponse;
      this.inviteSharedFolderResponseContainer = inviteSharedFolderResponseContainer;
      this.inviteTitleTextView = inviteTitleTextView;
      this.inviteVirtualRoomItem = inviteVirtualRoomItem;
      this.mailContentContainer = mailContentContainer;
      this.mailDate = mailDate;
      this.mailInformationContainer = mailInformationContainer;
      this.mailItemContainer = mailItemContainer;
      this.mailPreviewSubtitleTextView = mailPreviewSubtitleTextView;
      this.mailTags = mailTags;
      this.mailUserAvatar = mailUserAvatar;
      this.mailUserTitleTextView = mailUserTitleTextView;
      this.mailUsersSubtitleTextView = mailUsersSubtitleTextView;
      this.newInviteContainer = newInviteContainer;
      this.progressBar = progressBar;
      this.proposedNewTimeAcceptanceContainer = proposedNewTimeAcceptanceContainer;
      this.replyToTitleDescriptionComponent = replyToTitleDescriptionComponent;
      this.scheduledSendContainer = scheduledSendContainer;
      this.scheduledSendItem = scheduledSendItem;
      this.sendLaterTitleIcon = sendLaterTitleIcon;
      this.showQuotedButton = showQuotedButton;
      this.subtitleExpandedContainer = subtitleExpandedContainer;
      this.subtitleMinimizedContainer = subtitleMinimizedContainer;
      this.tagsContainer = tagsContainer;
      this.titleContainer = titleContainer;
      this.toTitleDescriptionComponent = toTitleDescriptionComponent;
      this.trashTitleIcon = trashTitleIcon;
      this.userInformationContainer = userInformationContainer;
      this.waringComponentContainer = waringComponentContainer;
      this.waringComponentEndIcon = waringComponentEndIcon;
      this.waringComponentStartIcon = waringComponentStartIcon;
      this.waringComponentText = waringComponentText;
      // Last assignment. The object is complete here, and bind returns it with no further setup.
      this.webView = webView;
    }

    /**
     * Part of the ViewBinding contract. The result is the same view that bind received and that
     * mailItemContainer holds.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
      // Never null, because the constructor is reached only with a root that bind has already cast
      // to LinearLayout.
      return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attaching. With a null parent, LayoutInflater
     * applies none of the root's layout_ attributes from the XML, so a later addView without
     * explicit params gives the root that parent's default params.
     */
    @NonNull
    public static ItemMailBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Always passes false to the inflater, even when the caller asked to attach. The parent is
      // still given so the root gets layout params built from its layout_ attributes, and with
      // false the inflater returns the layout's own root rather than the parent, which is the view
      // bind must receive.
      View root = inflater.inflate(R.layout.item_mail, parent, false);
      // Attaching happens here instead, which means parent must be non-null whenever
      // attachToParent is true, since addView is called on it directly. Example: inflate(inflater,
      // list, true) adds the new root as the last child of list, and returns a binding whose
      // getRoot() is that child, not list.
      if (attachToParent) {
        parent.addView(root);
      }
      // Hands the inflated root to bind, so both inflate overloads get the same checks and the
      // same exception when an id is missing.
      return bind(root);
    }

    /**
     * Accepts any View, but the root must be a LinearLayout, because it is cast twice: once for
     * mailItemContainer and once for the constructor. A different class ends in ClassCastException
     * instead of the missing-id error. A view that is found but has the wrong class also throws
     * ClassCastException at its assignment, since the generic result of findChildViewById is cast
     * to the declared local type.
     */
    @NonNull
    public static ItemMailBinding bind(@NonNull View rootView) {
      // Any missing view breaks out to the error below, reporting the last looked-up id.
      int id;
      // The block has no normal way out except the return at its end. So control reaches the code
      // after the block only through a break, and the success path never touches the error code.
      missingId: {
        // id is set before each lookup so that, at any break, it still holds the id that failed.
        // Lookups run in this fixed order, so only the first missing id is reported. If both
        // action_more and webView were absent, the message would name action_more, and webView
        // would surface only once action_more was restored.
        id = R.id.action_more;
        // Each lookup follows the same three steps: set id, search, break on null. Adding a
        // required view therefore needs all three steps, plus a matching field, constructor
        // parameter, assignment and argument in the constructor call.
        ImageButton actionMore = ViewBindings.findChildViewById(rootView, id);
        if (actionMore == null) {
          break missingId;
        }

        id = R.id.arrow_mail_subtitle;
        ImageView arrowMailSubtitle = ViewBindings.findChildViewById(rootView, id);
        if (arrowMailSubtitle == null) {
          break missingId;
        }

        id = R.id.attachment_title_icon;
        ImageView attachmentTitleIcon = ViewBindings.findChildViewById(rootView, id);
        if (attachmentTitleIcon == null) {
          break missingId;
        }

        id = R.id.attachments_multipart_viewer;
        MultipartsViewer attachmentsMultipartViewer = ViewBindings.findChildViewById(rootView, id);
        if (attachmentsMultipartViewer == null) {
          break missingId;
        }

        id = R.id.bcc_title_description_component;
        TitleDescriptionComponent bccTitleDescriptionComponent = ViewBindings.findChildViewById(rootView, id);
        if (bccTitleDescriptionComponent == null) {
          break missingId;
        }

        id = R.id.cc_title_description_component;
        TitleDescriptionComponent ccTitleDescriptionComponent = ViewBindings.findChildViewById(rootView, id);
        if (ccTitleDescriptionComponent == null) {
          break missingId;
        }

        id = R.id.current_user_availability_arrow;
        ImageView currentUserAvailabilityArrow = ViewBindings.findChildViewById(rootView, id);
        if (currentUserAvailabilityArrow == null) {
          break missingId;
        }

        id = R.id.current_user_availability_container;
        MaterialCardView currentUserAvailabilityContainer = ViewBindings.findChildViewById(rootView, id);
        if (currentUserAvailabilityContainer == null) {
          break missingId;
        }

        id = R.id.current_user_availability_icon;
        ImageView currentUserAvailabilityIcon = ViewBindings.findChildViewById(rootView, id);
        if (currentUserAvailabilityIcon == null) {
          break missingId;
        }

        id = R.id.current_user_availability_title;
        TextView currentUserAvailabilityTitle = ViewBindings.findChildViewById(rootView, id);
        if (currentUserAvailabilityTitle == null) {
          break missingId;
        }

        id = R.id.date_title_description_component;
        TitleDescriptionComponent dateTitleDescriptionComponent = ViewBindings.findChildViewById(rootView, id);
        if (dateTitleDescriptionComponent == null) {
          break missingId;
        }

        id = R.id.draft_title_icon;
        ImageView draftTitleIcon = ViewBindings.findChildViewById(rootView, id);
        if (draftTitleIcon == null) {
          break missingId;
        }

        id = R.id.flag_title_icon;
        ImageView flagTitleIcon = ViewBindings.findChildViewById(rootView, id);
        if (flagTitleIcon == null) {
          break missingId;
        }

        id = R.id.folder_title_description_component;
        TitleDescriptionComponent folderTitleDescriptionComponent = ViewBindings.findChildViewById(rootView, id);
        if (folderTitleDescriptionComponent == null) {
          break missingId;
        }

        id = R.id.from_title_description_component;
        TitleDescriptionComponent fromTitleDescriptionComponent = ViewBindings.findChildViewById(rootView, id);
        if (fromTitleDescriptionComponent == null) {
          break missingId;
        }

        // The five inline_manual_download_ lookups run one after another. Each checks only that
        // its id exists somewhere below the root, not that it sits inside the container found
        // first.
        id = R.id.inline_manual_download_container;
        LinearLayout inlineManualDownloadContainer = ViewBindings.findChildViewById(rootView, id);
        if (inlineManualDownloadContainer == null) {
          break missingId;
        }

        id = R.id.inline_manual_download_icon;
        ImageView inlineManualDownloadIcon = ViewBindings.findChildViewById(rootView, id);
        if (inlineManualDownloadIcon == null) {
          break missingId;
        }

        id = R.id.inline_manual_download_info_container;
        RelativeLayout inlineManualDownloadInfoContainer = ViewBindings.findChildViewById(rootView, id);
        if (inlineManualDownloadInfoContainer == null) {
          break missingId;
        }

        id = R.id.inline_manual_download_progress;
        ProgressBar inlineManualDownloadProgress = ViewBindings.findChildViewById(rootView, id);
        if (inlineManualDownloadProgress == null) {
          break missingId;
        }

        id = R.id.inline_manual_download_text;
        TextView inlineManualDownloadText = ViewBindings.findChildViewById(rootView, id);
        if (inlineManualDownloadText == null) {
          break missingId;
        }

        id = R.id.invitation_status_container;
        MaterialCardView invitationStatusContainer = ViewBindings.findChildViewById(rootView, id);
        if (invitationStatusContainer == null) {
          break missingId;
        }

        id = R.id.invitation_status_icon;
        ImageView invitationStatusIcon = ViewBindings.findChildViewById(rootView, id);
        if (invitationStatusIcon == null) {
          break missingId;
        }

        id = R.id.invitation_status_text;
        TextView invitationStatusText = ViewBindings.findChildViewById(rootView, id);
        if (invitationStatusText == null) {
          break missingId;
        }

        id = R.id.invite_changed_schedule_text_view;
        TextView inviteChangedScheduleTextView = ViewBindings.findChildViewById(rootView, id);
        if (inviteChangedScheduleTextView == null) {
          break missingId;
        }

        id = R.id.invite_container;
        LinearLayout inviteContainer = ViewBindings.findChildViewById(rootView, id);
        if (inviteContainer == null) {
          break missingId;
        }

        id = R.id.invite_location_item;
        MenuDescriptionListItem inviteLocationItem = ViewBindings.findChildViewById(rootView, id);
        if (inviteLocationItem == null) {
          break missingId;
        }

        id = R.id.invite_meeting_rooms_item;
        MenuDescriptionListItem inviteMeetingRoomsItem = ViewBindings.findChildViewById(rootView, id);
        if (inviteMeetingRoomsItem == null) {
          break missingId;
        }

        id = R.id.invite_original_schedule_text_view;
        TextView inviteOriginalScheduleTextView = ViewBindings.findChildViewById(rootView, id);
        if (inviteOriginalScheduleTextView == null) {
          break missingId;
        }

        id = R.id.invite_participants_component;
        InviteParticipants inviteParticipantsComponent = ViewBindings.findChildViewById(rootView, id);
        if (inviteParticipantsComponent == null) {
          break missingId;
        }

        id = R.id.invite_propose_time_button;
        Button inviteProposeTimeButton = ViewBindings.findChildViewById(rootView, id);
        if (inviteProposeTimeButton == null) {
          break missingId;
        }

        id = R.id.invite_repetition_item;
        MenuDescriptionListItem inviteRepetitionItem = ViewBindings.findChildViewById(rootView, id);
        if (inviteRepetitionItem == null) {
          break missingId;
        }

        id = R.id.invite_response;
        InviteResponseComponent inviteResponse = ViewBindings.findChildViewById(rootView, id);
        if (inviteResponse == null) {
          break missingId;
        }

        id = R.id.invite_shared_folder_response_container;
        AcceptDeclineButtonsView inviteSharedFolderResponseContainer = ViewBindings.findChildViewById(rootView, id);
        if (inviteSharedFolderResponseContainer == null) {
          break missingId;
        }

        id = R.id.invite_title_text_view;
        TextView inviteTitleTextView = ViewBindings.findChildViewById(rootView, id);
        if (inviteTitleTextView == null) {
          break missingId;
        }

        id = R.id.invite_virtual_room_item;
        MenuDescriptionListItem inviteVirtualRoomItem = ViewBindings.findChildViewById(rootView, id);
        if (inviteVirtualRoomItem == null) {
          break missingId;
        }

        id = R.id.mail_content_container;
        LinearLayout mailContentContainer = ViewBindings.findChildViewById(rootView, id);
        if (mailContentContainer == null) {
          break missingId;
        }

        id = R.id.mail_date;
        TextView mailDate = ViewBindings.findChildViewById(rootView, id);
        if (mailDate == null) {
          break missingId;
        }

        id = R.id.mail_information_container;
        LinearLayout mailInformationContainer = ViewBindings.findChildViewById(rootView, id);
        if (mailInformationContainer == null) {
          break missingId;
        }

        // There is no lookup for this one: findChildViewById skips the view it is given, so the
        // root is taken by cast. id isn't updated here, and a root that isn't a LinearLayout
        // throws ClassCastException at this line instead of reaching the missing-id message.
        LinearLayout mailItemContainer = (LinearLayout) rootView;

        // The id is written in mixed case as mailPreviewSubtitle_text_view. Renaming it in the
        // layout renames the R.id constant read here, and this line has to follow.
        id = R.id.mailPreviewSubtitle_text_view;
        TextView mailPreviewSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
        if (mailPreviewSubtitleTextView == null) {
          break missingId;
        }

        id = R.id.mail_tags;
        ChipGroup mailTags = ViewBindings.findChildViewById(rootView, id);
        if (mailTags == null) {
          break missingId;
        }

        id = R.id.mail_user_avatar;
        // JalretiaAvatarView comes from a separate library. The layout must declare this id on a
        // view of that class for the lookup and the cast to succeed.
        JalretiaAvatarView mailUserAvatar = ViewBindings.findChildViewById(rootView, id);
        if (mailUserAvatar == null) {
          break missingId;
        }

        id = R.id.mail_user_title_text_view;
        TextView mailUserTitleTextView = ViewBindings.findChildViewById(rootView, id);
        if (mailUserTitleTextView == null) {
          break missingId;
        }

        id = R.id.mail_users_subtitle_text_view;
        TextView mailUsersSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
        if (mailUsersSubtitleTextView == null) {
          break missingId;
        }

        id = R.id.new_invite_container;
        LinearLayout newInviteContainer = ViewBindings.findChildViewById(rootView, id);
        if (newInviteContainer == null) {
          break missingId;
        }

        // This ProgressBar comes from the id progress_bar and is kept apart from the
        // inline_manual_download_progress view found earlier. Both must exist for bind to succeed.
        id = R.id.progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
          break missingId;
        }

        id = R.id.proposed_new_time_acceptance_container;
        AcceptDeclineButtonsView proposedNewTimeAcceptanceContainer = ViewBindings.findChildViewById(rootView, id);
        if (proposedNewTimeAcceptanceContainer == null) {
          break missingId;
        }

        id = R.id.reply_to_title_description_component;
        TitleDescriptionComponent replyToTitleDescriptionComponent = ViewBindings.findChildViewById(rootView, id);
        if (replyToTitleDescriptionComponent == null) {
          break missingId;
        }

        id = R.id.scheduled_send_container;
        LinearLayout scheduledSendContainer = ViewBindings.findChildViewById(rootView, id);
        if (scheduledSendContainer == null) {
          break missingId;
        }

        id = R.id.scheduled_send_item;
        MenuDescriptionListItem scheduledSendItem = ViewBindings.findChildViewById(rootView, id);
        if (scheduledSendItem == null) {
          break missingId;
        }

        id = R.id.send_later_title_icon;
        ImageView sendLaterTitleIcon = ViewBindings.findChildViewById(rootView, id);
        if (sendLaterTitleIcon == null) {
          break missingId;
        }

        // The id is showQuotedButton in camel case, unlike most ids here. The field name matches
        // it exactly, so a layout rename has to change this R.id reference too.
        id = R.id.showQuotedButton;
        Button showQuotedButton = ViewBindings.findChildViewById(rootView, id);
        if (showQuotedButton == null) {
          break missingId;
        }

        id = R.id.subtitle_expanded_container;
        ConstraintLayout subtitleExpandedContainer = ViewBindings.findChildViewById(rootView, id);
        if (subtitleExpandedContainer == null) {
          break missingId;
        }

        id = R.id.subtitle_minimized_container;
        LinearLayout subtitleMinimizedContainer = ViewBindings.findChildViewById(rootView, id);
        if (subtitleMinimizedContainer == null) {
          break missingId;
        }

        id = R.id.tags_container;
        LinearLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
        if (tagsContainer == null) {
          break missingId;
        }

        id = R.id.title_container;
        ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
        if (titleContainer == null) {
          break missingId;
        }

        id = R.id.to_title_description_component;
        TitleDescriptionComponent toTitleDescriptionComponent = ViewBindings.findChildViewById(rootView, id);
        if (toTitleDescriptionComponent == null) {
          break missingId;
        }

        id = R.id.trash_title_icon;
        ImageView trashTitleIcon = ViewBindings.findChildViewById(rootView, id);
        if (trashTitleIcon == null) {
          break missingId;
        }

        id = R.id.user_information_container;
        RelativeLayout userInformationContainer = ViewBindings.findChildViewById(rootView, id);
        if (userInformationContainer == null) {
          break missingId;
        }

        // The camel-case id waringComponentContainer sits beside the snake-case
        // waring_component_end_icon and waring_component_start_icon that follow. Each id must be
        // matched exactly as the layout spells it.
        id = R.id.waringComponentContainer;
        MaterialCardView waringComponentContainer = ViewBindings.findChildViewById(rootView, id);
        if (waringComponentContainer == null) {
          break missingId;
        }

        id = R.id.waring_component_end_icon;
        ImageView waringComponentEndIcon = ViewBindings.findChildViewById(rootView, id);
        if (waringComponentEndIcon == null) {
          break missingId;
        }

        id = R.id.waring_component_start_icon;
        ImageView waringComponentStartIcon = ViewBindings.findChildViewById(rootView, id);
        if (waringComponentStartIcon == null) {
          break missingId;
        }

        id = R.id.waringComponentText;
        TextView waringComponentText = ViewBindings.findChildViewById(rootView, id);
        if (waringComponentText == null) {
          break missingId;
        }

        // A webView id whose view isn't a WebView would throw ClassCastException on this line, not
        // the missing-id exception.
        id = R.id.webView;
        WebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView == null) {
          break missingId;
        }

        // Reached only after every lookup has returned non-null. The arguments are positional and
        // must follow the constructor's parameter order. rootView is cast again for the first
        // argument, and that same object is passed once more as mailItemContainer further along.
        return new ItemMailBinding((LinearLayout) rootView, actionMore, arrowMailSubtitle,
            attachmentTitleIcon, attachmentsMultipartViewer, bccTitleDescriptionComponent,
            ccTitleDescriptionComponent, currentUserAvailabilityArrow,
            currentUserAvailabilityContainer, currentUserAvailabilityIcon,
            currentUserAvailabilityTitle, dateTitleDescriptionComponent, draftTitleIcon,
            flagTitleIcon, folderTitleDescriptionComponent, fromTitleDescriptionComponent,
            inlineManualDownloadContainer, inlineManualDownloadIcon,
            inlineManualDownloadInfoContainer, inlineManualDownloadProgress,
            inlineManualDownloadText, invitationStatusContainer, invitationStatusIcon,
            invitationStatusText, inviteChangedScheduleTextView, inviteContainer,
            inviteLocationItem, inviteMeetingRoomsItem, inviteOriginalScheduleTextView,
            inviteParticipantsComponent, inviteProposeTimeButton, inviteRepetitionItem,
            inviteResponse, inviteSharedFolderResponseContainer, inviteTitleTextView,
            inviteVirtualRoomItem, mailContentContainer, mailDate, mailInformationContainer,
            mailItemContainer, mailPreviewSubtitleTextView, mailTags, mailUserAvatar,
            mailUserTitleTextView, mailUsersSubtitleTextView, newInviteContainer, progressBar,
            proposedNewTimeAcceptanceContainer, replyToTitleDescriptionComponent,
            scheduledSendContainer, scheduledSendItem, sendLaterTitleIcon, showQuotedButton,
            subtitleExpandedContainer, subtitleMinimizedContainer, tagsContainer, titleContainer,
            toTitleDescriptionComponent, trashTitleIcon, userInformationContainer,
            waringComponentContainer, waringComponentEndIcon, waringComponentStartIcon,
            waringComponentText, webView);
      }
      // Reachable only through a break, so id holds the first id whose view wasn't found.
      // getResourceName turns it into the package:type/entry form; for example, a missing web view
      // gives a name ending in id/webView.
      String missingId = rootView.getResources().getResourceName(id);
      // The failure is a thrown NullPointerException carrying that name, for example a message
      // ending in :id/webView. bind never returns null, so callers have no null result to check.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
