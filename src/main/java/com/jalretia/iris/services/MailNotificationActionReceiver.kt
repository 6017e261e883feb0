package com.jalretia.iris.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationManagerCompat

import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Utils

/**
 * Action receiver class for mail from notification.
 */
class MailNotificationActionReceiver : BroadcastReceiver() {

    companion object {
        /**
         * String extra passed through intent
         */
        const val MAIL_UUID = "mail_uuid"
        /**
         * String extra passed through intent
         */
        const val CONVERSATION_UUID = "conversation_uuid"
    }

    /**
     * Receive the broadcast and start the request to the server.
     *
     * @param intent Intent from which retrieve data
     */
    override fun onReceive(context: Context, intent: Intent) {
        val mailUuid = intent.getStringExtra(MAIL_UUID)
        val conversationUuid = intent.getStringExtra(CONVERSATION_UUID)
        // Any action other than the mark-read action is treated as trash, so a new notification
        // action must be matched here before it falls through.
        val itemAction =
            if (intent.action == "com.jalretia.iris.ACTION_MARK_READ") {
                Enums.ItemActions.READ
            } else {
                Enums.ItemActions.TRASH
            }
        // In conversation mode the conversation UUID is required. If that extra is missing, the
        // method returns before any request and the notification stays visible.
        if (PreferencesManager.mailListVisualizationType == Enums.MailListVisualizationTypes.CONVERSATION) {
            NetworkManager.conversationsAction(
                listOf(conversationUuid ?: return),
                itemAction,
                Enums.FolderType.INBOX.folderId
            )
        } else {
            NetworkManager.mailsAction(listOf(mailUuid ?: return), itemAction)
        }
        // The notification is cancelled by tag and id, both taken from the mail UUID, so it must
        // have been posted with the same pair. If the mail UUID is missing, nothing is cancelled,
        // even after a conversation action.
        NotificationManagerCompat.from(context)
            .cancel(mailUuid, Utils.getIntIdFromString(mailUuid ?: return))
    }
}
