/*
 * Applies a repetition choice to the invite passed in: the row index picks a frequency, whose
 * interval is copied onto the invite, the rule and limit are set for each case, and the repetition
 * row shows the frequency's name. The custom entry instead opens a dialog that is handed the same
 * invite and refreshes the row through its callback.
 */
package com.jalretia.iris.fragments.calendar.AppointmentEdit

import com.afollestad.materialdialogs.MaterialDialog
import com.jalretia.iris.R
import com.jalretia.iris.activities.calendar.AppointmentCustomRepetitionDialog
import com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem
import com.jalretia.iris.extensions.repetitionBit
import com.jalretia.iris.models.realm.Invite
import com.jalretia.iris.utils.Enums
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

class RepetitionSelectedAction(private val fragment: AppointmentEditFragment, private val dialog: MaterialDialog, private val invite : Invite) : (MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(source: MaterialDialog, index: Int, text: CharSequence) {
        // Row order must match the enum's declaration order.
        val selection = Enums.AppointmentRepetitionFrequencies.values()[index]
        when(selection) {
            // All three repetition fields become null when no repetition is chosen.
            Enums.AppointmentRepetitionFrequencies.NONE->{
                invite.repeatInterval = null
                invite.repeatRule=null
                invite.repeatLimit=null
                fragment.activity?.findViewById<MenuDescriptionListItem>(R.id.repetition_view)?.setDetails(selection.repetitionName)
            }
            Enums.AppointmentRepetitionFrequencies.DAILY-> {
                invite.repeatInterval=selection.intervalSeconds
                invite.repeatLimit=0L
                fragment.activity?.findViewById<MenuDescriptionListItem>(R.id.repetition_view)?.setDetails(selection.repetitionName)
            }
            Enums.AppointmentRepetitionFrequencies.WEEKLY-> {
                invite.repeatInterval=selection.intervalSeconds
                // The weekday of startTS (epoch seconds) is taken in the device's time zone. For
                // example, a start at 23:30 UTC on a Monday counts as Tuesday on a device at
                // UTC+2.
                invite.repeatRule=LocalDateTime.ofInstant(Instant.ofEpochSecond(invite.startTS), ZoneId.systemDefault()).dayOfWeek.repetitionBit()
                invite.repeatLimit=0L
                fragment.activity?.findViewById<MenuDescriptionListItem>(R.id.repetition_view)?.setDetails(selection.repetitionName)
            }
            Enums.AppointmentRepetitionFrequencies.MONTHLY,
            Enums.AppointmentRepetitionFrequencies.YEARLY-> {
                invite.repeatInterval=selection.intervalSeconds
                invite.repeatRule=1
                invite.repeatLimit=0L
                fragment.activity?.findViewById<MenuDescriptionListItem>(R.id.repetition_view)?.setDetails(selection.repetitionName)
            }
            Enums.AppointmentRepetitionFrequencies.CUSTOM -> {
                // Uses the list dialog's context when the fragment is detached, and the invite is
                // not changed here.
                AppointmentCustomRepetitionDialog(fragment.activity ?: dialog.context, invite, RepetitionSetupRefreshAction(fragment)).show()
            }
        }
    }
}
