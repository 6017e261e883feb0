/*
 * Redirects every OkHttp request to the server stored in preferences and stamps it with device and
 * app identification headers. Only the scheme, host and port are replaced, so each request's path
 * and query survive. While no server is stored, requests pass through unchanged and carry none of
 * these headers. The session cookie is built from two stored tokens at request time, so updated
 * tokens apply to the next request.
 */
package com.jalretia.zextrasauth.utils

import android.os.Build
import com.jalretia.zextrasauth.ZxAuthConfig
import com.jalretia.zextrasauth.data.local.PreferencesDao
import java.io.IOException
import javax.inject.Inject
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class NetworkInterceptor @Inject constructor(
  private val deviceUtils: DeviceUtils,
  private val preferencesDao: PreferencesDao
) : Interceptor {
  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    var request = chain.request()
    if (preferencesDao.server.isNotEmpty()) {
      // toHttpUrl throws on a malformed server string, and that exception leaves intercept
      // uncaught.
      val serverUrlHttp = preferencesDao.server.toHttpUrl()
      val newUrl = request.url.newBuilder()
        .scheme(serverUrlHttp.scheme)
        .host(serverUrlHttp.host)
        .port(serverUrlHttp.port)
        .build()
      // header() replaces any existing header of the same name rather than adding a second one.
      request = request.newBuilder()
        .url(newUrl)
        .header("X-Service", "MobileApp")
        .header("X-Device-Model", Build.MODEL)
        .header("X-Device-Id", deviceUtils.getDeviceID())
        .header("User-Agent", ZxAuthConfig.userAgent)
        .apply {
          // The session cookie is sent with every request except the authentication one
          if (!newUrl.encodedPath.endsWith("/service/soap/AuthRequest")) {
            // Both tokens are joined with a semicolon into a single Cookie value.
            header(
              "Cookie",
              "${preferencesDao.zxAuthToken};${preferencesDao.zmAuthToken}"
            )
          }
        }
        .build()
    }
    return chain.proceed(request)
  }
}
