/*
 * Tracks one pending undoable action in LiveData and shows an undo snackbar while it is set. start
 * records the action and item id, launches the email sender worker with the configured delay and
 * posts a main-thread timer that clears the action after that delay; setupSnackbar's observer
 * shows the snackbar while an action is set and dismisses it when cleared. Undo marks the draft
 * TO_BE_SAVED, reopens the composer and clears the action. Values are set with LiveData.setValue,
 * so these calls belong on the main thread.
 */
package com.jalretia.iris.managers.persistence

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.android.material.snackbar.Snackbar
import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Utils
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UndoManager @Inject constructor() {

    enum class Action(
        @StringRes val resId: Int,
        val snackbarLength: Int
    ) {
        SEND_MAIL(R.string.sending_email_performing_action, Snackbar.LENGTH_INDEFINITE)
    }

    private val action: MutableLiveData<Action?> = MutableLiveData()
    private var itemId : String? = null
    private var snackbar : Snackbar ? = null
    private var dismissHandler = Handler(Looper.getMainLooper())

    /**
     * Sets the action and starts the process
     *
     * @param action The action to perform (e.g. SEND_MAIL)
     * @param itemId The id of the item that corresponds to the action
     */
    fun start(action: Action, itemId: String) {
        this.action.value = action
        this.itemId = itemId
        // Cancels an earlier clear timer so it cannot end the new action early.
        dismissHandler.removeCallbacksAndMessages(null)
        when (action) {
            Action.SEND_MAIL -> {
                val delaySeconds = PreferencesManager.sendTimeDelaySeconds.delaySeconds
                EmailSenderManager.startEmailSenderWorker(delaySeconds)
                // With a 10-second delay the action clears after 10000 ms, dismissing the snackbar
                // through the observer.
                dismissHandler.postDelayed({
                    this.action.value = null
                }, delaySeconds*1000)
            }
        }
    }

    fun reset() {
        dismissHandler.removeCallbacksAndMessages(null)
        this.action.value = null
    }

    fun setupSnackbar(view:View, lifecycleOwner:LifecycleOwner) {
        if (action.value != null) showSnackbar(view)
        action.observe(lifecycleOwner, {
            if (it != null) showSnackbar(view) else {
                snackbar?.dismiss()
            }
        })
    }

    /**
     * Shows the undo snackbar for the current action.
     */
    private fun showSnackbar(view: View) {
        action.value ?: return
        snackbar = Snackbar.make(view, action.value!!.resId, action.value!!.snackbarLength)
            .setAction(R.string.undo) {
                performUndo()
            }
        snackbar?.show()
    }

    /**
     * Undoes the current action and then clears it
     */
    private fun performUndo() {
        // Throws IllegalArgumentException if start never recorded an item ID.
        require(itemId != null)
        val action = action.value ?: return
        when (action) {
            Action.SEND_MAIL -> {
                RealmManager.updateMailDraftStatus(itemId!!, EmailSenderManager.DraftStatus.TO_BE_SAVED)
                val currentActivity = IrisApplication.currentActivity ?: return
                Utils.showMailComposerActivity(currentActivity, Enums.ComposeEmailAction.COMPOSE, itemId!!)
            }
        }
        // Clearing the action makes observers dismiss the snackbar; the timer is then cancelled
        // since nothing is left to clear.
        this.action.value = null
        dismissHandler.removeCallbacksAndMessages(null)

    }

}
