package com.jalretia.zextrasauth.screens.twofactors;

import com.jalretia.zextrasauth.ZxAuth;
import com.jalretia.zextrasauth.data.AuthRepository;
import com.jalretia.zextrasauth.screens.base.BaseActivity_MembersInjector;
import com.jalretia.zextrasauth.utils.DeviceUtils;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class TwoFactorsLoginActivity_MembersInjector implements MembersInjector<TwoFactorsLoginActivity> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<DeviceUtils> deviceUtilsProvider;

  private final Provider<ZxAuth> zxAuthProvider;

  public TwoFactorsLoginActivity_MembersInjector(Provider<AuthRepository> authRepositoryProvider,
      Provider<DeviceUtils> deviceUtilsProvider, Provider<ZxAuth> zxAuthProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
    this.zxAuthProvider = zxAuthProvider;
  }

  public static MembersInjector<TwoFactorsLoginActivity> create(
      Provider<AuthRepository> authRepositoryProvider, Provider<DeviceUtils> deviceUtilsProvider,
      Provider<ZxAuth> zxAuthProvider) {
    return new TwoFactorsLoginActivity_MembersInjector(authRepositoryProvider, deviceUtilsProvider, zxAuthProvider);
  }

  @Override
  public void injectMembers(TwoFactorsLoginActivity instance) {
    BaseActivity_MembersInjector.injectAuthRepository(instance, authRepositoryProvider.get());
    BaseActivity_MembersInjector.injectDeviceUtils(instance, deviceUtilsProvider.get());
    injectZxAuth(instance, zxAuthProvider.get());
  }

  public static void injectZxAuth(TwoFactorsLoginActivity instance, ZxAuth zxAuth) {
    instance.zxAuth = zxAuth;
  }
}
