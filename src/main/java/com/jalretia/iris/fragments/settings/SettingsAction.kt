package com.jalretia.iris.fragments.settings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Utils
import java.time.format.TextStyle
import java.util.Locale

/**
 * One row of a settings category. Entries are declared in display order: a category lists its
 * actions sorted by identifier. message is the hint shown above the options of the action page.
 */
enum class SettingsAction(@StringRes val titleId: Int, @DrawableRes private val icon: Int, @StringRes val message: Int? = null) {
    THEME(R.string.theme_settings, R.drawable.ic_eva_bulb_outline, R.string.theme_footer_hint),
    SYNC_PERIOD(R.string.sync_day_title, R.drawable.ic_eva_download_outline, R.string.sync_data_footer_hint),
    SEARCH(R.string.menu_search, R.drawable.ic_search_mod_outline),
    OUT_OFFICE(R.string.out_of_office, R.drawable.ic_eva_message_square_outline),
    TRUST_SENDER(R.string.trusted_senders, R.drawable.ic_eva_checkmark_circle_outline),
    ACCOUNTS_MANAGEMENT(R.string.accounts_management, R.drawable.ic_eva_people_outline),
    SIGNATURE_MANAGEMENT(R.string.signatures, R.drawable.ic_eva_message_circle_outline),
    DEFAULT_EMAIL(R.string.default_email, R.drawable.ic_eva_email_outline, R.string.default_email_hint),
    SETTINGS_FOR_SENT_MESSAGES(R.string.settings_for_sent_messages, R.drawable.ic_eva_paper_plane_outline),
    DELEGATE_SENT_MESSAGES(R.string.delegate_sent_messages, R.drawable.ic_eva_person_outline),
    SWIPE_RIGHT(R.string.swipe_right_title, R.drawable.ic_redo, R.string.swipe_right_footer_hint),
    SWIPE_LEFT(R.string.swipe_left_title, R.drawable.ic_undo, R.string.swipe_left_footer_hint),
    EXPAND_CONV(R.string.expand_conversations, R.drawable.ic_eva_arrow_down, R.string.expand_conversations_header_hint),
    READING_OPTIONS(R.string.reading_options, R.drawable.ic_eva_book_open_outline),
    SEND_TIME(R.string.send_time, R.drawable.ic_eva_clock_outline, R.string.send_time_hint),
    VIEW_TYPE(R.string.view_type_title, R.drawable.ic_eva_inbox_outline, R.string.visualization_type_footer_hint),
    APPOINTMENT_VISIBILITY(R.string.appointment_visibility, R.drawable.ic_eva_globe_outline, R.string.appointment_visibility_hint),
    FIRST_DAY_OF_WEEK(R.string.first_day_of_week, R.drawable.ic_eva_calendar_outline, R.string.first_day_of_week_mes),
    SNOOZE(R.string.snooze_appointments, R.drawable.ic_eva_alert_circle_outline, R.string.snooze_selction_message_hiny),
    SYNC_LOCAL_CALENDARS(R.string.sync_native_calendar, R.drawable.ic_eva_shared_calendar_outline);

    val identifier: Int get() = ordinal

    /** The conversation order icon shows the stored order: up for newest first, down otherwise. */
    @get:DrawableRes
    val actionIcon: Int
        get() = if (this == EXPAND_CONV && PreferencesManager.expandConvOrder == Enums.SortTypes.DATE_DESC) R.drawable.ic_eva_arrow_up else icon

    /** The stored value of the action, as the options of its page show it; null for pages. */
    val details: String?
        get() {
            val context = IrisApplication.irisContext
            return when (this) {
                THEME -> context.getString(PreferencesManager.selectedTheme.titleId)
                SYNC_PERIOD -> context.getString(PreferencesManager.cutOffDays.titleId)
                DEFAULT_EMAIL -> Utils.getAllComposeEmailAccounts(false)
                    .firstOrNull { it.id == PreferencesManager.defaultSendTargetId }?.getDisplayName()
                SWIPE_RIGHT -> context.getString(PreferencesManager.swipeRightAction.titleId)
                SWIPE_LEFT -> context.getString(PreferencesManager.swipeLeftAction.titleId)
                EXPAND_CONV -> context.getString(PreferencesManager.expandConvOrder.titleId)
                SEND_TIME -> PreferencesManager.sendTimeDelaySeconds.let { String.format(context.getString(it.titleId), it.delaySeconds) }
                VIEW_TYPE -> context.getString(PreferencesManager.mailListVisualizationType.titleId)
                APPOINTMENT_VISIBILITY -> context.getString(PreferencesManager.appointmentVisibility.titleId)
                FIRST_DAY_OF_WEEK -> Utils.getFirstDayOfWeekByPreference().getDisplayName(TextStyle.FULL, Locale.getDefault())
                SNOOZE -> context.getString(PreferencesManager.snoozeMinutes.titleId)
                else -> null
            }
        }
}
