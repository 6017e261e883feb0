/*
 * Runs the given completion block when invoked and ignores the dialog passed in.
 */
package com.jalretia.iris.activities.composer

import com.afollestad.materialdialogs.MaterialDialog

internal class DoIfMessageCanBeSendCallback(private val completionBlock: () -> Unit) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        completionBlock()
    }
}
