package com.jalretia.zextrasauth.di;

import com.jalretia.zextrasauth.data.remote.auth.AuthApi;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_AuthApiFactory implements Factory<AuthApi> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_AuthApiFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApi get() {
    return authApi(module, retrofitProvider.get());
  }

  public static AppModule_AuthApiFactory create(AppModule module, Provider<Retrofit> retrofitProvider) {
    return new AppModule_AuthApiFactory(module, retrofitProvider);
  }

  public static AuthApi authApi(AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.authApi(retrofit));
  }
}
