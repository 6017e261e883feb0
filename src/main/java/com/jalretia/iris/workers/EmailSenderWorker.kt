/*
 * WorkManager job that logs its start, starts the email sender manager and reports success once
 * that call returns; the companion holds a constant tag string for this worker.
 */
package com.jalretia.iris.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.jalretia.iris.managers.persistence.EmailSenderManager
import timber.log.Timber

class EmailSenderWorker(context: Context, workerParameters: WorkerParameters) :
        Worker(context, workerParameters) {

  override fun doWork(): Result {
    Timber.e("Starting EmailSenderManager...")
    EmailSenderManager.start()
    return Result.success()
  }

  companion object {
    const val TAG = "EmailSenderWorker"
  }
}
