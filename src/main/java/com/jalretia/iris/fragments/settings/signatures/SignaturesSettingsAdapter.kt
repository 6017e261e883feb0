/*
 * Shows one row per compose account, each with two dropdowns: one for the standard signature and
 * one for the reply/forward signature. On each bind, the view holder takes the view model's
 * signature list and uses it twice: for the names shown in both dropdowns, and to turn a clicked
 * position back into a signature uuid. A pick writes that uuid onto the bound account object and
 * passes the account to the view model, which records it as changed. The diff callback matches
 * rows by account id and rebinds a row only when one of its two signature ids differs.
 */
package com.jalretia.iris.fragments.settings.signatures

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.R
import com.jalretia.iris.databinding.ItemSignaturesSettingsBinding
import com.jalretia.iris.models.objects.ComposeEmailAccountObject
import com.jalretia.iris.models.realm.Signature

class SignaturesSettingsAdapter(
    private val viewModel: SignaturesViewModel
) : ListAdapter<ComposeEmailAccountObject, SignaturesSettingsAdapter.ViewHolder>(
    SignaturesSettingsAdapter.AccountObjectDiffCallback()) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: ComposeEmailAccountObject = getItem(position)
        holder.bind(item, viewModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    class ViewHolder private constructor(private val binding: ItemSignaturesSettingsBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set at the start of every bind, before either dropdown or getSignatureName reads it, so
         * a recycled holder always uses the list it is currently bound with.
         */
        private lateinit var signaturesList: List<Signature>

        fun bind(accountObject: ComposeEmailAccountObject, viewModel: SignaturesViewModel) {
            signaturesList = viewModel.signaturesList

            binding.account = accountObject

            setStandardSignature(accountObject, viewModel)

            setReplyForwardSignature(accountObject, viewModel)

            // Applies the account data binding now rather than on the next frame, so the row is
            // correct before it is measured.
            binding.executePendingBindings()
        }

        private fun setStandardSignature(accountObject: ComposeEmailAccountObject, viewModel: SignaturesViewModel) {
            binding.signaturesNewSelector.setText(getSignatureName(accountObject, false))

            // The names are mapped from signaturesList in order, so a dropdown position is also an
            // index into that list.
            val signatureAdapter = ArrayAdapter(binding.root.context, R.layout.item_spinner_dropdown_item, R.id.spinner_dropdown_text, signaturesList.map { it.name })
            binding.signaturesNewSelector.setAdapter(signatureAdapter)

            // Position 0 is the no-signature entry the view model puts first, so picking it stores
            // NO_SIGNATURE_ID as the default signature.
            binding.signaturesNewSelector.setOnItemClickListener { parent, view, position, id ->
                accountObject.defaultSignatureId = signaturesList[position].uuid
                // The account object is changed in place before it is handed over, so the view
                // model records the instance that already holds the new id.
                viewModel.accountSignatureChanged(accountObject)
            }
        }

        private fun setReplyForwardSignature(accountObject: ComposeEmailAccountObject, viewModel: SignaturesViewModel) {
            binding.signaturesReplySelector.setText(getSignatureName(accountObject, true))

            val signatureAdapter = ArrayAdapter(binding.root.context, R.layout.item_spinner_dropdown_item, R.id.spinner_dropdown_text, signaturesList.map { it.name })
            binding.signaturesReplySelector.setAdapter(signatureAdapter)

            binding.signaturesReplySelector.setOnItemClickListener { parent, view, position, id ->
                accountObject.forwardReplySignatureId = signaturesList[position].uuid
                viewModel.accountSignatureChanged(accountObject)
            }
        }

        private fun getSignatureName(account: ComposeEmailAccountObject, isForwardReplySignature: Boolean): String {
            val signatureId = account.getSignatureId(isForwardReplySignature)

            // A null id or NO_SIGNATURE_ID shows the no-signature title. Any other id is looked up
            // by uuid, and an id not in the list (for example "abc" when no signature has that
            // uuid) also falls back to the title.
            return if (signatureId == null ||  signatureId == SignaturesViewModel.NO_SIGNATURE_ID) {
                SignaturesViewModel.noSignatureTitle
            } else {
                if (isForwardReplySignature) {
                    signaturesList
                        .firstOrNull { it.uuid == account.forwardReplySignatureId }
                        ?.name ?: SignaturesViewModel.noSignatureTitle
                } else {
                    signaturesList
                        .firstOrNull { it.uuid == account.defaultSignatureId }
                        ?.name ?: SignaturesViewModel.noSignatureTitle
                }
            }
        }

        companion object {
            /**
             * Inflates without attaching to the parent, because RecyclerView attaches the row view
             * itself.
             */
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ItemSignaturesSettingsBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(
                    binding
                )
            }
        }
    }

    class AccountObjectDiffCallback : DiffUtil.ItemCallback<ComposeEmailAccountObject>() {
        override fun areItemsTheSame(
            oldItem: ComposeEmailAccountObject,
            newItem: ComposeEmailAccountObject
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ComposeEmailAccountObject,
            newItem: ComposeEmailAccountObject
        ): Boolean {
            // Only the two signature ids are compared, so a change to any other account field does
            // not rebind the row.
            return oldItem.defaultSignatureId == newItem.defaultSignatureId &&
                oldItem.forwardReplySignatureId == newItem.forwardReplySignatureId
        }
    }
}
