package com.jalretia.zextrasauth.data.remote.zimbra

import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The JSON SOAP requests of the sign-in layer. */
interface ZimbraApi {
    @POST("service/soap/GetInfoRequest")
    suspend fun getInfo(@Body body: JsonObject): Response<ResponseBody>

    @POST("service/soap/AuthRequest")
    suspend fun auth(@Body body: JsonObject): Response<ResponseBody>
}
