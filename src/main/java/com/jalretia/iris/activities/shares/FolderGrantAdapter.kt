/*
 * Binds a folder's sharing grants to RecyclerView rows through Realm's RealmRecyclerViewAdapter,
 * with auto-update turned on so changes to the list refresh the rows. Rows reuse the contact list
 * item layout, hide its contact-only views, and show each grant's name as avatar and title and its
 * role as subtitle. A tap on a row goes to the optional onClicked callback with the grant bound at
 * that position.
 */
package com.jalretia.iris.activities.shares

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.R
import com.jalretia.iris.models.realm.FolderGrant
import com.jalretia.zextrasavatar.JalretiaAvatarView
import io.realm.RealmList
import io.realm.RealmRecyclerViewAdapter

/**
 * The two true flags are autoUpdate and updateOnModification: rows refresh when grants are added
 * or removed, and also when a grant's fields change.
 */
class FolderGrantAdapter(
    var context: Context,
    var shares: RealmList<FolderGrant>?,
    private val onClicked: ((FolderGrant) -> Unit)? = null
) : RealmRecyclerViewAdapter<FolderGrant, FolderGrantAdapter.ViewHolder>(
    shares,
    true, true
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        //reuses the contact list item layout
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_contact_list, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // data is null when the adapter was built with a null list; in that case nothing is bound
        // and the holder keeps whatever it showed before.
        val item = data?.get(position)
        if (item != null) {
            holder.setupView(item)
            // The listener is replaced on every bind, so a recycled holder reports the grant it
            // currently shows, not an earlier one.
            holder.container.setOnClickListener {
                onClicked?.invoke(item)
            }
        }
    }

    /**
     * The parent returns the list's size, or 0 when the list is null or no longer valid.
     */
    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val container: LinearLayout = itemView.findViewById(R.id.contact_list_item_container)

        private val index: TextView = itemView.findViewById(R.id.contact_list_index_title)
        private val avatar: JalretiaAvatarView = itemView.findViewById(R.id.contact_list_item_avatar)
        private val titleTextView: TextView = itemView.findViewById(R.id.contact_list_item_title)
        private val subtitleTextView: TextView =
            itemView.findViewById(R.id.contact_list_item_subtitle)
        private val flagImageView: ImageView = itemView.findViewById(R.id.contact_list_item_flag)
        private val tagImageView: ImageView = itemView.findViewById(R.id.contact_list_item_tag)

        fun setupView(
            share: FolderGrant
        ) {
            //hide the contact-only parts of the item
            index.visibility = View.GONE
            flagImageView.visibility = View.GONE
            tagImageView.visibility = View.GONE

            val username: String = share.getName()
            // The grant's name is used as both arguments of the avatar setup.
            avatar.setup(username, username)
            titleTextView.text = username
            // The subtitle shows the stringValue of the grant's role.
            subtitleTextView.text = share.getRole().stringValue
        }
    }
}
