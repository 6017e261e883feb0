/*
 * Holds the criteria of an advanced search form and turns them into a list of query terms for a
 * server-side search syntax. The nested enums pair a title from the app's string resources with
 * the query fragment that each choice adds. zimbraQueryList reads the fields in a fixed order and
 * asks Realm for shared folders when no folder path is set. reset and somethingIsChanged use a
 * freshly built default instance, and setupTS fills the appointment window, so the two timestamps
 * hold real values only for appointment searches.
 */
package com.jalretia.iris.models.objects

import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.extensions.DateTimeFormat
import com.jalretia.iris.extensions.getCalendar
import com.jalretia.iris.extensions.getDateTime
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Folder
import com.jalretia.iris.models.realm.Tag
import com.jalretia.iris.utils.Enums
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar

/**
 * As a data class, equality covers every constructor property, which somethingIsChanged relies on;
 * the shared-folder default is read from preferences each time an instance is built.
 */
data class AdvancedSearchData(
        var type: Type,
        var attachment: Boolean = false,
        var flagged: Boolean = false,
        var unread: Boolean = false,

        var subject: String? = null,
        var receivedFrom: ArrayList<String> = arrayListOf(),
        var sendTo: ArrayList<String> = arrayListOf(),
        var attachmentType: AttachmentType = AttachmentType.NONE,
        var status: ArrayList<MailStatus> = arrayListOf(),
        var smaller: Int = 0,  //MB
        var larger: Int = 0,  //MB
        var sendBefore: Long = 0,
        var sendAfter: Long = 0,
        var sendOn: Long = 0,
        var tags: ArrayList<Tag> = arrayListOf(),
        var inFolderPath: String? = null,
        var cascadeOnSubfolders: Boolean = false,
        var includeSharedFoldersInSearch: Boolean = PreferencesManager.includeSharedFoldersInSearch,
        var appStartTS: Long = 0,
        var appEndTS: Long = 0
) {

  /**
   * Says which kind of item the search targets; zimbraQueryList uses it to pick the shared folders
   * to add.
   */
  enum class Type {
    EMAIL, CONTACT, APPOINTMENT;

    /**
     * Both EMAIL and any other value not listed map to the message folder view.
     */
    val folderType: Enums.FolderViewTypes
      get() = when (this) {
        CONTACT -> Enums.FolderViewTypes.CONTACT
        APPOINTMENT -> Enums.FolderViewTypes.APPOINTMENT
        else -> Enums.FolderViewTypes.MESSAGE
      }

    companion object {
      /**
       * Rebuilt on every access from the three feature preferences, in the order EMAIL, CONTACT,
       * APPOINTMENT; the list is empty when all three features are off.
       */
      val searchTypes: ArrayList<Type>
        get() {
          val searchTypes: ArrayList<Type> = arrayListOf()

          if (PreferencesManager.mailFeatureEnabled)
            searchTypes.add(Type.EMAIL)

          if (PreferencesManager.contactFeatureEnabled)
            searchTypes.add(Type.CONTACT)

          if (PreferencesManager.calendarFeatureEnabled)
            searchTypes.add(Type.APPOINTMENT)

          return searchTypes
        }
    }

  }

  /**
   * Each title is read from resources when the enum is first loaded, so
   * IrisApplication.irisContext must be ready before any entry is used; NONE carries an empty
   * query and is skipped when building terms.
   */
  enum class AttachmentType(val userTitle: String, val query: String) {
    APPLICATION(IrisApplication.irisContext.getString(R.string.application), "attachment:application/*"),
    EMAIL(IrisApplication.irisContext.getString(R.string.email), "attachment:message/rfc822"),
    EXCEL(IrisApplication.irisContext.getString(R.string.excel), "attachment:application/vnd.ms-excel"),
    HTML(IrisApplication.irisContext.getString(R.string.html), "attachment:text/html"),
    IMAGE(IrisApplication.irisContext.getString(R.string.image), "attachment:image"),
    PDF(IrisApplication.irisContext.getString(R.string.pdf), "attachment:application/pdf"),
    POWERPOINT(IrisApplication.irisContext.getString(R.string.powerpoint), "attachment:application/vnd.ms-powerpoint"),
    TEXT_DOC(IrisApplication.irisContext.getString(R.string.text_doc), "attachment:text"),
    VIDEO(IrisApplication.irisContext.getString(R.string.video), "attachment:video"),
    WORD(IrisApplication.irisContext.getString(R.string.word), "attachment:word"),
    ZIP(IrisApplication.irisContext.getString(R.string.zip), "attachment:application/zip OR attachment:application/x-zip-compressed"),
    NONE(IrisApplication.irisContext.getString(R.string.not_set), "")
  }

  /**
   * Prefixes only; callers add any quoting to the value that follows.
   */
  enum class FilterPrefix constructor(val prefix: String) {
    ATTACHMENT("attachment:"),
    IS("is:"),
    HAS("has:"),
    FROM("from:"),
    TO("to:"),
    SUBJECT("Subject:"),
    SMALLER("smaller:"),
    LARGER("larger:"),
    BEFORE("before:"),
    AFTER("after:"),
    DATE("date:"),
    TAG("tag:"),
    IN("in:"),
    UNDER("under:")
  }

  /**
   * Each selected status adds its query string unchanged, so picking READ and FLAGGED adds
   * "is:read" and "is:flagged" as two separate terms.
   */
  enum class MailStatus(val userTitle: String, val query: String) {
    READ(IrisApplication.irisContext.getString(R.string.read), "is:read"),
    UNREAD(IrisApplication.irisContext.getString(R.string.unread), "is:unread"),
    FLAGGED(IrisApplication.irisContext.getString(R.string.flagged), "is:flagged"),
    NOT_FLAGGED(IrisApplication.irisContext.getString(R.string.not_flagged), "is:unflagged"),
    DRAFT(IrisApplication.irisContext.getString(R.string.draft), "is:draft"),
    SENT_BY_ME(IrisApplication.irisContext.getString(R.string.sent_by_me), "is:sent"),
    RECEIVED_BY_ME(IrisApplication.irisContext.getString(R.string.received_by_me), "is:received"),
    ANSWERED_BY_ME(IrisApplication.irisContext.getString(R.string.answered_by_me), "is:replied"),
    NOT_ANSWERED_BY_ME(IrisApplication.irisContext.getString(R.string.not_answered_by_me), "is:unreplied"),
    FORWARDED(IrisApplication.irisContext.getString(R.string.forwarded), "is:forwarded"),
    NOT_FORWARDED(IrisApplication.irisContext.getString(R.string.not_forwarded), "is:unforwarded"),
    INVITATIONS(IrisApplication.irisContext.getString(R.string.invitations), "is:invite"),
    CONVERSATIONS_WITH_SINGLE_MESSAGE(IrisApplication.irisContext.getString(R.string.conversations_with_single_message), "is:solo"),
    TO_ME(IrisApplication.irisContext.getString(R.string.to_me), "is:tome"),
    FROM_ME(IrisApplication.irisContext.getString(R.string.from_me), "is:fromme"),
    IN_COPY_TO_ME(IrisApplication.irisContext.getString(R.string.in_copy_to_me), "is:ccme"),
    TO_OR_FROM_ME(IrisApplication.irisContext.getString(R.string.to_me_or_from_me), "is:tofromme"),
    TO_ME_OR_IN_COPY_TO_ME(IrisApplication.irisContext.getString(R.string.to_me_or_in_copy_to_me), "is:toccme"),
    FROM_ME_OR_IN_COPY_TO_ME(IrisApplication.irisContext.getString(R.string.on_my_folders), "is:fromccme"),
    TO_FROM_ME_OR_IN_COPY_TO_ME(IrisApplication.irisContext.getString(R.string.to_me_from_me_or_in_copy_to_me), "is:tofromccme"),
    ON_MY_FOLDERS(IrisApplication.irisContext.getString(R.string.on_my_folders), "is:local"),
    ON_A_FOLDER_SHARED_BY_ME(IrisApplication.irisContext.getString(R.string.on_a_folder_shared_by_me), "is:remote"),
    IN_ALL_FOLDERS(IrisApplication.irisContext.getString(R.string.in_all_folders), "is:anywhere")
  }

  // Appointment range in seconds: from today's start to one month later
  fun setupTS() {
    // Division by 1000 drops milliseconds, so appStartTS is midnight of the current local day
    // expressed in whole seconds.
    appStartTS = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() / 1000
    val calendar = appStartTS.getCalendar()
    calendar.add(Calendar.MONTH, 1)
    appEndTS = calendar.timeInMillis / 1000
  }


  /**
   * Returns null when no path is set; otherwise it opens a Realm instance, looks the folder up by
   * path and closes that instance before returning.
   */
  fun getFolder(): Folder? {
    return inFolderPath?.let {
      val realm = RealmManager.getRealmInstance()
      val folder = RealmManager.getFoldersByPath(it, realm)
      RealmManager.closeRealmInstance(realm)
      folder
    }
  }

  /**
   * Returns one string per active criterion; a field still at its zero, null or empty default adds
   * nothing.
   */
  val zimbraQueryList: ArrayList<String>
    get() {
      val query: ArrayList<String> = arrayListOf()

      if (attachment)
        query.add("has:attachment")

      for (fromQuery in receivedFrom)
        query.add(FilterPrefix.FROM.prefix + fromQuery)

      for (toQuery in sendTo)
        query.add(FilterPrefix.TO.prefix + toQuery)

      if (!subject.isNullOrEmpty())
        // The subject is wrapped in double quotes and any inner quote is escaped, so say "hi"
        // becomes Subject:"say \"hi\"".
        query.add(FilterPrefix.SUBJECT.prefix + "\"" + subject!!.replace("\"", "\\\"") + "\"")

      if (attachmentType != AttachmentType.NONE)
        query.add(attachmentType.query)

      for (status in status)
        query.add(status.query)

      // Sizes are whole megabytes: smaller = 5 gives "smaller:5MB".
      if (smaller != 0)
        query.add(FilterPrefix.SMALLER.prefix + smaller + "MB")

      if (larger != 0)
        query.add(FilterPrefix.LARGER.prefix + larger + "MB")

      // All three date bounds use the same short date-only format; a value of 0 means unset.
      if (sendBefore != 0L)
        query.add(FilterPrefix.BEFORE.prefix + this.sendBefore.getDateTime(DateTimeFormat.ONLY_DATE_SHORT))

      if (sendAfter != 0L)
        query.add(FilterPrefix.AFTER.prefix + this.sendAfter.getDateTime(DateTimeFormat.ONLY_DATE_SHORT))

      if (sendOn != 0L)
        query.add(FilterPrefix.DATE.prefix + this.sendOn.getDateTime(DateTimeFormat.ONLY_DATE_SHORT))

      // Each tag name is wrapped in double quotes, giving tag:"Work" for a tag named Work.
      for (tag in tags) {
        query.add(FilterPrefix.TAG.prefix + "\"" + tag.name + "\"")
      }

      if (!inFolderPath.isNullOrEmpty()) {
        // With cascadeOnSubfolders set, path Inbox gives under:"Inbox"; otherwise it gives
        // in:"Inbox".
        query.add((if (cascadeOnSubfolders) FilterPrefix.UNDER.prefix else FilterPrefix.IN.prefix) + "\"" + inFolderPath + "\"")
      } else if (includeSharedFoldersInSearch) {
        val realm = RealmManager.getRealmInstance()
        val sharedFolders = arrayListOf("is:local")
        val folders = RealmManager.getSharedFoldersByViewType(type.folderType, realm)
        folders.onEach {
          sharedFolders.add("inid:\"${it.id}\"")
        }

        query.add("(${sharedFolders.joinToString(" OR ")})")
        RealmManager.closeRealmInstance(realm)
      }

      return query
    }

  /**
   * The default built here keeps this object's type; for appointments it gets a window computed
   * now, so a window set up earlier the same day compares equal and does not count as a change.
   */
  fun somethingIsChanged(): Boolean {
    val defaultValue = AdvancedSearchData(type)
    if(defaultValue.type == Type.APPOINTMENT)
      defaultValue.setupTS()
    return this != defaultValue
  }

  /**
   * Clears the criteria in place and returns the same instance so calls can be chained; type and
   * cascadeOnSubfolders keep their current values.
   */
  fun reset(): AdvancedSearchData {
    attachment = false
    flagged = false
    unread = false
    subject = null
    receivedFrom = arrayListOf()
    sendTo = arrayListOf()
    attachmentType = AttachmentType.NONE
    status = arrayListOf()
    smaller = 0
    larger = 0
    sendBefore = 0
    sendAfter = 0
    sendOn = 0
    tags = arrayListOf()
    inFolderPath = null
    // Read again so the field follows the current preference rather than the value from
    // construction.
    includeSharedFoldersInSearch = PreferencesManager.includeSharedFoldersInSearch
    // Appointments get a fresh one-month window; other types go back to 0, the same as a newly
    // built instance.
    if (type == Type.APPOINTMENT) {
      setupTS()
    } else {
      appStartTS = 0
      appEndTS = 0
    }
    return this
  }
}
