/*
 * Displays a contact's addresses in a RecyclerView, one row per ContactAddress in the given list,
 * using the shared contact-details row layout. Binding fills the title with the formatted address
 * and the subtitle with the address type, falling back to string resources when either is empty.
 * Each row's first action opens the address in a map app through a geo intent, and the second
 * action is hidden on every bind. The context must be an Activity, since binding casts it to start
 * that intent.
 */
package com.jalretia.iris.fragments.contact

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.R
import com.jalretia.iris.models.realm.ContactAddress
import io.realm.Realm
import java.util.Locale

class AddressAdapter(
    context: Context,
    private val contactAddress: List<ContactAddress>,
    val realm: Realm
) : RecyclerView.Adapter<AddressAdapter.ViewHolder>() {
    /**
     * Read during binding for string resources and as the Activity that launches the map intent.
     */
    public var context: Context = context

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: LinearLayout = itemView.findViewById(R.id.contact_item_details_container)
        val icon: ImageView = itemView.findViewById(R.id.contact_item_details_icon)

        val titleTextView: TextView = itemView.findViewById(R.id.contact_item_details_title)
        val subtitleTextView: TextView = itemView.findViewById(R.id.contact_item_details_subtitle)

        val firstActionContainer: LinearLayout = itemView.findViewById(R.id.contact_details_first_action_container)
        val firstActionIcon: ImageView = itemView.findViewById(R.id.contact_details_first_action_icon)

        val secondActionContainer: LinearLayout = itemView.findViewById(R.id.contact_details_second_action_container)
        val secondActionIcon: ImageView = itemView.findViewById(R.id.contact_details_second_action_icon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val rootView = inflater.inflate(R.layout.item_contact_details_list, parent, false)

        return ViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val addressDetail = contactAddress[position]

        // When getAddressString() returns an empty string the row shows the input_address string
        // instead.
        holder.titleTextView.text = if (addressDetail.getAddressString().isNotEmpty()) {
            addressDetail.getAddressString()
        } else {
            context.getString(R.string.input_address)
        }

        holder.subtitleTextView.text = if (addressDetail.specificType.isNotEmpty()) {
            addressDetail.specificType
        } else {
            context.getString(R.string.address)
        }

        // Only the first row shows the section icon; INVISIBLE rather than GONE keeps its space on
        // later rows.
        holder.icon.visibility = if (position == 0) View.VISIBLE else View.INVISIBLE

        // Throws ClassCastException if context is not an Activity.
        val activity = context as Activity

        holder.firstActionContainer.visibility = View.VISIBLE
        holder.firstActionIcon.setImageResource(R.drawable.ic_eva_address_outline)
        holder.firstActionContainer.setOnClickListener {
            // Builds a geo URI with 0,0 coordinates and the encoded address as the search query, so
            // the map app resolves the address itself.
            val strUri = String.format(
                Locale.getDefault(),
                "geo:0,0?q=%s", Uri.encode(addressDetail.getAddressString())
            )
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(strUri)
                )
            )
        }

        // Rows never offer a second action; setting GONE on every bind also clears state left on a
        // recycled holder.
        holder.secondActionContainer.visibility = View.GONE
    }

    override fun getItemCount(): Int {
        return contactAddress.size
    }
}
