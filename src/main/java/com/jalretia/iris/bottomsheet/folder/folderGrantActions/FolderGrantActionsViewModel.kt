/*
 * Backs a bottom sheet of actions on one share grant of a folder: setViewModel loads the folder
 * from Realm and picks the grant by its zimbraId, and the getters then feed the sheet's labels and
 * visibility flags. Each action fires a one-shot Event on a LiveData that the screen observes,
 * while resending a share reports back from the network callback through showError and
 * dismissEvent.
 */
package com.jalretia.iris.bottomsheet.folder.folderGrantActions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jalretia.iris.R
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Folder
import com.jalretia.iris.models.realm.FolderGrant
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Event

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class FolderGrantActionsViewModel : ViewModel() {

    /**
     * Both are lateinit, so setViewModel must run before any getter or action, or access throws.
     */
    lateinit var folder: Folder
    lateinit var folderGrant: FolderGrant

    private val _dismissEvent = MutableLiveData<Event<Unit>>()
    val dismissEvent: LiveData<Event<Unit>> = _dismissEvent

    private val _showError = MutableLiveData<Event<Int>>()
    val showError: LiveData<Event<Int>> = _showError

    private val _editShareAction = MutableLiveData<Event<Unit>>()
    val editShareAction: LiveData<Event<Unit>> = _editShareAction

    private val _openShareAcceptanceActivity = MutableLiveData<Event<Unit>>()
    val openShareAcceptanceActivity: LiveData<Event<Unit>> = _openShareAcceptanceActivity

    private val _showRevokeShareAlert = MutableLiveData<Event<Unit>>()
    val showRevokeShareAlert: LiveData<Event<Unit>> = _showRevokeShareAlert

    /**
     * The !! throws if the folder id is not in Realm; if no grant has a matching zimbraId the
     * method returns without assigning folderGrant.
     */
    fun setViewModel(folderId: String, folderGrantId: String) {

        val realm = RealmManager.getRealmInstance()
        folder = RealmManager.getFolder(
            folderId,
            realm
        )!!

        folderGrant = folder.grantList.firstOrNull {
            it.zimbraId == folderGrantId
        } ?: return
    }

    fun getFolderName(): String {
        return folder.getDisplayName()
    }

    fun getShareRole(): String {
        return folderGrant.getName() + " - " + folderGrant.getRole()
    }

    fun getFolderIcon() = folder.getIcon(false)

    /**
     * Edit is offered only when the grantee is neither public nor guest.
     */
    fun editVisibility(): Boolean {
        return folderGrant.granteeType != Enums.GrantType.PUB.zimbraValue
            && folderGrant.granteeType != Enums.GrantType.GUEST.zimbraValue
    }

    /**
     * Only public grants hide resend, so guest grants can still be resent.
     */
    fun resendVisibility(): Boolean {
        return folderGrant.granteeType != Enums.GrantType.PUB.zimbraValue
    }

    fun editShare() {
        _editShareAction.value = Event(Unit)
    }

    /**
     * A non-successful HTTP status is routed to onFailure, so both failure paths end in
     * error_generic; postValue lets these run off the main thread.
     */
    val callback = object : Callback {
        override fun onResponse(call: Call, response: Response) {
            if (!response.isSuccessful) return onFailure(call, IOException())
            _dismissEvent.postValue(Event(Unit))
        }

        override fun onFailure(call: Call, e: IOException) {
            _showError.postValue(Event(R.string.error_generic))
        }
    }

    /**
     * Does nothing when the grant has no userEmail. On success it posts invite_send through the
     * showError channel, then hands over to callback, which dismisses the sheet.
     */
    fun resendShare() {
        val userEmail = folderGrant.userEmail ?: return
        val shareNotificationCallback = object : Callback {
            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) return onFailure(call, IOException())
                _showError.postValue(Event(R.string.invite_send))
                callback.onResponse(call, response)
            }

            override fun onFailure(call: Call, e: IOException) {
                callback.onFailure(call, e)
            }
        }
        NetworkManager.sendShareNotification(
            folder.id,
            listOf(userEmail),
            null,
            Enums.ShareAction.SHARE,
            shareNotificationCallback
        )
    }

    /**
     * Public grants get a confirmation alert; every other grantee type opens the share acceptance
     * screen.
     */
    fun revokeShare() {
        if (folderGrant.granteeType == Enums.GrantType.PUB.zimbraValue) {
            revokeShareAlert()
        } else {
            _openShareAcceptanceActivity.value = Event(Unit)
        }
    }

    private fun revokeShareAlert() {
        _showRevokeShareAlert.value = Event(Unit)
    }
}
