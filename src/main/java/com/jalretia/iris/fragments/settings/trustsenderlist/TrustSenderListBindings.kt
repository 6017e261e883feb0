/*
 * Binding adapter for app:senders that submits each non-null list to the recycler's
 * TrustSenderListAdapter, which must already be attached.
 */
package com.jalretia.iris.fragments.settings.trustsenderlist

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

@BindingAdapter("app:senders")
fun setSenders(listView: RecyclerView, items: List<String>?) {
	items?.let {
		val adapter = listView.adapter as TrustSenderListAdapter
		adapter.submitList(items)
	}
}
