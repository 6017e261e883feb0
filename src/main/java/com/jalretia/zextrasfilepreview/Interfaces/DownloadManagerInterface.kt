package com.jalretia.zextrasfilepreview.Interfaces

import com.jalretia.zextrasfilepreview.Utils.Enums

/**
 * Receives the download updates of the file being previewed; filePath tells which file they are
 * about.
 */
interface DownloadManagerInterface {
    fun onDownloadProgress(filePath: String, progress: Int)

    fun onDownloadState(filePath: String, state: Enums.DownloadStatus)
}
