/*
 * WorkManager job that logs its start, asks the contact persistence layer to push local changes to
 * the server, and reports success once that call returns.
 */
package com.jalretia.iris.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.jalretia.iris.managers.persistence.ContactManager
import timber.log.Timber

class ContactSenderWorker(context: Context, workerParameters: WorkerParameters) :
        Worker(context, workerParameters) {

  override fun doWork(): Result {
    Timber.e("Starting ContactSenderManager...")
    ContactManager.pushChangesToServer()
    return Result.success()
  }
}
