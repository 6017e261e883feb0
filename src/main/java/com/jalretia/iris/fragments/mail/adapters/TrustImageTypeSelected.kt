/*
 * Single-choice dialog callback that stores the picked trust option into a shared reference.
 */
package com.jalretia.iris.fragments.mail.adapters

import com.afollestad.materialdialogs.MaterialDialog
import kotlin.jvm.internal.Ref

private class TrustImageTypeSelected(private val trustSelection: Ref.ObjectRef<MailAdapter.TrustImageType>) :
    (MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, index: Int, sequence: CharSequence) {
        // The list index maps to the enum constant with that ordinal, and an index with no such
        // constant makes first throw NoSuchElementException.
        trustSelection.element = MailAdapter.TrustImageType.values().first { t -> t.ordinal == index }
    }
}
