/*
 * Keeps search state for three result kinds: mail, contact and appointment, each with its own
 * filter set, result list and id list. currentType is set through setupVM and picks which filter
 * set getCurrentFilters, setupFilter, getSearchQuery and userHasAppliedFilters work on.
 * performSearch joins the free-text terms with the current filters into one query and passes it to
 * NetworkManager with this instance's callerUUID. Responses go to the caller's callback, and
 * callers store results in the public list fields. Changing filters or mailbox drops cached
 * results so later pages start over.
 */
package com.jalretia.iris.fragments.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.models.objects.AdvancedSearchData
import com.jalretia.iris.models.realm.Appointment
import com.jalretia.iris.models.realm.Contact
import com.jalretia.iris.models.realm.Conversation
import com.jalretia.iris.models.realm.Mail
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Event

import io.realm.RealmResults

import java.util.UUID

import kotlin.Unit

import okhttp3.Callback

import timber.log.Timber

class SearchViewModel : ViewModel() {
    /**
     * Free-text terms, placed before the filter terms in getSearchQuery. resetValues clears them
     * only when resetFilters is true.
     */
    val query: ArrayList<String> = ArrayList()

    private var mailFilters =
        AdvancedSearchData(AdvancedSearchData.Type.EMAIL)
    private var contactFilters =
        AdvancedSearchData(AdvancedSearchData.Type.CONTACT)
    var appointmentFilters =
        AdvancedSearchData(AdvancedSearchData.Type.APPOINTMENT)

    var mailList: RealmResults<Mail>? = null
    var conversationList: RealmResults<Conversation>? = null
    var contactList: RealmResults<Contact>? = null
    var appointmentList: List<Appointment>? = null

    var mailsIDs: ArrayList<String> = ArrayList()
    var conversationsIDs: ArrayList<String> = ArrayList()
    var contactsIDs: ArrayList<String> = ArrayList()
    var appointmentIDs: ArrayList<String> = ArrayList()

    var currentType: AdvancedSearchData.Type = AdvancedSearchData.Type.EMAIL
    var objRetrieved = ArrayList<AdvancedSearchData.Type>()

    /**
     * Cleared as a whole whenever any filter set changes or values are reset, so paging flags for
     * every type are lost at once, not only the current one.
     */
    var stopEndlessScrollList = ArrayList<AdvancedSearchData.Type>()

    fun getCurrentFilters(): AdvancedSearchData {
        return when (currentType) {
            AdvancedSearchData.Type.EMAIL -> mailFilters
            AdvancedSearchData.Type.CONTACT -> contactFilters
            AdvancedSearchData.Type.APPOINTMENT -> appointmentFilters
        }
    }

    /**
     * Acts only on the filter set of currentType and only when AdvancedSearchData equality says
     * the new set differs. An equal set leaves the cached results and ids untouched.
     */
    fun setupFilter(
        newFilters: AdvancedSearchData
    ) {
        when (currentType) {
            AdvancedSearchData.Type.EMAIL -> {
                if (mailFilters != newFilters) {
                    mailFilters.reset()
                    mailFilters = newFilters
                    // Email results are kept both as mails and as conversations, so both lists and
                    // both id lists are dropped.
                    mailList = null
                    conversationList = null
                    stopEndlessScrollList.clear()
                    mailsIDs.clear()
                    conversationsIDs.clear()
                }
            }

            AdvancedSearchData.Type.CONTACT -> {
                if (contactFilters != newFilters) {
                    contactFilters.reset()
                    contactFilters = newFilters
                    contactList = null
                    stopEndlessScrollList.clear()
                    contactsIDs.clear()
                }
            }

            AdvancedSearchData.Type.APPOINTMENT -> {
                if (appointmentFilters != newFilters) {
                    appointmentFilters.reset()
                    appointmentFilters = newFilters
                    appointmentList = null
                    stopEndlessScrollList.clear()
                    appointmentIDs.clear()
                }
            }
        }
    }

    // LiveData to notify UI that currentMailbox has changed.
    private val _currentMailboxChangeEvent = MutableLiveData<Event<Unit>>()
    val currentMailboxChangeEvent: LiveData<Event<Unit>> = _currentMailboxChangeEvent

    /**
     * State is cleared before the event is posted, so observers reacting to it already find empty
     * results, query and filters.
     */
    fun onCurrentMailboxChange() {
        resetValues()
        _currentMailboxChangeEvent.value = Event(Unit)
    }

    /**
     * setupTS runs only when both appointment timestamps are 0, so a range already chosen survives
     * switching back to appointments.
     */
    fun setupVM( searchType: AdvancedSearchData.Type ) {
        currentType = searchType

        if (currentType == AdvancedSearchData.Type.APPOINTMENT && appointmentFilters.appStartTS == 0L && appointmentFilters.appEndTS == 0L) {
            appointmentFilters.setupTS()
        }
    }

    /**
     * With resetFilters false, the results, retrieved types, paging flags and id lists are
     * cleared, but the query and all three filter sets are kept.
     */
    fun resetValues(resetFilters: Boolean = true) {
        mailList = null
        conversationList = null
        contactList = null
        appointmentList = null

        objRetrieved.clear()
        stopEndlessScrollList.clear()

        mailsIDs.clear()
        conversationsIDs.clear()
        contactsIDs.clear()
        appointmentIDs.clear()

        if (resetFilters) {
            query.clear()

            mailFilters.reset()
            contactFilters.reset()
            appointmentFilters.reset()
        }
    }

    /**
     * A search needs at least one free-text term or one query term from the current type's
     * filters.
     */
    fun canPerformSearch(): Boolean = query.isNotEmpty() || getCurrentFilters().zimbraQueryList.isNotEmpty()

    /**
     * Logs and returns "" when no search can be made. Otherwise, e.g., query ["foo", "bar"] with
     * filter terms ["x"] gives "foo bar x".
     */
    fun getSearchQuery(): String {
        val finalQuery = ArrayList<String>()

        if (canPerformSearch()) {
            query.forEach {
                if (it.contains('"'))
                    it.replace(oldChar = '"', newChar = '"')
            }

            finalQuery.addAll(query)
            finalQuery.addAll(getCurrentFilters().zimbraQueryList)
        } else {
            Timber.e("Cannot perform search without a string to search")
            return ""
        }

        return finalQuery.joinToString(" ")
    }

    /**
     * The item type comes from selectedItem, but the query and the appointment range come from
     * currentType's filters, so the two agree only when selectedItem equals currentType. Returns
     * true in every case, including when the query is the empty string.
     */
    fun performSearch(
        selectedItem: AdvancedSearchData.Type,
        offset: Int,
        callback: Callback
    ): Boolean {
        val currentQuery = getSearchQuery()

        Timber.e("performSearch")

        when (selectedItem) {
            // The email item type comes from the saved mail list visualization's searchType rather
            // than a fixed value.
            AdvancedSearchData.Type.EMAIL -> NetworkManager.searchByQuery(
                callerUUID,
                offset,
                currentQuery,
                PreferencesManager.mailListVisualizationType.searchType,
                null,
                null,
                callback
            )

            AdvancedSearchData.Type.CONTACT -> NetworkManager.searchByQuery(
                callerUUID,
                offset,
                currentQuery,
                Enums.ItemType.CONTACT,
                null,
                null,
                callback
            )

            // Only appointments send a time range. Each stored timestamp is multiplied by 1000,
            // e.g. 60 is sent as 60000.
            AdvancedSearchData.Type.APPOINTMENT -> NetworkManager.searchByQuery(
                callerUUID,
                offset,
                currentQuery,
                Enums.ItemType.APPOINTMENT,
                getCurrentFilters().appStartTS * 1000,
                getCurrentFilters().appEndTS * 1000,
                callback
            )
        }

        return true
    }

    /**
     * Null lists count as empty. Email is empty only when both the conversation list and the mail
     * list are null or empty.
     */
    fun isResultsEmpty(selectedType: AdvancedSearchData.Type): Boolean {
        return when (selectedType) {
            AdvancedSearchData.Type.EMAIL -> {
                conversationList.isNullOrEmpty() && mailList.isNullOrEmpty()
            }

            AdvancedSearchData.Type.CONTACT -> {
                contactList.isNullOrEmpty()
            }

            AdvancedSearchData.Type.APPOINTMENT -> {
                appointmentList.isNullOrEmpty()
            }
        }
    }

    fun userHasAppliedFilters(): Boolean = getCurrentFilters().somethingIsChanged()

    /**
     * Generated once per instance, so every search from this view model carries the same caller
     * id. It is assigned during construction, before any method can read it.
     */
    val callerUUID = UUID.randomUUID().toString()
}
