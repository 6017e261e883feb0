/*
 * Binds each Mail of a Realm collection to one list row. Both flags passed to the Realm adapter
 * base are true, so rows refresh when the collection or its objects change. Each bind first resets
 * the recycled holder, then adds text, selection, activation, tag, send-later and flag styling.
 * Taps and long presses are passed to the RecyclerViewInterface listener.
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
import com.jalretia.iris.managers.persistence.EmailSenderManager
import com.jalretia.iris.models.realm.Mail
import com.jalretia.iris.utils.Enums
import io.realm.OrderedRealmCollection
import io.realm.Realm
import io.realm.RealmRecyclerViewAdapter

class MailListAdapter(
    var context: Context, var mails: OrderedRealmCollection<Mail>?,
    var mailListViewModel: MailListViewModel?, var mailViewModel: MailViewModel?,
    val listener: RecyclerViewInterface,
    val realm: Realm,
) : RealmRecyclerViewAdapter<Mail, MailListViewHolder>(mails, true, true) {
    var tracker: SelectionTracker<String>? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            MailListViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_mail_list, parent, false)
        return MailListViewHolder(v)
    }

    override fun onBindViewHolder(holder: MailListViewHolder, position: Int) {
        // A null collection or a null item binds nothing, so the holder keeps whatever the
        // previous mail left on it.
        data?.let {
            it[position]?.let { mail ->
                holder.mailDetails.id = mail.uuid

                // This reset must come first because later steps only turn icons and bold text on.
                // Without it, a recycled row would keep styling from an earlier mail.
                holder.setDefaultViewParams(context)

                val title = mail.title
                val titleRel = mail.titleRelationships
                val date = mail.date
                val subject = mail.subject
                val summary = mail.summary
                val priority = mail.priority
                holder.setupBasicView(title, titleRel, date ?: 0L, subject, summary, priority)

                holder.setSelected(context, tracker?.isSelected(mail.uuid) ?: false)
                // The row is activated only when its uuid matches the mail currently open in
                // MailViewModel. A null mailId gives false.
                holder.setActivated(mailViewModel?.mailId?.value.equals(mail.uuid))
                holder.draftErrorImageView.visibility =
                    if (mail.draftStatus == EmailSenderManager.DraftStatus.ERROR_SAVE.identifier ||
                        mail.draftStatus == EmailSenderManager.DraftStatus.ERROR_SEND.identifier
                    ) View.VISIBLE else View.GONE

                if (!mail.tags.isNullOrEmpty()) {
                    val allTags = mail.getTags()
                    // Tags not in the list are added to the mail's tags. The holder uses the
                    // combined size to choose between a single colored tag icon and the multi-tag
                    // icon.
                    allTags.addAll(mail.getNotInListTags())
                    holder.setTags(context, allTags)
                }
                // This runs before the flag loop because the DRAFT flag shows its icon only while
                // the send-later icon is hidden.
                holder.setupSendLaterIcon(mail.hasScheduledSendTime())

                mail.flags?.forEach {
                    holder.setupViewByFlags(context, it)
                }

                holder.viewForeground.setOnClickListener {
                    // While any item is selected, a tap opens nothing. A null tracker counts as an
                    // empty selection.
                    if (((tracker?.selection?.count() ?: 0) == 0)) {
                        listener.itemClicked(mail.uuid, Enums.ItemType.MESSAGE)
                    }
                }

                holder.viewForeground.setOnLongClickListener {
                    listener.itemSelectClicked(position, mail.uuid, Enums.ItemType.MESSAGE)
                    false
                }
                holder.avatar.setOnClickListener {
                    listener.itemSelectClicked(position, mail.uuid, Enums.ItemType.MESSAGE)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Every count query also tells the listener whether the list is empty, so it can toggle
        // its placeholder. A null collection counts as zero.
        val count = super.getItemCount()
        listener.placeholderSetter(count <= 0)
        return count
    }
}
