/*
 * Binds autocomplete suggestions into rows inflated from item_user_basic, each showing an avatar,
 * the item's title and an optional subtitle. On each bind, onBindViewHolder opens a Realm
 * instance, uses it only to look up a group's members, and closes it before returning, so the
 * member count is read while the instance is still open. A tap on a row's container passes that
 * row's item to onItemClicked, which does nothing by default.
 */
package com.jalretia.iris.fragments.search.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalretia.iris.R
import com.jalretia.iris.extensions.setup
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.objects.AutoCompleteItem
import com.jalretia.zextrasavatar.JalretiaAvatarView

class AutoCompleteItemAdapter(
    var context: Context,
    private var autoCompleteItems: List<AutoCompleteItem>,
    val onItemClicked: (AutoCompleteItem) -> Unit = {}
) : RecyclerView.Adapter<AutoCompleteItemAdapter.ViewHolder>() {
    // Looks up the row's child views once, so each later bind reuses them instead of searching the
    // view hierarchy again.
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: JalretiaAvatarView = itemView.findViewById(R.id.user_avatar_initials_image_view)
        val title: TextView = itemView.findViewById(R.id.user_title_text_view)
        val subtitle: TextView = itemView.findViewById(R.id.user_subtitle_text_view)
        val container: LinearLayout = itemView.findViewById(R.id.container)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_user_basic, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val realm = RealmManager.getRealmInstance()
        val autoCompleteItem = autoCompleteItems[position]
        holder.avatar.setup(autoCompleteItem)
        holder.title.text = autoCompleteItem.title
        // Every branch sets the subtitle's visibility, because a recycled row may still carry the
        // state of its previous item. The email shows only when it adds something: title "Ann"
        // with email "ann@mail" shows it, while a title equal to the email falls through to the
        // group check.
        if (autoCompleteItem.email.isNotEmpty() && holder.title.text != autoCompleteItem.email) {
            holder.subtitle.visibility = View.VISIBLE
            holder.subtitle.text = autoCompleteItem.email
        } else if (autoCompleteItem.isGroup) {
            val members = RealmManager.getContact(autoCompleteItem.id, realm)?.members
            if (members.isNullOrEmpty()) {
                holder.subtitle.visibility = View.GONE
            } else {
                holder.subtitle.visibility = View.VISIBLE
                holder.subtitle.text =
                    context.getString(R.string.group_members) + " " + members.size
            }
        } else {
            holder.subtitle.visibility = View.GONE
        }
        holder.container.setOnClickListener {
            onItemClicked(autoCompleteItem)
        }
        RealmManager.closeRealmInstance(realm)
    }

    override fun getItemCount(): Int {
        return autoCompleteItems.size
    }
}
