/*
 * Confirm handler for the address editor. It copies the trimmed text fields into the view model's
 * ContactAddress at currentPosition and runs the callback, but only when that address exists. In
 * every case it then closes the editor dialog that was captured at construction.
 */
package com.jalretia.iris.utils

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.textfield.TextInputEditText
import com.jalretia.iris.fragments.contact.EditContact.ContactEditViewModel
import com.jalretia.iris.models.realm.ContactAddress

import timber.log.Timber

internal class EditAddressConfirm(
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
) : (MaterialDialog) -> Unit{
    override fun invoke(it: MaterialDialog){
        val address: ContactAddress? = viewModel.addressList?.get(currentPosition)
        if (address != null) {
            // Street and number are joined into one field, e.g. "Main St" and "12" give "Main St,
            // 12"; an empty number still leaves the trailing comma.
            address.street = "${addressStreet.text.toString().trim()}, ${addressNumber.text.toString().trim()}"
            address.city = addressCity.text.toString().trim()
            address.state = addressState.text.toString().trim()
            address.postalCode = addressPostalCode.text.toString().trim()
            address.country = addressCountry.text.toString().trim()
            callback()
        } else {
            Timber.e("address = $address")
        }
        // Runs on both branches, so the editor closes even when no address was found.
        dialog.dismiss()
    }
}
