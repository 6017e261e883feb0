/*
 * Listens to an OkDownload calendar download and, once it ends, imports the downloaded
 * appointments into the matching folder. The task's tag carries the folder id. taskEnd uses that
 * id to load the Folder from a Realm instance, drop the id from
 * CalendarManager.downloadingCalendars and notify NetworkUtils, and it calls
 * CalendarManager.importAppointments only after a completed download. The start, connect and
 * progress callbacks only log.
 */
package com.jalretia.iris.events

import android.content.Context
import android.util.Log

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import com.jalretia.iris.application.IrisApplication
import com.jalretia.iris.managers.network.NetworkUtils
import com.jalretia.iris.managers.persistence.CalendarManager
import com.jalretia.iris.managers.persistence.RealmManager
import com.jalretia.iris.models.realm.Folder

import io.realm.Realm

class CalendarDownloadListener : DownloadListener4WithSpeed() {
    private var context: Context

    companion object {
        const val TAG = "CalendarDownload"
    }

    init {
        context = IrisApplication.irisContext.applicationContext
    }

    override fun taskStart(task: DownloadTask) {
        Log.e(TAG, "taskStart")
    }

    override fun connectStart(
        task: DownloadTask,
        blockIndex: Int,
        requestHeaderFields: Map<String, List<String>>
    ) {
        Log.e(TAG, "connectStart")
    }

    override fun infoReady(
        task: DownloadTask,
        info: BreakpointInfo,
        fromBreakpoint: Boolean,
        model: Listener4SpeedAssistExtend.Listener4SpeedModel
    ) {
        Log.e(TAG, "infoReady $info $fromBreakpoint")
    }

    override fun progress(task: DownloadTask, currentOffset: Long, taskSpeed: SpeedCalculator) {
        Log.e(TAG, "progress $currentOffset")
    }

    override fun taskEnd(
        task: DownloadTask,
        cause: EndCause,
        realCause: Exception?,
        taskSpeed: SpeedCalculator
    ) {
        Log.e(TAG, "taskEnd $cause $realCause")
        // The task must be created with its folder id as the tag; a null tag becomes the string
        // "null" here.
        val folderId = task.tag.toString()
        // This instance stays open until the end of the method, so the folder read from it remains
        // usable during the import below.
        val realm: Realm = RealmManager.getRealmInstance()
        val folder: Folder? = RealmManager.getFolder(folderId, realm)
        // The id is removed and the finish is notified for every end cause, errors included,
        // before any import runs.
        CalendarManager.downloadingCalendars.remove(folderId)
        NetworkUtils.notifyCalendarDownloadFinished(folderId)
        // A folder missing from Realm, an already imported one, one with no JSON path, or a
        // download that did not complete is skipped, with no import. A failed or cancelled
        // download's partial file is deleted, so no later check imports it either.
        if (cause == EndCause.ERROR || cause == EndCause.CANCELED) task.file?.delete()
        folder?.let {
            // Checking isImported keeps a second completed download of the same folder from
            // importing its appointments again.
            if (cause == EndCause.COMPLETED && !folder.isImported) {
                val jsonFilePath = folder.getJSONFilePath()
                if (jsonFilePath != null) {
                    CalendarManager.importAppointments(
                        path = jsonFilePath,
                        folderID = folder.id
                    )
                }
            }
        }
        // The Realm instance is closed only after the folder has last been used.
        RealmManager.closeRealmInstance(realm)
    }

    /**
     * The block-level and connect-end callbacks are empty, so all end handling happens in taskEnd.
     */
    override fun blockEnd(
        task: DownloadTask,
        blockIndex: Int,
        info: BlockInfo,
        blockSpeed: SpeedCalculator
    ) {
    }

    override fun connectEnd(
        task: DownloadTask,
        blockIndex: Int,
        responseCode: Int,
        responseHeaderFields: Map<String, List<String>>
    ) {
    }

    override fun progressBlock(
        task: DownloadTask,
        blockIndex: Int,
        currentBlockOffset: Long,
        blockSpeed: SpeedCalculator
    ) {
    }
}
