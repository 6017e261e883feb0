package com.jalretia.iris.fragments.settings

import android.view.ViewConfiguration
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.domain.usecases.capabilities.mails.CapabilityMailOutOfOfficeUseCase
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.utils.Event
import com.jalretia.iris.utils.Utils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * The main settings page: categories, mailbox quota and version. Clicks become events that
 * SettingsFragment carries out.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    capabilityMailOutOfOfficeUseCase: CapabilityMailOutOfOfficeUseCase
) : ViewModel() {

    enum class Action { NOTIFICATION_CENTER, CONTACT_US, LICENSE, THIRD_PARTY_LICENSES, LOGOUT, HIDDEN_INFO }

    val categories: List<SettingsCategory> = listOf(
        SettingsCategory.GENERAL, SettingsCategory.ACCOUNTS, SettingsCategory.MAIL,
        SettingsCategory.CONTACTS, SettingsCategory.CALENDAR
    )

    val appVersion: MutableLiveData<String> = MutableLiveData(
        IrisApplication.irisContext.let { it.packageManager.getPackageInfo(it.packageName, 0).versionName } ?: ""
    )

    // A total quota of 0 means unlimited: no progress arc, only the used size.
    private val totalQuota = PreferencesManager.mailboxTotalQuota
    private val usedQuota = PreferencesManager.mailboxUsedQuota

    val zimbraMemoryIsVisible: LiveData<Boolean> = MutableLiveData(totalQuota != 0L)

    val zimbraMemoryProgress: LiveData<Int> =
        MutableLiveData(if (totalQuota != 0L) (usedQuota.toFloat() / totalQuota * 100).roundToInt() else 0)

    val zimbraMemoryInfoText: LiveData<String> = MutableLiveData(
        if (totalQuota != 0L)
            IrisApplication.irisContext.getString(R.string.used_quota, Utils.fromBytesToSizeString(usedQuota), Utils.fromBytesToSizeString(totalQuota))
        else
            IrisApplication.irisContext.getString(R.string.unlimited_quota, Utils.fromBytesToSizeString(usedQuota))
    )

    private val _actionEvent = MutableLiveData<Event<Action>>()
    val actionEvent: LiveData<Event<Action>> = _actionEvent

    private val _openSectionEvent = MutableLiveData<Event<SettingsCategory>>()
    val openSectionEvent: LiveData<Event<SettingsCategory>> = _openSectionEvent

    private var versionTaps = 0
    private var lastVersionTapMs = 0L

    fun openNotificationCenter() { _actionEvent.value = Event(Action.NOTIFICATION_CENTER) }

    fun contactUs() { _actionEvent.value = Event(Action.CONTACT_US) }

    fun openLicense() { _actionEvent.value = Event(Action.LICENSE) }

    fun openThirdPartyLicenses() { _actionEvent.value = Event(Action.THIRD_PARTY_LICENSES) }

    fun logout() { _actionEvent.value = Event(Action.LOGOUT) }

    /**
     * Five quick taps on the version row open the hidden information page: a tap counts only
     * within the double-tap timeout of the previous one, and exactly the fifth opens it.
     */
    fun openHiddenInfo() {
        val now = System.currentTimeMillis()
        versionTaps = if (versionTaps > 0 && now - lastVersionTapMs < ViewConfiguration.getDoubleTapTimeout()) versionTaps + 1 else 1
        lastVersionTapMs = now
        if (versionTaps == 5) _actionEvent.value = Event(Action.HIDDEN_INFO)
    }

    fun openSection(category: SettingsCategory) { _openSectionEvent.value = Event(category) }
}
