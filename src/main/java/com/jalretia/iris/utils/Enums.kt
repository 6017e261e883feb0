package com.jalretia.iris.utils

import android.os.Build
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import contacts.core.entities.AddressEntity
import contacts.core.entities.PhoneEntity

/** Texts are read when asked for, so they follow the current locale. */
private fun str(id: Int): String = IrisApplication.irisContext.getString(id)

/**
 * Values that go over the wire (ops, flags, folder ids, codes...) are the ones of the mail server's
 * SOAP protocol. A few types offer both a property and a get-function of the same value, because
 * callers use both forms; the property getter is renamed for the JVM so the two don't clash.
 */
object Enums {

    // Settings. identifier is the key of the option lists and, where so noted, the stored value.

    enum class AppTheme(val prefValue: Int, val titleId: Int) {
        LIGHT(AppCompatDelegate.MODE_NIGHT_NO, R.string.theme_light),
        DARK(AppCompatDelegate.MODE_NIGHT_YES, R.string.theme_dark),
        SYSTEM_DEFAULT(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, R.string.theme_system_default),
        SET_BY_BATTERY_SAVER(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY, R.string.theme_battery_saver);

        val identifier get() = ordinal

        companion object {
            /** Up to Android 8.1 the third choice follows battery saver, later the system setting. */
            val themes: List<AppTheme>
                get() = listOf(LIGHT, DARK, if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) SET_BY_BATTERY_SAVER else SYSTEM_DEFAULT)
        }
    }

    /** prefValue is the number of days kept. */
    enum class SyncDays(val prefValue: Int, val titleId: Int) {
        ONE_WEEK(7, R.string.sync_one_week),
        ONE_MONTH(30, R.string.sync_one_month),
        THREE_MONTHS(90, R.string.sync_three_months),
        SIX_MONTHS(180, R.string.sync_six_months),
        ONE_YEAR(365, R.string.sync_one_year);

        val identifier get() = ordinal
    }

    /** The identifier is stored and also used as the list position; searchType is what lists search. */
    enum class MailListVisualizationTypes(val titleId: Int, val searchType: ItemType) {
        CONVERSATION(R.string.view_conversations, ItemType.CONVERSATION), MESSAGE(R.string.view_messages, ItemType.MESSAGE);

        val identifier get() = ordinal
    }

    /** prefValue is the zimbraPrefConversationOrder value and the SearchRequest sortBy. */
    enum class SortTypes(val prefValue: String, val titleId: Int) {
        DATE_DESC("dateDesc", R.string.newest_first), DATE_ASC("dateAsc", R.string.oldest_first);

        val identifier get() = ordinal

        companion object {
            fun getEnumFromValue(value: String) = values().firstOrNull { it.prefValue == value } ?: DATE_DESC
        }
    }

    /** titleId is a format string taking delaySeconds. */
    enum class SendTime(val delaySeconds: Long) {
        SHORT(5), MEDIUM(10), LONG(20);

        val titleId get() = R.string.x_seconds
        val identifier get() = ordinal
    }

    enum class NotificationsPeriods(val minutes: Int, val titleId: Int) {
        FIVE_MINUTES(5, R.string.five_minutes),
        TEN_MINUTES(10, R.string.ten_minutes),
        FIFTEEN_MINUTES(15, R.string.fifteen_minutes),
        THIRTY_MINUTES(30, R.string.thirty_minutes),
        ONE_HOUR(60, R.string.one_hour);

        val identifier get() = ordinal
    }

    // Calendar

    /** zimbraValue is the invite "fb" value. */
    enum class AppointmentFreeBusyList(val zimbraValue: String, val titleId: Int) {
        FREE("F", R.string.free), TENTATIVE("T", R.string.tentative), BUSY("B", R.string.busy);

        @get:JvmName("titleStringValue")
        val titleString get() = str(titleId)
        fun getTitleString() = titleString
        fun getIdentifier() = ordinal

        companion object {
            fun getEnumFromZimbraValue(value: String?) = values().firstOrNull { it.zimbraValue == value }
        }
    }

    /** zimbraValue is the invite "class" value, zimbraPrefValue the zimbraPrefCalendarApptVisibility one. */
    enum class AppointmentVisibilityTypesList(val zimbraValue: String, val zimbraPrefValue: String, @get:JvmName("titleIdValue") val titleId: Int) {
        PUBLIC("PUB", "public", R.string.publicAppointment), PRIVATE("PRI", "private", R.string.privateAppointment);

        @get:JvmName("identifierValue")
        val identifier get() = ordinal
        fun getIdentifier() = ordinal
        fun getTitleId() = titleId
        fun getTitleString() = str(titleId)

        companion object {
            fun getEnumFromZimbraValue(value: String?) = values().firstOrNull { it.zimbraValue == value }
        }
    }

    /**
     * zimbraValue is the SendInviteReply verb, statusCode the attendee "ptst" it leads to. NEEDS_ACTION
     * (no reply yet) has no verb and no button.
     */
    enum class AppointmentInviteStatus(
        val zimbraValue: String, val statusCode: String, val buttonID: Int, private val messageId: Int,
        private val titleId: Int, val backgroundColor: Int, val statusColor: Int, val statusIcon: Int
    ) {
        ACCEPT("ACCEPT", "AC", R.id.accept_btn, R.string.invite_reply_accept_msg, R.string.x_accepted_invitation,
            R.color.success_background_color, R.color.action_green, R.drawable.ic_eva_checkmark_circle_outline),
        TENTATIVE("TENTATIVE", "TE", R.id.tentative_btn, R.string.invite_reply_tentative_msg, R.string.x_tentatively_accepted_invitation,
            R.color.waring_background_color, R.color.action_orange, R.drawable.ic_eva_alert_circle_outline),
        DECLINE("DECLINE", "DE", R.id.decline_btn, R.string.invite_reply_decline_msg, R.string.x_declined_invitation,
            R.color.error_background_color, R.color.action_red, R.drawable.ic_eva_cancel_outline),
        NEEDS_ACTION("", "NE", View.NO_ID, R.string.no_response, R.string.no_response,
            R.color.waring_background_color, R.color.action_draft, R.drawable.ic_alert_triangle_outline);

        /** Sentence added to the reply mail body. */
        val userMessage get() = str(messageId)
        /** Format string taking the replying attendee's name. */
        val statusTitle get() = str(titleId)

        companion object {
            fun getEnumZimbraByButtonID(id: Int) = values().firstOrNull { it.buttonID == id && id != View.NO_ID }
            fun getEnumZimbraStatusCode(code: String) = values().firstOrNull { it.statusCode == code } ?: NEEDS_ACTION
        }
    }

    /** zimbraValue is the attendee "ptst" value; icon and color show the reply, none while unanswered. */
    enum class AppointmentParticipationStatus(val zimbraValue: String, val icon: Int?, val color: Int?) {
        ACCEPTED("AC", R.drawable.ic_eva_checkmark_circle_outline, R.color.action_green),
        TENTATIVE("TE", R.drawable.ic_eva_alert_circle_outline, R.color.action_orange),
        DECLINED("DE", R.drawable.ic_eva_cancel_outline, R.color.action_red),
        NEED_ACTIONS("NE", null, null);

        companion object {
            fun getStatusByZimbraValue(value: String) = values().firstOrNull { it.zimbraValue == value } ?: NEED_ACTIONS
        }
    }

    /** zimbraValue is the attendee "role"; resources (rooms, equipment) are non-participants. */
    enum class AppointmentUserRole(val zimbraValue: String, val titleId: Int) {
        REQUIRED("REQ", R.string.required), OPTIONAL("OPT", R.string.optional), RESOURCE("NON", R.string.resource);

        companion object {
            fun getRoleByZimbraValue(value: String) = values().firstOrNull { it.zimbraValue == value } ?: REQUIRED
        }
    }

    /** Preset reminders, minutes before the start; NEVER and CUSTOM carry none. */
    enum class AppointmentReminderDefaults(@get:JvmName("minutesValue") val minutes: Int?, private val stringId: Int) {
        NEVER(null, R.string.reminder_never),
        AT_TIME_OF_EVENT(0, R.string.appointment_remider_time_of_event),
        FIVE_MINUTES(5, R.string.five_minutes),
        FIFTEEN_MINUTES(15, R.string.fifteen_minutes),
        THIRTY_MINUTES(30, R.string.thirty_minutes),
        ONE_HOUR(60, R.string.one_hour),
        ONE_DAY(1440, R.string.one_day),
        CUSTOM(null, R.string.custom_reminder);

        fun getMinutes() = minutes
        fun getStringValue() = str(stringId)
        fun getIdentifier() = ordinal
    }

    enum class AppointmentReminderTemporalSlacks(val minutesPerUnit: Int, private val stringId: Int) {
        MINUTES(1, R.string.minutes), HOURS(60, R.string.hours), DAYS(1440, R.string.days), WEEKS(10080, R.string.weeks);

        val stringValue get() = str(stringId)
    }

    /** Stored by ordinal; zimbraValue is the alarm "action". */
    enum class AppointmentReminderTypes(val zimbraValue: String, private val stringId: Int) {
        NOTIFICATION("DISPLAY", R.string.notification), MAIL("EMAIL", R.string.email);

        val stringValue get() = str(stringId)
    }

    /** Stored in repeatLimit as 0, a negative count, or a positive end time. */
    enum class AppointmentRepetitionEnds(private val stringId: Int) {
        FOREVER(R.string.no_end_date), NUMBER_OF_EVENTS(R.string.repetition_end_after_events), UNTIL_DATE(R.string.repetition_end_on_date);

        val stringValue get() = str(stringId)
    }

    /** Rule "freq" values and their ICS names. */
    enum class ZimbraRepetitionFrequencies(val zimbraValue: String, val icsValue: String) {
        SECONDLY("SEC", "SECONDLY"), MINUTELY("MIN", "MINUTELY"), HOURLY("HOU", "HOURLY"), DAILY("DAI", "DAILY"),
        WEEKLY("WEE", "WEEKLY"), MONTHLY("MON", "MONTHLY"), YEARLY("YEA", "YEARLY")
    }

    /**
     * intervalSeconds is the unit repeatInterval is counted in (a month is 2592001 s, as in Invite);
     * NONE and CUSTOM use 1 so dividing by it is always safe. CUSTOM must stay last.
     */
    enum class AppointmentRepetitionFrequencies(
        val intervalSeconds: Int, private val nameId: Int, private val countNameId: Int?,
        val zimbraRepetitionFrequency: ZimbraRepetitionFrequencies?
    ) {
        NONE(1, R.string.repeat_none, null, null),
        DAILY(86400, R.string.repeat_daily, R.string.days, ZimbraRepetitionFrequencies.DAILY),
        WEEKLY(604800, R.string.repeat_weekly, R.string.weeks, ZimbraRepetitionFrequencies.WEEKLY),
        MONTHLY(2592001, R.string.repeat_monthly, R.string.months, ZimbraRepetitionFrequencies.MONTHLY),
        YEARLY(31536000, R.string.repeat_yearly, R.string.years, ZimbraRepetitionFrequencies.YEARLY),
        CUSTOM(1, R.string.custom_repeat, null, null);

        @get:JvmName("repetitionNameValue")
        val repetitionName get() = str(nameId)
        val intervalName get() = repetitionName
        val intervalCountName get() = countNameId?.let { str(it) } ?: ""
        fun getRepetitionName() = repetitionName
        fun getIdentifier() = ordinal
    }

    /** The text is looked up by position from DAY_OF_WEEK_IN_MONTH or WEEK_OF_MONTH. */
    enum class MonthWeeks(private val stringId: Int) {
        FIRST(R.string.first), SECOND(R.string.second), THIRD(R.string.third), FOURTH(R.string.fourth), LAST(R.string.last);

        val stringValue get() = str(stringId)
    }

    enum class DeleteRecurringAppointment(private val stringId: Int) {
        INSTANCE(R.string.appointment_instance_in_modal_options),
        THIS_FUTURE_SERIES(R.string.this_and_future_instances),
        SERIES(R.string.appointment_serie_in_modal_options);

        val stringValue get() = str(stringId)

        companion object {
            /** An attendee can only drop one instance or the whole series. */
            val attendeesDeleteStringValue get() = listOf(INSTANCE, SERIES).map { it.stringValue }
            val ownerDeleteStringValue get() = values().map { it.stringValue }
            fun setEnumFromValue(value: String) = values().firstOrNull { it.stringValue == value }
        }
    }

    enum class EditRecurringAppointment(private val stringId: Int) {
        INSTANCE(R.string.appointment_instance_in_modal_options), SERIES(R.string.appointment_serie_in_modal_options);

        val stringValue get() = str(stringId)
    }

    // Contacts. Field names are built as specific type + data type + index ("mobile" + "Phone" + "2",
    // "home" + "URL", "im" + "Address" + "1"), so the values are those parts of the attribute names.

    enum class ContactAdditionalDataType(val value: String) {
        EMAIL("email"), PHONE("Phone"), IM("im"), URL("URL"), DATE("date"), OTHER("other"), ADDRESS("address");

        companion object {
            fun getEnumsFromValue(value: String) = values().firstOrNull { it.value == value }
        }
    }

    /** Fax and pager attributes carry no "Phone" part (workFax, pager). */
    enum class ContactPhoneType(val value: String, private val titleId: Int, val addressBookEntity: PhoneEntity.Type) {
        MOBILE("mobile", R.string.phone_mobile, PhoneEntity.Type.MOBILE),
        WORK_PHONE("work", R.string.phone_work, PhoneEntity.Type.WORK),
        WORK_FAX("workFax", R.string.phone_work_fax, PhoneEntity.Type.FAX_WORK),
        COMPANY("company", R.string.phone_company, PhoneEntity.Type.COMPANY_MAIN),
        HOME_PHONE("home", R.string.phone_home, PhoneEntity.Type.HOME),
        HOME_FAX("homeFax", R.string.phone_home_fax, PhoneEntity.Type.FAX_HOME),
        PAGER("pager", R.string.phone_pager, PhoneEntity.Type.PAGER),
        CALLBACK("callback", R.string.phone_callback, PhoneEntity.Type.CALLBACK),
        ASSISTANT("assistant", R.string.phone_assistant, PhoneEntity.Type.ASSISTANT),
        CAR("car", R.string.phone_car, PhoneEntity.Type.CAR),
        OTHER_PHONE("other", R.string.phone_other, PhoneEntity.Type.OTHER),
        OTHER_FAX("otherFax", R.string.phone_other_fax, PhoneEntity.Type.OTHER_FAX);

        val title get() = str(titleId)

        companion object {
            fun getEnumsFromPosition(position: Int) = values()[position]
        }
    }

    /** Used for addresses (homeStreet, workCity...) and web sites (homeURL...). */
    enum class ContactAddressType(val value: String, private val titleId: Int, val addressBookEntity: AddressEntity.Type) {
        HOME("home", R.string.home, AddressEntity.Type.HOME),
        WORK("work", R.string.work, AddressEntity.Type.WORK),
        OTHER("other", R.string.other, AddressEntity.Type.OTHER);

        val title get() = str(titleId)

        companion object {
            fun getEnumsFromPosition(position: Int) = values()[position]
        }
    }

    /** The value is the URL scheme of imAddress values ("xmpp://name"). */
    enum class ContactIMType(val value: String, private val titleId: Int) {
        XMPP("xmpp", R.string.im_xmpp), YAHOO("yahoo", R.string.im_yahoo), AOL("aol", R.string.im_aol),
        MNS("msn", R.string.im_msn), OTHER("other", R.string.other);

        val title get() = str(titleId)

        companion object {
            fun getEnumsFromPosition(position: Int) = values()[position]
        }
    }

    enum class ContactOtherType(val value: String, private val titleId: Int) {
        BIRTHDAY("birthday", R.string.birthday), ANNIVERSARY("anniversary", R.string.anniversary), CUSTOM("custom", R.string.custom);

        val title get() = str(titleId)

        companion object {
            fun getEnumsFromPosition(position: Int) = values()[position]
        }
    }

    /** key is the "fileAs" value, in the dropdown order (position + 1). */
    enum class ContactSaveAs(val key: Int, private val titleId: Int) {
        LAST_FIRST(1, R.string.file_as_last_first),
        FIRST_LAST(2, R.string.file_as_first_last),
        COMPANY(3, R.string.file_as_company),
        LAST_FIRST_COMPANY(4, R.string.file_as_last_first_company),
        FIRST_LAST_COMPANY(5, R.string.file_as_first_last_company),
        COMPANY_LAST_FIRST(6, R.string.file_as_company_last_first),
        COMPANY_FIRST_LAST(7, R.string.file_as_company_first_last);

        fun getTitle() = str(titleId)

        companion object {
            fun getEnumsFromKey(key: Int) = values().firstOrNull { it.key == key } ?: LAST_FIRST
        }
    }

    /** Stored in Contact.status; anything but SYNCED still has to reach the server. */
    enum class ContactStatus(val identifier: Int) {
        SYNCED(0), CONTACT_CREATED(1), CONTACT_UPDATE(2), CONTACT_DELETED(3), CONTACT_ERROR(4)
    }

    // Mail

    enum class ComposeEmailAction { COMPOSE, REPLY, REPLY_ALL, FORWARD, FORWARD_AS_ATTACHMENT, EDIT_AS_NEW, DECLINE_NEW_TIME_PROPOSED }

    enum class ComposeEmailRequests { SAVE_DRAFT, SEND_MSG }

    /** A part's type is the first whose value starts its content type. */
    enum class ContentType(val value: String) {
        TEXT_PLAIN("text/plain"), TEXT_HTML("text/html"), MULTIPART("multipart"), SHARE("xml/x-zimbra-share")
    }

    enum class ContentDisposition(val value: String) { ATTACHMENT("attachment"), INLINE("inline") }

    /** One character each in an item's "f" string. */
    enum class FlagTypes(val zimbraValue: Char) {
        UNREAD('u'), FLAGGED('f'), HAS_ATTACHMENT('a'), REPLIED('r'), SENT_BY_ME('s'), FORWARDED('w'),
        CALENDAR_INVITE('v'), DRAFT('d'), NOTIFICATION_SENT('n'), URGENT('!'), LOW_PRIORITY('?'), PRIORITY('+'),
        EXCLUDE_FREE_BUSY_INFO('b');

        companion object {
            fun fromChar(c: Char) = values().firstOrNull { it.zimbraValue == c }
        }
    }

    /** flag is the priority flag character of FlagTypes, none for NORMAL. Order is the dialog's. */
    enum class PriorityTypes(val flag: String, val titleId: Int, val imageId: Int, val imageColorId: Int) {
        LOW("?", R.string.priority_low, R.drawable.ic_eva_arrow_down, R.color.low_priority_color),
        NORMAL("", R.string.priority_normal, R.drawable.ic_eva_alert_circle_outline, R.color.icon_list_color),
        URGENT("!", R.string.priority_high, R.drawable.ic_eva_arrow_up, R.color.high_priority_color)
    }

    /** Address "t" values of the "e" elements. */
    enum class RelationshipType(val value: String) {
        FROM("f"), TO("t"), CC("c"), BCC("b"), REPLY_TO("r"), SENDER("s"), NOTIFICATION("n")
    }

    /** "op" of Msg/Conv/Item/ContactActionRequest; the server echoes it back. */
    enum class ItemActions(val value: String) {
        READ("read"), UNREAD("!read"), FLAG("flag"), UNFLAG("!flag"), TAG("tag"), UNTAG("!tag"), MOVE("move"),
        TRASH("trash"), DELETE("delete"), JUNK("spam"), UNJUNK("!spam"), UPDATE("update")
    }

    /** searchValue is the SearchRequest "types". */
    enum class ItemType(val searchValue: String, val icon: Int, private val descriptionId: Int) {
        MESSAGE("message", R.drawable.ic_eva_email_outline, R.string.item_type_message),
        CONVERSATION("conversation", R.drawable.ic_eva_message_square_outline, R.string.item_type_conversation),
        CONTACT("contact", R.drawable.ic_eva_person_outline, R.string.contact),
        APPOINTMENT("appointment", R.drawable.ic_eva_calendar_outline, R.string.appointment);

        val description: String get() = str(descriptionId)
    }

    enum class ListType { FOLDER, TAG }

    enum class UpdateItemType { FULL, INDEX }

    enum class MenuAction(val title: Int, val icon: Int, val itemAction: ItemActions?) {
        PROPOSE_NEW_TIME(R.string.propose_new_time, R.drawable.ic_eva_clock_outline, null),
        UPDATE(R.string.edit, R.drawable.ic_eva_calendar_outline, ItemActions.UPDATE),
        MOVE(R.string.move, R.drawable.ic_eva_folder_outline, ItemActions.MOVE),
        TRASH(R.string.trash, R.drawable.ic_eva_trash_outline, ItemActions.TRASH),
        DELETE(R.string.delete_permanently, R.drawable.ic_eva_trash_outline, ItemActions.DELETE),
        TAG(R.string.add_tags, R.drawable.ic_eva_tag, ItemActions.TAG),
        UNTAG(R.string.remove_tags, R.drawable.ic_eva_tags_more, ItemActions.UNTAG),
        JOIN_MEETING(R.string.join_meeting, R.drawable.ic_eva_link, null)
    }

    /** Words looked for in a MIME type. */
    enum class MimeGroups(val values: List<String>) {
        ARCHIVE(listOf("zip", "rar", "7z", "tar", "gzip", "bzip")),
        PRESENTATION(listOf("presentation", "powerpoint", "keynote")),
        SPREADSHEET(listOf("spreadsheet", "excel", "csv", "numbers")),
        TEXT_DOCUMENT(listOf("text/", "msword", "wordprocessing", "opendocument.text", "rtf", "pages"))
    }

    /** Stored in Multipart.uploadStatus. */
    enum class UploadStatus(val identifier: Int) {
        STARTED(0), IN_PROGRESS(1), COMPLETED(2), FAILED(3), CANCELLED(4)
    }

    enum class ZimbraSignatureStyle(val zimbraValue: String, val radioId: Int) {
        OUTLOOK("outlook", R.id.radio_above_included_msg), INTERNET("internet", R.id.radio_below_included_msg);

        companion object {
            fun getEnumFromZimbraValue(value: String) = values().firstOrNull { it.zimbraValue == value } ?: OUTLOOK
        }
    }

    /** Rights asked with DiscoverRightsRequest and named in identities. */
    enum class RightType(val rightName: String) {
        SEND_AS("sendAs"), SEND_ON_BEHALF_OF("sendOnBehalfOf"), SEND_AS_DIST_LIST("sendAsDistList"),
        SEND_ON_BEHALF_OF_DIST_LIST("sendOnBehalfOfDistList")
    }

    // Folders and sharing

    /**
     * System folders. position orders them before user folders (FOLDER); title names them; tcon
     * (affectedItemsFlags) limits a conversation action to the messages of the folder it starts from.
     */
    enum class FolderType(@get:JvmName("folderIdValue") val folderId: String, val position: Int, val title: Int?) {
        INBOX("2", 0, R.string.inbox), SENT("5", 1, R.string.sent), DRAFTS("6", 2, R.string.drafts),
        JUNK("4", 3, R.string.junk), TRASH("3", 4, R.string.trash), CONTACTS("7", 5, R.string.contacts),
        EMAILED_CONTACTS("13", 6, R.string.emailed_contacts), CALENDAR("10", 7, R.string.calendar),
        NOTEBOOK("12", 8, null), IM_LOGS("14", 9, null), TASKS("15", 10, null), BRIEFCASE("16", 11, null),
        COMMENTS("17", 12, null), PROFILE("18", 13, null), UNSUBSCRIBE("19", 14, null),
        FILE_SHARED_WITH_ME("20", 15, null), FOLDER("", 100, null);

        fun getFolderId() = folderId
        val affectedItemsFlags
            get() = when (this) { TRASH -> "t"; JUNK -> "j"; SENT -> "s"; DRAFTS -> "d"; else -> "-dtjs" }
        /** "recip" of a folder search: recipients (1) for sent mail and drafts, else senders (0). */
        val recip get() = when (this) { SENT, DRAFTS -> 1; else -> 0 }

        companion object {
            /** Also for the folders of a shared mailbox ("ownerId:2"); unknown ids give FOLDER. */
            fun getEnumFromFolderId(id: String) = values().firstOrNull { it != FOLDER && it.folderId == id.substringAfterLast(":") } ?: FOLDER
        }
    }

    /** zimbraValue is the folder "view". */
    enum class FolderViewTypes(val zimbraValue: String, val typeTitleId: Int) {
        MESSAGE("message", R.string.mail), CONTACT("contact", R.string.address_book), APPOINTMENT("appointment", R.string.calendar);

        companion object {
            fun getEnumFromValue(value: String?) = values().firstOrNull { it.zimbraValue == value } ?: MESSAGE
        }
    }

    /** "op" of FolderActionRequest. */
    enum class FolderActions(val value: String) {
        READ("read"), TRASH("trash"), MOVE("move"), EMPTY("empty"), DELETE("delete"), RENAME("rename"), COLOR("color"),
        SHARE("grant"), REVOKE("!grant"), UPDATE("update"), EXCLUDE_FREE_BUSY_INFO("fb")
    }

    /** One right character of a grant or of a folder's "perm"; stringValue names it, if shown. */
    enum class FolderPermission(val zimbraValue: String, private val stringId: Int?) {
        READ("r", R.string.view), WRITE("w", R.string.edit), INSERT("i", R.string.add), DELETE("d", R.string.remove),
        ADMINISTER("a", R.string.administer), WORKFLOW_ACTION("x", null);

        val stringValue get() = stringId?.let { str(it) }
    }

    /** zimbraPerm is the grant "perm" given for the role. */
    enum class FolderRole(val zimbraPerm: String, private val stringId: Int) {
        NONE("", R.string.none), VIEWER("r", R.string.role_viewer), MANAGER("rwidx", R.string.role_manager),
        ADMIN("rwidxa", R.string.role_admin);

        @get:JvmName("stringValueText")
        val stringValue get() = str(stringId)
        fun getStringValue() = stringValue

        companion object {
            /** The strongest right decides, as for the user's own share role. */
            fun getEnumsFromValue(perm: String) = when {
                perm.contains(FolderPermission.ADMINISTER.zimbraValue) -> ADMIN
                perm.contains(FolderPermission.WORKFLOW_ACTION.zimbraValue) -> MANAGER
                perm.contains(FolderPermission.READ.zimbraValue) -> VIEWER
                else -> NONE
            }
        }
    }

    /** Grantee type "gt". */
    enum class GrantType(val zimbraValue: String) { USER("usr"), GUEST("guest"), PUB("pub") }

    /** SendShareNotification "action"; a new share sends none. */
    enum class ShareAction(val zimbraValue: String) { SHARE(""), EDIT("edit"), REVOKE("revoke") }

    /**
     * The server's color codes. appColorId is a string holding the "#RRGGBB" shown for the code,
     * userValue the color's name.
     */
    enum class ZimbraColors(val code: Int, val appColorId: Int, private val nameId: Int) {
        NONE(0, R.string.color_hex_none, R.string.color_none), BLUE(1, R.string.color_hex_blue, R.string.color_blue),
        CYAN(2, R.string.color_hex_cyan, R.string.color_cyan), GREEN(3, R.string.color_hex_green, R.string.color_green),
        PURPLE(4, R.string.color_hex_purple, R.string.color_purple), RED(5, R.string.color_hex_red, R.string.color_red),
        YELLOW(6, R.string.color_hex_yellow, R.string.color_yellow), PINK(7, R.string.color_hex_pink, R.string.color_pink),
        GRAY(8, R.string.color_hex_gray, R.string.color_gray), ORANGE(9, R.string.color_hex_orange, R.string.color_orange);

        val userValue get() = str(nameId)

        companion object {
            fun getEnumFromColorCode(code: Int) = values().firstOrNull { it.code == code } ?: NONE
            fun getEnumFromColorString(color: String) = values().firstOrNull { str(it.appColorId).equals(color, true) }
        }
    }

    // Autocomplete

    /** AutoCompleteRequest "t" / AutoCompleteGalRequest "type". The ordinal is the view attribute. */
    enum class AutoCompleteType(val zimbraValue: String) { ACCOUNT("account"), RESOURCE("resource") }

    /** zimbraCalResType; UNKNOWN keeps every result. The ordinal is the view attribute. */
    enum class AutoCompleteGalResourceType(val zimbraValue: String) { UNKNOWN(""), LOCATION("Location"), EQUIPMENT("Equipment") }

    // Fault codes (Fault.Detail.Error.Code)

    enum class ZimbraErrorCodes(val value: String) {
        AUTH_REQUIRED("service.AUTH_REQUIRED"), AUTH_EXPIRED("service.AUTH_EXPIRED"), MUST_RESYNC("mail.MUST_RESYNC")
    }

    /** Action errors shown to the user; userValue is null where the server's own code is kept. */
    enum class ZimbraActionErrorCodes(val code: String, private val messageId: Int?) {
        ALREADY_EXISTS("mail.ALREADY_EXISTS", R.string.error_already_exists),
        CANNOT_CONTAIN("mail.CANNOT_CONTAIN", R.string.error_cannot_contain),
        INVALID_REQUEST("service.INVALID_REQUEST", null),
        TOO_MANY_TRUSTED_SENDERS("mail.TOO_MANY_TRUSTED_SENDERS", R.string.error_too_many_trusted_senders),
        MESSAGE_TOO_BIG("mail.MESSAGE_TOO_BIG", R.string.error_message_too_big);

        val userValue get() = messageId?.let { str(it) }

        companion object {
            fun getEnumFromCode(code: String) = values().firstOrNull { it.code == code }
        }
    }
}
