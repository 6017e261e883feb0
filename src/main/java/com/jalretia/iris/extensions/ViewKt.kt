/*
 * View extensions for short-lived UI feedback: a fading visibility toggle, snackbars, and
 * MaterialDialog confirmations. The setup variants observe LiveData<Event<...>> with a lifecycle
 * owner and show a snackbar or dialog on each emission. Every call adds another observer, so
 * calling one twice for the same owner shows the feedback twice. All but setupTextSnackbar read
 * through getContentIfNotHandled and skip the emission when it returns null.
 */
package com.jalretia.iris.extensions

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import com.jalretia.iris.R
import com.jalretia.iris.utils.Event

fun View.animateVisibility(visible: Boolean, endAction : () -> Unit = {}) {
    // Animates only when the current state differs from the target; otherwise endAction runs at
    // once, so the callback always fires. INVISIBLE counts as hidden: hiding an INVISIBLE view
    // skips the fade and leaves it INVISIBLE.
    if ((this.visibility == View.VISIBLE) != visible) {
        if (visible) this.visibility = View.VISIBLE
        // The start alpha is 0 when showing and 1 when hiding, and the target is 1 minus that, so
        // showing fades 0→1 and hiding fades 1→0.
        this.alpha = if (visible) 0.0f else 1.0f
        this.animate()
            .alpha(1.0f - this.alpha)
            .withEndAction {
                // GONE is set only after the fade ends, so the view stays laid out while it fades
                // out.
                if (!visible) this.visibility = View.GONE
                endAction()
            }
    } else endAction()
}

fun View.showSnackbar(snackbarText: String, timeLength: Int) {
    Snackbar.make(this, snackbarText, timeLength).run { show() }
}

fun View.setupSnackbar(
    lifecycleOwner: LifecycleOwner,
    snackbarEvent: LiveData<Event<Int>>,
    timeLength: Int
) {

    snackbarEvent.observe(lifecycleOwner) { event ->
        event.getContentIfNotHandled()?.let { stringId ->
            showSnackbar(context.getString(stringId), timeLength)
        }
    }

}

fun View.setupTextSnackbar(
    lifecycleOwner: LifecycleOwner,
    snackbarTextEvent: LiveData<Event<String>>,
    timeLength: Int
) {

    // peekContent is used, so every delivery is shown, including repeats of an event that was
    // already shown.
    snackbarTextEvent.observe(lifecycleOwner) { event ->
        showSnackbar(event.peekContent(), timeLength)
    }

}

fun View.showConfirmationDialog(titleId : Int?, message : String, positiveText : Int = R.string.yes, negativeText : Int = R.string.no, showNegativeButton : Boolean = true, positiveAction : () -> Unit, negativeAction : () -> Unit) {

    MaterialDialog(context).apply {

        this.title(titleId)
        this.message(text = message)

        // Back or an outside tap closes the dialog without running either action, because the
        // actions are tied only to the buttons.
        cancelable(true)
        cancelOnTouchOutside(true)

        // The positive button runs its action before dismissing, while the negative button
        // dismisses first and then runs its action.
        positiveButton(positiveText) {
            positiveAction()
            this.dismiss()
        }

        if (showNegativeButton) {
            negativeButton(negativeText) {
                this.dismiss()
                negativeAction()
            }
        }

        show()

    }

}

fun View.setupConfirmationDialog(
    lifecycleOwner: LifecycleOwner,
    titleId : Int?,
    messageId: LiveData<Event<Int>>,
    showNegativeButton : Boolean = true,
    positiveAction : () -> Unit,
    negativeAction : () -> Unit
) {

    messageId.observe(lifecycleOwner) { event ->
        event.getContentIfNotHandled()?.let { stringId ->
            showConfirmationDialog(titleId, context.getString(stringId), showNegativeButton = showNegativeButton, positiveAction = positiveAction, negativeAction = negativeAction)
        }
    }

}

fun View.setupAlertDialog(
    lifecycleOwner: LifecycleOwner,
    titleId : Int?,
    messageId: LiveData<Event<Int>>,
    positiveAction : () -> Unit
) {

    messageId.observe(lifecycleOwner) { event ->
        event.getContentIfNotHandled()?.let { stringId ->
            showConfirmationDialog(titleId, context.getString(stringId), android.R.string.ok, showNegativeButton = false, positiveAction = positiveAction, negativeAction = {})
        }
    }

}

fun View.setupConfirmationDialog(
    lifecycleOwner: LifecycleOwner,
    titleId : Int?,
    message : String,
    showDialog: LiveData<Event<Boolean>>,
    positiveAction : () -> Unit,
    negativeAction : () -> Unit
) {

    showDialog.observe(lifecycleOwner) { event ->
        event.getContentIfNotHandled()?.let {
            // The Boolean payload is ignored; any unhandled event shows the dialog with the fixed
            // message.
            showConfirmationDialog(titleId, message, positiveAction = positiveAction, negativeAction = negativeAction)
        }
    }

}
