/*
 * Holds the app's compile-time constants in one singleton object, grouped into nested objects by
 * purpose. The groups cover the JSON keys of the server's SOAP responses, request paths and batch
 * request names, local preference keys, Android notification and intent strings, iCalendar tags,
 * and numeric time units and bit flags. Nothing here has state or behaviour: every value is a
 * const val, so the compiler copies it into each place that uses it. Nested objects follow the
 * level at which a key appears in a response. Short keys such as "d", "m", "l" or "s" recur with
 * different meanings in different objects, so parsing code must take the constant from the object
 * that matches the JSON level it reads.
 */
package com.jalretia.iris.utils

@Suppress("MemberVisibilityCanBePrivate", "unused")
object Const {
    const val MAX_DOCUMENT_SELECTABLE = 10
    const val SOURCE_SIMPLE_CALENDAR: String = "simple-calendar"

    /**
     * Declared as a Long with the L suffix because Kotlin rejects == between Long and Int. This
     * keeps it directly comparable with Long ID fields.
     */
    const val REGULAR_EVENT_TYPE_ID = 1L

    const val ADDRESS = "Address"

    /**
     * -1 lies outside the two reminder kinds, 0 and 1, so it can mark "no reminder" in the same
     * Int field. Any new reminder kind needs a value distinct from all three.
     */
    const val REMINDER_OFF = -1
    const val REMINDER_NOTIFICATION = 0
    const val REMINDER_EMAIL = 1

    /**
     * These are plain literals in seconds: DAY, WEEK and YEAR hold the same numbers as
     * DAY_SECONDS, WEEK_SECONDS and YEAR_SECONDS below.
     */
    const val DAY = 86400
    const val WEEK = 604800
    const val MONTH = 2592001
    const val YEAR = 31536000

    /**
     * Each unit is derived from the previous one at compile time: HOUR_SECONDS = 60 * 60 = 3600
     * and DAY_SECONDS = 3600 * 24 = 86400. All values are Int, so a product such as 100 *
     * YEAR_SECONDS = 3,153,600,000 goes past Int.MAX_VALUE (2,147,483,647) and wraps; widen to
     * Long before multiplying large counts.
     */
    const val MINUTE_SECONDS = 60
    const val HOUR_SECONDS = MINUTE_SECONDS * 60
    const val DAY_SECONDS = HOUR_SECONDS * 24
    /**
     * Month and year are fixed lengths, not calendar-aware: MONTH_SECONDS = 86400 * 30 = 2,592,000
     * and YEAR_SECONDS = 86400 * 365 = 31,536,000, with no leap day. WEEK_SECONDS = 86400 * 7 =
     * 604,800.
     */
    const val MONTH_SECONDS = DAY_SECONDS * 30
    const val YEAR_SECONDS = DAY_SECONDS * 365
    const val WEEK_SECONDS = DAY_SECONDS * 7

    /**
     * The same chain counted in minutes: DAY_MINUTES = 1440, MONTH_MINUTES = 43200, YEAR_MINUTES =
     * 525600 and WEEK_MINUTES = 10080. Multiplying any of them by 60 gives the matching *_SECONDS
     * value, e.g. 1440 * 60 = 86400.
     */
    const val HOUR_MINUTES = 60
    const val DAY_MINUTES = HOUR_MINUTES * 24
    const val MONTH_MINUTES = DAY_MINUTES * 30
    const val YEAR_MINUTES = DAY_MINUTES * 365
    const val WEEK_MINUTES = DAY_MINUTES * 7

    /**
     * Distinct powers of two, so both can be OR-ed into one Int: 1 or 2 = 3 carries both flags.
     * Test one flag with (flags and FLAG_ALL_DAY) != 0 rather than with ==, which would fail once
     * the other bit is set.
     */
    const val FLAG_ALL_DAY = 1
    const val FLAG_IS_PAST_EVENT = 2

    /**
     * Both are Int counts. The 20 here is twice MIN_VAL_SHOW_SCROLL.
     */
    const val MIN_MAILS_OR_CONVERSATIONS_PER_PAGE = 20
    const val MIN_VAL_SHOW_SCROLL = 10

    /**
     * Given in density-independent pixels. It must be multiplied by the display density before
     * being used as a pixel size.
     */
    const val RADIUS_GROUP_AVATAR_DP = 8

    /**
     * Monday is bit 0 and Sunday is bit 6, giving 1, 2, 4, 8, 16, 32 and 64. A set of days is
     * their OR: Monday and Friday is 1 or 16 = 17, and all seven is 127, so any mask fits in the
     * low 7 bits. The order starts at Monday, not Sunday, so a Sunday-first day index cannot be
     * used directly as the shift.
     */
    const val MONDAY_BIT = 1.shl(0)
    const val TUESDAY_BIT = 1.shl(1)
    const val WEDNESDAY_BIT = 1.shl(2)
    const val THURSDAY_BIT = 1.shl(3)
    const val FRIDAY_BIT = 1.shl(4)
    const val SATURDAY_BIT = 1.shl(5)
    const val SUNDAY_BIT = 1.shl(6)

    /**
     * This is a Double literal, not an Int or Long, so arithmetic with it yields a Double. Convert
     * it explicitly wherever a Long duration or delay is expected.
     */
    const val TIME_TO_UPDATE_SHARED_CALENDARS = 600_000.0

    /**
     * A literal HTML element with escaped quotes. A plain text search for it only matches markup
     * that has exactly this attribute order, quoting and spacing; an equivalent element written
     * differently would not be found.
     */
    const val COMPOSER_QUOTED_SEPARATOR = "<hr id=\"zwchr\" data-marker=\"__DIVIDER__\">"
    /**
     * An element id without a leading '#'. A CSS selector built from it has to add that character.
     */
    const val COMPOSER_SIGNATURE_ID = "c_mobile_signature_container"

    /**
     * Intent action strings match only as exact, case-sensitive strings. A changed value must be
     * changed everywhere the same action is declared or resolved.
     */
    object JalretiaAppsInteraction {
        const val FILES_PICKER_ITEM_INTENT_NAME = "com.jalretia.files.MAIL_ATTACH_FROM"
        const val FILES_UPLOAD_ITEM_INTENT_NAME = "com.jalretia.files.MAIL_UPLOAD_FROM"
        const val TEAM_PICKER_ROOM_INTENT_NAME = "com.jalretia.team.action.ROOM_PICKER"
    }

    /**
     * Argument keys: the code that stores a value and the code that reads it must use the same
     * constant. All twelve strings here are distinct, so no two arguments overwrite each other
     * when stored together.
     */
    object Arguments {
        const val CONTACT = "contact"
        const val CONTACT_FIRST_EMAIL = "contact_first_email"
        const val CONTACT_ID = "contact_id"
        const val CONTACT_NAME = "contact_name"
        const val CONTACT_MEMBERS = "contact_members"
        const val CONTACT_IS_GROUP = "contact_is_group"
        const val NEW_CONTACT = "new_contact"
        const val FOLDER_ID = "folder_id"
        const val SETTINGS_CATEGORIES = "settings_categories"
        const val IS_SEARCH = "is_search"
        const val SEARCH_QUERY = "search_query"
        const val UUID = "uuid"
    }

    object General {
        /**
         * 1.shl(20) is a function call, so it is evaluated before the multiplication: 3 *
         * 1,048,576 = 3,145,728 bytes, which is 3 MiB.
         */
        const val MAX_INLINE_MULTIPART_SUM_BYTES = 3 * 1.shl(20)
        const val SUPPORT_MAIL = "support@mailvendor.example"
    }

    /**
     * Android identifies a notification channel by its ID string, and the user's channel settings
     * stay with that ID. Where these values are used as channel IDs, changing one registers a new
     * channel instead of renaming the old one.
     */
    object NotificationChannels {
        const val NOTIFICATION_MAIL_CHANNEL_ID = "com.jalretia.iris.notifications.mail.channel"
        const val NOTIFICATION_UPLOAD_CHANNEL_ID = "com.jalretia.iris.notifications.upload.channel"
        const val NOTIFICATION_APPOINTMENTS_CHANNEL_ID =
            "com.jalretia.iris.notifications.appointments.channel"
    }

    /**
     * Separate caps for one search: up to 50 mails but only 3 contacts.
     */
    object SearchFragment {
        const val MAILS_LIMIT = 50
        const val CONTACTS_LIMIT = 3
    }

    object Permissions {
        /**
         * When used as a permission request code, this number comes back in the result callback
         * and is how that result is told apart. It must differ from every other request code
         * handled by the same component.
         */
        const val REQUEST_CAMERA_PERM = 10
    }

    /**
     * The two file names keep general and theme settings in separate stores. Several keys reuse a
     * server attribute string, for example FLAGGING_FEATURE_ENABLED and MAIL_FEATURE_ENABLED, but
     * others only have a local name. The names of these constants therefore do not tell whether a
     * key matches a GetInfoResponse constant.
     */
    object Preferences {
        const val PREFS_FILENAME = "com.jalretia.iris.prefs"
        const val THEME_PREFS_FILENAME = "com.jalretia.iris.theme.prefs"

        const val USER_UUID = "user_uuid"
        const val FLAGGING_FEATURE_ENABLED = "zimbraFeatureFlaggingEnabled"
        const val MAIL_PRIORITY_ENABLE = "zimbraFeatureMailPriorityEnabled"
        const val CUT_OFF = "cut_off_pref"
        const val INCLUDE_SHARE_FOLDER = "include_share_folder"
        const val INCLUDE_TRASH_FOLDER = "include_trash_folder"
        const val INCLUDE_SPAM_FOLDER = "include_spam_folder"
        const val SYNC_MAILBOX = "sync_mailbox"
        const val OLDEST_FOLDER_SECURE_DATE_STARTPOINT = "oldest_folder_update_"
        const val OLDEST_TAG_SECURE_DATE_STARTPOINT = "oldest_folder_update_"
        const val MAIL_FEATURE_ENABLED = "zimbraFeatureMailEnabled"
        const val CARBONIO_PRO_ENABLE = "carbonio_pro_enable"
        const val SELECTED_MAILBOX = "selected_mailbox"
        const val MAX_MESSAGE_SIZE = "max_message_size"
        const val MAX_UPLOAD_SIZE = "max_upload_size"
        const val SYNC_TOKEN = "sync_token_pref"
        const val LATEST_NOTIFICATION_SCHEDULED_DATE = "latestNotificationScheduledDate"
        const val CALENDAR_FEATURE_ENABLED = "zimbraFeatureCalendarEnabled"
        const val CALENDAR_SYNC_ENABLED = "calendarSyncEnabled"
        const val CALENDAR_VISUALIZATION_TYPE = "calendar_visualization_type"
        const val SCHEDULED_APPOINTMENTS_ALARMS = "scheduledAppointmentsAlarms"
        const val DEFAULT_SIGNATURE_ID = "default_signature_id"
        const val REPLY_SIGNATURE_ID = "reply_signature_id"
        const val DELEGATED_SEND_SAVE_TARGET = "zimbraPrefDelegatedSendSaveTarget"
        const val TRUSTED_SENDER_MAX_NUM = "zimbraPrefMailTrustedSenderListMaxNum"
        const val TRUSTED_SENDER_LIST = "zimbraPrefMailTrustedSenderList"
        const val DISPLAY_EXTERNAL_IMAGES = "zimbraPrefDisplayExternalImages"
        const val ZIMBRA_SIGNATURE_STYLE = "zimbra_signature_style"
        const val ZIMBRA_PREF_CONV_ORDER = "zimbra_pref_conversation_order"
        const val CALENDAR_FIRST_DAY_OF_WEEK = "calendarFirstDayOfWeek"
        const val ZIMBRA_PREF_APPOINTMENT_VISIBILITY = "zimbraPrefCalendarApptVisibility"
        const val TIME_MARK_MSG_READ = "zimbraPrefMarkMsgRead"
        const val NOTIFICATION_MINUTES = "notification_minutes"
        const val MAIL_LIST_TYPE = "list_type_pref"
        const val SERVER = "server_pref"
        const val NAME = "name_pref"
        const val SNOOZE_MINUTES = "snooze_minutes"
        const val EMAIL = "email_pref"
        const val AUTH_TOKEN = "auth_token_pref"
        const val SWIPE_RIGHT = "swipe_right_pref"
        const val SWIPE_LEFT = "swipe_left_pref"
        const val FIREBASE_TOKEN = "firebase_token"
        const val FIREBASE_TOKEN_PASSED = "firebase_token_passed"
        const val THEME_PREF = "theme_pref"
        const val TIMELINE_START_HOUR = "timeline_start_hour"
        const val TIMELINE_VIEW_ITEM_HEIGHT_MULTIPLIER = "timeline_view_item_height_multiplier"
        const val LAST_VERSION_PREF = "last_version_pref"
        const val HIDDEN_ACCOUNT_IDS = "hiddenAccountIDS"

        /**
         * These feature keys hold the same strings as the GetInfoResponse.Attributes constants of
         * the same name. The one exception is FEATURE_OUT_OF_OFFICE_REPLY_ENABLED, whose value
         * lacks the leading prefix that the server-side string has.
         */
        const val CONTACT_FEATURE_ENABLED = "zimbraFeatureContactsEnabled"
        const val GAL_FEATURE_ENABLED = "zimbraFeatureGalEnabled"
        const val NEW_ADDRESS_BOOK_FEATURE_ENABLED = "zimbraFeatureNewAddrBookEnabled"
        const val CONVERSATIONS_FEATURE_ENABLED = "zimbraFeatureConversationsEnabled"
        const val IDENTITIES_FEATURE_ENABLED = "zimbraFeatureIdentitiesEnabled"
        const val SIGNATURES_FEATURE_ENABLED = "zimbraFeatureSignaturesEnabled"
        const val GAL_AUTOCOMPLETE_FEATURE_ENABLED = "zimbraFeatureGalAutoCompleteEnabled"
        const val FEATURE_OUT_OF_OFFICE_REPLY_ENABLED = "featureOutOfOfficeReplyEnabled"
        const val MAIL_SEND_LATER_FEATURE_ENABLED = "zimbraFeatureMailSendLaterEnabled"

        const val ADDRESS_BOOK_PERMISSIONS_ASKED = "addressBookPermissionsAsked"
        const val ADDRESS_BOOK_SYNC_ENABLED = "addressBookSyncEnabled"
        const val ADDRESS_BOOK_ENABLE_SYNC_ON_START = "addressBookEnableSyncOnStart"
        const val BATTERY_OPTIMIZATION_DIALOG = "batteryOptimizationDialog"
        const val FIRST_SEARCH_ON_GAL_FOR_CONTACT_PICKER =
            "firstSearchOnGalForContactPicker"

        /**
         * GetInfoResponse.Contacts has constants with the same names as these four but different
         * strings. Code copying server values into local preferences must therefore take the key
         * from each object and not assume the strings are shared.
         */
        const val INCLUDE_ADDRESSES_IN_GAL = "includeAddressesInGal"
        const val INCLUDE_ADDRESSES_IN_SHARED_CONTACTS = "includeAddressesInSharedContacts"
        const val ADD_NEW_CONTACTS_TO_EMAILED_CONTACTS = "addNewContactsToEmailedContacts"
        const val SELECT_AUTOCOMPLETE_MATCH_AFTER_COMMA = "selectAutocompleteMatchAfterComma"

        const val COMPOSE_ACCOUNT_ORDER = "composeAccountOrder"
        const val LAST_CONTACTS_FOLDER_OPENED = "lastContactsFolderOpened"

        /**
         * Holds an underscore followed by the same text as GetInfoResponse.Attributes.MAIL_ALIAS.
         */
        const val MAIL_ALIAS_SUFFIX = "_zimbraMailAlias"

        const val MAILBOX_TOTAL_QUOTA = "mailbox_total_quota"
        const val MAILBOX_USED_QUOTA = "mailbox_used_quota"

        const val DEFAULT_SEND_TARGET_ID = "default_send_target_id"
        const val FORWARD_INCLUDE_ORIGINAL_TEXT = "zimbraPrefForwardIncludeOriginalText"

        const val SELECTED_CALENDARS = "selected_calendars"

        /**
         * These are the local counterparts of GetInfoResponse.OutOfOffice. Every string here
         * differs from the server attribute of the same constant name; REPLY_TEXT, for instance,
         * is outOfOfficeReply locally, while the server constant carries a longer, prefixed name.
         */
        const val REPLY_ENABLE = "outOfOfficeReplyEnabled"
        const val REPLY_TEXT = "outOfOfficeReply"
        const val START_DATA = "outOfOfficeFromDate"
        const val END_DATA = "outOfOfficeUntilDate"
        const val SENDERS_TYPE = "externalSendersType"
        const val SHOW_ALERT = "outOfOfficeStatusAlertOnLogin"

        const val REPLY_EXTERNAL_ENABLE = "outOfOfficeExternalReplyEnabled"
        const val REPLY_EXTERNAL_TEXT = "outOfOfficeExternalReply"
        const val REPLY_SUPPRESS_EXTERNAL = "outOfOfficeSuppressExternalReply"

        const val SEND_TIME_DELAY_SECONDS = "sendTimeDelaySeconds"
    }

    object DefaultValues {
        const val SORT_BY = "nameAsc"
        const val LIMIT = 100
    }

    /**
     * Folder IDs are kept as Strings. Kotlin will not compare a String with an Int, so a numeric
     * ID has to be converted before it can be checked against these.
     */
    object FoldersID {
        const val INTERNAL_GAL = "257"
        const val ROOT = "1"
        const val CHATS = "14"
    }

    /**
     * All entries are header names except CONTENT_TYPE_JSON, which is a value to send under
     * CONTENT_TYPE.
     */
    object HttpHeader {
        const val X_SERVICE = "X-Service"
        const val X_DEVICE_ID = "X-Device-Id"
        const val X_DEVICE_MODEL = "X-Device-Model"
        const val USER_AGENT = "User-Agent"
        const val MOBILE_APP = "MobileApp"
        const val CONTENT_TYPE = "Content-Type"
        const val COOKIE = "Cookie"

        const val CONTENT_TYPE_JSON = "application/json"
    }

    /**
     * Every path starts with /service/soap/ and ends in the request's name. The same name without
     * the path also appears in BatchRequestType: GET_MSG_REQUEST ends in GetMsgRequest, which is
     * exactly BatchRequestType.GET_MESSAGE.
     */
    object Endpoint {
        const val GET_CONTACTS_REQUEST = "/service/soap/GetContactsRequest"
        const val SAVE_DRAFT_REQUEST = "/service/soap/SaveDraftRequest"
        const val SEARCH_CALENDAR_RESOURCES = "/service/soap/SearchCalendarResourcesRequest"
        const val GET_MSG_REQUEST = "/service/soap/GetMsgRequest"
        const val GET_FOLDER_REQUEST = "/service/soap/GetFolderRequest"
        const val GET_TAG_REQUEST = "/service/soap/GetTagRequest"
        const val GET_FREE_BUSY_REQUEST = "/service/soap/GetFreeBusyRequest"
        const val GET_SHARE_INFO = "/service/soap/GetShareInfoRequest"
        const val GET_INFO_REQ = "/service/soap/GetInfoRequest"
        const val SYNC_REQUEST = "/service/soap/SyncRequest"
        const val SEARCH_REQUEST = "/service/soap/SearchRequest"
        const val GET_ACCOUNT_INFO_REQUEST = "/service/soap/GetAccountInfoRequest"
        const val GET_APPOINTMENT_REQUEST = "/service/soap/GetAppointmentRequest"
        const val SEARCH_CONVERSATION_REQUEST = "/service/soap/SearchConvRequest"
        const val AUTO_COMPLETE_REQ = "/service/soap/AutoCompleteRequest"
        const val AUTO_COMPLETE_GAL_REQ = "/service/soap/AutoCompleteGalRequest"
        const val BATCH_REQ = "/service/soap/BatchRequest"
        const val FOLDER_ACTION_REQ = "/service/soap/FolderActionRequest"
        const val MSG_ACTION_REQUEST = "/service/soap/MsgActionRequest"
        const val SEND_MSG_REQUEST = "/service/soap/SendMsgRequest"
        const val CONV_ACTION_REQUEST = "/service/soap/ConvActionRequest"
        const val CREATE_FOLDER_REQ = "/service/soap/CreateFolderRequest"
        const val CREATE_APPOINTMENT_REQUEST = "/service/soap/CreateAppointmentRequest"
        const val MODIFY_PREFS_REQUEST = "/service/soap/ModifyPrefsRequest"
        const val SEND_DELIVERY_REPORT_REQUEST =
            "/service/soap/SendDeliveryReportRequest"
        const val BOUNCE_MESSAGE_REQUEST = "/service/soap/BounceMsgRequest"
        const val COUNTER_APPOINTMENT_REQUEST = "/service/soap/CounterAppointmentRequest"
        const val MODIFY_APPOINTMENT_REQUEST = "/service/soap/ModifyAppointmentRequest"
        const val SEND_INVITE_REPLY_REQUEST = "/service/soap/SendInviteReplyRequest"
    }

    /**
     * Each bare name ends in Request. Where ZimbraResponse.Body has a partner, that name ends in
     * Response instead: GetConvRequest pairs with GET_CONV_RESPONSE, and ContactActionRequest
     * pairs with CONTACTS_ACTION_RESPONSE.
     */
    object BatchRequestType {
        const val GET_MESSAGE = "GetMsgRequest"
        const val GET_CONVERSATION = "GetConvRequest"
        const val GET_CONTACT = "GetContactsRequest"
        const val ITEM_ACTION = "ItemActionRequest"
        const val CONT_ACTION = "ContactActionRequest"
        const val GET_FOLDER = "GetFolderRequest"
        const val FOLDER_ACTION = "FolderActionRequest"
        const val GET_INFO = "GetInfoRequest"
        const val GET_ACCOUNT_INFO = "GetAccountInfoRequest"
        const val GET_SHARE_INFO = "GetShareInfoRequest"
        const val CREATE_MOUNTPOINT = "CreateMountpointRequest"
        const val DISCOVER_RIGHTS = "DiscoverRightsRequest"
        const val GET_APPOINTMENT = "GetAppointmentRequest"
        const val CANCEL_APPOINTMENT = "CancelAppointmentRequest"
        const val CREATE_CONTACT = "CreateContactRequest"
        const val SEND_INVITE_REPLY = "SendInviteReplyRequest"
        const val SEND_SHARE_NOTIFICATION = "SendShareNotificationRequest"
    }

    /**
     * BODY is the outer envelope key, and the Body object lists the response element names
     * expected inside it. BATCH names the element that wraps the results of a batched call.
     */
    object ZimbraResponse {
        const val BATCH = "BatchResponse"
        const val BODY = "Body"

        object Body {
            const val AUTH_RESPONSE = "AuthResponse"
            const val GET_CONTACTS_RESPONSE = "GetContactsResponse"
            const val SAVE_DRAFT_RESPONSE = "SaveDraftResponse"
            const val SEARCH_CALENDAR_RESOURCE_RESPONSE = "SearchCalendarResourcesResponse"
            const val GET_MSG_RESPONSE = "GetMsgResponse"
            const val GET_CONV_RESPONSE = "GetConvResponse"
            const val FOLDER_ACTION_RESPONSE = "FolderActionResponse"
            const val ITEM_ACTION_RESPONSE = "ItemActionResponse"
            const val CONTACTS_ACTION_RESPONSE = "ContactActionResponse"
            const val GET_FOLDER_RESPONSE = "GetFolderResponse"
            const val GET_TAG_RESPONSE = "GetTagResponse"
            const val GET_INFO_RESPONSE = "GetInfoResponse"
            const val GET_FREE_BUSY_RESPONSE = "GetFreeBusyResponse"
            const val GET_SHARE_INFO_RESPONSE = "GetShareInfoResponse"
            const val CREATE_MOUNTPOINT_RESPONSE = "CreateMountpointResponse"
            const val DISCOVER_RIGHTS_RESPONSE = "DiscoverRightsResponse"
            const val SEARCH_RESPONSE = "SearchResponse"
            const val SYNC_RESPONSE = "SyncResponse"
            const val GET_ACCOUNT_INFO_RESPONSE = "GetAccountInfoResponse"
            const val MSG_ACTION_RESPONSE = "MsgActionResponse"
            const val GET_APPOINTMENT_RESPONSE = "GetAppointmentResponse"
            const val MODIFY_APPOINTMENT_RESPONSE = "ModifyAppointmentResponse"
            const val CONV_ACTION_RESPONSE = "ConvActionResponse"
            const val SEARCH_CONV_RESPONSE = "SearchConvResponse"
            const val CREATE_FOLDER_RESPONSE = "CreateFolderResponse"
            const val CREATE_APPOINTMENT_RESPONSE = "CreateAppointmentResponse"
            const val CREATE_CONTACT_RESPONSE = "CreateContactResponse"
            const val AUTO_COMPLETE_RESPONSE = "AutoCompleteResponse"
            const val AUTO_COMPLETE_GAL_RESPONSE = "AutoCompleteGalResponse"
        }

        /**
         * The nested objects follow the path context > change > token or acct within a response
         * header. Each object names the keys one level deeper than its parent.
         */
        object Header {
            const val CONTEXT = "context"

            object Context {
                const val CHANGE = "change"

                object Change {
                    const val TOKEN = "token"
                    const val ACCOUNT = "acct"
                }
            }
        }
    }

    /**
     * Here "d" is a last-updated date. The same key is a display name in ZimbraUser and an until
     * value in ZimbraRule.
     */
    object ZimbraAppointment {
        const val ZIMBRA_ID = "id"
        const val APPOINTMENT_FOLDER = "ciFolder"
        const val UUID = "uid"
        const val LAST_UPDATED_DATE = "d"
    }

    /**
     * MORE and OFFSET carry paging state. Results sit under a different list key for mails,
     * contacts, conversations or appointments, so the reader has to pick the key that matches the
     * kind of search.
     */
    object ZimbraSearchResponse {
        const val MORE = "more"
        const val OFFSET = "offset"
        const val SORT_BY = "sortBy"
        const val MAILS = "m"
        const val CONTACTS = "cn"
        const val CONVERSATIONS = "c"
        const val APPOINTMENTS = "appt"

        /**
         * Keys for one appointment inside a search result. INSTANCES holds its occurrences, each
         * with a START_TIME under Instance. DESCRIPTION uses "fr", the key ZimbraMessage uses for
         * SUMMARY.
         */
        object Appointment {
            const val ZIMBRA_ID = "id"
            const val NAME = "name"
            const val UUID = "uid"
            const val FLAGS = "f"
            const val IS_RECURRENT = "recur"
            const val LOCATION = "loc"
            const val DESCRIPTION = "fr"
            const val LAST_UPDATED_DATE = "d"
            const val REVISION = "rev"
            const val DURATION = "dur"
            const val INVITE_ID = "invId"
            const val IS_ALL_DAY = "allDay"
            const val FOLDER_ID = "l"
            const val TAG_NAMES = "tn"
            const val ORGANIZER = "or"
            const val INSTANCES = "inst"

            object Organizer {
                const val EMAIL = "a"
            }

            object Instance {
                const val START_TIME = "s"
            }
        }
    }

    /**
     * Keys for a full appointment. An entry under APPOINTMENTS holds INVITES, each invite holds
     * COMPONENT entries, and a component holds the dates, people, alarm and recurrence read with
     * the nested objects below.
     */
    object ZimbraGetAppointmentResponse {
        const val APPOINTMENTS = "appt"
        const val REVISION = "rev"
        const val UUID = "uid"
        const val ZIMBRA_ID = "id"
        const val FOLDER_ID = "l"
        const val FLAGS = "f"
        const val TAG_NAMES = "tn"
        const val INVITES = "inv"
        const val LAST_UPDATE_DATE = "d"
        const val REPLIES = "replies"
        const val CUSTOM_PROPERTIES = "xprop"

        /**
         * REPLY_BY uses "at", the same key that Component.ATTENDEES uses inside an invite. Only
         * the enclosing object decides which meaning applies.
         */
        object Replies {
            const val REPLY = "reply"
            const val REPLY_BY = "at"
            const val PARTICIPATION_STATUS = "ptst"
        }

        /**
         * SEQUENCE_NUMBER here and Component.SEQUENCE are both "seq": one sits on the invite and
         * the other on its component.
         */
        object Invite {
            const val INVITE_ID = "id"
            const val MULTIPART = "mp"
            const val COMPONENT = "comp"
            const val SEQUENCE_NUMBER = "seq"
            const val RECURRENCE_ID = "recurId"

            object Component {
                const val DESCRIPTION_HTML = "descHtml"
                const val LAST_UPDATE_DATE = "d"
                const val UID = "uid"
                const val FREE_BUSY_STATUS = "fb"
                const val ALARM = "alarm"
                const val METHOD = "method"
                const val ORGANIZER_PRIVILEGES = "isOrg"
                const val REPLY_IS_REQUIRED = "rsvp"
                const val RECURRENCE = "recur"
                const val CLASS = "class"
                const val SEQUENCE = "seq"
                const val DESCRIPTION = "desc"
                /**
                 * The text of DESCRIPTION sits under "_content" inside it, the same key that
                 * GetInfoResponse.Signatures.VALUE uses.
                 */
                const val DESCRIPTION_VALUE = "_content"
                const val LOCATION = "loc"
                const val STATUS = "status"
                const val APPOINTMENT_ID = "apptId"
                const val NAME = "name"
                const val RECURRENCE_ID_TIMEZONE = "ridZ"
                const val EXCEPTION = "ex"
                const val CHANGES = "changes"

                // DATE
                const val START_DATE = "s" // DATE
                /**
                 * Like START_DATE, this holds an object read with the Date keys below: TIMEZONE,
                 * TIMEZONE_DATE and MILLIS_DATE.
                 */
                const val END_DATE = "e" // DATE

                // PEOPLE
                const val ATTENDEES = "at"
                /**
                 * The organizer and each attendee share "d" for the name and "a" for the address,
                 * the same pair of keys ZimbraUser uses.
                 */
                const val ORGANIZER = "or"

                object Organizer {
                    const val NAME = "d"
                    const val EMAIL = "a"
                }

                object Attendee {
                    const val PARTICIPATION_STATUS = "ptst"
                    const val ROLE = "role"
                    const val CUTYPE = "cutype"
                    const val NAME = "d"
                    const val EMAIL = "a"
                }

                object Date {
                    const val TIMEZONE = "tz"
                    const val TIMEZONE_DATE = "d"
                    const val MILLIS_DATE = "u"
                }

                /**
                 * The nesting gives the path trigger > rel > m for the minute offset of an alarm.
                 */
                object Alarm {
                    const val TRIGGER = "trigger"
                    const val ACTION = "action"

                    object Trigger {
                        const val MINUTES = "m"
                        const val RELATIVE_INFORMATIONS = "rel"
                    }
                }

                object Recurrence {
                    const val RULE = "rule"
                    const val ADD = "add"
                }
            }

            /**
             * Four-letter status codes compared as exact strings. Any other spelling, including
             * lower case, matches none of them.
             */
            object ValueStatus {
                const val TENTATIVE = "TENT"
                const val CONFIRMED = "CONF"
                const val CANCELLED = "CANC"
                const val COMPLETED = "COMP"
                const val INPROGRESS = "INPR"
            }
        }
    }

    /**
     * In this response invites come under "m", not under the "inv" key of
     * ZimbraGetAppointmentResponse.INVITES.
     */
    object ZimbraModifyAppointmentResponse {
        const val INVITES = "m"
        const val ECHO = "echo"
    }

    /**
     * Keys of one recurrence rule. The names pair an element with the field inside it: COUNT with
     * COUNT_VALUE ("num"), INTERVAL with INTERVAL_VALUE ("ival"), and UNTIL with UNTIL_VALUE
     * ("d").
     */
    object ZimbraRule {
        const val FREQUENCY = "freq"
        const val COUNT = "count"
        const val UNTIL = "until"
        const val INTERVAL = "interval"

        const val BY_DAY_RECURRENCE = "byday"
        const val BY_MONTH_RECURRENCE = "bymonth"
        const val BY_SET_POSITION_RECURRENCE = "bysetpos"
        const val MONTH_LIST = "molist"
        const val WEEK_START_DAY = "wkst"
        const val DAY = "day"
        const val WEEK_NUMBER = "ordwk"
        const val WEEKDAY = "wkday"
        const val COUNT_VALUE = "num"
        const val INTERVAL_VALUE = "ival"
        const val UNTIL_VALUE = "d"
    }

    /**
     * Holds the same "action", "id" and "op" strings as ZimbraConvActionResponse, kept in a
     * separate object for each response type.
     */
    object ZimbraMsgActionResponse {
        const val ACTION = "action"

        object Action {
            const val ID = "id"
            const val OPERATION = "op"
        }
    }

    object ZimbraConvActionResponse {
        const val ACTION = "action"

        object Action {
            const val ID = "id"
            const val OPERATION = "op"
        }
    }

    object ZimbraGetMessageResponse {
        const val MESSAGE = "m"
    }

    object ZimbraGetConversationResponse {
        const val CONVERSATION = "c"
    }

    object ZimbraSearchConversationResponse {
        const val MESSAGE = "m"
    }

    /**
     * Top-level lists of changed items by kind. DELETED holds a nested object whose keys repeat
     * these same strings, so an "m" list under DELETED is a different list from an "m" list at the
     * top level.
     */
    object ZimbraSyncResponse {
        const val TOKEN = "token"
        const val FOLDER = "folder"
        const val LINKED_FOLDERS = "link"
        const val TAG = "tag"
        const val CONTACTS = "cn"
        const val MESSAGES = "m"
        const val CONVERSATIONS = "c"
        const val APPOINTMENTS = "appt"
        const val DELETED = "deleted"
        const val IDS = "ids"

        object Deleted {
            const val FOLDER = "folder"
            const val LINKED_FOLDERS = "link"
            const val TAG = "tag"
            const val CONTACT = "cn"
            const val MESSAGE = "m"
            const val CONVERSATION = "c"
            const val APPOINTMENT = "appt"
            const val IDS = "ids"
        }
    }

    /**
     * Folders arrive under "folder", the same key ZimbraFolder.CHILD_FOLDERS uses, so the same
     * reading code applies at every depth.
     */
    object ZimbraGetFolderResponse {
        const val FOLDER_LIST = "folder"
        const val LINKED_FOLDERS = "link"
    }

    object ZimbraGetShareInfoResponse {
        const val SHARE = "share"
    }

    object ZimbraCreateMountpoint {
        const val LINK = "link"
    }

    /**
     * The path runs targets > right and target > the four Target keys. Target.NAME reuses "d" as a
     * display name.
     */
    object ZimbraDiscoverRightsResponse {
        const val TARGETS = "targets"

        object Right {
            const val RIGHT = "right"
            const val TARGET = "target"

            object Target {
                const val NAME = "d"
                const val ADDRESS = "addr"
                const val EMAIL = "email"
                const val TYPE = "type"
            }
        }
    }

    object ZimbraGetTagResponse {
        const val TAG_LIST = "tag"
    }

    /**
     * Plain matches come under "match". The GAL variant returns contacts under "cn", read with
     * ZimbraAutoCompleteGalItem.
     */
    object ZimbraAutoCompleteResponse {
        const val MATCH = "match"
    }

    object ZimbraAutoCompleteGalResponse {
        const val CONTACTS = "cn"
    }

    object ZimbraSaveDraftResponse {
        const val MESSAGE = "m"
    }

    /**
     * Shares most short keys with ZimbraMessage ("id", "tn", "d", "f", "fr", "e", "su"). Here "u"
     * and "n" are unread and total counts, and the conversation's messages sit under "m".
     */
    object ZimbraConversation {
        const val ID = "id"
        const val TAG_NAMES = "tn"
        const val UNREAD_EMAILS_NUMBER = "u"
        const val DATE = "d"
        const val FLAGS = "f"
        const val SUMMARY = "fr"
        const val MAILS = "m"
        const val EMAILS_NUMBER = "n"
        const val PARTICIPANTS_LIST = "e"
        const val SUBJECT = "su"
    }

    /**
     * "l" is the folder holding the message and "cid" its conversation. MULTIPART opens a tree of
     * parts that is read with ZimbraMultipart.
     */
    object ZimbraMessage {
        const val ID = "id"
        const val ORIGINAL_ID = "origid"
        const val TAG_NAMES = "tn"
        const val DATE = "d"
        const val FLAGS = "f"
        const val SUMMARY = "fr"
        const val FOLDER_ID = "l"
        const val CONVERSATION_ID = "cid"
        const val PARTICIPANTS_LIST = "e"
        const val SUBJECT = "su"
        const val TEMPORARY_MESSAGE_ID = "idnt"
        const val MULTIPART = "mp"
        const val AUTO_SEND_TIME = "autoSendTime"
        const val SHARE = "shr"
        const val SD = "sd"
        const val INVITE = "inv"
        const val PART = "part"
    }

    /**
     * A part can contain MULTIPART ("mp") again, so parts form a tree that has to be walked
     * recursively. SIZE reuses "s", which means a start in FreeBusyResponse and in Instance.
     */
    object ZimbraMultipart {
        const val MULTIPART = "mp"
        const val CONTENT_TYPE = "ct"
        const val SIZE = "s"
        const val CONTENT_ID = "ci"
        const val CONTENT = "content"
        const val PART = "part"
        const val BODY = "body"
        const val FILE_NAME = "filename"
        const val CONTENT_DISPOSITION = "cd"
    }

    /**
     * A tag can carry COLOR or RGB; ZimbraFolder uses the same two keys.
     */
    object ZimbraTag {
        const val COLOR = "color"
        const val RGB = "rgb"
        const val ID = "id"
        const val NAME = "name"
    }

    /**
     * In a folder, "l" is the parent folder's ID. The same key in ZimbraMessage is the folder that
     * contains the message. "n" and "u" are counts, as in ZimbraConversation.
     */
    object ZimbraFolder {
        const val ID = "id"
        const val UUID = "uuid"
        const val NAME = "name"
        const val PARENT_FOLDER_ID = "l"
        const val PARENT_FOLDER_UUID = "luuid"
        const val REMOTE_ID = "rid"
        const val OWNER_ID = "zid"
        const val VIEW_TYPE = "view"
        const val FLAGS = "f"
        const val ITEM_NUMBER = "n"
        const val UNREAD = "u"
        const val DELETABLE = "deletable"
        const val BROKEN = "broken"
        const val ABSOLUTE_PATH = "absFolderPath"
        const val COLOR = "color"
        const val TAG = "tag"
        const val RIGHTS = "perm"
        const val GRANT = "grant"
        const val OWNER_EMAIL = "owner"
        const val ACL = "acl"
        const val CONTACT = "cn"
        const val LINKED_FOLDERS = "link"
        const val RGB = "rgb"
        const val CHILD_FOLDERS = "folder" // Typically found in <folder id="#" <folder...>
    }

    /**
     * The grant fields here use short keys ("zid", "gt", "d", "perm"). ZimbraShare uses long keys
     * for the same roles ("granteeId", "granteeType", "granteeName", "rights").
     */
    object ZimbraFolderGrant {
        const val GRANTEE_ID = "zid"
        const val GRANTEE_TYPE = "gt"
        const val GRANTEE_NAME = "d"
        const val RIGHTS = "perm"
    }

    object ZimbraShare {
        const val OWNER_ID = "ownerId"
        const val OWNER_NAME = "ownerName"
        const val FOLDER_UUID = "folderUuid"
        const val FOLDER_ID = "folderId"
        const val FOLDER_PATH = "folderPath"
        const val GRANTEE_ID = "granteeId"
        const val GRANTEE_NAME = "granteeName"
        const val GRANTEE_TYPE = "granteeType"
        const val RIGHTS = "rights"
        const val OWNER_EMAIL = "ownerEmail"
        const val MID = "mid"
        const val VIEW = "view"
        const val CONTENT = "content"
    }

    /**
     * USER_DOMAIN is "a", the same key Organizer.EMAIL and Attendee.EMAIL use. "d" and "p" are two
     * separate name fields.
     */
    object ZimbraUser {
        const val NAME = "d"
        const val FULL_NAME = "p"
        const val USER_DOMAIN = "a"
        const val RELATIONSHIP_TYPE = "t"
        const val IS_GROUP = "isGroup"
    }

    /**
     * Contact fields sit in a map under ATTRIBUTES ("_attrs"), keyed by the Attributes names
     * below. Group membership uses MEMBER ("m").
     */
    object ZimbraContact {
        const val ID = "id"
        const val CONTACT = "cn"
        const val FOLDER = "l"
        const val TAG = "tn"
        const val TITLE = "fileAsStr"
        const val DATE = "d"
        const val ATTRIBUTES = "_attrs"
        const val MEMBER = "m"

        /**
         * These keys are capitalised, unlike the camel-case Attributes keys, so lookups must keep
         * their exact case.
         */
        object Address {
            const val CITY = "City"
            const val COUNTRY = "Country"
            const val POSTAL_CODE = "PostalCode"
            const val STATE = "State"
            const val STREET = "Street"
        }

        object Attributes {
            const val COMPANY = "company"
            const val DEPARTMENT = "department"
            const val FILE_NAME = "filename"
            const val FIRST_NAME = "firstName"
            const val FULL_NAME = "fullName"
            const val IMAGE = "image"
            const val JOB_TITLE = "jobTitle"
            const val LAST_NAME = "lastName"
            const val MAIDEN_NAME = "maidenName"
            const val MIDDLE_NAME = "middleName"
            const val NICKNAME = "nickname"
            const val PREFIX_NAME = "namePrefix"
            const val SAVE_AS = "fileAs"
            const val SUFFIX_NAME = "nameSuffix"
            const val NOTES = "notes"
            const val TYPE = "type"
        }
    }

    object ZimbraAutoCompleteItem {
        const val ID = "id"
        const val GROUP_NAME = "display"
        const val FIST = "first"
        const val LAST = "last"
        const val MIDDLE = "middle"
        const val FULL = "full"
        const val COMPANY = "company"
        const val EMAIL = "email"
        const val TYPE = "type"
        const val RANKING = "ranking"
        const val NICK = "nick"
        const val IS_GROUP = "isGroup"
    }

    /**
     * TYPE holds the same string as
     * ZimbraSearchCalendarResourcesResponse.CalendarResource.Attributes.TYPE.
     */
    object ZimbraAutoCompleteGalItem {
        const val ATTRIBUTES = "_attrs"

        object Attributes {
            const val EMAIL = "email"
            const val FIRST_NAME = "firstName"
            const val FULL_NAME = "fullName"
            const val ZIMBRA_ID = "zimbraId"
            const val TYPE = "zimbraCalResType"
        }
    }

    object AccountUserData {
        const val CREATION_DATE = "creation_date"
        const val IMAGE_URL = "image_avatar"
        const val NAME = "name"
        const val SERVER = "server"
    }

    /**
     * These are the capitalised element names of a SOAP fault: a Fault inside Body carries a Code,
     * a Reason with its Text, and a Detail holding an Error.
     */
    object ZimbraResponseError {
        const val HEADER = "Header"
        const val CODE = "Code"
        const val BODY = "Body"
        const val FAULT = "Fault"
        const val REASON = "Reason"
        const val TEXT = "Text"
        const val DETAIL = "Detail"
        const val ERROR = "Error"
    }

    object ZimbraSearchCalendarResourcesResponse {
        const val CAL_RESOURCES = "calresource"

        object CalendarResource {
            const val ID = "id"
            const val NAME = "name"
            const val ATTRIBUTES = "_attrs"

            object Attributes {
                const val TYPE = "zimbraCalResType"
                const val EMAIL = "email"
                const val FULL_NAME = "fullName"
            }
        }
    }

    /**
     * Each entry under "usr" is identified by "id" and lists intervals under one of five status
     * keys (b, f, t, u, n). Each interval is bounded by "s" and "e".
     */
    object FreeBusyResponse {
        const val USERS = "usr"
        const val USER_ID = "id"
        const val START_TS = "s"
        const val END_TS = "e"
        const val BUSY = "b"
        const val FREE = "f"
        const val TENTATIVE = "t"
        const val UNAVAILABLE = "u"
        const val UNKNOWN = "n"
    }

    /**
     * ATTRIBUTES is "attrs", while Attributes.VALUE and Identity.VALUE are "_attrs". Which one
     * applies depends on the level being read.
     */
    object GetInfoResponse {
        /**
         * These three search preferences also appear in Attributes below with identical strings.
         */
        const val INCLUDE_SPAM_IN_SEARCH = "zimbraPrefIncludeSpamInSearch"
        const val INCLUDE_TRASH_IN_SEARCH = "zimbraPrefIncludeTrashInSearch"
        const val INCLUDE_SHARED_ITEMS_IN_SEARCH = "zimbraPrefIncludeSharedItemsInSearch"
        const val MAIL_TRUSTED_SENDER_MAX_NUM = "zimbraMailTrustedSenderListMaxNumEntries"
        const val MAIL_TRUSTED_SENDER_LIST = "zimbraPrefMailTrustedSenderList"
        const val DELEGATED_SEND_SAVE_TARGET = "zimbraPrefDelegatedSendSaveTarget"
        const val DISPLAY_EXTERNAL_IMAGES = "zimbraPrefDisplayExternalImages"
        const val ATTRIBUTES = "attrs"
        const val PREFS = "prefs"
        const val IDENTITIES = "identities"
        const val DATA_SOURCES = "dataSources"
        const val SIGNATURES = "signatures"
        const val USED_QUOTA = "used"

        object Contacts {
            const val ADD_NEW_CONTACTS_TO_EMAILED =
                "zimbraPrefAutoAddAddressEnabled"
            const val INCLUDE_ADDRESSES_IN_GAL =
                "zimbraPrefGalAutoCompleteEnabled"
            const val INCLUDE_ADDRESSES_IN_SHARED_CONTACTS =
                "zimbraPrefSharedAddrBookAutoCompleteEnabled"
            const val INITIALLY_SEARCH_USING_GAL =
                "zimbraPrefGalSearchEnabled"
            const val SELECT_AUTOCOMPLETE_MATCH_AFTER_COMMA =
                "zimbraPrefAutoCompleteQuickCompletionOnComma"
        }

        object DataSources {
            const val ID = "id"
            const val NAME = "name"
            const val IS_ENABLED = "isEnabled"
            const val DEFAULT_SIGNATURE_ID = "defaultSignature"
            const val FROM_DISPLAY = "fromDisplay"
            const val REPLY_TO_DISPLAY = "replyToDisplay"
            const val REPLY_TO_ADDRESS = "replyToAddress"
            const val FOLDE_ID = "l"
            const val HOST = "host"
            const val CONNECTION_TYPE = "connectionType"
            const val PORT = "port"
            const val USERNAME = "username"
            const val EMAIL_ADDRESS = "emailAddress"
            const val USE_ADDRESS_FOR_FORWARD_REPLY = "useAddressForForwardReply"
            const val FORWARD_REPLY_SIGNATURE_ID = "forwardReplySignature"
            const val POP3 = "pop3"
            const val LEAVE_ON_SERVER = "leaveOnServer"
            const val IMAP = "imap"
            const val IMPORT_ONLY = "importOnly"
            const val SMTP_PORT = "smtpPort"
        }

        /**
         * An identity keeps its settings in a map under VALUE ("_attrs"). The outer ID and NAME
         * keys are separate from the IDENTITY_ID and IDENTITY_NAME entries inside that map.
         */
        object Identity {
            const val IDENTITY = "identity"
            const val VALUE = "_attrs"
            const val NAME = "name"
            const val ID = "id"
            const val IDENTITY_ID = "zimbraPrefIdentityId"
            const val CREATE_TIMESTAMP = "zimbraCreateTimestamp"
            const val FROM_DISPLAY = "zimbraPrefFromDisplay"
            const val REPLY_TO_DISPLAY = "zimbraPrefReplyToDisplay"
            const val FROM_ADDRESS = "zimbraPrefFromAddress"
            const val FROM_ADDRESS_TYPE = "zimbraPrefFromAddressType"
            const val IDENTITY_NAME = "zimbraPrefIdentityName"
            /**
             * DEFAULT_SIGNATURE_ID and FORWARD_REPLY_SIGNATURE_ID hold the same strings as their
             * namesakes in Attributes.
             */
            const val DEFAULT_SIGNATURE_ID = "zimbraPrefDefaultSignatureId"
            const val REPLY_TO_ENABLED = "zimbraPrefReplyToEnabled"
            const val REPLY_TO_ADDRESS = "zimbraPrefReplyToAddress"
            const val WHEN_SENT_TO_ENABLED = "zimbraPrefWhenSentToEnabled"
            const val WHEN_SENT_TO_ADDRESSES = "zimbraPrefWhenSentToAddresses"
            const val WHEN_IN_FOLDERS_ENABLED = "zimbraPrefWhenInFoldersEnabled"
            const val WHEN_IN_FOLDER_IDS = "zimbraPrefWhenInFolderIds"
            const val FORWARD_REPLY_SIGNATURE_ID = "zimbraPrefForwardReplySignatureId"
        }

        /**
         * The signature text is nested: under CONTENT, and within it under VALUE ("_content").
         */
        object Signatures {
            const val SIGNATURE = "signature"
            const val ID = "id"
            const val NAME = "name"
            const val TYPE = "type"
            const val CONTENT = "content"
            const val VALUE = "_content"
        }

        object Attributes {
            const val CALENDAR_FEATURE_ENABLED = "zimbraFeatureCalendarEnabled"
            const val CONTACT_FEATURE_ENABLED = "zimbraFeatureContactsEnabled"
            const val GAL_FEATURE_ENABLED = "zimbraFeatureGalEnabled"
            const val NEW_ADDRESS_BOOK_FEATURE_ENABLED = "zimbraFeatureNewAddrBookEnabled"
            const val CONVERSATIONS_FEATURE_ENABLED = "zimbraFeatureConversationsEnabled"
            const val IDENTITIES_FEATURE_ENABLED = "zimbraFeatureIdentitiesEnabled"
            const val GAL_AUTOCOMPLETE_FEATURE_ENABLED = "zimbraFeatureGalAutoCompleteEnabled"
            const val FEATURE_OUT_OF_OFFICE_REPLY_ENABLED = "zimbraFeatureOutOfOfficeReplyEnabled"
            const val MAIL_SEND_LATER_FEATURE_ENABLED = "zimbraFeatureMailSendLaterEnabled"
            const val INCLUDE_SPAM_IN_SEARCH = "zimbraPrefIncludeSpamInSearch"
            const val INCLUDE_TRASH_IN_SEARCH = "zimbraPrefIncludeTrashInSearch"
            const val MAIL_ALIAS = "zimbraMailAlias"
            const val INCLUDE_SHARED_ITEMS_IN_SEARCH = "zimbraPrefIncludeSharedItemsInSearch"
            const val CALENDAR_FIRST_DAY_OF_WEEK = "zimbraPrefCalendarFirstDayOfWeek"
            const val DEFAULT_SIGNATURE_ID = "zimbraPrefDefaultSignatureId"
            const val FORWARD_REPLY_SIGNATURE_ID = "zimbraPrefForwardReplySignatureId"
            const val CONVERSATION_ORDER = "zimbraPrefConversationOrder"
            const val APPOINTMENT_VISIBILITY = "zimbraPrefCalendarApptVisibility"
            const val CALENDAR_WORKING_HOURS = "zimbraPrefCalendarWorkingHours"
            const val TIME_MARK_MSG_READ = "zimbraPrefMarkMsgRead"
            const val MAIL_FEATURE_ENABLED = "zimbraFeatureMailEnabled"
            const val FLAGGING_FEATURE_ENABLED = "zimbraFeatureFlaggingEnabled"
            const val MAIL_PRIORITY_FEATURE_ENABLED = "zimbraFeatureMailPriorityEnabled"
            const val MAIL_QUOTA = "zimbraMailQuota"
            /**
             * Preferences has constants with these same two names but different strings, so the
             * server key and the local key cannot be swapped.
             */
            const val MAX_MESSAGE_SIZE = "zimbraMtaMaxMessageSize"
            const val MAX_UPLOAD_SIZE = "zimbraFileUploadMaxSize"
            const val SIGNATURES_FEATURE_ENABLED = "zimbraFeatureSignaturesEnabled"
            const val MAIL_SIGNATURE_STYLE = "zimbraPrefMailSignatureStyle"

            const val VALUE = "_attrs"
        }

        object OutOfOffice {
            const val REPLY_ENABLE = "zimbraPrefOutOfOfficeReplyEnabled"
            const val REPLY_TEXT = "zimbraPrefOutOfOfficeReply"
            const val END_DATA = "zimbraPrefOutOfOfficeUntilDate"
            const val START_DATA = "zimbraPrefOutOfOfficeFromDate"
            const val SENDERS_TYPE = "zimbraPrefExternalSendersType"
            const val SHOW_ALERT = "zimbraPrefOutOfOfficeStatusAlertOnLogin"

            const val REPLY_EXTERNAL_ENABLE = "zimbraPrefOutOfOfficeExternalReplyEnabled"
            const val REPLY_EXTERNAL_TEXT = "zimbraPrefOutOfOfficeExternalReply"
            const val REPLY_SUPPRESS_EXTERNAL = "zimbraPrefOutOfOfficeSuppressExternalReply"
        }
    }

    object GetAccountInfoResponse {
        const val ATTRIBUTES = "_attrs"
        const val ZIMBRA_ID = "zimbraId"
        const val DISPLAY_NAME = "displayName"
        const val NAME = "name"
    }

    /**
     * Distinct codes from 1 to 4. A value of 0 matches none of them, so an unset Int field selects
     * no rule.
     */
    object RepeatRules {
        const val REPEAT_SAME_DAY = 1
        const val REPEAT_ORDER_WEEKDAY_USE_LAST = 2
        const val REPEAT_LAST_DAY = 3
        const val REPEAT_ORDER_WEEKDAY = 4
    }

    /**
     * Text fragments for iCalendar lines. Entries ending in ':' are followed directly by their
     * value. Bare names such as DTSTART, SUMMARY, LOCATION or ATTENDEE may take ';' parameters
     * first, so the code has to add the colon itself.
     */
    object ICS {
        // Basic tags
        const val BEGIN_CALENDAR = "BEGIN:VCALENDAR"
        const val BEGIN_ALARM = "BEGIN:VALARM"
        const val BEGIN_EVENT = "BEGIN:VEVENT"
        const val END_CALENDAR = "END:VCALENDAR"
        const val END_ALARM = "END:VALARM"
        const val END_EVENT = "END:VEVENT"

        // Calendar related tags
        const val UID = "UID:"
        /**
         * Both are complete property lines with their values included, written out as they stand.
         */
        const val CALENDAR_VERSION = "VERSION:2.0"
        const val CALENDAR_PRODID = "PRODID:-//Simple Mobile Tools//NONSGML Event Calendar//EN"

        // Events tags
        const val DTSTART = "DTSTART"
        const val DTEND = "DTEND"
        const val RRULE = "RRULE:"
        const val SUMMARY = "SUMMARY"
        const val DESCRIPTION = "DESCRIPTION:"
        const val DURATION = "DURATION:"
        const val LOCATION = "LOCATION"
        const val LAST_MODIFIED = "LAST-MODIFIED"
        const val EXDATE = "EXDATE"
        const val RECURRENCE_ID = "RECURRENCE-ID"
        const val VALUE = "VALUE"

        // Specific tags
        const val CONFIRMED = "CONFIRMED"
        /**
         * CONFIRMED above is a value, not a property name: STATUS + CONFIRMED gives the line
         * STATUS:CONFIRMED.
         */
        const val STATUS = "STATUS:"
        const val SEQUENCE = "SEQUENCE"
        const val ORGANIZER = "ORGANIZER"
        /**
         * A lower-case URI prefix placed after the colon of ORGANIZER and ATTENDEE lines, in the
         * form ATTENDEE;...:mailto: followed by the address.
         */
        const val MAILTO = "mailto:"
        /**
         * Already carries its FMTTYPE parameter and colon, so the HTML text follows it directly.
         */
        const val HTML_CONTENT = "X-ALT-DESC;FMTTYPE=text/html:"

        // Attendee related data
        const val ATTENDEE = "ATTENDEE"

        /**
         * Parameter prefixes that end in '='. Each follows a ';' inside an ATTENDEE line, for
         * example ATTENDEE;ROLE=...;PARTSTAT=...:mailto: followed by the address.
         */
        object Attendee {
            const val NAME = "CN="
            const val PARTICIPATION_STATUS = "PARTSTAT="
            const val ROLE = "ROLE="
            const val CUTYPE = "CUTYPE="
        }

        const val EMAIL = "EMAIL"

        // Alarm related data
        const val ACTION = "ACTION:"
        /**
         * Like ACTION, this ends in ':'. DISPLAY is a value for ACTION, and DATE is a value for
         * the VALUE parameter, as in DTSTART;VALUE=DATE: followed by the date.
         */
        const val TRIGGER = "TRIGGER:"
        const val DISPLAY = "DISPLAY"
        const val DATE = "DATE"

        // Recurrence related data
        const val UNTIL = "UNTIL"
        /**
         * Rule parts are written after RRULE: as NAME=value pairs separated by ';', for example
         * FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,FR.
         */
        const val COUNT = "COUNT"
        const val INTERVAL = "INTERVAL"
        const val BYDAY = "BYDAY"
        const val BYMONTHDAY = "BYMONTHDAY"
        const val BYMONTH = "BYMONTH"
        const val FREQ = "FREQ"

        // Frequency value related data
        const val DAILY = "DAILY"
        const val WEEKLY = "WEEKLY"
        const val MONTHLY = "MONTHLY"
        const val YEARLY = "YEARLY"

        // Weekday value related data
        const val MO = "MO"
        /**
         * Two-letter day codes that are comma-separated inside BYDAY. They are listed Monday
         * first, the same order as the *_BIT constants.
         */
        const val TU = "TU"
        const val WE = "WE"
        const val TH = "TH"
        const val FR = "FR"
        const val SA = "SA"
        const val SU = "SU"
    }

    /**
     * ENDPOINT stops at "v" and VERSION is kept separately; ENDPOINT + VERSION would read
     * /zx/mail/v1. The string template still compiles as a const because BASE_ENDPOINT is itself a
     * const, and BASE_ENDPOINT stays private to MailAPI.
     */
    object MailAPI {
        const val VERSION = "1"
        private const val BASE_ENDPOINT = "/zx/mail/"
        const val ENDPOINT = "${BASE_ENDPOINT}v"

        /**
         * TOKEN is "token" in both the request and the response. DEVICE_TYPE_VALUE is a fixed
         * value that belongs under DEVICE_TYPE.
         */
        object Token {
            object Request {
                const val TOKEN = "token"
                const val DEVICE_TYPE = "device_type"
                const val DEVICE_TYPE_VALUE = "android"
            }

            object Response {
                const val TOKEN = "token"
                const val DEVICE_ID = "device_id"
                const val USER_ID = "user_id"
            }
        }
    }

    /**
     * REPLY, DELETE and MARK_AS_READ are distinct action strings. An intent matches an action only
     * if the strings are exactly equal.
     */
    object NotificationAction {
        const val REPLY = "com.jalretia.iris.ACTION_MAIL_REPLY"
        const val DELETE = "com.jalretia.iris.ACTION_MAIL_DELETE"
        const val MARK_AS_READ = "com.jalretia.iris.ACTION_MARK_READ"
        const val OPEN = ""
    }

    /**
     * Six distinct keys: mail and appointment each get their own key for notifications, vibration
     * and sound.
     */
    object NotificationsKey {
        const val MAIL_NOTIFICATION = "mail_notifications"
        const val APPOINTMENT_NOTIFICATION = "appointment_notifications"

        const val MAIL_VIBRATION = "mail_vibration"
        const val APPOINTMENT_VIBRATION = "appointment_vibration"

        const val APPOINTMENT_SOUND = "appointment_sounds"
        const val MAIL_SOUND = "mail_sounds"
    }

    object Shares {
        const val PUBLIC_SHARE_ID = "99999999-9999-9999-9999-999999999999"
    }

    /**
     * MEETING_ROOM is built from the prefix at compile time and reads X-CRB-MEETING-ROOM. The
     * names in MeetingRoom carry no prefix.
     */
    object CustomProperties {
        const val CARBONIO_METADATA_PREFIX = "X-CRB-"
        const val PARAMETERS = "xparam"
        const val NAME = "name"

        const val MEETING_ROOM = "${CARBONIO_METADATA_PREFIX}MEETING-ROOM"

        object MeetingRoom {
            const val LINK = "ROOM-LINK"
            const val ROOM_NAME = "ROOM-NAME"
        }
    }
}
