/*
 * Loads server calendars into Realm, expands stored appointments into the instances that fall in a
 * time window, and binds one appointment to the views of a list row. checkCalendarStatus looks at
 * each folder that is not yet imported and has a JSON path: if the file is missing,
 * downloadCalendarJSONFiles queues a download; if it is present, importAppointments streams it
 * into the database in batches. getAppointmentsFromTo combines one-time, repeating, shared and
 * device (native) appointments and hands the list to a callback from a background block;
 * getAppointmentInTimeSpan and imOccupiedFromTo wrap that callback as suspend functions for busy
 * checks. Shared folders are searched three months at a time through retrieveSharedAppointments,
 * and refreshSharedCalendar clears them and searches again. The object keeps state across calls in
 * downloadingCalendars, downloadingSharedCalendars and lastRetrievedMonth.
 */
package com.jalretia.iris.managers.persistence

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.kizitonwose.calendarview.utils.yearMonth
import com.liulishuo.okdownload.DownloadTask
import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.events.CalendarDownloadListener
import com.jalretia.iris.extensions.DateTimeFormat
import com.jalretia.iris.extensions.getDateTime
import com.jalretia.iris.extensions.isTsOnProperDay
import com.jalretia.iris.extensions.isXWeeklyRepetition
import com.jalretia.iris.extensions.time
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.network.NetworkUtils
import com.jalretia.iris.managers.soap.SOAPParser
import com.jalretia.iris.models.objects.SharedCalendar
import com.jalretia.iris.models.realm.Appointment
import com.jalretia.iris.models.realm.Folder
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.Formatter
import com.jalretia.iris.utils.RealPathUtils
import com.jalretia.iris.utils.ensureBackgroundThread

import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader

import io.realm.Realm

import java.io.File
import java.io.FileReader
import java.io.IOException
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.util.ArrayList
import java.util.Date

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONObject

import timber.log.Timber

object CalendarManager {
	/**
	 * IDs of calendar folders whose JSON download has been queued. downloadCalendarJSONFiles
	 * checks this list and skips any ID already in it, and it adds the ID before queueing the
	 * task.
	 */
	val downloadingCalendars = arrayListOf<String>()
	/**
	 * For each shared folder, the months already fetched from the server;
	 * retrieveSharedAppointments reads it to skip repeat requests, and refreshSharedCalendar
	 * empties it.
	 */
	val downloadingSharedCalendars = arrayListOf<SharedCalendar>()

	/**
	 * Set to Date().time, in milliseconds, each time a shared appointment search gets a successful
	 * response.
	 */
	var lastShareCalendarUpdate: Long = 0
	/**
	 * The month last passed to retrieveSharedAppointments. It stays null until the first call, and
	 * in that case refreshSharedCalendar uses the current month.
	 */
	private var lastRetrievedMonth: YearMonth? = null

	// The calendar file is downloaded from the server in the JSON format and parsed as a stream,
	// importing the appointments in batches.
	fun importAppointments(path: String, folderID: String) = ensureBackgroundThread {
		// Any exception, such as a missing file, malformed JSON or a failure while storing a
		// batch, marks the folder as not imported and reports failure.
		try {
			val appointmentList = arrayListOf<JSONObject>()
			// The file must start with a JSON object. Only its "appt" member is read, and every
			// other member is skipped whole with skipValue.
			val jsonReader = JsonReader(FileReader(path)).apply {
				beginObject()
			}
			while (jsonReader.hasNext()) {
				if (jsonReader.nextName() == "appt") {
					jsonReader.beginArray()
					while (jsonReader.hasNext()) {
						// The flush runs before the next element is read, once the list holds 501
						// objects. For example, 1203 appointments are stored as batches of 501,
						// 501 and then the last 201 after the loop.
						if (appointmentList.size > 500) {
							SOAPParser.createOrUpdateAppointments(
								updateItemType = Enums.UpdateItemType.FULL,
								jsonObjects = appointmentList,
							)
							appointmentList.clear()
						}
						// Each array element is read as a Gson tree and serialised back to text,
						// because createOrUpdateAppointments takes org.json JSONObjects.
						val jsonObject = JSONObject(
							JsonParser.parseReader(jsonReader).toString(),
						)
						appointmentList.add(jsonObject)
					}
					jsonReader.endArray()
				} else {
					jsonReader.skipValue()
				}
			}
			jsonReader.endObject()

			jsonReader.close()

			// Stores the last partial batch, which holds between 1 and 501 objects.
			if (appointmentList.isNotEmpty()) {
				SOAPParser.createOrUpdateAppointments(
					updateItemType = Enums.UpdateItemType.FULL,
					jsonObjects =appointmentList,
				)
			}

			// The folder is marked imported only after every batch has been written without an
			// exception.
			RealmManager.updateFolderImportStatus(folderID, true)

			NetworkUtils.notifyCalendarImportFinished(folderID, true)
		} catch (error: Exception) {
			RealmManager.updateFolderImportStatus(folderID, false)
			NetworkUtils.notifyCalendarImportFinished(folderID, false)
		}
	}

	/**
	 * Deletes everything inside the calendar files directory but keeps the directory itself. It
	 * does nothing if the directory does not exist or listFiles returns null.
	 */
	fun clearCalendarFilesDirectory() {
		val dir = File(RealPathUtils.getCalendarFilesDirectoryPath())
		if (dir.exists()) {
			dir.listFiles()?.forEach {
				it.deleteRecursively()
			}
		}
	}

	// Check if calendars are retrieved/imported. In case launch the proper call.
	fun checkCalendarStatus() {
		if (!PreferencesManager.calendarFeatureEnabled) {
			Timber.e("Skip calendar parser: calendar feature disabled")
			return
		}

		val realm = RealmManager.getRealmInstance()
		val allCalendars = RealmManager.getCalendarFolders(realm)
		val calendarsToDownload = arrayListOf<String>()
		val calendarsToImport = arrayListOf<Folder>()

		// Folders that are already imported, or that have no JSON path, are skipped. For the rest,
		// the presence of the file decides between downloading it and importing it.
		allCalendars.forEach {
			if (!it.isImported) {
				if (it.getJSONFilePath() == null) {
					return@forEach
				} else {
					if (!File(it.getJSONFilePath() ?: "").exists()) {
						calendarsToDownload.add(it.id)
					} else {
						calendarsToImport.add(it)
					}
				}
			}
		}

		// Both lists are built before anything starts, so a folder queued for download here is not
		// imported in the same pass.
		if (calendarsToDownload.isNotEmpty()) {
			downloadCalendarJSONFiles(calendarsToDownload)
		}

		if (calendarsToImport.isNotEmpty()) {
			calendarsToImport.forEach {
				if (it.getJSONFilePath() == null) return@forEach
				importAppointments(it.getJSONFilePath() ?: "", it.id)
			}
		}

		// The Folder objects are not used after the imports start, so the realm is closed here.
		RealmManager.closeRealmInstance(realm)
	}

	// Calendar downloader function
	private fun downloadCalendarJSONFiles(calendarIDs: List<String>) {
		val realm = RealmManager.getRealmInstance()
		// Loads the Folder records for the requested IDs so each one's download link and file name
		// can be read.
		val folders = RealmManager.getFolders(calendarIDs.toTypedArray(), realm)
		val fileDir = File(RealPathUtils.getCalendarFilesDirectoryPath())

		// The stored auth token is sent as the Cookie header on every download request.
		val headers = mapOf("Cookie" to listOf(PreferencesManager.zimbraAuthToken))

		folders.forEach {
			val fileLink = it.getZimbraJSONDownloadLink()
			val fileName = it.getJSONFileName()
			// A folder with no download link or no file name is skipped and gets no download.
			if (fileLink != null && fileName != null) {
				if (!downloadingCalendars.contains(it.id)) {
					// Progress callbacks come at most every 300 ms.
					// setPassIfAlreadyCompleted(false) makes the file download again even if an
					// earlier completed copy exists.
					val task = DownloadTask.Builder(
						fileLink,
						fileDir.absolutePath.toString(),
						fileName,
					).setFilename(fileName)
						.setMinIntervalMillisCallbackProcess(300)
						.setPassIfAlreadyCompleted(false)
						.setHeaderMapFields(headers)
						.build()
					// The tag ties the task to its folder ID, so the listener can tell which
					// calendar finished.
					task.tag = it.id
					downloadingCalendars.add(it.id)
					task.enqueue(CalendarDownloadListener())
				}
			}
		}

		RealmManager.closeRealmInstance(realm)
	}

	// Check if there's an appointment in a time span. Return true if involved.
	suspend fun imOccupiedFromTo(
		currentInviteId: String?,
		fromTS: Long,
		toTS: Long,
		isAllDay: Boolean,
	): Boolean {
		// Returns true when at least one other appointment overlaps the span, after the
		// edge-touching cases have been dropped.
		return getAppointmentInTimeSpan(
			currentInviteId,
			fromTS,
			toTS,
			isAllDay,
		).isNotEmpty()
	}

	suspend fun getAppointmentInTimeSpan(
		currentInviteId: String?,
		fromTS: Long,
		toTS: Long,
		isAllDay: Boolean,
	): List<Appointment> {
		// For all-day checks the upper bound is raised by 86400; for example, toTS = 1000 becomes
		// 87400, while timed checks keep 1000.
		val realTSTo = if (isAllDay) toTS + 86400 else toTS

		// suspendCoroutine resumes once, inside the onResult callback that getAppointmentsFromTo
		// invokes from its background block.
		return suspendCoroutine { callback ->
			val realm = RealmManager.getRealmInstance()
			// Only folders whose excludeFreeBusyInfo is exactly false are searched; a folder where
			// it is true or null does not count toward being busy.
			val userFoldersIds = RealmManager.getCalendarFolders(realm).filter { it.excludeFreeBusyInfo == false }
				.map { it.id }
				.toTypedArray()
			val allNativeCalendars = RealmManager.getAllNativeCalendars(realm).map { it.id }.toTypedArray()

			// No sharedFolderIDs are passed, so appointments in shared folders never count as
			// conflicts.
			getAppointmentsFromTo(
				fromTS,
				realTSTo,
				userFoldersIDs = userFoldersIds,
				nativeCalendarsIds = allNativeCalendars,
			) { allAppointments ->
				val others = allAppointments.filter { it.getInvite().id != currentInviteId }

				// In case of single day events, check if we touch just extremes
				val otherMaybeInthisLap: List<Appointment> = others.filter { item ->
					if (isAllDay) return@filter true

					// A timed event that only touches an edge is not a conflict. For example, an
					// invite ending at 11:00 does not clash with a query starting at 11:00.
					if (item.getInvite().endTS == fromTS || item.getInvite().startTS == realTSTo) return@filter false

					true
				}

				// The result is ordered by start time, earliest first.
				val sorted = otherMaybeInthisLap.sortedBy { it.getInvite().startTS }
				callback.resume(sorted)
			}
		}
	}

	/*
	Retrieve an array of appointments in a given time span
	 */
	fun getAppointmentsFromTo(
		fromTS: Long,
		toTS: Long,
		userFoldersIDs: Array<String>? = null,
		sharedFolderIDs: Array<String>? = null,
		appointmentIds: Array<String>? = null,
		nativeCalendarsIds: Array<String>? = null,
		onResult: ((ArrayList<Appointment>) -> Unit),
	) {
		// All queries run inside this block and onResult is invoked from it, so callers must move
		// to the UI thread themselves if needed.
		ensureBackgroundThread {
			val realm = RealmManager.getRealmInstance()
			// copyFromRealm detaches the results, so the list stays usable after the realm is
			// closed below.
			val fixedAppointments =
				arrayListOf<Appointment>().apply {
					addAll(
						realm.copyFromRealm(
							when {
								// appointmentIds takes priority over userFoldersIDs. With neither
								// given, every one-time appointment in the range is returned.
								appointmentIds != null ->
									RealmManager.getOneTimeAppointmentsFromToWithId(
										appointmentIds,
										fromTS,
										toTS,
										realm,
									)
								userFoldersIDs != null ->
									RealmManager.getOneTimeAppointmentsFromToInFolders(
										fromTS,
										toTS,
										userFoldersIDs,
										realm,
									)
								else ->
									RealmManager.getOneTimeAppointmentsFromTo(fromTS, toTS, realm)
							},
						),
					)
				}
			// Repeating appointments are chosen by the same rule and expanded into one copy per
			// instance.
			val repeatables = getRepeatableAppointmentsFromTo(
				fromTS,
				toTS,
				userFoldersIDs,
				appointmentIds,
				realm,
			).filter {
				// Each copy's startTS is the start of its own instance, so an instance is dropped
				// when its day code is listed in repetitionExceptions.
				!(
					it.repetitionExceptions.contains(
						Formatter.getDayCodeFromTS(
							it.getInvite().startTS,
						),
					)
					)
			}
			fixedAppointments.addAll(repeatables)
			// If we have shared appointments
			if (sharedFolderIDs != null) {
				// Shared appointments come from their stored instance timestamps, not from
				// expanding a rule.
				fixedAppointments.addAll(getSharedAppointmentFromTo(fromTS, toTS, sharedFolderIDs, realm))
			}

			//Check for native calendar appointments
			if (nativeCalendarsIds != null) {
				// Device calendar appointments, both one-time and expanded repeating ones, are
				// added only when their IDs are passed.
				fixedAppointments.addAll(
					NativeCalendarManager.getAppointmentFromTo(
						fromTS,
						toTS,
						nativeCalendarsIds,
					),
				)
				val nativeRepeatables = NativeCalendarManager.getRepeatableAppointmentsFromTo(
					fromTS,
					toTS,
					nativeCalendarsIds,
				).filter {
					!(
						it.repetitionExceptions.contains(
							Formatter.getDayCodeFromTS(
								it.getInvite().startTS,
							),
						)
						)
				}
				fixedAppointments.addAll(nativeRepeatables)
			}

			// distinct() removes entries that are equal under Appointment's equality, and
			// instances of cancelled invites are removed as well.
			val outputResult = fixedAppointments.asSequence().distinct().filterNot { it.getInvite().isCancelled }
				.toMutableList() as ArrayList<Appointment>
			// The realm is closed before the callback runs; every appointment in the result is a
			// detached copy.
			RealmManager.closeRealmInstance(realm)
			onResult.invoke(outputResult)
		}
	}

	/**
	 * Runs on the caller's thread and returns the matching one-time appointments plus the repeat
	 * instances in the window, sorted by start.
	 */
	fun getSearchedAppointments(fromTS: Long, toTS: Long, ids: Array<String>): ArrayList<Appointment> {
		val realm = RealmManager.getRealmInstance()
		val validAppointments = arrayListOf<Appointment>()
		// LongRange includes both ends: with fromTS = 100 and toTS = 200, an appointment starting
		// at 200 still counts.
		val timeRange = LongRange(fromTS, toTS)
		(RealmManager.getAppointmentsByZimbraID(ids, realm).toMutableList() as ArrayList<Appointment>).apply {
			validAppointments.addAll(
				this.filter {
					// An appointment that doesn't repeat counts if either its start or its end falls
					// inside the range, both ends included; a repeating one gives its instances below.
					(it.getInvite().repeatInterval ?: 0) == 0 &&
						(timeRange.contains(it.getInvite().startTS) || timeRange.contains(it.getInvite().endTS))
				},
			)
			// Only the repeating hits are expanded, as in getRepeatableAppointmentsFromTo.
			validAppointments.addAll(
				this.filter { (it.getInvite().repeatInterval ?: 0) != 0 }.flatMap {
					it.getRecurrences(fromTS, toTS, realm)
				},
			)
		}
		if (validAppointments.size > 1) {
			validAppointments.sortBy {
				it.getInvite().startTS
			}
		}
		// Closed only after getRecurrences has copied every repeating hit out of the realm.
		RealmManager.closeRealmInstance(realm)

		return validAppointments
	}

	fun refreshSharedCalendar() {
		// Emptying the month list makes every shared folder look unfetched, so the search below
		// covers every checked shared folder again.
		downloadingSharedCalendars.clear()

		val realm = RealmManager.getRealmInstance()
		RealmManager.deleteSharedAppointments(realm)
		RealmManager.closeRealmInstance(realm)

		// Falls back to the current month when no month has been requested yet.
		val currentMonth = lastRetrievedMonth ?: LocalDate.now().yearMonth

		retrieveSharedAppointments(currentMonth)
	}

	// Check for all repeatable appointments that passed in the selected time frame.
	private fun getRepeatableAppointmentsFromTo(
		fromTS: Long,
		toTS: Long,
		foldersIDs: Array<String>?,
		appointmentIds: Array<String>?,
		realm: Realm,
	): List<Appointment> {
		// The queries are limited only by toTS, so any repeating appointment that starts by then
		// is a candidate; getRecurrences then keeps only the instances in the window.
		return arrayListOf<Appointment>().apply {
			addAll(
				(
					when {
						appointmentIds != null ->
							RealmManager.getRepeatableAppointmentsFromToWithId(
								appointmentIds,
								toTS,
								realm,
							)
						foldersIDs != null ->
							RealmManager.getRepeatableAppointmentsFromToInFolders(
								toTS,
								foldersIDs,
								realm,
							)
						else -> RealmManager.getRepeatableAppointmentsFromTo(toTS, realm)
					}
					).flatMap {
					it.getRecurrences(fromTS, toTS, realm)
				},
			)
		}
	}

	/**
	 * The appointment is copied out of the realm first, because the expansion moves the copy's
	 * start and end forward in place. A repeatLimit of zero or more (null counts as 0) is handled
	 * as an end date, and a negative one as a count of occurrences.
	 */
	fun Appointment.getRecurrences(fromTS: Long, toTS: Long, realm: Realm): List<Appointment> {
		val validAppointment = realm.copyFromRealm(this)

		return if ((this.getInvite().repeatLimit ?: 0L) >= 0) {
			validAppointment.getDateBasedRecurrences(fromTS, toTS, this.getInvite().startTS)
		} else {
			validAppointment.getNumberBasedRecurrences(fromTS, toTS, this.getInvite().startTS)
		}
	}

	/**
	 * Expands a device calendar appointment with the same rule as getRecurrences, but without a
	 * realm.
	 */
	fun Appointment.getNativeRecurrences(fromTS: Long, toTS: Long): List<Appointment> {
		// A copy, as the expansion advances its start and end in place.
		val validAppointment = this.clone

		return if ((this.getInvite().repeatLimit ?: 0L) >= 0) {
			validAppointment.getDateBasedRecurrences(fromTS, toTS, this.getInvite().startTS)
		} else {
			validAppointment.getNumberBasedRecurrences(fromTS, toTS, this.getInvite().startTS)
		}
	}

	// This[Appointment] must be already recurring.
	private fun Appointment.getDateBasedRecurrences(
		fromTS: Long,
		toTS: Long,
		startTS: Long,
	): List<Appointment> {
		// baseAppointment keeps the original invite and is passed to addIntervalTime, while this
		// appointment is moved forward step by step. Each instance kept is a clone of its state at
		// that step.
		val baseAppointment = this.clone
		val currentAppointment = this
		val recurrences = arrayListOf<Appointment>()

		//Check for every recurrence between the time span.
		while (currentAppointment.getInvite().startTS <= toTS) {
			//Check if we ended the repeatLimit (a limit of 0 means no end date)
			if (
				currentAppointment.getInvite().repeatLimit != 0L &&
				(currentAppointment.getInvite().repeatLimit ?: 0L) < currentAppointment.getInvite().startTS
			) {
				break
			}

			// An instance is kept once its end reaches fromTS. Together with the loop condition,
			// this keeps every instance that overlaps the window.
			if (currentAppointment.getInvite().endTS >= fromTS) {
				when {
					// Instances repeating every few weeks are kept only on the invite's proper day
					// and on a proper week counted from the original startTS.
					currentAppointment.getInvite().repeatInterval?.isXWeeklyRepetition == true -> {
						if (
							currentAppointment.getInvite().startTS.isTsOnProperDay(
								currentAppointment.getInvite(),
							) &&
							currentAppointment.getInvite().isOnProperWeek(startTS)
						) {
							recurrences.add(this.clone)
						}
					}
					else -> recurrences.add(this.clone)
				}
			}

			// All-day instances get one more check. X-weekly ones are also added when their end
			// reaches toTS. Other all-day ones are added when their end falls on the same day as
			// fromTS.
			if (currentAppointment.getInvite().isAllDay == true) {
				if (currentAppointment.getInvite().repeatInterval?.isXWeeklyRepetition == true) {
					if (currentAppointment.getInvite().endTS >= toTS) {
						if (currentAppointment.getInvite().startTS.isTsOnProperDay(
								currentAppointment.getInvite(),
							) &&
							currentAppointment.getInvite().isOnProperWeek(startTS)
						) {
							recurrences.add(this.clone)
						}
					}
				} else {
					if (
						Formatter.getDayCodeFromTS(fromTS) == Formatter.getDayCodeFromTS(
							currentAppointment.getInvite().endTS,
						)
					) {
						recurrences.add(this.clone)
					}
				}
			}

			// Moves start and end on by one interval, so the loop ends once startTS passes toTS or
			// the end date.
			currentAppointment.getInvite().addIntervalTime(baseAppointment.getInvite())
		}

		return recurrences
	}

	// This[Appointment] must be already recurring.
	private fun Appointment.getNumberBasedRecurrences(
		fromTS: Long,
		toTS: Long,
		startTS: Long,
	): List<Appointment> {
		// Same cloning as the date-based expansion. Here repeatLimit holds the remaining count as
		// a negative number and is moved toward zero.
		val baseAppointment = this.clone
		val currentAppointment = this
		val recurrences = arrayListOf<Appointment>()

		//Check for every recurrence between the time span, while the negative repetition count lasts.
		while ((currentAppointment.getInvite().repeatLimit ?: 0L) < 0) {
			if (currentAppointment.getInvite().startTS > toTS) {
				break
			}
			when {
				currentAppointment.getInvite().repeatInterval?.isXWeeklyRepetition == true -> {
					if (
						currentAppointment.getInvite().startTS.isTsOnProperDay(currentAppointment.getInvite()) &&
						currentAppointment.getInvite().isOnProperWeek(startTS)
					) {
						// The count is used up even for instances that end before fromTS, so
						// occurrences before the window still count toward the limit.
						if (currentAppointment.getInvite().endTS >= fromTS) {
							recurrences.add(this.clone)
						}
						// For x-weekly repetition, only steps on a proper day and week use up the
						// count; other steps are passed over without counting.
						currentAppointment.getInvite().repeatLimit =
							(currentAppointment.getInvite().repeatLimit ?: 0L) + 1
					}
				}
				else -> {
					if (currentAppointment.getInvite().endTS >= fromTS) {
						recurrences.add(this.clone)
					} else if (currentAppointment.getInvite().isAllDay == true) {
						if (
							Formatter.getDayCodeFromTS(fromTS) == Formatter.getDayCodeFromTS(
								currentAppointment.getInvite().endTS,
							)
						) {
							recurrences.add(this.clone)
						}
					}
					currentAppointment.getInvite().repeatLimit =
						(currentAppointment.getInvite().repeatLimit ?: 0L) + 1
				}
			}

			// Moves to the next step whether or not this one was kept or counted.
			currentAppointment.getInvite().addIntervalTime(baseAppointment.getInvite())
		}

		return recurrences
	}

	/*
	 Get shared appointments in a time span.
	 */
	private fun getSharedAppointmentFromTo(
		fromTS: Long,
		toTS: Long,
		sharedFoldersIDs: Array<String>,
		realm: Realm,
	): ArrayList<Appointment> {
		// Each stored instance start is tested for overlap: an instance at 1000 with duration 3600
		// matches any window from 4600 down to 1000. Each match becomes its own detached copy with
		// start and end rewritten.
		val validAppointments = arrayListOf<Appointment>()
		val sharedAppointments = RealmManager.getAppointmentsInFolders(sharedFoldersIDs, realm)
		sharedAppointments.forEach { appointment ->
			appointment.instancesTS.forEach { instanceTS ->
				if (instanceTS <= toTS && (instanceTS + appointment.duration) >= fromTS) {
					realm.copyFromRealm(appointment).apply {
						getInvite().startTS = instanceTS
						getInvite().endTS = instanceTS + appointment.duration
						// All-day instances end one second before their end limit
						if (getInvite().isAllDay == true) {
							getInvite().endTS -= 1
						}

						validAppointments.add(this)
					}
				}
			}
		}
		return validAppointments
	}

	// Requests the shared appointments around the given month.
	fun retrieveSharedAppointments(currentMonth: YearMonth) {
		// Remembered so that refreshSharedCalendar can reload the same month
		lastRetrievedMonth = currentMonth

		val realm = RealmManager.getRealmInstance()
		// Obtain all shared calendar folders that are checked to display.
		val sharedFolders = RealmManager.getSharedCheckedCalendarFolders(realm)

		// Check calendars already requested in order to avoid duplicate requests.
		val isDownloading = downloadingSharedCalendars.map { it.folderID }

		// Gets all folders without the current month already retrieved.
		val foldersToDownload = sharedFolders.filter {
			if (!isDownloading.contains(it.id)) {
				return@filter true
			}
			// first cannot fail here, because the check above found this folder in the list.
			val sharedCalendar = downloadingSharedCalendars.first { cal -> cal.folderID == it.id }
			if (!sharedCalendar.retrievedMonths.contains(currentMonth)) {
				return@filter true
			}

			return@filter false
		}.map { it.id }

		// Request the server the needed data.
		if (foldersToDownload.isNotEmpty()) {
			// The window runs in epoch milliseconds, local time, from the first day of the
			// previous month to the first day of the month after next. For March that is February
			// 1 at 00:00 to May 1 at 00:00.
			val earliestDatePrevMonth =
				currentMonth
					.minusMonths(1)
					.atDay(1)
					.atTime(0, 0)
					.atZone(ZoneId.systemDefault())
					.toEpochSecond() * 1000
			val lastDateNextMonth =
				currentMonth
					.plusMonths(2)
					.atDay(1)
					.atTime(0, 0)
					.atZone(ZoneId.systemDefault())
					.toEpochSecond() * 1000

			NetworkManager.searchSharedAppointments(
				earliestDatePrevMonth,
				lastDateNextMonth,
				foldersToDownload,
				object : Callback {
					override fun onFailure(call: Call, e: IOException) {
						(IrisApplication.currentActivity)?.runOnUiThread {
							Toast.makeText(
								IrisApplication.irisContext,
								IrisApplication.irisContext.getString(R.string.cannot_update_shared_appointments),
								Toast.LENGTH_LONG,
							).show()
						}
					}

					override fun onResponse(call: Call, response: Response) {
						// Months are tagged only after a successful response; a failure leaves
						// them unmarked, so they are requested again next time.
						if (!response.isSuccessful) return onFailure(call, IOException())
						// Updated only after the success check above, so a failed search leaves
						// the previous time in place.
						lastShareCalendarUpdate = Date().time

						//Tag the retrieved months.
						val monthsRetrieved = arrayListOf(
							currentMonth.minusMonths(1),
							currentMonth,
							currentMonth.plusMonths(1),
						)
						foldersToDownload.forEach { folderID ->
							val foundSharedCal = downloadingSharedCalendars.firstOrNull {
								it.folderID == folderID
							}
							// An existing entry for the folder gets the new months added;
							// otherwise a new entry is created.
							if (foundSharedCal != null) {
								foundSharedCal.retrievedMonths.addAll(monthsRetrieved)
							} else {
								downloadingSharedCalendars.add(SharedCalendar(folderID, monthsRetrieved))
							}
						}
					}
				},
			)
		}

		// Closing the realm session.
		RealmManager.closeRealmInstance(realm)
	}

	/*
	Function to work out how displaying an appointment to the user in the primary list display that contains
	n rounded corners line, title and fixed extra data (icons).
	Different customization available.
	 */
	fun setupViewsWithAppointment(
		appointment: Appointment,
		date: LocalDate?,
		realm: Realm,
		context: Context,
		calendarColorLineView: View,
		titleTextView: TextView,
		draftIcon: ImageView,
		privateIcon: ImageView,
		tagIcon: ImageView,
		attachmentIcon: ImageView,
		repetitionIcon: ImageView,
		trashIcon: ImageView? = null,
		participationIcon: ImageView? = null,
		scheduleTextView: TextView? = null,
	) {
		val invite = appointment.getInvite()
		val folderID = appointment.folderID
		// A missing folderID is looked up as an empty string.
		val folder = RealmManager.getFolder(folderID ?: "", realm)
		val nativeCalendar = RealmManager.getNativeCalendar(appointment.iCalID, realm)

		// Hide the color line when the appointment has neither a folder nor a native calendar
		calendarColorLineView.visibility = if (folder != null || nativeCalendar != null) VISIBLE else GONE
		// Color line from the folder color
		if (folder != null) {
			val color = folder.getFolderColor()
			val gradientDrawable =
				GradientDrawable().apply {
					cornerRadius = 16f
					setColor(color)
				}
			calendarColorLineView.background = gradientDrawable
		}
		// This runs after the folder color, so a native calendar's color wins when both are found.
		// A calendar with no color uses icon_list_color.
		if (nativeCalendar != null) {
			val color = nativeCalendar.color ?: ContextCompat.getColor(context, R.color.icon_list_color)
			val gradientDrawable =
				GradientDrawable().apply {
					cornerRadius = 16f
					setColor(color)
				}
			calendarColorLineView.background = gradientDrawable
		}

		//Handle Schedule string preparation
		val scheduleText = if (date != null) {
			val showingDate = date
			// The shown day is turned into epoch seconds and reduced to a day code, the same way
			// as the invite's start and end, so the three can be compared.
			val beginningOfShowingDateTS =
				showingDate
					.atStartOfDay()
					.atZone(ZoneId.systemDefault())
					.toEpochSecond()

			val showingDay = Formatter.getDayCodeFromTS(beginningOfShowingDateTS)
			val startDay = Formatter.getDayCodeFromTS(appointment.getInvite().startTS)
			val endDay = Formatter.getDayCodeFromTS(appointment.getInvite().endTS)
			// On the shown day, only the time is displayed; on another day, the date and time. An
			// invite from 23:00 the day before until 01:00 on the shown day gets the date on its
			// start only.
			if (invite.isAllDay == true) {
				context.getString(R.string.all_day)
			} else {
				"" + (
					if (startDay == showingDay) {
						appointment.getInvite().startTS.time
					} else {
						invite.startTS.getDateTime(DateTimeFormat.DATE_SHORT_TIME_SHORT)
					}
					) +
					" - " +
					(
						if (endDay == showingDay) {
							appointment.getInvite().endTS.time
						} else {
							invite.endTS.getDateTime(DateTimeFormat.DATE_SHORT_TIME_SHORT)
						}
						)
			}
		} else {
			// > When displayed in different context we must make some adjustment
			scheduleTextView?.maxLines = 2
			// Without a date, the invite's own schedule string is shown, over up to two lines.
			invite.getScheduleString()
		}

		scheduleTextView?.text = scheduleText

		titleTextView.text = invite.title

		draftIcon.visibility = if (appointment.isDraft()) VISIBLE else GONE

		privateIcon.visibility = if (appointment.getInvite().isPrivate()) VISIBLE else GONE

		attachmentIcon.visibility = if (appointment.hasAttachments()) VISIBLE else GONE

		// The icon shows for repeating appointments and for those with a parentID, tinted
		// action_red when parentID is set and colorPrimary otherwise.
		repetitionIcon.visibility =
			if (appointment.isRepeatable ||
				appointment.parentID != null
			) {
				VISIBLE
			} else {
				GONE
			}
		repetitionIcon.setColorFilter(
			if (appointment.parentID != null) {
				ContextCompat.getColor(
					context,
					R.color.action_red,
				)
			} else {
				ContextCompat.getColor(
					context,
					R.color.colorPrimary,
				)
			},
		)

		if (trashIcon != null) {
			trashIcon.visibility = if (appointment.isTrash) VISIBLE else GONE
		}

		val mailTags = appointment.getTags()
		// The icon covers both regular tags and those that getNotInListTags returns.
		mailTags.addAll(appointment.getNotInListTags())
		tagIcon.visibility = if (mailTags.isNotEmpty()) VISIBLE else GONE

		// Exactly one tag tints the icon with that tag's color. With two or more, the
		// multiple-tags icon is used in the default list color. With zero, that branch also runs
		// but the icon is hidden.
		when (mailTags.size) {
			1 -> {
				val tag = mailTags.first()
				tagIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_eva_tag))
				tagIcon.setColorFilter(Color.parseColor(tag.getColor()))
			}

			else -> {
				tagIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_eva_tags_more))
				tagIcon.setColorFilter(ContextCompat.getColor(context, R.color.icon_list_color))
			}
		}

		// The participation icon reflects the first invitee whose email is one of the user's. It
		// is hidden when there is no such invitee or no icon for that status.
		val user = invite.users.firstOrNull {
			PreferencesManager.isUserEmail(it.email)
		}
		val participantionStatus = user?.getParticipationStatus()

		participationIcon?.visibility = if (participantionStatus?.icon != null) VISIBLE else GONE
		participantionStatus?.icon?.let { participationIcon?.setImageDrawable(ContextCompat.getDrawable(context, it)) }
		participantionStatus?.color?.let { participationIcon?.setColorFilter(ContextCompat.getColor(context, it)) }
	}
}
