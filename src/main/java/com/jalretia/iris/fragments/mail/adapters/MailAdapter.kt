/*
 * Binds the mails of one conversation, read live from Realm, into expandable rows. Each row shows
 * sender, summary, date and status icons while collapsed. Tapping the header fetches the full
 * message from the network when the local copy is incomplete, then toggles the row through
 * manageMailOpen. An expanded row fills recipients, the invite card, shared-folder invite buttons,
 * scheduled-send info and a WebView for the HTML or plain-text body, along with attachment,
 * inline-download and remote-content banners. Which rows are open, which info panels are open and
 * which rows show quoted text are kept as uuid sets in MailViewModel, so a rebind restores them;
 * ViewHolder.tempTrust allows remote content for one holder until it is recycled.
 */
package com.jalretia.iris.fragments.mail.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebView.HitTestResult
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.ChipGroup
import com.jalretia.iris.R
import com.jalretia.iris.activities.shares.ShareAcceptanceActivity
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.components.AcceptDeclineButtonsView
import com.jalretia.iris.components.InviteResponseComponent
import com.jalretia.iris.components.TitleDescriptionComponent
import com.jalretia.iris.components.inviteParticipants.InviteParticipants
import com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem
import com.jalretia.iris.components.multipartsviewer.MultipartsViewer
import com.jalretia.iris.extensions.manageDarkMode
import com.jalretia.iris.extensions.setTagChip
import com.jalretia.iris.extensions.setupContent
import com.jalretia.iris.extensions.setupZoom
import com.jalretia.iris.extensions.setup
import com.jalretia.iris.fragments.mail.MailFragment
import com.jalretia.iris.fragments.mail.MailViewModel
import com.jalretia.iris.interfaces.IRISSimpleCallback
import com.jalretia.iris.interfaces.RecyclerViewInterface
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.DownloadManager
import com.jalretia.iris.managers.persistence.FileManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.objects.HTMLMultipartsResult
import com.jalretia.iris.models.objects.MeetingRoom
import com.jalretia.iris.models.realm.AppointmentUser
import com.jalretia.iris.models.realm.Invite
import com.jalretia.iris.models.realm.Mail
import com.jalretia.iris.models.realm.Multipart
import com.jalretia.iris.models.realm.Tag
import com.jalretia.iris.models.realm.UserMailConversationRelationship
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.MultipartPartComparator
import com.jalretia.iris.utils.RealPathUtils
import com.jalretia.iris.utils.Utils
import com.jalretia.zextrasavatar.JalretiaAvatarView

import io.realm.Realm
import io.realm.RealmRecyclerViewAdapter
import io.realm.RealmResults

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.launch

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import timber.log.Timber

/**
 * The superclass gets the RealmResults with auto-update on, so changes to the result set refresh
 * the list without explicit notify calls. The fragment, view model, Realm and the three click
 * callbacks are handed down to the holders and the components they configure.
 */
@SuppressLint("ClickableViewAccessibility")
class MailAdapter(
    val context: Context,
    val fragment: MailFragment,
    val recyclerView: RecyclerView,
    val mails: RealmResults<Mail>?,
    val listener: RecyclerViewInterface?,
    val viewModel: MailViewModel,
    val realm: Realm,
    val meetingRoomsFunctionality: Boolean,
    var onRelationshipClicked: (UserMailConversationRelationship) -> Unit,
    var onAppointmentUserClicked: (AppointmentUser) -> Unit,
    var onAttachmentClicked: (Multipart) -> Unit
) : RealmRecyclerViewAdapter<Mail, MailAdapter.ViewHolder>(mails, true) {
    /**
     * Options of the display-images dialog. Each title is read from string resources once, when
     * the enum class is first loaded. The dialog lists values() in declaration order and maps the
     * picked index back with values()[index], so this order is also the order on screen.
     */
    enum class TrustImageType(val title: String) {
        SINGLE_TIME(IrisApplication.irisContext.getString(R.string.only_this_time)),
        ALWAYS_FROM_DOMAIN(IrisApplication.irisContext.getString(R.string.always_from_mail)),
        ALWAYS_FROM_MAIL(IrisApplication.irisContext.getString(R.string.always_from_domain))
    }

    /**
     * Holds every view of one item_mail row, each looked up once when the holder is built. It also
     * renders the invite card and the message WebView, and carries the per-holder trust flag for
     * remote content.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: LinearLayout = itemView.findViewById(R.id.mail_item_container)
        val avatar: JalretiaAvatarView = itemView.findViewById(R.id.mail_user_avatar)
        val titleTextView: TextView = itemView.findViewById(R.id.mail_user_title_textView)
        val subtitleContactsTextView: TextView = itemView.findViewById(R.id.mail_users_subtitle_textView)
        val subtitlePreviewTextView: TextView = itemView.findViewById(R.id.mail_preview_subtitle_textView)
        val dateTextView: TextView = itemView.findViewById(R.id.mail_date)
        val arrowImageView: ImageView = itemView.findViewById(R.id.arrow_mail_subtitle)
        val sharedFolderInviteContainer: AcceptDeclineButtonsView = itemView.findViewById(R.id.invite_shared_folder_response_container)
        val webView: WebView = itemView.findViewById(R.id.webView)
        val attachmentsMultipartsViewer: MultipartsViewer = itemView.findViewById(R.id.attachments_multipartViewer)
        val informationContainer: LinearLayout = itemView.findViewById(R.id.mail_information_container)
        val subtitleExpandedContainer: ConstraintLayout = itemView.findViewById(R.id.subtitle_expanded_container)
        val subtitleMinimizedContainer: LinearLayout = itemView.findViewById(R.id.subtitle_minimized_container)
        val mailContentContainer: LinearLayout = itemView.findViewById(R.id.mail_content_container)
        val mailTitleContainer: RelativeLayout = itemView.findViewById(R.id.user_information_container)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)
        val draftIcon: ImageView = itemView.findViewById(R.id.draft_title_icon)
        val trashIcon: ImageView = itemView.findViewById(R.id.trash_title_icon)
        val scheduledSendIcon: ImageView = itemView.findViewById(R.id.send_later_title_icon)
        val flaggedIcon: ImageView = itemView.findViewById(R.id.flag_title_icon)
        val attachmentIcon: ImageView = itemView.findViewById(R.id.attachment_title_icon)
        val actionMoreButton: ImageButton = itemView.findViewById(R.id.action_more)
        /**
         * One component per header field in the info panel; setupInformationContainer hides each
         * one whose relationship list is empty.
         */
        val toTitleDescriptionComponent: TitleDescriptionComponent = itemView.findViewById(R.id.to_titleDescriptionComponent)
        val fromTitleDescriptionComponent: TitleDescriptionComponent = itemView.findViewById(R.id.from_titleDescriptionComponent)
        val ccTitleDescriptionComponent: TitleDescriptionComponent = itemView.findViewById(R.id.cc_titleDescriptionComponent)
        val bccTitleDescriptionComponent: TitleDescriptionComponent = itemView.findViewById(R.id.bcc_titleDescriptionComponent)
        val replyToTitleDescriptionComponent: TitleDescriptionComponent = itemView.findViewById(R.id.reply_to_titleDescriptionComponent)
        val dateTitleDescriptionComponent: TitleDescriptionComponent = itemView.findViewById(R.id.date_titleDescriptionComponent)
        val folderTitleDescriptionComponent: TitleDescriptionComponent = itemView.findViewById(R.id.folder_titleDescriptionComponent)
        val tagsContainer: LinearLayout = itemView.findViewById(R.id.tags_container)
        val mailTags: ChipGroup = itemView.findViewById(R.id.mail_tags)
        /**
         * Banner shown while remote content is withheld; tapping it opens the trust dialog built
         * in setupTrustDownloadContainer.
         */
        val waringComponentContainer: CardView = itemView.findViewById(R.id.waring_component_container)
        val waringComponentText: TextView = itemView.findViewById(R.id.waring_component_text)
        /**
         * Row offering a manual download of inline parts that were not fetched; its icon and
         * progress bar swap depending on whether a download is running for the mail.
         */
        val inlineManualDownloadContainer: LinearLayout = itemView.findViewById(R.id.inline_manual_download_container)
        val inlineManualDownloadTextView: TextView = itemView.findViewById(R.id.inline_manual_download_text)
        val inlineManualDownloadIcon: ImageView = itemView.findViewById(R.id.inline_manual_download_icon)
        val inlineManualDownloadProgress: ProgressBar = itemView.findViewById(R.id.inline_manual_download_progress)
        val scheduledSendContainer: LinearLayout = itemView.findViewById(R.id.scheduled_send_container)
        val scheduledSendItem: MenuDescriptionListItem = itemView.findViewById(R.id.scheduled_send_item)
        /**
         * Shown only when part of the body was trimmed as quoted text; tapping it re-renders the
         * body in full.
         */
        val showQuotedButton: Button = itemView.findViewById(R.id.show_quoted_button)

        /**
         * When true, the mail bound to this holder is treated as trusted even if isTrustEmail is
         * false. The trust dialog sets it, and onViewRecycled resets it so it does not follow the
         * holder into the recycled pool.
         */
        var tempTrust: Boolean = false

        /**
         * Invite views are private, so only setupInviteContainer and the helpers it calls change
         * them.
         */
        private val inviteStatusContainer: CardView = itemView.findViewById(R.id.invitation_status_container)
        private val inviteStatusIcon: ImageView = itemView.findViewById(R.id.invitation_status_icon)
        private val inviteStatusText: TextView = itemView.findViewById(R.id.invitation_status_text)
        private val inviteContainer: LinearLayout = itemView.findViewById(R.id.invite_container)
        private val inviteTitleTextView: TextView = itemView.findViewById(R.id.invite_title_textView)
        private val inviteOriginalScheduleTextView: TextView = itemView.findViewById(R.id.invite_original_schedule_textView)
        private val inviteChangedScheduleTextView: TextView = itemView.findViewById(R.id.invite_changed_schedule_textView)
        private val proposedNewTimeButtonView: AcceptDeclineButtonsView = itemView.findViewById(R.id.proposed_new_time_acceptance_container)
        /**
         * The availability views are internal rather than private; in this file only
         * setupInviteContainer and setupCurrentUserAvailability change them.
         */
        internal val currentUserAvailabilityContainer: MaterialCardView = itemView.findViewById(R.id.current_user_availability_container)
        internal val currentUserAvailabilityIcon: ImageView = itemView.findViewById(R.id.current_user_availability_icon)
        internal val currentUserAvailabilityTitle: TextView = itemView.findViewById(R.id.current_user_availability_title)
        internal val currentUserAvailabilityArrow: ImageView = itemView.findViewById(R.id.current_user_availability_arrow)
        private val newInviteButtonView: LinearLayout = itemView.findViewById(R.id.new_invite_container)
        private val inviteResponse: InviteResponseComponent = itemView.findViewById(R.id.invite_response)
        private val inviteProposeNewTimeButton: Button = itemView.findViewById(R.id.invite_propose_time_button)
        private val inviteRepetitionItem: MenuDescriptionListItem = itemView.findViewById(R.id.invite_repetition_item)
        private val inviteLocationItem: MenuDescriptionListItem = itemView.findViewById(R.id.invite_location_item)
        private val inviteMeetingRoom: MenuDescriptionListItem = itemView.findViewById(R.id.invite_meeting_rooms_item)
        private val inviteVirtualRoomItem: MenuDescriptionListItem = itemView.findViewById(R.id.invite_virtual_room_item)
        private val inviteParticipants: InviteParticipants = itemView.findViewById(R.id.invite_participants_component)

        /**
         * Fills the invite card of an expanded row. It returns early when the mail is no invite,
         * has no invite object, is a request whose appointment times no longer match, or when the
         * appointment is missing or trashed. Only past these checks are the propose-time, answer
         * and availability parts set up. Holders are reused, so each branch sets visibility
         * explicitly rather than relying on the layout default.
         */
        fun setupInviteContainer(
            context: Context,
            viewModel: MailViewModel,
            mail: Mail,
            fragment: MailFragment,
            realm: Realm,
            meetingRoomsFunctionality: Boolean,
            onUserClicked: (AppointmentUser) -> Unit
        ) {
            // Both the card and the status banner are hidden, since the holder may still show them
            // from an invite mail bound earlier.
            if (!mail.isInvite()) {
                Timber.i("Mail is not an invite. Skip..")
                this.inviteContainer.visibility = View.GONE
                this.inviteStatusContainer.visibility = View.GONE
                return
            }
            // Shared exit for invites that cannot be shown. Called with no invite,
            // setupInvitationStatus takes its last branch: warning colours and the not-current
            // text. The banner's visibility is not changed here.
            val hideInviteContainer = {
                this.inviteContainer.visibility = View.GONE
                setupInvitationStatus(context)
            }
            // isInvite() true with a null invite object ends the same way as an outdated request.
            val invite = mail.invite ?: run {
                Timber.i("No invite to show. Skip..")
                hideInviteContainer()
                return
            }

            // Looked up by invite id; null when no matching appointment is stored locally, which
            // the checks below handle.
            val appointment = RealmManager.getAppointmentByInviteID(invite.id, realm)

            // A request is shown only while its appointment still has the same start and end time
            if (invite.isRequest && (appointment?.getInvite()?.startTS != invite.startTS || appointment?.getInvite()?.endTS != invite.endTS)) {
                // With no stored appointment the left sides are null, so the comparison differs
                // from the invite's own timestamps unless those are null too, and such a request
                // also ends here.
                Timber.i("Invite is no longer valid. Skip..")
                hideInviteContainer()
                return
            }

            // From here the card is shown. A TIME change decides the schedule lines: without it
            // only the first line is visible, with it only the changed one. A counter proposal
            // also shows the changed line, so a counter with no TIME change shows both.
            this.inviteContainer.visibility = View.VISIBLE
            val changes = invite.getChanges()
            // Fields listed in the changes get their item icon tinted with this colour.
            val actionOrangeColor = ContextCompat.getColor(context, R.color.action_draft)
            val showOriginalSchedule = !changes.contains(Invite.Changes.TIME)
            val showChangedSchedule = changes.contains(Invite.Changes.TIME) || invite.isCounter

            // Built from the invite and the stored appointment's current title, then parsed as
            // HTML; the title hides when the parsed text is empty.
            inviteTitleTextView.text = Html.fromHtml(invite.getInviteTitle(context, appointment?.getInvite()?.title))
            inviteTitleTextView.visibility = if (!inviteTitleTextView.text.isNullOrEmpty()) View.VISIBLE else View.GONE

            inviteOriginalScheduleTextView.visibility = if (showOriginalSchedule) View.VISIBLE else View.GONE
            // For a counter proposal this line shows the appointment found by appointmentID,
            // labelled as the earlier scheduled time, while the proposal's own times go to the
            // changed line below. If that appointment or its invite is missing, the line is hidden
            // and its text cleared.
            inviteOriginalScheduleTextView.text = if (invite.isCounter) {
                val originalAppointment = RealmManager.getAppointmentsByZimbraID(invite.appointmentID, realm).firstOrNull()
                val originalAppointmentInvite = originalAppointment?.getInvite()
                if (originalAppointment == null || originalAppointmentInvite == null) {
                    inviteOriginalScheduleTextView.visibility = View.GONE
                    ""
                } else {
                    "${context.getString(R.string.original_scheduled_time)}: ${originalAppointmentInvite.getScheduleString()}"
                }
            } else {
                // Outside counters both lines hold the same schedule string; the visibility flags
                // above decide which one is seen.
                invite.getScheduleString()
            }

            // A counter proposal labels its own times as the proposed schedule.
            inviteChangedScheduleTextView.visibility = if (showChangedSchedule) View.VISIBLE else View.GONE
            inviteChangedScheduleTextView.text = if (invite.isCounter) {
                "${context.getString(R.string.proposed_scheduled_time)}: ${invite.getScheduleString()}"
            } else {
                invite.getScheduleString()
            }

            // For counters the repetition comes from the stored appointment's invite, otherwise
            // from this invite; the item hides when that interval is null.
            val repeatInterval = if (invite.isCounter) appointment?.getInvite()?.repeatInterval else invite.repeatInterval
            inviteRepetitionItem.visibility = if (repeatInterval != null) View.VISIBLE else View.GONE
            inviteRepetitionItem.setDetails(
                if (invite.isCounter) appointment?.getInvite()?.getRepetitionString() else invite.getRepetitionString()
            )
            // Recurrence changes and exception instances mark the repetition icon in orange.
            if (changes.contains(Invite.Changes.RECURRENCE) || invite.isException) {
                inviteRepetitionItem.setIconColor(actionOrangeColor)
            }

            // A LOCATION change tints both the location item and the meeting-rooms item.
            inviteLocationItem.setDetails(invite.getLocationText(meetingRoomsFunctionality))
            if (changes.contains(Invite.Changes.LOCATION)) {
                inviteLocationItem.setIconColor(actionOrangeColor)
            }

            // Meeting-room users are joined with commas, each shown through getDisplayName(false).
            inviteMeetingRoom.setDetails(invite.getMeetingRoomsUsers(meetingRoomsFunctionality).joinToString(", ") { it.getDisplayName(false) })
            if (changes.contains(Invite.Changes.LOCATION)) {
                inviteMeetingRoom.setIconColor(actionOrangeColor)
            }

            // Hidden when the invite has no virtual room. When present, tapping opens its link
            // through the fragment's activity; a detached fragment makes the tap do nothing.
            val virtualRoom: MeetingRoom? = invite.getVirtualRoom()
            inviteVirtualRoomItem.visibility = if (virtualRoom != null) View.VISIBLE else View.GONE
            if (virtualRoom != null) {
                inviteVirtualRoomItem.setDetails(virtualRoom.name)
                inviteVirtualRoomItem.setOnClickListener { fragment.activity?.let { Utils.openMeetingRoom(it, virtualRoom.link) } }
            }

            // Participants come from the stored appointment's invite when there is one, else from
            // this mail's invite.
            inviteParticipants.setup(appointment?.getInvite() ?: invite, true, onUserClicked)

            // The banner is visible only for replies and cancellations; setupInvitationStatus then
            // picks its colours and text.
            inviteStatusContainer.visibility = if (invite.isReply || invite.isCancelled) View.VISIBLE else View.GONE
            setupInvitationStatus(context, invite)

            // Set visibility for the Main views (related to new invite and time proposed by the partecipants)
            if (appointment == null || appointment.isTrash) {
                // Proposing a time and answering need an existing appointment that is not trashed,
                // so all three action parts are hidden and the availability lookup is not started.
                Timber.i("Appointment doesn't exist anymore or is trashed. Skipping..")
                this.currentUserAvailabilityContainer.visibility = View.GONE
                this.proposedNewTimeButtonView.visibility = View.GONE
                this.newInviteButtonView.visibility = View.GONE
                return
            }

            // Accept and reject of a proposed time appear only for a counter proposal that names
            // an appointment.
            this.proposedNewTimeButtonView.visibility =
                if (invite.isCounter && invite.appointmentID.isNotEmpty()) View.VISIBLE else View.GONE
            // Both handlers capture this bind's appointment, invite and mail; a later bind
            // installs new ones.
            this.proposedNewTimeButtonView.setup(
                {
                    // Accepting opens the editor on the proposed times, saved as a change of the appointment.
                    Utils.openAppointmentEdit(
                        appointment,
                        invite.startTS,
                        invite.endTS,
                        fragment,
                        isAcceptProposedNewTime = true
                    )
                },
                {
                    // Rejecting opens the composer of the decline mail after confirmation.
                    // Accepting opens the editor directly.
                    val dialog = MaterialDialog(fragment.requireContext())
                        .show {
                            title(R.string.reject_proposed_new_time)
                            message(R.string.appointment_time_will_remain_unchanged)
                            positiveButton(R.string.reject_business_proposed_new_time_button) {
                                Utils.showMailComposerActivity(fragment.requireActivity(), Enums.ComposeEmailAction.DECLINE_NEW_TIME_PROPOSED, mail.uuid)
                            }
                            negativeButton(android.R.string.cancel)
                        }
                    // Recolours the positive button after the dialog is shown so the reject action
                    // uses the error text colour.
                    dialog.getActionButton(WhichButton.POSITIVE).updateTextColor(ContextCompat.getColor(itemView.context, R.color.error_text_color))
                }
            )

            // Answer buttons appear for a request that names an appointment, when the user lacks
            // organiser privileges.
            this.newInviteButtonView.visibility =
                if (invite.isRequest && !invite.hasOrganizerPrivileges && invite.appointmentID.isNotEmpty()) View.VISIBLE else View.GONE
            // Reads mail.invite again instead of the local invite; an empty id is passed if it is
            // null.
            this.inviteResponse.setSelectedResponseByMail(mail.invite?.id ?: "", realm)

            // The appointment is looked up again at click time; if it is gone by then, a generic
            // error toast is shown instead of opening the editor.
            this.inviteProposeNewTimeButton.setOnClickListener {
                RealmManager.getAppointmentByInviteID(mail.invite?.id ?: "", realm)
                    ?.let {
                        Utils.openAppointmentEdit(
                            appointment = it,
                            fragment = fragment,
                            isProposedNewTime = true
                        )
                    }
                    ?: Toast.makeText(
                        IrisApplication.currentActivity ?: IrisApplication.irisContext,
                        R.string.error_generic,
                        Toast.LENGTH_SHORT
                    ).show()
            }

            // Runs last because the availability card's visibility depends on the answer and
            // proposed-time parts set just above.
            setupCurrentUserAvailability(viewModel, invite)
        }

        /**
         * Picks banner colours, icon and text in priority order: a known reply status first, then
         * a cancellation, else a warning that the invitation is not current. Called without an
         * invite it always takes the last branch.
         */
        private fun setupInvitationStatus(context: Context, invite: Invite? = null) {
            val replyStatus = invite?.getReplyStatus()
            val (background, iconColor, icon) = when {
                replyStatus != null -> {
                    Triple(replyStatus.backgroundColor, replyStatus.statusColor, replyStatus.statusIcon)
                }
                invite?.isCancelled == true -> {
                    Triple(R.color.error_background_color, R.color.action_red, R.drawable.ic_close)
                }
                else -> {
                    Triple(R.color.waring_background_color, R.color.action_draft, R.drawable.ic_alert_triangle_outline)
                }
            }

            // Colour and drawable ids from the chosen Triple are resolved against the given
            // context.
            this.inviteStatusContainer.setCardBackgroundColor(ContextCompat.getColor(context, background))
            this.inviteStatusIcon.setColorFilter(ContextCompat.getColor(context, iconColor))
            this.inviteStatusIcon.setImageDrawable(ContextCompat.getDrawable(context, icon))

            // The reply status title is a format string filled with the first participant's
            // display name, or an empty string when there are none. invite!! holds because
            // replyStatus can only be non-null when invite is.
            this.inviteStatusText.text = when {
                replyStatus != null -> {
                    replyStatus.statusTitle
                        .format(invite!!.getParticipantUsers().firstOrNull()?.getDisplayName() ?: "")
                }
                // The organiser's display name fills the format string; without an organiser the
                // generic organiser label is used.
                invite?.isCancelled == true -> {
                    context.getString(R.string.organizername_has_cancelled_invitation)
                        .format(invite.getOrganizer()?.getDisplayName() ?: context.getString(R.string.organizer))
                }
                else -> context.getString(R.string.appointment_invitation_is_not_current)
            }
        }

        /**
         * Configures and loads the message body into this row's WebView. Remote content is allowed
         * only when the mail has inline links and either tempTrust or isTrustEmail is true;
         * otherwise network loads are blocked, caching is off and the cache is cleared. Link taps
         * and image long-presses are routed to files or external apps instead of navigating inside
         * the WebView.
         */
        fun setupWebView(
            context: Context,
            mail: Mail,
            recyclerView: RecyclerView,
            multiparts: List<Multipart>,
            onAttachmentClicked: (Multipart) -> Unit
        ) {
            // For example, a mail with inline links from an untrusted sender gets false until an
            // option is picked in the trust dialog, which sets tempTrust and calls this again; a
            // mail without inline links always gets false.
            val trustText = mail.haveInlineLink() && (tempTrust || mail.isTrustEmail())

            webView.manageDarkMode()
            webView.settings.domStorageEnabled = true
            webView.settings.allowFileAccess = true
            webView.settings.allowContentAccess = trustText
            // Spam mails never load images, whatever the trust state.
            webView.settings.blockNetworkImage = mail.isSpam()
            webView.settings.blockNetworkLoads = !trustText
            webView.settings.allowUniversalAccessFromFileURLs = false
            webView.settings.allowFileAccessFromFileURLs = false
            webView.settings.loadsImagesAutomatically = !mail.isSpam()
            webView.settings.cacheMode = if (trustText) WebSettings.LOAD_DEFAULT else WebSettings.LOAD_NO_CACHE
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            // Overview mode with a wide viewport zooms wide HTML out to fit the row width.
            webView.settings.loadWithOverviewMode = true
            webView.settings.useWideViewPort = true

            // Clearing the cache, disk files included, keeps remote resources fetched earlier from
            // being served to an untrusted mail.
            if (!trustText) webView.clearCache(true)

            // The zoom handler is installed on the RecyclerView itself, replacing its previous
            // touch listener each time a row body is set up.
            recyclerView.setOnTouchListener(webView.setupZoom(recyclerView))
            webView.webViewClient = object : WebViewClient() {
                // Each navigation is overridden by returning true, so the WebView never leaves the
                // message.
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    // URLs containing this marker stand for inline parts: the text after "cid:" is
                    // used as content id and the matching part opens as a file; with no match
                    // nothing opens.
                    if (request.url.toString().contains("https://nowebviewloading")) {
                        mail.getMultipartByContentId(request.url.toString().substringAfter("cid:"))?.let {
                            FileManager.openFile(it)
                        }
                        return true
                    }

                    // Any other link is handed to an external app through ACTION_VIEW.
                    openLinkInBrowser(request.url)
                    return true
                }
            }

            // Each body part is formatted by HtmlContentFormatter and the results are joined with
            // newlines into one document.
            webView.setupContent(multiparts.joinToString("\n", transform = HtmlContentFormatter))
            webView.setOnCreateContextMenuListener { _, _, _ ->
                val result = webView.hitTestResult
                val currentActivity = IrisApplication.currentActivity ?: IrisApplication.irisContext
                if (result.type == HitTestResult.IMAGE_TYPE || result.type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    val imageSource = result.extra
                    // Open WebView loaded image in external app
                    if (imageSource == null || imageSource.contains("http", true)) {
                        return@setOnCreateContextMenuListener
                    }
                    // The file name after the last slash is compared with each part's
                    // tempFileName; a match goes through the attachment callback, otherwise the
                    // file opens directly if it exists.
                    if (imageSource.contains("file://")) {
                        val imageFile = File(imageSource.substringAfter("file://"))
                        val multipart = mail.multiparts.firstOrNull {
                            it.tempFileName == imageFile.absolutePath.substringAfterLast("/")
                        }
                        if (multipart != null) {
                            onAttachmentClicked.invoke(multipart)
                        } else {
                            if (imageFile.exists()) FileManager.openFile(imageFile)
                        }
                        return@setOnCreateContextMenuListener
                    }
                    if (!imageSource.contains("base64")) return@setOnCreateContextMenuListener
                    // The extension comes from a substring check on the whole source, with jpeg
                    // tested before png.
                    val extension = when {
                        imageSource.contains("jpeg") -> "jpeg"
                        imageSource.contains("png") -> "png"
                        else -> null
                    }
                    // The payload is everything after the first comma; for example
                    // "data:image/png;base64,AAAA" gives "AAAA".
                    val base64 = imageSource.substring(imageSource.indexOf(",") + 1)
                    val decodedImage = Base64.decode(base64, Base64.DEFAULT)
                    // One temp file per mail uuid, so opening a second embedded image of the same
                    // mail overwrites the first.
                    val imageFile = File(RealPathUtils.getTempFilesDirectoryPath() + "/base64_image_${mail.uuid}.$extension")
                    // Write or open failures show a generic error toast.
                    try {
                        FileOutputStream(imageFile).use { fos -> fos.write(decodedImage) }
                        FileManager.openFile(imageFile)
                    } catch (e: Exception) {
                        Toast.makeText(currentActivity, R.string.generic_error, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        /**
         * Starts the intent from the current activity; when none is registered the link is dropped
         * without feedback.
         */
        internal fun openLinkInBrowser(url: Uri?) {
            val openLink = Intent(Intent.ACTION_VIEW, url)
            IrisApplication.currentActivity?.startActivity(openLink)
        }

        /**
         * The card shows only if the answer or proposed-time buttons are visible, so those must be
         * set first. The availability is computed in the view model's scope; when a result
         * arrives, its icon, title and colours are applied, and a known reply status overrides the
         * background and the icon tint.
         */
        private fun setupCurrentUserAvailability(viewModel: MailViewModel, invite: Invite) {
            val currentActivity = IrisApplication.currentActivity ?: IrisApplication.irisContext
            this.currentUserAvailabilityContainer.visibility =
                if (this.newInviteButtonView.visibility == View.VISIBLE || this.proposedNewTimeButtonView.visibility == View.VISIBLE) View.VISIBLE else View.GONE

            viewModel.viewModelScope.launch {
                viewModel.calculateAvailabilityForUser(invite, currentActivity)?.let {
                    this@ViewHolder.currentUserAvailabilityIcon.setImageResource(it.icon)
                    this@ViewHolder.currentUserAvailabilityTitle.text = it.title
                    val response = invite.getReplyStatus()
                    // Background priority: reply status colour, else the available or error colour
                    // according to availableStatus.
                    this@ViewHolder.currentUserAvailabilityContainer.setCardBackgroundColor(
                        ContextCompat.getColor(
                            currentActivity,
                            if (response != null) response.backgroundColor
                            else if (it.availableStatus) R.color.available_background_color
                            else R.color.error_background_color
                        )
                    )
                    this@ViewHolder.currentUserAvailabilityIcon.setColorFilter(
                        ContextCompat.getColor(
                            currentActivity,
                            if (response != null) response.statusColor
                            else it.color
                        )
                    )
                    // Title and arrow always take the availability colour, even when a reply
                    // status tints the icon.
                    this@ViewHolder.currentUserAvailabilityTitle.setTextColor(ContextCompat.getColor(currentActivity, it.color))
                    this@ViewHolder.currentUserAvailabilityArrow.setColorFilter(ContextCompat.getColor(currentActivity, it.color))
                }
            }
        }
    }

    /**
     * Every row uses the same layout; collapsed and expanded states are visibility changes within
     * it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_mail, parent, false)
        return ViewHolder(v)
    }

    /**
     * Binds the collapsed header of each row and decides whether it starts expanded; the expanded
     * content is built only for open rows, here or later from manageMailOpen.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null result set or a null item leaves the holder unbound.
        val mail = mails?.get(position) ?: return

        // Captured at bind time; the network callbacks below use it to return to the UI thread and
        // do nothing if it was null.
        val currentActivity = IrisApplication.currentActivity
        // Blocks repeated fetches while one is pending; it lives in this bind's closure, so a
        // rebind starts with a fresh flag.
        var requestGetMail = false

        // Avatar and title come from the first From/Sender relationship; with none, neither is
        // changed.
        mail.getFromAndSenderRelationships().firstOrNull()?.let { relationship ->
            holder.avatar.setup(relationship)
            holder.titleTextView.text = relationship.getDisplayName()
        }

        holder.subtitlePreviewTextView.text = mail.summary
        // Unread mails get a bold title.
        holder.titleTextView.setTypeface(null, if (mail.isRead()) Typeface.NORMAL else Typeface.BOLD)
        holder.trashIcon.visibility = if (mail.isDeleted()) View.VISIBLE else View.GONE
        // A draft with a scheduled send time shows the scheduled icon instead of the draft icon.
        holder.draftIcon.visibility =
            if (mail.isDraft() && !mail.hasScheduledSendTime()) View.VISIBLE else View.GONE
        holder.scheduledSendIcon.visibility = if (mail.hasScheduledSendTime()) View.VISIBLE else View.GONE
        holder.flaggedIcon.visibility = if (mail.isFlagged()) View.VISIBLE else View.GONE
        holder.attachmentIcon.visibility = if (mail.hasAttachment()) View.VISIBLE else View.GONE

        // A missing date is formatted as timestamp 0.
        holder.dateTextView.text = Utils.getMailListItemDateStringFromTimestamp(mail.date ?: 0L)

        // Automatic expansion targets one end of the list by sort order: the first item with
        // DATE_DESC, the last with DATE_ASC; other orders expand nothing automatically.
        val expandByLink = when (PreferencesManager.expandConvOrder) {
            Enums.SortTypes.DATE_DESC -> mail.uuid == mails?.firstOrNull()?.uuid
            Enums.SortTypes.DATE_ASC -> mail.uuid == mails?.lastOrNull()?.uuid
            else -> false
        }
        // A row opens when it is the auto-expanded one or its uuid is in expandedMails, and only
        // if the mail is complete; for example a listed uuid whose body has not been fetched stays
        // collapsed until tapped.
        val expand = ((mails?.isNotEmpty() == true && expandByLink) || viewModel.expandedMails.contains(mail.uuid)) && mail.isComplete()
        holder.mailContentContainer.visibility = if (expand) View.VISIBLE else View.GONE
        holder.subtitleMinimizedContainer.visibility = if (expand) View.GONE else View.VISIBLE
        holder.subtitleExpandedContainer.visibility = if (expand) View.VISIBLE else View.GONE
        holder.actionMoreButton.visibility = if (expand) View.VISIBLE else View.GONE

        // Tapping the header toggles the row. An incomplete mail is fetched first and the toggle
        // runs once the response arrives, on the UI thread; a tap while a fetch is pending is
        // ignored.
        holder.mailTitleContainer.setOnClickListener {
            if (!mail.isComplete()) {
                if (!requestGetMail) {
                    holder.progressBar.visibility = View.VISIBLE
                    requestGetMail = true

                    NetworkManager.getMessage(mail.uuid, null, object : Callback {
                        // On failure only the spinner and the flag are reset, so the user can tap
                        // again.
                        override fun onFailure(call: Call, e: IOException) {
                            currentActivity?.runOnUiThread {
                                holder.progressBar.visibility = View.GONE
                                requestGetMail = false
                            }
                        }

                        override fun onResponse(call: Call, response: Response) {
                            currentActivity?.runOnUiThread {
                                holder.progressBar.visibility = View.GONE
                                requestGetMail = false
                                // manageMailOpen reads the holder's visibility at this moment, so
                                // it toggles whatever the holder shows when the response arrives.
                                manageMailOpen(holder, mail)
                            }
                        }
                    })
                }
            } else {
                // A complete mail toggles at once, without a network call.
                manageMailOpen(holder, mail)
            }
        }

        if (expand) {
            setupExpandedContent(holder, mail)
        }
    }

    /**
     * Fills all parts of an expanded row: info panel toggle, recipients, invite card,
     * shared-folder invite, scheduled send, actions, quoted-text toggle and body. It runs on bind
     * for rows that start expanded and from manageMailOpen when a row opens.
     */
    private fun setupExpandedContent(holder: ViewHolder, mail: Mail) {
        // The toggle keeps expandedMailsInfo in step, so the panel's state survives rebinding.
        holder.subtitleExpandedContainer.setOnClickListener {
            if (holder.informationContainer.visibility == View.VISIBLE) {
                viewModel.expandedMailsInfo.remove(mail.uuid)
                holder.arrowImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_eva_chevron_down))
                holder.informationContainer.visibility = View.GONE
            } else {
                viewModel.expandedMailsInfo.add(mail.uuid)
                holder.arrowImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_eva_chevron_up))
                holder.informationContainer.visibility = View.VISIBLE
            }
        }

        // Restores the panel and its arrow from the saved state.
        if (viewModel.expandedMailsInfo.contains(mail.uuid)) {
            holder.arrowImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_eva_chevron_up))
            holder.informationContainer.visibility = View.VISIBLE
        } else {
            holder.arrowImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_eva_chevron_down))
            holder.informationContainer.visibility = View.GONE
        }

        setupInformationContainer(holder, mail)

        // The invite card reads and writes through the view model and the shared Realm passed in
        // here.
        holder.setupInviteContainer(context, viewModel, mail, fragment, realm, meetingRoomsFunctionality, onAppointmentUserClicked)

        // Builds the intent for ShareAcceptanceActivity. The share id is taken from the mail's
        // first share, and the buttons that call this are visible only when hasSharedFolderInvite
        // is true. The result returns to the fragment under request code RESULT_FIRST_USER.
        val manageFolderInvite = { accepted: Boolean ->
            val action: ShareAcceptanceActivity.Action =
                if (accepted) ShareAcceptanceActivity.Action.ACCEPT else ShareAcceptanceActivity.Action.DECLINE
            val intent = Intent(context, ShareAcceptanceActivity::class.java)
            intent.putExtra("extra_action_type", action)
            intent.putExtra("extra_share_id", mail.shares.first()!!.folderID)
            intent.putExtra("extra_mail_id", mail.uuid)
            intent.putExtra("extra_folder_id", mail.folderID)
            fragment.startActivityForResult(intent, Activity.RESULT_FIRST_USER)
        }

        holder.sharedFolderInviteContainer.visibility = if (mail.hasSharedFolderInvite()) View.VISIBLE else View.GONE
        holder.sharedFolderInviteContainer.setup(
            { manageFolderInvite.invoke(true) },
            { manageFolderInvite.invoke(false) }
        )

        // The scheduled-send section appears only for mails with a scheduled send time.
        holder.scheduledSendContainer.visibility =
            if (!mail.hasScheduledSendTime()) View.GONE else View.VISIBLE
        holder.scheduledSendItem.setDetails(mail.getScheduledTime())

        // The actions sheet is opened by the fragment for this mail's uuid.
        holder.actionMoreButton.setOnClickListener {
            this.fragment.showActions(mail.uuid, false)
        }

        // Records the uuid as showing quoted text and rebuilds the body, so setupWebView requests
        // the untrimmed parts from then on.
        holder.showQuotedButton.setOnClickListener {
            viewModel.expandedMailsQuoted.add(mail.uuid)
            setupWebView(holder, mail)
        }

        // The body is built last, after the header parts of the expanded row.
        setupWebView(holder, mail)
    }

    /**
     * Fills the collapsed recipient line and the info panel. Each header component is shown only
     * when its list is non-empty and is wired to onRelationshipClicked.
     */
    private fun setupInformationContainer(holder: ViewHolder, mail: Mail) {
        val fromRelationships = mail.getFromAndSenderRelationships()
        val toRelationships = mail.getToRelationships()
        val ccRelationships = mail.getCcRelationships()
        val bccRelationships = mail.getBccRelationships()
        val replyToRelationships = mail.getReplyToRelationships()

        // The collapsed subtitle lists To and Cc recipients together. If both lists are empty, it
        // is empty.
        if (toRelationships.isNotEmpty() || ccRelationships.isNotEmpty()) {
            // For example, To recipients A and Cc recipient B give the localised label followed by
            // "A, B".
            var contactsStringList = "${context.getString(R.string.to)}: "
            val usersList = mutableListOf<UserMailConversationRelationship>()
            usersList.addAll(toRelationships)
            usersList.addAll(ccRelationships)
            usersList.sortedByDescending { it.getDisplayName() }
            contactsStringList += usersList.joinToString(", ") { it.getDisplayName() }

            holder.subtitleContactsTextView.text = contactsStringList
        } else {
            holder.subtitleContactsTextView.text = ""
        }

        if (fromRelationships.isNotEmpty()) {
            holder.fromTitleDescriptionComponent.visibility = View.VISIBLE
            holder.fromTitleDescriptionComponent.setupWithRelationships(
                fromRelationships, Enums.RelationshipType.FROM,
                onRelationshipClicked
            )
        } else {
            holder.fromTitleDescriptionComponent.visibility = View.GONE
        }
        if (toRelationships.isNotEmpty()) {
            holder.toTitleDescriptionComponent.visibility = View.VISIBLE
            holder.toTitleDescriptionComponent.setupWithRelationships(
                toRelationships, Enums.RelationshipType.TO,
                onRelationshipClicked
            )
        } else {
            holder.toTitleDescriptionComponent.visibility = View.GONE
        }
        if (ccRelationships.isNotEmpty()) {
            holder.ccTitleDescriptionComponent.visibility = View.VISIBLE
            holder.ccTitleDescriptionComponent.setupWithRelationships(
                ccRelationships, Enums.RelationshipType.CC,
                onRelationshipClicked
            )
        } else {
            holder.ccTitleDescriptionComponent.visibility = View.GONE
        }
        if (bccRelationships.isNotEmpty()) {
            holder.bccTitleDescriptionComponent.visibility = View.VISIBLE
            holder.bccTitleDescriptionComponent.setupWithRelationships(
                bccRelationships, Enums.RelationshipType.BCC,
                onRelationshipClicked
            )
        } else {
            holder.bccTitleDescriptionComponent.visibility = View.GONE
        }
        if (replyToRelationships.isNotEmpty()) {
            // Reply-To is hidden when any From/Sender relationship also appears in it; for example
            // a sender who is also the Reply-To hides the row.
            val isReplyTo = fromRelationships.any { replyToRelationships.contains(it) }
            if (!isReplyTo) {
                holder.replyToTitleDescriptionComponent.visibility = View.VISIBLE
                holder.replyToTitleDescriptionComponent.setupWithRelationships(
                    replyToRelationships, Enums.RelationshipType.REPLY_TO,
                    onRelationshipClicked
                )
            } else {
                holder.replyToTitleDescriptionComponent.visibility = View.GONE
            }
        } else {
            holder.replyToTitleDescriptionComponent.visibility = View.GONE
        }

        // Full date with weekday, year and time; a missing date formats as timestamp 0.
        holder.dateTitleDescriptionComponent.setDescription(
            DateUtils.formatDateTime(
                context, mail.date ?: 0L,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_TIME
            )
        )

        // The folder is looked up by id, with an empty id when the mail has none; an unknown
        // folder gives a null description.
        val folder = RealmManager.getFolder(mail.folderID ?: "", realm)
        holder.folderTitleDescriptionComponent.setDescription(folder?.getDisplayName())

        // Tags from getNotInListTags are appended to the mail's tags; chips are set only when the
        // combined list is non-empty.
        val tags: ArrayList<Tag> = mail.getTags()
        tags.addAll(mail.getNotInListTags())
        holder.tagsContainer.visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE

        if (tags.isNotEmpty()) holder.mailTags.setTagChip(tags)
    }

    /**
     * Picks which parts to render, then refreshes the attachment strip, the inline download row
     * and the trust banner. Quoted text is trimmed only when the list holds more than one mail and
     * the user has not asked to show it for this one; for example a single-mail list always shows
     * the full text.
     */
    private fun setupWebView(holder: ViewHolder, mail: Mail) {
        val isExtraMailDisplayed = itemCount > 1 && !viewModel.expandedMailsQuoted.contains(mail.uuid)

        val htmlMultipartsResult = mail.getHTMLMultiparts(realm, false, isExtraMailDisplayed)
        var htmlMultipart: List<Multipart> = htmlMultipartsResult.htmlMultiparts

        // With no HTML parts the plain-text parts are used; in both cases the show-quoted button
        // reflects whether something was hidden.
        if (htmlMultipart.isEmpty()) {
            val textPlainMultiparts = mail.getTextPlainMultiparts(realm, isExtraMailDisplayed)
            holder.showQuotedButton.visibility =
                if (textPlainMultiparts.second) View.VISIBLE else View.GONE
            htmlMultipart = textPlainMultiparts.first
        } else {
            holder.showQuotedButton.visibility =
                if (htmlMultipartsResult.quotedMessageHidden) View.VISIBLE else View.GONE
        }

        htmlMultipart.sortedWith(MultipartPartComparator())
        holder.setupWebView(context, mail, recyclerView, htmlMultipart, onAttachmentClicked)

        // The strip lists regular attachments plus inline parts that are not downloaded or are
        // broken, so those stay reachable even when the body cannot show them.
        holder.attachmentsMultipartsViewer.setup(
            mail.getAttachmentMultiparts() + htmlMultipartsResult.notDownloadedInlineMultiparts + htmlMultipartsResult.brokenInlineMultiparts,
            false,
            { onAttachmentClicked.invoke(it) }
        )

        setupInlineManualDownloadContainer(htmlMultipartsResult, holder)
        setupTrustDownloadContainer(mail, holder)
    }

    /**
     * Shows a manual download row when the not-downloaded inline parts add up to at least 3 MiB;
     * for example two 2 MiB parts (4 MiB) show it, one 1 MiB part does not. Parts with a null size
     * count as 0.
     */
    private fun setupInlineManualDownloadContainer(
        htmlMultipartsResult: HTMLMultipartsResult,
        holder: ViewHolder
    ) {
        val mail = htmlMultipartsResult.mail
        val inlinedMultiparts: List<Multipart> = htmlMultipartsResult.visibleInlineMultiparts
        val notDownloadedInlineMultiparts: List<Multipart> =
            htmlMultipartsResult.notDownloadedInlineMultiparts
        val showManualDownloadContainer =
            notDownloadedInlineMultiparts.isNotEmpty() && notDownloadedInlineMultiparts.sumOf { (it.size ?: 0L).toInt() } >= 3 * 1024 * 1024
        if (!showManualDownloadContainer) {
            holder.inlineManualDownloadContainer.visibility = View.GONE
            return
        }
        holder.inlineManualDownloadContainer.visibility = View.VISIBLE
        // When no visible inline part is downloaded, the text says the message is shown as text
        // only; otherwise it says some parts are missing.
        val messageDownloadedAs = if (notDownloadedInlineMultiparts.size == inlinedMultiparts.size) {
            context.getString(R.string.message_downloaded_as_text_only)
        } else {
            context.getString(R.string.some_message_parts_not_downloaded)
        }
        val message = "$messageDownloadedAs.\n${context.getString(R.string.download_whole_message)}"
        val text = SpannableString(message)
        // The prompt sentence is coloured: primary colour while no download runs for this mail,
        // subtitle colour while one does.
        val textStartIndex = message.indexOf(context.getString(R.string.download_whole_message))
        val textEndIndex = textStartIndex + context.getString(R.string.download_whole_message).length
        text.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    if (DownloadManager.downloadingInlineMultiparts[mail.uuid]
                            .isNullOrEmpty()
                    ) R.color.colorPrimary else R.color.subtitle_list_item_color
                )
            ),
            textStartIndex,
            textEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        holder.inlineManualDownloadTextView.setText(text, TextView.BufferType.SPANNABLE)
        // The icon shows while idle and the progress bar while DownloadManager lists parts
        // downloading for this uuid.
        holder.inlineManualDownloadIcon.visibility =
            if (DownloadManager.downloadingInlineMultiparts[mail.uuid]
                    .isNullOrEmpty()
            ) View.VISIBLE else View.GONE
        holder.inlineManualDownloadProgress.visibility =
            if (holder.inlineManualDownloadIcon.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        // Taps during a running download are ignored; otherwise each missing part is queued and
        // the row is redrawn from DownloadManager's state.
        holder.inlineManualDownloadContainer.setOnClickListener {
            val downloadingMultiparts = DownloadManager.downloadingInlineMultiparts[mail.uuid]
            if (downloadingMultiparts.isNullOrEmpty()) {
                notDownloadedInlineMultiparts.forEach { part: Multipart -> DownloadManager.downloadInlineMultipart(part) }
                setupInlineManualDownloadContainer(htmlMultipartsResult, holder)
            }
        }

    }

    /**
     * The banner appears only when the mail has inline links and neither trust flag is set, the
     * same test ViewHolder.setupWebView uses to allow remote content.
     */
    private fun setupTrustDownloadContainer(mail: Mail, holder: ViewHolder) {
        if (!mail.haveInlineLink() || holder.tempTrust || mail.isTrustEmail()) {
            holder.waringComponentContainer.visibility = View.GONE
            return
        }
        holder.waringComponentContainer.visibility = View.VISIBLE
        val waringText = SpannableString(context.getString(R.string.external_images_are_not_displayed))
        holder.waringComponentText.setText(waringText, TextView.BufferType.SPANNABLE)
        holder.waringComponentContainer.setOnClickListener {
            // Starts at the first option; the list's index maps back through values(), whose order
            // matches the items.
            var selectedOption = TrustImageType.SINGLE_TIME
            MaterialDialog(context).show {
                title(R.string.display_images)
                listItemsSingleChoice(
                    items = TrustImageType.values().map { item: TrustImageType -> item.title },
                    initialSelection = 0,
                    waitForPositiveButton = false
                ) { _, index, _ ->
                    selectedOption = TrustImageType.values()[index]
                }
                // The single-time option sets tempTrust and re-renders at once; the other two do
                // so only after the server accepts the address, and on error show
                // manageTrustedAddressError instead.
                positiveButton(R.string.select) {
                    when (selectedOption) {
                        TrustImageType.SINGLE_TIME -> {
                            holder.tempTrust = true
                            setupWebView(holder, mail)
                        }

                        TrustImageType.ALWAYS_FROM_DOMAIN -> {
                            // An empty string is sent when the value is null.
                            NetworkManager.addTrustedAddress(mail.getFrom() ?: "",
                                object : IRISSimpleCallback {
                                    override fun onSuccess() {
                                        holder.tempTrust = true
                                        setupWebView(holder, mail)
                                    }

                                    override fun onError(errorMessage: String?) {
                                        manageTrustedAddressError(errorMessage)
                                    }
                                })
                        }

                        TrustImageType.ALWAYS_FROM_MAIL -> {
                            NetworkManager.addTrustedAddress(mail.getFromDomain() ?: "",
                                object : IRISSimpleCallback {
                                    override fun onSuccess() {
                                        holder.tempTrust = true
                                        setupWebView(holder, mail)
                                    }

                                    override fun onError(errorMessage: String?) {
                                        manageTrustedAddressError(errorMessage)
                                    }
                                })
                        }
                    }
                }
                negativeButton(android.R.string.cancel)
            }
        }
    }

    /**
     * Needs a current activity to host the dialog; without one the error is dropped. The positive
     * button opens the block-list settings and closes the dialog.
     */
    private fun manageTrustedAddressError(errorMessage: String?) {
        val currentActivity =
            IrisApplication.currentActivity ?: return
        MaterialDialog(currentActivity).show {
            title(R.string.error_title)
            message(
                text = errorMessage ?: this.context.getString(R.string.generic_error)
            )
            positiveButton(R.string.open_settings) {
                Utils.openSettingsBlockList(currentActivity)
                cancel()
            }
            negativeButton(android.R.string.cancel)
        }
    }

    /**
     * Toggles a row between collapsed and expanded depending on whether its content is visible
     * now, keeping expandedMails in step so onBindViewHolder restores the same state. Only opening
     * builds the expanded content; collapsing just hides it.
     */
    internal fun manageMailOpen(holder: ViewHolder, mail: Mail) {
        if (holder.mailContentContainer.visibility == View.VISIBLE) {
            viewModel.expandedMails.remove(mail.uuid)
            holder.mailContentContainer.visibility = View.GONE
            holder.subtitleExpandedContainer.visibility = View.GONE
            holder.actionMoreButton.visibility = View.GONE
            holder.subtitleMinimizedContainer.visibility = View.VISIBLE
        } else {
            viewModel.expandedMails.add(mail.uuid)
            holder.mailContentContainer.visibility = View.VISIBLE
            holder.subtitleExpandedContainer.visibility = View.VISIBLE
            holder.actionMoreButton.visibility = View.VISIBLE
            holder.subtitleMinimizedContainer.visibility = View.GONE
            setupExpandedContent(holder, mail)
        }
    }

    /**
     * Resets per-holder trust, so a mail bound later to this holder starts untrusted.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.tempTrust = false
    }

    /**
     * Reports emptiness to the listener on each call, so the placeholder follows whenever
     * RecyclerView asks for the count; for example a null or empty result set returns 0 and passes
     * true.
     */
    override fun getItemCount(): Int {
        listener?.placeholderSetter((mails?.size ?: 0) <= 0)
        return mails?.size ?: 0
    }
}
