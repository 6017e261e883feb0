/*
 * Closes an HTTP reply unread, then on the UI thread seeds the mail list and the folder drawer
 * from the stored mailbox's inbox if either is still empty. Failures are ignored.
 */
package com.jalretia.iris.activities.main

import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.utils.Enums
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

@Suppress("IllegalIdentifier")
private class MailboxesCallback(private val activity: MainActivity) : Callback {
    /**
     * Nothing is retried or shown, so the list and folders stay as they are.
     */
    override fun onFailure(call: Call, e: IOException) {}

    override fun onResponse(call: Call, response: Response) {
        // Only the arrival of a reply matters, so the body is released at once.
        response.close()
        // OkHttp calls back off the main thread, so view model and adapter work is posted here.
        activity.runOnUiThread {
            if(activity.mailListViewModel.folder == null) {
                // A missing mailbox exits the whole block, skipping the folder check below.
                val mailbox = RealmManager.getCurrentZimbraMailbox(activity.realm) ?: return@runOnUiThread
                activity.mailListViewModel.setupWithFolder(mailbox.getFolderId(Enums.FolderType.INBOX),
                                                           activity.realm)
            }
            // A null adapter counts as empty too.
            if (activity.foldersAdapter?.folders.isNullOrEmpty()) {
                val mailbox = RealmManager.getCurrentZimbraMailbox(activity.realm) ?: return@runOnUiThread
                activity.onFolderClicked(mailbox.getFolderId(Enums.FolderType.INBOX), false)
                activity.setupFoldersAndTags()
            }
        }
    }
}
