/*
 * Shows Signature items in a RecyclerView, using SignatureDiffCallback to compute changes between
 * submitted lists. Each row is an ItemSignatureBinding whose signature variable is set on bind.
 */
package com.jalretia.iris.fragments.settings.signatures

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.databinding.ItemSignatureBinding
import com.jalretia.iris.models.realm.Signature

class SignaturesListAdapter : ListAdapter<Signature, SignaturesListAdapter.ViewHolder>(SignatureDiffCallback()) {

  override fun onBindViewHolder(holder: SignaturesListAdapter.ViewHolder, position: Int) {
    holder.bind(getItem(position))
  }

  override fun onCreateViewHolder(parent: ViewGroup,
                                  viewType: Int): SignaturesListAdapter.ViewHolder {
    return ViewHolder.from(parent)
  }

  /**
   * The private constructor forces creation through from(), which inflates the row without
   * attaching it, since RecyclerView attaches rows itself.
   */
  class ViewHolder private constructor(private val binding: ItemSignatureBinding)
    : RecyclerView.ViewHolder(binding.root) {

    fun bind(signature: Signature) {
      binding.signature = signature
      // Applies the new signature immediately so a recycled row does not briefly show its previous
      // item.
      binding.executePendingBindings()
    }

    companion object {
      fun from(parent: ViewGroup): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemSignatureBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
      }
    }
  }
}
