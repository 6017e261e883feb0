// Stand-in for android-upload-service 4.x: what the server replied to an upload.
package net.gotev.uploadservice.network

class ServerResponse(val code: Int, val body: ByteArray, val headers: LinkedHashMap<String, String>) {
    val bodyString: String
        get() = String(body, Charsets.UTF_8)
}
