package com.jalretia.zextrasauth.di;

import com.jalretia.zextrasauth.data.remote.zimbra.ZimbraApi;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_ZimbraApiFactory implements Factory<ZimbraApi> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ZimbraApiFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ZimbraApi get() {
    return zimbraApi(module, retrofitProvider.get());
  }

  public static AppModule_ZimbraApiFactory create(AppModule module, Provider<Retrofit> retrofitProvider) {
    return new AppModule_ZimbraApiFactory(module, retrofitProvider);
  }

  public static ZimbraApi zimbraApi(AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.zimbraApi(retrofit));
  }
}
