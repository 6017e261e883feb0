/*
 * Holds the views of one mail list row and the methods that style them for a single Mail. The
 * adapter calls setDefaultViewParams first to hide every status icon and restore plain text. It
 * then calls setupBasicView, selection and activation, tags and setupSendLaterIcon, and finally
 * one setupViewByFlags per flag character. Flag styling only switches things on, so it relies on
 * that reset. The draft icon also relies on the send-later icon having been set before it. The
 * swipe background and action icons are public and are not touched here.
 */
package com.jalretia.iris.fragments.maillist.MailListAdapters

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.extensions.setup
import com.jalretia.iris.fragments.maillist.SelectionTrackerTools.MailDetails
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.models.realm.Tag
import com.jalretia.iris.models.realm.UserMailConversationRelationship
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Utils
import com.jalretia.zextrasavatar.JalretiaAvatarView

class MailListViewHolder
(itemView: View) : RecyclerView.ViewHolder(itemView) {

//    Swipe background and actionIcons
    val viewForeground: CardView = itemView.findViewById(R.id.view_foreground)
    val viewSwipeBackground: View = itemView.findViewById(R.id.view_swipe_background)
    val swipeLeftActionIcon: ImageView = itemView.findViewById(R.id.swipe_left_action_icon)
    val swipeRightActionIcon: ImageView = itemView.findViewById(R.id.swipe_right_action_icon)

    // This view is public and hidden by the reset. Only its background and text color change here,
    // and nothing in this class shows it again.
    val mailCountTextView: TextView = itemView.findViewById(R.id.mail_list_item_counter)
    val avatar: JalretiaAvatarView = itemView.findViewById(R.id.mail_list_item_avatar)
    private val selectedIcon: ImageView = itemView.findViewById(R.id.mail_list_item_selected_icon)
    private val titleTextView: TextView = itemView.findViewById(R.id.mail_list_item_title)
    private val subtitleTextView: TextView = itemView.findViewById(R.id.mail_list_item_subtitle)
    private val descriptionTextView: TextView = itemView.findViewById(R.id.mail_list_item_description)
    private val dateTextView: TextView = itemView.findViewById(R.id.mail_list_item_date)
    private val flagImageView: ImageView = itemView.findViewById(R.id.mail_list_item_flag)
    private val tagImageView: ImageView = itemView.findViewById(R.id.mail_list_item_tag)
    private val replyImageView: ImageView = itemView.findViewById(R.id.mail_list_item_reply)
    private val draftImageView: ImageView = itemView.findViewById(R.id.mail_list_item_draft)
    val draftErrorImageView: ImageView = itemView.findViewById(R.id.mail_list_item_draft_error)
    private val sendLaterImageView: ImageView = itemView.findViewById(R.id.mail_list_item_send_later)
    private val calendarImageView: ImageView = itemView.findViewById(R.id.mail_list_item_calendar)
    private val attachmentImageView: ImageView = itemView.findViewById(R.id.mail_list_item_attachment)
    private val priorityImageView: ImageView = itemView.findViewById(R.id.mail_list_item_priority)
    // The adapter sets its id to the uuid of the mail bound to this row.
    val mailDetails = MailDetails()

    // Fills the parts every row has. Strings, colors and drawables come from the application
    // context, not from a passed context.
    fun setupBasicView(
        title:String, relationships: List<UserMailConversationRelationship>, date: Long,
        subject: String?, summary: String?, priority: Enums.PriorityTypes
    ) {
        // Corners are squared on every bind.
        viewForeground.radius = 0f
        // The avatar uses only the first relationship. With no relationships it falls back to the
        // "?" placeholder.
        if(relationships.isNotEmpty()) {
            avatar.setup(relationships.first())
        }
        else{
            avatar.setup("?")
        }
        titleTextView.text = title
        dateTextView.text = Utils.getMailListItemDateStringFromTimestamp(date)
        // A null or empty subject falls back to the no_subject string. The summary below falls
        // back to no_body the same way.
        subtitleTextView.text = if(subject.isNullOrEmpty()){
            IrisApplication.irisContext.getString(R.string.no_subject)
        }
        else{
            subject
        }

        descriptionTextView.text = if(summary.isNullOrEmpty()){
            IrisApplication.irisContext.getString(R.string.no_body)
        }
        else{
            summary
        }


        // NORMAL hides the icon. LOW gets the down arrow in low_priority_color, and every other
        // priority gets the up arrow in high_priority_color. The tint and drawable are still set
        // when the icon is hidden.
        priorityImageView.visibility = if (priority == Enums.PriorityTypes.NORMAL) View.GONE else View.VISIBLE
        priorityImageView.setColorFilter(ContextCompat.getColor(
            IrisApplication.irisContext,
            if(priority == Enums.PriorityTypes.LOW) R.color.low_priority_color else R.color.high_priority_color))
        priorityImageView.setImageDrawable(ContextCompat.getDrawable(
            IrisApplication.irisContext,
            if(priority == Enums.PriorityTypes.LOW) R.drawable.ic_eva_arrow_down else R.drawable.ic_eva_arrow_up))
    }

    // A selected row swaps the avatar for the selected icon and uses the selectedBackground color.
    // An unselected row restores both. The default argument gives the unselected look.
    fun setSelected(context: Context, selected: Boolean = false) {
        itemView.isSelected = selected
        viewForeground.setCardBackgroundColor(ContextCompat.getColor(context,
            if (itemView.isSelected) R.color.selectedBackground else R.color.backgroundTint))
        avatar.visibility = if (itemView.isSelected) View.GONE else View.VISIBLE
        selectedIcon.visibility = if (itemView.isSelected) View.VISIBLE else View.GONE
    }

    fun setActivated(activated: Boolean = false) {
        // A null resources object counts as not master-detail.
        val isMasterDetail = IrisApplication.irisContext.resources?.getBoolean(R.bool.isMasterDetail) ?: false
        // Rows are highlighted only in the master-detail layout. In the single-pane layout
        // activation is always cleared, so a recycled row cannot stay highlighted.
        if(isMasterDetail) {
            itemView.isActivated = activated
        } else {
            itemView.isActivated = false
        }
    }

    fun setDefaultViewParams(context: Context){
        flagImageView.visibility = View.GONE
        tagImageView.visibility = View.GONE
        replyImageView.visibility = View.GONE
        calendarImageView.visibility = View.GONE
        attachmentImageView.visibility = View.GONE
        draftImageView.visibility = View.GONE
        draftErrorImageView.visibility = View.GONE
        sendLaterImageView.visibility = View.GONE

        // Clearing the typeface removes bold left by an earlier UNREAD bind. setupViewByFlags adds
        // bold on top of this null typeface.
        titleTextView.typeface = null
        subtitleTextView.typeface = null

        mailCountTextView.visibility = View.GONE
        mailCountTextView.background = ContextCompat.getDrawable(context, R.drawable.background_mail_counter_read)
        mailCountTextView.setTextColor(ContextCompat.getColor(context, R.color.placeholder_text))

        titleTextView.setTextColor(ContextCompat.getColor(context, R.color.subtitle_list_item_color))
        subtitleTextView.setTextColor(ContextCompat.getColor(context, R.color.subtitle_list_item_color))
    }

    // The adapter calls this only for mails with tags. Exactly one tag shows the tag icon tinted
    // with that tag's color. Color.parseColor throws on a string it cannot parse. Any other size
    // shows the multi-tag icon in the neutral icon color.
    fun setTags(context: Context, allTags: ArrayList<Tag>) {
        tagImageView.visibility = View.VISIBLE
        if(allTags.size == 1){
            tagImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_eva_tag))
            tagImageView.setColorFilter(Color.parseColor(allTags.first().getColor()))
        }
        else{
            tagImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_eva_tags_more))
            tagImageView.setColorFilter(ContextCompat.getColor(context, R.color.icon_list_color))
        }
    }

    // Handles one flag character, and the adapter calls it once per character. Each branch only
    // turns styling on, so the row ends up with the union of all its flags. Characters that
    // fromChar does not map to a handled type change nothing.
    fun setupViewByFlags(context: Context, flagChar: Char){

            when(Enums.FlagTypes.fromChar(flagChar)){
                Enums.FlagTypes.UNREAD -> {
                    // Passing the current typeface keeps its family and adds bold. After the reset
                    // it is null, and TextView then uses the default bold typeface.
                    titleTextView.setTypeface(titleTextView.typeface, Typeface.BOLD)
                    titleTextView.setTextColor(ContextCompat.getColor(context, R.color.title_list_item_color))

                    subtitleTextView.setTypeface(subtitleTextView.typeface, Typeface.BOLD)
                    subtitleTextView.setTextColor(ContextCompat.getColor(context, R.color.title_list_item_color))

                    // An unread mail switches the counter to the unread background with white
                    // text.
                    mailCountTextView.background = ContextCompat.getDrawable(context, R.drawable.background_mail_counter_unread)
                    mailCountTextView.setTextColor(ContextCompat.getColor(context, android.R.color.white))
                }
                Enums.FlagTypes.FLAGGED -> {
                    flagImageView.visibility = View.VISIBLE
                }
                Enums.FlagTypes.HAS_ATTACHMENT -> {
                    attachmentImageView.visibility = View.VISIBLE
                }
                Enums.FlagTypes.REPLIED -> {
                    replyImageView.visibility = View.VISIBLE
                }
                Enums.FlagTypes.CALENDAR_INVITE -> {
                    calendarImageView.visibility = View.VISIBLE
                }
                Enums.FlagTypes.DRAFT -> {
                    // A scheduled send takes priority: the draft icon appears only if
                    // setupSendLaterIcon left the send-later icon hidden, so that call must come
                    // first.
                    if (sendLaterImageView.visibility == View.GONE) {
                        draftImageView.visibility = View.VISIBLE
                    }
                }
            else -> {return}
        }
    }

    // The icon needs both the global send-later preference and a scheduled time on the mail. If
    // either is missing, the icon is hidden.
    fun setupSendLaterIcon(hasScheduledSendTime: Boolean) {
        val value = if (PreferencesManager.mailSendLaterEnabled && hasScheduledSendTime) {
            View.VISIBLE
        } else {
            View.GONE
        }
        sendLaterImageView.visibility = value
    }
}
