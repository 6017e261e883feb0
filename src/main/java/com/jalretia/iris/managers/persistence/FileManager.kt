/*
 * Opens, shares, deletes and uploads mail attachment files, and prunes or empties the temp files
 * directory. Opening copies a Realm-managed Multipart to an unmanaged one, sends EML parts to
 * EmlActivity and everything else to FilePreview, starting a download first when the file is not
 * local yet. Uploading runs createMultipartAndUpload, which may compress an image, rejects files
 * over PreferencesManager.maxUploadSize, builds a Multipart and hands it to uploadMultipartBinary;
 * the raw bytes are posted to the server's upload endpoint with a notification built by
 * getUploadNotificationConfig. The opening and sharing methods return without showing anything
 * when there is no current activity.
 */
package com.jalretia.iris.managers.persistence

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.core.content.FileProvider

import com.jalretia.iris.R
import com.jalretia.iris.activities.eml.EmlActivity
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.models.realm.Multipart
import com.jalretia.iris.utils.Enums
import com.jalretia.iris.utils.RealPathUtils
import com.jalretia.iris.utils.Utils
import com.jalretia.zextrasfilepreview.FilePreview

import id.zelory.compressor.Compressor

import java.io.File
import java.net.URLEncoder
import java.util.Calendar
import java.util.Date
import java.util.UUID

import net.gotev.uploadservice.data.UploadNotificationAction
import net.gotev.uploadservice.data.UploadNotificationConfig
import net.gotev.uploadservice.data.UploadNotificationStatusConfig
import net.gotev.uploadservice.extensions.getCancelUploadIntent
import net.gotev.uploadservice.protocols.binary.BinaryUploadRequest

import timber.log.Timber

/**
 * Responsible for managing every operation related to long-lived file generation and access.
 */
object FileManager {

    /**
     * Manages the opening of a [Multipart] (i.e. an attachment) using different internal/external
     * file viewers.
     */
    fun openFile(multipart: Multipart) {
        // The instance is needed only to copy a managed object, and it is closed at the end of the
        // method.
        val realm = RealmManager.getRealmInstance()

        // Work on an unmanaged copy of the Realm object
        val localMultipart: Multipart = if (multipart.isValid && multipart.isManaged) {
            // An unmanaged copy keeps its fields readable inside the cancel and retry lambdas
            // given to FilePreview, even after the Realm instance is closed.
            realm.copyFromRealm(multipart)
        } else {
            multipart
        }

        if (localMultipart.isEML) {
            // TODO consider EML as a Multipart thus using this.openFile() instead?
            val activity = IrisApplication.currentActivity ?: return
            // EmlActivity needs both the object ID and the part, so a Multipart missing either one
            // gets an error toast instead.
            if (localMultipart.objectID != null && localMultipart.part != null) {
                EmlActivity.start(activity, localMultipart.objectID!!, localMultipart.part!!)
            } else {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.error_opening_eml),
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            // filePath, which createMultipartAndUpload sets for locally picked files, takes
            // precedence over path. The value chosen here keys the preview and the later progress
            // and state updates.
            val identifier = if (localMultipart.filePath != null) {
                localMultipart.filePath
            } else {
                localMultipart.path
            }

            // The in-progress download is looked up by Multipart.identifier, not by the path
            // chosen above.
            val downloadingAttachment =
                DownloadManager.getDownloadingAttachment(localMultipart.identifier)

            if (!localMultipart.isDownloaded()) {
                // This starts the download with false, where shareFile passes true. The preview
                // still opens below without waiting for the download.
                DownloadManager.downloadAttachmentMultipart(localMultipart, false)
            }

            val activity = IrisApplication.currentActivity ?: return
            // The flag after the MIME type tells the preview whether a download for this
            // attachment is already tracked. The two lambdas remove or retry that download by the
            // same identifier.
            FilePreview.startPreview(
                activity,
                "Carbonio Mail",
                identifier,
                localMultipart.fileName ?: "",
                Utils.getIconCodeFromMimeType(localMultipart.contentType ?: ""),
                localMultipart.contentType,
                downloadingAttachment != null,
                false,
                { DownloadManager.removeDownload(localMultipart.identifier) },
                { DownloadManager.retryAttachmentDownload(localMultipart) }
            )

            // The preview is seeded with the tracked download's current progress and its status
            // mapped to a preview state.
            if (downloadingAttachment != null) {
                FilePreview.setDownloadProgress(identifier, downloadingAttachment.progress)
                FilePreview.setDownloadState(
                    identifier,
                    downloadingAttachment.status.previewState
                )
            }
        }
        RealmManager.closeRealmInstance(realm)
    }

    /**
     * Manages the opening of a [File] using different internal/external file viewers.
     */
    fun openFile(file: File) {
        // The MIME type comes from the preview library's own FileManager. A null type becomes an
        // empty string for the icon lookup.
        val mimeType = com.jalretia.zextrasfilepreview.FileManager.getMimeType(file)
        val activity = IrisApplication.currentActivity ?: return
        FilePreview.startPreview(
            activity,
            "Carbonio Mail",
            file.absolutePath,
            file.name,
            Utils.getIconCodeFromMimeType(mimeType ?: ""),
            mimeType
        )
    }

    /**
     * Shares a [Multipart] via external app.
     */
    fun shareFile(multipart: Multipart) {
        // When the file is not local, a download is started with true and nothing is shared during
        // this call.
        if (!multipart.isDownloaded()) {
            DownloadManager.downloadAttachmentMultipart(multipart, true)
            return
        }

        val activity = IrisApplication.currentActivity ?: return
        val file = File(multipart.path)
        // The authority is the package name plus ".provider". FileProvider throws
        // IllegalArgumentException when the file lies outside the paths configured for that
        // authority.
        val uri = FileProvider.getUriForFile(
            activity,
            activity.packageName + ".provider",
            file
        )
        val type = activity.contentResolver.getType(uri)
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.type = type
        val shareIntent =
            Intent.createChooser(intent, activity.getString(R.string.share_file))
        // The read grant lets the chosen app open the content URI without file permissions.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(shareIntent)
    }

    /**
     * Deletes local file of a [Multipart].
     */
    fun deleteFile(multipart: Multipart) {
        // A missing file is a no-op, and the result of delete is not checked.
        val file = File(multipart.path)
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     *
     * Manages the Temp Files Directory, cleaning it from files older than 14 days.
     */
    fun manageTempFilesDirectory() {
        val directoryPath: String = RealPathUtils.tempFilesDirectoryPath
        val directory = File(directoryPath)
        val realm = RealmManager.getRealmInstance()
        // A null from listFiles, for example when the path is not a directory, ends the method
        // early.
        if (directory.exists()) {
            val filesDirectory = directory.listFiles() ?: return
            for (f in filesDirectory) {
                val lastModifiedTime = Date(f.lastModified())
                // The cutoff is now minus 14 days, recomputed for each entry. A file last modified
                // 15 days ago is deleted, while one modified 13 days ago is kept. Entries are
                // removed with File.delete, so a non-empty subdirectory stays.
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.DAY_OF_YEAR, -14)
                if (lastModifiedTime.before(calendar.time)) {
                    f.delete()
                }
            }
        }
        RealmManager.closeRealmInstance(realm)
    }

    /**
     *
     * Cleans the Temp Files Directory.
     */
    fun clearTempFilesDirectory() {
        val directoryPath: String = RealPathUtils.tempFilesDirectoryPath
        val directory = File(directoryPath)
        if (directory.exists()) {
            val filesDirectory = directory.listFiles() ?: return
            for (f in filesDirectory) {
                // deleteRecursively also removes subdirectories and their contents, whatever their
                // age.
                f.deleteRecursively()
            }
        }
    }

    /**
     * Returns null when the file is too large or the upload could not be scheduled. Otherwise it
     * returns a new Multipart whose upload is already running.
     */
    fun createMultipartAndUpload(context: Context, filePath: String, mimeType: String,
                                 isInline: Boolean, isCompressed: Boolean): Multipart? {
        val file = File(filePath)

        var newPath = filePath
        var fileSize = file.length()

        // Compressing image file
        if (mimeType.startsWith("image") && isCompressed) {
            // Compressor.compress is a suspend function, and runBlocking blocks the calling thread
            // until compression finishes.
            val compressedFile = kotlinx.coroutines.runBlocking { Compressor.compress(context, file) }
            newPath = compressedFile.absolutePath
            fileSize = compressedFile.length()
        }

        // Reject files above the maximum upload size
        if (fileSize > PreferencesManager.maxUploadSize) {
            Toast.makeText(context, "${file.name}: " + context.getString(R.string.max_upload_size_alert) + " (" +
                    Utils.fromBytesToSizeString(PreferencesManager.maxUploadSize) + ")",
                Toast.LENGTH_LONG
            ).show()
            return null
        }

        val newMultipart = Multipart()
        // The name stays the original file's name even when filePath points to the compressed
        // copy.
        newMultipart.fileName = file.name
        newMultipart.size = fileSize
        newMultipart.contentType = mimeType
        newMultipart.filePath = newPath
        newMultipart.contentDisposition =
            if (isInline) {
                Enums.ContentDisposition.INLINE.value
            } else {
                Enums.ContentDisposition.ATTACHMENT.value
            }
        newMultipart.contentId = UUID.randomUUID().toString()
        // A null upload ID means uploadMultipartBinary caught an exception while building or
        // starting the request.
        newMultipart.uploadId = uploadMultipartBinary(context, newMultipart, null)
        return if (newMultipart.uploadId != null) {
            newMultipart
        } else {
            null
        }
    }

    /**
     * Passing an existing uploadIdentifier reuses that ID, while null generates a new one. The
     * status is set to STARTED before the request is built, and any exception is logged and turned
     * into a null result.
     */
    fun uploadMultipartBinary(context: Context, multipart: Multipart, uploadIdentifier: String?): String? {
        return try {
            multipart.uploadStatus = Enums.UploadStatus.STARTED.identifier
            val uploadId = uploadIdentifier ?: UUID.randomUUID().toString()
            // URLEncoder encodes spaces as "+", so "+" is replaced with "%20"
            val encodedFileName = "${
                URLEncoder.encode(multipart.fileName, "UTF-8")
                    .replace("+", "%20")
            }"
            // With fileName "my file+1.pdf", encoding gives "my+file%2B1.pdf" and the replace
            // turns it into "my%20file%2B1.pdf". A real plus is already %2B, so only spaces become
            // %20. The auth token is sent as the Cookie header, and a failed upload is retried at
            // most once.
            BinaryUploadRequest(
                context,
                PreferencesManager.server + "/service/upload?fmt=raw"
            )
                .addHeader("Content-Type", multipart.contentType.orEmpty())
                .addHeader("Content-Disposition", "attachment; filename*=UTF-8''$encodedFileName")
                .addHeader("Cookie", PreferencesManager.zimbraAuthToken)
                .addHeader("Content-length", multipart.size.toString())
                .setFileToUpload(multipart.filePath.orEmpty())
                .setNotificationConfig { _, _ ->
                    getUploadNotificationConfig(context, multipart.fileName ?: "", uploadId)
                }
                .setUploadID(uploadId)
                .setMaxRetries(1)
                .startUpload()
            // The same ID names the upload in the notification's cancel intent and is stored by
            // the caller as Multipart.uploadId.
            uploadId
        } catch (e: Exception) {
            Timber.e(e.message, e)
            null
        }
    }

    /**
     * Uploads a file by path using the application context, without a size check and without
     * creating a Multipart. The MIME type comes from the lowercased extension and is empty when
     * the extension is unknown.
     */
    fun uploadFileBinary(filePath: String) {
        val context = IrisApplication.irisContext
        val uploadId = UUID.randomUUID().toString()
        val file = File(filePath)
        val mimeType = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(file.extension.lowercase()).orEmpty()
        BinaryUploadRequest(
            context,
            PreferencesManager.server + "/service/upload?fmt=raw"
        )
            .addHeader("Content-Type", mimeType)
            .addHeader("Content-Disposition", "attachment; filename*= UTF-8''${file.name}")
            .addHeader("Cookie", PreferencesManager.zimbraAuthToken)
            .addHeader("Content-length", file.length().toString())
            .setFileToUpload(filePath)
            .setNotificationConfig { _, _ ->
                getUploadNotificationConfig(context, file.name, uploadId)
            }
            .setUploadID(uploadId)
            .setMaxRetries(1)
            .startUpload()
    }

    /**
     * Builds the notification for one upload, with progress, success, error and cancelled states
     * all titled with the file name. Only the progress state has a cancel action, and it uses the
     * cancel intent for this upload ID.
     */
    private fun getUploadNotificationConfig(context: Context,
                                            fileName: String,
                                            uploadId: String) = UploadNotificationConfig(
        channelID = "com.jalretia.iris.notifications.upload.channel",
        isRingToneEnabled = true,
        progress = UploadNotificationStatusConfig(
            title = fileName,
            message = context.getString(R.string.uploading_single),
            iconResourceID = R.drawable.ic_eva_cloud_upload_outline,
            iconColorResourceID = Color.BLUE,
            actions = arrayListOf(
                UploadNotificationAction(
                    iconResourceID = R.drawable.ic_eva_trash_outline,
                    title = context.getString(android.R.string.cancel),
                    pendingIntent = context.getCancelUploadIntent(uploadId)
                )
            )
        ),
        success = UploadNotificationStatusConfig(
            title = fileName,
            message = context.getString(R.string.upload_success),
            iconResourceID = R.drawable.ic_eva_checkmark_circle_outline,
            iconColorResourceID = Color.GREEN
        ),
        error = UploadNotificationStatusConfig(
            title = fileName,
            message = context.getString(R.string.upload_error),
            iconResourceID = R.drawable.ic_eva_alert_circle_outline,
            iconColorResourceID = Color.RED
        ),
        cancelled = UploadNotificationStatusConfig(
            title = fileName,
            message = context.getString(R.string.upload_cancelled),
            iconResourceID = R.drawable.ic_eva_trash_outline,
            iconColorResourceID = Color.YELLOW
        )
    )

}
