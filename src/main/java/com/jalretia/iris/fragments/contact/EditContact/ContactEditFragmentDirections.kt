/*
 * Builds the navigation directions that lead away from the contact edit screen. The list-values
 * action carries no arguments. The image-picker action puts a showResetImage flag into a Bundle.
 */
package com.jalretia.iris.fragments.contact.EditContact

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalretia.iris.R

/**
 * The private constructor blocks instantiation, so callers can use only the companion factories.
 */
class ContactEditFragmentDirections private constructor() {
    /**
     * Because this is a data class, two directions built with the same flag are equal.
     */
    private data class ActionContactEditFragmentToImagePickerBottomSheetFragment(val showResetImage: Boolean) : NavDirections {
        override fun getActionId(): Int = R.id.action_contactEditFragment_to_imagePickerBottomSheetFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // This key must match the argument name the destination reads; renaming it on only one
            // side loses the flag.
            result.putBoolean("showResetImage", this.showResetImage)
            return result
        }
    }

    companion object {
        fun actionContactEditFragmentToContactEditListValuesFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_contactEditFragment_to_contactEditListValuesFragment)

        fun actionContactEditFragmentToImagePickerBottomSheetFragment(showResetImage: Boolean): NavDirections = ActionContactEditFragmentToImagePickerBottomSheetFragment(showResetImage)
    }
}
