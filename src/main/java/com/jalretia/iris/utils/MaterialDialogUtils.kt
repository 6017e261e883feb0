/*
 * Builds the app's Material Dialogs, many of them bottom sheets or custom-view dialogs, for
 * editing contact addresses and dates, choosing groups, colours, shares, date-times and time
 * zones, and showing errors and confirmations. Each public method builds and shows its own dialog,
 * reads pre-filled values from its arguments, and returns results through the passed view model,
 * lambda or OkHttp Callback. Dialogs that open their own Realm instance close it in onDismiss, so
 * it is released however the dialog closes. Several dialogs share one pattern: a RecyclerView
 * adapter filtered from a SearchView, with buttons that dismiss explicitly when auto-dismiss is
 * off.
 */
package com.jalretia.iris.utils

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.color.colorChooser
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.datetime.datePicker
import com.afollestad.materialdialogs.datetime.dateTimePicker
import com.google.android.material.textfield.TextInputEditText
import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.components.ContactEditTitle
import com.jalretia.iris.dialogs.MaterialDialogsGroupsAdapter
import com.jalretia.iris.dialogs.MaterialDialogsShareAdapter
import com.jalretia.iris.dialogs.TimezonesAdapter
import com.jalretia.iris.fragments.contact.EditContact.ContactEditViewModel
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Contact
import com.jalretia.iris.models.realm.ContactAdditionalData
import com.jalretia.iris.models.realm.ContactAddress
import com.jalretia.iris.models.realm.ContactGroupMember
import com.jalretia.iris.utils.Enums.ContactAddressType
import com.jalretia.iris.utils.Enums.FolderViewTypes
import io.realm.Realm
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

object MaterialDialogUtils {
    /**
     * Shows a bottom sheet pre-filled from the address, lets the user edit it, and on OK sends the
     * edited fields to the view model for the address at currentPosition, then runs callback.
     */
    fun showDialogContactEditAddress(
        context: Context,
        address: ContactAddress,
        currentPosition: Int,
        viewModel: ContactEditViewModel,
        callback: () ->  Unit
    ) {
        val realm = RealmManager.getRealmInstance()
        MaterialDialog(context, BottomSheet()).show {
            cornerRadius(16f)
            title(R.string.address)
            customView(R.layout.dialog_edit_address, scrollable = true)
            onDismiss { realm.close() }
            negativeButton(android.R.string.cancel, null) { it.dismiss() }

            val spinnerAddress = getCustomView().findViewById<AutoCompleteTextView>(R.id.address_edit_specific_type)
            val txtEditStreet = getCustomView().findViewById<TextInputEditText>(R.id.address_edit_street)
            val txtEditNumber = getCustomView().findViewById<TextInputEditText>(R.id.address_edit_number)
            val txtEditCity = getCustomView().findViewById<TextInputEditText>(R.id.address_edit_city)
            val txtEditState = getCustomView().findViewById<TextInputEditText>(R.id.address_edit_state)
            val txtEditPostalCode = getCustomView().findViewById<TextInputEditText>(R.id.address_edit_postalCode)
            val txtEditCountry = getCustomView().findViewById<TextInputEditText>(R.id.address_edit_country)

            // When street is null or empty, the street and number fields are left untouched.
            if (address.street.isNullOrEmpty().not()) {
                if (address.street!!.contains(",")) {
                    // The split uses the last comma, so "Main St, 12" gives street "Main St" and
                    // number " 12", and the space before the number is kept; any earlier commas
                    // stay in the street part.
                    val separatorIndex = address.street!!.lastIndexOf(",")
                    val street = address.street!!.substring(0, separatorIndex)
                    val number = address.street!!.substring(separatorIndex + 1, address.street!!.length)

                    txtEditStreet.setText(street)
                    txtEditStreet.hint = street

                    txtEditNumber.setText(number)
                    txtEditNumber.hint = number
                }
                else {
                    txtEditStreet.setText(address.street!!)
                    txtEditStreet.hint = address.street!!
                    txtEditNumber.setText("")
                    txtEditNumber.hint = ""
                }
            }

            // Each text is also set as the hint, so a field the user clears still shows the old
            // value.
            txtEditCity.setText(if (address.city.isNullOrEmpty().not()) address.city else "")
            txtEditCity.hint = if (address.city.isNullOrEmpty().not()) address.city else ""

            txtEditState.setText(if (address.state.isNullOrEmpty().not()) address.state else "")
            txtEditState.hint = if (address.state.isNullOrEmpty().not()) address.state else ""

            txtEditPostalCode.setText(if (address.postalCode.isNullOrEmpty().not()) address.postalCode else "")
            txtEditPostalCode.hint = if (address.postalCode.isNullOrEmpty().not()) address.postalCode else ""

            txtEditCountry.setText(if (address.country.isNullOrEmpty().not()) address.country else "")
            txtEditCountry.hint = if (address.country.isNullOrEmpty().not()) address.country else ""

            //Set values
            val ADDRESS_TYPES = mutableListOf<String>()
            // The dropdown lists the enum titles in declaration order, so a list position can be
            // mapped back through getEnumsFromPosition.
            ContactAddressType.values().forEach {
                    addressType -> ADDRESS_TYPES.add(addressType.title)
            }

            spinnerAddress.setAdapter(ArrayAdapter(context, R.layout.item_spinner_dropdown_item, R.id.spinner_dropdown_text, ADDRESS_TYPES))
            spinnerAddress.onItemClickListener = AdapterView.OnItemClickListener {
                    // The chosen type is written straight onto the address object, not through the
                    // view model, and it changes only when the user picks an entry.
                    arg0, arg1, pos, id -> address.specificType = ContactAddressType.getEnumsFromPosition(pos).value
            }

            positiveButton(android.R.string.ok, null) {
                // street and number are stored together, separated by a comma
                val street = txtEditStreet.text.toString() + "," + txtEditNumber.text.toString()
                viewModel.updateAddress(
                    currentPosition,
                    street,
                    txtEditCity.text.toString(),
                    txtEditState.text.toString(),
                    txtEditPostalCode.text.toString(),
                    txtEditCountry.text.toString()
                )
                callback()
                dismiss()
            }
            negativeButton(null, null) { dismiss() }
        }
    }

    /**
     * Edits one date entry. The stored value must be in yyyy-MM-dd form, and the chosen date goes
     * back to the view model in the same form.
     */
    fun showDialogContactEditDate(
        context: Context,
        date: ContactAdditionalData,
        position: Int,
        viewModel: ContactEditViewModel,
        callback: () ->  Unit
    ) {
        val locale = Locale.US
        val calendar = Calendar.getInstance()
        // Locale.US keeps digits and separators fixed whatever the device locale is.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", locale)

        // An empty value leaves the calendar at the current time as the picker's start date.
        if (date.value.isNotEmpty()) calendar.time = simpleDateFormat.parse(date.value)

        MaterialDialog(context).show {
            cornerRadius(16f)
            // Holds the last date the picker has reported, and it stays empty until the picker
            // reports one. With waitForPositiveButton false, the picker reports every change as
            // the user makes it.
            var APIdate = ""
            datePicker(null, null, calendar, false) { dialog, datetime ->
                APIdate = simpleDateFormat.format(datetime.time)
            }
            positiveButton(null, null) {
                viewModel.updateDate(position, APIdate)
                callback()
                dismiss()
            }
            negativeButton(null, null) { dismiss() }
        }
    }

    /**
     * Shows an error dialog on the UI thread of IrisApplication.currentActivity. If that activity
     * is null, nothing is shown.
     */
    fun genericErrorDialog(context: Context, message: String?, dialog: MaterialDialog?) {
        IrisApplication.currentActivity?.runOnUiThread {
            val errorMessage: String = message ?: context.getString(R.string.generic_error)
            MaterialDialog(context).show {
                title(R.string.error_title)
                message(text = errorMessage)

                // OK also dismisses the dialog passed in, so the dialog the error came from closes
                // together with this one.
                positiveButton(android.R.string.ok, null) {
                    dialog?.dismiss()
                    dismiss()
                }
            }
        }
    }

    /**
     * Lets the user add the selected contacts to a contact group, or create a new group for them
     * in folderID. The server result is passed on to callback.
     */
    fun showDialogGroup(
        context: Context,
        contacts: List<Contact>?,
        folderID: String,
        fragment: Fragment,
        callback: Callback
    ) {
        val realm = RealmManager.getRealmInstance()
        val list = mutableListOf<ContactGroupMember>()
        // Flattens the selection: a group adds all of its members, and a plain contact is wrapped
        // as a CONTACT member. A null list leaves the members empty.
        contacts?.forEach { contact ->
            if (contact.isGroup) {
                if (!contact.members.isEmpty()) list.addAll(contact.members)
            }
            else {
                val member = ContactGroupMember()
                member.type = ContactGroupMember.MemberType.CONTACT
                member.email = contact.getFirstEmail()
                // The contact uuid goes into zimbraId, so the member points back to the contact.
                member.zimbraId = contact.uuid
                member.name = contact.getListTitle()
                list.add(member)
            }
        }

        val dialog = MaterialDialog(context).apply {
            title(R.string.add_to_group)
            customView(R.layout.dialog_folder, scrollable = true)
            onDismiss { realm.close() }
            negativeButton(android.R.string.cancel, null) { it.dismiss() }
        }

        val adapter = MaterialDialogsGroupsAdapter(context, list, realm, object : Callback {
            // On failure the dialog stays open, so the user can pick another group.
            override fun onFailure(call: Call, e: IOException) {
                callback.onFailure(call, e)
            }

            override fun onResponse(call: Call, response: Response) {
                // On success the dialog is dismissed before the response is forwarded.
                dialog.dismiss()
                callback.onResponse(call, response)
            }
        })

        val dialogFolderSearchView = dialog.getCustomView().findViewById<SearchView>(R.id.dialog_folder_search_view)
        val dialogFolderRecycler = dialog.getCustomView().findViewById<RecyclerView>(R.id.dialog_folder_recycler)
        val txtNewFolder = dialog.getCustomView().findViewById<ContactEditTitle>(R.id.dialog_folder_list)


        txtNewFolder.visibility = View.VISIBLE

        // Creating a new group closes this dialog and opens the contact editor with the folder and
        // the collected members.
        txtNewFolder.setOnClickListener {
            dialog.dismiss()
            Utils.openEditContact(true, null, null, null, true, folderID, list, fragment)
        }

        dialogFolderRecycler.layoutManager = LinearLayoutManager(context)
        dialogFolderRecycler.adapter = adapter

        // insert a icon search automatically
        dialogFolderSearchView.maxWidth = Int.MAX_VALUE

        // set the listener to filter
        dialogFolderSearchView.onActionViewExpanded()
        // Expanding the search view and then clearing focus shows the search field open without
        // moving focus into it.
        dialogFolderSearchView.clearFocus()
        dialogFolderSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                // Each keystroke re-filters the adapter. Returning false leaves the SearchView's
                // default handling in place.
                adapter.filter.filter(newText)
                return false
            }
        })
        dialog.show()
    }

    /**
     * Asks whether to compress an image and reports the choice through onDismiss.
     */
    fun showCompressImageDialog(context: Context, onDismiss: (Boolean) -> Unit) {
        // Starts as false, so a dismissal without pressing a button, such as back or a tap
        // outside, reports keep-original.
        var optimizeImage = false
        val dialog = MaterialDialog(context)
            .title(R.string.compress_alert_title)
            .message(R.string.compress_image_message)
            .positiveButton(R.string.optimize, null) { optimizeImage = true }
            .negativeButton(R.string.keep_original, null) { optimizeImage = false }
        dialog.show()

        // Both buttons auto-dismiss after their click runs, so the flag is already set when this
        // listener fires.
        dialog.onDismiss { onDismiss(optimizeImage) }
    }

    /**
     * Shows a colour chooser titled for the folder kind. The chosen colour is always reported as
     * an RGB hex string, with null as the colour code.
     */
    fun showDialogColor(
        context: Context,
        folderViewType: FolderViewTypes,
        currentFolderRGBColor: String? = null,
        currentFolderColorCode: Int? = null,
        onSelectColor: (Int?, String?) -> Unit
    ) {
        val colors: IntArray = context.resources.getIntArray(R.array.zimbra_color_arr)

        var currentFolderColor = 0
        // A positive code is a 1-based index into the colour array, so code 3 selects colors[2]. A
        // zero or null code falls back to the RGB string, and with neither the initial selection
        // is 0.
        if((currentFolderColorCode ?: 0) > 0) {
            currentFolderColor = colors[currentFolderColorCode!! - 1]
        }
        else if(currentFolderRGBColor.isNullOrEmpty().not()) {
            currentFolderColor = Color.parseColor(currentFolderRGBColor)
        }

        val type: String = when(folderViewType){
            FolderViewTypes.CONTACT -> context.getString(R.string.address_book)
            FolderViewTypes.APPOINTMENT -> context.getString(R.string.calendar)
            else -> context.getString(R.string.folder)
        }


        MaterialDialog(context).show {
            title(text = String.format(context.getString(R.string.color_folder_action_title), type))
            colorChooser(colors = colors, initialSelection = currentFolderColor, subColors = null, showAlphaSelector = false, allowCustomArgb = true, selection = { _, color ->
                onSelectColor(null, String.format("#%06X", 0xFFFFFF and color))
            })
            positiveButton(R.string.select)
            negativeButton(android.R.string.cancel)
        }
    }

    /**
     * Confirms a permanent delete. Both buttons auto-dismiss after running their lambda.
     */
    fun showDialogDeletePermanently(
        context: Context,
        message: String,
        onPositive: () -> Unit,
        onNegative: () -> Unit = {}
    ) {
        MaterialDialog(context).show {
            title(R.string.delete_permanently)
            message(text = message)
            positiveButton(android.R.string.ok, null) { onPositive() }
            negativeButton(android.R.string.cancel, null) { onNegative() }
        }
    }

    /**
     * Lists the shares fetched from the server for the folder kind, with search and multi-select.
     * The Realm comes from the caller and is not closed here.
     */
    fun showDialogSharesList(context: Context, folderViewType: FolderViewTypes, realm: Realm) {
        val dialog = MaterialDialog(context).apply {
            title(text = String.format(context.getString(R.string.add_shared_folders)))
            customView(
                R.layout.dialog_folder,
                scrollable = true,
                noVerticalPadding = true
            )
            // With auto-dismiss off, each button below dismisses the dialog itself.
            noAutoDismiss()
        }

        val adapter = MaterialDialogsShareAdapter(context, realm)

        val dialogFolderSearchView =
            dialog.getCustomView().findViewById<SearchView>(R.id.dialog_folder_search_view)
        val dialogFolderRecycler =
            dialog.getCustomView().findViewById<RecyclerView>(R.id.dialog_folder_recycler)
        val progressBar = dialog.getCustomView().findViewById<ProgressBar>(R.id.shares_progress_bar)
        val txtSharingDisable = dialog.getCustomView().findViewById<TextView>(R.id.txt_sharing_disable)

        dialogFolderRecycler.layoutManager = LinearLayoutManager(context)
        dialogFolderRecycler.adapter = adapter

        dialogFolderSearchView.visibility = View.GONE
        // The dialog starts in a loading state, with search and the empty-state text hidden until
        // the fetch ends.
        progressBar.visibility = View.VISIBLE
        txtSharingDisable.visibility = View.GONE

        dialogFolderSearchView.maxWidth = Int.MAX_VALUE
        dialogFolderSearchView.onActionViewExpanded()
        dialogFolderSearchView.clearFocus()
        dialogFolderSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                adapter.filter.filter(newText)
                return false
            }
        })

        dialog.positiveButton(
            res = R.string.add_shares,
            click = {
                adapter.addSelectedShares(context)
                dialog.dismiss()
            }
        )

        dialog.negativeButton(
            android.R.string.cancel,
            null
        ) { dialog.dismiss() }

        NetworkManager.getShareInfo({ shares ->
            progressBar.visibility = View.GONE
            // A null or empty result shows the sharing-disabled message instead of the list.
            if (shares.isNullOrEmpty()) {
                txtSharingDisable.visibility = View.VISIBLE
            } else {
                dialogFolderSearchView.visibility = View.VISIBLE
                adapter.setShares(shares, folderViewType)
            }
        }, {
            progressBar.visibility = View.GONE
            // Passing this dialog means pressing OK on the error closes the share list too.
            genericErrorDialog(context, null, dialog)
        })
        dialog.show()
    }

    /**
     * Picks a date and time. Timestamps come in and go out in seconds, while Calendar works in
     * milliseconds.
     */
    fun showDateTimePicker(
        context: Context, currentTimestamp: Long, minDateCalendar: Calendar?,
        selectedDate: (Long?) -> Unit
    ) {
        val currentDate = Calendar.getInstance()
        // 90 seconds becomes 90000 ms here, and on return 90500 ms becomes 90 seconds, because
        // integer division drops the remainder.
        currentDate.timeInMillis = currentTimestamp * 1000
        // If a minimum calendar is given, the caller's object is overwritten with the current
        // timestamp, so the earliest selectable moment is the starting value.
        minDateCalendar?.timeInMillis = currentTimestamp * 1000

        MaterialDialog(context).show {
            dateTimePicker(minDateTime = minDateCalendar, currentDateTime = currentDate, requireFutureDateTime = false, show24HoursView = true) { _, dateTime ->
                selectedDate(dateTime.timeInMillis / 1000)
            }
        }
    }

    /**
     * Shows a searchable time-zone list. The zone is reported as soon as a row is chosen.
     */
    fun showTimeZonePicker(context: Context, selectedTimeZone: (String) -> Unit) {
        val title = String.format(context.getString(R.string.select_time_zone))
        val dialog = MaterialDialog(context).apply {
            title(text = title)
            customView(
                R.layout.dialog_time_zones,
                noVerticalPadding = true,
                horizontalPadding = true
            )
            // Dismissal happens only through the adapter's selection lambda or the cancel button,
            // because auto-dismiss is off.
            noAutoDismiss()
        }
        val dialogFolderSearchView =
            dialog.getCustomView().findViewById<SearchView>(R.id.dialog_time_zone_search_view)
        val dialogFolderRecycler =
            dialog.getCustomView().findViewById<RecyclerView>(R.id.dialog_time_zone_recycler)

        val adapter = TimezonesAdapter(context) { timeZone: String ->
            selectedTimeZone(timeZone)
            // Reports the zone first, then closes the dialog.
            dialog.dismiss()
        }

        dialogFolderRecycler.layoutManager = LinearLayoutManager(context)
        dialogFolderRecycler.adapter = adapter

        // insert a icon search automatically
        dialogFolderSearchView.maxWidth  = Int.MAX_VALUE

        // set the listener to filter categories
        dialogFolderSearchView.onActionViewExpanded()
        dialogFolderSearchView.clearFocus()
        dialogFolderSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                adapter.filter.filter(newText)
                return false
            }
        })

        dialog.negativeButton(
            android.R.string.cancel,
            click = { dialog.dismiss() }
        )
        dialog.show()
    }
}
