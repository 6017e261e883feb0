/*
 * Builds the navigation actions that leave the appointment edit screen. One action carries no
 * arguments; the other puts a single boolean into the destination's argument bundle.
 */
package com.jalretia.iris.fragments.calendar.AppointmentEdit

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.jalretia.iris.R

class AppointmentEditFragmentDirections private constructor() {
    companion object {
        fun actionAppointmentEditFragmentToAppointmentEditListValuesFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_appointmentEditFragment_to_appointmentEditListValuesFragment)

        fun actionAppointmentEditFragmentToFilePickerBottomSheetFragment(isInlineAttachment: Boolean): NavDirections =
            ActionAppointmentEditFragmentToFilePickerBottomSheetFragment(isInlineAttachment)
    }

    /**
     * As a data class, two instances with the same flag are equal.
     */
    private data class ActionAppointmentEditFragmentToFilePickerBottomSheetFragment(
        val isInlineAttachment: Boolean
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_appointmentEditFragment_to_filePickerBottomSheetFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                // A new bundle is built on each call. The flag is stored under the key
                // isInlineAttachment, so the receiving side must read that same key.
                result.putBoolean("isInlineAttachment", this.isInlineAttachment)
                return result
            }
    }
}
