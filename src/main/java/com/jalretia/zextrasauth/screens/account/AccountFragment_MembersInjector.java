package com.jalretia.zextrasauth.screens.account;

import com.jalretia.zextrasauth.ZxAuth;
import com.jalretia.zextrasauth.data.local.PreferencesDao;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<ZxAuth> zxAuthProvider;

  private final Provider<PreferencesDao> preferencesDaoProvider;

  public AccountFragment_MembersInjector(Provider<ZxAuth> zxAuthProvider,
      Provider<PreferencesDao> preferencesDaoProvider) {
    this.zxAuthProvider = zxAuthProvider;
    this.preferencesDaoProvider = preferencesDaoProvider;
  }

  public static MembersInjector<AccountFragment> create(Provider<ZxAuth> zxAuthProvider,
      Provider<PreferencesDao> preferencesDaoProvider) {
    return new AccountFragment_MembersInjector(zxAuthProvider, preferencesDaoProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    injectZxAuth(instance, zxAuthProvider.get());
    injectPreferencesDao(instance, preferencesDaoProvider.get());
  }

  public static void injectZxAuth(AccountFragment instance, ZxAuth zxAuth) {
    instance.zxAuth = zxAuth;
  }

  public static void injectPreferencesDao(AccountFragment instance, PreferencesDao preferencesDao) {
    instance.preferencesDao = preferencesDao;
  }
}
