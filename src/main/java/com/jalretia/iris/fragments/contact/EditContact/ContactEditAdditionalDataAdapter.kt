/*
 * Shows one editable row per contact detail in a list, where every row has a value field, an
 * optional custom label field, a type picker and a delete button. onBindViewHolder hands each item
 * to setupView, which fills the fields and wires the listeners, and then to setupSpinner, which
 * fills the type picker. Every edit writes straight into the view model's list for the item's
 * type, found by the row's adapter position, and sets contactIsModify. Deletes, date picks and
 * type changes go through callbackNotify, which tells the view model to rebuild its list and then
 * rebinds every row.
 */
package com.jalretia.iris.fragments.contact.EditContact

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textfield.TextInputLayout.END_ICON_CUSTOM
import com.jalretia.iris.R
import com.jalretia.iris.models.realm.ContactAdditionalData
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Enums.ContactAdditionalDataType
import com.jalretia.iris.utils.Enums.ContactAddressType
import com.jalretia.iris.utils.Enums.ContactIMType
import com.jalretia.iris.utils.Enums.ContactOtherType
import com.jalretia.iris.utils.Enums.ContactPhoneType
import com.jalretia.iris.utils.MaterialDialogUtils
import io.realm.Realm

/**
 * The context must be an Activity, because callbackNotify casts it to one to reach the UI thread.
 * The adapter position of each item is also used as its index in the view model's list for that
 * item's type, so the two lists must line up index for index.
 */
class ContactEditAdditionalDataAdapter(
    var context: Context,
    private val contactAdditionalData: MutableList<ContactAdditionalData>?,
    private val viewModel: ContactEditViewModel,
    val realm: Realm
) : RecyclerView.Adapter<ContactEditAdditionalDataAdapter.ViewHolder>() {
    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_contact_details_edit_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // If the list or the item at this position is null, nothing is bound and a recycled holder
        // keeps whatever it showed before.
        val additionalData = contactAdditionalData?.get(position)
        additionalData?.let {
            setupView(holder, it, position)
            setupSpinner(holder, it, position)
        }
    }

    override fun getItemCount(): Int {
        // A null list is shown as an empty list with no rows.
        return contactAdditionalData?.size ?: 0
    }

    /**
     * The view model is marked modified and rebuilt before notifyDataSetChanged, so the rebind
     * reads the new data. The rebind also refreshes the positions that the row listeners captured.
     */
    private fun callbackNotify() {
        (context as Activity).runOnUiThread {
            viewModel.contactIsModify = true
            viewModel.updateList()
            notifyDataSetChanged()
        }
    }

    /**
     * The watchers from this holder's last bind are stored in the views' tags and removed first. A
     * recycled holder would otherwise keep writing into the old position. This also lets setText
     * below fill the fields without firing a write-back.
     */
    private fun setupView(holder: ViewHolder, additionalData: ContactAdditionalData, position: Int) {
        (holder.itemValue.tag as? TextWatcher)?.let { holder.itemValue.removeTextChangedListener(it) }
        (holder.itemCustomTitle.tag as? TextWatcher)?.let { holder.itemCustomTitle.removeTextChangedListener(it) }
        val type = ContactAdditionalDataType.getEnumsFromValue(additionalData.type)
        var title: String? = null
        var value: String?
        if (additionalData.specificType.isNotEmpty()) {
            when (type) {
                ContactAdditionalDataType.PHONE -> {
                    title = ContactPhoneType.values().firstOrNull { it.value == additionalData.specificType }?.title
                }
                ContactAdditionalDataType.IM -> {
                    title = ContactIMType.values().firstOrNull { it.value == additionalData.specificType }?.title
                }
                ContactAdditionalDataType.URL -> {
                    title = ContactAddressType.values().firstOrNull { it.value == additionalData.specificType }?.title
                }
                ContactAdditionalDataType.DATE -> {
                    title = ContactOtherType.values().firstOrNull { it.value == additionalData.specificType }?.title
                }
                ContactAdditionalDataType.OTHER -> {
                    title = ContactOtherType.values().firstOrNull { it.value == additionalData.specificType }?.title
                }
                else -> return
            }
        } else {
            // With no specific type, the title is built from the raw type string. For example,
            // "EMAIL" becomes "email" and then "Email".
            title = additionalData.type.lowercase().capitalize()
        }
        // Dates are shown as text built by the item from the context, not as the stored value.
        value = if (type == ContactAdditionalDataType.DATE) {
            additionalData.getDateString(context)
        } else {
            additionalData.value
        }
        // Only DATE and OTHER items whose specific type is CUSTOM show the custom label field,
        // filled from fieldName.
        if ((type == ContactAdditionalDataType.DATE
                    || type == ContactAdditionalDataType.OTHER)
            && additionalData.specificType == ContactOtherType.CUSTOM.value
        ) {
            holder.itemCustomTitleLayout.visibility = View.VISIBLE
            holder.itemCustomTitle.visibility = View.VISIBLE
            holder.itemCustomTitle.setText(additionalData.fieldName)
        } else {
            holder.itemCustomTitleLayout.visibility = View.GONE
            holder.itemCustomTitle.visibility = View.GONE
        }
        // The title is shown as the hint of the layout that wraps the value field, so an empty
        // title hides that layout.
        holder.itemTitle.visibility = if(!title.isNullOrEmpty()) View.VISIBLE else View.GONE
        holder.itemTitle.hint = title?.capitalize()
        holder.itemValue.setText(value)
        holder.itemValue.hint = value
        // A date field can't take focus, so no keyboard opens and a tap reaches the click listener
        // set below.
        holder.itemValue.isFocusable = type != ContactAdditionalDataType.DATE
        // Clears a date click listener left by an earlier bind of this holder, so only DATE rows
        // open the dialog.
        holder.itemValue.setOnClickListener(null)
        when (type) {
            ContactAdditionalDataType.EMAIL -> {
                holder.itemValue.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }
            ContactAdditionalDataType.PHONE -> {
                holder.itemValue.inputType = InputType.TYPE_CLASS_PHONE
            }
            // A DATE row gets a calendar icon, and a tap opens the date dialog with the item, its
            // position and the view model. The dialog's callback runs callbackNotify so the new
            // date is shown.
            ContactAdditionalDataType.DATE -> {
                holder.itemValue.inputType = InputType.TYPE_CLASS_DATETIME
                holder.itemTitle.endIconMode = END_ICON_CUSTOM
                holder.itemTitle.endIconDrawable =
                    context.getDrawable(R.drawable.ic_eva_calendar_outline)
                holder.itemValue.setOnClickListener {
                    MaterialDialogUtils.showDialogContactEditDate(
                        context,
                        additionalData,
                        position,
                        viewModel
                    ){
                        callbackNotify()
                    }
                }
            }
            ContactAdditionalDataType.URL -> {
                holder.itemValue.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }
            ContactAdditionalDataType.IM -> {
                holder.itemValue.inputType = InputType.TYPE_CLASS_TEXT
            }
            ContactAdditionalDataType.OTHER -> {
                holder.itemValue.inputType = InputType.TYPE_CLASS_TEXT
                holder.itemCustomTitle.inputType = InputType.TYPE_CLASS_TEXT
            }
            else -> {
                holder.itemValue.inputType = InputType.TYPE_CLASS_TEXT
            }
        }
        // Removes the entry at the captured position from the view model's list for this type. Any
        // other type throws. callbackNotify then rebuilds the list so the remaining rows get their
        // new positions.
        holder.deleteContainer.setOnClickListener{
            when (type) {
                ContactAdditionalDataType.EMAIL -> {
                    viewModel.emailList?.removeAt(position)
                }
                ContactAdditionalDataType.PHONE -> {
                    viewModel.phoneList?.removeAt(position)
                }
                ContactAdditionalDataType.IM -> {
                    viewModel.imList?.removeAt(position)
                }
                ContactAdditionalDataType.URL -> {
                    viewModel.urlList?.removeAt(position)
                }
                ContactAdditionalDataType.DATE -> {
                    viewModel.dateList?.removeAt(position)
                }
                ContactAdditionalDataType.OTHER -> {
                    viewModel.otherList?.removeAt(position)
                }
                else -> throw IllegalArgumentException("ContactEditAdditionalDataAdapter Invalid type in deleteContainer")
            }
            callbackNotify()
        }
        // The new watcher is kept in the tag so the next bind of this holder can find it and
        // remove it.
        holder.itemValue.tag = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // DATE values are only changed through the dialog, so edits to a date row's text
                // are not stored.
                if(type!=ContactAdditionalDataType.DATE)
                {
                    when (type) {
                        ContactAdditionalDataType.EMAIL -> {
                            viewModel.emailList?.get(position)?.value = s.toString().trim()
                        }
                        ContactAdditionalDataType.PHONE -> {
                            viewModel.phoneList?.get(position)?.value = s.toString().trim()
                        }
                        ContactAdditionalDataType.IM -> {
                            viewModel.imList?.get(position)?.value = s.toString().trim()
                        }
                        ContactAdditionalDataType.URL -> {
                            viewModel.urlList?.get(position)?.value = if(s.toString().startsWith("http")) s.toString().trim() else "http://${s.toString().trim()}"
                        }
                        ContactAdditionalDataType.OTHER -> {
                            viewModel.otherList?.get(position)?.value = s.toString().trim()
                        }
                        else -> throw IllegalArgumentException("ContactEditAdditionalDataAdapter Invalid type in itemValue.addTextChangedListener")
                    }
                    viewModel.contactIsModify = true
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        // The watcher is added only after setText above, so filling the field during a bind does
        // not count as a user edit.
        holder.itemValue.addTextChangedListener(holder.itemValue.tag as TextWatcher)
        // The custom label is written to fieldName, and only for CUSTOM DATE or OTHER rows, the
        // only rows where this field is visible.
        holder.itemCustomTitle.tag = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if ((type == ContactAdditionalDataType.DATE
                            || type == ContactAdditionalDataType.OTHER)
                    && additionalData.specificType == ContactOtherType.CUSTOM.value
                ) {
                    if (type == ContactAdditionalDataType.OTHER)
                        viewModel.otherList?.get(position)?.fieldName = s.toString().trim()
                    if (type == ContactAdditionalDataType.DATE)
                        viewModel.dateList?.get(position)?.fieldName = s.toString().trim()
                    viewModel.contactIsModify = true
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        holder.itemCustomTitle.addTextChangedListener(holder.itemCustomTitle.tag as TextWatcher)

    }

    /**
     * Fills the dropdown that picks the specific type. The dropdown is hidden for OTHER items and
     * for items with no specific type.
     */
    private fun setupSpinner(holder: ViewHolder, additionalData: ContactAdditionalData, position: Int) {
        val type = ContactAdditionalDataType.getEnumsFromValue(additionalData.type)
        var specificType = additionalData.specificType
        // For types outside PHONE, IM, URL and DATE, the method returns here and leaves the
        // dropdown's visibility as it was.
        if (specificType.isNotEmpty() && type!=ContactAdditionalDataType.OTHER) {
            var adapterSpecificType: String? = null
            when (type) {
                ContactAdditionalDataType.PHONE -> {
                    adapterSpecificType =
                        ContactPhoneType.values().firstOrNull { it.value == specificType }?.title
                }
                ContactAdditionalDataType.IM -> {
                    adapterSpecificType =
                        ContactIMType.values().firstOrNull { it.value == specificType }?.title
                }
                ContactAdditionalDataType.URL -> {
                    adapterSpecificType =
                        ContactAddressType.values().firstOrNull { it.value == specificType }?.title
                }
                ContactAdditionalDataType.DATE -> {
                    adapterSpecificType =
                        ContactOtherType.values().firstOrNull { it.value == specificType }?.title
                }
                else -> return
            }
            // If the stored specific type has no matching enum entry, the raw stored string is
            // shown instead.
            holder.itemSpecificType.setText(adapterSpecificType?.capitalize() ?: specificType)
            // The titles are added in enum declaration order. This keeps each dropdown index in
            // line with what getEnumsFromPosition returns for that index in the click handler.
            val spinnerItemSpecificType = mutableListOf<String>()
            when (type) {
                ContactAdditionalDataType.PHONE -> {
                    ContactPhoneType.values().forEach {
                        spinnerItemSpecificType.add(it.title)
                    }
                }
                ContactAdditionalDataType.IM -> {
                    ContactIMType.values().forEach {
                        spinnerItemSpecificType.add(it.title)
                    }
                }
                ContactAdditionalDataType.URL -> {
                    ContactAddressType.values().forEach {
                        spinnerItemSpecificType.add(it.title)
                    }
                }
                ContactAdditionalDataType.DATE -> {
                    ContactOtherType.values().forEach {
                        spinnerItemSpecificType.add(it.title)
                    }
                }
                else -> return
            }
            val arrayAdapter = ArrayAdapter(
                context,
                R.layout.item_spinner_dropdown_item,
                R.id.spinner_dropdown_text,
                spinnerItemSpecificType
            )
            holder.itemSpecificTypeLayout.visibility = View.VISIBLE
            holder.itemSpecificType.visibility = View.VISIBLE
            holder.itemSpecificType.setAdapter(arrayAdapter)
            // Maps the picked index back to an enum entry, then writes both the specific type and
            // a matching fieldName into the view model's item. additionalData.index is appended
            // only when it is not null; otherwise an empty string is used.
            holder.itemSpecificType.setOnItemClickListener { adapterView, view, index, l ->
                when (type) {
                    ContactAdditionalDataType.PHONE -> {
                        // For phones, fieldName is the picked value followed by the raw type
                        // string and the index.
                        val phoneItem = viewModel.phoneList?.get(position)
                        phoneItem?.let {
                            it.fieldName =
                                Enums.ContactPhoneType.getEnumsFromPosition(index).value + additionalData.type + (additionalData.index ?: "")
                        }
                        viewModel.phoneList?.get(position)?.specificType =
                            Enums.ContactPhoneType.getEnumsFromPosition(index).value
                    }
                    // For IM entries, fieldName does not depend on the choice. It is the
                    // lowercased type, then "Address", then the index.
                    ContactAdditionalDataType.IM -> {
                        val imItem = viewModel.imList?.get(position)
                        imItem?.let {
                            it.fieldName = additionalData.type.lowercase() + "Address" + (additionalData.index ?: "")
                        }
                        viewModel.imList?.get(position)?.specificType =
                            Enums.ContactIMType.getEnumsFromPosition(index).value

                        // Keep the "scheme://" prefix of the IM value in line with the selected type
                        viewModel.imList?.get(position)?.value = if (additionalData.specificType == Enums.ContactIMType.OTHER.value
                            && viewModel.imList?.get(position)?.value?.contains("://") == true) {
                            viewModel.imList?.get(position)?.value?.substringAfter("://").toString()
                        } else if (viewModel.imList?.get(position)?.value?.contains("://") == true) {
                            viewModel.imList?.get(position)?.value?.replaceBefore("://", additionalData.specificType).toString()
                        } else {
                            additionalData.specificType + "://" + viewModel.imList?.get(position)?.value
                        }
                    }
                    // For URLs, fieldName is the picked value followed by the uppercased type
                    // string and the index.
                    ContactAdditionalDataType.URL -> {
                        val urlItem = viewModel.urlList?.get(position)
                        urlItem?.let {
                            it.fieldName = Enums.ContactAddressType.getEnumsFromPosition(index).value + additionalData.type.toUpperCase() + (additionalData.index ?: "")
                        }
                        viewModel.urlList?.get(position)?.specificType =
                            Enums.ContactAddressType.getEnumsFromPosition(index).value
                    }
                    // DATE and OTHER entries use only the picked value and the index for
                    // fieldName, with no type string.
                    ContactAdditionalDataType.DATE -> {
                        val dateItem = viewModel.dateList?.get(position)
                        dateItem?.let {
                            it.fieldName = Enums.ContactOtherType.getEnumsFromPosition(index).value + (additionalData.index ?: "")
                        }
                        viewModel.dateList?.get(position)?.specificType =
                            Enums.ContactOtherType.getEnumsFromPosition(index).value
                    }
                    ContactAdditionalDataType.OTHER -> {
                        val otherItem = viewModel.otherList?.get(position)
                        otherItem?.let {
                            it.fieldName = Enums.ContactOtherType.getEnumsFromPosition(index).value + (additionalData.index ?: "")
                        }
                        viewModel.otherList?.get(position)?.specificType =
                            Enums.ContactOtherType.getEnumsFromPosition(index).value
                    }
                    else -> throw IllegalArgumentException("ContactEditAdditionalDataAdapter Invalid type in itemSpecificType")
                }
                // The rebind shows the new type, and for IM rows the rewritten value.
                callbackNotify()
            }
        } else {
            holder.itemSpecificTypeLayout.visibility = View.GONE
            holder.itemSpecificType.visibility = View.GONE
        }
    }
    /**
     * Each view is looked up once, when the row is created, and reused on every bind. itemTitle is
     * the layout around the value field, and its hint carries the row's title.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: LinearLayout =
            itemView.findViewById(R.id.contact_item_details_edit_container)
        val deleteContainer: LinearLayout =
            itemView.findViewById(R.id.contact_item_details_delete_container)
        val itemSpecificTypeLayout: TextInputLayout =
            itemView.findViewById(R.id.contact_item_specific_type_layout)
        val itemSpecificType: AutoCompleteTextView =
            itemView.findViewById(R.id.contact_item_specific_type)
        val itemTitle: TextInputLayout =
            itemView.findViewById(R.id.contact_item_details_edit_value_layout)
        val itemValue: TextInputEditText =
            itemView.findViewById(R.id.contact_item_details_edit_value)
        val itemCustomTitleLayout: TextInputLayout =
            itemView.findViewById(R.id.contact_item_details_edit_title_layout)
        val itemCustomTitle: TextInputEditText =
            itemView.findViewById(R.id.contact_item_details_edit_title)
    }
}
