/*
 * Writes the date string held in newData into the entry at position, then runs the callback and
 * closes the dialog.
 */
package com.jalretia.iris.Utils

import com.afollestad.materialdialogs.MaterialDialog
import com.jalretia.iris.Fragments.Contact.EditContact.ContactEditViewModel
import kotlin.jvm.internal.Ref

class ContactDateSaveHandler(
    private val viewModel: ContactEditViewModel,
    private val position: Int,
    private val newData: Ref.ObjectRef<String>,
    private val callback: () -> Unit,
    private val dialog: MaterialDialog
) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        viewModel.dateList?.get(position)?.apply {
            value = newData.element
        }
        // Unlike the address save, the callback runs even when the list or the entry is null.
        callback.invoke()
        dialog.dismiss()
    }
}
