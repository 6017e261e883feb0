package com.jalretia.zextrasauth.di

import com.google.gson.Gson
import com.jalretia.zextrasauth.data.remote.auth.AuthApi
import com.jalretia.zextrasauth.data.remote.zimbra.ZimbraApi
import com.jalretia.zextrasauth.utils.NetworkInterceptor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
class AppModule {
    @Provides
    fun gson(): Gson = Gson()

    @Provides
    @Singleton
    fun retrofitClient(networkInterceptor: NetworkInterceptor): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(networkInterceptor)
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()

    /**
     * The base URL is a placeholder: NetworkInterceptor puts the scheme, host and port of the
     * server the user typed on every request.
     */
    @Provides
    @Singleton
    fun retrofit(gson: Gson, client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl("http://localhost/")
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    @Provides
    @Singleton
    fun authApi(retrofit: Retrofit): AuthApi = retrofit.create(AuthApi::class.java)

    @Provides
    @Singleton
    fun zimbraApi(retrofit: Retrofit): ZimbraApi = retrofit.create(ZimbraApi::class.java)
}
