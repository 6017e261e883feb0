// Stand-in for android-upload-service 4.x: uploads a file as the raw body of a POST with OkHttp on a background
// thread, shows its notifications and reports progress, success (with the server's reply), error and completion to
// the registered observers.
package net.gotev.uploadservice.protocols.binary

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import net.gotev.uploadservice.UploadService
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.data.UploadNotificationConfig
import net.gotev.uploadservice.data.UploadNotificationStatusConfig
import net.gotev.uploadservice.exceptions.UserCancelledUploadException
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.RequestObserver
import okhttp3.Call
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.source
import java.io.File
import java.io.IOException
import java.util.UUID
import kotlin.concurrent.thread

class BinaryUploadRequest(private val context: Context, private val serverUrl: String) {
    private val headers = Headers.Builder()
    private var path = ""
    private var uploadId = UUID.randomUUID().toString()
    private var maxRetries = 0
    private var notificationConfig: ((Context, String) -> UploadNotificationConfig)? = null
    @Volatile private var cancelled = false
    @Volatile private var call: Call? = null

    fun addHeader(headerName: String, headerValue: String) = apply { headers.addUnsafeNonAscii(headerName, headerValue) }
    fun setFileToUpload(path: String) = apply { this.path = path }
    fun setNotificationConfig(config: (context: Context, uploadId: String) -> UploadNotificationConfig) = apply { notificationConfig = config }
    fun setUploadID(uploadID: String) = apply { uploadId = uploadID }
    fun setMaxRetries(maxRetries: Int) = apply { this.maxRetries = maxRetries }

    internal fun cancel() {
        cancelled = true
        call?.cancel()
    }

    fun startUpload(): String {
        val config = notificationConfig?.invoke(context, uploadId)
        UploadService.uploads[uploadId] = this
        val file = File(path)
        val start = System.currentTimeMillis()
        var info = UploadInfo(uploadId, start, 0, file.length())
        thread(name = "upload-$uploadId") {
            var attempt = 0
            while (true) {
                try {
                    val body = object : RequestBody() {
                        override fun contentType(): MediaType? = null
                        override fun contentLength() = file.length()
                        override fun writeTo(sink: BufferedSink) {
                            file.source().use { source ->
                                val buffer = Buffer()
                                var sent = 0L
                                while (true) {
                                    val read = source.read(buffer, 8192)
                                    if (read < 0) break
                                    sink.write(buffer, read)
                                    val last = info.progressPercent
                                    sent += read
                                    info = UploadInfo(uploadId, start, sent, file.length())
                                    if (info.progressPercent != last) {
                                        val now = info
                                        config?.let { notify(it.channelID, it.progress, now.progressPercent) }
                                        RequestObserver.dispatch { onProgress(it, now) }
                                    }
                                }
                            }
                        }
                    }
                    val request = Request.Builder().url(serverUrl).headers(headers.build()).post(body).build()
                    call = UploadService.client.newCall(request).also { if (cancelled) it.cancel() }
                    call!!.execute().use { response ->
                        val reply = ServerResponse(response.code, response.body?.bytes() ?: ByteArray(0), LinkedHashMap(response.headers.toMap()))
                        if (!response.isSuccessful) throw IOException("Upload failed with HTTP ${response.code}")
                        val done = info
                        config?.let { notify(it.channelID, it.success, null) }
                        RequestObserver.dispatch { onSuccess(it, done, reply) }
                    }
                    break
                } catch (e: Throwable) {
                    if (!cancelled && e is IOException && attempt++ < maxRetries) continue
                    val error = if (cancelled) UserCancelledUploadException() else e
                    val done = info
                    config?.let { notify(it.channelID, if (cancelled) it.cancelled else it.error, null) }
                    RequestObserver.dispatch { onError(it, done, error) }
                    break
                }
            }
            UploadService.uploads.remove(uploadId)
            val done = info
            RequestObserver.dispatch { onCompleted(it, done) }
        }
        return uploadId
    }

    private fun notify(channel: String, status: UploadNotificationStatusConfig, progress: Int?) {
        val notification = NotificationCompat.Builder(context, channel)
            .setContentTitle(status.title)
            .setContentText(status.message)
            .setSmallIcon(status.iconResourceID)
            .setColor(status.iconColorResourceID)
            .setOngoing(progress != null)
            .setOnlyAlertOnce(true)
            .apply { if (progress != null) setProgress(100, progress, false) }
        status.actions.forEach { notification.addAction(it.iconResourceID, it.title, it.pendingIntent) }
        try {
            NotificationManagerCompat.from(context).notify(uploadId.hashCode(), notification.build())
        } catch (e: SecurityException) {
            // notifications not allowed: the upload goes on without them
        }
    }
}
