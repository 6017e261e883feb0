package com.jalretia.iris.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.R
import com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Contact
import com.jalretia.iris.models.realm.ContactGroupMember
import com.jalretia.iris.utils.Enums
import io.realm.Realm
import okhttp3.Callback

/**
 * Lists the contact groups; a tap adds [members] to the tapped group on the server and hands the
 * answer to [callback]. Members the group already has are not added again.
 */
class MaterialDialogsGroupsAdapter(
    var context: Context,
    private val members: List<ContactGroupMember>,
    var realm: Realm,
    private val callback: Callback
) : RecyclerView.Adapter<MaterialDialogsGroupsAdapter.ViewHolder>(), Filterable {
    private val groups: List<Contact> = RealmManager.getAllGroups(realm)
    private var groupsToShow: List<Contact> = groups

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_menu_list, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val group = groupsToShow[position]
        holder.menuListItem.setTitle(group.getListTitle())
        holder.menuListItem.setOnClickListener { addMembers(group) }
    }

    override fun getItemCount(): Int = groupsToShow.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val menuListItem: MenuDescriptionListItem = itemView.findViewById(R.id.list_item)
    }

    private fun addMembers(group: Contact) {
        val updatedGroup = realm.copyFromRealm(group)
        members.filter { member -> updatedGroup.members.none { it.email == member.email && it.zimbraId == member.zimbraId } }
            .forEach { updatedGroup.members.add(it) }
        NetworkManager.contactsAction(listOf(updatedGroup.uuid), Enums.ItemActions.UPDATE, updatedContact = arrayListOf(updatedGroup), callback = callback)
    }

    override fun getFilter(): Filter = object : Filter() {
        // The groups are Realm objects, which only the UI thread may read, so the worker thread
        // passes the query on and the list is filtered when the results are published.
        override fun performFiltering(constraint: CharSequence?): FilterResults = FilterResults()

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            val query = constraint?.toString()?.trim().orEmpty()
            groupsToShow = if (query.isEmpty()) groups else groups.filter { it.getListTitle().contains(query, true) }
            notifyDataSetChanged()
        }
    }
}
