/*
 * Pushes locally changed contacts to the server and marks contact folders as imported once their
 * contacts are downloaded. pushChangesToServer reads the contacts flagged for sync from Realm and
 * sorts them by status into create, update and delete collections. It sends them through
 * NetworkManager.syncContact with one shared callback, and if a request fails while offline it
 * schedules a ContactSenderWorker that needs a network connection. checkFoldersStatus requests the
 * contacts of each folder not yet imported. Both methods open a Realm instance and close it after
 * their loop.
 */
package com.jalretia.iris.managers.persistence

import android.util.Log

import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.managers.network.NetworkUtils
import com.jalretia.iris.utils.Enums

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.workers.ContactSenderWorker

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Cette classe Object gère la synchronisation des contacts crées, modifiés et supprimés.
 */
object ContactManager {
	private const val TAG = "ContactManager"
	fun pushChangesToServer() {
		Log.e(TAG, "Started...")
		val realmInstance = RealmManager.getRealmInstance()
		val contacts = RealmManager.getContactsNeedToUpdate(realmInstance)
		val contactsToCreate = HashMap<String, HashMap<String, String>>()
		val contactToUpdate = HashMap<String, HashMap<String, String>>()
		val contactToDelete = ArrayList<String>()
		val extraCreateBatches = ArrayList<HashMap<String, HashMap<String, String>>>()
		if (contacts.isNotEmpty()) {
			// One callback object serves every syncContact request of this run, including the
			// extra create batches.
			val callback: Callback = object : Callback {
				override fun onFailure(call: Call, e: IOException) {
					Log.e(TAG, "Error sync " + e.localizedMessage)
					// If app is offline tell the worker to sync when the app will be online again.
					if (!NetworkUtils.isOnline()) {
						// Cancelling the tagged work and then enqueuing unique work with REPLACE
						// leaves one pending retry, even when several requests fail.
						WorkManager.getInstance(IrisApplication.irisContext)
							.cancelAllWorkByTag("ContactSenderWorker")
						val constraints = Constraints.Builder()
							.setRequiredNetworkType(NetworkType.CONNECTED).build()
						val workRequest: OneTimeWorkRequest =
							OneTimeWorkRequest.Builder(ContactSenderWorker::class.java)
								.setConstraints(constraints)
								.addTag("ContactSenderWorker")
								.build()
						WorkManager.getInstance(IrisApplication.irisContext)
							.enqueueUniqueWork(
								"ContactSenderWorker",
								ExistingWorkPolicy.REPLACE,
								workRequest
							)
					}
					Log.e(TAG, "Stop...")
				}

				override fun onResponse(call: Call, response: Response) {
					Log.e(TAG, "Contact synchronized")
					Log.e(TAG, "Stop...")
				}
			}
			for (realmContact in contacts) {
				val status = realmContact.status
				if (status == Enums.ContactStatus.CONTACT_CREATED.identifier) {
					// Created contacts are keyed by folder ID; further new contacts of the same
					// folder go into extra batches sent as separate requests.
					if (contactsToCreate.containsKey(realmContact.folderID)) {
						// Each map holds at most one contact per folder ID. Example: three new
						// contacts in folder F go first to contactsToCreate, then to a new batch,
						// then to another new batch, because the first batch already holds F.
						val batch = extraCreateBatches.firstOrNull { !it.containsKey(realmContact.folderID) }
							?: HashMap<String, HashMap<String, String>>().also { extraCreateBatches.add(it) }
						batch[realmContact.folderID] = realmContact.getAttributeMap()
					} else {
						contactsToCreate[realmContact.folderID] = realmContact.getAttributeMap()
					}
				} else if (status == Enums.ContactStatus.CONTACT_UPDATE.identifier) {
					// Keyed by uuid, so a repeated uuid keeps only the last attribute map.
					contactToUpdate[realmContact.uuid] = realmContact.getAttributeMap()
				} else if (status == Enums.ContactStatus.CONTACT_DELETED.identifier) {
					// Contacts with any other status are skipped.
					contactToDelete.add(realmContact.uuid)
				}
			}
			// This runs whenever contacts is non-empty, so it can send empty collections if no
			// contact has a matching status.
			NetworkManager.syncContact(contactsToCreate, contactToUpdate, contactToDelete.toTypedArray(), callback)
			for (batch in extraCreateBatches) {
				// Extra batches carry only creations and send empty update and delete collections.
				NetworkManager.syncContact(batch, HashMap<String, HashMap<String, String>>(), arrayOf<String>(), callback)
			}
		}
		// Also reached when there are no contacts.
		RealmManager.closeRealmInstance(realmInstance)
	}

	/**
	 * Downloads the contacts of the own contact folders not imported yet, then marks them imported.
	 */
	fun checkFoldersStatus() {
		val realm = RealmManager.getRealmInstance()
		// Only the folder IDs are captured by the callbacks, not the Realm objects.
		RealmManager.getNotImportedContactFolders(realm).map { it.id }.forEach { folderID ->
			NetworkManager.searchContactsInFolder(folderID, 0, object : Callback {
				override fun onFailure(call: Call, e: IOException) {
					Log.e(TAG, "Contacts of folder $folderID not downloaded: " + e.localizedMessage)
				}

				override fun onResponse(call: Call, response: Response) {
					// A failed or unsuccessful response leaves the folder not imported, so the
					// next call requests it again.
					if (response.isSuccessful) RealmManager.updateFolderImportStatus(folderID, true)
				}
			})
		}
		RealmManager.closeRealmInstance(realm)
	}
}
