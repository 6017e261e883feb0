/*
 * Takes the file described by FilePreview's path, name, MIME type and kind, and either opens a
 * chooser to view or send it or copies it into shared storage. Open and share differ only in the
 * intent action given to one private helper. Saving uses a MediaStore insert on Android 10 and
 * later and a plain file copy before that, then shows the outcome in a Snackbar.
 */
package com.jalretia.zextrasfilepreview

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.google.android.material.snackbar.Snackbar
import com.jalretia.zextrasfilepreview.Utils.Enums
import java.io.File

/**
 * Hands the previewed file to other apps (open, share) or copies it to the shared storage.
 */
object FileManager {

    /**
     * Lowercasing lets 'PHOTO.JPG' resolve like 'jpg'; an unknown extension gives null.
     */
    fun getMimeType(file: File): String? =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())

    fun openItemIntent(activity: Activity) = startItemIntent(activity, Intent.ACTION_VIEW)

    fun shareItemIntent(activity: Activity) = startItemIntent(activity, Intent.ACTION_SEND)

    // The file goes out through the app's FileProvider ("<package>.provider") with read permission.
    private fun startItemIntent(activity: Activity, action: String) {
        val file = File(FilePreview.filePath)
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
        val type = FilePreview.mimeType ?: getMimeType(file) ?: "*/*"
        val intent = Intent(action).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Sending carries the URI in EXTRA_STREAM, while viewing sets it as the intent data.
        if (action == Intent.ACTION_SEND) intent.setType(type).putExtra(Intent.EXTRA_STREAM, uri)
        else intent.setDataAndType(uri, type)
        activity.startActivity(Intent.createChooser(intent, FilePreview.fileName))
    }

    /**
     * Copies the file to the shared Pictures or Movies folder (media) or Downloads (other files),
     * in a subfolder named after the app, and tells the outcome on the given view.
     */
    fun saveFileInExternalDir(activity: Activity, view: View) {
        val file = File(FilePreview.filePath)
        val dir = when (FilePreview.fileType) {
            Enums.FileType.IMAGE -> Environment.DIRECTORY_PICTURES
            Enums.FileType.VIDEO -> Environment.DIRECTORY_MOVIES
            else -> Environment.DIRECTORY_DOWNLOADS
        }
        val saved = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, FilePreview.fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, FilePreview.mimeType ?: getMimeType(file))
                    // For an image and an app named Foo, this becomes 'Pictures/Foo'.
                    put(MediaStore.MediaColumns.RELATIVE_PATH, dir + File.separator + FilePreview.appName)
                }
                val collection = when (dir) {
                    Environment.DIRECTORY_PICTURES -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    Environment.DIRECTORY_MOVIES -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    else -> MediaStore.Downloads.EXTERNAL_CONTENT_URI
                }
                val target = activity.contentResolver.insert(collection, values)
                // The file counts as saved only when the row was created and an output stream
                // opened; a null stream leaves false.
                target != null && activity.contentResolver.openOutputStream(target)?.use { out -> file.inputStream().use { it.copyTo(out) } } != null
            } else {
                @Suppress("DEPRECATION")
                val target = File(Environment.getExternalStoragePublicDirectory(dir), FilePreview.appName + File.separator + FilePreview.fileName)
                target.parentFile?.mkdirs()
                // Overwrites any existing file of the same name in that folder.
                file.copyTo(target, true).exists()
            }
        } catch (e: Exception) {
            // Any exception during the insert or copy, such as a missing source file, is reported
            // as a failure.
            false
        }
        Snackbar.make(view, if (saved) R.string.download_complete else R.string.download_failed, Snackbar.LENGTH_SHORT).show()
    }
}
