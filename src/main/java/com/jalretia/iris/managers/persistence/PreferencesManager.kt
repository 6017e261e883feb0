/*
 * Keeps the app's settings, session values and sync bookkeeping as typed properties over Android
 * SharedPreferences. Most values live in the main "com.jalretia.iris.prefs" file, some calendar
 * and address-book values live in a second file that clearSharedPreferences does not touch, and
 * the notification toggles are only read from the app's default preferences. Account identity
 * values (email, server, tokens, UUID, system type) are passed through to
 * ZxAuthProvider.preferencesDao rather than stored here. Enum-backed getters map a stored int or
 * string back to an enum constant and fall back to a fixed default when the value is missing or
 * unknown. Per-folder and per-tag "oldest update" timestamps share one key prefix, and changing
 * the mail list type wipes them together with the cached mail.
 */
package com.jalretia.iris.managers.persistence

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.preference.PreferenceManager
import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.extensions.zimbraOrdinal
import com.jalretia.iris.fragments.calendar.CalendarFragment
import com.jalretia.iris.fragments.settings.delegatesentsettings.DelegateSentSettingsViewModel.DelegateSendSaveTarget
import com.jalretia.iris.models.objects.DayWorkingHours
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.MailConversationActionsUtils
import com.jalretia.iris.utils.Utils
import com.jalretia.iris.utils.ZxAuthProvider
import com.jalretia.zextrasauth.data.models.SystemType
import java.time.LocalDate

/**
 * Singleton, so all three preference files are opened once, when the object is first accessed,
 * which requires IrisApplication.irisContext to be available by then.
 */
object PreferencesManager {

  /**
   * Main store for almost every property below, and the only file cleared by
   * clearSharedPreferences; it is public, so other code can read and write its keys directly.
   */
  val sharedPreferences: SharedPreferences =
      IrisApplication.irisContext.getSharedPreferences("com.jalretia.iris.prefs",
          Context.MODE_PRIVATE)
  /**
   * Second private file for values that must survive clearSharedPreferences: scheduled appointment
   * alarms and the calendar and address-book sync flags.
   */
  private val persistentSharedPreferences = IrisApplication.irisContext.getSharedPreferences(
      "com.jalretia.iris.theme.prefs",
      Context.MODE_PRIVATE)
  /**
   * Read-only here, through the is...Enabled() notification toggles near the end of the object.
   */
  private val defaultSharedPreferences =
      PreferenceManager.getDefaultSharedPreferences(IrisApplication.irisContext)

  /**
   * Only the main file is cleared; the second file, the default preferences and the values held by
   * ZxAuthProvider.preferencesDao are left as they are.
   */
  fun clearSharedPreferences() {
    sharedPreferences.edit().clear().apply()
  }

  /**
   * Returns an empty string when no version has been stored yet.
   */
  var lastAppVersion: String
    get() = sharedPreferences.getString("last_version_pref", "")!!
    set(version) {
      sharedPreferences.edit()
          .putString("last_version_pref", version)
          .apply()
    }

  /**
   * Reads and writes pass straight through to the auth provider's DAO, so nothing here is stored
   * in these preference files and clearSharedPreferences does not reset it; the same holds for the
   * next four properties.
   */
  var email: String
    get() = ZxAuthProvider.preferencesDao.email
    set(email) {
      ZxAuthProvider.preferencesDao.email = email
    }

  var server: String
    get() = ZxAuthProvider.preferencesDao.server
    set(newServer) {
      ZxAuthProvider.preferencesDao.server = newServer
    }

  var jalretiaAuthToken: String
    get() = ZxAuthProvider.preferencesDao.zxAuthToken
    set(zxAuthToken) {
      ZxAuthProvider.preferencesDao.zxAuthToken = zxAuthToken
    }

  var zimbraAuthToken: String
    get() = ZxAuthProvider.preferencesDao.zmAuthToken
    set(token) {
      ZxAuthProvider.preferencesDao.zmAuthToken = token
    }

  var userUUID: String
    get() = ZxAuthProvider.preferencesDao.userUUID
    set(userUUID) {
      ZxAuthProvider.preferencesDao.userUUID = userUUID
    }

  val systemType: SystemType
    get() {
      // A missing system type counts as JALRETIA_SUITE.
      val systemType = ZxAuthProvider.preferencesDao.systemType;
      return systemType ?: SystemType.JALRETIA_SUITE
    }

  /**
   * Null when no token has been stored. Writing null through putString removes the key, so the
   * getter returns null again afterwards.
   */
  var firebaseToken: String?
    get() = sharedPreferences.getString("firebase_token", null)
    set(value) {
      // Writing the same token again is a no-op, so the sent flag is only reset when the token
      // actually changes; it is reset before the new token is written.
      if (value != firebaseToken) {
        firebaseTokenSentToServer = false
        sharedPreferences.edit()
            .putString("firebase_token", value)
            .apply()
      }
    }

  /**
   * False until some caller marks the current token as delivered; the firebaseToken setter sets it
   * back to false whenever the token changes.
   */
  var firebaseTokenSentToServer: Boolean
    get() = sharedPreferences.getBoolean("firebase_token_passed", false)
    set(value) {
      sharedPreferences.edit()
          .putBoolean("firebase_token_passed", value)
          .apply()
    }

  var fullName: String
    get() = sharedPreferences.getString("name_pref", "")!!
    set(name) {
      sharedPreferences.edit().putString("name_pref", name).apply()
    }

  /**
   * The default depends on the OS level: up to API 27 (O_MR1) it is SET_BY_BATTERY_SAVER, later it
   * is SYSTEM_DEFAULT. A stored number that matches none of Enums.AppTheme.themes also yields that
   * default.
   */
  var selectedTheme: Enums.AppTheme
    get() {
      val defaultValue =
          if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) Enums.AppTheme.SET_BY_BATTERY_SAVER
          else Enums.AppTheme.SYSTEM_DEFAULT
      val prefValue = sharedPreferences.getInt("theme_pref", defaultValue.prefValue)
      return Enums.AppTheme.themes.firstOrNull { it.prefValue == prefValue } ?: defaultValue
    }
    set(selectedTheme) {
      sharedPreferences.edit()
          .putInt("theme_pref", selectedTheme.prefValue)
          .apply()
    }


  /**
   * Stored as the enum's identifier; a missing or unrecognised identifier gives CONVERSATION.
   */
  var mailListVisualizationType: Enums.MailListVisualizationTypes
    get() {
      val defaultValue = Enums.MailListVisualizationTypes.CONVERSATION
      val prefValue = sharedPreferences.getInt("list_type_pref", defaultValue.identifier)
      return Enums.MailListVisualizationTypes.values().firstOrNull {
        it.identifier == prefValue
      } ?: defaultValue
    }
    set(value) {
      // Switching the list type discards the cached folder and tag sync dates and drops the cached
      // mails and conversations before the new type is stored, so the next sync refetches
      // everything in the new form. Setting the current value again does nothing.
      if (value != mailListVisualizationType) {
        clearAllFolderOldestUpdateDate()
        clearAllTagOldestUpdateDate()
        RealmManager.dropMailsAndConversions()
        sharedPreferences.edit()
            .putInt("list_type_pref", value.identifier)
            .apply()
      }
    }


  /**
   * A missing key defaults to DELETE's identifier; how an unknown identifier is mapped is left to
   * SwipeAction.getEnumFromIdentifier.
   */
  var swipeLeftAction: MailConversationActionsUtils.SwipeAction
    get() {
      val actionId = sharedPreferences.getInt(
          "swipe_left_pref",
          MailConversationActionsUtils.SwipeAction.DELETE.identifier
      )
      return MailConversationActionsUtils.SwipeAction.getEnumFromIdentifier(
          actionId)
    }
    set(value) {
      sharedPreferences.edit()
          .putInt("swipe_left_pref", value.identifier)
          .apply()
    }

  /**
   * Same scheme as swipeLeftAction, with READ_STATUS as the default identifier.
   */
  var swipeRightAction: MailConversationActionsUtils.SwipeAction
    get() {
      val actionId = sharedPreferences.getInt(
          "swipe_right_pref",
          MailConversationActionsUtils.SwipeAction.READ_STATUS.identifier
      )
      return MailConversationActionsUtils.SwipeAction.getEnumFromIdentifier(
          actionId)
    }
    set(value) {
      sharedPreferences.edit()
          .putInt("swipe_right_pref", value.identifier)
          .apply()
    }

  /**
   * A missing or unknown stored value gives ONE_MONTH.
   */
  var cutOffDays: Enums.SyncDays
    get() {
      val defaultValue: Enums.SyncDays = Enums.SyncDays.ONE_MONTH
      val prefValue = sharedPreferences.getInt("cut_off_pref", defaultValue.prefValue)
      return Enums.SyncDays.values().firstOrNull { it.prefValue == prefValue } ?: defaultValue
    }
    set(days) {
      sharedPreferences.edit()
          .putInt("cut_off_pref", days.prefValue)
          .apply()
    }

  /**
   * Stored as a raw minute count and not checked against NotificationsPeriods, so any int
   * round-trips unchanged; the default is FIVE_MINUTES' value.
   */
  var notificationMinutes: Int
    get() = sharedPreferences.getInt("notification_minutes",
        Enums.NotificationsPeriods.FIVE_MINUTES.minutes
    )
    set(days) {
      sharedPreferences.edit()
          .putInt("notification_minutes", days)
          .apply()
    }

  /**
   * Long.MAX_VALUE is returned until a limit has been stored, so a size comparison against it is
   * never exceeded; maxUploadSize works the same way.
   */
  var maxMessageSize: Long
    get() = sharedPreferences.getLong("max_message_size", Long.MAX_VALUE)
    set(days) {
      sharedPreferences.edit()
          .putLong("max_message_size", days)
          .apply()
    }

  var maxUploadSize: Long
    get() = sharedPreferences.getLong("max_upload_size", Long.MAX_VALUE)
    set(days) {
      sharedPreferences.edit()
          .putLong("max_upload_size", days)
          .apply()
    }

  /**
   * Stored as the enum's string prefValue; a missing or unmatched string gives DATE_DESC.
   */
  var expandConvOrder: Enums.SortTypes
    get() {
      val defaultValue = Enums.SortTypes.DATE_DESC
      val prefValue = sharedPreferences.getString(
          "zimbra_pref_conversation_order",
          defaultValue.prefValue
      )
      return Enums.SortTypes.values().firstOrNull { it.prefValue == prefValue } ?: defaultValue
    }
    set(sortTypes) {
      sharedPreferences.edit()
          .putString("zimbra_pref_conversation_order", sortTypes.prefValue)
          .apply()
    }

  /**
   * Background work reads the sync mailbox and foreground code reads the selected one, so the same
   * call can return different addresses depending on Utils.isBackground.
   */
  val currentMailboxEmail: String
    get() {
      if (Utils.isBackground) {
        return syncMailboxEmail
      }
      return selectedMailboxEmail
    }

  /**
   * Uses commit rather than apply, so the removal is written synchronously and the returned
   * Boolean reports whether it succeeded. Afterwards selectedMailboxEmail falls back to
   * syncMailboxEmail.
   */
  fun clearSelectedMailbox(): Boolean = sharedPreferences.edit().remove("selected_mailbox").commit()

  /**
   * The fallbacks chain: with neither "selected_mailbox" nor "sync_mailbox" stored, this returns
   * the account email; with only the sync mailbox stored, it returns that.
   */
  var selectedMailboxEmail: String
    get() = sharedPreferences.getString("selected_mailbox", syncMailboxEmail)!!
    set(value) {
      sharedPreferences.edit().putString("selected_mailbox", value).apply()
    }

  /**
   * Falls back to the account email from the auth DAO when no sync mailbox has been stored.
   */
  var syncMailboxEmail: String
    get() = sharedPreferences.getString("sync_mailbox", email)!!
    set(value) {
      sharedPreferences.edit().putString("sync_mailbox", value).apply()
    }

  /**
   * Zero until a quota has been stored; mailboxUsedQuota uses the same default.
   */
  var mailboxTotalQuota: Long
    get() = sharedPreferences.getLong("mailbox_total_quota", 0)
    set(value) {
      sharedPreferences.edit().putLong("mailbox_total_quota", value).apply()
    }

  var mailboxUsedQuota: Long
    get() = sharedPreferences.getLong("mailbox_used_quota", 0)
    set(value) {
      sharedPreferences.edit().putLong("mailbox_used_quota", value).apply()
    }

  var defaultSendTargetId: String
    get() = sharedPreferences.getString("default_send_target_id", "")!!
    set(accountId) {
      sharedPreferences.edit().putString("default_send_target_id", accountId).apply()
    }

  /**
   * Raises every stored oldest-update date that is earlier than Utils.cutOffDate up to that
   * cut-off, and leaves later dates as they are. Example: with a cut-off of 5000, a stored 1000
   * becomes 5000 and a stored 8000 stays. All changes go through one editor and are committed
   * synchronously.
   */
  fun setAllOldestUpdateDateCutOffDate(): Boolean {
    val sharedPreferences = sharedPreferences
    val editor = sharedPreferences.edit()
    // Keys are read from a snapshot of the current map; the editor's changes only take effect at
    // commit, so iterating is not disturbed by them.
    for (s in sharedPreferences.all.keys) {
      if (s.startsWith("oldest_folder_update_") || s.startsWith(
              "oldest_folder_update_")) {
        // The key comes from the file's own key set, so the Long.MAX_VALUE default is not reached
        // here unless the entry is removed between the two reads.
        if (this.sharedPreferences.getLong(s, Long.MAX_VALUE) < Utils.cutOffDate) {
          editor.putLong(s, Utils.cutOffDate)
        }
      }
    }
    return editor.commit()
  }

  /**
   * Removes every "oldest_folder_update_" key in one synchronous commit. Tag dates use the same
   * prefix, so they are removed as well.
   */
  fun clearAllFolderOldestUpdateDate(): Boolean {
    val sharedPreferences = sharedPreferences
    val editor = sharedPreferences.edit()
    for (s in sharedPreferences.all.keys) {
      if (s.startsWith("oldest_folder_update_")) {
        editor.remove(s)
      }
    }
    return editor.commit()
  }

  /**
   * Uses commit, so the Boolean reports whether the removal was written.
   */
  fun deleteFolderOldestUpdateDate(folderId: String): Boolean {
    return sharedPreferences.edit()
        .remove("oldest_folder_update_" + folderId)
        .commit()
  }

  /**
   * An absent entry returns Long.MAX_VALUE, which is later than any real timestamp.
   */
  fun getFolderOldestUpdateDate(folderId: String): Long {
    return sharedPreferences.getLong(
        "oldest_folder_update_" + folderId,
        Long.MAX_VALUE)
  }

  /**
   * Written asynchronously with apply, unlike the delete and clear methods, which commit.
   */
  fun setFolderOldestUpdateDate(folderId: String, date: Long) {
    sharedPreferences.edit()
        .putLong("oldest_folder_update_" + folderId, date)
        .apply()
  }

  /**
   * Tag dates are stored under the same "oldest_folder_update_" prefix as folder dates, so this
   * removes exactly the same keys as clearAllFolderOldestUpdateDate, folder dates included.
   */
  fun clearAllTagOldestUpdateDate(): Boolean {
    val sharedPreferences = sharedPreferences
    val editor = sharedPreferences.edit()
    for (s in sharedPreferences.all.keys) {
      if (s.startsWith("oldest_folder_update_")) {
        editor.remove(s)
      }
    }
    return editor.commit()
  }

  /**
   * A tag's key is the shared prefix plus the tag name, so a tag name equal to a folder id refers
   * to the same entry as that folder.
   */
  fun deleteTagOldestUpdateDate(tagName: String): Boolean {
    return sharedPreferences.edit()
        .remove("oldest_folder_update_" + tagName)
        .commit()
  }

  /**
   * Returns Long.MAX_VALUE when no date is stored, the same as getFolderOldestUpdateDate.
   */
  fun getTagOldestUpdateDate(tagName: String): Long {
    return sharedPreferences.getLong(
        "oldest_folder_update_" + tagName,
        Long.MAX_VALUE)
  }

  fun setTagOldestUpdateDate(tagName: String, date: Long) {
    sharedPreferences.edit()
        .putLong("oldest_folder_update_" + tagName, date)
        .apply()
  }


  /**
   * On tablets, as selected by the R.bool.isTablet resource, the getter always returns MONTH_LIST
   * and ignores the stored value. On phones, an empty or unknown stored string gives
   * WEEK_TIMELINE. The setter stores the value on both kinds of device.
   */
  var calendarVisualizationType: CalendarFragment.VisualizationTypes
    get() {
      if (!IrisApplication.context.resources.getBoolean(R.bool.isTablet)) {
        val prefValue = sharedPreferences.getString("calendar_visualization_type", "")!!
        return CalendarFragment.VisualizationTypes.values().firstOrNull {
          it.preferencesValue == prefValue
        } ?: CalendarFragment.VisualizationTypes.WEEK_TIMELINE
      }
      return CalendarFragment.VisualizationTypes.MONTH_LIST
    }
    set(value) {
      sharedPreferences.edit()
          .putString("calendar_visualization_type", value.preferencesValue)
          .apply()
    }

  /**
   * Defaults to 1, which leaves the timeline item height unscaled.
   */
  var timelineViewItemHeightMultiplier: Float
    get() = sharedPreferences.getFloat("timeline_view_item_height_multiplier", 1F)
    set(multiplier) {
      sharedPreferences.edit()
          .putFloat("timeline_view_item_height_multiplier", multiplier)
          .apply()
    }

  /**
   * Holds one comma-separated string in which each piece is parsed by DayWorkingHours; an empty
   * string is returned when nothing is stored.
   */
  var zimbraWorkingHours: String
    get() = sharedPreferences.getString("timeline_start_hour", "")!!
    set(start) {
      sharedPreferences.edit().putString("timeline_start_hour", start).apply()
    }

  /**
   * Splits the stored string on commas, builds a DayWorkingHours from each piece, and returns the
   * first one whose dayNumber equals the date's weekday mapped through zimbraOrdinal(). Returns
   * null when no piece matches.
   */
  fun getDayWorkingHoursForDate(
      date: LocalDate
  ): DayWorkingHours? {
    return zimbraWorkingHours.split(",")
        .map { DayWorkingHours(it) }
        .firstOrNull { it.dayNumber == date.dayOfWeek.zimbraOrdinal() }
  }

  /**
   * Stored as a minute count; a value that matches no NotificationsPeriods constant falls back to
   * FIVE_MINUTES, unlike notificationMinutes, which returns whatever int was stored.
   */
  var snoozeMinutes: Enums.NotificationsPeriods
    get() {
      val defaultValue: Enums.NotificationsPeriods = Enums.NotificationsPeriods.FIVE_MINUTES
      val prefValue = sharedPreferences.getInt("snooze_minutes", defaultValue.minutes)
      return Enums.NotificationsPeriods.values().firstOrNull { it.minutes == prefValue }
          ?: defaultValue
    }
    set(snoozeTime) {
      sharedPreferences.edit()
          .putInt("snooze_minutes", snoozeTime.minutes)
          .apply()
    }

  /**
   * Returns 0 until a first day has been stored.
   */
  var calendarFirstDayOfWeek: Int
    get() = sharedPreferences.getInt("calendarFirstDayOfWeek", 0)
    set(day) {
      sharedPreferences.edit().putInt("calendarFirstDayOfWeek", day).apply()
    }

  /**
   * Returns 0 when nothing has been scheduled yet.
   */
  var calendarNotificationScheduledUntil: Long
    get() = sharedPreferences.getLong("latestNotificationScheduledDate", 0L)
    set(day) {
      sharedPreferences.edit().putLong("latestNotificationScheduledDate", day).apply()
    }
  /**
   * Lives in the second file, so the set survives clearSharedPreferences. The getter returns a
   * Kotlin copy made with toSet, and an empty set when the key is missing.
   */
  var scheduledAppointmentsAlarms: Set<String>
    get() = persistentSharedPreferences.getStringSet("scheduledAppointmentsAlarms",
        emptySet()
    )?.toSet() ?: emptySet()
    set(calendarSyncError) {
      persistentSharedPreferences.edit()
          .putStringSet("scheduledAppointmentsAlarms", calendarSyncError)
          .apply()
    }


  /**
   * Lives in the second file, so it survives clearSharedPreferences; it defaults to false.
   */
  var calendarSyncEnabled: Boolean
    get() = persistentSharedPreferences.getBoolean("calendarSyncEnabled", false)
    set(calendarSyncEnabled) {
      persistentSharedPreferences.edit()
          .putBoolean("calendarSyncEnabled", calendarSyncEnabled)
          .apply()
    }

  /**
   * A missing or unmatched stored string gives PUBLIC.
   */
  var appointmentVisibility: Enums.AppointmentVisibilityTypesList
    get() {
      val prefValue = sharedPreferences.getString(
          "zimbraPrefCalendarApptVisibility",
          Enums.AppointmentVisibilityTypesList.PUBLIC.zimbraPrefValue
      )
      return Enums.AppointmentVisibilityTypesList.values()
          .firstOrNull { it.zimbraPrefValue == prefValue }
          ?: Enums.AppointmentVisibilityTypesList.PUBLIC
    }
    set(value) {
      sharedPreferences.edit()
          .putString("zimbraPrefCalendarApptVisibility", value.zimbraPrefValue)
          .apply()
    }


  /**
   * The string template gives a non-null String without using !!; with no stored id the result is
   * the empty default. The other template-based String getters below work the same way.
   */
  var defaultSignatureId: String
    get() = "${sharedPreferences.getString("default_signature_id", "")}"
    set(signatureId) {
      sharedPreferences.edit().putString("default_signature_id", signatureId).apply()
    }

  var forwardReplySignatureId: String
    get() = "${sharedPreferences.getString("reply_signature_id", "")}"
    set(signatureId) {
      sharedPreferences.edit().putString("reply_signature_id", signatureId).apply()
    }

  /**
   * Defaults to OUTLOOK's zimbraValue. The raw string is stored and returned without being checked
   * against ZimbraSignatureStyle.
   */
  var zimbraSignatureStyle: String
    get() = "${sharedPreferences.getString(
        "zimbra_signature_style",
        Enums.ZimbraSignatureStyle.OUTLOOK.zimbraValue
    )}"
    set(signatureStyle) {
      sharedPreferences.edit().putString("zimbra_signature_style", signatureStyle).apply()
    }

  /**
   * Stored as a raw int with a default of 0.
   */
  var zimbraMarkMsgRead: Int
    get() = sharedPreferences.getInt("zimbraPrefMarkMsgRead", 0)
    set(value) {
      sharedPreferences.edit().putInt("zimbraPrefMarkMsgRead", value).apply()
    }

  /**
   * Despite the name, this holds an Enums.SendTime constant, matched on its delaySeconds. A
   * missing or unmatched number gives SHORT.
   */
  var sendTimeDelaySeconds: Enums.SendTime
    get() {
      val defaultValue = Enums.SendTime.SHORT
      val prefValue =
          sharedPreferences.getLong("sendTimeDelaySeconds", defaultValue.delaySeconds)
      return Enums.SendTime.values().firstOrNull { it.delaySeconds == prefValue } ?: defaultValue
    }
    set(sendTime) {
      sharedPreferences.edit()
          .putLong("sendTimeDelaySeconds", sendTime.delaySeconds)
          .apply()
    }

  /**
   * Returned as stored, or as an empty string when nothing is stored; this class does not parse
   * it.
   */
  var composeAccountOrder: String
    get() = "${sharedPreferences.getString("composeAccountOrder", "")}"
    set(setAccountOrder) {
      sharedPreferences.edit()
          .putString("composeAccountOrder", setAccountOrder)
          .apply()
    }

  /**
   * An empty string when nothing is stored; the stored format is not interpreted here.
   */
  var hiddenAccountIDS: String
    get() = "${sharedPreferences.getString("hiddenAccountIDS", "")}"
    set(setAccountOrder) {
      sharedPreferences.edit()
          .putString("hiddenAccountIDS", setAccountOrder)
          .apply()
    }

  /**
   * Starts false and stays false until something sets it.
   */
  var alreadyShowBatteryOptimizationDialog: Boolean
    get() = sharedPreferences.getBoolean("batteryOptimizationDialog", false)
    set(value) {
      sharedPreferences.edit().putBoolean("batteryOptimizationDialog", value).apply()
    }

  /**
   * Read-only here from the default preferences, defaulting to true while the key is absent; the
   * same holds for the five toggles that follow.
   */
  fun isAppointmentNotificationEnabled(): Boolean =
      defaultSharedPreferences.getBoolean("appointment_notifications", true)

  fun isAppointmentSoundEnabled(): Boolean =
      defaultSharedPreferences.getBoolean("appointment_sounds", true)

  fun isAppointmentVibrationEnabled(): Boolean =
      defaultSharedPreferences.getBoolean("appointment_vibration", true)

  fun isMailNotificationEnabled(): Boolean =
      defaultSharedPreferences.getBoolean("mail_notifications", true)

  fun isMailSoundEnabled(): Boolean = defaultSharedPreferences.getBoolean("mail_sounds", true)

  fun isMailVibrationEnabled(): Boolean =
      defaultSharedPreferences.getBoolean("mail_vibration", true)

  /**
   * Defaults to true, unlike the out-of-office values that follow, which default to false, 0 or an
   * empty string.
   */
  var featureOutOfficeReplyEnabled: Boolean
    get() = sharedPreferences.getBoolean("featureOutOfOfficeReplyEnabled", true)
    set(value) {
      sharedPreferences.edit().putBoolean("featureOutOfOfficeReplyEnabled", value).apply()
    }

  var outOfficeShowAlert: Boolean
    get() = sharedPreferences.getBoolean("outOfOfficeStatusAlertOnLogin", false)
    set(value) {
      sharedPreferences.edit().putBoolean("outOfOfficeStatusAlertOnLogin", value).apply()
    }

  var outOfficeReplyEnable: Boolean
    get() = sharedPreferences.getBoolean("outOfOfficeReplyEnabled", false)
    set(value) {
      sharedPreferences.edit().putBoolean("outOfOfficeReplyEnabled", value).apply()
    }

  var outOfficeReplyText: String
    get() = "${sharedPreferences.getString("outOfOfficeReply", "")}"
    set(value) {
      sharedPreferences.edit().putString("outOfOfficeReply", value).apply()
    }

  var outOfficeReplyExternalEnable: Boolean
    get() = sharedPreferences.getBoolean("outOfOfficeExternalReplyEnabled", false)
    set(value) {
      sharedPreferences.edit().putBoolean("outOfOfficeExternalReplyEnabled", value).apply()
    }

  var outOfficeReplyExternalText: String
    get() = "${sharedPreferences.getString("outOfOfficeExternalReply", "")}"
    set(value) {
      sharedPreferences.edit().putString("outOfOfficeExternalReply", value).apply()
    }

  var outOfficeReplySuppressExternal: Boolean
    get() = sharedPreferences.getBoolean("outOfOfficeSuppressExternalReply", false)
    set(value) {
      sharedPreferences.edit().putBoolean("outOfOfficeSuppressExternalReply", value).apply()
    }

  /**
   * Returns 0 when no start has been stored; outOfficeEndDateTS uses the same default.
   */
  var outOfficeStartDateTS: Long
    get() = sharedPreferences.getLong("outOfOfficeFromDate", 0L)
    set(value) {
      sharedPreferences.edit().putLong("outOfOfficeFromDate", value).apply()
    }

  var outOfficeEndDateTS: Long
    get() = sharedPreferences.getLong("outOfOfficeUntilDate", 0L)
    set(value) {
      sharedPreferences.edit().putLong("outOfOfficeUntilDate", value).apply()
    }

  /**
   * Null when nothing is stored, and writing null removes the key.
   */
  var sendersType: String?
    get() = sharedPreferences.getString("externalSendersType", null)
    set(value) {
      sharedPreferences.edit().putString("externalSendersType", value).apply()
    }

  var addNewContactsToEmailedContacts: Boolean
    get() = sharedPreferences.getBoolean("addNewContactsToEmailedContacts", false)
    set(value) {
      sharedPreferences.edit()
          .putBoolean("addNewContactsToEmailedContacts", value)
          .apply()
    }

  var initiallySearchGalForContactPicker: Boolean
    get() = sharedPreferences.getBoolean("firstSearchOnGalForContactPicker", false)
    set(value) {
      sharedPreferences.edit().putBoolean("firstSearchOnGalForContactPicker", value).apply()
    }

  var includeAddressesInGal: Boolean
    get() = sharedPreferences.getBoolean("includeAddressesInGal", false)
    set(value) {
      sharedPreferences.edit().putBoolean("includeAddressesInGal", value).apply()
    }

  var includeAddressesInSharedContacts: Boolean
    get() = sharedPreferences.getBoolean("includeAddressesInSharedContacts", false)
    set(value) {
      sharedPreferences.edit().putBoolean("includeAddressesInSharedContacts", value).apply()
    }

  var selectAutocompleteMatchAfterComma: Boolean
    get() = sharedPreferences.getBoolean("selectAutocompleteMatchAfterComma", false)
    set(value) {
      sharedPreferences.edit().putBoolean("selectAutocompleteMatchAfterComma", value).apply()
    }

  /**
   * Defaults to the CONTACTS folder's id when nothing has been opened yet.
   */
  var lastContactsFolderOpened: String
    get() = "${sharedPreferences.getString("lastContactsFolderOpened",
        Enums.FolderType.CONTACTS.folderId)}"
    set(value) {
      sharedPreferences.edit().putString("lastContactsFolderOpened", value).apply()
    }

  /**
   * The three address-book flags live in the second file, so they survive clearSharedPreferences;
   * each defaults to false.
   */
  var addressBookSyncEnabled: Boolean
    get() = persistentSharedPreferences.getBoolean("addressBookSyncEnabled", false)
    set(value) {
      persistentSharedPreferences.edit().putBoolean("addressBookSyncEnabled", value).apply()
    }

  var addressBookPermissionsAsked: Boolean
    get() = persistentSharedPreferences.getBoolean("addressBookPermissionsAsked", false)
    set(value) {
      persistentSharedPreferences.edit().putBoolean("addressBookPermissionsAsked", value).apply()
    }

  var addressBookEnableSyncOnStart: Boolean
    get() = persistentSharedPreferences.getBoolean("addressBookEnableSyncOnStart", false)
    set(value) {
      persistentSharedPreferences.edit()
          .putBoolean("addressBookEnableSyncOnStart", value)
          .apply()
    }

  /**
   * The feature flags from here to mailPriorityEnabled all default to true, so a feature counts as
   * enabled until false is stored.
   */
  var mailFeatureEnabled: Boolean
    get() = sharedPreferences.getBoolean("zimbraFeatureMailEnabled", true)
    set(value) {
      sharedPreferences.edit().putBoolean("zimbraFeatureMailEnabled", value).apply()
    }

  var contactFeatureEnabled: Boolean
    get() = sharedPreferences.getBoolean("zimbraFeatureContactsEnabled", true)
    set(value) {
      sharedPreferences.edit().putBoolean("zimbraFeatureContactsEnabled", value).apply()
    }

  var calendarFeatureEnabled: Boolean
    get() = sharedPreferences.getBoolean("zimbraFeatureCalendarEnabled", true)
    set(value) {
      sharedPreferences.edit().putBoolean("zimbraFeatureCalendarEnabled", value).apply()
    }

  var identitiesFeatureEnabled: Boolean
    get() = sharedPreferences.getBoolean("zimbraFeatureIdentitiesEnabled", true)
    set(value) {
      sharedPreferences.edit().putBoolean("zimbraFeatureIdentitiesEnabled", value).apply()
    }

  var signaturesFeatureEnabled: Boolean
    get() = sharedPreferences.getBoolean("zimbraFeatureSignaturesEnabled", true)
    set(value) {
      sharedPreferences.edit().putBoolean("zimbraFeatureSignaturesEnabled", value).apply()
    }

  var newAddressBookFeatureEnabled: Boolean
    get() = sharedPreferences.getBoolean("zimbraFeatureNewAddrBookEnabled", true)
    set(value) {
      sharedPreferences.edit().putBoolean("zimbraFeatureNewAddrBookEnabled", value).apply()
    }

  var galFeatureEnabled: Boolean
    get() = sharedPreferences.getBoolean("zimbraFeatureGalEnabled", true)
    set(value) {
      sharedPreferences.edit().putBoolean("zimbraFeatureGalEnabled", value).apply()
    }

  var galAutocompleteFeatureEnabled: Boolean
    get() = sharedPreferences.getBoolean("zimbraFeatureGalAutoCompleteEnabled", true)
    set(value) {
      sharedPreferences.edit().putBoolean("zimbraFeatureGalAutoCompleteEnabled", value).apply()
    }

  var mailFlaggingFeatureEnabled: Boolean
    get() = sharedPreferences.getBoolean("zimbraFeatureFlaggingEnabled", true)
    set(value) {
      sharedPreferences.edit().putBoolean("zimbraFeatureFlaggingEnabled", value).apply()
    }

  var mailSendLaterEnabled: Boolean
    get() = sharedPreferences.getBoolean("zimbraFeatureMailSendLaterEnabled", true)
    set(value) {
      sharedPreferences.edit().putBoolean("zimbraFeatureMailSendLaterEnabled", value).apply()
    }

  var mailConversationsEnabled: Boolean
    get() = sharedPreferences.getBoolean("zimbraFeatureConversationsEnabled", true)
    set(value) {
      sharedPreferences.edit().putBoolean("zimbraFeatureConversationsEnabled", value).apply()
    }

  var mailPriorityEnabled: Boolean
    get() = sharedPreferences.getBoolean("zimbraFeatureMailPriorityEnabled", true)
    set(value) {
      sharedPreferences.edit().putBoolean("zimbraFeatureMailPriorityEnabled", value).apply()
    }

  /**
   * A missing key reads as null, which matches no constant, so the result is OWNER; so does any
   * unrecognised stored value.
   */
  var delegatedSendSaveTarget: DelegateSendSaveTarget
    get() {
      val prefValue = sharedPreferences.getString("zimbraPrefDelegatedSendSaveTarget", null)
      return DelegateSendSaveTarget.values().firstOrNull { it.zimbraValue == prefValue }
          ?: DelegateSendSaveTarget.OWNER
    }
    set(value) {
      sharedPreferences.edit()
          .putString("zimbraPrefDelegatedSendSaveTarget", value.zimbraValue)
          .apply()
    }

  /**
   * The three search-scope flags default to false.
   */
  var includeSpamFoldersInSearch: Boolean
    get() = sharedPreferences.getBoolean("include_spam_folder", false)
    set(value) {
      sharedPreferences.edit().putBoolean("include_spam_folder", value).apply()
    }

  var includeTrashedFoldersInSearch: Boolean
    get() = sharedPreferences.getBoolean("include_trash_folder", false)
    set(value) {
      sharedPreferences.edit().putBoolean("include_trash_folder", value).apply()
    }

  var includeSharedFoldersInSearch: Boolean
    get() = sharedPreferences.getBoolean("include_share_folder", false)
    set(value) {
      sharedPreferences.edit().putBoolean("include_share_folder", value).apply()
    }

  var mailAlias: Set<String>
    get() = sharedPreferences.getStringSet("${currentMailboxEmail}_zimbraMailAlias",
        emptySet()
    )?.toSet() ?: emptySet()
    set(value) {
      sharedPreferences.edit().putStringSet("${currentMailboxEmail}_zimbraMailAlias", value).apply()
    }

  /**
   * Matches only the current mailbox's aliases; the mailbox address itself is not included, so it
   * returns false for that address unless it is also stored as an alias.
   */
  fun isAlias(email: String?): Boolean = mailAlias.contains(email)

  /**
   * Copies the alias set into a mutable set, adds the current mailbox address and tests
   * membership, so this is true for the mailbox itself and for its aliases. A null argument gives
   * false.
   */
  fun isUserEmail(currentEmail: String?): Boolean {
    val emailAddresses = mailAlias.toMutableSet()
    emailAddresses.add(currentMailboxEmail)
    return emailAddresses.contains(currentEmail)
  }

  /**
   * Defaults to true.
   */
  var displayExternalImages: Boolean
    get() = sharedPreferences.getBoolean("zimbraPrefDisplayExternalImages", true)
    set(value) {
      sharedPreferences.edit().putBoolean("zimbraPrefDisplayExternalImages", value).apply()
    }

  /**
   * Returns 0 until a maximum has been stored; this class does not enforce it against
   * trustedSenderList.
   */
  var trustedSenderListMaxNum: Int
    get() = sharedPreferences.getInt("zimbraPrefMailTrustedSenderListMaxNum", 0)
    set(value) {
      sharedPreferences.edit().putInt("zimbraPrefMailTrustedSenderListMaxNum", value).apply()
    }

  var trustedSenderList: Set<String>
    get() = sharedPreferences.getStringSet("zimbraPrefMailTrustedSenderList",
        emptySet()
    )?.toSet() ?: emptySet()
    set(value) {
      sharedPreferences.edit().putStringSet("zimbraPrefMailTrustedSenderList", value).apply()
    }

  // A sender is trusted if either the full address or its domain is in the list
  fun isTrustedAddress(fromEmail: String): Boolean =
      trustedSenderList.contains(fromEmail) || trustedSenderList.contains(
          fromEmail.substringAfterLast("@"))


}
