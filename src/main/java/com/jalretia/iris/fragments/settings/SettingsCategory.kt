/*
 * Defines the settings categories, each with a title and icon, and builds the list of actions
 * shown under each one. getActions starts from a fixed set per category. It then adds optional
 * actions based on server capabilities, stored preferences, the number of compose accounts and the
 * system type, and sorts the result by action identifier. The list is rebuilt on every call, so it
 * reflects the current preferences and accounts.
 */
package com.jalretia.iris.fragments.settings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.jalretia.iris.R
import com.jalretia.iris.domain.usecases.UseCase
import com.jalretia.iris.domain.usecases.capabilities.mails.CapabilityMailOutOfOfficeUseCase
import com.jalretia.iris.domain.usecases.capabilities.mails.CapabilityMailSendDelegationUseCase
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.utils.Utils
import com.jalretia.zextrasauth.data.models.SystemType

/**
 * Each entry pairs a string resource for its title with a drawable resource for its icon.
 */
enum class SettingsCategory(@StringRes val titleId: Int, @DrawableRes val icon: Int) {
    GENERAL(R.string.general, R.drawable.ic_settings_outline),
    ACCOUNTS(R.string.accounts, R.drawable.ic_eva_person_outline),
    MAIL(R.string.mail, R.drawable.ic_eva_email_outline),
    CONTACTS(R.string.contacts, R.drawable.ic_eva_people_outline),
    CALENDAR(R.string.calendar_title, R.drawable.ic_eva_calendar_outline),
    SHARE(R.string.sharing_title, R.drawable.ic_eva_share_outline);

    /**
     * CONTACTS and SHARE reach the empty else branch, so they return an empty list.
     */
    fun getActions(): List<SettingsAction> {
        val list = mutableListOf<SettingsAction>()

        when (this) {
            GENERAL -> {
                list.addAll(arrayOf(SettingsAction.THEME, SettingsAction.SYNC_PERIOD, SettingsAction.SEARCH))
                // A new capability use case is created and invoked on every call, with
                // UseCase.None as its empty parameter.
                if (CapabilityMailOutOfOfficeUseCase().invoke(UseCase.None())) {
                    list.add(SettingsAction.OUT_OFFICE)
                }
                // A limit of zero or below hides the trusted-sender entry.
                if (PreferencesManager.trustedSenderListMaxNum > 0) {
                    list.add(SettingsAction.TRUST_SENDER)
                }
            }
            ACCOUNTS -> {
                // Both checks must pass: the delegation capability, and more than one compose
                // account.
                if (CapabilityMailSendDelegationUseCase().invoke(UseCase.None()) &&
                    Utils.getAllComposeEmailAccounts().size > 1)
                    list.add(SettingsAction.ACCOUNTS_MANAGEMENT)

                if (PreferencesManager.signaturesFeatureEnabled)
                    list.add(SettingsAction.SIGNATURE_MANAGEMENT)

                // A default choice appears only with at least two compose accounts.
                if (Utils.getAllComposeEmailAccounts().size > 1)
                    list.add(SettingsAction.DEFAULT_EMAIL)

                // These two entries are added unconditionally, so ACCOUNTS always yields at least
                // two actions.
                list.add(SettingsAction.SETTINGS_FOR_SENT_MESSAGES)
                list.add(SettingsAction.DELEGATE_SENT_MESSAGES)
            }
            MAIL -> {
                list.addAll(arrayOf(SettingsAction.SWIPE_RIGHT, SettingsAction.SWIPE_LEFT, SettingsAction.EXPAND_CONV, SettingsAction.READING_OPTIONS, SettingsAction.SEND_TIME))
                // VIEW_TYPE is added only while conversations are enabled in preferences.
                if (PreferencesManager.mailConversationsEnabled) {
                    list.add(SettingsAction.VIEW_TYPE)
                }
            }
            CALENDAR -> {
                list.addAll(arrayOf(SettingsAction.APPOINTMENT_VISIBILITY, SettingsAction.FIRST_DAY_OF_WEEK, SettingsAction.SNOOZE))
                // Local calendar sync is offered only on Carbonio or Jalretia Suite systems.
                if (PreferencesManager.systemType == SystemType.CARBONIO || PreferencesManager.systemType == SystemType.JALRETIA_SUITE) {
                    list.add(SettingsAction.SYNC_LOCAL_CALENDARS)
                }
            }
            else -> {
            }
        }

        // Sorting by identifier makes the display order independent of the order in which the
        // branches add entries.
        return list.sortedBy { it.identifier }
    }
}
