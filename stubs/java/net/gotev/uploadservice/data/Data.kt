// Stand-in for android-upload-service 4.x: the state of an upload and the notifications shown for it.
package net.gotev.uploadservice.data

import android.app.PendingIntent

data class UploadInfo(val uploadId: String, val startTime: Long = 0, val uploadedBytes: Long = 0, val totalBytes: Long = 0) {
    val progressPercent: Int
        get() = if (totalBytes > 0) (uploadedBytes * 100 / totalBytes).toInt() else 0
}

data class UploadNotificationAction(val iconResourceID: Int, val title: CharSequence, val pendingIntent: PendingIntent)

data class UploadNotificationStatusConfig(
    val title: String,
    val message: String,
    val iconResourceID: Int,
    val iconColorResourceID: Int,
    val actions: ArrayList<UploadNotificationAction> = ArrayList()
)

data class UploadNotificationConfig(
    val channelID: String,
    val isRingToneEnabled: Boolean,
    val progress: UploadNotificationStatusConfig,
    val success: UploadNotificationStatusConfig,
    val error: UploadNotificationStatusConfig,
    val cancelled: UploadNotificationStatusConfig
)
