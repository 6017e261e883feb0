/*
 * Runs the trusted-sender settings screen. It inflates the data-bound layout and gives it the view
 * model, the configured maximum count and the view lifecycle owner, then sets up the snackbars,
 * the dialog observers and the recycler adapter. The view model drives the dialogs through events.
 * An input event opens a dialog whose Add button passes the trimmed text to the view model. A
 * delete event carries a sender and opens a confirmation that removes it. List contents reach the
 * adapter through the app:senders binding, not through this fragment.
 */
package com.jalretia.iris.fragments.settings.trustsenderlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.google.android.material.snackbar.Snackbar
import com.jalretia.iris.R
import com.jalretia.iris.databinding.FragmentTrustSenderListBinding
import com.jalretia.iris.extensions.setupSnackbar
import com.jalretia.iris.extensions.setupTextSnackbar
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.utils.EventObserver

class TrustSenderListFragment : Fragment() {
    private lateinit var binding: FragmentTrustSenderListBinding
    private val viewModel: TrustSenderListViewModel by viewModels()
    private lateinit var adapter: TrustSenderListAdapter

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentTrustSenderListBinding.inflate(inflater, container, false)
        binding.trustedSenderListMaxNum = PreferencesManager.trustedSenderListMaxNum
        binding.viewModel = viewModel
        // Tying the bindings to the view lifecycle stops LiveData updates once the view is
        // destroyed, even if the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSnackbar()
        setupObservers()
        setSenderList()
    }

    private fun setupSnackbar() {
        view?.setupSnackbar(this, viewModel.defaultSnackbarText, Snackbar.LENGTH_SHORT)
        view?.setupTextSnackbar(this, viewModel.customSnackbarText, Snackbar.LENGTH_SHORT)
    }

    private fun setSenderList() {
        adapter = TrustSenderListAdapter(viewModel)
        // The app:senders binding adapter casts this recycler's adapter, so the adapter has to be
        // attached before any list updates arrive.
        binding.trustedAddressesRecycler.adapter = adapter
    }

    fun setupObservers() {
        viewModel.showInputDialog.observe(viewLifecycleOwner, EventObserver {
            MaterialDialog(requireContext()).show {
                title(R.string.add)
                input()
                positiveButton(R.string.add, click = { dialog ->
                    val addSender: String = dialog.getInputField().text.toString().trim()
                    var res = true
                    if (addSender.isEmpty()) {
                        // Text that is empty after trimming, such as "   ", shows an inline error
                        // and disables Add, and nothing is added.
                        dialog.getInputField().error = context.getString(R.string.text_empty_alert)
                        res = false
                    } else {
                        viewModel.addSenderToList(addSender)
                    }
                    dialog.setActionButtonEnabled(WhichButton.POSITIVE, res)
                })
                negativeButton(android.R.string.cancel, click = { Unit })
                getInputField().background =
                        ContextCompat.getDrawable(context, R.drawable.background_composer_option_single)
            }
        })

        viewModel.showDeleteDialog.observe(viewLifecycleOwner, EventObserver { sender ->
            MaterialDialog(requireContext()).show {
                title(R.string.confirm_delete)
                // The message resource's format placeholder receives the sender that is about to
                // be removed.
                message(text = String.format(context.getString(R.string.remove_trusted_address_message), sender))
                // Only Yes removes the sender, and No does nothing beyond closing the dialog.
                positiveButton(R.string.yes, click = { viewModel.removeSenderFromList(sender) })
                negativeButton(R.string.no, click = { Unit })
            }
        })
    }
}
