/*
 * A row of toggle buttons for answering an appointment invitation. One of the setSelectedResponse
 * methods must run first: it loads the appointment and checks the button for the user's stored
 * status. Checking a different button then opens a dialog asking whether to notify the organizer,
 * and sends the reply through callback. The server result either commits newSelectionID into
 * currentSelectionID or restores the previous button. The listener, the dialog's dismiss handler
 * and the callback all share those two ids.
 */
package com.jalretia.iris.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.Toast
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.google.android.material.button.MaterialButtonToggleGroup
import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.extensions.getDayCodeFromTS
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Appointment
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Utils
import io.realm.Realm
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class InviteResponseComponent(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
  /**
   * Last response confirmed by the server or loaded from the model; used to restore the toggle on
   * cancel or failure. Null when there is none, including an invitation not answered yet, which has
   * no button.
   */
  internal var currentSelectionID: Int? = null
    internal set

  /**
   * Button id just checked whose reply is pending. It is cleared on cancel, on dismiss without a
   * reply and on failure, and after success once copied into currentSelectionID.
   */
  internal var newSelectionID: Int? = null
  /**
   * Reset to false on each new check so an earlier dialog's choice does not carry over, and passed
   * with the reply.
   */
  internal var isRecurrenceException = false

  private var isAppointmentFragment = false

  init {
    val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.InviteResponse, 0, 0)
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    attributes.recycle()
    inflater.inflate(R.layout.component_invite_response, this, true)

    // Ignored until an appointment is loaded. Also ignored for unchecks, ids of zero or less, and
    // re-checking the confirmed answer, so restoring currentSelectionID opens no dialog.
    findViewById<MaterialButtonToggleGroup>(R.id.invite_toggleButton).addOnButtonCheckedListener { _, id, isChecked ->
      val appointment = this.appointment ?: return@addOnButtonCheckedListener
      val invite = appointment.getInvite()

      if (!isChecked || id <= 0 || (currentSelectionID != null && id == currentSelectionID)) return@addOnButtonCheckedListener
      val tsStartDate = invite.startTS
      // Recurring only in the appointment screen, with a repeat interval, and when this start
      // day's code is not already in repetitionExceptions.
      val isRecurring = isAppointmentFragment
              && invite.repeatInterval != null
              && !appointment.repetitionExceptions.contains(tsStartDate.getDayCodeFromTS())
      newSelectionID = id
      isRecurrenceException = false
      var replySent = false

      val dialog = MaterialDialog(context).apply {
        title(text =
        if (isRecurring)
          java.lang.String.format(context.getString(R.string.response_recurring_item_title), invite.title)
        else
          context.getString(R.string.notify_organizer_title))
        message(text = context.getString(if (isRecurring) R.string.response_recurring_item_msg else R.string.notify_organizer_msg))
        if (isRecurring) {
          // Index 1 is preselected but sets nothing. Only a tap updates isRecurrenceException,
          // which becomes true only for the INSTANCE entry.
          listItemsSingleChoice(
            items = Enums.EditRecurringAppointment.values().map { it.stringValue },
            initialSelection = 1,
            waitForPositiveButton = false
          ) { _, index, _ ->
            isRecurrenceException = Enums.EditRecurringAppointment.values()[index] == Enums.EditRecurringAppointment.INSTANCE
          }
        }
        positiveButton(R.string.notify) {
          // With no status for this button id, no reply is sent and the dialog stays open.
          // replySent tells onDismiss to keep newSelectionID. The two reply buttons differ only in
          // passing true or false as the third argument.
          val status = Enums.AppointmentInviteStatus.getEnumZimbraByButtonID(id) ?: return@positiveButton
          replySent = true
          Utils.replyAppointmentInvite(appointment, status, true, isRecurrenceException, callback)
          dismiss()
        }
        negativeButton(R.string.not_notify) {
          val status = Enums.AppointmentInviteStatus.getEnumZimbraByButtonID(id) ?: return@negativeButton
          replySent = true
          Utils.replyAppointmentInvite(appointment, status, false, isRecurrenceException, callback)
          dismiss()
        }
        neutralButton(android.R.string.cancel) {
          newSelectionID = null
          dismiss()
        }
        // Runs on every dismissal. Example with currentSelectionID 2 and button 3 checked: cancel
        // gives null and 2, so 2 is re-checked; a reply keeps 3 checked until the callback
        // decides; with nothing confirmed and no reply, the group is cleared.
        onDismiss {
          if (!replySent) newSelectionID = null
          val checkedId = newSelectionID
          val previousId = currentSelectionID
          val toggleButtonGroup = this@InviteResponseComponent.findViewById<MaterialButtonToggleGroup>(R.id.invite_toggleButton)
          when {
            checkedId == null && previousId != null -> toggleButtonGroup.check(previousId)
            checkedId != null && checkedId != previousId -> toggleButtonGroup.check(checkedId)
            else -> toggleButtonGroup.clearChecked()
          }
        }
      }
      dialog.apply { show() }
    }
  }

  /**
   * OkHttp calls these off the main thread, so state and views change inside runOnUiThread. With
   * no current activity, nothing is updated.
   */
  private val callback = object : Callback {
    override fun onFailure(call: Call, e: IOException) {
      IrisApplication.currentActivity?.runOnUiThread {
        newSelectionID = null
        val toggleButtonGroup = findViewById<MaterialButtonToggleGroup>(R.id.invite_toggleButton)
        // The group is cleared when no response was confirmed.
        val previousId = currentSelectionID
        if (previousId != null) toggleButtonGroup.check(previousId) else toggleButtonGroup.clearChecked()
        Toast.makeText(IrisApplication.currentActivity, context.getString(R.string.error_generic), Toast.LENGTH_SHORT).show()
      }
    }

    override fun onResponse(call: Call, response: Response) {
      if (!response.isSuccessful) {
        // An unsuccessful HTTP status is handled like a network error.
        onFailure(call, IOException())
        return
      }
      IrisApplication.currentActivity?.runOnUiThread {
        // Commits the pending id, so later checks of that button are ignored by the listener.
        currentSelectionID = newSelectionID
        newSelectionID = null
      }
    }
  }

  private var appointment: Appointment? = null

  /**
   * The matched user is the participant with one of the user's emails, else the one with the
   * current mailbox email. Returns without touching the toggle if there is no appointment, no
   * match or no status.
   */
  fun setSelectedResponseByMail(inviteId: String, realm: Realm) {
    appointment = RealmManager.getAppointmentByInviteID(inviteId, realm)
    val invite = appointment?.getInvite() ?: return
    val ownerMail = invite.getParticipantUsers().firstOrNull { user -> PreferencesManager.isUserEmail(user.email) }
    val currentUser = invite.users.firstOrNull { user -> user.email == (ownerMail?.email ?: PreferencesManager.currentMailboxEmail) } ?: return
    val inviteStatusEnum = currentUser.getInviteStatus() ?: return
    // Set before check() so the listener treats the checked id as already confirmed.
    currentSelectionID = inviteStatusEnum.buttonID.takeIf { it > 0 }
    findViewById<MaterialButtonToggleGroup>(R.id.invite_toggleButton).check(inviteStatusEnum.buttonID)
  }

  /**
   * Same matching as setSelectedResponseByMail, but it takes the appointment directly. The flag
   * that enables the recurring prompt is stored before any early return.
   */
  fun setSelectedResponseByAppointment(appointment: Appointment, isAppointmentFragment: Boolean = false) {
    this.appointment = appointment
    this.isAppointmentFragment = isAppointmentFragment
    val invite = appointment.getInvite()
    val ownerMail = invite.getParticipantUsers().firstOrNull { user -> PreferencesManager.isUserEmail(user.email) }
    val currentUser = appointment.getInvite().users.firstOrNull { user -> user.email == (ownerMail?.email ?: PreferencesManager.currentMailboxEmail) } ?: return
    val inviteStatusEnum = currentUser.getInviteStatus() ?: return
    currentSelectionID = inviteStatusEnum.buttonID.takeIf { it > 0 }
    findViewById<MaterialButtonToggleGroup>(R.id.invite_toggleButton).check(inviteStatusEnum.buttonID)
  }
}
