package com.jalretia.iris.utils

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import com.jalretia.iris.R
import com.jalretia.iris.activities.redirect.RedirectActivity
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.bottomsheet.folder.FolderSelectionBottomSheetFragment
import com.jalretia.iris.bottomsheet.tag.TagsBottomSheetFragment
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.managers.persistence.RealmManager
import io.realm.Realm
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * The actions that can be taken on mails or conversations, from the actions sheet and by swiping
 * a row of the mail list.
 */
object MailConversationActionsUtils {

    enum class Action(@StringRes val title: Int, @DrawableRes val icon: Int, val itemAction: Enums.ItemActions?, val composeAction: Enums.ComposeEmailAction? = null) {
        READ(R.string.mark_as_read, R.drawable.ic_eva_email_outline, Enums.ItemActions.READ),
        UNREAD(R.string.unread, R.drawable.ic_eva_email_outline, Enums.ItemActions.UNREAD),
        FLAG(R.string.flagged, R.drawable.ic_eva_flag_outline, Enums.ItemActions.FLAG),
        UNFLAG(R.string.not_flagged, R.drawable.ic_eva_flag_outline, Enums.ItemActions.UNFLAG),
        MOVE(R.string.move, R.drawable.ic_eva_folder_outline, Enums.ItemActions.MOVE),
        TAG(R.string.add_tags, R.drawable.ic_eva_tag, Enums.ItemActions.TAG),
        UNTAG(R.string.remove_tags, R.drawable.ic_eva_tags_more, Enums.ItemActions.UNTAG),
        JUNK(R.string.junk, R.drawable.ic_eva_slash_outline, Enums.ItemActions.JUNK),
        UNJUNK(R.string.not_junk, R.drawable.ic_eva_inbox_outline, Enums.ItemActions.UNJUNK),
        TRASH(R.string.trash, R.drawable.ic_eva_trash_outline, Enums.ItemActions.TRASH),
        DELETE(R.string.delete_permanently, R.drawable.ic_eva_trash_outline, Enums.ItemActions.DELETE),
        REPLY(R.string.reply, R.drawable.ic_reply, null, Enums.ComposeEmailAction.REPLY),
        REPLY_ALL(R.string.reply_all, R.drawable.ic_reply, null, Enums.ComposeEmailAction.REPLY_ALL),
        FORWARD(R.string.forward, R.drawable.ic_eva_email_outline, null, Enums.ComposeEmailAction.FORWARD),
        FORWARD_AS_ATTACHMENT(R.string.forward_as_attachment, R.drawable.ic_eva_email_outline, null, Enums.ComposeEmailAction.FORWARD_AS_ATTACHMENT),
        EDIT_AS_NEW(R.string.edit_as_new, R.drawable.ic_eva_email_outline, null, Enums.ComposeEmailAction.EDIT_AS_NEW),
        REDIRECT(R.string.redirect, R.drawable.ic_eva_email_outline, null);

        /** Sent back by the actions sheet; the receivers read the action by position. */
        val identifier: Int
            get() = ordinal

        /**
         * Sends the action for the items to the server and reports whether it succeeded. MOVE
         * first lets the user pick the destination folder, TAG and UNTAG the tag.
         */
        fun perform(uuids: List<String>, isConversation: Boolean, folderId: String?, onCompletion: (Boolean, String?) -> Unit) {
            val callback = object : Callback {
                override fun onFailure(call: Call, e: IOException) = onCompletion(false, e.localizedMessage)
                override fun onResponse(call: Call, response: Response) = onCompletion(response.isSuccessful, null)
            }
            val activity = IrisApplication.currentActivity
            when {
                // The mail's composer or redirect screen opens; the sheet closes as after any action.
                this == REDIRECT -> activity?.let { RedirectActivity.start(it, uuids[0]) }.also { onCompletion(activity != null, null) }
                composeAction != null -> activity?.let { Utils.showMailComposerActivity(it, composeAction, uuids[0]) }.also { onCompletion(activity != null, null) }
                this == MOVE -> if (!chooseFolderAndMove(uuids, isConversation, folderId, callback)) onCompletion(false, null)
                this == TAG || this == UNTAG -> if (!chooseTag(this == TAG, uuids, isConversation, onCompletion)) onCompletion(false, null)
                isConversation -> NetworkManager.conversationsAction(uuids, itemAction!!, folderId, callback = callback)
                else -> NetworkManager.mailsAction(uuids, itemAction!!, callback = callback)
            }
        }

        companion object {
            fun getMailActions(uuids: List<String>): List<Action> = withRealm { realm ->
                val mails = RealmManager.getMails(uuids.toTypedArray(), realm)
                if (mails.isEmpty()) emptyList()
                else listOf(REPLY, REPLY_ALL, FORWARD, FORWARD_AS_ATTACHMENT, EDIT_AS_NEW, REDIRECT).takeIf { uuids.size == 1 }.orEmpty() + actionsFor(mails[0]?.folderID, mails.all { it.isRead() }, mails.all { it.isFlagged() }, realm)
            }

            fun getConversationActions(uuids: List<String>, folderId: String?): List<Action> = withRealm { realm ->
                val conversations = RealmManager.getConversations(uuids.toTypedArray(), realm)
                if (conversations.isEmpty()) emptyList()
                else actionsFor(folderId, conversations.all { it.isRead() }, conversations.all { it.isFlagged() }, realm)
            }

            /** Readers of a shared folder get no actions; otherwise each state offers its opposite. */
            private fun actionsFor(folderId: String?, allRead: Boolean, allFlagged: Boolean, realm: Realm): List<Action> {
                val folder = folderId?.let { RealmManager.getFolder(it, realm) }
                if (folder?.getUserShareRole() == Enums.FolderRole.VIEWER) return emptyList()
                val type = Enums.FolderType.getEnumFromFolderId(folderId ?: "")
                val actions = mutableListOf(if (allRead) UNREAD else READ)
                if (PreferencesManager.mailFlaggingFeatureEnabled) actions.add(if (allFlagged) UNFLAG else FLAG)
                actions.add(MOVE)
                if (RealmManager.getAllTags(realm).isNotEmpty()) actions.addAll(listOf(TAG, UNTAG))
                actions.add(if (type == Enums.FolderType.JUNK) UNJUNK else JUNK)
                actions.add(if (type == Enums.FolderType.TRASH) DELETE else TRASH)
                return actions
            }
        }
    }

    enum class SwipeAction(
        val identifier: Int,
        @StringRes val titleId: Int,
        @ColorRes val color: Int,
        @DrawableRes val icon: Int?,
        /** Whether the row leaves the list; otherwise it swipes back after the action. */
        val completeSwipe: Boolean
    ) {
        NO_ACTION(0, R.string.none, R.color.disableAction, null, false),
        READ_STATUS(1, R.string.read, R.color.action_blue, R.drawable.ic_eva_email_outline, false),
        FLAG(2, R.string.flagged, R.color.action_orange, R.drawable.ic_eva_flag_outline, false),
        DELETE(3, R.string.trash, R.color.action_red, R.drawable.ic_eva_trash_outline, true);

        companion object {
            /** The actions offered in the settings: FLAG only while flagging is enabled. */
            val enableFunction: List<SwipeAction>
                get() = values().filter { it != FLAG || PreferencesManager.mailFlaggingFeatureEnabled }

            fun getEnumFromIdentifier(identifier: Int): SwipeAction = values().firstOrNull { it.identifier == identifier } ?: NO_ACTION

            /**
             * Runs the action set for the swipe [direction] on the swiped mail or conversation of
             * [fragment]'s list: read status and flag are toggled, DELETE trashes (or deletes for
             * good in the trash).
             */
            fun perform(
                fragment: Fragment,
                direction: Int,
                mailConvID: String,
                conversationsWereSelected: Boolean,
                folderID: String?,
                onOperationFinished: (Boolean, String?) -> Unit
            ) {
                val swipeAction = if (direction == ItemTouchHelper.RIGHT) PreferencesManager.swipeRightAction else PreferencesManager.swipeLeftAction
                val action = withRealm { realm ->
                    val (isRead, isFlagged) = if (conversationsWereSelected) {
                        RealmManager.getConversation(mailConvID, realm)?.let { it.isRead() to it.isFlagged() }
                    } else {
                        RealmManager.getMail(mailConvID, realm)?.let { it.isRead() to it.isFlagged() }
                    } ?: (true to false)
                    when (swipeAction) {
                        NO_ACTION -> null
                        READ_STATUS -> if (isRead) Action.UNREAD else Action.READ
                        FLAG -> if (isFlagged) Action.UNFLAG else Action.FLAG
                        DELETE -> if (Enums.FolderType.getEnumFromFolderId(folderID ?: "") == Enums.FolderType.TRASH) Action.DELETE else Action.TRASH
                    }
                }
                // Nothing is sent for NO_ACTION, or once the list's fragment has gone.
                if (fragment.context == null || action == null) return onOperationFinished(true, null)
                action.perform(listOf(mailConvID), conversationsWereSelected, folderID, onOperationFinished)
            }
        }
    }

    /** Shows the tag picker; the tag picked is added to (or removed from) the items. False when there is no screen. */
    private fun chooseTag(add: Boolean, uuids: List<String>, isConversation: Boolean, onCompletion: (Boolean, String?) -> Unit): Boolean {
        val activity = IrisApplication.currentActivity as? FragmentActivity ?: return false
        val sheet = TagsBottomSheetFragment.newInstance(
            if (add) TagsBottomSheetFragment.Action.ADD else TagsBottomSheetFragment.Action.REMOVE,
            if (isConversation) Enums.ItemType.CONVERSATION else Enums.ItemType.MESSAGE, uuids, { onCompletion(true, null) }, { onCompletion(false, it) }
        )
        sheet.show(activity.supportFragmentManager, sheet.tag)
        return true
    }

    private fun <T> withRealm(block: (Realm) -> T): T {
        val realm = RealmManager.getRealmInstance()
        return try {
            block(realm)
        } finally {
            RealmManager.closeRealmInstance(realm)
        }
    }

    /**
     * Shows the folder picker; the items move to the folder picked and [callback] gets the
     * server's answer. False when there is no screen to show it on.
     */
    private fun chooseFolderAndMove(uuids: List<String>, isConversation: Boolean, folderId: String?, callback: Callback): Boolean {
        val activity = IrisApplication.currentActivity as? FragmentActivity ?: return false
        val sheet = if (isConversation) {
            // The picker moves mails itself, so for conversations it only reports the folder.
            FolderSelectionBottomSheetFragment.newInstance(
                FolderSelectionBottomSheetFragment.SelectionType.SEARCH, folderId, folderViewType = Enums.FolderViewTypes.MESSAGE
            ) { folder -> NetworkManager.conversationsAction(uuids, Enums.ItemActions.MOVE, folderId, folder.getOwnerFolderID(), callback) }
        } else {
            FolderSelectionBottomSheetFragment.newInstance(
                FolderSelectionBottomSheetFragment.SelectionType.MOVE, folderId, ArrayList(uuids), Enums.FolderViewTypes.MESSAGE, networkCallback = callback
            )
        }
        sheet.show(activity.supportFragmentManager, sheet.tag)
        return true
    }
}
