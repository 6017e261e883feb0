/*
 * Builds the JSON bodies of mail-server SOAP requests (saving or sending a draft, delivery
 * reports, flag updates, and creating, changing or countering appointments) and applies folder
 * actions to the local Realm store. The mail path runs from generateSaveSendDraftJSONObject into
 * getMailJSONObject, which adds identity, recipients, subject, a nested multipart body tree and
 * attachment references. The create, modify and exception builders wrap the private
 * getAppointmentJSONObject, and the counter builder wraps getCounterAppointmentMessageBody; both
 * bodies call insertVirtualRoomJSONObject and format times in the device's default zone.
 * saveFolderActionOnRealm opens a Realm instance, dispatches on the action (UPDATE calls itself
 * once per changed field), and closes the instance at the end.
 */
package com.jalretia.iris.managers.soap

import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.extensions.zimbraValue
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Appointment
import com.jalretia.iris.models.realm.AppointmentUser
import com.jalretia.iris.models.realm.Invite
import com.jalretia.iris.models.realm.Mail
import com.jalretia.iris.utils.Enums

import io.realm.Realm

import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.util.Calendar
import java.util.Locale

import kotlin.math.abs

import timber.log.Timber

import org.json.JSONArray
import org.json.JSONObject

/**
 * The object holds no state. Each generate* builder returns a new JSONObject whose only top-level
 * key is the request name, mapped to an object that carries the "_jsns" namespace.
 */
object SOAPUtils {

    /**
     * The when has no else branch, so it must cover every ComposeEmailRequests value; adding a
     * value stops compilation until it is mapped here. requestType is passed on so that
     * getMailJSONObject adds "did" only when sending.
     */
    fun generateSaveSendDraftJSONObject(mail: Mail, requestType: Enums.ComposeEmailRequests): JSONObject {
        //create new element on json object
        val jsonObject = JSONObject()
        val requestName = when (requestType) {
            Enums.ComposeEmailRequests.SAVE_DRAFT -> "SaveDraftRequest"
            Enums.ComposeEmailRequests.SEND_MSG -> "SendMsgRequest"
        }
        val item = JSONObject()
        item.put("_jsns", "urn:zimbraMail")
        item.put("m", getMailJSONObject(mail, requestType))
        jsonObject.put(requestName, item)
        return jsonObject
    }

    /**
     * Asks the server to send the report for message messageId. The id is sent exactly as given,
     * with no account prefix added.
     */
    fun generateSendDeliveryReportJSONObject(messageId: String):JSONObject {
        //create new element on json object
        val jsonObject = JSONObject()
        val item = JSONObject()
        item.put("_jsns", "urn:zimbraMail")
        item.put("mid", messageId)
        jsonObject.put("SendDeliveryReportRequest", item)
        return jsonObject
    }

    /**
     * Builds a MsgActionRequest with op "update" on message messageId, putting the
     * NOTIFICATION_SENT flag value in "f".
     */
    fun generateRemoveReadReceiptJSONObject(messageId: String):JSONObject{
        val jsonObject = JSONObject()
        val item= JSONObject()
        item.put("_jsns", "urn:zimbraMail")

        val actionjsonObject=JSONObject()
        actionjsonObject.put("op","update")
        actionjsonObject.put("f",Enums.FlagTypes.NOTIFICATION_SENT.zimbraValue)
        actionjsonObject.put("id",messageId)
        item.put("action",actionjsonObject)
        jsonObject.put("MsgActionRequest",item)
        return jsonObject
    }

    /**
     * The message is built in a fixed order: identity fields, flags, recipients "e", reply or
     * forward markers, subject "su", body tree "mp", attachment references "attach", then an
     * optional autoSendTime. requestType may be null; only SEND_MSG adds "did".
     */
    fun getMailJSONObject(mail: Mail, requestType: Enums.ComposeEmailRequests?): JSONObject {
        val mailJsonObject = JSONObject()
        // A mail with any SHARE multipart gets none of "id", "did" or "idnt", so it is tied
        // neither to a server draft nor to a local identity.
        val notShare = mail.multiparts.none { it.getMultipartType() == Enums.ContentType.SHARE }
        if (notShare) {
            if (mail.draftExistsInServer) {
                mailJsonObject.put("id", mail.uuid)
                if (requestType === Enums.ComposeEmailRequests.SEND_MSG) {
                    //add "did" parameter: ID of the draft to be deleted after the message is sent, in id:itemId form
                    if(mail.uuid.contains(":"))
                    mailJsonObject.put("did", mail.uuid)
                    else
                        mailJsonObject.put("did", PreferencesManager.userUUID.toString()+":" + mail.uuid)
                }
            }
            else {
                // the draft was not saved in the server yet
                mailJsonObject.put("idnt", mail.uuid)
            }
        }
        // Removes every occurrence of the draft flag's value from the local flags string before
        // sending. If flags is null, put receives null, and org.json then leaves "f" out of the
        // object.
        mailJsonObject.put("f", mail.flags?.replace(Enums.FlagTypes.DRAFT.zimbraValue.toString(), ""))
        val eArray= JSONArray()
        // Each relationship adds one entry per relationship type, so an address listed under two
        // types appears twice. "p" (the display name) is added only when it is non-empty.
        for (relationship in mail.relationships) {
            for (relationshipType in relationship.getRelationshipTypeList()) {
                val uObject = JSONObject()
                uObject.put("t", relationshipType)
                uObject.put("a", relationship.email)
                if(!relationship.fullName.isNullOrEmpty())    uObject.put("p", relationship.fullName)
                eArray.put(uObject)
            }
        }
        mailJsonObject.put("e", eArray)

        // "rt" gets the forwarded flag value for a forward and the replied value otherwise, so a
        // mail that is both a forward and a reply is marked as forwarded. The empty then-branch
        // below leaves "origid" out when the original id is null or empty.
        if (mail.isForward()||mail.isReply()) {
            mailJsonObject.put("rt", (if(mail.isForward()) Enums.FlagTypes.FORWARDED else Enums.FlagTypes.REPLIED).zimbraValue)
            if (mail.origId.isNullOrEmpty()) {}
            else {
                mailJsonObject.put("origid", mail.origId)
            }
        }

        var subjectObject = JSONObject()
        // The subject object is always present; a null subject becomes empty content.
        subjectObject.put("_content", mail.subject ?: "")
        mailJsonObject.put("su", subjectObject)

        // Works on a copy so that removing body and unfinished parts below does not change
        // mail.multiparts itself.
        val parts = mail.multiparts.toMutableList()

        // The body parts are picked before any filtering. Each find takes the first match: any
        // HTML part, a plain-text part that is not an attachment, and a share part.
        val textHTML = parts.find { mp-> mp.contentType == Enums.ContentType.TEXT_HTML.value }
        val text = parts.find { mp-> (mp.contentType == Enums.ContentType.TEXT_PLAIN.value) && !mp.isAttachment }
        val share = parts.find { mp-> (mp.contentType == Enums.ContentType.SHARE.value) }

        // After this removal only attachment candidates remain. HTML parts, non-attachment plain
        // text, container types and parts whose upload is in progress, started, failed or
        // cancelled are dropped. Plain-text attachments and share parts survive; share parts are
        // excluded later.
        parts.removeAll { mp ->
            (mp.contentType==Enums.ContentType.TEXT_HTML.value)
                    || (mp.contentType==Enums.ContentType.TEXT_PLAIN.value && mp.isAttachment==false)
                    || (mp.contentType?.contains(Enums.ContentType.MULTIPART.value) == true)
                    || mp.uploadProgress in
                    listOf(Enums.UploadStatus.IN_PROGRESS.identifier,Enums.UploadStatus.STARTED.identifier,Enums.UploadStatus.FAILED.identifier,Enums.UploadStatus.CANCELLED.identifier)
        }

        // Decides the body shape. With inline parts, the HTML body goes into a multipart/related
        // container with them; without, the HTML body sits next to the plain-text body.
        val hasInline = (parts.any { mp -> mp.isInline })

        // content
        val inlineAttachments = parts.filter { mp ->  mp.isInline && mp.part.isNullOrEmpty()}.map{p->
            JSONObject().apply {
                // Inline parts that have no part number are fresh uploads. They are referenced by
                // upload id "aid" under their content id "ci".
                put("ci",p.contentId)
                put("attach", JSONObject().apply {
                    put("aid", p.serverIdentifier)
                })
            }
        }
        val inlineSubparts = parts.filter { mp ->  mp.isInline && !mp.part.isNullOrEmpty()}.map{p->
            JSONObject().apply {
                // Inline parts that have a part number come from an existing message. They are
                // referenced by message id and part: objectID when the part is saved, otherwise
                // replyForwardMailId.
                put("ci",p.contentId)
                put("attach", JSONObject().apply {
                    put("mp",JSONArray().apply {
                        put(JSONObject().apply {
                            put("mid",if(p.isSaved==true) p.objectID else p.replyForwardMailId)
                            put("part",p.part)
                        })
                    })
                })
            }
        }

        // All three body objects are always built, with empty content when the source part is
        // missing. The alternative container therefore always holds both a plain-text body and an
        // HTML body.
        val multipartRelated= JSONObject().apply {
            put("ct","text/html")
            put("content", JSONObject().apply {
                if (textHTML==null) put("_content", "")
                else put("_content", textHTML.content ?: "")
            })
        }
        val multipartPlain= JSONObject().apply {
            put("ct",Enums.ContentType.TEXT_PLAIN.value)
            put("content", JSONObject().apply {
                if (text==null) put("_content", "")
                else put("_content", text.content ?: "")
            })
        }
        val multipartShare= JSONObject().apply {
            put("ct",Enums.ContentType.SHARE.value)
            put("content", JSONObject().apply {
                if (share==null) put("_content", "")
                else put("_content", share.content ?: "")
            })
        }

        // Resulting tree: mp → [multipart/alternative → [plain, HTML or multipart/related[HTML,
        // uploaded inlines..., inline subparts...], share if present]].
        mailJsonObject.put("mp", JSONArray().apply {
            put(JSONObject().apply {
                put("ct", "multipart/alternative")
                put("mp",JSONArray().apply {
                    put(multipartPlain)
                    if (hasInline) {
                        put(JSONObject().apply {
                            put("ct", "multipart/related")
                            put("mp",JSONArray().apply {
                                put(multipartRelated)
                                inlineAttachments.forEach{
                                    put(it)
                                }
                                inlineSubparts.forEach{
                                    put(it)
                                }
                            })
                        })
                    }
                    else put(multipartRelated)

                    // The share body is appended last, and only when the mail has a share part.
                    if (share!=null) put(multipartShare)
                })
            })
        })

        // attachments
        val regularAttachmentIDs = parts.filter { mp ->
            !mp.isInline && mp.part.isNullOrEmpty() && mp.getMultipartType() != Enums.ContentType.SHARE
        }.mapNotNull{s-> s.serverIdentifier }.joinToString(",")
        // Gathers non-inline parts that have a part number, meaning attachments carried over from
        // an existing message. They are referenced by part and message id under the same objectID
        // or replyForwardMailId rule as inline subparts. Just above, regular upload ids are
        // comma-joined (for example "a1,a2"); parts without a server id are skipped, and share
        // parts are excluded because they are sent in the body.
        val mpParts = parts.filter { mp ->
            !mp.isInline && !mp.part.isNullOrEmpty()
        }.let {p->
            JSONArray().apply {
                p.forEach {
                    put(JSONObject().apply {
                        put("part",it.part)
                        put("mid",if(it.isSaved==true) it.objectID else it.replyForwardMailId)
                    })
                }
            }
        }

        // "attach" is added only when at least one kind of attachment exists, and each sub-key is
        // added only when non-empty. Attached mails become an "m" array of {id} objects.
        if (regularAttachmentIDs.isNotEmpty() || mpParts.length()>0 || mail.attachedMailsIds.isNotEmpty()) {
            val attachObject= JSONObject()
            if (regularAttachmentIDs.isNotEmpty()) attachObject.put("aid", regularAttachmentIDs)
            if (mpParts.length()>0) attachObject.put("mp", mpParts)
            if (mail.attachedMailsIds.isNotEmpty()) attachObject.put("m",JSONArray().apply { mail.attachedMailsIds.forEach{s->put(JSONObject().apply { put("id",s) })} })
            mailJsonObject.put("attach", attachObject)
        }

        // Added only when autoSendTime is non-null.
        mail.autoSendTime?.let { mailJsonObject.put("autoSendTime",it) }

        return mailJsonObject
    }

    /**
     * Applies a folder action to the local Realm copy. Null arguments mean "no change". One
     * instance is opened here and closed after the when; some helpers receive it, others are
     * called without it. UPDATE calls this function again per field, and each of those calls opens
     * and closes its own instance.
     */
    fun saveFolderActionOnRealm(
        action: Enums.FolderActions,
        folderID: String,
        name: String? = null,
        parentFolder: String? = null,
        folderColorRGB: String? = null,
        folderColorCode: Int? = null,
        excludeFreeBusyInfo: Boolean? = null,
        recursive: Boolean? = false
    ) {

        val realm = RealmManager.getRealmInstance()

        when (action) {
            Enums.FolderActions.MOVE ,
            Enums.FolderActions.TRASH -> {
                // This when needs an else because action is not narrowed to MOVE or TRASH inside
                // the branch. TRASH reparents the folder under the trash folder. MOVE with no
                // parentFolder only logs an error.
                val newParent = when (action) {
                    Enums.FolderActions.MOVE -> parentFolder
                    Enums.FolderActions.TRASH -> Enums.FolderType.TRASH.folderId
                    else -> null
                }
                if (newParent != null) RealmManager.updateFolderParentFolder(arrayOf(folderID), newParent) else Timber.e("ItemActions MOVE folderID value is null")
            }

            Enums.FolderActions.DELETE -> RealmManager.deleteFolder(folderID,realm)

            Enums.FolderActions.READ -> RealmManager.folderMarkAllRead(arrayOf(folderID))

            // A null or empty name only logs an error; the folder keeps its name.
            Enums.FolderActions.RENAME -> if (!name.isNullOrEmpty()) RealmManager.updateFolderRename(arrayOf(folderID), name) else Timber.e("ItemActions MOVE folderID value is null")


            Enums.FolderActions.EMPTY -> {
                // A folder missing from Realm makes EMPTY do nothing. The trash folder is cleared
                // with folderEmptyAll; any other folder goes through foldersEmpty with this realm.
                val folder = RealmManager.getFolder(folderID,realm)
                if (folder != null) {
                    if (folder.isTrash()) RealmManager.folderEmptyAll(arrayOf(folderID)) else RealmManager.foldersEmpty(arrayOf(folder),realm)
                }
            }

            Enums.FolderActions.COLOR -> {
              // A non-empty RGB string wins over the numeric color code. With neither, only an
              // error is logged.
              if (folderColorRGB.isNullOrEmpty()) folderColorCode?.let{RealmManager.updateFolderColor(arrayOf(folderID), null,it)} ?: Timber.e("FolderActions COLOR new color value is null")
               else RealmManager.updateFolderColor(arrayOf(folderID), folderColorRGB, null)
            }

            Enums.FolderActions.UPDATE -> {
                // Each provided field is applied in order through the single-action branches:
                // move, rename, color (RGB first, else code), and then the free/busy exclusion
                // flag, which is written directly with this realm.
                parentFolder?.let{saveFolderActionOnRealm(Enums.FolderActions.MOVE, folderID, parentFolder = it,recursive=recursive)}
                name?.let{saveFolderActionOnRealm(Enums.FolderActions.RENAME, folderID, name = it)}

                if (folderColorRGB.isNullOrEmpty()){
                    folderColorCode?.let{saveFolderActionOnRealm(Enums.FolderActions.COLOR, folderID, folderColorCode = it)}
                }
                else {
                    saveFolderActionOnRealm(Enums.FolderActions.COLOR, folderID, folderColorRGB = folderColorRGB)
                }
                excludeFreeBusyInfo?.let{RealmManager.updateExcludeFreeBusyInfo(folderID, it,realm)}
            }

            else -> {}
        }
        // Reached after every branch, including the empty else, so each call closes the instance
        // it opened.
        RealmManager.closeRealmInstance(realm)
    }

    fun generateCreateAppointmentJSONObject(appointment: Appointment, isDraft: Boolean): JSONObject {

        val jsonObject= JSONObject()
        val item= JSONObject()
        item.put("_jsns","urn:zimbraMail")
        // Passes no old appointment and isRecurrenceException false, so the body carries no
        // "exceptId". "echo" is sent as "1".
        item.put("m",com.jalretia.iris.managers.soap.SOAPUtils.getAppointmentJSONObject(appointment,null, isDraft, false))
        item.put("echo","1")
        jsonObject.put("CreateAppointmentRequest", item)
        return jsonObject
    }

    /**
     * Targets the series by id and revision, with comp "0", matching the single component the body
     * builds. oldAppointment supplies the start time of the occurrence being replaced.
     */
    fun generateCreateAppointmentExceptionJSONObject(appointment: Appointment, oldAppointment: Appointment): JSONObject {
        val jsonObject= JSONObject()
        val item= JSONObject()
        item.put("_jsns","urn:zimbraMail")
        item.put("id",appointment.uuid)
        item.put("rev",appointment.revisionNumber)
        item.put("comp","0")
        item.put("m",com.jalretia.iris.managers.soap.SOAPUtils.getAppointmentJSONObject(appointment,oldAppointment, false, true))
        item.put("echo","1")
        jsonObject.put("CreateAppointmentExceptionRequest", item)
        return jsonObject
    }

    fun generateModifyAppointmentJSONObject(appointment: Appointment, isDraft: Boolean): JSONObject {
        val jsonObject= JSONObject()
        val item= JSONObject()
        item.put("_jsns","urn:zimbraMail")
        item.put("id",appointment.uuid)
        item.put("rev",appointment.revisionNumber)
        item.put("comp","0")
        // Same id, revision and comp fields as the exception request, but the body has no
        // exceptId, so the change applies to the item as a whole.
        item.put("m", com.jalretia.iris.managers.soap.SOAPUtils.getAppointmentJSONObject(appointment,null,isDraft, false))
        item.put("echo","1")
        jsonObject.put("ModifyAppointmentRequest", item)
        return jsonObject
    }

    /**
     * A counter proposal's body is addressed to the organizers, not to the attendees. Unlike the
     * other appointment requests, it sends no revision and no echo.
     */
    fun generateCounterAppointmentJSON(appointment: Appointment): JSONObject {
        val jsonObject= JSONObject()
        val item= JSONObject()
        // add the zimbra mail namespace
        item.put("_jsns","urn:zimbraMail")
        item.put("id",appointment.uuid)
        val mObject= getCounterAppointmentMessageBody(appointment)
        item.put("m",mObject)
        jsonObject.put("CounterAppointmentRequest", item)
        return jsonObject
    }

    /**
     * Builds the "m" message for the create, modify and exception requests. The steps are:
     * attendees, one invite component (status, free/busy, class, draft, times, optional exceptId,
     * recurrence, alarm, virtual room, organizer), recipients, subject, plain-text body and
     * attachments.
     */
    private fun getAppointmentJSONObject(appointment: Appointment,oldAppointment:Appointment?, isDraft: Boolean,isRecurrenceException: Boolean): JSONObject{
        val appointmentJSONObject= JSONObject()
        val invite = appointment.getInvite()
        val isAllDay = invite.isAllDay == true
        // Every non-organizer becomes an attendee in "at" (with role, cutype, ptst and rsvp "1")
        // and also a recipient of type "t". For drafts the recipient list is replaced with an
        // empty array at the end, but "at" is kept.
        val participants=invite.users.filter { !it.isOrganizer }
        val jsonATArray= JSONArray()
        val jsonMATArray= JSONArray()
        participants.forEach {
            val atObject= JSONObject()
            atObject.put("role",it.getRole()?.zimbraValue)
            atObject.put("cutype", it.getType().zimbraValue)
            atObject.put("ptst", it.getParticipationStatus().zimbraValue)
            atObject.put("rsvp",  "1")
            if(!it.name.isNullOrEmpty()) { atObject.put("d", it.name)  }
            atObject.put("a", it.email)
            jsonATArray.put(atObject)

            val mJo = JSONObject()
            mJo.put("a",it.email)
            if (!it.name.isNullOrEmpty()) {mJo.put("p", it.name)}
            mJo.put("t", "t")
            jsonMATArray.put(mJo)
        }


        appointmentJSONObject.put("l", appointment.folderID)
        val invJsonObject= JSONObject()
        // "uid" is sent only when an iCalID is known.
        if(appointment.iCalID.isNotEmpty()) invJsonObject.put("uid", appointment.iCalID)
        val compJsonArray= JSONArray()
        val inviteAdditionsJsonObject= JSONObject()
        inviteAdditionsJsonObject.put("at", jsonATArray)
        inviteAdditionsJsonObject.put("status" ,"CONF")
        inviteAdditionsJsonObject.put("fb",invite.freeBusyStatus?.zimbraValue)
        inviteAdditionsJsonObject.put("class",invite.visibility?.zimbraValue)
        inviteAdditionsJsonObject.put("transp", "0")
        inviteAdditionsJsonObject.put("draft", if (isDraft) "1" else "0")
        inviteAdditionsJsonObject.put(
            "allDay", if (isAllDay) "1" else "0")

        // Stored timestamps are epoch seconds, turned into wall-clock time in the device zone.
        // All-day events use a date-only pattern and carry no "tz"; for timed events, a local time
        // of 09:05:07 ends the string with "T090507".
        val startDateTime = LocalDateTime.ofInstant(Instant.ofEpochSecond(invite.startTS), ZoneId.systemDefault())
        val endDateTime = LocalDateTime.ofInstant(Instant.ofEpochSecond(invite.endTS), ZoneId.systemDefault())

        val startEndPattern = if (invite.isAllDay == true) "yyyyMMdd" else "yyyyMMdd'T'HHmmss"
        val recurrenceDateTimePattern = "yyyyMMdd'T'HHmmss"

        val startDateTimeWithTimezone = ZonedDateTime.of(startDateTime, ZoneId.systemDefault())
        val endDateTimeWithTimezone = ZonedDateTime.of(endDateTime, ZoneId.systemDefault())

        val startDateTimeString = startDateTimeWithTimezone.format(DateTimeFormatter.ofPattern(startEndPattern))
        val endDateTimeString = endDateTimeWithTimezone.format(DateTimeFormatter.ofPattern(startEndPattern))

        inviteAdditionsJsonObject.put("s",JSONObject().apply {
            if (!isAllDay) { put("tz",startDateTimeWithTimezone.zone) }
            put("d",startDateTimeString)
        })
        inviteAdditionsJsonObject.put("e",JSONObject().apply {
            if (!isAllDay) { put("tz",endDateTimeWithTimezone.zone) }
            put("d",endDateTimeString)
        })

        // The replaced occurrence is identified by the old invite's start, using the old invite's
        // all-day pattern. Unlike "s" and "e", "exceptId" always carries "tz".
        if (isRecurrenceException && oldAppointment!=null) {
            val oldInvite = oldAppointment.getInvite()
            val exceptIdDateTimePattern = if (oldInvite.isAllDay==true) "yyyyMMdd" else recurrenceDateTimePattern

            val startDateTimeRecurrenceDateTimeWithTimezone = ZonedDateTime.of(
                LocalDateTime.ofInstant(Instant.ofEpochSecond(oldInvite.startTS),ZoneId.systemDefault()),
                ZoneId.systemDefault())

            val exceptIdDateTimeString=startDateTimeRecurrenceDateTimeWithTimezone.format(DateTimeFormatter.ofPattern(exceptIdDateTimePattern))
            inviteAdditionsJsonObject.put("exceptId",JSONObject().apply {
                put("tz",startDateTimeRecurrenceDateTimeWithTimezone.zone)
                put("d",exceptIdDateTimeString)
            })
        }

        // The recurrence rule is always assembled, but "recur" is attached only when the frequency
        // is not NONE.
        val repetitionEnd = invite.getRepetitionEnd()
        val repetitionFrequency = invite.getRepetitionFrequency()

        val recurJsonObject= JSONObject()
        val addJsonObject= JSONObject()
        val rule= JSONObject()

        when(repetitionEnd){
            Enums.AppointmentRepetitionEnds.UNTIL_DATE->{
                val calendar = Calendar.getInstance()
                // repeatLimit is in seconds and is converted to milliseconds. The date is
                // formatted in the device zone with the US locale; a null limit falls back to 0.
                calendar.timeInMillis=(invite.repeatLimit?:0)*1000
                rule.put("until",JSONObject().apply {
                    put("d",SimpleDateFormat("yyyyMMdd",Locale.US).format(calendar.time))
                })
            }
            Enums.AppointmentRepetitionEnds.NUMBER_OF_EVENTS->{
                rule.put("count",JSONObject().apply {
                    // abs makes a negative stored limit give a positive count, so -5 becomes 5.
                    put("num",abs((invite.repeatLimit?:0)))
                })
            }
            else-> {  }
        }
        when(repetitionFrequency){
            Enums.AppointmentRepetitionFrequencies.WEEKLY ->{
                rule.put("byday",JSONObject().apply {
                    put("wkday", JSONArray().apply {
                        // A null weekday list produces an empty "wkday" array.
                        invite.getWeeklyRepetitionDays()?.forEach{
                            put(JSONObject().apply {
                                put("day",it.zimbraValue())
                            })
                        }
                    })
                })
            }
            Enums.AppointmentRepetitionFrequencies.MONTHLY->{
                // Occurrence number of the start's weekday within its month: days 1-7 give 1,
                // days 8-14 give 2, and so on.
                val weekNumberOfMonth= (startDateTime.dayOfMonth - 1) / 7 + 1
                when (invite.repeatRule) {
                    // repeatRule 1 means the same day of month, 2 means the last such weekday
                    // (ordwk -1), and anything else means the nth occurrence of the start's weekday.
                    1 ->{
                        // Repeats on the start's day of month as a string; a start on the 15th
                        // gives "15".
                        rule.put("bymonthday", JSONArray().apply{put(JSONObject().apply{put("modaylist",startDateTime.dayOfMonth.toString())})})
                    }
                    2 ->{
                        rule.put("byday", JSONObject().apply{ put("wkday", JSONArray().apply{
                            put(JSONObject().apply {
                                put("ordwk",-1)
                                put("day",startDateTime.dayOfWeek.zimbraValue())
                            })
                        })})
                    }
                    else ->{
                        rule.put("byday", JSONObject().apply{ put("wkday", JSONArray().apply{
                            put(JSONObject().apply {
                                // A start on day 17 gives (17 − 1) / 7 + 1 = 3, so the rule asks
                                // for the third such weekday of the month.
                                put("ordwk",weekNumberOfMonth)
                                put("day",startDateTime.dayOfWeek.zimbraValue())
                            })
                        })})
                    }
                }
            }
            Enums.AppointmentRepetitionFrequencies.YEARLY ->{
                // Repeats each year on the start's day of month and month number, both sent as
                // strings.
                rule.put("bymonthday", JSONArray().apply{put(JSONObject().apply{put("modaylist",startDateTime.dayOfMonth.toString())})})
                rule.put("bymonth", JSONArray().apply{put(JSONObject().apply{put("molist",startDateTime.monthValue.toString())})})
            }
            else -> {}
        }
        // The stored interval in seconds is divided by the frequency's intervalSeconds using
        // integer division. A repeatInterval of twice intervalSeconds gives ival 2, and any
        // remainder is dropped.
        rule.put("interval",JSONObject().apply { put("ival",(invite.repeatInterval?:0)/repetitionFrequency.intervalSeconds) })
        rule.put("freq",repetitionFrequency.zimbraRepetitionFrequency?.zimbraValue)
        addJsonObject.put("rule",rule)
        recurJsonObject.put("add",addJsonObject)

        if (repetitionFrequency != Enums.AppointmentRepetitionFrequencies.NONE) {
            inviteAdditionsJsonObject.put("recur",recurJsonObject)
        }

        // A single alarm fires invite.reminderMinutes before the start (neg "1", related START).
        // It is attached only when the reminder slack is non-null.
        val reminderTemporalSlack = invite.getReminderTemporalSlack()
        val reminderType = invite.reminderTypeEnum

        val alertJsonArray= JSONArray()
        alertJsonArray.put(JSONObject().apply {
            put("action",reminderType?.zimbraValue)
            put("trigger",JSONObject().apply{
                put("rel",JSONObject().apply{
                    put("m",invite.reminderMinutes)
                    put("related","START")
                    put("neg","1")
                }
                )
            })
        })

        if(reminderTemporalSlack!=null) {
            inviteAdditionsJsonObject.put("alarm",alertJsonArray)
        }
        com.jalretia.iris.managers.soap.SOAPUtils.insertVirtualRoomJSONObject(inviteAdditionsJsonObject, invite)
        inviteAdditionsJsonObject.put("name", invite.title)
        inviteAdditionsJsonObject.put("loc", invite.location?:"")

        // With no organizer on the invite, the current mailbox address is used as organizer. The
        // folder-owner and preference fallbacks apply only when that email is still null. "sentBy"
        // is always the signed-in user's email.
        val organizer=invite.getOrganizer() ?: AppointmentUser().apply { email= PreferencesManager.currentMailboxEmail;isOrganizer=true }
        val email = organizer?.email ?: RealmManager.getFolder(appointment.folderID?:"", Realm.getDefaultInstance())?.ownerEmail ?: PreferencesManager.email
        val name = organizer?.name ?: ""

        inviteAdditionsJsonObject.put("or",JSONObject().apply {
            if (name.isNotEmpty()) { put("d", name) }
            put("sentBy", PreferencesManager.email)
            put("a", email)
        })

        compJsonArray.put(inviteAdditionsJsonObject)
        invJsonObject.put("comp",compJsonArray)
        appointmentJSONObject.put("inv",invJsonObject)

        // Drafts send an empty recipient list; every other case sends the attendee addresses built
        // above.
        appointmentJSONObject.put("e", if(isDraft) JSONArray() else jsonMATArray )
        appointmentJSONObject.put("su", invite.title)
        // Only the first TEXT_PLAIN part becomes the body; HTML is not sent. The removal drops
        // every plain-text part, including attachments, unlike in the mail builder.
        val clonedMultiparts = invite.multiparts.toMutableList()
        val text = invite.multiparts.find { mp ->  mp.getMultipartType()==Enums.ContentType.TEXT_PLAIN }
        clonedMultiparts.removeAll { mp ->
            (mp.contentType==Enums.ContentType.TEXT_HTML.value)
                    || (mp.contentType==Enums.ContentType.TEXT_PLAIN.value)
                    || (mp.contentType?.contains(Enums.ContentType.MULTIPART.value) == true)
                    || mp.uploadStatusEnum in listOf(Enums.UploadStatus.IN_PROGRESS,Enums.UploadStatus.STARTED,Enums.UploadStatus.FAILED,Enums.UploadStatus.CANCELLED)
        }
        // attachments
        val aids = clonedMultiparts.filter{!it.isInline && it.part.isNullOrEmpty()}.joinToString(",") { s-> s.serverIdentifier ?: "" }
        // Attachment ids are comma-joined, and a missing serverIdentifier contributes an empty
        // entry. Parts with part numbers are referenced by message id and part, using objectID
        // when saved and replyForwardMailId otherwise.
        val mpParts = JSONArray().apply {
            clonedMultiparts.filter{!it.isInline && !it.part.isNullOrEmpty()}.forEach {
                put(JSONObject().apply {
                    put("part",it.part)
                    put("mid",if(it.isSaved==true) it.objectID else it.replyForwardMailId)
                })
            }
        }

        val multipartPlain= JSONObject().apply {
            put("ct",Enums.ContentType.TEXT_PLAIN.value)
            put("content", JSONObject().apply {
                put("_content", text?.content ?: "")
            })
        }
        // Here "mp" is a single multipart/alternative object holding only the plain-text body, not
        // an array as in the mail builder.
        appointmentJSONObject.put("mp", JSONObject().apply {
            put("ct", "multipart/alternative")
            put("mp",JSONArray().apply {
                put(multipartPlain)
            })
        })
        // "attach" is added only when there are upload ids or part references.
        if (aids.isNotEmpty() || mpParts.length()>0) {
            val attachObject= JSONObject()
            if (aids.isNotEmpty()) attachObject.put("aid", aids)
            if (mpParts.length()>0) attachObject.put("mp", mpParts)
            appointmentJSONObject.put("attach", attachObject)
        }

        return appointmentJSONObject
    }

    /**
     * With no virtual room the object is left unchanged. Otherwise one "xprop" entry is added,
     * whose two xparams carry the room's name and link.
     */
    private fun insertVirtualRoomJSONObject(jo: JSONObject, invite: Invite) {
        invite.getVirtualRoom()?.let{
            jo.put("xprop",JSONArray().apply {
                put(JSONObject().apply {
                    put("name","X-CRB-MEETING-ROOM")
                    put("value","X-CRB-MEETING-ROOM")
                    put("xparam",JSONArray().apply {
                        put(JSONObject().apply {
                            put("name","ROOM-NAME")
                            put("value",it.name)
                        })
                        put(JSONObject().apply {
                            put("name","ROOM-LINK")
                            put("value",it.link)
                        })
                    })
                })
            })
        }
    }

    /**
     * Builds the counter-proposal message: recipients are the organizers, one component with
     * title, uid, allDay, start and end, virtual room and organizer, a localized subject, a
     * plain-text body and attachments. No attendees, status, recurrence or alarm are sent.
     */
    private fun getCounterAppointmentMessageBody(appointment:Appointment):JSONObject{
        val jo= JSONObject()
        val invite = appointment.getInvite()
        val isAllDay = invite.isAllDay == true

        val organizers= invite.users.filter{ it.isOrganizer }
        val jsonETArray= JSONArray().apply {
            organizers.forEach {
                put(JSONObject().apply {
                    put("a",it.email)
                    if (!it.name.isNullOrEmpty()) { put("p", it.name) }
                    put("t", "t")
                })
            }
        }
        jo.put("e",jsonETArray)
        jo.put("inv", JSONObject().apply {
            put("comp", JSONArray().apply {
                put(JSONObject().apply {
                    put("name",invite.title)
                    if (appointment.iCalID.isNotEmpty()) put("uid", appointment.iCalID)
                    put("allDay", if (isAllDay) "1" else "0")

                    // Times follow the same rules as in getAppointmentJSONObject: device zone,
                    // date-only for all-day events, and "tz" only for timed events.
                    val startDateTime = LocalDateTime.ofInstant(Instant.ofEpochSecond(invite.startTS), ZoneId.systemDefault())
                    val endDateTime = LocalDateTime.ofInstant(Instant.ofEpochSecond(invite.endTS), ZoneId.systemDefault())

                    val startEndPattern = if (invite.isAllDay==true) "yyyyMMdd" else "yyyyMMdd'T'HHmmss"

                    val startDateTimeWithTimezone = ZonedDateTime.of(startDateTime, ZoneId.systemDefault())
                    val endDateTimeWithTimezone = ZonedDateTime.of(endDateTime, ZoneId.systemDefault())

                    val startDateTimeString = startDateTimeWithTimezone.format(DateTimeFormatter.ofPattern(startEndPattern))
                    val endDateTimeString = endDateTimeWithTimezone.format(DateTimeFormatter.ofPattern(startEndPattern))

                    put("s",JSONObject().apply {
                        if (!isAllDay) { put("tz",startDateTimeWithTimezone.zone) }
                        put("d",startDateTimeString)
                    })
                    put("e",JSONObject().apply {
                        if (!isAllDay) { put("tz",endDateTimeWithTimezone.zone) }
                        put("d",endDateTimeString)
                    })

                    com.jalretia.iris.managers.soap.SOAPUtils.insertVirtualRoomJSONObject(this,invite)

                    // Without an organizer, the signed-in user's email and full name are used.
                    // Unlike the appointment builder, no "sentBy" is sent.
                    val organizer=invite.getOrganizer()
                    val email = organizer?.email ?: PreferencesManager.email
                    val name = organizer?.name ?: PreferencesManager.fullName

                    put("or",JSONObject().apply {
                        if (name.isNotEmpty()) { put("d", name) }
                        put("a", email)
                    })

                })
            })
        })

        // The invite title is placed into the localized new_time_proposed_appointment_name format
        // string.
        val subject = String.format(IrisApplication.irisContext.getString(R.string.new_time_proposed_appointment_name),invite.title)
        jo.put("su", subject)


        // Attachment handling matches getAppointmentJSONObject: the first TEXT_PLAIN part is the
        // body, every HTML, plain-text, container or unfinished upload is removed, and the rest
        // are referenced by upload id or by message id and part.
        val clonedMultiparts = invite.multiparts.toMutableList()
        val text = invite.multiparts.find { mp-> (mp.getMultipartType()==Enums.ContentType.TEXT_PLAIN) }
        clonedMultiparts.removeAll { mp ->
            (mp.contentType==Enums.ContentType.TEXT_HTML.value)
                    || (mp.contentType==Enums.ContentType.TEXT_PLAIN.value)
                    || (mp.contentType?.contains(Enums.ContentType.MULTIPART.value) == true)
                    || mp.uploadStatusEnum in listOf(Enums.UploadStatus.IN_PROGRESS,Enums.UploadStatus.STARTED,Enums.UploadStatus.FAILED,Enums.UploadStatus.CANCELLED)
        }
        // attachments
        val aids = clonedMultiparts.filter{!it.isInline && it.part.isNullOrEmpty()}.joinToString(",") { s-> s.serverIdentifier ?: "" }
        val mpParts = JSONArray().apply {
            clonedMultiparts.filter{!it.isInline && !it.part.isNullOrEmpty()}.forEach {
                put(JSONObject().apply {
                    put("part",it.part)
                    put("mid",if(it.isSaved==true) it.objectID else it.replyForwardMailId)
                })
            }
        }

        val multipartPlain= JSONObject().apply {
            put("ct",Enums.ContentType.TEXT_PLAIN.value)
            put("content", JSONObject().apply {
                put("_content", text?.content ?: "")
            })
        }

        jo.put("mp", JSONObject().apply {
            put("ct", "multipart/alternative")
            put("mp",JSONArray().apply {
                put(multipartPlain)
            })
        })
        // "attach" is added only when something remains to reference.
        if (aids.isNotEmpty() || mpParts.length()>0) {
            val attachObject= JSONObject()
            if (aids.isNotEmpty()) attachObject.put("aid", aids)
            if (mpParts.length()>0) attachObject.put("mp", mpParts)
            jo.put("attach", attachObject)
        }
        return jo
    }
}
