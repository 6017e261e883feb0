package com.jalretia.iris.managers.soap

import com.jalretia.iris.models.realm.Appointment
import com.jalretia.iris.models.realm.AppointmentUser
import com.jalretia.iris.models.realm.Invite
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Formatter
import com.jalretia.iris.utils.ICSParser
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SOAPParser {

    private fun parseSearchAppointmentJSONObject(data: JSONObject): Appointment? {
        // This returns null only when all three keys are missing. If just one is present, the
        // getString calls below throw JSONException for the missing ones.
        if (!data.has("uid") && !data.has("id") &&
            !data.has("invId")
        ) //Default ids for appointment
        {
            return null
        }
        val iCalID = data.getString("uid")
        val zimbraID = data.getString("id")
        // Without "inst", a hit that has its ids still yields null. Only search hits with
        // instances become appointments.
        if (data.has("inst")) {
            val instancesArray = data.getJSONArray("inst")
            val appointment = Appointment()
            val invite = Invite()
            val uuid = data.getString("invId")
            appointment.uuid = uuid
            appointment.iCalID = iCalID //iCalUID
            appointment.zimbraID = zimbraID
            if (data.has("rev")) {
                appointment.revisionNumber = data.getInt("rev")
            }
            if (data.has("l")) {
                appointment.folderID = data.getString("l")
            }
            if (data.has("f")) {
                appointment.flags = data.getString("f")
            }
            if (data.has("tn")) {
                appointment.commaSeparatedTagNames = data.getString("tn")
            }
            if (data.has("recur")) {
                appointment.isRecurrent = data.getBoolean("recur")
            }


            //Note that not all parameters are present in the search object
            if (data.has("d")) {
                // Search hits carry only some fields, so each one is applied only when present.
                // Otherwise the Invite keeps its defaults.
                invite.lastUpdated = data.getLong("d")
            }
            if (data.has("name")) {
                invite.title = data.getString("name")
            }
            if (data.has("fr")) {
                invite.appointmentDescription = data.getString("fr")
            }
            if (data.has("loc")) {
                invite.location = data.getString("loc")
            }

            if (data.has("allDay")) {
                invite.isAllDay = data.getBoolean("allDay")
            }
            if (data.has("class")) {
                val zimbraValue = data.getString("class")
                invite.visibility = Enums.AppointmentVisibilityTypesList.getEnumFromZimbraValue(zimbraValue)
            }
            if (data.has("status")) {
                invite.status = data.getString("status")
            }
            if (data.has("seq")) {
                invite.sequence = data.getInt("seq")
            }

            if (data.has("isOrg")) {
                invite.hasOrganizerPrivileges = data.getBoolean("isOrg")
            }
            if (data.has("or")) {
                val organizerJSONObject = data.getJSONObject("or")
                if (organizerJSONObject.has("a")) {
                    val user = AppointmentUser()
                    user.email = (organizerJSONObject.getString("a"))
                    user.isOrganizer = (true)
                    invite.users.add(user)
                }
            }

            //Save the invite to the appointment
            appointment.invite = invite
            val jsonArray = instancesArray.length()
            // The loop keeps one timestamp per instance with "s", in array order.
            for (counter in 0 until jsonArray) { //We are ignoring the "tz" and "u" values for the start dates
                val instanceObject = instancesArray[counter] as JSONObject
                if (instanceObject.has("s")) {
                    // For all-day instances, "ridZ" is parsed as the instance timestamp instead of
                    // "s". An instance without "s" is skipped even when it has "ridZ".
                    if (invite.isAllDay == true && instanceObject.has("ridZ")) //Exception: Use the local value and not the default one
                    {
                        appointment.instancesTS.add(ICSParser().parseDateTimeValue(instanceObject.getString("ridZ")))
                    } else {
                        // "s" is in milliseconds and is divided to whole seconds, so 1700000000123
                        // becomes 1700000000. A non-all-day instance is always stored from "s",
                        // even when "ridZ" is present.
                        val startTS = instanceObject.getLong("s") / 1000 //Convert to sec
                        appointment.instancesTS.add(startTS)
                    }
                }
            }
            if (data.has("dur")) {
                // "dur" is in milliseconds and is stored in seconds, for example 3600000 becomes
                // 3600.
                appointment.duration = (data.getLong("dur") / 1000)
            }
            return appointment
        }
        return null
    }

    private fun parseFULLAppointmentJSONObject(data: JSONObject): ArrayList<Appointment>? {
        val appointments = ArrayList<Appointment>()
        // "uid", "id" and "l" are all needed. Without any one of them the result is null, not an
        // empty list.
        if (data.has("uid") && data.has("id") && data.has("l")) {
            val iCalID = data.getString("uid")
            val zimbraID = data.getString("id")
            val folderID = data.getString("l")
            // optString gives an empty string for a missing key. That is why these values are
            // applied only when they are non-empty.
            val commaSeparatedTagNames = data.optString("tn")
            val flags = data.optString("f")
            // A missing revision defaults to 0.
            val revisionNumber = data.optInt("rev", 0)
            var parent = Appointment()
            val repetitionExceptionList = ArrayList<String>()
            if (data.has("inv")) {
                val instancesArray = data.getJSONArray("inv")
                val jsonArray = instancesArray.length()
                var parentUuid: String? = null
                for (counter in 0 until jsonArray) {
                    val inviteObject = instancesArray[counter] as JSONObject
                    if (inviteObject.has("id")) {
                        // The uuid joins the item id and the invite id with a dash. For example,
                        // item "123" and invite "5" give "123-5".
                        val uuid = zimbraID + "-" + inviteObject.getString("id")
                        // An invite with "recurId" is treated as an exception. The invite without
                        // it is the parent that exceptions point to.
                        val isException = inviteObject.has("recurId")
                        val appointment = Appointment()

                        //Set generic data
                        if (!isException) {
                            // parentUuid holds the uuid of the latest non-exception invite seen so
                            // far. An exception that comes before any parent gets a null parentID.
                            parentUuid = uuid //Save the reference
                        }
                        appointment.uuid = uuid
                        appointment.iCalID = iCalID
                        appointment.zimbraID = zimbraID
                        appointment.folderID = folderID
                        appointment.revisionNumber = revisionNumber
                        if (commaSeparatedTagNames.isNotEmpty()) {
                            appointment.commaSeparatedTagNames = commaSeparatedTagNames
                        }
                        if (flags.isNotEmpty()) {
                            appointment.flags = flags
                        }
                        // If any invite lacks "comp", the whole result is null and every
                        // appointment parsed so far is dropped.
                        val invite: Invite = this.parseInviteJSONObject(inviteObject, appointment.uuid) ?: return null
                        appointment.invite = (invite)
                        if (inviteObject.has("comp")) {
                            val compArray = inviteObject.getJSONArray("comp")
                            if (compArray.length() > 0) {
                                val compObject = compArray[0] as JSONObject
                                // Each exception's original date becomes a day code on the
                                // parent's exception list. This way the parent's recurrence does
                                // not also produce that day.
                                if (isException && compObject.has("ridZ")) {
                                    appointment.parentID = parentUuid
                                    val dateTS = ICSParser().parseDateTimeValue(compObject.getString("ridZ"))
                                    repetitionExceptionList.add(Formatter.getDayCodeFromTS(dateTS))
                                }
                                if (compObject.has("recur")) {
                                    val recurrenceArray = compObject.getJSONArray("recur")
                                    // Recurrence exceptions are read only when the invite has a
                                    // positive start. parseInviteJSONObject fills startTS from
                                    // "s", so an invite without "s" leaves it unset.
                                    if (recurrenceArray.length() > 0 && appointment.invite.startTS > 0) {
                                        val recurrence = recurrenceArray[0] as JSONObject
                                        repetitionExceptionList.addAll(parseRecurrenceException(recurrence))
                                    }
                                }
                            }
                        }
                        if (isException) {
                            appointments.add(appointment)
                        } else {
                            // If several invites lack "recurId", the last one wins as parent. If
                            // none does, the empty Appointment() created above is added instead.
                            parent = appointment //Save the reference
                        }
                    }
                }
            }

            //Now we add the repetition exception to the parent
            parent.repetitionExceptions.addAll(repetitionExceptionList)

            //Now let's add the parent appointment
            appointments.add(parent)


            //Let's now parse all the status changes
            if (data.has("replies")) {
                val repliesArray = data.getJSONArray("replies")
                val jsonArray = repliesArray.length()
                for (counter in 0 until jsonArray) {
                    val repliesObject = repliesArray[counter] as JSONObject
                    if (repliesObject.has("reply")) {
                        val repliesActualArray = repliesObject.getJSONArray("reply")
                        val actualArrayLength = repliesActualArray.length()
                        for (replyCounter in 0 until actualArrayLength) {
                            val replyObject = repliesActualArray[replyCounter] as JSONObject
                            // "at" and "ptst" are required. A reply lacking either throws
                            // JSONException.
                            val address = replyObject.getString("at")
                            val participationStatusString = replyObject.getString("ptst")
                            val usersList = ArrayList<AppointmentUser>()
                            // The candidate list is rebuilt for every reply and covers all
                            // invites, so a reply updates the first user anywhere with a matching
                            // email. Replies with no match are ignored.
                            for (appointment in appointments) {
                                usersList.addAll(appointment.invite.users)
                            }
                            val appointmentUser = usersList.firstOrNull { user -> user.email == address }
                            appointmentUser?.participationStatus =
                                (Enums.AppointmentParticipationStatus.getStatusByZimbraValue(participationStatusString))
                        }
                    }
                }
            }
            return appointments
        }
        return null
    }

    private fun parseInviteJSONObject(inviteJSONObject: JSONObject, objectId: String): Invite? {
        if (!inviteJSONObject.has("comp")) {
            return null
        }
        val invite = Invite()
        val jsonArray = inviteJSONObject.getJSONArray("comp")
        // An empty "comp" array still returns an Invite with default values, plus any multiparts.
        if (jsonArray.length() > 0) {
            val compObject = jsonArray[0] as JSONObject
            if (compObject.has("uid")) {
                val id = compObject.getString("uid")
                invite.id = id
            }
            if (compObject.has("ridZ")) {
                invite.recurrenceId = compObject.getString("ridZ")
            }
            if (compObject.has("ex")) {
                invite.isException = compObject.getBoolean("ex")
            }
            if (compObject.has("method")) {
                val method = compObject.getString("method")
                invite.method = Invite.Method.fromZimbraValue(method)
            }
            if (compObject.has("apptId")) {
                val apptId = compObject.getString("apptId")
                invite.appointmentID = apptId
            }
            if (compObject.has("rsvp")) {
                invite.replyIsRequired = compObject.getBoolean("rsvp")
            }
            if (compObject.has("name")) {
                invite.title = compObject.getString("name")
            }
            if (compObject.has("loc")) {
                invite.location = compObject.getString("loc")
            }
            if (compObject.has("changes")) {
                invite.commaSeparatedChanges = compObject.getString("changes")
            }
            if (compObject.has("alarm")) {
                val alarmArray = compObject.getJSONArray("alarm")
                val alarmArrayLength = alarmArray.length()
                for (counter in 0 until alarmArrayLength) {
                    val alarmObject = alarmArray[counter] as JSONObject
                    val action = alarmObject.optString("action", "")
                    //We just want to know if it's mail or something else, it's a subset
                    //of the remaining
                    invite.reminderType = if (action == Enums.AppointmentReminderTypes.MAIL.zimbraValue) Enums.AppointmentReminderTypes.MAIL.ordinal else Enums.AppointmentReminderTypes.NOTIFICATION.ordinal
                    if (alarmObject.has("trigger")) {
                        val triggerArray = alarmObject.getJSONArray("trigger")
                        val triggerArrayLength = triggerArray.length()
                        for (triggerCounter in 0 until triggerArrayLength) {
                            val triggerObject = triggerArray[triggerCounter] as JSONObject
                            if (triggerObject.has("rel")) {
                                val relArray = triggerObject.getJSONArray("rel")
                                val triggerRelayArrayLength = relArray.length()
                                for (relCounter in 0 until triggerRelayArrayLength) {
                                    val relObject = relArray[relCounter] as JSONObject
                                    // Every relative trigger overwrites the minutes, so the last
                                    // one wins. A trigger without "m" gives 5.
                                    invite.reminderMinutes = relObject.optInt("m", 5)
                                }
                            }
                        }
                    }
                }
            }

            //Status
            if (compObject.has("status")) {
                invite.status = compObject.getString("status")
            }

            //Class
            if (compObject.has("class")) {
                val zimbraValue = compObject.getString("class")
                invite.visibility = Enums.AppointmentVisibilityTypesList.getEnumFromZimbraValue(zimbraValue)
            }

            //Free busy status
            if (compObject.has("fb")) {
                val zimbraValue = compObject.getString("fb")
                invite.freeBusyStatus = Enums.AppointmentFreeBusyList.getEnumFromZimbraValue(zimbraValue)
            }

            //Description
            if (compObject.has("desc")) {
                val descriptionArray = compObject.getJSONArray("desc")
                if (descriptionArray.length() > 0) {
                    invite.appointmentDescription = (descriptionArray[0] as JSONObject).getString("_content")
                }
            }

            //HTML Description
            if (compObject.has("descHtml")) {
                val descriptionArray = compObject.getJSONArray("descHtml")
                if (descriptionArray.length() > 0) {
                    invite.appointmentDescriptionHTML = (descriptionArray[0] as JSONObject).getString("_content")
                }
            }

            //Time zone and start date
            if (compObject.has("s")) {
                val sArray = compObject.getJSONArray("s")
                val sArrayLength = sArray.length()
                for (counter in 0 until sArrayLength) {
                    val sObject = sArray[counter] as JSONObject
                    if (sObject.has("tz")) {
                        invite.timeZone = sObject.getString("tz")
                    }
                    // A start without "u" is treated as all-day and its date string "d" is parsed.
                    // Otherwise "u", in milliseconds, is stored in seconds. With several entries,
                    // the last one wins.
                    invite.isAllDay = !sObject.has("u")
                    if (invite.isAllDay == true) {
                        val dateTS = ICSParser().parseDateTimeValue(sObject.getString("d"))
                        invite.startTS = (dateTS)
                    } else {
                        val startTS = sObject.getLong("u") / 1000 //Convert to sec
                        invite.startTS = (startTS)
                    }
                }
            }

            //End date
            if (compObject.has("e")) {
                val eArray = compObject.getJSONArray("e")
                val eArrayLength = eArray.length()
                for (counter in 0 until eArrayLength) {
                    val eObject = eArray[counter] as JSONObject
                    // The end relies on isAllDay, which is set only while reading "s". So "s" must
                    // be handled before "e". If "s" is absent, the end is read from "d" or "u"
                    // depending on whatever default isAllDay has.
                    if (invite.isAllDay == true) {
                        val dateTS = ICSParser().parseDateTimeValue(eObject.getString("d"))
                        invite.endTS = (dateTS)
                    } else {
                        val endTS = eObject.getLong("u") / 1000 //Convert to sec
                        invite.endTS = (endTS)
                    }
                }
            }
            if (compObject.has("at")) {
                val attendeesArray = compObject.getJSONArray("at")
                val attendeesArrayLength = attendeesArray.length()
                for (counter in 0 until attendeesArrayLength) {
                    val attendeesActualObject = attendeesArray[counter] as JSONObject
                    if (attendeesActualObject.has("a")) {
                        val appointmentUser = AppointmentUser()
                        appointmentUser.email = attendeesActualObject.getString("a")
                        // Attendees are added before the organizer. Both go into the same users
                        // list, told apart only by isOrganizer.
                        appointmentUser.isOrganizer = (false)
                        if (attendeesActualObject.has("d")) {
                            appointmentUser.name = (attendeesActualObject.getString("d"))
                        }
                        if (attendeesActualObject.has("role")) {
                            val role = attendeesActualObject.getString("role")
                            appointmentUser.role = (Enums.AppointmentUserRole.getRoleByZimbraValue(role))
                        }
                        if (attendeesActualObject.has("ptst")) {
                            val participationStatus = attendeesActualObject.getString("ptst")
                            appointmentUser.participationStatus =
                                (Enums.AppointmentParticipationStatus.getStatusByZimbraValue(participationStatus))
                        }
                        if (attendeesActualObject.has("cutype")) {
                            val type = attendeesActualObject.getString("cutype")
                            appointmentUser.type = (AppointmentUser.AttendeeType.getTypeByZimbraValue(type))
                        }
                        invite.users.add(appointmentUser)
                    }
                }
            }

            //Organizer
            if (compObject.has("or")) {
                val organizerJSONObject = compObject.getJSONObject("or")
                if (organizerJSONObject.has("a")) {
                    val user = AppointmentUser()
                    user.email = (organizerJSONObject.getString("a"))
                    user.isOrganizer = (true)
                    if (organizerJSONObject.has("d")) {
                        user.name = (organizerJSONObject.getString("d"))
                    }
                    invite.users.add(user)
                }
            }

            //Last update
            if (compObject.has("d")) {
                invite.lastUpdated = (compObject.getLong("d"))
            }

            //Sequence
            if (compObject.has("seq")) {
                invite.sequence = (compObject.getInt("seq"))
            }

            //Privileges
            if (compObject.has("isOrg")) {
                invite.hasOrganizerPrivileges = (compObject.getBoolean("isOrg"))
            }

            //Recurrency rule
            if (compObject.has("recur")) {
                val addJSONOArray = compObject.getJSONArray("recur")
                if (addJSONOArray.length() > 0) {
                    // The repeat rule is parsed only after startTS is known and positive, because
                    // parseAppointmentRepetition takes the start as its base.
                    if (invite.startTS > 0) {
                        val recurrenceRepeat = addJSONOArray[0] as JSONObject
                        if (recurrenceRepeat.has("add")) {
                            val repetitionsArray = recurrenceRepeat.getJSONArray("add")
                            val appointmentRepetition = parseAppointmentRepetition(repetitionsArray, invite.startTS)
                            if (appointmentRepetition != null) {
                                invite.repeatRule = (appointmentRepetition.repeatRule)
                                invite.repeatInterval = (appointmentRepetition.repeatInterval)
                                invite.repeatLimit = (appointmentRepetition.repeatLimit)
                            }
                        }
                    }
                }
            }

            //Carbonio meta data
            if (compObject.has("xprop")) {
                val propertiesJSONArray = compObject.getJSONArray("xprop")
                invite.metaDataList = parseCarbonioMetaData(propertiesJSONArray)
            }
        }
        if (inviteJSONObject.has("mp")) {
            val partsArray = inviteJSONObject.getJSONArray("mp")
            val parts = parseMultipartJSONObject(partsArray, objectId)
            // Existing multiparts are cleared even when parsing gives null or an empty list. In
            // that case the invite ends up with no parts.
            invite.multiparts.clear()
            if (!(parts == null || parts.isEmpty())) {
                invite.multiparts.addAll(parts)
            }
        }
        return invite
    }

}
