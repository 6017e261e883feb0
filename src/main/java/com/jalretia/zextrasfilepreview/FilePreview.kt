package com.jalretia.zextrasfilepreview

import android.app.Activity
import android.content.Intent
import androidx.annotation.DrawableRes
import com.jalretia.zextrasfilepreview.Activities.PreviewActivity
import com.jalretia.zextrasfilepreview.Interfaces.DownloadManagerInterface
import com.jalretia.zextrasfilepreview.Utils.Enums

/**
 * The file shown by [PreviewActivity] and its download state. The host app starts a preview and
 * reports the download; the last progress and state are kept for an activity that opens later.
 */
object FilePreview {
    var downloadManagerInterface: DownloadManagerInterface? = null

    /** Name of the host app, used as the folder of the files saved outside the app. */
    var appName: String = ""
    var filePath: String = ""
    var fileName: String = ""
    var fileType: Enums.FileType = Enums.FileType.OTHER
    var mimeType: String? = null
    @DrawableRes
    var fileIconResId: Int? = null
    var fileDownloading: Boolean = false
    var forcePDFRender: Boolean = false

    private var onStop: () -> Unit = {}
    private var onRetry: () -> Unit = {}
    private var lastProgress: Int? = null
    private var lastState: Enums.DownloadStatus? = null

    fun startPreview(
        activity: Activity,
        appName: String,
        filePath: String?,
        fileName: String,
        @DrawableRes fileIconResId: Int?,
        mimeType: String?,
        fileDownloading: Boolean = false,
        forcePDFRender: Boolean = false,
        onDownloadStopped: () -> Unit = {},
        onRetryDownload: () -> Unit = {},
    ) {
        this.appName = appName
        this.filePath = filePath ?: ""
        this.fileName = fileName
        this.fileIconResId = fileIconResId
        this.mimeType = mimeType ?: FileManager.getMimeType(java.io.File(this.filePath))
        this.fileType = Enums.FileType.initFromMimeType(this.mimeType ?: "")
        this.fileDownloading = fileDownloading
        this.forcePDFRender = forcePDFRender
        onStop = onDownloadStopped
        onRetry = onRetryDownload
        lastProgress = null
        lastState = null
        activity.startActivity(Intent(activity, PreviewActivity::class.java))
    }

    fun setDownloadProgress(filePath: String?, progress: Int) {
        if (filePath == this.filePath) lastProgress = progress
        downloadManagerInterface?.onDownloadProgress(filePath ?: return, progress)
    }

    fun setDownloadState(filePath: String?, state: Enums.DownloadStatus) {
        if (filePath == this.filePath) {
            lastState = state
            if (state == Enums.DownloadStatus.START || state == Enums.DownloadStatus.DOWNLOADING) fileDownloading = true
        }
        downloadManagerInterface?.onDownloadState(filePath ?: return, state)
    }

    /** Replays the last known download progress and state to the activity just created. */
    fun onActivityLoaded() {
        lastProgress?.let { downloadManagerInterface?.onDownloadProgress(filePath, it) }
        lastState?.let { downloadManagerInterface?.onDownloadState(filePath, it) }
    }

    fun onDownloadStopped() = onStop()

    fun onRetryDownload() = onRetry()
}
