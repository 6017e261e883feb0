/*
 * Backs the out-of-office settings screen: it loads the saved auto-reply settings from
 * PreferencesManager into one editable OutOfOfficeData, keeps a snapshot of it, and derives
 * display state from it through a mapped LiveData. Each user action replaces the whole data value
 * with a modified copy, and picker, snackbar and navigation requests are posted wrapped in Event.
 * Saving checks the texts, skips the network when nothing differs from the snapshot, and otherwise
 * sends a map of preference keys through NetworkManager, whose callback posts the result back. A
 * loading flag blocks back navigation and repeated saves while a request is in flight.
 */
package com.jalretia.iris.fragments.settings.outofoffice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.jalretia.iris.R
import com.jalretia.iris.extensions.DateTimeFormat
import com.jalretia.iris.extensions.dateTimeInCurrentTz
import com.jalretia.iris.extensions.getDateTime
import com.jalretia.iris.extensions.zimbraDayCodeFromTS
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.persistence.PreferencesManager
import com.jalretia.iris.utils.Event
import java.io.IOException
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlin.math.abs
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.joda.time.DateTime

class OutOfOfficeViewModel @Inject constructor() : ViewModel()  {
    companion object {
        /**
         * Used by the default start and end times: an hour at or past this limit falls back to a
         * fixed morning hour.
         */
        const val MAX_HOUR_IN_DAY = 24
    }
    /**
     * Holds the form state that every handler reads and replaces. It is only null before init
     * assigns it.
     */
    internal val data = MutableLiveData<OutOfOfficeData>(null)
    /**
     * Snapshot taken once in init; onBack and modifyOutOffice compare the current form with it to
     * detect unsaved changes.
     */
    private var initialData: OutOfOfficeData? = null
    /**
     * Recomputed from data on each change. distinctUntilChanged stops observers from getting a new
     * value when the derived fields are equal. The period shows only when both timestamps are
     * positive.
     */
    private val uiData = data.map {
        OutOfOfficeDataUI(
            enabled = it.enabled,
            replyText = it.replyText,
            externalReplySelection = it.externalReplyType.textRes,
            externalReplyOptions = ExternalSendersReplyType.values().map { it.textRes },
            externalReplyTextVisible = it.externalReplyType.externalReplyEnable,
            externalReplyText = it.externalReplyText,
            timePeriodVisible = it.startTS > 0 && it.endTS > 0,
            timePeriodStartText = getTimePeriod(it.startTS, it.allDay),
            timePeriodEndText = getTimePeriod(it.endTS, it.allDay),
            timePeriodAllDay = it.allDay,
        )
    }.distinctUntilChanged()

    fun getUiData(): androidx.lifecycle.LiveData<OutOfOfficeDataUI> = uiData

    /**
     * Set on each reply text change; true when the text is empty.
     */
    val errorAutoReplyMessageIsEmpty = MutableLiveData<Boolean>()
    val errorExternalAutoReplyMessageIsEmpty = MutableLiveData<Boolean>()

    private val _showDateTimePicker = MutableLiveData<Event<OutOfOfficeDataPickerOptions>>()
    val showDateTimePicker: androidx.lifecycle.LiveData<Event<OutOfOfficeDataPickerOptions>> =
        _showDateTimePicker

    private val _popBackEvent = MutableLiveData<Event<Unit>>()
    val popBackEvent: androidx.lifecycle.LiveData<Event<Unit>> = _popBackEvent

    private val _defaultSnackbarText = MutableLiveData<Event<Int>>()
    val defaultSnackbarText: androidx.lifecycle.LiveData<Event<Int>> = _defaultSnackbarText

    private val _customSnackbarText = MutableLiveData<Event<String>>()
    val customSnackbarText: androidx.lifecycle.LiveData<Event<String>> = _customSnackbarText

    private val _showConfirmationAlertEvent = MutableLiveData<Event<Int>>()
    val showConfirmationAlertEvent: androidx.lifecycle.LiveData<Event<Int>> = _showConfirmationAlertEvent

    /**
     * True from the start of a save until its callback runs.
     */
    private val _dataLoading = MutableLiveData(false)
    val dataLoading: androidx.lifecycle.LiveData<Boolean> = _dataLoading

    init {
        // Suppression wins over the external flag. A custom type is chosen only when the external
        // flag is on and the stored senders type matches that type's string; anything else falls
        // back to STANDARD.
        val externalReplyType = when{
            PreferencesManager.outOfficeReplySuppressExternal -> ExternalSendersReplyType.NOT_SEND_EXTERNAL
            PreferencesManager.outOfficeReplyExternalEnable && PreferencesManager.sendersType ==
                    ExternalSendersReplyType.CUSTOM_REPLY_OUT_ORGANIZATION.sendersType ->
                ExternalSendersReplyType.CUSTOM_REPLY_OUT_ORGANIZATION
            PreferencesManager.outOfficeReplyExternalEnable && PreferencesManager.sendersType ==
                    ExternalSendersReplyType.CUSTOM_REPLY_OUT_ORGANIZATION_AND_ADDRESS_BOOK.
                        sendersType -> ExternalSendersReplyType.CUSTOM_REPLY_OUT_ORGANIZATION_AND_ADDRESS_BOOK
            else -> ExternalSendersReplyType.STANDARD
        }

        // All-day ends are sent as 23:59:59 and other ends with the seconds zeroed, so a saved end
        // whose seconds are 59 in the current zone is read back as all-day.
        val allDay = (PreferencesManager.outOfficeEndDateTS.dateTimeInCurrentTz.second == 59)
        data.value = OutOfOfficeData(
            enabled = PreferencesManager.outOfficeReplyEnable,
            replyText = PreferencesManager.outOfficeReplyText,
            externalReplyType = externalReplyType,
            externalReplyText = PreferencesManager.outOfficeReplyExternalText,
            startTS = PreferencesManager.outOfficeStartDateTS,
            endTS = PreferencesManager.outOfficeEndDateTS,
            allDay = allDay
        )
        // The copy is kept so later assignments to data leave the snapshot unchanged.
        initialData = data.value!!.copy()
    }


    fun onOOOStatusChanged(enabled: Boolean) {
        data.value = data.value?.copy(enabled = enabled)
    }

    fun onReplyMessageChanged(text: String) {
        errorAutoReplyMessageIsEmpty.value = (text.isEmpty())
        data.value = data.value?.copy(replyText = text)
    }

    /**
     * The index follows the enum's declaration order, which is also the order of
     * externalReplyOptions, so list positions match types.
     */
    fun onExternalReplyTypeSelected(index: Int){
        data.value = data.value?.copy(
             externalReplyType =  ExternalSendersReplyType.values()[index]
        )
    }

    fun onExternalReplyMessageChanged(text: String){
        errorExternalAutoReplyMessageIsEmpty.value = (text.isEmpty())
        data.value = data.value?.copy(
            externalReplyText = text
        )
    }

    fun onTimePeriodStatusChanged(enable: Boolean) {
        // Zero on both timestamps means no time period. The UI's timePeriodVisible and the empty From
        // and Until values in the request depend on this. Turning the period on sets the start to
        // now and the end to 24 hours later, both in epoch seconds.
        if (!enable) data.value = data.value?.copy(
            startTS = 0,
            endTS = 0,
        )
        else data.value = data.value?.copy(
            startTS = (Date().time / 1000),
            endTS = (DateTime().plusDays(1).millis / 1000)
        )
    }

    /**
     * Needs uiData to be observed, because a mapped LiveData only holds a value while it is
     * active.
     */
    fun onStartTimeClicked() {
        val startTime = Calendar.getInstance()
        startTime.timeInMillis = getStartDateTime(data.value!!)
        _showDateTimePicker.value =
            Event(
                OutOfOfficeDataPickerOptions(
                    date = startTime,
                    isStartDate = true,
                    isAllDay = uiData.value!!.timePeriodAllDay,
                    null
                )
            )
    }

    /**
     * The start time goes to the picker with the end time, so the picker has a lower limit for the
     * end.
     */
    fun onEndTimeClicked() {
        val endTime = Calendar.getInstance()
        endTime.timeInMillis = getEndDateTime(data.value!!)
        val startTime = Calendar.getInstance()
        startTime.timeInMillis = getStartDateTime(data.value!!)
        _showDateTimePicker.value =
            Event(
                OutOfOfficeDataPickerOptions(
                    date = endTime,
                    isStartDate = false,
                    isAllDay = uiData.value!!.timePeriodAllDay,
                    startTime
                )
            )
    }

    /**
     * The day check uses the values from before this call. For example, a start on the 10th at
     * 09:00 with an end on the 10th at 17:00 moves the end to 17:00 on the 11th once all-day is
     * switched on.
     */
    fun onTimePeriodAllDayStatusChanged(allDay: Boolean) {
        val outOfOffice = data.value!!
        data.value = data.value?.copy(allDay = allDay)
        if (allDay && outOfOffice.startTS.dateTimeInCurrentTz.dayOfMonth == outOfOffice.endTS.dateTimeInCurrentTz.dayOfMonth) {
            val newEndTime = outOfOffice.endTS.dateTimeInCurrentTz.plusDays(1)
            data.value = data.value?.copy(endTS = newEndTime.getTS())
        }
    }


    /**
     * Picker values arrive in milliseconds and are stored as epoch seconds.
     */
    fun onDateSelected(calendar: Calendar, isStartDate: Boolean) {
        val ts = calendar.timeInMillis / 1000
        if (isStartDate) {
            // The old length is kept so a start moved past the end keeps its span. For example,
            // start 10:00, end 12:00, new start 13:00 gives an end of 15:00. An end still after
            // the new start is left as it is.
            val diff = data.value!!.endTS - data.value!!.startTS
            data.value = data.value?.copy(startTS = ts)
            if (data.value!!.endTS <= data.value!!.startTS) {
                data.value = data.value?.copy(endTS = data.value!!.startTS + abs(diff))
            }
        } else {
            // An end before the start is rejected by throwing, and data stays unchanged.
            if (ts < data.value!!.startTS) throw Exception("Cannot set end date before start date")
            data.value = data.value?.copy(endTS = ts)
        }
    }

    fun onBack() {
        // Back is ignored while a save is running.
        if(_dataLoading.value == true) return
        if (data.value != initialData) {
            _showConfirmationAlertEvent.postValue(Event(R.string.save_changes))
        } else _popBackEvent.postValue(Event(Unit))
    }

    fun modifyOutOffice() {
        if(_dataLoading.value == true) return
        // The texts count only where the form shows them: the reply while it is on, the external one while its type has it.
        val shown = data.value
        if(shown?.enabled == true && (shown.replyText.isEmpty()
            || shown.externalReplyText.isEmpty() && shown.externalReplyType.externalReplyEnable)){
            _defaultSnackbarText.value = Event(R.string.error_reply_message_is_empty)
            return
        }

        // An unchanged form closes without a request.
        if (data.value == initialData) {
            _popBackEvent.postValue(Event(Unit))
            return
        }
        // Set before the request, so a second call returns at the guard above until the callback
        // clears it.
        _dataLoading.value = true
        // The callback runs off the main thread, so it uses postValue. A successful response
        // closes the screen; any other status shows an error.
        NetworkManager.modifyPrefs(getRequestMap(data.value!!), object : Callback {
            override fun onResponse(call: Call, response: Response) {
                _dataLoading.postValue(false)
                if (!response.isSuccessful) {
                    _defaultSnackbarText.postValue(Event(R.string.generic_error))
                    return
                }
                _popBackEvent.postValue(Event(Unit))

            }

            override fun onFailure(call: Call, e: IOException) {
                _dataLoading.postValue(false)
                _defaultSnackbarText.postValue(Event(R.string.generic_error))
            }
        })
    }


    /**
     * Every value is a one-element array, and booleans are sent as upper-case "TRUE" or "FALSE".
     * When the reply is off, only the enabled flag and the login alert flag are sent. The reply
     * text is trimmed but the external text is not.
     */
    private fun getRequestMap(outOfOffice: OutOfOfficeData): HashMap<String, Array<String>> {
        val map = HashMap<String, Array<String>>()
        map["zimbraPrefOutOfOfficeReplyEnabled"] = arrayOf(outOfOffice.enabled.toString().uppercase())
        if (outOfOffice.enabled) {
            map["zimbraPrefOutOfOfficeReply"] = arrayOf(outOfOffice.replyText.trim())
            map["zimbraPrefOutOfOfficeExternalReplyEnabled"] =
                arrayOf(outOfOffice.externalReplyType.externalReplyEnable.toString().uppercase())
            map["zimbraPrefOutOfOfficeExternalReply"] = arrayOf(outOfOffice.externalReplyText)
            map["zimbraPrefOutOfOfficeSuppressExternalReply"] =
                arrayOf(outOfOffice.externalReplyType.suppressExternal.toString().uppercase())
            // Only the two custom types carry a senders type, so the key is left out for STANDARD
            // and NOT_SEND_EXTERNAL.
            if(outOfOffice.externalReplyType.sendersType != null){
                map["zimbraPrefExternalSendersType"] = arrayOf(outOfOffice.externalReplyType.sendersType!!)
            }

            map["zimbraPrefOutOfOfficeFromDate"] = arrayOf(
                if (outOfOffice.startTS > 0) {
                    val tmp = outOfOffice.startTS.dateTimeInCurrentTz
                    if (outOfOffice.allDay) {
                        // For an all-day period the start is sent as midnight of the chosen day.
                        // For example, a start on the 10th at 14:30 is sent as 00:00:00 on the
                        // 10th.
                        val timePeriod = tmp.withHour(0).withMinute(0)
                            .withSecond(0)
                        timePeriod.getTS().zimbraDayCodeFromTS
                    } else {
                        // Outside all-day mode only the seconds are cleared, so 14:30:45 is sent
                        // as 14:30:00.
                        val timePeriod = tmp.withSecond(0)
                        timePeriod.getTS().zimbraDayCodeFromTS
                    }
                } else ""
            )

            map["zimbraPrefOutOfOfficeUntilDate"] = arrayOf(
                if (outOfOffice.endTS > 0) {
                    val tmp = outOfOffice.endTS.dateTimeInCurrentTz
                    if (outOfOffice.allDay) {
                        // For an all-day period the end is sent as the last second of its day: an
                        // end on the 12th at 10:15 is sent as 23:59:59 on the 12th. init reads the
                        // 59 seconds back as all-day.
                        val timePeriod = tmp.withHour(23).withMinute(59).withSecond(59)
                        timePeriod.getTS().zimbraDayCodeFromTS
                    } else {
                        val timePeriod = tmp.withSecond(0)
                        timePeriod.getTS().zimbraDayCodeFromTS
                    }
                } else ""
            )
        }

        map["zimbraPrefOutOfOfficeStatusAlertOnLogin"] =
            arrayOf(outOfOffice.enabled.toString().uppercase())
        return map

    }


    /**
     * The date only for all-day periods, otherwise date and time.
     */
    private fun getTimePeriod(timestamp: Long, allDay: Boolean): String {
        return timestamp.getDateTime(
            if (allDay) DateTimeFormat.ONLY_DATE_SHORT
            else DateTimeFormat.DATE_SHORT_TIME_SHORT
        )
    }

    /**
     * Returns milliseconds for a Calendar. A saved start is used as it is; otherwise the next full
     * hour today, so 14:20 gives 15:00. From 23:00 on, hour + 1 reaches 24 and the result is 08:00
     * on the same day.
     */
    private fun getStartDateTime(outOfOffice: OutOfOfficeData): Long {
        val now = LocalDateTime.now()
        return when {
            outOfOffice.startTS > 0 -> {
                outOfOffice.startTS
            }
            (now.hour + 1) < MAX_HOUR_IN_DAY -> {
                now.withHour(now.hour + 1).withMinute(0).withSecond(0).getTS()
            }
            else -> now.withHour(8).withMinute(0).withSecond(0).getTS()
        } * 1000
    }

    /**
     * Like getStartDateTime, two hours on: 14:20 gives 16:00. From 22:00 on the result is 09:00 on
     * the same day.
     */
    private fun getEndDateTime(outOfOffice: OutOfOfficeData): Long {
        val now = LocalDateTime.now()
        return when {
            outOfOffice.endTS > 0 -> {
                outOfOffice.endTS
            }
            (now.hour + 2) < MAX_HOUR_IN_DAY -> {
                now.withHour(now.hour + 2).withMinute(0).withSecond(0).getTS()
            }
            else -> now.withHour(9).withMinute(0).withSecond(0).getTS()
        } * 1000
    }


    @SuppressWarnings
    private fun LocalDateTime.getTS(): Long {
        val zone = ZoneId.systemDefault()
        return (atZone(zone).toInstant().toEpochMilli() / 1000)
    }

    /**
     * Each type holds its label, whether a separate external text is used, whether external
     * replies are suppressed, and the senders-type value sent to the server.
     */
    enum class ExternalSendersReplyType(
        val textRes: Int,
        val externalReplyEnable: Boolean,
        val suppressExternal: Boolean,
        val sendersType: String?
    ) {
        STANDARD(R.string.send_standard_reply_message, false, false, null),

        CUSTOM_REPLY_OUT_ORGANIZATION(
            R.string.send_standard_reply_out_organization,
            true,
            false,
            "ALL"
        ),

        CUSTOM_REPLY_OUT_ORGANIZATION_AND_ADDRESS_BOOK(
            R.string.send_standard_reply_out_organization_and_address_book,
            true,
            false,
            "ALLNOTINAB"
        ),

        NOT_SEND_EXTERNAL(R.string.dont_send_reply_to_external, false, true, null),
    }
}
