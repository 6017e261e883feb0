/*
 * Copies every edit in a text field into the contact's company and marks the edit fragment's view
 * model as modified.
 */
package com.jalretia.iris.fragments.contact.EditContact

import android.text.Editable
import android.text.TextWatcher
import com.jalretia.iris.models.realm.Contact

internal class ContactCompanyWatcher(
        private val contact: Contact,
        private val fragment: ContactEditFragment

) : TextWatcher {

    /**
     * Runs on each keystroke, so contactIsModify becomes true even if the edit is later undone;
     * nothing here resets it.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        contact.company = s.toString()
        fragment.viewModel.contactIsModify = true
    }

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

}
