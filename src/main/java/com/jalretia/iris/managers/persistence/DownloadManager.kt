/*
 * Downloads mail multiparts with OkDownload into the temp files directory, authenticating each
 * request with the stored auth token as a Cookie header. Attachment downloads get a listener that
 * shows a notification with a Cancel action. That action broadcasts an intent whose action string
 * is the multipart identifier, and a CancelReceiver registered for that same action stops the
 * task. Inline downloads are tracked separately in a map from objectID to identifiers so the same
 * part is not enqueued twice. The remaining methods keep the downloadingAttachments list current,
 * updating status and progress and deleting files on cancel or failure.
 */
package com.jalretia.iris.managers.persistence

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.app.NotificationCompat
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.events.InlineMultipartDownloadListener
import com.jalretia.iris.events.MultipartDownloadListener
import com.jalretia.iris.models.objects.DownloadingAttachment
import com.jalretia.iris.models.realm.Multipart
import com.jalretia.iris.utils.RealPathUtils
import com.jalretia.iris.utils.Utils
import java.io.File

object DownloadManager {

  /**
   * Entries are looked up by multipart identifier; most helpers below silently do nothing when no
   * entry matches.
   */
  val downloadingAttachments: ArrayList<DownloadingAttachment> = arrayListOf()
  /**
   * Keyed by objectID, with a null objectID stored under the empty string.
   */
  val downloadingInlineMultiparts: HashMap<String, ArrayList<String>> = hashMapOf()

  fun downloadAttachmentMultipart(multipart: Multipart, downloadForShare: Boolean) {
    val context = IrisApplication.irisContext
    // Only the part of objectID before the first underscore is used as id; for example "123_4"
    // becomes "123".
    val downloadUrl =
      PreferencesManager.server + "/service/home/~/?auth=co&id=${multipart.objectID?.substringBefore("_")}&part=${multipart.part}"
    val map = mapOf("Cookie" to listOf(PreferencesManager.zimbraAuthToken))
    val downloadTask = DownloadTask.Builder(downloadUrl, RealPathUtils.tempFilesDirectoryPath, multipart.tempFileName)
      .setFilename(multipart.tempFileName)
      .setMinIntervalMillisCallbackProcess(300)
      .setPassIfAlreadyCompleted(false)
      .setHeaderMapFields(map)
      .build()
    // The tag ties the task back to its multipart identifier.
    downloadTask.tag = multipart.identifier

    val cancelReceiver = CancelReceiver(downloadTask)
    // Using the identifier as the action gives each download its own cancel channel.
    val intentFilterUndo = IntentFilter(multipart.identifier)

    // From Android 13 (TIRAMISU) the registration takes an explicit export flag; older versions
    // use the two-argument overload.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      context.registerReceiver(
        cancelReceiver,
        intentFilterUndo,
        Context.RECEIVER_EXPORTED
      )
    } else {
      context.registerReceiver(
        cancelReceiver,
        intentFilterUndo
      )
    }

    val intentForUndo = Intent(multipart.identifier)
    // Every download uses request code 0, but intent equality includes the action, so each
    // identifier yields a distinct PendingIntent.
    val pendingIntentForDismiss = PendingIntent.getBroadcast(
      context, 0, intentForUndo, Utils.pendingIntentFlags
    )


    val multipartDownloadListener = MultipartDownloadListener().apply {
      downloadedForShare = downloadForShare
      setAction(NotificationCompat.Action(0, "Cancel", pendingIntentForDismiss))
      initNotification(multipart)
    }
    downloadTask.enqueue(multipartDownloadListener)
  }

  fun retryAttachmentDownload(multipart: Multipart) {
    val file = File(multipart.path)
    val downloadingAttachment = getDownloadingAttachment(multipart.identifier)

    // A new download is started only when no tracked download is in progress and the target file
    // is absent.
    if (downloadingAttachment?.status != DownloadingAttachment.Status.IN_PROGRESS && !file.exists()) {
      val fileSize = file.length()
      val multipartSize = multipart.size

      if (multipartSize != null && fileSize == multipartSize) {
        return
      }

      // Clears any stale entry and its file before enqueueing again.
      removeDownload(multipart.identifier)
      downloadAttachmentMultipart(multipart, false)
    }
  }

  fun downloadInlineMultipart(multipart: Multipart) {
    // Skips parts already on disk or already queued under the same objectID.
    if (multipart.isDownloaded()) return
    val isLoadingAlready = downloadingInlineMultiparts[multipart.objectID]?.contains(multipart.identifier) ?: false
    if (isLoadingAlready) return

    val downloadUrl =
      PreferencesManager.server + "/service/home/~/?auth=co&id=${multipart.objectID?.substringBefore("_")}&part=${multipart.part}"
    val map = mapOf("Cookie" to listOf(PreferencesManager.zimbraAuthToken))
    val multipartDownloadListener = InlineMultipartDownloadListener().apply {
      setMailID(multipart.objectID ?: "")
    }
    val downloadTask = DownloadTask.Builder(downloadUrl, RealPathUtils.tempFilesDirectoryPath, multipart.tempFileName)
      .setFilename(multipart.tempFileName)
      .setMinIntervalMillisCallbackProcess(300)
      .setPassIfAlreadyCompleted(false)
      .setHeaderMapFields(map)
      .build()
    downloadTask.tag = multipart.identifier

    if (downloadingInlineMultiparts[multipart.objectID] == null) {
      downloadingInlineMultiparts[multipart.objectID ?: ""] = ArrayList()
    }

    downloadingInlineMultiparts[multipart.objectID]?.add(multipart.identifier)
    downloadTask.enqueue(multipartDownloadListener)
  }

  fun removeDownload(multipartID: String) {
    val downloadingFile = getDownloadingAttachment(multipartID) ?: return
    val downloadTask = downloadingFile.task ?: return
    // Removing the breakpoint record discards partial-progress info, so a later task for the same
    // URL starts from scratch.
    OkDownload.with().breakpointStore().remove(downloadTask.id)
    downloadTask.cancel()
    // This must precede the removal, because setDownloadStatus finds the entry through the list
    // and would do nothing afterwards.
    setDownloadStatus(multipartID, DownloadingAttachment.Status.CANCELLED)
    removeDownloadingAttachment(multipartID)
  }

  fun getDownloadingAttachment(multipartID: String): DownloadingAttachment? {
    return downloadingAttachments.find { it.multipart.identifier == multipartID }
  }

  fun addDownloadingFile(downloadingAttachment: DownloadingAttachment) {
    downloadingAttachments.add(downloadingAttachment)
    downloadingAttachment.status = DownloadingAttachment.Status.IN_PROGRESS
  }

  fun removeDownloadingAttachment(multipartID: String) {
    val downloadingAttachment = getDownloadingAttachment(multipartID) ?: return
    downloadingAttachments.remove(downloadingAttachment)
    // Deletes the multipart's file as well as dropping the entry.
    FileManager.deleteFile(downloadingAttachment.multipart)
  }

  fun setDownloadProgress(multipartID: String, progress: Int) {
    val downloadingFile = getDownloadingAttachment(multipartID) ?: return
    downloadingFile.progress = progress
  }

  fun setDownloadStatus(nodeID: String, status: DownloadingAttachment.Status) {
    val downloadingFile = getDownloadingAttachment(nodeID) ?: return
    downloadingFile.status = status

    // A failed download loses its file, but its entry stays listed with FAILURE status.
    if (status == DownloadingAttachment.Status.FAILURE) {
      FileManager.deleteFile(downloadingFile.multipart)
    }
  }

  /**
   * Unlike removeDownloadingAttachment, this drops the entry but keeps the downloaded file.
   */
  fun manageDownloadFinished(nodeID: String) {
    val downloadingAttachment = getDownloadingAttachment(nodeID) ?: return
    downloadingAttachment.status = DownloadingAttachment.Status.COMPLETED
    downloadingAttachments.remove(downloadingAttachment)
  }

  /**
   * Receives the notification's Cancel broadcast and performs the same breakpoint removal and
   * cancel as removeDownload, without touching the tracked list.
   */
  class CancelReceiver(private val task: DownloadTask) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      OkDownload.with().breakpointStore().remove(task.id)
      task.cancel()
    }
  }
}
