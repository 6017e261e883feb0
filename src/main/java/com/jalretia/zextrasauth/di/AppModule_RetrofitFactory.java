package com.jalretia.zextrasauth.di;

import com.google.gson.Gson;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_RetrofitFactory implements Factory<Retrofit> {
  private final AppModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> clientProvider;

  public AppModule_RetrofitFactory(AppModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return retrofit(module, gsonProvider.get(), clientProvider.get());
  }

  public static AppModule_RetrofitFactory create(AppModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
    return new AppModule_RetrofitFactory(module, gsonProvider, clientProvider);
  }

  public static Retrofit retrofit(AppModule instance, Gson gson, OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(instance.retrofit(gson, client));
  }
}
