/*
 * Shows a bottom sheet for editing search filters for email, appointment or contact searches, and
 * hands the edited filters back when Done is pressed. newInstance stores the starting filters, the
 * module type and the completion callback. onViewCreated makes a working copy, newFilters, and
 * setupView binds every control to it, so each listener writes straight into that copy. The module
 * type decides which controls are visible and how tall the sheet opens. Date rows, the folder row,
 * the subject row and the status row open secondary dialogs, and their callbacks write back into
 * newFilters before refreshing the matching row.
 */
package com.jalretia.iris.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.date.dayOfMonth
import com.afollestad.date.month
import com.afollestad.date.year
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.datetime.datePicker
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.listItemsMultiChoice
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.jalretia.iris.R
import com.jalretia.iris.activities.base.IrisBaseActivity
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.bottomsheet.folder.FolderSelectionBottomSheetFragment
import com.jalretia.iris.bottomsheet.tag.TagsBottomSheetFragment
import com.jalretia.iris.components.AutoCompleteInputChips
import com.jalretia.iris.components.BottomSheetChipItem
import com.jalretia.iris.components.BottomSheetListItem
import com.jalretia.iris.extensions.DateTimeFormat
import com.jalretia.iris.extensions.getCalendar
import com.jalretia.iris.extensions.getDateTime
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.models.objects.AdvancedSearchData
import com.jalretia.iris.models.objects.AutoCompleteItem
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar

/**
 * Filter editor sheet; every control reads from and writes to newFilters, and initialFilters is
 * never changed by the sheet.
 */
class AdvancedSearchBottomSheetFragment : BaseBottomSheetFragment() {

  /**
   * Filters passed in by newInstance; they must be set before onViewCreated, which copies them.
   */
  private lateinit var initialFilters: AdvancedSearchData
  /**
   * Picks which controls are shown, the bottom padding and the sheet height; EMAIL unless
   * newInstance is given another type.
   */
  private var moduleType: AdvancedSearchData.Type = AdvancedSearchData.Type.EMAIL
  /**
   * Called only from the Done button, with the working copy.
   */
  internal var onCompletion: (AdvancedSearchData) -> Unit = {}
  /**
   * Working copy created in onViewCreated; all edits in the sheet land here.
   */
  internal lateinit var newFilters: AdvancedSearchData

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = inflater.inflate(R.layout.bottom_sheet_advanced_search, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The sheet edits a copy so dismissing without Done leaves the caller's object untouched; the
    // lists edited in place (status, receivedFrom, sendTo) are copied too, so those edits stay in the copy.
    newFilters = initialFilters.copy(status = ArrayList(initialFilters.status), receivedFrom = ArrayList(initialFilters.receivedFrom), sendTo = ArrayList(initialFilters.sendTo))
    // setupView needs newFilters, so it must run after the copy is made.
    setupView()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return BottomSheetDialog(requireContext(), theme)
  }

  /**
   * The sheet height is set here rather than in onCreateDialog because the dialog's bottom-sheet
   * container only exists once the dialog is shown.
   */
  override fun onStart() {
    super.onStart()

    // For EMAIL the container is stretched to full height and the peek height is set to the screen
    // height, so the sheet opens fully expanded; APPOINTMENT only raises the peek height, and
    // CONTACT keeps the default behaviour.
    if (moduleType == AdvancedSearchData.Type.EMAIL) {
      dialog?.let { d ->
        val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        val bottomSheetBehaviour = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehaviour.peekHeight = resources.displayMetrics.heightPixels
        view?.requestLayout()
      }
    } else if (moduleType == AdvancedSearchData.Type.APPOINTMENT) {
      dialog?.let { d ->
        val bottomSheetBehaviour = BottomSheetBehavior.from(
          d.findViewById<View>(
            R.id.design_bottom_sheet
          )
        )
        bottomSheetBehaviour.peekHeight = resources.displayMetrics.heightPixels
        view?.requestLayout()
      }
    }
  }

  /**
   * Binds every control to newFilters. It runs again after a reset so that each row shows the
   * reset values.
   */
  private fun setupView() {
    setupVisibility()
    // setPadding takes pixels, so these bottom paddings are raw pixel counts and are not scaled
    // for screen density.
    requireView().findViewById<LinearLayout>(R.id.filters_container).let { linearLayout ->
      linearLayout.setPadding(
        linearLayout.paddingLeft,
        linearLayout.paddingTop,
        linearLayout.paddingRight,
        if (moduleType != AdvancedSearchData.Type.CONTACT) 80 else 8
      )
    }

    requireView().findViewById<ImageView>(R.id.close_imageView).setOnClickListener {
      this.dismiss()
    }

    // Time-span rows (appointments) show their stored date, or "not set" when it is 0, and open
    // the date picker with the matching type.
    requireView().findViewById<BottomSheetListItem>(R.id.time_span_start).let { bottomSheetListItem ->
      setDate(bottomSheetListItem, newFilters.appStartTS)
      bottomSheetListItem.setOnClickEvent {
        materialDate(DateType.TIME_SPAN_START)
      }
    }

    requireView().findViewById<BottomSheetListItem>(R.id.time_span_end).let { bottomSheetListItem ->
      setDate(bottomSheetListItem, newFilters.appEndTS)
      bottomSheetListItem.setOnClickEvent {
        materialDate(DateType.TIME_SPAN_END)
      }
    }

    // The checked state is set before the listener is attached, so the initial state does not
    // write back into newFilters.
    requireView().findViewById<Chip>(R.id.chip_attachment).let { chip ->
      chip.isChecked = newFilters.attachment
      chip.setOnCheckedChangeListener { _, isChecked ->
        newFilters.attachment = isChecked
      }
    }

    // Flagged is kept in two places, the boolean and the FLAGGED entry in status; the guard stops
    // a second add when the listener fires with an unchanged state, and the status row is redrawn
    // so it shows the same list.
    requireView().findViewById<Chip>(R.id.chip_flagged).let { chip ->
      chip.isChecked = newFilters.flagged
      chip.setOnCheckedChangeListener { _, isChecked ->
        if (newFilters.flagged != isChecked) {
          newFilters.flagged = isChecked
          if (isChecked) {
            newFilters.status.add(AdvancedSearchData.MailStatus.FLAGGED)
          } else {
            newFilters.status.remove(AdvancedSearchData.MailStatus.FLAGGED)
          }
          requireView().findViewById<BottomSheetChipItem>(R.id.status_chips).let { statusBSCI ->
            statusBSCI.setChipText(newFilters.status.map { it.userTitle })
          }
        }
      }
    }

    // Same pairing as flagged: the unread boolean and the UNREAD entry in status are changed
    // together, and the status chips are refreshed.
    requireView().findViewById<Chip>(R.id.chip_unread).let { chip ->
      chip.isChecked = newFilters.unread
      chip.setOnCheckedChangeListener { _, isChecked ->
        if (newFilters.unread != isChecked) {
          newFilters.unread = isChecked
          if (isChecked) {
            newFilters.status.add(AdvancedSearchData.MailStatus.UNREAD)
          } else {
            newFilters.status.remove(AdvancedSearchData.MailStatus.UNREAD)
          }
          requireView().findViewById<BottomSheetChipItem>(R.id.status_chips).let { statusBSCI ->
            statusBSCI.setChipText(newFilters.status.map { it.userTitle })
          }
        }
      }
    }

    /**************
     * SUBJECT
     **************/
    setSubject()
    requireView().findViewById<BottomSheetListItem>(R.id.subject_selection_item).let { bottomSheetListItem ->
      bottomSheetListItem.setOnClickEvent {
        // Falls back to the application context when the fragment is detached.
        MaterialDialog(context ?: IrisApplication.irisContext, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
          title(R.string.subject)
          // The callback fires only on the positive button; an empty entry is stored as null so
          // setSubject shows "not set".
          input(prefill = newFilters.subject, waitForPositiveButton = true, allowEmpty = true) { _, text ->
            newFilters.subject = if (text.isNotEmpty()) text.toString() else null
            setSubject()
          }
          positiveButton(R.string.done)
          negativeButton(android.R.string.cancel)
        }
      }
    }

    // The folder row shows the stored path or "not set"; picking a folder stores its absolute
    // path, and the picker's reset action clears it.
    requireView().findViewById<BottomSheetListItem>(R.id.folder_selection_item).let { folderBSLI ->
      folderBSLI.setSubtitle(newFilters.inFolderPath ?: getString(R.string.not_set))
      folderBSLI.setOnClickListener {
        // Refreshes the folder row and the cascade switch after the folder changed
        val actionSetup = {
          requireView().findViewById<BottomSheetListItem>(R.id.folder_selection_item)
            .setSubtitle(newFilters.inFolderPath ?: getString(R.string.not_set))
          cascadeFolderSetup()
        }
        val fragment =
          FolderSelectionBottomSheetFragment.newInstance(
            FolderSelectionBottomSheetFragment.SelectionType.SEARCH,
            newFilters.getFolder()?.id,
            folderViewType = moduleType.folderType,
            secondActionTitle = context?.getString(R.string.reset),
            secondAction = {
              newFilters.inFolderPath = null
              actionSetup()
            }
          ) { newFolder ->
            newFilters.inFolderPath = newFolder.absolutePath
            actionSetup()
          }

        // Not cancelable, so the picker closes only through its own select or reset actions.
        fragment.isCancelable = false
        // Nothing is shown when the fragment has no activity.
        activity?.supportFragmentManager?.let { fragment.show(it, fragment.tag) }
      }
    }

    // The cascade switch is hidden until a folder path is set.
    cascadeFolderSetup()
    requireView().findViewById<SwitchMaterial>(R.id.folder_cascade_switch).let { switchMaterial ->
      switchMaterial.setOnCheckedChangeListener { _, isChecked ->
        this@AdvancedSearchBottomSheetFragment.newFilters.cascadeOnSubfolders = isChecked
        cascadeFolderSetup()
      }
    }

    // Hidden for appointments. The starting state always equals initialFilters' value: when it
    // differs from the preference that value is used, and when the two match the preference gives
    // the same value.
    requireView().findViewById<SwitchMaterial>(R.id.include_shared_folder_switch).let { switchMaterial ->
      switchMaterial.visibility = if (moduleType != AdvancedSearchData.Type.APPOINTMENT) View.VISIBLE else View.GONE
      switchMaterial.isChecked =
        if (initialFilters.includeSharedFoldersInSearch !=
          PreferencesManager.includeSharedFoldersInSearch
        ) {
          initialFilters.includeSharedFoldersInSearch
        } else {
          PreferencesManager.includeSharedFoldersInSearch
        }

      // Attached after the initial isChecked, so newFilters keeps its copied value until the user
      // toggles the switch.
      switchMaterial.setOnCheckedChangeListener { _, isChecked ->
        newFilters.includeSharedFoldersInSearch = isChecked
      }
    }

    // The tag picker gets the current tags and returns a new selection, which is copied into a
    // fresh list before the chips are redrawn.
    requireView().findViewById<BottomSheetChipItem>(R.id.tag_chips).let { tagChips ->
      tagChips.setChipTags(newFilters.tags)
      tagChips.setOnClickEvent {
        (activity as? IrisBaseActivity)?.supportFragmentManager?.let {
          val labelDialog = TagsBottomSheetFragment.newPickerInstance(
            newFilters.tags,
            { newTags ->
              newFilters.tags = ArrayList(newTags)
              tagChips.setChipTags(newFilters.tags)
            }
          )
          labelDialog.show(it, labelDialog.tag)
        }
      }
    }

    // The status dialog lists MailStatus values in declaration order, so list index and enum
    // ordinal match. For example, a status at ordinal 2 preselects item 2, and selected index 2
    // maps back to values()[2].
    requireView().findViewById<BottomSheetChipItem>(R.id.status_chips).let { statusBSCI ->
      statusBSCI.setChipText(newFilters.status.map { it.userTitle })
      statusBSCI.setOnClickListener {
        MaterialDialog(context ?: IrisApplication.irisContext, BottomSheet()).show {
          title(R.string.status)
          listItemsMultiChoice(
            items = AdvancedSearchData.MailStatus.values().map { it.userTitle },
            initialSelection = newFilters.status.map { it.ordinal }.toIntArray(),
            allowEmptySelection = true
          ) { _, selectedOrdinals, _ ->
            newFilters.status.clear()
            selectedOrdinals.forEach { s ->
              newFilters.status.add(AdvancedSearchData.MailStatus.values()[s])
            }
            statusBSCI.setChipText(newFilters.status.map { it.userTitle })
          }
          negativeButton(android.R.string.cancel)
          // Clears every status without going through the multi-choice callback.
          neutralButton(R.string.remove_all) {
            newFilters.status.clear()
            statusBSCI.setChipText(listOf())
          }
          positiveButton(android.R.string.ok) {
            // dismiss() here resolves to the enclosing MaterialDialog, the innermost receiver, so
            // only the status dialog closes.
            dismiss()
          }
        }
      }
    }

    // Attachment type is a single choice mapped by ordinal, like status.
    requireView().findViewById<BottomSheetListItem>(R.id.attachment_type).let { attachmentBSCI ->
      attachmentBSCI.setSubtitle(newFilters.attachmentType.userTitle)
      attachmentBSCI.setOnClickEvent {
        MaterialDialog(context ?: IrisApplication.irisContext, BottomSheet()).show {
          title(R.string.attachment_type)
          listItemsSingleChoice(
            items = AdvancedSearchData.AttachmentType.values().map { it.userTitle },
            initialSelection = newFilters.attachmentType.ordinal
          ) { _, index: Int, _ ->
            newFilters.attachmentType = AdvancedSearchData.AttachmentType.values()[index]
            attachmentBSCI.setSubtitle(newFilters.attachmentType.userTitle)
          }
        }
      }
    }

    // Both address inputs write into lists of newFilters; those lists were copied in
    // onViewCreated, so edits stay in the copy.
    requireView().findViewById<AutoCompleteInputChips>(R.id.received_from_input_chip).let { receivedFromInputChips ->
      setup(receivedFromInputChips, newFilters.receivedFrom)
    }

    requireView().findViewById<AutoCompleteInputChips>(R.id.send_to_input_chip).let { sentToInputChips ->
      setup(sentToInputChips, newFilters.sendTo)
    }

    // Before, after and on are linked: picking before or after clears "on", and picking "on"
    // clears both (see dateSetValue).
    requireView().findViewById<BottomSheetListItem>(R.id.send_before_item).let { sendBeforeBSLI ->
      sendBeforeBSLI.setEnable(true)
      setDate(sendBeforeBSLI, newFilters.sendBefore)
      sendBeforeBSLI.setOnClickEvent { materialDate(DateType.BEFORE) }
    }

    requireView().findViewById<BottomSheetListItem>(R.id.send_after_item).let { sendAfterBSLI ->
      sendAfterBSLI.setEnable(true)
      setDate(sendAfterBSLI, newFilters.sendAfter)
      sendAfterBSLI.setOnClickEvent { materialDate(DateType.AFTER) }
    }

    requireView().findViewById<BottomSheetListItem>(R.id.send_on_item).let { sendOnBSLI ->
      sendOnBSLI.setEnable(true)
      setDate(sendOnBSLI, newFilters.sendOn)
      sendOnBSLI.setOnClickEvent { materialDate(DateType.ON) }
    }

    // Empty or non-numeric text is stored as 0, which setSize treats as not set; for example "12 "
    // becomes 12 and "abc" becomes 0.
    requireView().findViewById<TextInputEditText>(R.id.size_smaller_editText).let { sizeSmallerEditText ->
      setSize(sizeSmallerEditText, newFilters.smaller)
      sizeSmallerEditText.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
          run { newFilters.smaller = s.toString().trim().toIntOrNull() ?: 0 }
        }
      })
    }

    requireView().findViewById<TextInputEditText>(R.id.size_larger_editText).let { sizeLargerEditText ->
      setSize(sizeLargerEditText, newFilters.larger)
      sizeLargerEditText.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
          run { newFilters.larger = s.toString().trim().toIntOrNull() ?: 0 }
        }
      })
    }

    // When somethingIsChanged() is false the sheet closes at once; otherwise the user confirms
    // first.
    requireView().findViewById<Button>(R.id.reset_filter_btn).let { resetButton ->
      resetButton.setOnClickListener {
        if (initialFilters.somethingIsChanged()) {
          // The click is ignored if there is neither a context nor an activity to build the dialog
          // with.
          MaterialDialog(context ?: activity ?: return@setOnClickListener).show {
            title(R.string.reset)
            message(R.string.reset_filters_msg)
            positiveButton(R.string.proceed) {
              // Resets the working copy and rebinds the views. The dismiss() that follows resolves
              // to the confirmation dialog, so the sheet stays open showing the reset values and
              // onCompletion is not called.
              newFilters.reset()
              setupView()
              dismiss()
            }
            negativeButton(android.R.string.cancel)
          }
        } else {
          dismiss()
        }
      }
    }

    // The only path that delivers newFilters to the caller.
    requireView().findViewById<Button>(R.id.done_button).let { doneButton ->
      doneButton.setOnClickListener {
        onCompletion(newFilters)
        dismiss()
      }
    }
  }

  /**
   * Visibility by module: CONTACT hides the chip filters and the attachment type; flagged, unread,
   * subject, status, addresses, size and dates are shown only for EMAIL; the time span and general
   * title are shown only for APPOINTMENT.
   */
  private fun setupVisibility() {
    requireView().findViewById<ChipGroup>(R.id.chip_filters_container)
      .visibility = if (moduleType != AdvancedSearchData.Type.CONTACT) View.VISIBLE else View.GONE

    requireView().findViewById<Chip>(R.id.chip_attachment)
      .visibility = if (moduleType != AdvancedSearchData.Type.CONTACT) View.VISIBLE else View.GONE

    requireView().findViewById<Chip>(R.id.chip_flagged)
      .visibility = if (moduleType == AdvancedSearchData.Type.EMAIL) View.VISIBLE else View.GONE

    requireView().findViewById<Chip>(R.id.chip_unread)
      .visibility = if (moduleType == AdvancedSearchData.Type.EMAIL) View.VISIBLE else View.GONE

    requireView().findViewById<BottomSheetListItem>(R.id.subject_selection_item)
      .visibility = if (moduleType == AdvancedSearchData.Type.EMAIL) View.VISIBLE else View.GONE

    requireView().findViewById<BottomSheetChipItem>(R.id.status_chips)
      .visibility = if (moduleType == AdvancedSearchData.Type.EMAIL) View.VISIBLE else View.GONE

    requireView().findViewById<LinearLayout>(R.id.user_container)
      .visibility = if (moduleType == AdvancedSearchData.Type.EMAIL) View.VISIBLE else View.GONE

    requireView().findViewById<LinearLayout>(R.id.size_container)
      .visibility = if (moduleType == AdvancedSearchData.Type.EMAIL) View.VISIBLE else View.GONE

    requireView().findViewById<LinearLayout>(R.id.date_container)
      .visibility = if (moduleType == AdvancedSearchData.Type.EMAIL) View.VISIBLE else View.GONE

    requireView().findViewById<BottomSheetListItem>(R.id.attachment_type)
      .visibility = if (moduleType != AdvancedSearchData.Type.CONTACT) View.VISIBLE else View.GONE

    requireView().findViewById<LinearLayout>(R.id.time_span_container)
      .visibility = if (moduleType == AdvancedSearchData.Type.APPOINTMENT) View.VISIBLE else View.GONE

    requireView().findViewById<TextView>(R.id.general_filter_title).let { linearLayout ->
      linearLayout.visibility = if (moduleType == AdvancedSearchData.Type.APPOINTMENT) View.VISIBLE else View.GONE
    }
  }

  /**
   * Connects an address input to one of newFilters' lists: the list is filled from existing chips,
   * and from then on it is rewritten from the chips' selected emails whenever their results
   * change.
   */
  private fun setup(chips: AutoCompleteInputChips, list: ArrayList<String>) {
    // Both inputs share one results RecyclerView, which this callback shows or hides and moves
    // below whichever input reported.
    val onChipsResultsChanged = { chipsView: AutoCompleteInputChips, chipsNotEmptyResponse: Boolean ->

      requireView().findViewById<RecyclerView>(R.id.results_recyclerView).let { recyclerView ->
        recyclerView.visibility = if (chipsNotEmptyResponse) View.VISIBLE else View.GONE
      }
      list.clear()
      chips.getSelectedItems().map { it.email }.let { list.addAll(it) }
      if (chipsNotEmptyResponse) {
        // The top margin is the chip view's y plus user_container's y plus the chip view's height.
        // For example, with y 40, container y 300 and height 56, the list starts at 396, just
        // under the input.
        requireView().findViewById<RecyclerView>(R.id.results_recyclerView).let { recyclerView ->
          (recyclerView.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            chipsView.y.toInt() +
              requireView().findViewById<LinearLayout>(R.id.user_container).y.toInt() +
              chipsView.height
        }
      }
    }

    chips.setup(
      requireView().findViewById(R.id.results_recyclerView),
      showOnlyEmail = true,
      onChipsResultsChanged
    )

    // Existing addresses are turned into chips so that saved filters show up when the sheet opens.
    list.forEach {
      val elem = AutoCompleteItem()
      elem.email = it
      chips.insertChip(elem)
    }
  }

  /**
   * A null or empty subject shows the "not set" text instead of a blank subtitle.
   */
  internal fun setSubject() {
    if (!newFilters.subject.isNullOrEmpty()) {
      requireView().findViewById<BottomSheetListItem>(R.id.subject_selection_item).let { bottomSheetListItem ->
        bottomSheetListItem.setSubtitle(newFilters.subject)
      }
    } else {
      requireView().findViewById<BottomSheetListItem>(R.id.subject_selection_item).let { bottomSheetListItem ->
        bottomSheetListItem.setSubtitle(getString(R.string.not_set))
      }
    }
  }

  /**
   * Zero or negative means no size limit, so the field is left empty instead of showing "0".
   */
  private fun setSize(textField: TextInputEditText, value: Int) {
    if (value > 0) {
      textField.setText(value.toString())
    } else {
      textField.setText("")
    }
  }

  /**
   * The cascade switch only makes sense with a folder, so it is hidden when inFolderPath is null
   * or empty; its checked state is copied from newFilters.
   */
  internal fun cascadeFolderSetup() {
    requireView().findViewById<SwitchMaterial>(R.id.folder_cascade_switch).let { switchMaterial ->
      switchMaterial.visibility = if (newFilters.inFolderPath.isNullOrEmpty()) View.GONE else View.VISIBLE
      switchMaterial.isChecked = newFilters.cascadeOnSubfolders
    }
  }

  /**
   * Opens a date picker for one date filter. Dates are stored as epoch seconds, with 0 meaning
   * unset. The picker starts on the stored date, or on today when unset, and is bounded by the
   * paired filter so that the range cannot invert.
   */
  private fun materialDate(dateType: DateType) {
    var minFilter: Calendar? = null
    var maxFilter: Calendar? = null

    val oldDate = when (dateType) {
      DateType.BEFORE -> newFilters.sendBefore
      DateType.AFTER -> newFilters.sendAfter
      DateType.ON -> newFilters.sendOn
      DateType.TIME_SPAN_START -> newFilters.appStartTS
      DateType.TIME_SPAN_END -> newFilters.appEndTS
    }.let { filterDate ->
      if (filterDate <= 0L) {
        getCurrentDate()
      } else {
        filterDate
      }
    }.let {
      it.getCalendar()
    }

    // The else-if chain sets at most one bound: before is bounded below by after, after is bounded
    // above by before, and the appointment start and end bound each other. The end's lower bound
    // is applied even when the start is 0.
    if (dateType == DateType.BEFORE && newFilters.sendAfter > 0L) {
      minFilter = newFilters.sendAfter.getCalendar()
    } else if (dateType == DateType.AFTER && newFilters.sendBefore > 0L) {
      maxFilter = newFilters.sendBefore.getCalendar()
    } else if (dateType == DateType.TIME_SPAN_END) {
      minFilter = newFilters.appStartTS.getCalendar()
    } else if (dateType == DateType.TIME_SPAN_START && newFilters.appEndTS > 0L) {
      maxFilter = newFilters.appEndTS.getCalendar()
    }

    MaterialDialog(context ?: IrisApplication.irisContext, BottomSheet()).show {
      if (minFilter != null || maxFilter != null) {
        // keep the preselected date inside the allowed range
        if (minFilter != null && oldDate < minFilter) {
          oldDate.set(minFilter.year, minFilter.month, minFilter.dayOfMonth)
          oldDate.add(Calendar.DAY_OF_MONTH, 1)
        } else if (maxFilter != null && oldDate > maxFilter) {
          oldDate.set(maxFilter.year, maxFilter.month, maxFilter.dayOfMonth)
          oldDate.add(Calendar.DAY_OF_MONTH, -1)
        }
      }

      datePicker(minDate = minFilter, maxDate = maxFilter, currentDate = oldDate) { _, date ->
        val newDate = Calendar.getInstance().apply { time = date.time }

        when (dateType) {
          // Milliseconds are divided by 1000 to store seconds; a non-positive value stores 0,
          // which means unset.
          DateType.BEFORE -> newFilters.sendBefore = if (newDate.timeInMillis > 0L) (newDate.timeInMillis / 1000) else 0
          DateType.AFTER -> newFilters.sendAfter = if (newDate.timeInMillis > 0L) (newDate.timeInMillis / 1000) else 0
          DateType.ON -> newFilters.sendOn = if (newDate.timeInMillis > 0L) (newDate.timeInMillis / 1000) else 0
          DateType.TIME_SPAN_START -> newFilters.appStartTS = newDate.timeInMillis / 1000
          DateType.TIME_SPAN_END -> newFilters.appEndTS = newDate.timeInMillis / 1000
        }

        dateSetValue(dateType)
      }
      // Reset stores 0 for the chosen filter and redraws the rows like a pick does.
      neutralButton(R.string.reset) {
        when (dateType) {
          DateType.BEFORE -> newFilters.sendBefore = 0
          DateType.AFTER -> newFilters.sendAfter = 0
          DateType.ON -> newFilters.sendOn = 0
          DateType.TIME_SPAN_START -> newFilters.appStartTS = 0
          DateType.TIME_SPAN_END -> newFilters.appEndTS = 0
        }
        dateSetValue(dateType)
      }
    }
  }

  /**
   * Keeps the email date filters exclusive: picking before or after clears "on", and picking "on"
   * clears both before and after. Time-span types are left alone. Every date row is then redrawn.
   */
  internal fun dateSetValue(dateType: DateType) {
    when (dateType) {
      DateType.BEFORE, DateType.AFTER -> {
        newFilters.sendOn = 0
        requireView().findViewById<BottomSheetListItem>(R.id.send_on_item).let { bottomSheetItem ->
          setDate(bottomSheetItem, newFilters.sendOn)
        }
      }
      DateType.ON -> {
        newFilters.sendBefore = 0

        requireView().findViewById<BottomSheetListItem>(R.id.send_before_item).let { bottomSheetItem ->
          setDate(bottomSheetItem, newFilters.sendBefore)
        }

        newFilters.sendAfter = 0
        requireView().findViewById<BottomSheetListItem>(R.id.send_after_item).let { bottomSheetItem ->
          setDate(bottomSheetItem, newFilters.sendAfter)
        }
      }
      else -> { // nothing to do
      }
    }
    // Every date row shows its value, the one just picked or reset included.
    mapOf(
      R.id.send_before_item to newFilters.sendBefore, R.id.send_after_item to newFilters.sendAfter, R.id.send_on_item to newFilters.sendOn,
      R.id.time_span_start to newFilters.appStartTS, R.id.time_span_end to newFilters.appEndTS
    ).forEach { (id, value) -> setDate(requireView().findViewById(id), value) }
  }

  /**
   * Values are epoch seconds; 0 or less shows the "not set" text.
   */
  internal fun setDate(dateBSLI: BottomSheetListItem, value: Long) {
    if (value > 0) {
      dateBSLI.setSubtitle(value.getDateTime(DateTimeFormat.ONLY_DATE_LONG))
    } else {
      dateBSLI.setSubtitle(getString(R.string.not_set))
    }
  }

  /**
   * Today's midnight in the device time zone, as epoch seconds so that it matches the stored
   * filter values.
   */
  private fun getCurrentDate(): Long {
    return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() / 1000
  }

  /**
   * Also passed to the BottomSheetDialog built in onCreateDialog.
   */
  override fun getTheme(): Int {
    return R.style.BottomSheetDialogTheme
  }

  /**
   * Chooses which newFilters date field materialDate reads and writes, and which linked rows
   * dateSetValue clears.
   */
  enum class DateType {
    BEFORE,
    AFTER,
    ON,
    TIME_SPAN_START,
    TIME_SPAN_END
  }

  companion object {
    /**
     * The fields are set on the new instance before it is shown, so they are in place by
     * onViewCreated; moduleType defaults to EMAIL.
     */
    fun newInstance(
      initialFilters: AdvancedSearchData,
      moduleType: AdvancedSearchData.Type = AdvancedSearchData.Type.EMAIL,
      onCompletion: (AdvancedSearchData) -> Unit
    ): AdvancedSearchBottomSheetFragment =
      AdvancedSearchBottomSheetFragment().apply {
        this.initialFilters = initialFilters
        this.moduleType = moduleType
        this.onCompletion = onCompletion
      }
  }
}
