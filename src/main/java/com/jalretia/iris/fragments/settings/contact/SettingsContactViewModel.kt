/*
 * Holds the state of a contact-settings screen. Four editable toggles start from the stored
 * preferences, and a mediator compares them with those preferences to know whether there are
 * unsaved edits. Saving sends only the changed values through NetworkManager.modifyPrefs. The
 * OkHttp callback then either pops the screen or reverts the toggles and shows an error. The
 * address-book sync toggle works separately: it takes effect at once through AddressBookManager
 * and is never part of the save.
 */
package com.jalretia.iris.fragments.settings.contact

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.domain.usecases.UseCase
import com.jalretia.iris.domain.usecases.capabilities.contacts.CapabilityContactsSyncUseCase
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.AddressBookManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.utils.Event
import java.io.IOException
import javax.inject.Inject
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class SettingsContactViewModel @Inject constructor(
    capabilityContactsSyncUseCase: CapabilityContactsSyncUseCase
) : ViewModel() {

    /**
     * This and the next three toggles are the only values that feed somethingIsChanged and
     * updateZimbraPreferences.
     */
    var addNewContactsToEmailedContacts: MutableLiveData<Boolean> =
        MutableLiveData(PreferencesManager.addNewContactsToEmailedContacts)

    var initiallySearchGalForContactPicker: MutableLiveData<Boolean> =
        MutableLiveData(PreferencesManager.initiallySearchGalForContactPicker)

    var includeAddressesInGal: MutableLiveData<Boolean> =
        MutableLiveData(PreferencesManager.includeAddressesInGal)

    var includeAddressesInSharedContacts: MutableLiveData<Boolean> =
        MutableLiveData(PreferencesManager.includeAddressesInSharedContacts)

    /**
     * Changed only through syncPrefChanged, and never included in the unsaved-changes check.
     */
    var addressBookSyncEnabled: MutableLiveData<Boolean> =
        MutableLiveData(AddressBookManager.featureEnabled())

    var somethingIsChanged: MediatorLiveData<Boolean>

    /**
     * This flag and the next are read once at construction, so later preference changes do not
     * update them.
     */
    var includeAddressesPickerVisible: Boolean = PreferencesManager.galFeatureEnabled

    var includeAddressesGalVisible: Boolean = PreferencesManager.galFeatureEnabled
            && PreferencesManager.galAutocompleteFeatureEnabled

    /**
     * Assigned in init from the capability use case and not recomputed afterwards.
     */
    var showContactsSync: Boolean

    private val _snackbarText = MutableLiveData<Event<Int>>()
    val snackbarText: LiveData<Event<Int>> = _snackbarText

    private val _dataLoading = MutableLiveData(false)
    val dataLoading: LiveData<Boolean> = _dataLoading

    private val _showConfirmationAlertEvent = MutableLiveData<Event<Int>>()
    val showConfirmationAlertEvent: LiveData<Event<Int>> = _showConfirmationAlertEvent

    private val _popBackEvent = MutableLiveData<Event<Unit>>()
    val popBackEvent: LiveData<Event<Unit>> = _popBackEvent

    init {
        // Each source recomputes the whole comparison. Sources are only delivered while the
        // mediator has an active observer, so until then its value stays null, which onBack treats
        // as unchanged.
        somethingIsChanged = MediatorLiveData<Boolean>().apply {
            addSource(addNewContactsToEmailedContacts) {
                updateSomethingIsChanged(this@SettingsContactViewModel)
            }
            addSource(initiallySearchGalForContactPicker) {
                updateSomethingIsChanged(this@SettingsContactViewModel)
            }
            addSource(includeAddressesInGal) {
                updateSomethingIsChanged(this@SettingsContactViewModel)
            }
            addSource(includeAddressesInSharedContacts) {
                updateSomethingIsChanged(this@SettingsContactViewModel)
            }
        }

        showContactsSync = capabilityContactsSyncUseCase(UseCase.None())
    }

    // True as soon as any edited value differs from the stored preference
    private fun MediatorLiveData<Boolean>.updateSomethingIsChanged(
        context: SettingsContactViewModel
    ) {
        // Stored preferences are read again on every call. If a toggle goes from false to true and
        // back to false, the result returns to false.
        value = !(context.addNewContactsToEmailedContacts.value ==
                PreferencesManager.addNewContactsToEmailedContacts &&
                context.initiallySearchGalForContactPicker.value ==
                PreferencesManager.initiallySearchGalForContactPicker &&
                context.includeAddressesInGal.value == PreferencesManager.includeAddressesInGal &&
                context.includeAddressesInSharedContacts.value ==
                PreferencesManager.includeAddressesInSharedContacts)
    }

    fun syncPrefChanged(enabled: Boolean) {
        // Returns early when the toggle already matches, so a repeated value does not open the
        // permission dialog again or delete data twice.
        if (addressBookSyncEnabled.value == enabled) return
        if (enabled) {
            // Enabling goes through the permissions dialog. The toggle then takes whatever
            // featureEnabled() reports, rather than the requested value.
            AddressBookManager.showPermissionsDialog(IrisApplication.currentActivity!!) {
                setSyncEnabledValue()
            }
        } else {
            // Disabling clears the preference and deletes the synced entries before the toggle is
            // refreshed.
            PreferencesManager.addressBookSyncEnabled = false
            AddressBookManager.deleteAll()
            setSyncEnabledValue()
        }
    }

    private fun setSyncEnabledValue() {
        addressBookSyncEnabled.postValue(AddressBookManager.featureEnabled())
    }

    fun onBack() {
        // Ignored while a save is in progress. Unsaved edits ask for confirmation, and otherwise
        // the screen pops directly.
        if (_dataLoading.value == true) return
        if (somethingIsChanged.value == true) {
            _showConfirmationAlertEvent.postValue(Event(R.string.save_changes))
        } else {
            _popBackEvent.postValue(Event(Unit))
        }
    }

    fun performAction() {
        // The loading flag blocks a second request while one is still pending.
        if (_dataLoading.value == true) return
        updateZimbraPreferences()
    }

    private fun updateZimbraPreferences() {
        // Only values that differ from storage are added. For example, true becomes "TRUE" through
        // toString().uppercase(). If nothing differs, the map is empty and is still sent.
        val preferences = HashMap<String, Array<String>>()

        if (addNewContactsToEmailedContacts.value !=
            PreferencesManager.addNewContactsToEmailedContacts
        ) {
            preferences["zimbraPrefAutoAddAddressEnabled"] =
                arrayOf(addNewContactsToEmailedContacts.value.toString().uppercase())
        }

        if (initiallySearchGalForContactPicker.value !=
            PreferencesManager.initiallySearchGalForContactPicker
        ) {
            preferences["zimbraPrefGalSearchEnabled"] =
                arrayOf(initiallySearchGalForContactPicker.value.toString().uppercase())
        }

        if (includeAddressesInGal.value != PreferencesManager.includeAddressesInGal) {
            preferences["zimbraPrefGalAutoCompleteEnabled"] =
                arrayOf(includeAddressesInGal.value.toString().uppercase())
        }

        if (includeAddressesInSharedContacts.value !=
            PreferencesManager.includeAddressesInSharedContacts
        ) {
            preferences["zimbraPrefSharedAddrBookAutoCompleteEnabled"] =
                arrayOf(includeAddressesInSharedContacts.value.toString().uppercase())
        }

        // Uses setValue rather than postValue, so the flag is set before this method returns and
        // an immediate second tap is already blocked.
        _dataLoading.value = true

        // OkHttp invokes these callbacks off the main thread, which is why everything below uses
        // postValue.
        NetworkManager.modifyPrefs(preferences, object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // A response that is not successful goes through onFailure with a new IOException,
                // so revert and error handling live in one place.
                if (!response.isSuccessful) {
                    onFailure(call, IOException())
                    return
                }
                _dataLoading.postValue(false)
                _popBackEvent.postValue(Event(Unit))
            }

            override fun onFailure(call: Call, e: IOException) {
                // Reverting each toggle to its stored preference also drives somethingIsChanged
                // back to false through the mediator sources.
                addNewContactsToEmailedContacts.postValue(
                    PreferencesManager.addNewContactsToEmailedContacts)
                initiallySearchGalForContactPicker.postValue(
                    PreferencesManager.initiallySearchGalForContactPicker)
                includeAddressesInGal.postValue(
                    PreferencesManager.includeAddressesInGal)
                includeAddressesInSharedContacts.postValue(
                    PreferencesManager.includeAddressesInSharedContacts)

                _dataLoading.postValue(false)
                _snackbarText.postValue(Event(R.string.generic_error))
            }
        })
    }
}
