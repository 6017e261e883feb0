/*
 * Lists a contact's additional data entries (email, phone, IM, URL, date, other) in a
 * RecyclerView, using the same row layout as the address list. onBindViewHolder picks a title and
 * subtitle for each entry and passes them to the holder's setupBasicView. It then calls
 * setupAction with the entry's type and raw value to wire the row's action buttons. Entry types
 * are compared as strings against ContactAdditionalDataType values, so a type string matching none
 * of them leaves the icon image and action buttons unchanged. A null list is treated as empty, and
 * the context must be an Activity because actions are launched through a cast to it.
 */
package com.jalretia.iris.fragments.contact

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.extensions.copyToClipboard
import com.jalretia.iris.models.realm.ContactAdditionalData
import com.jalretia.iris.utils.Enums.ComposeEmailAction
import com.jalretia.iris.utils.Enums.ContactAdditionalDataType
import com.jalretia.iris.utils.Enums.ContactOtherType
import com.jalretia.iris.utils.Utils
import io.realm.Realm

class ContactDetailsAdapter(
    context: Context,
    private val additionalData: List<ContactAdditionalData>?,
    val realm: Realm
) : RecyclerView.Adapter<ContactDetailsAdapter.ViewHolder>() {

    /**
     * Passed to setupAction on each bind, where it is cast to Activity, and used to format date
     * titles.
     */
    public var context: Context = context

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: LinearLayout = itemView.findViewById(R.id.contact_item_details_container)
        private val icon: ImageView = itemView.findViewById(R.id.contact_item_details_icon)

        private val titleTextView: TextView = itemView.findViewById(R.id.contact_item_details_title)
        private val subtitleTextView: TextView = itemView.findViewById(R.id.contact_item_details_subtitle)

        private val firstActionContainer: LinearLayout = itemView.findViewById(R.id.contact_details_first_action_container)
        private val secondActionContainer: LinearLayout = itemView.findViewById(R.id.contact_details_second_action_container)
        private val firstActionIcon: ImageView = itemView.findViewById(R.id.contact_details_first_action_icon)
        private val secondActionIcon: ImageView = itemView.findViewById(R.id.contact_details_second_action_icon)

        /**
         * Setup top of the view
         */
        fun setupBasicView(title: String, subject: String?, type: String, visibleIcon: Boolean) {
            titleTextView.text = title
            // capitalize() upper-cases only the first character, e.g. "mobile" becomes "Mobile"; a
            // null subject leaves the subtitle empty.
            subtitleTextView.text = subject?.capitalize()

            // Only the first row passes true; INVISIBLE keeps the icon's space so later rows line
            // up with it.
            if (visibleIcon) {
                icon.visibility = View.VISIBLE
                if(type == ContactAdditionalDataType.EMAIL.value) {
                    icon.setImageResource(R.drawable.ic_eva_email_outline)
                } else if(type == ContactAdditionalDataType.PHONE.value) {
                    icon.setImageResource(R.drawable.ic_eva_phone_outline)
                } else if(type == ContactAdditionalDataType.IM.value) {
                    icon.setImageResource(R.drawable.ic_eva_message_circle_outline)
                } else if(type == ContactAdditionalDataType.URL.value) {
                    icon.setImageResource(R.drawable.ic_eva_globe_outline)
                } else if(type == ContactAdditionalDataType.DATE.value) {
                    icon.setImageResource(R.drawable.ic_eva_calendar_outline)
                } else if(type == ContactAdditionalDataType.OTHER.value) {
                    icon.setImageResource(R.drawable.ic_eva_info_outline)
                }
            } else icon.visibility = View.INVISIBLE
        }

        /**
         * Setup the bottom area of the general view
         */
        fun setupAction(type: String, value: String, context: Context){
            // Throws ClassCastException when context is not an Activity; this activity launches
            // the mail, call and browser intents.
            val activity: Activity = context as Activity

            // Each branch sets visibility on the action containers explicitly because a recycled
            // holder may still show buttons bound for another type.
            if(type == ContactAdditionalDataType.EMAIL.value) {
                firstActionContainer.visibility = View.VISIBLE
                firstActionIcon.setImageResource(R.drawable.ic_eva_email_outline)

                firstActionContainer.setOnClickListener {
                    Utils.showMailComposerActivity(activity, ComposeEmailAction.COMPOSE, null, arrayOf(value))
                }

                // Email rows show only the compose action; the second button is hidden even though
                // its icon and empty listener are set.
                secondActionContainer.visibility = View.GONE
                secondActionIcon.setImageResource(R.drawable.ic_eva_message_circle_outline)
                secondActionContainer.setOnClickListener { }

                // A long press on an email row copies the address; other types set no long-click
                // listener here.
                container.setOnLongClickListener {
                    value.copyToClipboard()
                    true
                }
            } else if(type == ContactAdditionalDataType.PHONE.value) {
                firstActionContainer.visibility = View.VISIBLE
                firstActionIcon.setImageResource(R.drawable.ic_eva_phone_outline)
                firstActionContainer.setOnClickListener {
                    // The permission is checked at click time, not at bind time, so granting it
                    // later takes effect on the next tap.
                    if (ContextCompat.checkSelfPermission(
                            IrisApplication.irisContext,
                            Manifest.permission.CALL_PHONE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // ACTION_CALL places the call directly rather than opening the dialer,
                        // which is why CALL_PHONE is required.
                        activity.startActivity(
                            Intent(
                                Intent.ACTION_CALL,
                                Uri.parse("tel:$value")
                            )
                        )
                    } else {
                        // Without the permission this tap only requests it and shows a toast; no
                        // call is placed, so the user must tap again after granting.
                        checkPermissions()
                        Toast.makeText(
                            IrisApplication.irisContext,
                            context.getString(R.string.please_allow_phone_call),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                secondActionContainer.visibility = View.GONE
                secondActionIcon.setImageResource(R.drawable.ic_eva_message_square_outline)
                secondActionContainer.setOnClickListener { }
            } else if(type == ContactAdditionalDataType.IM.value) {
                // IM and date rows have no actions; the icon and no-op listener are set but the
                // container stays hidden.
                firstActionContainer.visibility = View.GONE
                firstActionIcon.setImageResource(R.drawable.ic_eva_alert_circle_outline)
                firstActionContainer.setOnClickListener {  }
                secondActionContainer.visibility = View.GONE
            } else if(type == ContactAdditionalDataType.URL.value) {
                if(value.startsWith("http://") || value.startsWith("https://")) {
                    firstActionContainer.visibility = View.VISIBLE
                    firstActionIcon.setImageResource(R.drawable.ic_eva_globe_outline)
                    firstActionContainer.setOnClickListener {
                        val i = Intent(Intent.ACTION_VIEW, Uri.parse(value))
                        // NEW_TASK starts the viewer in its own task, and setPackage(null) leaves
                        // the intent implicit so any app handling the URL can open it.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        i.setPackage(null)
                        activity.startActivity(i)
                    }
                } else firstActionContainer.visibility = View.GONE
                secondActionContainer.visibility = View.GONE
            } else if(type == ContactAdditionalDataType.DATE.value) {
                firstActionContainer.visibility = View.GONE
                firstActionIcon.setImageResource(R.drawable.ic_eva_calendar_outline)
                firstActionContainer.setOnClickListener {  }
                secondActionContainer.visibility = View.GONE
            } else if(type == ContactAdditionalDataType.OTHER.value) {
                // Other rows only display their value; both actions are hidden.
                firstActionContainer.visibility = View.GONE
                secondActionContainer.visibility = View.GONE
            }
        }

        /**
         * Requests CALL_PHONE from IrisApplication.currentActivity rather than the row's activity,
         * and does nothing when no current activity is set or the permission is already granted.
         */
        private fun checkPermissions() {
            if (ContextCompat.checkSelfPermission(IrisApplication.irisContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // Runtime permission requests exist only from API 23 (M); below that the
                // permission is granted at install time, so this branch never asks.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (IrisApplication.currentActivity != null) {
                        ActivityCompat.requestPermissions(IrisApplication.currentActivity!!, arrayOf(Manifest.permission.CALL_PHONE), 200)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val rootView = inflater.inflate(R.layout.item_contact_details_list, parent, false)

        return ViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The local name shadows the list field, hence this.additionalData; a null list never
        // reaches here since getItemCount returns 0.
        val additionalData = this.additionalData?.get(position)
        val visibleIcon = position == 0

        if (additionalData != null) {
            //SETUP BASIC VIEW
            val subtitle =
                if(additionalData.type == ContactAdditionalDataType.DATE.value) {
                    // Date rows whose specificType is the CUSTOM value use fieldName as their
                    // label; other date rows use specificType.
                    if(additionalData.specificType == ContactOtherType.CUSTOM.value)
                        additionalData.fieldName else
                            additionalData.specificType
                } else if(additionalData.type == ContactAdditionalDataType.OTHER.value) {
                    additionalData.fieldName
                }else {
                    // For the remaining types, specificType wins, then fieldName, else an empty
                    // subtitle; e.g. specificType "" and fieldName "home" yields "Home" after
                    // capitalization.
                    if(additionalData.specificType.isNotEmpty()) additionalData.specificType
                    else if(additionalData.fieldName.isNotEmpty()) additionalData.fieldName
                    else ""
                }
            // Date entries show getDateString(context) as the title; all other types show the
            // stored value unchanged.
            holder.setupBasicView(
                if(additionalData.type == ContactAdditionalDataType.DATE.value) additionalData.getDateString(context) else additionalData.value,
                subtitle,
                additionalData.type,
                visibleIcon
            )

            //SETUP BOTTOM ACTION VIEW
            holder.setupAction(additionalData.type, additionalData.value, context)
        }
    }

    /**
     * A null list yields zero rows.
     */
    override fun getItemCount(): Int {
        return additionalData?.size ?: 0
    }
}
