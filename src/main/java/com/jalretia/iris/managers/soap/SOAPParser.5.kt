package com.jalretia.iris.managers.soap

import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.objects.AppointmentRepetition
import com.jalretia.iris.models.realm.Contact
import com.jalretia.iris.models.realm.Mail
import com.jalretia.iris.models.realm.Multipart
import com.jalretia.iris.models.realm.Share
import com.jalretia.iris.models.realm.UserMailConversationRelationship
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Enums.UpdateItemType
import com.jalretia.iris.utils.Enums.ZimbraRepetitionFrequencies
import com.jalretia.iris.utils.Formatter
import com.jalretia.iris.utils.ICSParser
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

class SOAPParser {

    /**
     * Builds an ICS repeat rule from only the first "add" entry and its first "rule", then hands
     * it to ICSParser. Returns null when either array is empty or "rule" is absent. If a "rule"
     * array exists but has no recognised keys, an empty rule string is still parsed.
     */
    private fun parseAppointmentRepetition(
        addJSONOArray: JSONArray,
        startDate: Long
    ): AppointmentRepetition? {
        if (addJSONOArray.length() > 0) {
            val addJSONObject = addJSONOArray[0] as JSONObject
            if (addJSONObject.has("rule")) {
                val ruleObject = addJSONObject.getJSONArray("rule")
                if (ruleObject.length() > 0) {
                    var rule = ""
                    val ruleJSONObject = ruleObject[0] as JSONObject

                    //FREQ
                    if (ruleJSONObject.has("freq")) {
                        // A freq value with no matching ZimbraRepetitionFrequencies entry is
                        // dropped silently, leaving the rule without FREQ.
                        val frequency =
                            ZimbraRepetitionFrequencies.values()
                                .firstOrNull { it.zimbraValue == ruleJSONObject.getString("freq") }
                        // Parts are appended in a fixed order (FREQ, UNTIL, COUNT, INTERVAL,
                        // BYMONTH, BYDAY), each ending in ";". For example count 5 and interval 2
                        // give "COUNT=5;INTERVAL=2;".
                        rule += frequency?.icsValue?.let { "FREQ=$it;" } ?: ""
                    }

                    //UNTIL
                    if (ruleJSONObject.has("until")) {
                        val untilObject = ruleJSONObject.getJSONArray("until")
                        if (untilObject.length() > 0) {
                            val untilJSONObject = untilObject[0] as JSONObject
                            if (untilJSONObject.has("d")) {
                                // The "d" value is copied verbatim, so its date format must
                                // already be acceptable to ICSParser.
                                rule += "UNTIL=${untilJSONObject.getString("d")};"
                            }
                        }
                    }

                    //COUNT
                    if (ruleJSONObject.has("count")) {
                        val countObject = ruleJSONObject.getJSONArray("count")
                        if (countObject.length() > 0) {
                            val countJSONObject = countObject[0] as JSONObject
                            if (countJSONObject.has("num")) {
                                rule += "COUNT=${countJSONObject.getInt("num")};"
                            }
                        }
                    }

                    //INTERVAL
                    if (ruleJSONObject.has("interval")) {
                        val intervalObject = ruleJSONObject.getJSONArray("interval")
                        if (intervalObject.length() > 0) {
                            val intervalJSONObject = intervalObject[0] as JSONObject
                            if (intervalJSONObject.has("ival")) {
                                rule += "INTERVAL=${intervalJSONObject.getInt("ival")};"
                            }
                        }
                    }

                    //BYMONTH
                    if (ruleJSONObject.has("bymonth")) {
                        val byMonthObject = ruleJSONObject.getJSONArray("bymonth")
                        if (byMonthObject.length() > 0) {
                            val byMonthJSONObject = byMonthObject[0] as JSONObject
                            if (byMonthJSONObject.has("molist")) {
                                rule += "BYMONTH=${byMonthJSONObject.getString("molist")};"
                            }
                        }
                    }

                    //BYDAY
                    if (ruleJSONObject.has("byday")) {
                        val byWeekDayArray = ruleJSONObject.getJSONArray("byday")
                        if (byWeekDayArray.length() > 0) {
                            val byWeekDayJSONObject = byWeekDayArray[0] as JSONObject
                            if (byWeekDayJSONObject.has("wkday")) {
                                val weekDayArray = byWeekDayJSONObject.getJSONArray("wkday")

                                var byDayString = ""

                                for (i in 0 until weekDayArray.length()) {
                                    val weekDayJSONObject = weekDayArray[i] as JSONObject
                                    if (weekDayJSONObject.has("ordwk")) {
                                        // The ordinal goes directly in front of the day, so ordwk
                                        // -1 with day "FR" yields "-1FR". An ordinal without a day
                                        // runs into the next entry.
                                        byDayString += weekDayJSONObject.getInt("ordwk")
                                    }
                                    if (weekDayJSONObject.has("day")) {
                                        byDayString += "${weekDayJSONObject.getString("day")},"
                                    }
                                }

                                // Only the last comma is removed: "MO,WE," becomes "MO,WE".
                                byDayString = byDayString.removeSuffix(",")
                                rule += "BYDAY=${byDayString};"
                            }
                        }
                    }

                    // Strips the final separator: "COUNT=5;INTERVAL=2;" becomes
                    // "COUNT=5;INTERVAL=2".
                    rule = rule.removeSuffix(";")

                    return ICSParser().parseRepeatInterval(repeatRule = rule, startDate = startDate)
                }
            }
        }
        return null
    }

    /**
     * Flattens every exclude/dates/dtval/s/d value into day codes. Duplicates are kept, and the
     * result is empty when nothing is excluded.
     */
    private fun parseRecurrenceException(recurrence: JSONObject): ArrayList<String> {
        val digest = arrayListOf<String>()

        if (recurrence.has("exclude")) {
            val excludeArray = recurrence.getJSONArray("exclude")

            for (i in 0 until excludeArray.length()) {
                val excludeJSONObject = excludeArray[i] as JSONObject

                if (excludeJSONObject.has("dates")) {

                    val datesArray = excludeJSONObject.getJSONArray("dates")

                    for (j in 0 until datesArray.length()) {
                        val datesJSONObject = datesArray[j] as JSONObject

                        if (datesJSONObject.has("dtval")) {

                            val dtvalArray = datesJSONObject.getJSONArray("dtval")

                            for (k in 0 until dtvalArray.length()) {

                                val dtvalJSONObject = dtvalArray[k] as JSONObject

                                if (dtvalJSONObject.has("s")) {

                                    val sArray = dtvalJSONObject.getJSONArray("s")

                                    for (l in 0 until sArray.length()) {

                                        val sJSONObject = sArray[l] as JSONObject

                                        if (sJSONObject.has("d")) {

                                            val date = ICSParser().parseDateTimeValue(
                                                sJSONObject.getString("d")
                                            )
                                            // Exceptions are stored per day, not per instant, so
                                            // two exclusions on the same day give equal codes.
                                            digest.add(Formatter.getDayCodeFromTS(date))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return digest
    }

    /**
     * Parses and persists in one step. The returned list holds the same objects passed to
     * RealmManager.
     */
    fun createOrUpdateMails(data: JSONArray, updateItemType: UpdateItemType = UpdateItemType.FULL): ArrayList<Mail> {
        // Null conversation id makes each mail take its own "cid".
        val mails = getMails(data, null)
        RealmManager.createOrUpdateMails(mails, updateItemType)
        return mails
    }

    private fun getMails(data: JSONArray, conversationID: String?): ArrayList<Mail> {

        val mails = ArrayList<Mail>()

        for (i in 0 until data.length()) {
            parseMailJSONObject(data.get(i) as JSONObject, conversationID)?.let {
                mails.add(
                    it
                )
            }
        }

        return mails
    }

    private fun parseMailJSONObject(data: JSONObject, conversationID: String?): Mail? {

        if (!data.has("id"))
            return null

        val id = data.getString("id")
        val part = if (data.has("part")) data.getString("part") else null

        val mail = Mail()
        mail.setId(id, part)

        // A non-empty conversationID argument always overrides the "cid" field in the JSON.
        if (conversationID.isNullOrEmpty()) {
            if (data.has("cid")) {
                mail.conversationID = data.getString("cid")
            }
        } else {
            mail.conversationID = conversationID
        }

        // "d" is read after "sd", so when both are present "d" wins.
        if (data.has("sd")) {
            mail.date = data.getLong("sd")
        }

        if (data.has("su")) {
            mail.subject = data.getString("su")
        }

        if (data.has("fr")) {
            mail.summary = data.getString("fr")
        }

        if (data.has("f")) {
            mail.flags = data.getString("f")
        }

        if (data.has("d")) {
            mail.date = data.getLong("d")
        }

        if (data.has("l")) {
            mail.folderID = data.getString("l")
        }

        if (data.has("tn")) {
            mail.tags = data.getString("tn")
        }

        if (data.has("origid")) {
            mail.origId = data.getString("origid")
        }

        if (data.has("idnt")) {
            mail.temporaryId = data.getString("idnt")
        }

        if (data.has("autoSendTime")) {
            // Only String or Long values are taken. Any other numeric type leaves autoSendTime
            // unset, and a non-numeric string throws from toLong().
            data["autoSendTime"].let {
                if (it is String)
                    mail.autoSendTime = it.toLong()
                if (it is Long)
                    mail.autoSendTime = it
            }
        }

        if (data.has("inv")) {
            val invitesArray = data.getJSONArray("inv")
            // Each invite overwrites the previous one, so only the last entry of "inv" remains on
            // the mail.
            for (i in 0 until invitesArray.length()) {
                val invite = parseInviteJSONObject(invitesArray[i] as JSONObject, mail.uuid)
                mail.invite = invite
            }
        }

        // Mark the draft as existing on the server
        mail.draftExistsInServer = true
        mail.draftStatus = null

        // Set Multiparts
        if (data.has("mp")) {
            val multipartsArray = data.getJSONArray("mp")
            val multiparts = parseMultipartJSONObject(multipartsArray, mail.uuid)
            // The existing parts are cleared whenever "mp" is present. If parsing returns null (a
            // part lacking "part"), the mail ends up with no multiparts rather than a partial
            // list.
            mail.multiparts.clear()
            if (!multiparts.isNullOrEmpty()) {
                mail.multiparts.addAll(multiparts)
            }
        }

        if (data.has("e")) {
            val relationshipsArray = data.getJSONArray("e")
            val relationships = ArrayList<UserMailConversationRelationship>()
            for (i in 0 until relationshipsArray.length()) {
                val relationship =
                    parseUserMailConversationRelationshipJSONObject(
                        relationshipsArray[i] as JSONObject,
                        id,
                        true
                    )
                if (relationship != null) {
                    // Multiple relationships could be found for the same mail so we need to merge them if
                    // the identify is the same for any relationship already found
                    val previousRelationship =
                        relationships.firstOrNull { it.identify == relationship.identify }
                    if (previousRelationship != null) {
                        previousRelationship.addAllRelationshipTypes(relationship.relationshipTypes_2)
                    } else {
                        relationships.add(relationship)
                    }
                }
            }

            // Added after merging, so each identify value appears once among the relationships
            // gathered here.
            mail.relationships.addAll(relationships)
        }

        if (data.has("shr")) {
            val shareNotificationsArray = data.getJSONArray("shr")
            val shareNotifications = ArrayList<Share>()

            for (i in 0 until shareNotificationsArray.length()) {
                val mountPointJSONObject = shareNotificationsArray[i] as JSONObject

                if (mountPointJSONObject.has("content")) {
                    val shareString = mountPointJSONObject.getString("content")
                    // Each share's "content" string is parsed on its own; entries without
                    // "content" are skipped.
                    shareNotifications.add(parseShare(shareString))
                }
            }

            mail.shares.addAll(shareNotifications)
        }

        return mail
    }

    /**
     * Returns null if any part at any depth lacks "part". This discards every part collected so
     * far, including those from sibling entries.
     */
    private fun parseMultipartJSONObject(dataArray: JSONArray, objectID: String): ArrayList<Multipart>? {
        val multiparts = ArrayList<Multipart>()
        for (i in 0 until dataArray.length()) {
            val dataObject = dataArray[i] as JSONObject

            val multipart = Multipart()
            multipart.setObjectID(objectID)

            if (!dataObject.has("part")) {
                Timber.e("TAG", "Cannot create multipart without PART")
                return null
            }

            // Always true at this point, because the case without "part" has already returned.
            if (dataObject.has("part"))
                multipart.part = dataObject.getString("part")


            if (dataObject.has("filename"))
                multipart.fileName = dataObject.getString("filename")

            if (dataObject.has("ct"))
                multipart.contentType = dataObject.getString("ct")

            if (dataObject.has("s"))
                multipart.size = dataObject.getLong("s")

            if (dataObject.has("content"))
                multipart.content = dataObject.getString("content")

            if (dataObject.has("cd"))
                multipart.contentDisposition = dataObject.getString("cd")

            if (dataObject.has("body"))
                multipart.body = dataObject.getBoolean("body")

            if (dataObject.has("ci")) {
                val contentId = dataObject.getString("ci")
                // Removes the surrounding angle brackets: "<img1@host>" becomes "img1@host". A
                // value without brackets is kept unchanged.
                multipart.contentId = contentId.substringAfter("<").substringBeforeLast('>')
            }

            // Parts coming from the server are marked as already saved and uploaded.
            multipart.saved = true
            multipart.uploadStatus = Enums.UploadStatus.COMPLETED.identifier
            // A part is kept only if it has content, a file name or a content id. Pure container
            // parts are dropped, but their children are still visited below.
            when {
                !multipart.content.isNullOrEmpty() -> {
                    multiparts.add(multipart)
                }
                !multipart.fileName.isNullOrEmpty() -> {
                    multiparts.add(multipart)
                }
                !multipart.contentId.isNullOrEmpty() -> {
                    multiparts.add(multipart)
                }
                else -> {
                }
            }

            // Children of an EML part are not descended into, so the attached message's inner
            // parts are not flattened into this mail.
            if (dataObject.has("mp") && !multipart.isEML()) {
                val mps = dataObject.getJSONArray("mp")

                // Nested parts share the parent objectID and are appended after their parent,
                // giving a depth-first flat list.
                val moreMultipart = parseMultipartJSONObject(mps, objectID)

                if (moreMultipart == null)
                    return null
                else
                    multiparts.addAll(moreMultipart)
            }

        }
        return multiparts
    }

    /**
     * Entries that parseContactJSONObject rejects (returns null for) are skipped. Only the parsed
     * ones are persisted and returned.
     */
    fun createOrUpdateContacts(data: JSONArray, updateItemType: UpdateItemType = UpdateItemType.FULL): ArrayList<Contact> {
        val contacts = ArrayList<Contact>()

        for (i in 0 until data.length()) {
            parseContactJSONObject(data[i] as JSONObject)?.let { contacts.add(it) }
        }

        RealmManager.createOrUpdateContacts(contacts, updateItemType)

        return contacts
    }
}
