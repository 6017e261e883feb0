/*
 * Provides argument-free navigation actions from the contact list: one that leads back to the
 * contact list itself and one that opens a contact.
 */
package com.jalretia.iris.fragments.contactlist

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.jalretia.iris.R

class ContactListFragmentDirections private constructor() {

  companion object {

    fun actionNavContactListSelf(): NavDirections =
      ActionOnlyNavDirections(R.id.action_nav_contact_list_self)


    fun actionNavContactListToNavContact(): NavDirections =
      ActionOnlyNavDirections(R.id.action_nav_contact_list_to_nav_contact)
  }
}
