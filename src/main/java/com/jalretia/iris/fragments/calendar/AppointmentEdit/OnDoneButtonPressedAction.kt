/*
 * Stateless dialog callback that ignores the dialog it receives and changes nothing.
 */
package com.jalretia.iris.fragments.calendar.AppointmentEdit

import com.afollestad.materialdialogs.MaterialDialog

object OnDoneButtonPressedAction : (MaterialDialog) -> Unit {
    override fun invoke(source: MaterialDialog) {
    }
}
