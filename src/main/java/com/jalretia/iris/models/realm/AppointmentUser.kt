/*
 * An embedded Realm object describing one appointment participant. Role, type and participation
 * status are kept as server string codes in private fields. They are exposed as enums through
 * lookup functions that treat a null code as an empty string. getDisplayName can return a
 * localized "you" for the signed-in user and otherwise falls back through name and email.
 */
package com.jalretia.iris.models.realm

import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.utils.Enums
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass(embedded = true)
open class AppointmentUser: RealmObject() {
    var email: String? = null
    var isOrganizer: Boolean = false
    var name: String? = null
    private var _role: String? = null
    private var _type: String? = null
    private var _participationStatus: String? = null

    fun getRole(): Enums.AppointmentUserRole {
        return Enums.AppointmentUserRole.getRoleByZimbraValue(_role ?: "")
    }

    /**
     * A null role clears the stored code.
     */
    fun setRole(value: Enums.AppointmentUserRole?) {
        _role = value?.zimbraValue
    }

    fun getType(): AttendeeType {
        return AttendeeType.getTypeByZimbraValue(_type ?: "")
    }

    fun setType(value: AttendeeType) {
        _type = value.zimbraValue
    }

    fun getParticipationStatus(): Enums.AppointmentParticipationStatus {
        return Enums.AppointmentParticipationStatus.getStatusByZimbraValue(_participationStatus ?: "")
    }

    fun setParticipationStatus(value: Enums.AppointmentParticipationStatus) {
        _participationStatus = value.zimbraValue
    }

    //If requested and the email is the user email, the text is "You". In other case, returns the person displayed name.
    fun getDisplayName(checkMyUserTitle: Boolean = false): String {
        if (checkMyUserTitle && PreferencesManager.isUserEmail(email))
            return IrisApplication.irisContext.getString(R.string.you)
        // Without a name the email is used, and with neither an empty string is returned.
        return name ?: email ?: ""
    }

    /**
     * Reads the same stored code as getParticipationStatus but maps it through the invite-status
     * enum.
     */
    fun getInviteStatus(): Enums.AppointmentInviteStatus {
        return Enums.AppointmentInviteStatus.getEnumZimbraStatusCode(_participationStatus ?: "")
    }

    enum class AttendeeType(val zimbraValue: String) {
        INDIVIDUAL("IND"),
        GROUP("GRO"),
        RESOURCE("RES"),
        ROOM("ROO"),
        UNKNOWN("UNK");

        companion object {
            /**
             * Linear scan over all constants; any unmatched code, including the empty string,
             * returns UNKNOWN, e.g. "XYZ" gives UNKNOWN while "ROO" gives ROOM.
             */
            fun getTypeByZimbraValue(zimbraValue: String): AttendeeType {
                for (status in values())
                    if (status.zimbraValue == zimbraValue)
                        return status
                return UNKNOWN
            }
        }
    }
}
