package com.jalretia.iris.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import com.jalretia.iris.application.IrisApplication
import java.io.File
import java.util.UUID

/** App directories, and file paths for picked content. */
object RealPathUtils {

    /** Downloads and copies of picked files; FileManager clears it. Created on first use. */
    @get:JvmName("tempFilesDirectoryPathValue")
    val tempFilesDirectoryPath: String get() = directory("temp")

    fun getTempFilesDirectoryPath() = tempFilesDirectoryPath

    /** Calendar files kept per folder. */
    fun getCalendarFilesDirectoryPath() = directory("calendars")

    private fun directory(name: String) =
        File(IrisApplication.irisContext.filesDir, name).apply { mkdirs() }.absolutePath

    /**
     * A readable file path for [uri]: the file itself for file Uris and for content whose provider
     * gives a readable path, else a copy in the temp directory under the provider's display name,
     * in a new subdirectory of it when that name is already taken there.
     * Null when the content can't be read.
     */
    fun getRealPath(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        val resolver = context.contentResolver
        var name: String? = null
        var dataPath: String? = null
        try {
            resolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME).takeIf { it >= 0 }?.let { name = cursor.getString(it) }
                    cursor.getColumnIndex("_data").takeIf { it >= 0 }?.let { dataPath = cursor.getString(it) }
                }
            }
        } catch (e: Exception) {
            // Providers that refuse the query are still read as a stream below.
        }
        dataPath?.takeIf { File(it).canRead() }?.let { return it }
        val fileName = (name ?: uri.lastPathSegment ?: "file").substringAfterLast('/')
        return try {
            val target = newFile(tempFilesDirectoryPath, fileName)
            resolver.openInputStream(uri)?.use { input -> target.outputStream().use { input.copyTo(it) } } ?: return null
            target.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    private fun newFile(dir: String, fileName: String): File =
        File(dir, fileName).takeIf { it.createNewFile() }
            ?: File(File(dir, UUID.randomUUID().toString()).apply { mkdirs() }, fileName)
}
