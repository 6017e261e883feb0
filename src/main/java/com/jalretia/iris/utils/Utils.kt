/*
 * Gathers app-wide helpers in one singleton object: screen launches for the mail composer,
 * contacts, appointments and settings, the compose account list, Firebase token handling, date,
 * size and icon formatting, HTTP client setup and an app-version check. Most helpers read settings
 * from PreferencesManager and data from a Realm instance they open with RealmManager and close
 * before returning; the account list copies Realm objects out first so they outlive that instance.
 * Screens that share state go through activity-scoped view models: the mail and contact helpers
 * fill MailViewModel or ContactViewModel before navigating, so the destination reads the values
 * just set. Network work goes through NetworkManager with OkHttp callbacks built by the private
 * helpers at the end, which bring results back to the UI thread through an activity.
 */
package com.jalretia.iris.utils

import android.app.Activity
import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.format.DateUtils
import android.text.style.ImageSpan
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavDeepLinkBuilder
import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.jalretia.iris.R
import com.jalretia.iris.activities.base.IrisBaseActivity
import com.jalretia.iris.activities.composer.MailComposerActivity
import com.jalretia.iris.activities.calendar.AppointmentEditActivity
import com.jalretia.iris.activities.calendar.CalendarTrashActivity
import com.jalretia.iris.activities.contact.ContactEditActivity
import com.jalretia.iris.activities.main.MainActivity
import com.jalretia.iris.activities.settings.SettingsActivity
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.bottomsheet.action.AppointmentActionBottomSheet
import com.jalretia.iris.bottomsheet.folder.FolderSelectionBottomSheetFragment
import com.jalretia.iris.bottomsheet.tag.TagsBottomSheetFragment
import com.jalretia.iris.extensions.isDetail
import com.jalretia.iris.extensions.navigateDetail
import com.jalretia.iris.fragments.contact.ContactDialogFragment
import com.jalretia.iris.fragments.contact.ContactViewModel
import com.jalretia.iris.fragments.mail.MailViewModel
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.notification.NotificationsManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.objects.AutoCompleteItem
import com.jalretia.iris.models.objects.ComposeEmailAccountObject
import com.jalretia.iris.models.realm.Appointment
import com.jalretia.iris.models.realm.AppointmentUser
import com.jalretia.iris.models.realm.Contact
import com.jalretia.iris.models.realm.ContactGroupMember
import com.jalretia.iris.models.realm.Conversation
import com.jalretia.iris.models.realm.Folder
import com.jalretia.iris.models.realm.Invite
import com.jalretia.iris.models.realm.Mail
import com.jalretia.iris.models.realm.SendRightTarget
import com.jalretia.iris.models.realm.Tag
import com.jalretia.iris.models.realm.UserMailConversationRelationship
import com.jalretia.iris.models.realm.ZimbraIdentity
import io.realm.Realm
import java.io.IOException
import java.math.RoundingMode
import java.security.KeyStore
import java.security.SecureRandom
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.Response

object Utils {

    /**
     * Starts as true; setBackground writes it, and as a public var other code can also assign it
     * directly.
     */
    var isBackground: Boolean = true

    // These forms of isBackground, getCutOffDate and getPendingIntentFlags take other JVM names,
    // as they would clash with the JVM accessors of the originals.
    @JvmName("updateBackground")
    fun setBackground(background: Boolean) {
        isBackground = background
    }

    /**
     * Recomputed on every read, as the getter calls getCutOffDate, so the value moves forward with
     * the clock.
     */
    val cutOffDate: Long
        @JvmName("cutOffDateValue") get() = getCutOffDate()

    /**
     * Also recomputed on each read; it depends only on the platform level, so it stays the same
     * for the whole run.
     */
    val pendingIntentFlags: Int
        @JvmName("pendingIntentFlagsValue") get() = getPendingIntentFlags()

    /**
     * Opens the settings on the trusted senders list, where the user can make room in it.
     */
    fun openSettingsBlockList(activity: Activity) {
        // Builds the back stack that a deep link into the settings graph would create, ending at
        // the trusted senders destination; only its top intent is used below.
        val stack = NavDeepLinkBuilder(activity)
            .setComponentName(SettingsActivity::class.java)
            .setGraph(R.navigation.settings_navigation)
            .setDestination(R.id.trustSenderListFragment)
            .createTaskStackBuilder()
        // The top entry is the settings activity's intent for that destination; if the builder
        // made no intent, the call returns and nothing opens.
        val intent = stack.editIntentAt(stack.intentCount - 1) ?: return
        // Without the new-task flags the settings open on top of this screen, on the list.
        intent.flags = 0
        activity.startActivity(intent)
    }

    /**
     * One QuotedTextUtil instance, created with the object and shared by all callers.
     */
    val quotedTextUtil = QuotedTextUtil()

    /**
     * Drops the alpha byte and pads to six upper-case hex digits, so 0xFF336699 gives "#336699"
     * and 0x0000FF gives "#0000FF".
     */
    fun colorToHex(color: Int): String {
        return String.format("#%06X", 0xFFFFFF and color)
    }

    /**
     * Starts the composer for a mail, fetching the full message from the server first when the
     * stored copy won't do.
     */
    fun showMailComposerActivity(activity: Activity,
                                 action: Enums.ComposeEmailAction,
                                 mailID: String? = null,
                                 toEmailList: Array<String>? = null,
                                 newSubject: String? = null,
                                 newDraftBody: String? = null) {

        // The launch is built once as a lambda so it can run now or later from the download
        // callback with the same extras.
        val openComposerCode: () -> Unit = openComposerCode(activity, mailID, action, toEmailList, newDraftBody, newSubject)


        // With no mail id there is nothing to fetch or mark, so the composer opens at once.
        if (mailID != null) {
            val openComposerCallback: Callback = openComposerCallback(activity, openComposerCode)
            val realm: Realm = RealmManager.getRealmInstance()

            val mail: Mail? = RealmManager.getMail(mailID, realm)

            var downloadRequired: Boolean = true
            // For every action but COMPOSE, an unread mail is marked read on the server; the local
            // copy is not changed here.
            if (action != Enums.ComposeEmailAction.COMPOSE) {
                if (mail?.isRead() == false) {
                    NetworkManager.mailsAction(listOf(mailID), Enums.ItemActions.READ)
                }
            }

            // Non-COMPOSE actions skip the fetch when the stored mail is complete; otherwise it is
            // skipped only for a draft known not to exist on the server. A COMPOSE on a server
            // draft always fetches, even when complete, and a mail missing from the store leaves
            // the flag true.
            if (action != Enums.ComposeEmailAction.COMPOSE && mail?.isComplete() == true) {
                downloadRequired = false
            } else if (mail?.draftExistsInServer == false) {
                downloadRequired = false
            }

            if (downloadRequired) {
                // When the mail is not in the store its uuid is null, so no request is made, and
                // since the else branch is skipped too, the composer does not open.
                mail?.uuid?.let { uuid ->
                    NetworkManager.getMessage(uuid, null, openComposerCallback)
                }
            } else {
                openComposerCode()
            }

            // The async path does not need this instance: the callback only runs the launch
            // lambda, which captures ids and strings, not Realm objects.
            RealmManager.closeRealmInstance(realm)
        } else {
            openComposerCode()
        }

    }

    /**
     * Built from stored preferences, not from Realm; its key combines the PRIMARY type with the
     * user UUID.
     */
    fun getPrimaryAccount(): ComposeEmailAccountObject {
        val primaryAccount: ComposeEmailAccountObject = ComposeEmailAccountObject()
        primaryAccount.createUniqueKey(ComposeEmailAccountObject.AccountType.PRIMARY,
                                       PreferencesManager.userUUID)
        primaryAccount.email = PreferencesManager.email
        primaryAccount.sendingEmail = PreferencesManager.email
        primaryAccount.listName = IrisApplication.irisContext.getString(R.string.primary_account_email)
        primaryAccount.sendingName = PreferencesManager.fullName

        return primaryAccount
    }

    /**
     * Returns identities, the primary account and send-right targets in the user's stored order,
     * minus hidden accounts unless asked for. Each call builds a fresh mutable list that callers
     * may change.
     */
    fun getAllComposeEmailAccounts(showHiddenAccount: Boolean = false, hidePrimary: Boolean = false, hideSendRight: Boolean = false): MutableList<ComposeEmailAccountObject> {
        val realm: Realm = RealmManager.getRealmInstance()
        // Refresh brings this instance up to the latest committed data before the queries run.
        realm.refresh()

        val accounts: MutableList<ComposeEmailAccountObject> = mutableListOf()

        // copyFromRealm detaches the objects, so the accounts built from them stay usable after
        // the instance is closed below.
        var unmanagedZimbraIdentities: List<ZimbraIdentity> = realm.copyFromRealm(RealmManager.getAllZimbraIdentities(true, realm))
        for (identity in unmanagedZimbraIdentities) {
            accounts.add(ComposeEmailAccountObject(identity))
        }

        if (!hidePrimary) {
            // An identity whose realmID equals the user UUID becomes the primary in place, so the
            // primary is not listed twice; otherwise a primary built from preferences is appended.
            // With hidePrimary, that identity stays in the list under its own type.
            val primaryAccount: ComposeEmailAccountObject? = accounts.find { it.realmID == PreferencesManager.userUUID }

            if (primaryAccount != null) {
                primaryAccount.type = ComposeEmailAccountObject.AccountType.PRIMARY
                primaryAccount.email = PreferencesManager.email
            } else {
                accounts.add(getPrimaryAccount())
            }
        }

        if (!hideSendRight) {
            // Send-right targets are detached the same way and appended after the primary.
            var unmanagedSendRightTargets: List<SendRightTarget> = realm.copyFromRealm(RealmManager.getSendRightTargets(realm))
            for (target in unmanagedSendRightTargets) {
                accounts.add(ComposeEmailAccountObject(target))
            }
        }

        RealmManager.closeRealmInstance(realm)

        // The stored order is a comma-separated list of account ids, such as "b,a".
        val sortingOrderIDS: List<String> = PreferencesManager.composeAccountOrder.split(",")
        // sortedWith is stable, so with order "b,a" the accounts a, b, c come out as b, a, c:
        // listed ids by position, and the rest at the end in the order they were built.
        val sorted: MutableList<ComposeEmailAccountObject> = accounts.sortedWith(comparatorByOrder(sortingOrderIDS)).toMutableList()

        if (!showHiddenAccount) {
            // Each account id is matched against the hidden list; the filter re-reads the hidden
            // ids preference for every account.
            if (PreferencesManager.hiddenAccountIDS.isNotEmpty()) {
                sorted.removeAll(sorted.getAllComposeEmailAccountsFilter())
            }
        }

        return sorted
    }

    /**
     * Gives only the hidden accounts, or an empty list without loading anything when none are
     * hidden.
     */
    fun getHiddenAccount(hidePrimary: Boolean = true): MutableList<ComposeEmailAccountObject> {
        var hiddenAccount : MutableList<ComposeEmailAccountObject> = mutableListOf()

        if (PreferencesManager.hiddenAccountIDS.isNotEmpty()) {
            // Loads the full list including hidden ones, send-right targets included; the primary
            // is left out by default.
            hiddenAccount = getAllComposeEmailAccounts(showHiddenAccount = true, hidePrimary = hidePrimary).toMutableList()
            // Removing the accounts that are not hidden leaves exactly those whose id is in the
            // hidden list.
            hiddenAccount.removeAll(hiddenAccount.getHiddenAccountsFilter())
        }
        return hiddenAccount
    }

    /**
     * Fetches the current FCM token asynchronously and caches it on success; a failed or empty
     * result changes nothing.
     */
    fun manageFirebaseToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful && !task.result.isNullOrEmpty()) {
                val token: String = task.result

                PreferencesManager.firebaseToken = token

                // The token goes to the server only while the app is logged in and the sent flag
                // is false; this method itself never sets that flag.
                if (PreferencesManager.firebaseTokenSentToServer.not() && ZxAuthProvider.appIsLoggedIn()) {
                    NetworkManager.setFirebaseToken(token)
                }
            }
        }
    }

    /**
     * Deletes the Firebase installation, then the messaging token, then clears the cached token
     * and calls onCompletion. Complete listeners fire on failure too, so each step runs whether or
     * not the one before it succeeded; by default onCompletion does nothing.
     */
    fun deleteFirebaseToken(onCompletion: () -> Unit = deleteFirebaseTokenCompletion()) {
        FirebaseInstallations.getInstance().delete().addOnCompleteListener {
            FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener {
                PreferencesManager.firebaseToken = null
                onCompletion()
            }
        }
    }

    /**
     * Formats in the device's default locale and time zone. A bad pattern throws
     * IllegalArgumentException, which is caught, and the exception text is returned as the result.
     */
    private fun getDateFromTimestamp(timestamp: Long, pattern: String): String {
        return try {
            val sdf = SimpleDateFormat(pattern)
            sdf.format(Date(timestamp))
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * Shows the clock time for mails from today and relative text for older ones.
     */
    fun getMailListItemDateStringFromTimestamp(timestamp: Long): String {
        // Hours and minutes since local midnight come from formatting the current time; seconds
        // are ignored, so the window can end up to a minute early.
        val hours: Int = SimpleDateFormat("HH").format(Date(System.currentTimeMillis())).toInt()
        val minutes: Int = SimpleDateFormat("mm").format(Date(System.currentTimeMillis())).toInt()
        val diff: Long = System.currentTimeMillis() - timestamp

        // The window is the time elapsed today. At 09:30 it is (9*60+30)*60*1000 = 34,200,000 ms,
        // so a mail from 2 hours ago shows "07:30" and one from 10 hours ago gets DateUtils
        // relative text. A future timestamp gives a negative diff and so shows the clock time.
        return if (diff < ((((hours * 60) + minutes) * 60) * 1000)) {
            getDateFromTimestamp(timestamp, "HH:mm")
        } else {
            DateUtils.getRelativeTimeSpanString(timestamp).toString()
        }
    }

    /**
     * A stored 0 maps to day 7, so 0 and 7 both give SUNDAY and 1 gives MONDAY; any value outside
     * 0 to 7 makes DayOfWeek.of throw DateTimeException.
     */
    fun getFirstDayOfWeekByPreference(): DayOfWeek {
        return if (PreferencesManager.calendarFirstDayOfWeek == 0)
            DayOfWeek.of(7)
        else DayOfWeek.of(PreferencesManager.calendarFirstDayOfWeek)
    }

    /**
     * Fills the activity-scoped MailViewModel and then navigates to the mail detail graph, whose
     * destination reads those values.
     */
    fun openMailOrConversation(mailID: String?,
                               conversationID: String?,
                               folderID: String?,
                               realm: Realm,
                               fragment: Fragment,
                               showComposer: Boolean = false) {
        // Without an attached activity there is no view model scope, so nothing happens.
        fragment.activity?.let { didActivity ->
            val mailViewModel: MailViewModel = ViewModelProviders.of(didActivity).get(MailViewModel::class.java)

            // Lists are reset before the lookups, so they stay cleared even when the item is
            // missing and the method returns without navigating.
            mailViewModel.resetLists()

            // A conversation id wins when both ids are given; each branch clears the other id, so
            // only one of them drives the detail view.
            if (conversationID != null) {
                // A conversation that is not in this Realm ends the call silently; the mail branch
                // below does the same.
                val conversation: Conversation = RealmManager.getConversation(conversationID, realm) ?: return
                mailViewModel.subject = conversation.subject
                mailViewModel.visualizationType = Enums.MailListVisualizationTypes.CONVERSATION
                mailViewModel.conversationId.value = conversationID
                mailViewModel.mailId.value = null
            } else if (mailID != null) {
                val mail: Mail = RealmManager.getMail(mailID, realm) ?: return
                mailViewModel.subject = mail.subject
                mailViewModel.visualizationType = Enums.MailListVisualizationTypes.MESSAGE
                mailViewModel.mailId.value = mailID
                mailViewModel.conversationId.value = null
            } else return

            // Set for both branches, along with showComposer, just before navigating.
            mailViewModel.originFolderID = folderID

            mailViewModel.showComposer = showComposer

            fragment.navigateDetail(R.id.mail_navigation)
        }
    }

    /**
     * Loads the contact data into the activity-scoped ContactViewModel, then shows the contact as
     * a dialog when isDetail is true for the fragment, or navigates to the contact graph
     * otherwise.
     */
    fun openContact(fragment: Fragment,
                    uuid: String? = null,
                    appointmentUser: AppointmentUser? = null,
                    relationship: UserMailConversationRelationship? = null,
                    autoCompleteItem: AutoCompleteItem? = null) {
        fragment.activity?.let { didActivity ->

            ViewModelProviders.of(didActivity)[ContactViewModel::class.java].setupValues(uuid, appointmentUser, relationship, autoCompleteItem)

            // The dialog goes on the parent fragment manager under the tag contactDialog.
            if (fragment.isDetail()) {
                val contactDialogFragment: ContactDialogFragment = ContactDialogFragment()
                contactDialogFragment.show(fragment.parentFragmentManager, "contactDialog")
            } else {
                fragment.navigateDetail(R.id.contact_navigation)
            }
        }
    }

    /**
     * Starts the appointment editor, first asking whether to edit one occurrence or the whole
     * series when the appointment repeats.
     */
    fun openAppointmentEdit(appointment: Appointment,
                            startTS: Long? = null,
                            endTS: Long? = null,
                            fragment: Fragment,
                            isProposedNewTime: Boolean = false,
                            isAcceptProposedNewTime: Boolean = false,
                            askForSeriesInstance: Boolean = true) {
        // Read before the dialog opens, so the Instance button uses the invite's times as they
        // were at this call.
        val invite: Invite? = appointment.getInvite()

        fragment.activity?.let { didActivity ->
            val intent: Intent = Intent(didActivity, AppointmentEditActivity::class.java)
            // Only the uuid and the proposal flag are sent in every case; times are added per case
            // below.
            intent.putExtra("APPOINTMENT_EXTRA", appointment.uuid)
            intent.putExtra("IS_PROPOSE_NEW_TIME", isProposedNewTime)

            // The four dialog texts switch together on isProposedNewTime, so proposal and edit
            // wording never mix.
            val title: Int = if (isProposedNewTime) {
                R.string.propose_new_time_recurring_appointment_modal
            } else {
                R.string.edit_recurring_appointment
            }
            val message: Int = if (isProposedNewTime) {
                R.string.propose_new_time_recurring_appointment_message
            } else {
                R.string.edit_recurring_appointment_message
            }
            val positiveBtn: Int = if (isProposedNewTime) {
                R.string.appointment_instance_in_modal_options
            } else {
                R.string.edit_instance
            }
            val negativeBtn: Int = if (isProposedNewTime) {
                R.string.appointment_serie_in_modal_options
            } else {
                R.string.edit_series
            }

            // The choice is asked only for repeatable appointments, never when accepting a
            // proposed time, and askForSeriesInstance can turn it off.
            if (appointment.isRepeatable && !isAcceptProposedNewTime && askForSeriesInstance) {
                MaterialDialog(didActivity).show {
                    title(res = title)
                    message(res = message)
                    // "Series" opens the editor without the occurrence's times. "Instance" adds
                    // them, and does nothing if the appointment has no invite.
                    negativeButton(res = negativeBtn, click = {
                        didActivity.startActivity(intent)
                    })
                    positiveButton(res = positiveBtn, click = {
                        if (invite != null) {
                            intent.putExtra("START_TIMESTAMP_EXTRA", invite.startTS)
                            intent.putExtra("END_TIMESTAMP_DATA", invite.endTS)
                            fragment.startActivity(intent)
                        }
                    })
                }
            } else {
                // When accepting a proposal, the given start and end are sent, null if they were
                // not passed; otherwise the editor opens with no times.
                if (isAcceptProposedNewTime) {
                    intent.putExtra("START_TIMESTAMP_EXTRA", startTS)
                    intent.putExtra("END_TIMESTAMP_DATA", endTS)
                }

                didActivity.startActivity(intent)
            }
        }
    }

    /**
     * Passes straight through to NetworkManager; the result arrives on the given OkHttp callback.
     */
    fun replyAppointmentInvite(appointment: Appointment,
                               replyType: Enums.AppointmentInviteStatus,
                               notifyOrganizer: Boolean,
                               isRecurrenceException: Boolean,
                               callback: Callback) {
        NetworkManager.appointmentSendInviteReply(appointment, replyType, notifyOrganizer, isRecurrenceException, callback)
    }

    /**
     * Starts the contact editor with the given fields as extras, and only from a MainActivity or
     * CalendarTrashActivity host; from any other activity nothing opens.
     */
    fun openEditContact(newContact: Boolean,
                        contactID: String? = null,
                        contactFirstEmail: String? = null,
                        contactName: String? = null,
                        isGroup: Boolean,
                        folderId: String?,
                        groupMembers: List<ContactGroupMember>? = null,
                        fragment: Fragment) {
        fragment.activity?.let { didActivity ->

            if (didActivity is MainActivity || didActivity is CalendarTrashActivity) {
                val contactEditIntent: Intent = Intent(didActivity, ContactEditActivity::class.java)

                contactEditIntent.putExtra("contact_id", contactID)
                contactEditIntent.putExtra("contact_name", contactName)
                contactEditIntent.putExtra("contact_first_email", contactFirstEmail)
                contactEditIntent.putExtra("contact_is_group", isGroup)
                // Members go as an array, or null when none were given.
                contactEditIntent.putExtra("contact_members", groupMembers?.toTypedArray())
                // A null folder falls back to the contacts folder id.
                contactEditIntent.putExtra("folder_id", folderId ?: Enums.FolderType.CONTACTS.folderId)
                contactEditIntent.putExtra("new_contact", newContact)

                didActivity.startActivity(contactEditIntent)
            }

        }
    }

    /**
     * Shows the appointment action sheet only when edit permission is granted; otherwise a long
     * toast says no action is allowed, and onCompletion is never called.
     */
    fun openItemActionBottomSheet(fragment: Fragment, appointment: Appointment, onCompletion: ((actionCompleted: Enums.MenuAction) -> Unit)? = null) {
        fragment.activity?.let { activity ->
            if (appointment.editPermissionGranted()) {
                val bottomSheet = AppointmentActionBottomSheet(fragment, appointment, onCompletion)

                bottomSheet.show(activity.supportFragmentManager, bottomSheet.tag)
            } else {
                Toast.makeText(activity, activity.getString(R.string.no_action_permitted), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Builds and shows the contact actions popup for no contact, one or several. The visible items
     * follow from the contacts' folders and write permission, and the click listener then runs the
     * chosen action.
     */
    fun manageContactOptions(contacts: List<Contact>? = null,
                             contactName: String? = null,
                             contactFirstEmail: String? = null,
                             currentFolderID: String? = null,
                             view: View,
                             contextCall: Context? = null,
                             fragmentCall: Fragment,
                             onCompletion: ((actionCompleted: Enums.ItemActions) -> Unit)?) {

        // Falls back to the application context when no context is passed.
        val context: Context = contextCall ?: IrisApplication.irisContext
        // Everything below depends on a current activity; without one, no popup is shown.
        val didCallActivity: Activity? = IrisApplication.currentActivity

        didCallActivity?.let { callActivity ->

            val popup: PopupMenu = PopupMenu(context, view)
            val menuInflater: MenuInflater = popup.menuInflater
            val folderWhereToStore: Folder?
            val currentFolderPermissionsCanWriteAction: Boolean
            val folderIdTarget: String?
            val contactsUUID = contacts?.mapTo(ArrayList(), { contact -> contact.uuid})
            val realm: Realm = RealmManager.getRealmInstance()
            // Adding tags is offered only when at least one tag exists.
            val hasTagsAvailable: Boolean = !RealmManager.getAllTags(realm).isNullOrEmpty()
            // True when at least one contact has tags, so Remove tags also shows for mixed
            // selections.
            val hasTags: Boolean = contacts?.find { contact -> !contact.tags.isNullOrEmpty() } != null

            menuInflater.inflate(R.menu.menu_contact_action, popup.menu)

            // Picks the folder that decides permissions. Without a current folder it uses the
            // contacts' distinct folders: contacts in 7 and 7 give "7", while 7 and 13 give the
            // contacts folder id, or an empty string if that id is null. A given current folder
            // wins; with neither, the target is null.
            folderIdTarget = if (currentFolderID.isNullOrEmpty() && contacts != null) {
                val folderId: MutableList<String> = mutableListOf()
                contacts.forEach { contact ->
                    if (!folderId.contains(contact.folderID)) {
                        folderId.add(contact.folderID)
                    }
                }
                if (folderId.count() == 1) {
                    folderId[0]
                } else {
                    Enums.FolderType.CONTACTS.folderId ?: ""
                }
            } else if (!currentFolderID.isNullOrEmpty()) {
                currentFolderID
                } else {
                    null
                }

            // Write is allowed unless the folder's share role is VIEWER. A folder id not found in
            // the store also passes, as a null role is not VIEWER; a null target means no write.
            currentFolderPermissionsCanWriteAction = if (folderIdTarget != null) {
                folderWhereToStore = RealmManager.getFolder(folderIdTarget, realm)
                folderWhereToStore?.getUserShareRole() != Enums.FolderRole.VIEWER
            } else {
                false
            }

            when {
                // Branch order matters; a null list gets only Create.
                contacts == null -> {
                    popup.menu.findItem(R.id.menu_create_contact).isVisible = true
                }
                // Checked before the counts, so a selection that lies entirely in trash, of any
                // size, gets only Restore (the move item retitled) and Delete permanently. An
                // empty list also lands here, since all is true when there are no elements.
                contacts.all { contact -> contact.folderID == Enums.FolderType.TRASH.folderId } -> {
                    popup.menu.findItem(R.id.menu_move_contact).isVisible = true
                    popup.menu.findItem(R.id.menu_move_contact).title = context.getString(R.string.restore)
                    popup.menu.findItem(R.id.menu_delete_permanently_contact).isVisible = contactsUUID != null
                }
                // Several contacts get neither Edit nor Send to group.
                contacts.count() > 1 -> {
                    popup.menu.findItem(R.id.menu_move_contact).isVisible = currentFolderPermissionsCanWriteAction
                    popup.menu.findItem(R.id.menu_group_contact).isVisible = true
                    popup.menu.findItem(R.id.menu_trash_contact).isVisible = !contactsUUID.isNullOrEmpty() && currentFolderPermissionsCanWriteAction
                    popup.menu.findItem(R.id.menu_add_tags_contact).isVisible = hasTagsAvailable && currentFolderPermissionsCanWriteAction
                    popup.menu.findItem(R.id.menu_remove_tags_contact).isVisible = hasTags && currentFolderPermissionsCanWriteAction
                }
                // One contact gets Send mail to group only when it is a group.
                contacts.count() == 1 -> {
                    popup.menu.findItem(R.id.menu_edit_contact).isVisible = currentFolderPermissionsCanWriteAction
                    popup.menu.findItem(R.id.menu_move_contact).isVisible = currentFolderPermissionsCanWriteAction
                    popup.menu.findItem(R.id.menu_add_tags_contact).isVisible = hasTagsAvailable && currentFolderPermissionsCanWriteAction
                    popup.menu.findItem(R.id.menu_remove_tags_contact).isVisible = hasTags && currentFolderPermissionsCanWriteAction
                    popup.menu.findItem(R.id.menu_trash_contact).isVisible = !contactsUUID.isNullOrEmpty() && currentFolderPermissionsCanWriteAction
                    popup.menu.findItem(R.id.menu_group_contact).isVisible = true
                    popup.menu.findItem(R.id.menu_send_mail_to_group).isVisible = contacts.firstOrNull()?.isGroup ?: false
                }
            }

            // Returning true marks the click as handled; branches return false when they cannot
            // act, such as when the activity is not an IrisBaseActivity.
            popup.setOnMenuItemClickListener { item: MenuItem ->
                when (item.itemId) {
                    R.id.menu_add_tags_contact, R.id.menu_remove_tags_contact -> {
                        val operation: TagsBottomSheetFragment.Action = if (item.itemId == R.id.menu_add_tags_contact) {
                            TagsBottomSheetFragment.Action.ADD
                        } else {
                            TagsBottomSheetFragment.Action.REMOVE
                        }

                        // Tags use the fragment manager of the activity captured when the popup
                        // was built.
                        val fragmentManager: FragmentManager? = (callActivity as? IrisBaseActivity)?.let { didActivity -> didActivity.supportFragmentManager }
                        // The !! on contactsUUID relies on the tag items showing only in branches
                        // where contacts is non-null.
                        fragmentManager?.let { supportFragmentManager ->
                            val modalBottomSheet = TagsBottomSheetFragment.newInstance(operation, Enums.ItemType.CONTACT, contactsUUID!!,
                                                                                       manageContactOptionsTagsCallback(onCompletion, operation)
                            )
                            modalBottomSheet.show(supportFragmentManager, modalBottomSheet.tag)
                        } ?: return@setOnMenuItemClickListener false
                    }
                    // Edits the first contact; UPDATE is reported right after the editor starts,
                    // not after any edit is saved.
                    R.id.menu_edit_contact -> {
                        openEditContact(false,
                            contacts?.firstOrNull()?.uuid,
                            isGroup = contacts?.firstOrNull()?.isGroup ?: false,
                                        folderId = folderIdTarget,
                                        fragment = fragmentCall)
                        onCompletion?.invoke(Enums.ItemActions.UPDATE)
                    }
                    // Create passes this method's name and first email as prefilled values.
                    R.id.menu_create_contact -> {
                        openEditContact(true,
                                        contactFirstEmail = contactFirstEmail,
                                        contactName = contactName,
                                        isGroup = false,
                                        folderId = folderIdTarget,
                                        fragment = fragmentCall)

                        onCompletion?.invoke(Enums.ItemActions.UPDATE)
                    }
                    // Group uses the target folder, then the contacts folder id; if both are null
                    // the click returns false. The dialog's result is reported as UPDATE through
                    // the network callback helper.
                    R.id.menu_group_contact -> {
                        MaterialDialogUtils.showDialogGroup(context,
                                                            contacts,
                                                            folderIdTarget ?: Enums.FolderType.CONTACTS.folderId ?: return@setOnMenuItemClickListener false,
                                                            fragmentCall,
                                                            manageContactOptionsGroupCallback(onCompletion))
                    }
                    // Move and Restore share this item; the sheet cannot be cancelled, and its
                    // folder callback does nothing, so onCompletion is not called here.
                    R.id.menu_move_contact -> {
                        contacts ?: return@setOnMenuItemClickListener false
                        val itemUuids = contacts.mapTo(ArrayList(), { contact -> contact.uuid })

                        // Unlike the tags item, this reads the current activity at click time.
                        val fm: FragmentManager? = (IrisApplication.currentActivity as? IrisBaseActivity)?.let { didActivity -> didActivity.supportFragmentManager }

                        fm?.let {
                            val moveFragment = FolderSelectionBottomSheetFragment.newInstance(FolderSelectionBottomSheetFragment.SelectionType.MOVE,
                                                                                              itemToMove = ArrayList(itemUuids),
                                                                                              folderViewType = Enums.FolderViewTypes.CONTACT,
                                                                                              secondActionTitle = context.getString(R.string.new_folder),
                                                                                              onFolderSelected =manageContactOptionsFolderCallback())
                            moveFragment.isCancelable = false
                            moveFragment.show(it, moveFragment.tag)
                        } ?: return@setOnMenuItemClickListener false
                    }
                    // Only the first contact's members are used; a group with no members gets a
                    // toast instead of the composer.
                    R.id.menu_send_mail_to_group -> {
                        contacts ?: return@setOnMenuItemClickListener false
                        val firstContact = contacts.firstOrNull() ?: return@setOnMenuItemClickListener false

                        val addresses: List<String> = if (firstContact.members.isEmpty())
                            listOf()
                        else
                            firstContact.members.mapTo(ArrayList(), { member -> member.email })

                        if (addresses.isNotEmpty()) {
                            showMailComposerActivity(callActivity, Enums.ComposeEmailAction.COMPOSE, toEmailList = addresses.toTypedArray())
                        } else {
                            Toast.makeText(context, R.string.members_as_empty_not_send_mail, Toast.LENGTH_SHORT).show()
                        }
                    }
                    // Trash and permanent delete share one request; the else arm only completes
                    // the when and maps to TRASH.
                    R.id.menu_trash_contact, R.id.menu_delete_permanently_contact -> {
                        val action: Enums.ItemActions = when (item.itemId) {
                            R.id.menu_trash_contact -> Enums.ItemActions.TRASH
                            R.id.menu_delete_permanently_contact -> Enums.ItemActions.DELETE
                            else -> Enums.ItemActions.TRASH
                        }

                        // contactsUUID is non-null here because both items show only when contacts
                        // is non-null; onCompletion hears the action only after a successful
                        // response.
                        NetworkManager.contactsAction(contactsUUID!!,
                                                      action,
                                                      callback = manageContactOptionsDeleteCallback(onCompletion, action))
                    }
                }
                true
            }
            // The Realm instance was needed to build the menu and is closed before the popup
            // appears; clicks are handled later.
            RealmManager.closeRealmInstance(realm)

            popup.show()
        }
    }

    /**
     * Flattens the mails of each conversation in order and keeps duplicates; null input gives an
     * empty list.
     */
    fun getAllMailInConversations(conversations: List<Conversation>?): MutableList<Mail> {
        val mails: MutableList<Mail> = ArrayList()
        conversations?.forEach { conversation: Conversation ->
            mails.addAll(conversation.mails)
        }
        return mails
    }


    /**
     * cutOffDays becomes a Long before multiplying, so 30 days is 30*86,400,000 = 2,592,000,000 ms
     * with no Int overflow, and the result lies that far before now.
     */
    fun getCutOffDate(): Long {
        return System.currentTimeMillis() - (PreferencesManager.cutOffDays.prefValue.toLong() * 24 * 60 * 60 * 1000)
    }


    /**
     * COMPATIBLE_TLS with all enabled versions and suites lets connections use whatever the
     * platform socket has enabled; connect and write time out after 20 s, reads after 30 s.
     */
    fun getOkHttpClient(): OkHttpClient {
        val specs: ConnectionSpec = ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                .allEnabledTlsVersions()
                .allEnabledCipherSuites()
                .build()
        return OkHttpClient.Builder()
                .connectionSpecs(listOf(specs))
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
    }

    /**
     * Builds a client that checks server certificates against the platform's default trust store,
     * with 15 s timeouts throughout.
     */
    fun getSystemTrustOkHttpClient(): OkHttpClient {
        try {
            // Use the platform's default trust manager to validate certificate chains
            val trustManagerFactory: TrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory load the system's default trusted certificates.
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers: Array<TrustManager> = trustManagerFactory.trustManagers

            // Install the default trust manager
            val sslContext: SSLContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustManagers, SecureRandom())

            // Create an ssl socket factory with the default trust manager
            val sslSocketFactory: SSLSocketFactory = sslContext.getSocketFactory()
            val builder: OkHttpClient.Builder = OkHttpClient.Builder()

            // OkHttp needs the X509TrustManager along with the socket factory; the first manager
            // of the default factory is cast to it.
            builder.sslSocketFactory(sslSocketFactory, (trustManagers[0] as X509TrustManager))
            builder.connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)

            return builder.build()
        } catch (e: Exception) {
            // Any failure is wrapped in an unchecked RuntimeException, so callers need no try
            // block but will see it thrown here.
            throw RuntimeException(e)
        }
    }

    /**
     * Conversation view applies only when the preference is CONVERSATION and the folder is not
     * Drafts; drafts always list single messages.
     */
    fun haveToShowConversation(folderId: String? = Enums.FolderType.INBOX.folderId.toString()): Boolean {
        return (PreferencesManager.mailListVisualizationType == Enums.MailListVisualizationTypes.CONVERSATION &&
                folderId != Enums.FolderType.DRAFTS.folderId)
    }

    /**
     * Same icon choice as getIconCodeFromMimeType, loaded through ContextCompat.
     */
    fun getDrawableFromMimeType(context: Context, mime: String): Drawable? {
        return ContextCompat.getDrawable(context, getIconCodeFromMimeType(mime))
    }

    /**
     * Matches by substring and the first hit wins, so the order of the arms decides: "image/png"
     * gets the image icon and "application/pdf" the PDF icon before any group list is checked. A
     * type that matches nothing gets the generic file icon.
     */
    fun getIconCodeFromMimeType(mime: String): Int {
        when {
            mime.contains("video/") -> {
                return R.drawable.ic_eva_file_video_outline
            }
            mime.contains("image/") -> {
                return R.drawable.ic_eva_file_image_outline
            }
            mime.contains("audio/") -> {
                return R.drawable.ic_eva_file_audio_outline
            }
            mime.contains("message/rfc822") -> {
                return R.drawable.ic_eva_file_message_outline
            }
            mime.contains("application/pdf") -> {
                return R.drawable.ic_eva_file_pdf_outline
            }
            // The group lists are tried in the order archive, presentation, spreadsheet, text
            // document, each entry by substring.
            Enums.MimeGroups.ARCHIVE.values.any { word -> mime.contains(word) } -> {
                return R.drawable.ic_eva_file_zip_outline
            }
            Enums.MimeGroups.PRESENTATION.values.any { word -> mime.contains(word) } -> {
                return R.drawable.ic_eva_file_presentation_outline
            }
            Enums.MimeGroups.SPREADSHEET.values.any { word -> mime.contains(word) } -> {
                return R.drawable.ic_eva_file_calc_outline
            }
            Enums.MimeGroups.TEXT_DOCUMENT.values.any { word -> mime.contains(word) } -> {
                return R.drawable.ic_eva_file_text_outline
            }
            else -> {
                return R.drawable.ic_eva_file_outline
            }
        }
    }

    /**
     * Picks the largest binary unit below the value and shows up to two decimals: 1500 bytes is
     * 1.46484375 KB, shown as "1.47 KB", and 1536 bytes is "1.5 KB". Negative counts fall into the
     * first arm.
     */
    fun fromBytesToSizeString(bytes: Long): String {
        val df = DecimalFormat("#.##")
        // CEILING rounds every positive fraction up, so the shown size never understates the real
        // one.
        df.roundingMode = RoundingMode.CEILING
        return when {
            bytes < 1024 -> df.format(bytes) + " B"
            bytes in 1024..1048575 -> df.format(bytes.toFloat() / 1024) + " KB"
            bytes in 1048576..1073741823 -> df.format(bytes.toFloat() / 1048576) + " MB"
            bytes >= 1073741824 -> df.format(bytes.toFloat() / 1073741824) + " GB"
            else -> IrisApplication.irisContext.getString(R.string.size_not_found)
        }
    }

    /**
     * Folds the character codes in order, as String.hashCode does, so "ab" and "ba" (or the ids
     * "261" and "270") give different ids. An empty string gives 0.
     */
    fun getIntIdFromString(text: String): Int {
        var intId = 0

        text.forEach {
            // Int arithmetic wraps on overflow; "ab" gives 31*97 + 98 = 3105.
            intId = 31 * intId + it.toInt()
        }

        return intId
    }

    /**
     * FLAG_IMMUTABLE exists from API 23, so it is added only there; FLAG_UPDATE_CURRENT makes a
     * matching pending intent take the new extras.
     */
    fun getPendingIntentFlags(): Int {
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Android >= 6
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            // Android < 6
            PendingIntent.FLAG_UPDATE_CURRENT
        }
    }

    /**
     * Masks uiMode down to its night bits; only UI_MODE_NIGHT_YES counts as dark, so an undefined
     * night mode reads as light.
     */
    fun isThemeInDarkMode(context: Context): Boolean {
        return when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> true
            else -> false
        }
    }

    /**
     * The icon depends on the view type, on whether the folder is shared with the user and, for
     * calendars, on whether it is checked; a checked calendar of the user's own gets the filled
     * calendar icon. Unknown view types keep the shared-folder icon.
     */
    fun getDrawableFromFolder(context: Context, folder: Folder): Drawable? {
        var drawableId: Int = R.drawable.ic_eva_shared_folder_outline// fallback folderdrawable

        when (folder.viewType) {
            Enums.FolderViewTypes.MESSAGE.zimbraValue -> {
                drawableId = if (folder.isSharedWithMe) {
                    R.drawable.ic_eva_shared_folder_outline
                } else {
                    R.drawable.ic_eva_folder_outline
                }
            }
            Enums.FolderViewTypes.CONTACT.zimbraValue -> {
                drawableId = if (folder.isSharedWithMe) {
                    R.drawable.ic_eva_shared_address_book_outline
                } else {
                    R.drawable.ic_eva_address_book_outline
                }
            }
            Enums.FolderViewTypes.APPOINTMENT.zimbraValue -> {
                drawableId = if (folder.isSharedWithMe) {
                    if (folder.isChecked) {
                        R.drawable.ic_eva_shared_calendar_fill
                    } else {
                        R.drawable.ic_eva_shared_calendar_outline
                    }
                } else {
                    if (folder.isChecked) {
                        R.drawable.ic_eva_calendar
                    } else {
                        R.drawable.ic_eva_calendar_outline
                    }
                }
            }
        }

        return ContextCompat.getDrawable(context, drawableId)
    }

    /**
     * The dimension is in pixels for the current density and is scaled by the stored multiplier,
     * so 48 px at 1.5 gives 72 px.
     */
    fun getTimelineViewItemHeight(): Float {
        return IrisApplication.irisContext.resources.getDimension(R.dimen.timeline_row_height) * PreferencesManager.timelineViewItemHeightMultiplier
    }

    /**
     * Uses the application context, so it works without an activity; the clip is labelled "text"
     * and a short toast confirms the copy.
     */
    fun copyToClipBoard(text: String) {
        val context: Context = IrisApplication.irisContext
        val clipBoard: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData: ClipData = ClipData.newPlainText("text", text)

        clipBoard.setPrimaryClip(clipData)

        Toast.makeText(context, context.getString(R.string.text_copied), Toast.LENGTH_SHORT).show()
    }

    /**
     * Runs once per version change: it compares the stored version with the installed one,
     * recreates notification channels when needed and then stores the new version.
     */
    fun checkVersionAndUpdate() {
        val ctx: Context = IrisApplication.irisContext
        val lastVersionCode: String = PreferencesManager.lastAppVersion
        val currentVersionCode: String = try {
            // Everything from the first underscore on is dropped, and a name without one is used
            // whole. If the package can't be found, the method returns and stores nothing.
            ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName.substringBefore("_")
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return
        }

        // Same version means nothing to do, so later launches of this version skip all that
        // follows.
        if (lastVersionCode == currentVersionCode) {
            return
        }

        // Channels are recreated on an upgrade from a version below 0.4.7, and also when no
        // version is stored yet.
        if (lastVersionCode.isNotEmpty()) {
            if (currentAppVersionIsNewerThanOlderOne(lastVersionCode, "0.4.7")) {
                NotificationsManager.removeNotificationChannels()
                NotificationsManager.createNotificationChannels()
            }
        } else {
            NotificationsManager.removeNotificationChannels()
            NotificationsManager.createNotificationChannels()
        }

        // Stored only after the channel work, so the whole check runs again if the process ends
        // before this line.
        PreferencesManager.lastAppVersion = currentVersionCode
    }

    /**
     * Returns true when currentVersion compares above oldVersion; checkVersionAndUpdate passes the
     * stored version as oldVersion and "0.4.7" as currentVersion.
     */
    private fun currentAppVersionIsNewerThanOlderOne(oldVersion: String, currentVersion: String): Boolean {
        if (oldVersion.isNotEmpty() && currentVersion.isNotEmpty()) {
            // Dots are removed, the shorter digit string is padded with trailing zeros, and both
            // are compared as integers: "0.4.5" gives 45 against 47, so true, while "0.5" gives
            // "05", padded to "050", 50 against 47, so false.
            val regex = "\\.".toRegex()
            var oldFixed = oldVersion.replace(regex, "")
            var newFixed = currentVersion.replace(regex, "")
            var oldLength = oldFixed.length
            var newLength = newFixed.length

            val sb = StringBuilder()
            if (newLength > oldLength) {
                sb.append(oldFixed)
                while (oldLength < newLength) {
                    sb.append("0")
                    oldLength++
                }
                oldFixed = sb.toString()
            } else if (oldLength > newLength) {
                sb.append(newFixed)
                while (newLength < oldLength) {
                    sb.append("0")
                    newLength++
                }
                newFixed = sb.toString()
            }
            // A part that is not a digit makes toInt throw NumberFormatException.
            return (newFixed.toInt() > oldFixed.toInt())
        }
        // Either string being empty gives false.
        return false
    }

    /**
     * Warns that the mail is scheduled, shows its scheduled time, and offers Cancel, an optional
     * View draft and Edit draft.
     */
    fun openScheduledMessageDialog(activity: Activity, mail: Mail, onViewMessageClicked: (() -> Unit)? = null) {
        val text = String.format(activity.getString(R.string.open_scheduled_send_message, mail.getScheduledTime()))

        MaterialDialog(activity).show {
            title(R.string.warning)
            message(text = text)
            negativeButton(android.R.string.cancel, click = openScheduledMessageCancelClick())
            // The neutral button appears only when a view callback is given.
            onViewMessageClicked?.let {
                neutralButton(R.string.view_draft, click = viewDraftClick(it))
            }
            // Edit draft opens the composer through showMailComposerActivity with COMPOSE, so a
            // draft that exists on the server is fetched first.
            positiveButton(R.string.edit_draft, click = editDraftClick(activity, mail))
        }
    }

    /**
     * Leaves the choice of app to the system; FLAG_ACTIVITY_NEW_TASK opens it in its own task. If
     * no app handles the URI, startActivity throws ActivityNotFoundException.
     */
    fun openMeetingRoom(activity: Activity, link: String) {
        val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            setPackage(null)
        }

        activity.startActivity(intent)
    }

    /**
     * For an unavailable attendee, appends two spaces and places a 34 by 34 px alert icon over the
     * last one, leaving a gap before the icon: "Ann" becomes "Ann  " with the icon spanning index
     * 4 to 5. If the drawable can't be loaded, the text comes back unchanged.
     */
    fun getAttendeesSpannableString(text: String, isAvailable: Boolean): Spannable {
        val context: Context = IrisApplication.irisContext
        val wordToSpan: SpannableStringBuilder = SpannableStringBuilder(text)
        if (!isAvailable) {
            ContextCompat.getDrawable(context, R.drawable.ic_alert_triangle_fill)?.let { drawable: Drawable ->
                drawable.setBounds(0, 0, 34, 34)

                val span = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
                wordToSpan.append("  ")
                wordToSpan.setSpan(span,
                                   wordToSpan.length - 1,
                                   wordToSpan.length,
                                   Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return wordToSpan
    }

    // The helpers below are the actions and callbacks the functions above hand on.

    private fun openComposerCode(activity: Activity, mailID: String?, action: Enums.ComposeEmailAction, toEmailList: Array<String>?,
                                 newDraftBody: String?, newSubject: String?): () -> Unit = {
        val intent = Intent(activity, MailComposerActivity::class.java)
        intent.putExtra(MailComposerActivity.ACTION_MAIL_ID, mailID)
        intent.putExtra(MailComposerActivity.ACTION, action)
        intent.putExtra(MailComposerActivity.NEW_DRAFT_EMAILS, toEmailList)
        intent.putExtra(MailComposerActivity.NEW_DRAFT_BODY, newDraftBody)
        intent.putExtra(MailComposerActivity.SUBJECT, newSubject)
        activity.startActivity(intent)
    }

    /** Opens the composer once the full message has been stored; a failure shows the error instead. */
    private fun openComposerCallback(activity: Activity, openComposerCode: () -> Unit): Callback = object : Callback {
        // OkHttp calls back on a worker thread, so the launch is posted to the activity's UI
        // thread.
        override fun onResponse(call: Call, response: Response) = activity.runOnUiThread(openComposerCode)

        // The error dialog gets the exception's localized message.
        override fun onFailure(call: Call, e: IOException) = MaterialDialogUtils.genericErrorDialog(activity, e.localizedMessage, null)
    }

    /** Accounts in the stored order; accounts not in it go last. */
    private fun comparatorByOrder(ids: List<String>): Comparator<ComposeEmailAccountObject> =
        compareBy { ids.indexOf(it.id).takeIf { index -> index >= 0 } ?: Int.MAX_VALUE }

    /**
     * Split on every call, so a change to the preference takes effect at once.
     */
    private fun hiddenIDs(): List<String> = PreferencesManager.hiddenAccountIDS.split(",")

    /** The hidden accounts of the list. */
    private fun List<ComposeEmailAccountObject>.getAllComposeEmailAccountsFilter() = filter { hiddenIDs().contains(it.id) }

    /** The accounts of the list that are not hidden. */
    private fun List<ComposeEmailAccountObject>.getHiddenAccountsFilter() = filterNot { hiddenIDs().contains(it.id) }

    /**
     * The default completion does nothing.
     */
    private fun deleteFirebaseTokenCompletion(): () -> Unit = {}

    /**
     * Reports TAG for additions and UNTAG otherwise; the list of tags passed in is not used.
     */
    private fun manageContactOptionsTagsCallback(onCompletion: ((Enums.ItemActions) -> Unit)?, operation: TagsBottomSheetFragment.Action): (List<Tag>) -> Unit = {
        onCompletion?.invoke(if (operation == TagsBottomSheetFragment.Action.ADD) Enums.ItemActions.TAG else Enums.ItemActions.UNTAG)
    }

    /**
     * Group changes reuse the delete callback and report UPDATE on success.
     */
    private fun manageContactOptionsGroupCallback(onCompletion: ((Enums.ItemActions) -> Unit)?): Callback =
        manageContactOptionsDeleteCallback(onCompletion, Enums.ItemActions.UPDATE)

    /**
     * Folder selection after a move reports nothing back.
     */
    private fun manageContactOptionsFolderCallback(): (Folder) -> Unit = {}

    /** Tells [onCompletion] on the UI thread once the server has done [action]; a failure shows the error. */
    private fun manageContactOptionsDeleteCallback(onCompletion: ((Enums.ItemActions) -> Unit)?, action: Enums.ItemActions): Callback = object : Callback {
        override fun onResponse(call: Call, response: Response) {
            // A response outside the 2xx range is handled as a failure carrying the HTTP message.
            if (!response.isSuccessful) return onFailure(call, IOException(response.message))
            // With no current activity, onCompletion is not called.
            IrisApplication.currentActivity?.runOnUiThread { onCompletion?.invoke(action) }
        }

        override fun onFailure(call: Call, e: IOException) {
            // The error dialog is shown on the current activity's UI thread; with no current
            // activity it is skipped.
            IrisApplication.currentActivity?.let { activity -> activity.runOnUiThread { MaterialDialogUtils.genericErrorDialog(activity, e.localizedMessage, null) } }
        }
    }

    /**
     * Cancel adds no action beyond the dialog's own handling.
     */
    private fun openScheduledMessageCancelClick(): (MaterialDialog) -> Unit = {}

    /**
     * Adapts the caller's callback to the dialog click signature, ignoring the dialog argument.
     */
    private fun viewDraftClick(onViewMessageClicked: () -> Unit): (MaterialDialog) -> Unit = { onViewMessageClicked() }

    /**
     * Passes the scheduled mail's uuid, so the composer opens on that draft.
     */
    private fun editDraftClick(activity: Activity, mail: Mail): (MaterialDialog) -> Unit = {
        showMailComposerActivity(activity, Enums.ComposeEmailAction.COMPOSE, mail.uuid)
    }
}
