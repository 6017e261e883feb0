/*
 * Shows and edits an out-of-office auto-reply setting by binding an OutOfOfficeViewModel to
 * switches, text inputs, a dropdown and date pickers. Each emission of getUiData redraws the whole
 * form through setupView. That pass writes values into the widgets, then attaches listeners that
 * send each user change back to the view model. Back presses, the home item and the done item all
 * go through the view model. It answers with events that drive the snackbars, the confirmation
 * dialog, the picker and popping back. Text fields are sent on focus change and again right before
 * saving.
 */
package com.jalretia.iris.fragments.settings.outofoffice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.activity.OnBackPressedCallback
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.datePicker
import com.afollestad.materialdialogs.datetime.dateTimePicker
import com.google.android.material.snackbar.Snackbar
import com.jalretia.iris.R
import com.jalretia.iris.extensions.setupConfirmationDialog
import com.jalretia.iris.extensions.setupSnackbar
import com.jalretia.iris.extensions.setupTextSnackbar
import com.jalretia.iris.fragments.base.IrisBaseFragment
import com.jalretia.iris.utils.EventObserver

class OutOfficeFragment : IrisBaseFragment() {

    private lateinit var binding: com.jalretia.iris.databinding.FragmentSettingsOutOfficeBinding
    private val viewModel by viewModels<OutOfOfficeViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The callback is tied to this fragment's lifecycle and is always enabled, so it takes
        // over system back. Leaving then depends on the view model raising popBackEvent or on the
        // dialog's negative action.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.onBack()
                }
            },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            com.jalretia.iris.databinding.FragmentSettingsOutOfficeBinding.inflate(
                inflater,
                container,
                false,
            ).apply {
                // Lets LiveData in the layout's binding expressions follow the view's lifecycle
                // rather than the fragment's.
                lifecycleOwner = viewLifecycleOwner
            }
        return binding.root
    }

    /**
     * Every setup step uses view or viewLifecycleOwner, so none of them can run before this point.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMenu()
        setupSnackbar()
        setupConfirmationDialog()
        setupObservers()
    }

    private fun setupSnackbar() {
        view?.setupSnackbar(this, viewModel.defaultSnackbarText, Snackbar.LENGTH_SHORT)
        view?.setupTextSnackbar(this, viewModel.customSnackbarText, Snackbar.LENGTH_SHORT)
    }

    /**
     * Saving is the positive answer; the negative answer pops the back stack and drops unsaved
     * edits.
     */
    private fun setupConfirmationDialog() {
        view?.setupConfirmationDialog(
            this,
            R.string.edit_out_office,
            viewModel.showConfirmationAlertEvent,
            positiveAction = { viewModel.modifyOutOffice() },
            negativeAction = { findNavController().popBackStack() },
        )
    }

    /**
     * Runs on every getUiData emission, so each helper must both write the current values and
     * re-attach its listener. Each setter keeps only one listener, so the old one is replaced
     * rather than stacked.
     */
    private fun setupView(data: OutOfOfficeDataUI) {
        setupOOOSwitch(data)
        setupAutoReplyText(data)
        setupExternalReply(data)
        setupTimePeriod(data)
    }

    private fun setupOOOSwitch(data: OutOfOfficeDataUI) {
        binding.sendAutoReplySwitch.isChecked = data.enabled

        binding.sendAutoReplySwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onOOOStatusChanged(isChecked)
        }

        // The whole form is hidden while the auto-reply is off.
        binding.oofFormContainer.isVisible = data.enabled
    }

    private fun setupAutoReplyText(data: OutOfOfficeDataUI) {
        binding.autoReplyMessageInput.setText(data.replyText)

        // Fires on both gaining and losing focus, and sends trimmed text each time; for example, "
        // Away  " is sent as "Away".
        binding.autoReplyMessageInput.setOnFocusChangeListener { _, _ ->
            viewModel.onReplyMessageChanged(
                binding.autoReplyMessageInput.text.toString().trim(),
            )
        }
    }

    private fun setupExternalReply(data: OutOfOfficeDataUI) {
        // Options arrive as string resource ids and are resolved here. The position a click
        // reports is therefore the index into externalReplyOptions.
        val externalReplyTypeItems =
            ArrayAdapter(
                requireContext(),
                R.layout.item_spinner_dropdown_item,
                R.id.spinner_dropdown_text,
                data.externalReplyOptions.map { getString(it) },
            )
        // The current selection is shown as plain text, and the adapter supplies the list that
        // opens on tap.
        binding.externalReplyDropdown.setText(data.externalReplySelection)
        binding.externalReplyDropdown.setAdapter(externalReplyTypeItems)

        binding.externalReplyDropdown.setOnItemClickListener { _, _, position, _ ->
            viewModel.onExternalReplyTypeSelected(position)
        }

        // The external message field shows only when the chosen reply type needs it.
        binding.externalAutoReplyLayout.isVisible = data.externalReplyTextVisible
        binding.externalAutoReplyInput.setText(data.externalReplyText)

        binding.externalAutoReplyInput.setOnFocusChangeListener { _, _ ->
            viewModel.onExternalReplyMessageChanged(
                binding.externalAutoReplyInput.text.toString().trim(),
            )
        }
    }

    /**
     * The switch and the container visibility both come from timePeriodVisible.
     */
    private fun setupTimePeriod(data: OutOfOfficeDataUI) {
        binding.oofTimePeriodSwitch.isChecked = data.timePeriodVisible

        binding.oofTimePeriodSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onTimePeriodStatusChanged(isChecked)
        }

        binding.oofTimePeriodContainer.isVisible = data.timePeriodVisible

        setupStartTime(data)
        setupEndTime(data)
        setupAllDayCheckbox(data)
    }

    private fun setupStartTime(data: OutOfOfficeDataUI) {
        binding.startDateTimeTextView.setText(data.timePeriodStartText)

        binding.startDateContainer.setOnClickListener {
            viewModel.onStartTimeClicked()
        }
    }

    private fun setupEndTime(data: OutOfOfficeDataUI) {
        binding.endDateTimeTextView.setText(data.timePeriodEndText)

        binding.endDateContainer.setOnClickListener {
            viewModel.onEndTimeClicked()
        }
    }

    /**
     * Checking all-day changes which picker dataPicker opens, because the view model sets isAllDay
     * in the options it emits.
     */
    private fun setupAllDayCheckbox(data: OutOfOfficeDataUI) {
        binding.oofAllDayCheckBox.isChecked = data.timePeriodAllDay

        binding.oofAllDayCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onTimePeriodAllDayStatusChanged(isChecked)
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and are
     * registered again when the view is rebuilt.
     */
    private fun setupObservers() {
        viewModel.getUiData().observe(viewLifecycleOwner) {
            setupView(it)
        }

        viewModel.errorAutoReplyMessageIsEmpty.observe(viewLifecycleOwner) {
            // A true value shows the shared empty-message error; false clears it with null.
            binding.autoReplyMessageLayout.error =
                if (it) getString(R.string.error_reply_message_is_empty) else null
        }

        viewModel.errorExternalAutoReplyMessageIsEmpty.observe(viewLifecycleOwner) {
            binding.externalAutoReplyLayout.error =
                if (it) getString(R.string.error_reply_message_is_empty) else null
        }

        viewModel.dataLoading.observe(viewLifecycleOwner) {
            binding.progressDataLoading.isVisible = it
        }

        // The view model supplies the bounds and decides which end, start or end, is being edited.
        viewModel.showDateTimePicker.observe(
            viewLifecycleOwner,
            EventObserver { dataPicker(it) },
        )

        viewModel.popBackEvent.observe(
            viewLifecycleOwner,
            EventObserver { findNavController().navigateUp() },
        )
    }

    /**
     * isAllDay picks a date-only or a date-and-time picker, and minDate sets the earliest value
     * allowed. Both callbacks pass isStartDate from the options, so the view model knows which end
     * of the period the chosen date sets.
     */
    private fun dataPicker(dataPickerOptions: OutOfOfficeDataPickerOptions) {
        MaterialDialog(requireContext()).apply {
            if (dataPickerOptions.isAllDay) {
                datePicker(
                    minDate = dataPickerOptions.minDate,
                    currentDate = dataPickerOptions.date,
                    dateCallback = { _, date ->
                        viewModel.onDateSelected(date, dataPickerOptions.isStartDate)
                    },
                )
            } else {
                dateTimePicker(
                    minDateTime = dataPickerOptions.minDate,
                    currentDateTime = dataPickerOptions.date,
                    dateTimeCallback = { _, date ->
                        viewModel.onDateSelected(date, dataPickerOptions.isStartDate)
                    },
                )
            }
        }.show()
    }

    private fun setupMenu() {
        // The provider is added to the activity but tied to viewLifecycleOwner at RESUMED. The
        // done item shows only while this screen is resumed and is removed with the view.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.menu_done, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    when (menuItem.itemId) {
                        android.R.id.home -> viewModel.onBack()
                        R.id.menu_done_button -> {
                            // Focus listeners fire only when focus moves, so a field still being
                            // typed in could hold unsent text. Both fields are pushed before
                            // modifyOutOffice reads them.
                            viewModel.onReplyMessageChanged(
                                binding.autoReplyMessageInput.text.toString().trim(),
                            )
                            viewModel.onExternalReplyMessageChanged(
                                binding.externalAutoReplyInput.text.toString().trim(),
                            )
                            viewModel.modifyOutOffice()
                        }
                    }
                    // Every selection is reported as handled, including ids this when does not
                    // match.
                    return true
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED,
        )
    }
}
