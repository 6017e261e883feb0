package com.jalretia.iris.fragments.settings.delegatesentsettings

import android.widget.RadioGroup
import androidx.annotation.IdRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalretia.iris.R
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.utils.Event
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Where messages sent on behalf of another account are saved (zimbraPrefDelegatedSendSaveTarget).
 * A picked option is sent to the server at once and stored locally once the server accepts it.
 */
class DelegateSentSettingsViewModel : ViewModel() {

    enum class DelegateSendSaveTarget(val zimbraValue: String, @IdRes val radioId: Int) {
        OWNER("owner", R.id.owner_option),
        SENDER("sender", R.id.sender_option),
        BOTH("both", R.id.both_option),
        NONE("none", R.id.none_option);

        companion object {
            fun getEnumFromValue(value: String?): DelegateSendSaveTarget =
                values().firstOrNull { it.zimbraValue == value } ?: OWNER
        }
    }

    /** Id of the checked radio button; the layout writes the user's choice back into it. */
    val delegateSendSavePrefId = MutableLiveData(PreferencesManager.delegatedSendSaveTarget.radioId)

    private val _showProgressBar = MutableLiveData(false)
    val showProgressBar: LiveData<Boolean> = _showProgressBar

    private val _snackbarText = MutableLiveData<Event<Int>>()
    val snackbarText: LiveData<Event<Int>> = _snackbarText

    fun onOptionClicked(group: RadioGroup, checkedId: Int) {
        val target = DelegateSendSaveTarget.values().firstOrNull { it.radioId == checkedId } ?: return
        // The stored option being bound back to the group, or a choice during a pending save,
        // sends nothing.
        if (target == PreferencesManager.delegatedSendSaveTarget || _showProgressBar.value == true) return
        _showProgressBar.value = true
        NetworkManager.modifyPrefs(hashMapOf("zimbraPrefDelegatedSendSaveTarget" to arrayOf(target.zimbraValue)), object : Callback {
            override fun onFailure(call: Call, e: IOException) = restore()

            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) return restore()
                PreferencesManager.delegatedSendSaveTarget = target
                _showProgressBar.postValue(false)
            }
        })
    }

    /** The server refused or could not be reached: the stored option is checked again. */
    private fun restore() {
        _showProgressBar.postValue(false)
        delegateSendSavePrefId.postValue(PreferencesManager.delegatedSendSaveTarget.radioId)
        _snackbarText.postValue(Event(R.string.generic_error))
    }
}
