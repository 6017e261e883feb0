/*
 * Handles a sender change once the editor's current signature HTML has been read. If the account
 * differs from the selected one, the signature IDs differ, and the editor's signature no longer
 * matches currentSignatureHTML, the user must confirm before the switch happens. Otherwise it
 * switches at once. SwitchSignatureAction performs the switch by removing the signature container
 * and then applying the new account.
 */
package com.jalretia.iris.Activities.Composer

import com.afollestad.materialdialogs.MaterialDialog
import com.jalretia.iris.Models.Objects.ComposeEmailAccountObject
import com.jalretia.iris.R

class ShowFromSelectionPopupAction(
    private val activity: MailComposerActivity,
    private val account: ComposeEmailAccountObject,
    private val currentSignatureID: String?,
    private val newSignatureID: String?
) : ((String?) -> Unit) {
    override fun invoke(html: String?) {
        val editorSignature = html
        val signatureChanged = editorSignature != activity.currentSignatureHTML

        var switchSignature: (() -> Unit) = SwitchSignatureAction(activity, account)

        if (activity.selectedFromUUID != account.id && currentSignatureID != newSignatureID && signatureChanged) {
            val dialog = MaterialDialog(activity)
            dialog.title(text = activity.getString(R.string.attention))
            dialog.message(text = activity.getString(R.string.change_signature_msg))
            dialog.cancelable(true)
            dialog.cancelOnTouchOutside(false)
            dialog.positiveButton(res = android.R.string.ok, click = SwitchSignatureOnConfirm(switchSignature))
            // Cancel only closes the dialog, so the sender and signature stay unchanged.
            dialog.negativeButton(res = android.R.string.cancel, click = DismissDialogAction(dialog))
            dialog.show()
        } else
            switchSignature.invoke()
    }
}
