/*
 * Holds the sender settings of one compose account at a time for editing and sends changed values
 * to the server. On creation it gathers the selectable from-addresses, loads all accounts and
 * selects the first one. selectAccount copies the chosen account's values into the LiveData fields
 * the screen binds to. saveChanges validates the reply-to address, shows progress and sends only
 * the fields that differ from the stored account. On success it either signals navigation back or
 * reloads the account list; popBack and saveChanges both do nothing while a request is in flight.
 */
package com.jalretia.iris.fragments.settings.sentmessages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.extensions.isEmailValid
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.objects.ComposeEmailAccountObject
import com.jalretia.iris.utils.Event
import com.jalretia.iris.utils.Utils
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.apache.commons.text.StringEscapeUtils

class SettingsForSentMessagesViewModel : ViewModel() {


    var selectedIndex = 0

    var selectedAccount = ComposeEmailAccountObject()

    val fromName = MutableLiveData("")
    val fromEmail = MutableLiveData("")
    val isReplyToEnabled = MutableLiveData(false)
    val replyToName = MutableLiveData("")
    val replyToEmail = MutableLiveData("")

    var accounts = MutableLiveData<List<ComposeEmailAccountObject>>()

    /**
     * Each entry pairs the address sent to the server with the text shown in the picker. fromEmail
     * holds the shown text, so lookups map back through this list.
     */
    var availableEmails: ArrayList<FromEmail> = arrayListOf()

    data class FromEmail(
        val email: String,
        val displayEmail: String
    )

    private val _popBackEvent = MutableLiveData<Event<Unit>>()
    val popBackEvent: LiveData<Event<Unit>> = _popBackEvent

    private val _errorSnackbarText = MutableLiveData<Event<Int>>()
    val errorSnackbarText: LiveData<Event<Int>> = _errorSnackbarText

    private val _showProgressBar = MutableLiveData<Boolean>()
    val showProgressBar: LiveData<Boolean> = _showProgressBar

    private val _showInvalidEmailError = MutableLiveData<Event<Boolean>>()
    val showInvalidEmailError: LiveData<Event<Boolean>> = _showInvalidEmailError

    /**
     * Order matters: availableEmails must be filled before getAccounts selects an account, because
     * updateData looks up the sender in it.
     */
    init {
        getAvailableEmails()
        getAccounts()
    }

    /**
     * The user's own address comes first, then aliases, then send-right targets, whose shown text
     * comes from getListEmail. The realm is closed once the targets are read.
     */
    private fun getAvailableEmails() {
        val realm = RealmManager.getRealmInstance()
        availableEmails.add(FromEmail(PreferencesManager.email, PreferencesManager.email))
        PreferencesManager.mailAlias.forEach {
            availableEmails.add(FromEmail(it, it))
        }
        RealmManager.getSendRightTargets(realm).forEach {
            availableEmails.add(FromEmail(it.email, it.getListEmail()))
        }
        realm.close()
    }

    private fun getAccounts() {
        accounts.value = Utils.getAllComposeEmailAccounts()
        selectAccount(0)
    }

    private fun updateData() {
        fromName.value = selectedAccount.sendingName ?: ""
        // If the account's sending email is not in the list, the picker shows an empty string.
        val sender = availableEmails.firstOrNull { it.email == selectedAccount.sendingEmail }
        fromEmail.value = sender?.displayEmail ?: ""
        isReplyToEnabled.value = selectedAccount.isReplyToEnabled
        replyToName.value = selectedAccount.replyToDisplay
        replyToEmail.value = selectedAccount.replyToEmail

    }

    fun somethingIsChanged(): Boolean {
        if (fromName.value == selectedAccount.sendingName) {
            // Returns false only when all five fields equal the stored account's values. The
            // from-address is compared by its server address, found through its shown text.
            val sender = availableEmails.first { it.displayEmail == fromEmail.value }
            if (sender.email == selectedAccount.sendingEmail) {
                if (replyToName.value == selectedAccount.replyToDisplay) {
                    if (replyToEmail.value == selectedAccount.replyToEmail) {
                        if (isReplyToEnabled.value == selectedAccount.isReplyToEnabled) {
                            return false
                        }
                    }
                }
            }
        }
        return true
    }

    fun isAlreadySelected(index: Int): Boolean {
        return selectedIndex == index
    }

    fun selectAccount(index: Int) {
        // When accounts has no value yet, a default empty account is used.
        selectedAccount =
            accounts.value?.get(index) ?: ComposeEmailAccountObject()
        selectedIndex = index
        updateData()
    }

    fun saveChanges(fromButton: Boolean) {
        // Blocks a second request while one is running; the flag is set on the main thread below.
        if (_showProgressBar.value == true) return

        // Validation runs only when reply-to is enabled, so an invalid address is accepted while
        // reply-to is off.
        if (isReplyToEnabled.value == true && (replyToEmail.value != null && !(replyToEmail.value!!.isEmailValid()))) {
            _showInvalidEmailError.postValue(Event(true))
            return
        }
        _showInvalidEmailError.postValue(Event(false))

        _showProgressBar.value = true

        // The callback runs off the main thread, so each result switches to the current activity's
        // UI thread before it changes state.
        NetworkManager.modifyIdentityRequest(
            selectedAccount.realmID,
            getHashMap(),
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    IrisApplication.currentActivity?.runOnUiThread {
                        _showProgressBar.postValue(false)
                        _errorSnackbarText.postValue(Event(R.string.generic_error))
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    if (!response.isSuccessful) {
                        // A non-2xx response takes the failure path, so the user sees the generic
                        // error.
                        onFailure(call, IOException())
                        return
                    }
                    IrisApplication.currentActivity?.runOnUiThread {
                        _showProgressBar.postValue(false)
                        if (fromButton) {
                            _popBackEvent.postValue(Event(Unit))
                        } else {
                            // The list is reloaded without reselecting, so selectedAccount keeps
                            // the values it had before the save.
                            accounts.value =
                                Utils.getAllComposeEmailAccounts()
                        }
                    }
                }
            }
        )
    }

    /**
     * Builds only the changed preferences, keyed by server attribute names; an empty map means
     * nothing differs. Text values are trimmed and XML-escaped, so "Tom & Co " is sent as "Tom
     * &amp; Co".
     */
    private fun getHashMap(): HashMap<String, String> {
        val map = hashMapOf<String, String>()

        // Save sending name
        if (fromName.value!!.trim() != selectedAccount.sendingName) {
            // The name is sent only when the account already has one and the trimmed new value is
            // not empty, so a name cannot be cleared here.
            if (selectedAccount.sendingName != null && !fromName.value?.trim().isNullOrEmpty()) {
                map["zimbraPrefFromDisplay"] = StringEscapeUtils.escapeXml11(fromName.value!!.trim())
            }
        }

        val sender = availableEmails.first { it.displayEmail == fromEmail.value }
        // Save sending email
        if (sender.email != selectedAccount.sendingEmail) {
            // No from-address is sent for an account that has no stored sending email.
            if (selectedAccount.sendingEmail != null) {
                map["zimbraPrefFromAddress"] = sender.email
            }
        }

        // Save reply name
        if (replyToName.value!!.trim() != selectedAccount.replyToDisplay) {
            // An emptied reply-to name is not sent, unlike the reply-to address below, which is
            // sent even when blank.
            if (!replyToName.value?.trim().isNullOrEmpty()) {
                map["zimbraPrefReplyToDisplay"] = StringEscapeUtils.escapeXml11(replyToName.value!!.trim())
            }
        }

        // Save reply email
        if (replyToEmail.value!!.trim() != selectedAccount.replyToEmail) {
            map["zimbraPrefReplyToAddress"] = StringEscapeUtils.escapeXml11(replyToEmail.value!!.trim())
        }

        // Save enable value
        if (isReplyToEnabled.value != selectedAccount.isReplyToEnabled) {
            // The boolean is sent in upper case, so true becomes "TRUE".
            map["zimbraPrefReplyToEnabled"] = isReplyToEnabled.value.toString().uppercase()
        }
        return map
    }


    /**
     * Ignored while a save is running, so the screen cannot close mid-request.
     */
    fun popBack() {
        if (_showProgressBar.value == true) return
        _popBackEvent.postValue(Event(Unit))
    }


}
