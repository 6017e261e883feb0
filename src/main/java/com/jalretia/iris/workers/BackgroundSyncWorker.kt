/*
 * WorkManager job that asks the network layer for a sync only while a login is present, and
 * reports success whether or not a sync ran.
 */
package com.jalretia.iris.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.jalretia.iris.managers.network.NetworkManager
import com.jalretia.iris.utils.ZxAuthProvider

class BackgroundSyncWorker(context: Context, workerParameters: WorkerParameters) :
        Worker(context, workerParameters) {
  override fun doWork(): Result {
    if (ZxAuthProvider.appIsLoggedIn()) {
      NetworkManager.syncRequest()
    }
    return Result.success()
  }
}
