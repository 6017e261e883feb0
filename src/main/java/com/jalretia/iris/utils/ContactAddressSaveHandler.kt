/*
 * Copies six text fields into the address at currentPosition in the view model's list. It then
 * runs the callback and closes the dialog. Street and number are merged into a single street
 * value.
 */
package com.jalretia.iris.Utils

import android.util.Log
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.textfield.TextInputEditText
import com.jalretia.iris.Fragments.Contact.EditContact.ContactEditViewModel

class ContactAddressSaveHandler(
    private val viewModel: ContactEditViewModel,
    private val currentPosition: Int,
    private val addressStreet: TextInputEditText,
    private val addressNumber: TextInputEditText,
    private val addressCity: TextInputEditText,
    private val addressState: TextInputEditText,
    private val addressPostalCode: TextInputEditText,
    private val addressCountry: TextInputEditText,
    private val callback: () -> Unit,
    private val dialog: MaterialDialog
) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        // If the list or that entry is null, no field is written, the callback is skipped and the
        // null is logged instead.
        viewModel.addressList?.get(currentPosition).apply {
            // Both parts are trimmed first: " Main St " and "12" give "Main St, 12"; an empty
            // number still leaves the trailing ", ".
            this?.street = addressStreet.text.toString().trim() + ", " + addressNumber.text.toString().trim()
            this?.city = addressCity.text.toString().trim()
            this?.state = addressState.text.toString().trim()
            this?.postalCode = addressPostalCode.text.toString().trim()
            this?.country = addressCountry.text.toString().trim()
            this?.also {
                callback.invoke()
            }
        } ?: Log.e("MDContactEditAddress", "address = null")
        // Runs in both cases, so the dialog closes even when nothing was saved.
        dialog.dismiss()
    }
}
