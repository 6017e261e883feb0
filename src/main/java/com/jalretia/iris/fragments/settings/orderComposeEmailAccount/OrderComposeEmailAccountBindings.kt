/*
 * Lets data binding layouts hand an account list to the RecyclerView through the app:accounts
 * attribute.
 */
package com.jalretia.iris.fragments.settings.orderComposeEmailAccount

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.models.objects.ComposeEmailAccountObject

@BindingAdapter("app:accounts")
fun setAccounts(listView: RecyclerView, items: List<ComposeEmailAccountObject>?) {
    // A null list is ignored. The cast needs the RecyclerView to already hold an
    // OrderComposeEmailAccountAdapter.
    items?.let {
        (listView.adapter as OrderComposeEmailAccountAdapter).submitList(items)
    }
}
