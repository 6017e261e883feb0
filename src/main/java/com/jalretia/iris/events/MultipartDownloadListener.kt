/*
 * Reflects one OkDownload task for a Multipart attachment in a single notification keyed by the
 * task id, and passes the same state to DownloadManager and FilePreview. Call setAction, if
 * wanted, and then initNotification before the task starts, because every callback uses the
 * lateinit builder, manager and multipart. taskStart and connectStart show an indeterminate bar,
 * and connectStart also registers the attachment as in progress. infoReady fixes the total length,
 * progress updates the bar and the percentage, and taskEnd chooses the final look by EndCause. All
 * callbacks share and mutate one builder and re-notify under the same id, so each update replaces
 * the previous one.
 */
package com.jalretia.iris.events

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import com.jalretia.iris.R
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.managers.persistence.DownloadManager
import com.jalretia.iris.managers.persistence.FileManager
import com.jalretia.iris.models.objects.DownloadingAttachment
import com.jalretia.iris.models.realm.Multipart
import com.jalretia.iris.utils.Utils
import com.jalretia.zextrasfilepreview.FilePreview
import com.jalretia.zextrasfilepreview.Utils.Enums
import java.io.File
import timber.log.Timber

class MultipartDownloadListener : DownloadListener4WithSpeed() {
    private lateinit var multipart: Multipart
    private var totalLength: Long = 0
    private lateinit var manager: NotificationManager
    private lateinit var builder: NotificationCompat.Builder
    lateinit var mailID: String
    /**
     * The init block replaces this with its application context, which the notification,
     * FileProvider and TaskStackBuilder calls below then use.
     */
    private var context: Context = IrisApplication.irisContext
    private var taskEndRunnable: Runnable? = null
    private var action: NotificationCompat.Action? = null
    /**
     * When true, a completed download is passed to FileManager.shareFile after its finished status
     * is recorded.
     */
    var downloadedForShare = false

    init {
        context = context.applicationContext
    }

    /**
     * This only takes effect if called before initNotification, because the action is attached to
     * the builder only there.
     */
    fun setAction(action: NotificationCompat.Action) {
        this.action = action
    }

    /**
     * This must run before the task is enqueued, since it creates the lateinit manager, builder
     * and multipart that every callback dereferences.
     */
    fun initNotification(multipart: Multipart) {
        manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        this.multipart = multipart
        mailID = multipart.objectID.toString()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must match the one given to the builder below; on API 26 and later a
            // notification posted to a channel that was never created is not shown.
            val channel = NotificationChannel("download_channel", context.getString(R.string.downloads_channel), NotificationManager.IMPORTANCE_HIGH)
            manager.createNotificationChannel(channel)
        }
        // setOnlyAlertOnce lets the frequent progress re-notifies under the same id update
        // silently after the first alert.
        builder = NotificationCompat.Builder(context, "download_channel").setDefaults(NotificationCompat.DEFAULT_LIGHTS).setOngoing(true)
            .setOnlyAlertOnce(true).setPriority(NotificationCompat.PRIORITY_HIGH).setContentTitle(multipart.fileName).setSmallIcon(R.drawable.ic_eva_download_outline)
        if (action != null) builder.addAction(action!!)
    }

    override fun taskStart(task: DownloadTask) {
        // A zero max with indeterminate set to true shows a moving bar until progress supplies
        // real numbers.
        builder.setTicker("taskStart").setOngoing(true).setAutoCancel(false).setContentText(context.getString(R.string.download_task_started)).setProgress(0, 0, true)
        manager.notify(task.id, builder.build())
    }

    override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: Map<String, List<String>>) {
        builder.setTicker("connectStart").setContentText(context.getString(R.string.starting_download)).setProgress(0, 0, true).setSmallIcon(R.drawable.ic_eva_download_outline)
        manager.notify(task.id, builder.build())
        // Removing before adding replaces any earlier entry with the same identifier, so a
        // restarted download is tracked under the new task.
        DownloadManager.removeDownloadingAttachment(multipart.identifier)
        DownloadManager.addDownloadingFile(DownloadingAttachment(multipart, task))
        DownloadManager.setDownloadStatus(multipart.identifier, DownloadingAttachment.Status.IN_PROGRESS)
        FilePreview.setDownloadState(multipart.path, Enums.DownloadStatus.START)
    }

    override fun connectEnd(task: DownloadTask, blockIndex: Int, responseCode: Int, responseHeaderFields: Map<String, List<String>>) {}

    override fun infoReady(task: DownloadTask, info: BreakpointInfo, fromBreakpoint: Boolean, model: Listener4SpeedAssistExtend.Listener4SpeedModel) {
        Timber.d("infoReady $info $fromBreakpoint")
        // The total comes from the attachment's stored size, not from the BreakpointInfo, and a
        // null size becomes 0.
        totalLength = multipart.size ?: 0L
    }

    override fun progressBlock(task: DownloadTask, blockIndex: Int, currentBlockOffset: Long, blockSpeed: SpeedCalculator) {}

    override fun progress(task: DownloadTask, currentOffset: Long, taskSpeed: SpeedCalculator) {
        Timber.d("progress $currentOffset")
        // This shows the downloaded size, the total size and the speed string supplied by the
        // SpeedCalculator.
        builder.setContentText(Utils.fromBytesToSizeString(currentOffset) + " of " + Utils.fromBytesToSizeString(totalLength) + " - " + taskSpeed.speed())
            .setSmallIcon(R.drawable.ic_eva_download_outline)
            .setColor(Color.BLUE)
            .setProgress(totalLength.toInt(), currentOffset.toInt(), false)
            .setOngoing(true)
        manager.notify(task.id, builder.build())
        // The percentage is computed in floats and truncated. For example, 524288 of 1048576 bytes
        // gives 0.5 × 100, which is 50.
        val progress = (currentOffset.toFloat() / totalLength.toFloat() * 100).toInt()
        DownloadManager.setDownloadProgress(multipart.identifier, progress)
        FilePreview.setDownloadProgress(multipart.path, progress)
    }

    override fun blockEnd(task: DownloadTask, blockIndex: Int, info: BlockInfo, blockSpeed: SpeedCalculator) {}

    override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, taskSpeed: SpeedCalculator) {
        Timber.d("taskEnd $cause $realCause")
        val path = multipart.path
        when (cause) {
            EndCause.COMPLETED -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The authority is the package name plus ".provider", which must match a
                // FileProvider declared in the manifest; getUriForFile throws
                // IllegalArgumentException for a path outside that provider's configured roots.
                val uri = FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", File(multipart.path.toString()))
                intent.setDataAndType(uri, multipart.contentType)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val stackBuilder = TaskStackBuilder.create(context)
                stackBuilder.addNextIntentWithParentStack(intent)
                // Tapping the finished notification opens the file with an ACTION_VIEW chooser for
                // its content type, with read permission granted on the URI.
                val resultPendingIntent = stackBuilder.getPendingIntent(0, Utils.getPendingIntentFlags())
                builder.setProgress(0, 0, false)
                    .setContentText(context.getString(R.string.download_complete))
                    .setContentIntent(resultPendingIntent)
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.ic_offline_pin)
                    .setColor(Color.GREEN)
                DownloadManager.manageDownloadFinished(multipart.identifier)
                FilePreview.setDownloadState(path, Enums.DownloadStatus.UNSET)
                if (downloadedForShare) {
                    FileManager.shareFile(multipart)
                }
            }
            EndCause.ERROR -> {
                builder.setSmallIcon(R.drawable.ic_eva_alert_circle_outline)
                    .setColor(Color.RED)
                    .setContentText(context.getString(R.string.download_failed))
                    .setProgress(0, 0, false)
                    .setOngoing(false)
                    .setAutoCancel(true)
                // On failure the attachment stays registered in DownloadManager with a FAILURE
                // status, whereas a completed download goes through manageDownloadFinished.
                DownloadManager.setDownloadStatus(multipart.identifier, DownloadingAttachment.Status.FAILURE)
                FilePreview.setDownloadState(path, Enums.DownloadStatus.ERROR)
            }
            EndCause.CANCELED -> {
                builder.setSmallIcon(R.drawable.ic_eva_cancel_outline)
                    .setColor(Color.RED)
                    .setContentText("Download cancelled")
                    .setProgress(0, 0, false)
                    .setOngoing(false)
                    .setAutoCancel(true)
                DownloadManager.setDownloadStatus(multipart.identifier, DownloadingAttachment.Status.CANCELLED)
                FilePreview.setDownloadState(path, Enums.DownloadStatus.CANCELLED)
            }
            else -> {
            }
        }
        // mActions is the builder's public action list; clearing it removes any button added in
        // initNotification from the final notification.
        builder.mActions.clear()
        // Post the final notification state after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            if (taskEndRunnable != null) taskEndRunnable!!.run()
            manager.notify(task.id, builder.build())
        }, 1500)
    }
}
