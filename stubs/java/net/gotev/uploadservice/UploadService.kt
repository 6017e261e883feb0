// Stand-in for android-upload-service 4.x: the uploads running on background threads, by upload id.
package net.gotev.uploadservice

import net.gotev.uploadservice.protocols.binary.BinaryUploadRequest
import okhttp3.OkHttpClient
import java.util.concurrent.ConcurrentHashMap

object UploadService {
    internal val client by lazy { OkHttpClient() }
    internal val uploads = ConcurrentHashMap<String, BinaryUploadRequest>()

    fun stopUpload(uploadId: String) {
        uploads[uploadId]?.cancel()
    }

    fun stopAllUploads() {
        uploads.values.forEach { it.cancel() }
    }
}
