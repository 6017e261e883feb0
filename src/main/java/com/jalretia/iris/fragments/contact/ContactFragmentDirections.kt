/*
 * Supplies the navigation actions that leave the contact details screen: one opens contact
 * editing, and the other navigates from the details screen back to itself.
 */
package com.jalretia.iris.fragments.contact

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalretia.iris.R

class ContactFragmentDirections private constructor() {
    companion object {
        fun actionContactDetailsToContactEdit(): NavDirections = ActionOnlyNavDirections(R.id.action_contact_details_to_contact_edit)
        fun actionContactDetailsSelf(): NavDirections = ActionOnlyNavDirections(R.id.action_contactDetails_self)
    }
}
