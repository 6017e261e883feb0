/*
 * Bottom sheet of composer options that reads and writes state held by the MailComposerActivity
 * passed in. Once the view exists, setupView wires the priority row, the save and send-later rows,
 * and the read-receipt switch. Each menu row first dismisses this sheet and then works through the
 * activity, so any follow-up UI, such as a snackbar or the send-later sheet, belongs to the
 * activity and not to this fragment. The send-later row shows only when the capability use case
 * returns true.
 */
package com.jalretia.iris.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jalretia.iris.R
import com.jalretia.iris.activities.composer.MailComposerActivity
import com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem
import com.jalretia.iris.domain.usecases.UseCase
import com.jalretia.iris.domain.usecases.capabilities.mails.CapabilityMailSendLaterUseCase
import com.jalretia.iris.models.realm.Mail
import com.jalretia.iris.utils.Enums
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ComposerOptionsBottomSheetFragment(
  private val mailComposerActivity: MailComposerActivity
) :
  Hilt_ComposerOptionsBottomSheetFragment() {

  @Inject
  lateinit var capabilityMailSendLaterUseCase: CapabilityMailSendLaterUseCase

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.bottom_sheet_composer_options, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupView()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return BottomSheetDialog(requireContext(), theme)
  }

  private fun setupView() {
    val draft: Mail = mailComposerActivity.draft
    requireView().findViewById<MenuDescriptionListItem>(R.id.priority_menuListItem).setIcon(
      draft.priority.imageId)
    requireView().findViewById<MenuDescriptionListItem>(R.id.priority_menuListItem).setIconColor(
      context?.let { ContextCompat.getColor(it, draft.priority.imageColorId) } ?: return)
    requireView().findViewById<MenuDescriptionListItem>(R.id.priority_menuListItem)
      .setDetails(requireContext().getString(draft.priority.titleId))
    requireView().findViewById<MenuDescriptionListItem>(R.id.priority_menuListItem)
      .setOnClickListener {
        dismiss()
        // A null context ends the click without showing the dialog.
        MaterialDialog(context ?: return@setOnClickListener).show {
          title(text = getString(R.string.priority))
          // Items are built in enum order, so a list index maps straight back to values()[index].
          // A draft with the third priority preselects index 2.
          listItemsSingleChoice(items = Enums.PriorityTypes.values().map {
            requireContext().getString(it.titleId)
          }, initialSelection = draft.priority.ordinal)
          { _, itemIndex, _ ->
            draft.priority = Enums.PriorityTypes.values()[itemIndex]
          }
        }
      }
    requireView().findViewById<MenuDescriptionListItem>(R.id.save_menuListItem)
      .setOnClickListener {
        dismiss()
        mailComposerActivity.updateDataAndSaveDraft()
        // The snackbar is anchored in the activity's content view because this sheet has just been
        // dismissed.
        Snackbar.make(
          mailComposerActivity.findViewById<ConstraintLayout>(R.id.content_view),
          getString(R.string.draft_saved), Snackbar.LENGTH_LONG
        ).show()
      }
    requireView().findViewById<MenuDescriptionListItem>(R.id.send_later_menuListItem)
      .also {
        // The use case takes no input and decides whether the send-later row is shown at all.
        it.visibility = if (capabilityMailSendLaterUseCase(UseCase.None()))
          View.VISIBLE else View.GONE
      }
      .setOnClickListener {
        dismiss()
        showSendLaterBottomSheet()
      }
    // The state is set before the listener is attached, so loading it does not write back to the
    // activity.
    requireView().findViewById<SwitchMaterial>(R.id.read_receipt_switch)
      .isChecked = mailComposerActivity.readReceipt
    requireView().findViewById<SwitchMaterial>(R.id.read_receipt_switch).setOnCheckedChangeListener { _, checked ->
      mailComposerActivity.readReceipt = checked
    }
  }

  private fun showSendLaterBottomSheet() {
    // The callback passes the picked time, in milliseconds, on to the activity.
    val composerSendLaterBottomSheetFragment =
      ComposerSendLaterBottomSheetFragment { sendLaterMillis ->
        mailComposerActivity.sendLater(sendLaterMillis)
      }
    // The activity's fragment manager shows the new sheet, because this one has already been
    // dismissed.
    composerSendLaterBottomSheetFragment.show(
      mailComposerActivity.supportFragmentManager,
      composerSendLaterBottomSheetFragment.tag
    )
  }

  /**
   * The same style is passed to the BottomSheetDialog in onCreateDialog.
   */
  override fun getTheme(): Int {
    return R.style.BottomSheetDialogTheme
  }
}
