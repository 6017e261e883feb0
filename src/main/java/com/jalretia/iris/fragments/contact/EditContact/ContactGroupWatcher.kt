/*
 * Copies every text edit into both the nickname and fullName of a Contact that stands for a group,
 * then marks the view model as modified.
 */
package com.jalretia.iris.fragments.contact.EditContact

import android.text.Editable
import android.text.TextWatcher
import com.jalretia.iris.models.realm.Contact

internal class ContactGroupWatcher(
        private val group: Contact,
        private val fragment: ContactEditFragment
) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Both fields get the same text, so they stay identical while this watcher is attached.
        group.nickname = s.toString()
        group.fullName = s.toString()
        fragment.viewModel.contactIsModify = true
    }

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
}
