/*
 * Tracks one attachment download: its multipart, an optional task, integer progress and a status
 * that starts as IN_PROGRESS.
 */
package com.jalretia.iris.models.objects

import com.liulishuo.okdownload.DownloadTask
import com.jalretia.iris.models.realm.Multipart
import com.jalretia.zextrasfilepreview.Utils.Enums.DownloadStatus

class DownloadingAttachment (
    val multipart: Multipart,
    var task: DownloadTask?,
) {
    var progress: Int = 0
    var status = Status.IN_PROGRESS

    /**
     * Each status carries the matching DownloadStatus that the file preview library uses.
     */
    enum class Status(val previewState: DownloadStatus) {
        IN_PROGRESS(DownloadStatus.DOWNLOADING),
        COMPLETED(DownloadStatus.COMPLETE),
        CANCELLED(DownloadStatus.CANCELLED),
        FAILURE(DownloadStatus.ERROR)
    }

}
