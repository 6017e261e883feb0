/*
 * Closes the composer activity by calling finish on it.
 */
package com.jalretia.iris.activities.composer

internal class FinishActivityAction(private val activity: MailComposerActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
