/*
 * Sends a redirect (bounce) request for one mail item to a list of addresses and reports the
 * outcome through LiveData observed by RedirectActivity. The item id comes from saved state. A
 * call to redirect raises a progress flag and then emits either a one-shot pop-back event or a
 * one-shot error string resource.
 */
package com.jalretia.iris.activities.redirect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.models.objects.BounceMessage
import com.jalretia.iris.utils.Event
import java.io.IOException
import javax.inject.Inject
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import timber.log.Timber

class RedirectViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * It is read under the same "itemId" key that the activity puts in its intent, and it is null
     * if the screen was opened without it.
     */
    val itemId: String? = savedStateHandle["itemId"]

    private val _showProgressBar: MutableLiveData<Boolean> = MutableLiveData()
    val showProgressBar: LiveData<Boolean> = _showProgressBar
    private val _popBackEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val popBackEvent: LiveData<Event<Unit>> = _popBackEvent
    private val _errorSnackbarText: MutableLiveData<Event<Int>> = MutableLiveData()
    val errorSnackbarText: LiveData<Event<Int>> = _errorSnackbarText

    fun redirect(emails: List<String>) {
        Timber.e("Redirect to:", emails)
        if (emails.isNotEmpty()) {
            // The id is checked only for a non-empty list, and a missing id throws
            // IllegalArgumentException on the caller's thread before any progress is shown.
            requireNotNull(itemId) { "No mail id to redirect the mail" }
            _showProgressBar.value = true

            // Every address goes into the bounce as a TO recipient.
            val bounceRequest = BounceMessage(emails = emails, id = itemId, type = BounceMessage.AddressType.TO)

            NetworkManager.bounceMessageRequest(bounceRequest, object : Callback {
                // A successful HTTP response closes the screen; an error status shows the error.
                override fun onResponse(call: Call, response: Response) {
                    val success = response.isSuccessful
                    //If the bounce is success, go back
                    IrisApplication.currentActivity?.runOnUiThread {
                        _showProgressBar.value = false
                        if (success) _popBackEvent.postValue(Event(Unit))
                        else _errorSnackbarText.postValue(Event(R.string.generic_error))
                    }
                }

                override fun onFailure(call: Call, e: IOException) {
                    IrisApplication.currentActivity?.runOnUiThread {
                        _showProgressBar.value = false
                        _errorSnackbarText.postValue(Event(R.string.generic_error))
                    }
                }
            })
        } else {
            //Pop back immediately
            _popBackEvent.postValue(Event(Unit))
        }
    }
}
