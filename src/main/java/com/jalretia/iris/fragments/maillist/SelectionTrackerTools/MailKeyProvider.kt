/*
 * Maps mail uuids to list positions and back for the selection tracker, reading mailList from the
 * optional view model on every call. SCOPE_MAPPED lets the tracker resolve any key, including
 * those of rows that are not on screen.
 */
package com.jalretia.iris.fragments.maillist.SelectionTrackerTools

import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.widget.RecyclerView.NO_POSITION

import com.jalretia.iris.fragments.maillist.MailListViewModel

class MailKeyProvider(val mailViewModel: MailListViewModel? = null): ItemKeyProvider<String>(SCOPE_MAPPED) {

    override fun getKey(position: Int): String? {
        return mailViewModel?.mailList?.get(position)?.uuid
    }

    /**
     * Finds the first mail whose uuid equals key, then looks up its index: uuids a, b, c with key
     * c give 2. A null view model, a null list or no match gives NO_POSITION.
     */
    override fun getPosition(key: String): Int {
        return mailViewModel
                ?.mailList
                ?.let { mailList ->
                    mailList
                            .firstOrNull() {
                                key == it.uuid
                            }
                            ?.let { mail ->
                                mailList.indexOf(mail)
                            }
                }
                ?: NO_POSITION
    }

}
