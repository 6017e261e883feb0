package com.jalretia.iris.events

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import com.jalretia.iris.managers.network.NetworkUtils
import com.jalretia.iris.managers.persistence.DownloadManager
import timber.log.Timber

/**
 * Follows the silent download of an inline part of a mail (the task's tag is the part's
 * identifier). When it ends the part leaves the mail's list of downloading parts and the screens
 * are told, so the body can show the picture.
 */
class InlineMultipartDownloadListener : DownloadListener4WithSpeed() {
    private var mailID: String = ""

    fun setMailID(mailID: String) {
        this.mailID = mailID
    }

    override fun taskStart(task: DownloadTask) {}

    override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: Map<String, List<String>>) {}

    override fun connectEnd(task: DownloadTask, blockIndex: Int, responseCode: Int, responseHeaderFields: Map<String, List<String>>) {}

    override fun infoReady(task: DownloadTask, info: BreakpointInfo, fromBreakpoint: Boolean, model: Listener4SpeedAssistExtend.Listener4SpeedModel) {}

    override fun progressBlock(task: DownloadTask, blockIndex: Int, currentBlockOffset: Long, blockSpeed: SpeedCalculator) {}

    override fun progress(task: DownloadTask, currentOffset: Long, taskSpeed: SpeedCalculator) {}

    override fun blockEnd(task: DownloadTask, blockIndex: Int, info: BlockInfo, blockSpeed: SpeedCalculator) {}

    override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, taskSpeed: SpeedCalculator) {
        Timber.d("inline taskEnd $cause $realCause")
        val multipartID = task.tag as? String ?: return
        // A partial file would count as downloaded, so it goes unless the download completed.
        if (cause != EndCause.COMPLETED) task.file?.delete()
        DownloadManager.downloadingInlineMultiparts[mailID]?.remove(multipartID)
        NetworkUtils.notifyInlineMultipartDownloadFinished(mailID, multipartID)
    }
}
