/*
 * Backs the trusted-senders settings screen, holding the stored sender list and the UI state
 * derived from it as LiveData. On creation, and after each server reply, setupTrustedSenders
 * rebuilds the list, its count, add-button visibility and placeholder from PreferencesManager. Add
 * and remove requests go through modifyPrefRequest, with showLoading blocking a second request
 * until the callback clears it. Dialogs and snackbars are sent as one-shot Event values.
 */
package com.jalretia.iris.fragments.settings.trustsenderlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.utils.Event
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class TrustSenderListViewModel : ViewModel() {
    /**
     * Trusted Senders LiveData.
     */
    var trustedSenders   = MutableLiveData<ArrayList<String>>()
    /**
     * Size of the list, used to decide whether more senders may be added.
     */
    var trustedSendersCunt = MutableLiveData<Int>()

    /**
     * Loading flag LiveData.
     */
    private val _showLoading = MutableLiveData<Boolean>()
    val showLoading: LiveData<Boolean> = _showLoading

    private val _showAddFab = MutableLiveData<Boolean>()
    val showAddFab: LiveData<Boolean> = _showAddFab

    private val _showPlaceholder = MutableLiveData<Boolean>()
    val showPlaceholder: LiveData<Boolean> = _showPlaceholder

    /**
     * Input LiveData.
     */
    private val _showInputDialog = MutableLiveData<Event<Unit>>()
    val showInputDialog: LiveData<Event<Unit>> = _showInputDialog

    /**
     * Delete LiveData.
     */
    private val _showDeleteDialog = MutableLiveData<Event<String>>()
    val showDeleteDialog: LiveData<Event<String>> = _showDeleteDialog

    /**
     * Snackbar message text LiveData.
     */
    private val _defaultSnackbarText = MutableLiveData<Event<Int>>()
    val defaultSnackbarText: LiveData<Event<Int>> = _defaultSnackbarText
    private val _customSnackbarText = MutableLiveData<Event<String>>()
    val customSnackbarText: LiveData<Event<String>> = _customSnackbarText

    init {
        setupTrustedSenders()
    }

    /**
     * Used to set Trusted Senders to the LiveData.
     */
    private fun setupTrustedSenders(){
        // Sorts a copy so the screen shows senders alphabetically whatever order they are stored
        // in.
        trustedSenders.value = ArrayList(PreferencesManager.trustedSenderList.sorted())
        trustedSendersCunt.value = trustedSenders.value?.size ?: 0
        // Elvis binds tighter than <, so a null count counts as 0; the add button shows only while
        // the count is below the maximum, e.g. 4 of 5.
        _showAddFab.value = trustedSendersCunt.value ?: 0 < PreferencesManager.trustedSenderListMaxNum
        // Placeholder is shown only when the list is empty.
        _showPlaceholder.value = trustedSenders.value?.isEmpty()
    }

    /**
     * Used to make a modifyPrefRequest to SERVER to add sender to the PREFERENCE.
     * @param sender latest sender address.
     */
    fun addSenderToList(sender: String){
        // Ignores the call while a request is pending, so only one change is in flight at a time.
        if(_showLoading.value == true) return
        modifyPrefRequest(sender, true)
        _showLoading.value = true
    }

    /**
     * Used to make a modifyPrefRequest to SERVER to remove sender from the PREFERENCE.
     * @param sender sender to remove address.
     */
    fun removeSenderFromList(sender: String){
        if(_showLoading.value == true) return
        modifyPrefRequest(sender, false)
        _showLoading.value = true
    }

    /**
     * Make a modifyPrefs call to add or remove sender address from Trusted Senders List.
     */
    private fun modifyPrefRequest(sender: String, addAction: Boolean) {
        val prefix = when {
            // An empty stored list sends the key with no prefix; otherwise "+" adds and "-"
            // removes, e.g. adding to a non-empty list sends "+zimbraPrefMailTrustedSenderList"
            // with that one address.
            PreferencesManager.trustedSenderList.isEmpty() -> ""
            addAction                                           -> "+"
            else                                                -> "-"
        }

        val map = hashMapOf(
            "${prefix}zimbraPrefMailTrustedSenderList" to arrayOf(
                sender
            )
        )
        NetworkManager.modifyPrefs(
            map,
            object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    // The OkHttp callback runs off the main thread, so the list changes and
                    // setupTrustedSenders, which sets .value, are moved to the UI thread.
                    IrisApplication.currentActivity?.runOnUiThread {
                        // A non-success reply keeps the stored list as it was and shows the
                        // generic error.
                        if (!response.isSuccessful)
                            _defaultSnackbarText.postValue(Event(R.string.generic_error))
                        else if (addAction)
                            PreferencesManager.trustedSenderList += sender
                        else
                            PreferencesManager.trustedSenderList -= sender

                        // Rebuilds all derived LiveData on every reply, success or not.
                        setupTrustedSenders()
                        _showLoading.postValue(false)
                    }
                }

                override fun onFailure(call: Call, e: IOException) {
                    IrisApplication.currentActivity?.runOnUiThread {
                        // Shows the exception's own message when there is one, else the generic
                        // error text.
                        if(e.localizedMessage != null)
                            _customSnackbarText.postValue(Event(e.localizedMessage))
                        else
                            _defaultSnackbarText.postValue(Event(R.string.generic_error))
                        _showLoading.postValue(false)
                    }
                }
            }
        )
    }

    fun addSenderOnClick(){
        _showInputDialog.value = Event(Unit)
    }

    fun removeSenderOnClick(sender: String){
        _showDeleteDialog.value = Event(sender)
    }
}
