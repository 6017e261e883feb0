/*
 * Holds the shared state of a screen that edits one list of people or resources for an appointment
 * or group: which list is edited, the chosen autocomplete items, suggested resources, the
 * appointment and a callback that reports the result. listType and onCompletion are lateinit, so
 * callers must assign them, or call resetValues, before reading them. resetValues restores
 * defaults so the same view model can serve the next edit.
 */
package com.jalretia.iris.fragments.general

import androidx.lifecycle.ViewModel

import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.models.objects.AutoCompleteItem
import com.jalretia.iris.models.objects.CalendarResource
import com.jalretia.iris.models.realm.Appointment
import com.jalretia.iris.utils.Enums

class UsersEquipmentsEditViewModel : ViewModel() {

    lateinit var listType: ListType
    lateinit var onCompletion: (usersAdded: ArrayList<AutoCompleteItem>, message: String) -> Unit
    var autoCompleteItems: ArrayList<AutoCompleteItem> = arrayListOf()
    var suggestedResources: ArrayList<CalendarResource> = arrayListOf()
    var appointment: Appointment? = null

    /**
     * The two lists are cleared in place, not replaced, so anyone holding those list references
     * sees them emptied too.
     */
    fun resetValues() {
        listType = ListType.ATTENDEES
        onCompletion = { _, _ -> }
        autoCompleteItems.clear()
        suggestedResources.clear()
        appointment = null
    }

    /**
     * Each entry fixes the screen title, input hint, autocomplete kind, whether only Gal results
     * are used, the resource kind and whether availability can be checked. The strings are read
     * from the application context once, when the enum is first loaded. canCheckAvailability is a
     * var, so changing it affects that entry everywhere in the app.
     */
    enum class ListType(
        val fragmentTitle: String,
        val editTextHint: String,
        val autoCompleteType: Enums.AutoCompleteType,
        val onlyGalResults: Boolean,
        val resourceType: Enums.AutoCompleteGalResourceType,
        var canCheckAvailability: Boolean
    ) {
        ATTENDEES(
            IrisApplication.irisContext.getString(R.string.appointment_attendees),
            IrisApplication.irisContext.getString(R.string.invite_people),
            Enums.AutoCompleteType.ACCOUNT, false, Enums.AutoCompleteGalResourceType.UNKNOWN, true
        ),
        OPTIONAL(
            IrisApplication.irisContext.getString(R.string.appointment_optional),
            IrisApplication.irisContext.getString(R.string.invite_people),
            Enums.AutoCompleteType.ACCOUNT, false, Enums.AutoCompleteGalResourceType.UNKNOWN, true
        ),
        MEETING_ROOMS(
            IrisApplication.irisContext.getString(R.string.appointment_meeting_room),
            IrisApplication.irisContext.getString(R.string.appointment_add_meeting_rooms),
            Enums.AutoCompleteType.RESOURCE, true, Enums.AutoCompleteGalResourceType.LOCATION, true),
        EQUIPMENT(
            IrisApplication.irisContext.getString(R.string.appointment_equipments),
            IrisApplication.irisContext.getString(R.string.appointment_added_optionals),
            Enums.AutoCompleteType.RESOURCE, true, Enums.AutoCompleteGalResourceType.EQUIPMENT, true),
	    GROUP_MEMBERS(
		    IrisApplication.irisContext.getString(R.string.group_members),
		    IrisApplication.irisContext.getString(R.string.contacts_group_insert_members),
		    Enums.AutoCompleteType.ACCOUNT, false, Enums.AutoCompleteGalResourceType.UNKNOWN, false
	    )

    }
}
