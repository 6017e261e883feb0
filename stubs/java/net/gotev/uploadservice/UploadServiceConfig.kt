// Stand-in for android-upload-service 4.x: set-up; listens for the cancel actions of the upload notifications.
package net.gotev.uploadservice

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat

object UploadServiceConfig {
    internal const val EXTRA_UPLOAD_ID = "uploadId"

    internal fun cancelAction(context: Context) = context.packageName + ".uploadservice.CANCEL"

    fun initialize(context: Application, defaultNotificationChannel: String, debug: Boolean) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                intent.getStringExtra(EXTRA_UPLOAD_ID)?.let { UploadService.stopUpload(it) }
            }
        }
        ContextCompat.registerReceiver(context, receiver, IntentFilter(cancelAction(context)), ContextCompat.RECEIVER_NOT_EXPORTED)
    }
}
