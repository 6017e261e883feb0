/*
 * Backs a screen that shows either a single mail or a whole conversation, chosen by
 * visualizationType together with conversationId or mailId. Callers set those ids and the origin
 * folder ID, then call initializeValues to bind mailList to Realm results. getMailList then
 * fetches from the network only when the stored copy is incomplete. Outcomes reach the UI through
 * the LiveData Event streams: snackbar text, the read receipt prompt, the invite conflict view and
 * dismissal. Read marking goes through setupReadActionTimer, and any delayed marking is cancelled
 * with dismissReadActionTimer.
 */
package com.jalretia.iris.fragments.mail

import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.CalendarManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Folder
import com.jalretia.iris.models.realm.Invite
import com.jalretia.iris.models.realm.Mail
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Event

import io.realm.Realm
import io.realm.RealmResults

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class MailViewModel : ViewModel() {

    //ID
    var originFolderID: String? = null
    val conversationId = MutableLiveData<String?>(null)
    val mailId = MutableLiveData<String?>(null)

    //OUT EVENTS
    private val _snackbarText = MutableLiveData<Event<Int>>()
    val snackbarText: LiveData<Event<Int>> = _snackbarText

    private val _showReadReceiptDialog = MutableLiveData<Event<Unit>>()
    val showReadReceiptDialog: LiveData<Event<Unit>> = _showReadReceiptDialog

    private val _showAppointmentInThisTime = MutableLiveData<Event<Invite>>()
    val showAppointmentInThisTime: LiveData<Event<Invite>> = _showAppointmentInThisTime

    private val _dismissEvent = MutableLiveData<Event<Unit>>()
    val dismissEvent: LiveData<Event<Unit>> = _dismissEvent
    /**
     * These three expansion lists are kept separately and cleared together by resetLists.
     */
    var expandedMailsInfo = ArrayList<String>()
    var expandedMails = ArrayList<String>()
    var expandedMailsQuoted = ArrayList<String>()

    /**
     * Stays null until initializeValues finds a matching mode and id, so callers must handle the
     * null case.
     */
    var mailList: RealmResults<Mail>? = null
    var originFolder: Folder? = null
    var visualizationType: Enums.MailListVisualizationTypes? = null
    var isTempTrust: Boolean = false
    var showComposer: Boolean = false
    var part: String? = null
    var subject: String? = null

    /**
     * Bound to the main looper, so delayed read marking runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun getMailsNeedReadReceipt(): List<Mail> {
        return mailList?.filter { it.readReceiptRequired() } ?: emptyList()
    }

    fun isConversation(): Boolean {
        return visualizationType == Enums.MailListVisualizationTypes.CONVERSATION
    }

    fun getIdentifier(): String {
        // Requires the id for the current mode to be set; a null id throws instead of returning a
        // fallback.
        return if (isConversation()) conversationId.value!! else mailId.value!!
    }

    fun resetLists() {
        expandedMailsInfo.clear()
        expandedMails.clear()
        expandedMailsQuoted.clear()
    }

    fun initializeValues(realm: Realm) {
        // Any early return below leaves mailList and originFolder untouched and registers no
        // listener.
        mailList = when (visualizationType) {
            Enums.MailListVisualizationTypes.CONVERSATION -> {
                val excludeTrash =
                    originFolderID == Enums.FolderType.TRASH.folderId || originFolderID == null
                val value = conversationId.value ?: return
                RealmManager.getMailsInConversation(value, realm, excludeTrash)
            }

            Enums.MailListVisualizationTypes.MESSAGE -> {
                val value = mailId.value ?: return
                RealmManager.getMails(arrayOf(value), realm)
            }

            else -> return
        }

        originFolderID?.let {
            originFolder = RealmManager.getFolder(it, realm)
        }

        // When the live results become empty, the screen is told to dismiss, since nothing is left
        // to show.
        mailList?.addChangeListener { results, _ ->
            if (results.isEmpty()) {
                _dismissEvent.value = Event(Unit)
            }
        }
    }

    fun networkFetchRequired(): Boolean {
        var isRequired = false
        // Opens its own Realm instance and closes it before returning; a missing id is looked up
        // as an empty string.
        val realmInstance = RealmManager.getRealmInstance()
        when (visualizationType) {
            Enums.MailListVisualizationTypes.CONVERSATION -> {
                val value = conversationId.value
                // A fetch is needed only if the conversation exists locally and reports it needs a
                // search; a missing conversation gives false.
                isRequired = RealmManager.getConversation(
                    value ?: "",
                    realmInstance
                )?.needSearchConversation() == true
            }

            Enums.MailListVisualizationTypes.MESSAGE -> {
                val value = mailId.value
                // Unlike the conversation case, a missing mail gives true, because null != true;
                // so does an incomplete one.
                isRequired = RealmManager.getMail(value ?: "", realmInstance)?.isComplete() != true
            }

            else -> {

            }
        }
        RealmManager.closeRealmInstance(realmInstance)
        return isRequired
    }

    fun getMailList() {
        // Computed before any request is made; when it is false, no call is made and the read
        // receipt prompt is not raised from here.
        val networkFetchRequired = networkFetchRequired()
        val callback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                val currentActivity = IrisApplication.currentActivity
                // OkHttp responds off the main thread, so the LiveData is set through the current
                // activity's UI thread; with no current activity the prompt is skipped.
                currentActivity?.runOnUiThread {
                    if (getMailsNeedReadReceipt().isNotEmpty()) {
                        _showReadReceiptDialog.value = Event(Unit)
                    }
                }
            }
        }
        if (networkFetchRequired) {
            when (visualizationType) {
                Enums.MailListVisualizationTypes.CONVERSATION -> {
                    val value = conversationId.value
                    NetworkManager.searchConversation(
                        value ?: return,
                        originFolderID,
                        callback
                    )
                }

                Enums.MailListVisualizationTypes.MESSAGE -> {
                    // With a part, the message id is the portion before "_"
                    val s: String? = if (part != null) {
                        // When the id has no underscore, split returns the whole id as its only
                        // element.
                        mailId.value?.split("_")?.first()
                    } else {
                        mailId.value
                    }
                    NetworkManager.getMessage(
                        s ?: return,
                        part,
                        callback
                    )
                }

                else -> return
            }
        }
    }

    private fun manageReadStatus() {
        val realmInstance = RealmManager.getRealmInstance()
        when (visualizationType) {
            Enums.MailListVisualizationTypes.CONVERSATION -> {
                val value = conversationId.value
                val conversation =
                    RealmManager.getConversation(value ?: "", realmInstance)
                // READ is sent only for an item found locally and still unread; a missing item
                // sends nothing.
                if (conversation?.isRead() == false) {
                    NetworkManager.conversationsAction(
                        listOf(conversation.uuid),
                        Enums.ItemActions.READ
                    )
                }
            }

            Enums.MailListVisualizationTypes.MESSAGE -> {
                val value = mailId.value
                val mail = RealmManager.getMail(value ?: "", realmInstance)
                if (mail?.isRead() == false) {
                    NetworkManager.mailsAction(listOf(mail.uuid), Enums.ItemActions.READ)
                }
            }

            else -> {

            }
        }
        RealmManager.closeRealmInstance(realmInstance)
    }

    fun showAppointmentInSameTimeOfInvitation(invite: Invite) {
        _showAppointmentInThisTime.value = Event(invite)
    }

    /** How the invite card shows the user's own calendar over the invite's time span. */
    class UserAvailability(val availableStatus: Boolean, val icon: Int, val title: String, val color: Int)

    suspend fun calculateAvailabilityForUser(invite: Invite, context: Context): UserAvailability? =
        if (CalendarManager.imOccupiedFromTo(invite.id, invite.startTS, invite.endTS, invite.isAllDay == true)) {
            UserAvailability(false, R.drawable.calendar_warning, context.getString(R.string.check_your_availability), R.color.action_orange)
        } else {
            UserAvailability(true, R.drawable.calendar_checkmark, context.getString(R.string.you_are_available), R.color.action_green)
        }

    fun setupReadActionTimer() {
        // A negative setting turns automatic read marking off.
        if (PreferencesManager.zimbraMarkMsgRead < 0) {
            return
        }
        when {
            // Zero marks the item read at once.
            PreferencesManager.zimbraMarkMsgRead == 0 -> {
                manageReadStatus()
            }

            PreferencesManager.zimbraMarkMsgRead > 0 -> {
                val runnable = Runnable {
                    manageReadStatus()
                }
                // The setting is in seconds; for example, 5 schedules the marking after 5000 ms.
                handler.postDelayed(runnable, PreferencesManager.zimbraMarkMsgRead * 1000L)
            }

            else -> return
        }
    }

    fun dismissReadActionTimer() {
        // A null token removes every pending callback on this ViewModel's own handler, so a
        // scheduled read marking does not fire.
        handler.removeCallbacksAndMessages(null)
    }

    fun sendDeliveryReport() {
        // Sends one request per mail that still needs a read receipt.
        for (mail in getMailsNeedReadReceipt()) {
            NetworkManager.sendDeliveryReport(mail.uuid, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // postValue is used because the failure callback runs off the main thread.
                    _snackbarText.postValue(Event(R.string.error_generic))
                }

                override fun onResponse(call: Call, response: Response) {
                }
            })
        }
    }

    fun removeReadReceipt() {
        // Sends one removal request per mail that needs a receipt; each failure posts its own
        // generic error.
        for (mail in getMailsNeedReadReceipt()) {
            NetworkManager.removeReadReceipt(mail.uuid, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    _snackbarText.postValue(Event(R.string.error_generic))
                }

                override fun onResponse(call: Call, response: Response) {
                }
            })
        }
    }
}
