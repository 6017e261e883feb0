/*
 * Binds Realm Conversation objects to mail list rows. Each row is inflated from one layout, then
 * filled with title, date, subject, summary, priority, tags, flags and a mail count for the
 * current folder. The folder comes from the list view model, the open conversation from the mail
 * view model, and the selection from the tracker, which the owner assigns after construction.
 * Taps, long presses and avatar taps go to the listener, which also learns whether the list is
 * empty.
 */
package com.jalretia.iris.fragments.maillist.MailListAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.selection.SelectionTracker
import com.jalretia.iris.R
import com.jalretia.iris.fragments.mail.MailViewModel
import com.jalretia.iris.fragments.maillist.MailListViewModel
import com.jalretia.iris.interfaces.RecyclerViewInterface
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Conversation
import com.jalretia.iris.utils.Enums.FolderType
import com.jalretia.iris.utils.Enums.ItemType
import io.realm.OrderedRealmCollection
import io.realm.Realm
import io.realm.RealmRecyclerViewAdapter

/**
 * The two true flags make the Realm adapter refresh itself when the live collection changes,
 * including changes to items already in it.
 */
class ConversationsListAdapter(
    var context: Context,
    var conversations: OrderedRealmCollection<Conversation>?,
    var mailListViewModel: MailListViewModel?,
    var mailViewModel: MailViewModel?,
    var listener: RecyclerViewInterface,
    var realm: Realm
) : RealmRecyclerViewAdapter<Conversation, MailListViewHolder>(conversations, true, true) {

    /**
     * Keyed by conversation uuid. While it is null, no row shows as selected and a tap on a valid
     * conversation always opens it.
     */
    var tracker: SelectionTracker<String>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MailListViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_mail_list, parent, false)
        return MailListViewHolder(view)
    }

    override fun onBindViewHolder(holder: MailListViewHolder, position: Int) {
        val conversation = data?.get(position)
        conversation?.let {
            // With no folder chosen yet, the inbox id is used, so titles and relationships are
            // built as for the inbox.
            val folderId = mailListViewModel?.folderID?.value ?: FolderType.INBOX.folderId.toString()
            holder.mailDetails.id = it.uuid
            holder.setDefaultViewParams(context)

            holder.setupBasicView(
                it.getTitle(folderId),
                it.getTitleRelationships(folderId),
                it.date ?: 0,
                it.subject,
                it.summary,
                it.getPriority()
            )

            holder.setSelected(
                context,
                tracker?.isSelected(conversation.uuid) ?: false
            )

            holder.setActivated(
                mailViewModel?.conversationId?.value == it.uuid
            )

            // The badge appears only for counts above one. The number shown is the size of the
            // list RealmManager returns for this conversation, queried with a flag saying whether
            // the trash folder is open, not the stored mailCount itself.
            it.mailCount?.let {
                if (it > 1) {
                    val mails = RealmManager.getMailsInConversation(
                        conversation.uuid,
                        realm,
                        mailListViewModel?.folderID?.value == FolderType.TRASH.folderId
                    )
                    val mailCount = mails.size

                    holder.mailCountTextView.text = mailCount.toString()
                    holder.mailCountTextView.visibility = View.VISIBLE
                }
            }

            // Adds tags not in the main list to the tag list before showing them.
            if (it.tags.isNullOrEmpty().not()) {
                val list = it.getTagList()
                list.addAll(it.getNotInListTags())
                holder.setTags(context, list)
            }

            holder.setupSendLaterIcon(it.hasMailWithAutoSendTime())

            it.flags?.forEach { flag ->
                holder.setupViewByFlags(context, flag)
            }

            // While any row is selected a tap does nothing, and a conversation already removed
            // from Realm is never opened.
            holder.viewForeground.setOnClickListener {
                val tracker = tracker?.selection
                val isSelected = tracker?.count() ?: 0 > 0
                if (isSelected.not() && conversation.isValid) {
                    listener.itemClicked(
                        conversation.uuid,
                        ItemType.CONVERSATION
                    )
                }
            }
            holder.viewForeground.setOnLongClickListener {
                listener.itemSelectClicked(
                    position,
                    conversation.uuid,
                    ItemType.CONVERSATION
                )
                // Returning false leaves the long press unconsumed.
                false
            }
            holder.avatar.setOnClickListener {
                listener.itemSelectClicked(
                    position,
                    conversation.uuid,
                    ItemType.CONVERSATION
                )
            }
        }
    }

    override fun getItemCount(): Int {
        val count = super.getItemCount()
        // This runs on every count query, so the placeholder follows the list as it empties or
        // fills; for example, a count of 0 shows it.
        listener.placeholderSetter(count <= 0)
        return count
    }
}
