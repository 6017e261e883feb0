package com.jalretia.iris.application

import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import stubserver.MailServer

/** Another client of the stand-in server (as a web client would be): signs an account in and sends its SOAP requests. */
class ServerClient(private val server: MailServer, email: String, password: String, otp: String = "") {
    private val token = post("""{"Body":{"AuthRequest":{"account":"$email","password":"$password","twoFactorCode":"$otp"}}}""")
        .getJSONObject("AuthResponse").getJSONArray("authToken").getJSONObject(0).getString("_content")

    /** Sends the request [name] with the JSON [body] and gives its response. */
    fun request(name: String, body: String): JSONObject =
        post("""{"Header":{"context":{"authToken":"$token"}},"Body":{"$name":$body}}""").getJSONObject(name.replace("Request", "Response"))

    private fun post(json: String): JSONObject {
        val http = URL("${server.url()}/service/soap/").openConnection() as HttpURLConnection
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json")
        http.outputStream.use { it.write(json.toByteArray()) }
        val text = (if (http.responseCode < 400) http.inputStream else http.errorStream).use { it.readBytes().decodeToString() }
        return JSONObject(text).getJSONObject("Body")
    }
}
