package com.jalretia.zextrasauth.Extensions

import com.jalretia.zextrasauth.Managers.Persistence.PreferencesManager
import com.jalretia.zextrasauth.R
import com.jalretia.zextrasauth.Utils.Enums
import com.jalretia.zextrasauth.ZxAuth

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.Reader
import java.io.StringWriter

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer

import org.json.JSONException
import org.json.JSONObject

/**
 * Interceptor that answers matched endpoints with JSON read from raw resources, replacing the body
 * of the real response while the request still goes out.
 */
class NetworksInterceptor : Interceptor {
    private val TAG: String = "NetworksInterceptor"

    @Throws(IOException::class, CloneNotSupportedException::class, JSONException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain.request().url.toUri().toString()
        val requestJSON = bodyToJSON(chain.request())
        val isGetRequest = chain.request().method == "GET"
        val responseJSONString: String = when {
            url.endsWith("/zx/team/login") -> getJSONResponseString("/zx/team/login",
                requestJSON, isGetRequest)
            url.endsWith("/service/soap/AuthRequest") -> getJSONResponseString(
                "/service/soap/AuthRequest", requestJSON, isGetRequest)
            url.endsWith("/service/soap/GetInfoRequest") -> getJSONResponseString(
                "/service/soap/GetInfoRequest", requestJSON, isGetRequest)
            // Kept after "/zx/team/login", which also ends in "/login" and would otherwise be
            // routed here.
            url.endsWith("/login") -> getJSONResponseString("/login", requestJSON, isGetRequest)
            url.contains("/supported") -> getJSONResponseString("/supported", requestJSON, isGetRequest)
            url.endsWith("/myself") -> getJSONResponseString("/myself", requestJSON, isGetRequest)
            // Matches on the stored user UUID suffix, so this branch must stay after the fixed
            // paths above. An earlier branch such as "/login" wins if both match.
            url.endsWith(PreferencesManager.userUUID) -> getJSONResponseString(
                "/user/id/", requestJSON, isGetRequest)
            url.endsWith(PreferencesManager.email) -> getJSONResponseString(
                "/user/email/", requestJSON, isGetRequest)
            else -> ""
        }
        // Offline team mode answers every non-team URL with 404 and the stub cookies. Unmatched
        // URLs get an empty body.
        return if (ZxAuth.callingApp == Enums.JalretiaApps.TEAM_OFFLINE && !url.contains("team")) {
            chain.proceed(chain.request())
                    .newBuilder()
                    .code(404)
                    .message("")
                    .body(ResponseBody.create("application/json".toMediaType(), responseJSONString.toByteArray()))
                    .addHeader("Content-Type", "application/json")
                    .addHeader("set-cookie", stubZxToken)
                    .addHeader("set-cookie", stubZmToken)
                    .build()
        } else if (ZxAuth.callingApp == Enums.JalretiaApps.DRIVE_OFFLINE && url.contains("/zx/auth")) {
            chain.proceed(chain.request())
                    .newBuilder()
                    .code(404)
                    .message("")
                    .body(ResponseBody.create("application/json".toMediaType(), responseJSONString.toByteArray()))
                    .addHeader("Content-Type", "application/json")
                    .addHeader("set-cookie", stubZxToken)
                    .addHeader("set-cookie", stubZmToken)
                    .build()
        } else {
            // The real request is still sent. Only its status, message, body and headers are
            // overwritten, so network errors from proceed still propagate.
            chain.proceed(chain.request())
                    .newBuilder()
                    .code(200)
                    .message(responseJSONString)
                    .body(ResponseBody.create("application/json".toMediaType(), responseJSONString.toByteArray()))
                    .addHeader("Content-Type", "application/json")
                    .addHeader("set-cookie", stubZxToken)
                    .addHeader("set-cookie", stubZmToken)
                    .build()
        }
    }

    private fun getJSONResponseString(type: String, requestBody: JSONObject?, isGetRequest: Boolean): String{
        val context = ZxAuth.context
        val inputStream = when {
            // A non-GET request whose body is not JSON gets the empty response, whatever the
            // endpoint.
            requestBody == null && !isGetRequest -> context.resources.openRawResource(R.raw.empty_v1_response)
            else -> {
                when (type) {
                    "/login" -> {
                        // "/login" and "/myself" share the password response unless the QR login
                        // preference is set.
                        if (PreferencesManager.loginWithQRCode) {
                            context.resources.openRawResource(R.raw.login_qr_v1_response)
                        } else {
                            context.resources.openRawResource(R.raw.login_password_v1_response)
                        }
                    }
                    "/zx/team/login" -> context.resources.openRawResource(R.raw.login_team_v7_response)
                    "/supported" -> context.resources.openRawResource(R.raw.supported_v1_response)
                    "/myself" -> context.resources.openRawResource(R.raw.login_password_v1_response)
                    "/user/id/" -> context.resources.openRawResource(R.raw.user_data_v1_response)
                    "/user/email/" -> context.resources.openRawResource(R.raw.user_data_v1_response)
                    "/service/soap/AuthRequest" -> context.resources.openRawResource(R.raw.login_zimbra_response)
                    "/service/soap/GetInfoRequest" -> context.resources.openRawResource(R.raw.get_zimbra_info_response)
                    else -> context.resources.openRawResource(R.raw.empty_v1_response)
                }
            }
        }

        val writer = StringWriter()
        val buffer = CharArray(1024)
        // use closes the raw resource stream even if reading fails. The text is read in 1024-char
        // chunks as UTF-8.
        inputStream.use { input ->
            val reader: Reader = BufferedReader(InputStreamReader(input, "UTF-8"))
            var n: Int
            // read returns -1 at end of stream. n holds how many chars of the buffer are valid for
            // the write below.
            while (reader.read(buffer).also { n = it } != -1) {
                writer.write(buffer, 0, n)
            }
        }
        return writer.toString()
    }

    private fun bodyToJSON(request: Request): JSONObject? {
        try {
            // Builds a copy so the body is written to a separate buffer rather than consuming the
            // request passed to proceed.
            val copy = request.newBuilder().build()
            val buffer = Buffer()
            copy.body?.writeTo(buffer)
            // GET requests have no body, so the empty text fails to parse and the result is null.
            var jsonBody = JSONObject(buffer.readUtf8())
            if(jsonBody.has("Body")) {
                // A top-level "Body" object is unwrapped and its content is returned in place of
                // the outer JSON.
                jsonBody = jsonBody.getJSONObject("Body")
            }
            return jsonBody
        } catch(e: JSONException) {
            return null
        }
    }

    /** Stub zm_auth_token cookie. **/
    private val stubZmToken = "ZM_AUTH_TOKEN=" +
        "0_4037975cdff8d4f90a21d66073b204d36be1576d_69643d33363a6262356263343233" +
        "2d626332612d343162372d613337372d333031656638323637653862" +
        "3b6578703d31333a313630303935323433353134363b7479" +
        "70653d363a7a696d6272613b753d313a613b7469643d393a3732313635383232313b7665" +
        "72" +
        "73" +
        "69" +
        "6f6e3d31343a382e382e31355f47415f333832393b;"

    /** Stub zx_auth_token cookie. **/
    private val stubZxToken = "ZX_AUTH_TOKEN="+
        "eyJhbGciOiJSUzUxMiJ9.eyJleHRyYV9pbmZvcm1hdGlvbiI6IntcInByb3RvY29sXCI" +
        "6XCJodHRwXCIsXCJkb21haW5cIjpcImh0dHBzOi8vaW5mcmEtMDJmMWYxZTAudGVzdGFy" +
        "ZWEuemV4dHJhcy5jb21cIixcImlwX2FkZHJlc3NcIjpcIjEwLjY2LjEyNy4yNTNcIixcInVzZXJfYWdlbnRcIjpcIlBvc3RtYW5SdW50aW1lLzcuMjYuMlwifSIsInRva2VuI" +
        "joiMF80MDM3OTc1Y2RmZjhkNGY5MGEyMWQ2NjA3M2IyMDRkMzZiZTE1NzZkXzY5NjQzZDMzMzYzYTYyNjIzNTYyNjMzNDMyMzMyZDYyNjMzMjYxMmQzNDMxNjIzNzJkN" +
        "jEzMzM3MzcyZDMzMzAzMTY1NjYzODMyMzYzNzY1Mzg2MjNiNjU3ODcwM2QzMTMzM2Ez" +
        "MTM2MzAzMDM5MzUzMjM0MzMzNTMxMzQzNjNiNzQ3OTcwNjUzZDM2M2E3YTY5NmQ2MjcyNjEzYjc1M2QzMTNhNjEzYjc0Njk2NDNkMzkzYTM3MzIzMTM2MzUzODMyMzIzMTN" +
        "iNzY2NTcyNzM2OTZmNmUzZDMxMzQzYTM4MmUzODJlMzEzNTVmNDc0MTVmMzMzODMyMzkzYiIs" +
        "ImlzcyI6IjY5MjkzMjM3LTUwNDktNGExNi04ZWQzLTBkMzJmZDA0MjFhNiIsInN1YiI6ImJiNWJjNDIzLWJjMmEtNDFiNy1hMzc3LTMwMWVmODI2N2U4YiIsImV4cCI6MTY" +
            "wMDk1MjQzNSwianRpIjoiZTc3Y2U2YmItNWFkMi00MjU5LTgwYjctNTI2NjIyYjdkNTE5Ii" +
            "wiaWF0IjoxNjAwNzc5NjM1fQ.Yn7S0vyw-g3f-GyAmRHp8eu8UBGG5rwcl1tNSOk018KzAlycMq71MoPvD206apMMaPnb7NtKPLAT87h8N1Y4RY509Zo31i0u0G0Ii2" +
            "XtEruLieQ2r-gxTjezjO3M29LmEJzGv36JcnlvQ61pAoDPi91SKe1qWhVs3Qwu2bQLdzRhXxKlrVHJZfMOIFFs--04KZuMhE3FHh2HTSm_huLd3mWLCPGPf72Ey0_ea_0G4O" +
            "wUP65a4I0SwO1eEpJHHhy-FQrFcHHkiUY9YOE1NV1xNY1o9nQWRTrjZGfDxDN2sg4W1RjKiroBTTmHODebPJPkv_hbz0a2cma6PPBVrkfJ5Q;"


}
