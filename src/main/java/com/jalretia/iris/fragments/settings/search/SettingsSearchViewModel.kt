/*
 * Holds the pending choice for including shared folders in search and sends it to the server
 * through NetworkManager.modifyPrefs. includeSharedFolders starts from the stored preference, and
 * somethingIsChanged compares each new value against that stored value. One-shot Event wrappers
 * carry the snackbar message, the confirmation request and the close signal to the fragment.
 * dataLoading blocks savePreference and onBack while a request is in flight.
 */
package com.jalretia.iris.fragments.settings.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.jalretia.iris.R
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.utils.Event
import java.io.IOException
import java.util.Locale
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class SettingsSearchViewModel : ViewModel() {

  var includeSharedFolders =
    MutableLiveData(PreferencesManager.includeSharedFoldersInSearch)

  /**
   * For example, if the stored value is true and the switch is set to false, this emits true.
   */
  var somethingIsChanged =
    Transformations.map(includeSharedFolders) {
      (it != PreferencesManager.includeSharedFoldersInSearch)
    }
  private val _dataLoading = MutableLiveData(false)
  val dataLoading: LiveData<Boolean> = _dataLoading

  private val _showConfirmationAlertEvent = MutableLiveData<Event<Int>>()
  val showConfirmationAlertEvent: LiveData<Event<Int>> = _showConfirmationAlertEvent

  private val _popBackEvent = MutableLiveData<Event<Unit>>()
  val popBackEvent: LiveData<Event<Unit>> = _popBackEvent

  private val _snackbarText = MutableLiveData<Event<Int>>()
  val snackbarText: LiveData<Event<Int>> = _snackbarText


  fun savePreference() {
    // Ignores repeated taps while a save is already running.
    if (_dataLoading.value == true) return
    val prefsMap = HashMap<String, Array<String>>()
    if (includeSharedFolders.value != PreferencesManager.includeSharedFoldersInSearch) {
      // The Boolean is sent in upper case, so true becomes "TRUE"; if nothing changed, an empty
      // map is sent.
      prefsMap["zimbraPrefIncludeSharedItemsInSearch"] =
        arrayOf(includeSharedFolders.value.toString().uppercase(Locale.ROOT))
    }
    // This is set directly on the calling thread, while the OkHttp callbacks below use postValue
    // because they run off the main thread.
    _dataLoading.value = true
    NetworkManager.modifyPrefs(prefsMap, object : Callback {
      override fun onFailure(call: Call, e: IOException) {
        _dataLoading.postValue(false)
        _snackbarText.postValue(Event(R.string.generic_error))
      }

      // A successful response closes the screen; an error status is handled as a failure.
      override fun onResponse(call: Call, response: Response) {
        if (!response.isSuccessful) {
          // Reuses the failure path, so an error status also clears loading and shows the generic
          // error.
          onFailure(call, IOException())
          return
        }
        _dataLoading.postValue(false)
        _popBackEvent.postValue(Event(Unit))
      }
    })

  }

  fun onBack() {
    if (_dataLoading.value == true) return
    if (somethingIsChanged.value == true) {
      _showConfirmationAlertEvent.postValue(Event(R.string.save_changes))
    } else {
      _popBackEvent.postValue(Event(Unit))
    }
  }


}
