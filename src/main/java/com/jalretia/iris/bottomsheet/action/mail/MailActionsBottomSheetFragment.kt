/*
 * Shows a bottom sheet of mail actions driven by MailActionsViewModel and sends the chosen action
 * back to the caller as a fragment result. The layout is inflated with data binding and bound to
 * the view model. onViewCreated then attaches the list adapter and the event observers. Each of
 * the three observed events ends by navigating up to close the sheet: "no actions permitted" and
 * "error" show a toast first, and a performed action publishes its identifier under REQUEST_KEY
 * before the sheet closes.
 */
package com.jalretia.iris.bottomsheet.action.mail

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalretia.iris.R
import com.jalretia.iris.databinding.BottomSheetMailActionsBinding
import com.jalretia.iris.utils.EventObserver
import com.jalretia.iris.utils.MailConversationActionsUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MailActionsBottomSheetFragment : Hilt_MailActionsBottomSheetFragment() {

	private lateinit var binding: BottomSheetMailActionsBinding
	private val viewModel: MailActionsViewModel by viewModels()

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View {
		binding = BottomSheetMailActionsBinding.inflate(inflater, container, false)
		binding.viewmodel = viewModel
		// Without a lifecycle owner, LiveData values referenced from the layout would not refresh
		// the bound views.
		binding.lifecycleOwner = this
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		setupListAdapter()
		setupNavigation()
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// Passing the fragment's theme makes the sheet use the theme set on this dialog fragment
		// rather than the context default.
		return BottomSheetDialog(requireContext(), theme)
	}

	private fun setupNavigation() {
		// Observing with viewLifecycleOwner removes these observers when the sheet's view is
		// destroyed, so stale views are never touched.
		viewModel.dismissForNoActionsEvent.observe(viewLifecycleOwner, EventObserver {
			Toast.makeText(context, R.string.no_action_permitted, Toast.LENGTH_LONG).show()
			findNavController().navigateUp()
		})

		viewModel.actionPerformedEvent.observe(viewLifecycleOwner, EventObserver { action: MailConversationActionsUtils.Action ->
			Bundle().apply {
				putInt(ACTION, action.identifier)
				// The result is set before navigateUp, so the listener registered for REQUEST_KEY
				// gets the action's identifier as the sheet leaves.
				setFragmentResult(REQUEST_KEY, this)
			}
			findNavController().navigateUp()
		})

		viewModel.actionErrorEvent.observe(viewLifecycleOwner, EventObserver { error: String ->
			Toast.makeText(context, error, Toast.LENGTH_LONG).show()
			findNavController().navigateUp()
		})
	}

	private fun setupListAdapter() {
		binding.optionsList.adapter = MailActionsAdapter(viewModel)
	}

	companion object {
		/**
		 * Callers listen on REQUEST_KEY and read the chosen action's int identifier from the
		 * result bundle under ACTION.
		 */
		const val REQUEST_KEY = "MailActionsBottomSheetFragment_ACTION"
		const val ACTION = "MAIL_CONVERSATION_ACTION"
	}

}
