/*
 * Holds the state of the signature settings screen. It loads all signatures from Realm once, puts
 * a synthetic no-signature entry in front, and collects the accounts the adapter reports as
 * edited. It sends the chosen signatures and the signature placement style to the server through
 * NetworkManager using OkHttp callbacks. Those callbacks run off the main thread, so their results
 * go out through postValue on LiveData events for navigation, save-confirmation alerts and error
 * text.
 */
package com.jalretia.iris.fragments.settings.signatures

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.objects.ComposeEmailAccountObject
import com.jalretia.iris.models.realm.Signature
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Event
import com.jalretia.iris.utils.Utils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class SignaturesViewModel : ViewModel() {

    // The second argument keeps its default value
    var accounts = MutableLiveData(Utils.getAllComposeEmailAccounts(true))
    /**
     * Entries are appended without de-duplication, so an account edited twice appears twice. The
     * later entry wins when onModifySignature keys the maps by account id.
     */
    var changingList = MutableLiveData<MutableList<ComposeEmailAccountObject>>(mutableListOf())

    var signaturesList: MutableList<Signature> = mutableListOf()
    /**
     * Holds the radio button id of the style saved in preferences; zimbraSignatureStyle maps it
     * back to the enum.
     */
    var signaturePlacementCheckedOption = MutableLiveData(Enums.ZimbraSignatureStyle.getEnumFromZimbraValue(PreferencesManager.zimbraSignatureStyle).radioId)
    val zimbraSignatureStyle = MediatorLiveData<Enums.ZimbraSignatureStyle>().apply {
        // Emits the style whose radioId matches the checked option. If no style matches, for
        // example when the value is null, it throws instead of emitting.
        addSource(signaturePlacementCheckedOption) {
            for (value in Enums.ZimbraSignatureStyle.values()) {
                if (value.radioId == signaturePlacementCheckedOption.value) {
                    this.postValue(value)
                    return@addSource
                }
            }
            throw NoSuchElementException("Array contains no element matching the predicate.")
        }
    }

    val showSignaturesPlaceholder = MutableLiveData(false)

    val somethingIsChanged = MutableLiveData(false)

    private val _popBackEvent = MutableLiveData<Event<Unit>>()
    val popBackEvent: LiveData<Event<Unit>> = _popBackEvent

    private val _showConfirmationAlertEvent = MutableLiveData<Event<Int>>()
    val showConfirmationAlertEvent: LiveData<Event<Int>> = _showConfirmationAlertEvent

    private val _dataLoading = MutableLiveData(false)
    val dataLoading: LiveData<Boolean> = _dataLoading

    private val _stringIdText = MutableLiveData<Event<Int>>()
    val stringIdText: LiveData<Event<Int>> = _stringIdText

    private val _stringText = MutableLiveData<Event<String>>()
    val stringText: LiveData<Event<String>> = _stringText

    init {
        val realm = RealmManager.getRealmInstance()

        signaturesList.addAll(RealmManager.getAllSignatures(realm))

        // Adding to the list of signatures the no signature object
        // So accounts without signatures can have a No signature selection
        val noSignature = Signature()
        noSignature.uuid = NO_SIGNATURE_ID
        noSignature.name = noSignatureTitle
        // Inserted at index 0 so it is the first dropdown choice, matching the position-to-uuid
        // mapping in the adapter.
        signaturesList.add(0, noSignature)

        RealmManager.closeRealmInstance(realm)
    }

    /**
     * A null or empty message becomes the generic_error resource. For example, the message-less
     * IOException built for a failed HTTP status ends up here.
     */
    private fun showCustomMessage(message: String?) {
        if (message.isNullOrEmpty()) {
            _stringIdText.postValue(Event(R.string.generic_error))
        } else {
            _stringText.postValue(Event(message))
        }
    }

    /**
     * Ignored while loading. Unsaved edits raise the save_changes confirmation instead of closing
     * the screen.
     */
    fun onBack() {
        if (_dataLoading.value == true) return

        if (somethingIsChanged.value == true) {
            _showConfirmationAlertEvent.postValue(Event(R.string.save_changes))
        } else {
            _popBackEvent.postValue(Event(Unit))
        }
    }

    /**
     * Closes the screen with no loading or unsaved-changes check.
     */
    fun popBackStack() {
        _popBackEvent.postValue(Event(Unit))
    }

    fun setZimbraSignatureStyle(value: String) {
        if (_dataLoading.value == true) return

        val prefs: HashMap<String, Array<String>> = HashMap()
        // The new style is sent as a single-element array under the server preference key.
        prefs["zimbraPrefMailSignatureStyle"] = arrayOf(value)

        NetworkManager.modifyPrefs(prefs, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                _dataLoading.postValue(false)
                showCustomMessage(e.localizedMessage)
            }

            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    onFailure(call, IOException())
                    return
                }
                _dataLoading.postValue(false)
                // The local preference is updated only after the server accepts the change.
                PreferencesManager.zimbraSignatureStyle = value
            }
        })
    }

    /**
     * Builds two maps from account id to signature id, one for the default signature and one for
     * reply/forward. Null or empty ids are left out, but NO_SIGNATURE_ID is not empty and is sent.
     * For example, account "a" with default "x" and no reply id gives signature = {a: x} and an
     * empty reply map.
     */
    fun onModifySignature() {
        if (_dataLoading.value == true) return

        val signature = HashMap<String, String>()
        val signatureReplyForward = HashMap<String, String>()

    changingList.value?.forEach { account ->
            account.defaultSignatureId?.let {
                if (it.isNotEmpty()) {
                    signature[account.id] = it
                }
            }

            account.forwardReplySignatureId?.let {
                if (it.isNotEmpty()) {
                    signatureReplyForward[account.id] = it
                }
            }
        }

        // With nothing to send, the screen closes without a network call.
        if (signature.isEmpty() && signatureReplyForward.isEmpty()) {
            _popBackEvent.postValue(Event(Unit))
            return
        }

        NetworkManager.modifySignatureRequest(signature, signatureReplyForward, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                _dataLoading.postValue(false)
                showCustomMessage(e.localizedMessage)
            }

            // A successful response closes the screen; an error status is a failure.
            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    onFailure(call, IOException())
                    return
                }
                _dataLoading.postValue(false)
                _popBackEvent.postValue(Event(Unit))
            }
        })
    }

    fun accountSignatureChanged(accountObject: ComposeEmailAccountObject) {
        changingList.value?.add(accountObject)
        // Uses setValue, so this must run on the main thread, as it does from the dropdown click
        // listener. It becomes true after the first add and stays true.
        somethingIsChanged.value = !changingList.value.isNullOrEmpty()
    }

    companion object {
        /**
         * The uuid of the synthetic no-signature entry, checked by the adapter to show the
         * no-signature title.
         */
        const val NO_SIGNATURE_ID = "11111111-1111-1111-1111-111111111111"

        /**
         * Resolved once from the application context when the companion object is first used.
         */
        val noSignatureTitle: String = IrisApplication.irisContext.getString(R.string.no_signature)
    }
}
