package com.jalretia.iris.fragments.settings.readingoption

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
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

/**
 * When an opened message is marked as read (zimbraPrefMarkMsgRead): at once (0), after a number
 * of seconds, or never (-1). The choice is stored once the server accepts it.
 */
class ReadingOptionsViewModel : ViewModel() {
    companion object {
        const val IMMEDIATELY = 0
        const val AFTER_SECONDS = 1
        const val NEVER = 2
    }

    val optionsList: LiveData<HashMap<Int, String>> = IrisApplication.irisContext.let {
        MutableLiveData(hashMapOf(
            IMMEDIATELY to it.getString(R.string.mark_read_immediately),
            AFTER_SECONDS to it.getString(R.string.mark_read_after_seconds),
            NEVER to it.getString(R.string.mark_read_never)))
    }

    /** Key of the checked option; the layout writes the user's choice back into it. */
    val selectedIndex = MutableLiveData(PreferencesManager.zimbraMarkMsgRead.let {
        if (it < 0) NEVER else if (it == 0) IMMEDIATELY else AFTER_SECONDS
    })

    /** Seconds typed for AFTER_SECONDS; null while the input is empty or not a number. */
    val readingOptionsTime = MutableLiveData(PreferencesManager.zimbraMarkMsgRead.takeIf { it > 0 })

    val showCustomInput = MediatorLiveData<Boolean>().apply {
        addSource(selectedIndex) { value = it == AFTER_SECONDS }
    }

    private val _dataLoading = MutableLiveData(false)
    val dataLoading: LiveData<Boolean> = _dataLoading

    private val _snackbarText = MutableLiveData<Event<Int>>()
    val snackbarText: LiveData<Event<Int>> = _snackbarText

    private val _popBackEvent = MutableLiveData<Event<Unit>>()
    val popBackEvent: LiveData<Event<Unit>> = _popBackEvent

    fun save() {
        if (_dataLoading.value == true) return
        val seconds = when (selectedIndex.value) {
            NEVER -> -1
            AFTER_SECONDS -> readingOptionsTime.value?.takeIf { it > 0 } ?: run {
                _snackbarText.value = Event(R.string.mark_read_seconds_missing)
                return
            }
            else -> 0
        }
        _dataLoading.value = true
        NetworkManager.modifyPrefs(hashMapOf("zimbraPrefMarkMsgRead" to arrayOf(seconds.toString())), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                _dataLoading.postValue(false)
                _snackbarText.postValue(Event(R.string.generic_error))
            }

            override fun onResponse(call: Call, response: Response) {
                _dataLoading.postValue(false)
                if (response.isSuccessful) {
                    PreferencesManager.zimbraMarkMsgRead = seconds
                    _popBackEvent.postValue(Event(Unit))
                } else _snackbarText.postValue(Event(R.string.generic_error))
            }
        })
    }
}
