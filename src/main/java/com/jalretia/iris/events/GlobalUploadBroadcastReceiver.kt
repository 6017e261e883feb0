/*
 * Bridges upload-service callbacks to the app: progress, failure and cancellation are reported
 * through NetworkUtils as upload statuses, while a successful upload's server response goes to
 * SOAPParser with its upload id. The completion callbacks only log.
 */
package com.jalretia.iris.events

import android.content.Context

import com.jalretia.iris.managers.network.NetworkUtils
import com.jalretia.iris.managers.soap.SOAPParser
import com.jalretia.iris.utils.Enums

import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.exceptions.UserCancelledUploadException
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.RequestObserverDelegate

import timber.log.Timber

class GlobalUploadBroadcastReceiver : RequestObserverDelegate {
    override fun onProgress(context: Context, uploadInfo: UploadInfo) {
        // Logged at error level like every callback here, so each progress tick adds a log line.
        Timber.e("onProgress: $uploadInfo")
        NetworkUtils.notifyUploadInfo(uploadInfo, Enums.UploadStatus.IN_PROGRESS)
    }

    override fun onError(context: Context, uploadInfo: UploadInfo, exception: Throwable) {
        // User cancellation also arrives as an error, so the exception type decides between
        // CANCELLED and FAILED.
        if (exception is UserCancelledUploadException) {
            Timber.e("onCancelled: $uploadInfo")
            NetworkUtils.notifyUploadInfo(uploadInfo, Enums.UploadStatus.CANCELLED)
        } else {
            Timber.e("onError: $uploadInfo",exception)
            NetworkUtils.notifyUploadInfo(uploadInfo, Enums.UploadStatus.FAILED)
        }
    }

    override fun onSuccess(
        context: Context,
        uploadInfo: UploadInfo,
        serverResponse: ServerResponse
    ) {
        Timber.e("onSuccess: $uploadInfo")
        // Unlike the other outcomes, no status is posted to NetworkUtils here.
        SOAPParser.manageUploadCompleteResponse(uploadInfo.uploadId, serverResponse)
    }

    override fun onCompleted(context: Context, uploadInfo: UploadInfo) {
        Timber.e("onCompleted: $uploadInfo")
    }

    override fun onCompletedWhileNotObserving() {
        Timber.e("RECEIVER","Completed while not observing")
    }
}
