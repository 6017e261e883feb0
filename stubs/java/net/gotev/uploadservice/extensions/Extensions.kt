// Stand-in for android-upload-service 4.x: the intent that cancels an upload from its notification.
package net.gotev.uploadservice.extensions

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import net.gotev.uploadservice.UploadServiceConfig

fun Context.getCancelUploadIntent(uploadId: String): PendingIntent = PendingIntent.getBroadcast(
    this,
    uploadId.hashCode(),
    Intent(UploadServiceConfig.cancelAction(this)).setPackage(packageName).putExtra(UploadServiceConfig.EXTRA_UPLOAD_ID, uploadId),
    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
)
