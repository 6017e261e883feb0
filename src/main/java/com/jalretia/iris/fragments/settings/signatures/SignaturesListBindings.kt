/*
 * Provides data binding adapters that feed signature and account lists from layout attributes into
 * RecyclerViews.
 */
package com.jalretia.iris.fragments.settings.signatures

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.models.objects.ComposeEmailAccountObject
import com.jalretia.iris.models.realm.Signature

@BindingAdapter("app:signatures")
fun setSignatures(listView: RecyclerView, signatures: List<Signature>) {
  // Installs a new adapter on every call, discarding the previous list and its diff state.
  listView.adapter = SignaturesListAdapter()
  // Signatures with the reserved all-ones UUID are not listed
  (listView.adapter as SignaturesListAdapter).submitList(signatures.filterNot { it.uuid == "11111111-1111-1111-1111-111111111111" })

}

/**
 * The cast requires the RecyclerView to already hold the SignaturesSettingsAdapter set by the
 * fragment.
 */
@BindingAdapter("app:accountsSignature")
fun setEditSignatureAdapter(listView: RecyclerView, accounts: List<ComposeEmailAccountObject>) {
  (listView.adapter as SignaturesSettingsAdapter).submitList(accounts)
}
