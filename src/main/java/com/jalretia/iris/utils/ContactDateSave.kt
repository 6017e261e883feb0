/*
 * Stores a picked date string in the view model's date list, then runs the callback and dismisses
 * the captured dialog.
 */
package com.jalretia.iris.utils

import com.afollestad.materialdialogs.MaterialDialog
import com.jalretia.iris.fragments.contact.EditContact.ContactEditViewModel

import kotlin.jvm.internal.Ref

internal class ContactDateSave(
    private val viewModel: ContactEditViewModel,
    private val position: Int,
    private val newData: Ref.ObjectRef<String>,
    private val callback: () -> Unit,
    private val thisShow: MaterialDialog
) : (MaterialDialog) -> Unit{
    override fun invoke(it: MaterialDialog){
        // Nothing is written when dateList or its entry is null, but the callback and dismissal
        // still run.
        viewModel.dateList?.get(position)?.value = newData.element
        callback()
        thisShow.dismiss()
    }
}
