/*
 * Builds TwoFactorsViewModel instances for Dagger's dependency graph. The factory keeps one
 * Provider for each constructor argument, and each get() resolves both and passes the values on
 * through newInstance. create() is the static way to wrap two providers in a factory, while
 * newInstance() builds a view model straight from dependencies that are already resolved.
 */
package com.jalretia.zextrasauth.screens.twofactors;

import com.jalretia.zextrasauth.data.AuthRepository;
import com.jalretia.zextrasauth.data.local.PreferencesDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwoFactorsViewModel_Factory implements Factory<TwoFactorsViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<PreferencesDao> preferencesDaoProvider;

  public TwoFactorsViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<PreferencesDao> preferencesDaoProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.preferencesDaoProvider = preferencesDaoProvider;
  }

  @Override
  public TwoFactorsViewModel get() {
    // The providers are resolved again on every call, authRepository first, so each get() returns
    // a new view model; whether the two dependencies are shared depends only on the providers
    // passed in.
    return newInstance(authRepositoryProvider.get(), preferencesDaoProvider.get());
  }

  public static TwoFactorsViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<PreferencesDao> preferencesDaoProvider) {
    return new TwoFactorsViewModel_Factory(authRepositoryProvider, preferencesDaoProvider);
  }

  public static TwoFactorsViewModel newInstance(AuthRepository authRepository,
      PreferencesDao preferencesDao) {
    return new TwoFactorsViewModel(authRepository, preferencesDao);
  }
}
