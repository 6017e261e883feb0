package com.jalretia.zextrasauth.di;

import com.jalretia.zextrasauth.utils.NetworkInterceptor;
import okhttp3.OkHttpClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_RetrofitClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<NetworkInterceptor> networkInterceptorProvider;

  public AppModule_RetrofitClientFactory(AppModule module, Provider<NetworkInterceptor> networkInterceptorProvider) {
    this.module = module;
    this.networkInterceptorProvider = networkInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return retrofitClient(module, networkInterceptorProvider.get());
  }

  public static AppModule_RetrofitClientFactory create(AppModule module, Provider<NetworkInterceptor> networkInterceptorProvider) {
    return new AppModule_RetrofitClientFactory(module, networkInterceptorProvider);
  }

  public static OkHttpClient retrofitClient(AppModule instance, NetworkInterceptor networkInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.retrofitClient(networkInterceptor));
  }
}
