/*
 * Shows a contact's addresses as editable rows in a RecyclerView, each with an edit action that
 * opens an address dialog and a delete action. Both actions change data held by
 * ContactEditViewModel and then go through callbackNotify. That method marks the contact as
 * modified, asks the view model to update its lists and redraws the whole list on the UI thread.
 */
package com.jalretia.iris.fragments.contact.EditContact

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.R
import com.jalretia.iris.models.realm.ContactAddress
import com.jalretia.iris.utils.MaterialDialogUtils
import io.realm.Realm

class ContactEditAddressAdapter(
    var context: Context,
    private val contactAddressData: List<ContactAddress>?,
    private val viewModel: ContactEditViewModel,
    val realm: Realm
) : RecyclerView.Adapter<ContactEditAddressAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_contact_address_edit_list, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null list ends binding early and leaves the row's previous contents in place.
        val contactAddress = contactAddressData?.get(position) ?: return

        // Blank fields fall back to placeholders: an empty specificType shows the generic address
        // label, and an empty formatted address shows the prompt to input an address.
        val type = if(contactAddress.specificType.isNotEmpty()) contactAddress.specificType else context.getString(R.string.address)
        val address = if(contactAddress.getAddressString().isNotEmpty()) contactAddress.getAddressString() else context.getString(R.string.input_address)

        holder.itemTitle.text = type
        holder.itemValue.text = address

        holder.editContainer.setOnClickListener {
            MaterialDialogUtils.showDialogContactEditAddress(
                    context,
                    contactAddress,
                    position,
                    viewModel
            ) {
                callbackNotify()
            }
        }

        // Removes the entry from the view model's address list at the position captured when this
        // row was bound, then refreshes.
        holder.deleteContainer.setOnClickListener {
            viewModel.addressList?.removeAt(position)
            callbackNotify()
        }
    }

    override fun getItemCount(): Int {
        // Returns zero rows when no list was given.
        return contactAddressData?.size ?: 0
    }

    /**
     * context must be an Activity, because the cast is how the update is posted to the UI thread.
     * The modified flag and updateList run before notifyDataSetChanged redraws every row.
     */
    internal fun callbackNotify() {
        (context as Activity).runOnUiThread {
            viewModel.contactIsModify = true
            viewModel.updateList()
            notifyDataSetChanged()
        }
    }

    /**
     * Looks up the row's container, its edit and delete touch areas, and its title and value text
     * views once for each inflated row.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: LinearLayout = itemView.findViewById(R.id.contact_item_details_edit_container)
        val editContainer: LinearLayout = itemView.findViewById(R.id.contact_item_details_value_container)
        val deleteContainer: LinearLayout = itemView.findViewById(R.id.contact_item_details_delete_container)

        val itemTitle: TextView = itemView.findViewById(R.id.contact_item_details_value_title)
        val itemValue: TextView = itemView.findViewById(R.id.contact_item_details_value_value)
    }
}
