package com.jalretia.iris.fragments.settings.sentmessages

import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.databinding.BindingAdapter
import com.jalretia.iris.R
import com.jalretia.iris.models.objects.ComposeEmailAccountObject

/** The accounts to pick from, by display name; a position is an index into the accounts list. */
@BindingAdapter("app:accounts")
fun setAccounts(view: AutoCompleteTextView, accounts: List<ComposeEmailAccountObject>?) {
    accounts?.let { view.setAdapter(dropdownAdapter(view, it.map { account -> account.getDisplayName(false) })) }
}

/** The sender addresses to pick from, shown (and stored in the fields) by their display value. */
@BindingAdapter("app:emails")
fun setEmails(view: AutoCompleteTextView, emails: List<SettingsForSentMessagesViewModel.FromEmail>?) {
    emails?.let { view.setAdapter(dropdownAdapter(view, it.map { email -> email.displayEmail })) }
}

private fun dropdownAdapter(view: AutoCompleteTextView, items: List<String>) =
    ArrayAdapter(view.context, R.layout.item_spinner_dropdown_item, R.id.spinner_dropdown_text, items)
