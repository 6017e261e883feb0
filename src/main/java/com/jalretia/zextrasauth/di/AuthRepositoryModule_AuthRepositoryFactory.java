package com.jalretia.zextrasauth.di;

import com.jalretia.zextrasauth.data.AuthRepository;
import com.jalretia.zextrasauth.data.local.JalretiaAccountDao;
import com.jalretia.zextrasauth.data.local.PreferencesDao;
import com.jalretia.zextrasauth.data.remote.auth.AuthRemoteDataSource;
import com.jalretia.zextrasauth.data.remote.zimbra.ZimbraRemoteDataSource;
import com.jalretia.zextrasauth.utils.LockScreenUtils;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthRepositoryModule_AuthRepositoryFactory implements Factory<AuthRepository> {
  private final AuthRepositoryModule module;

  private final Provider<AuthRemoteDataSource> authRemoteDataSourceProvider;

  private final Provider<ZimbraRemoteDataSource> zimbraRemoteDataSourceProvider;

  private final Provider<PreferencesDao> preferencesDaoProvider;

  private final Provider<JalretiaAccountDao> jalretiaAccountDaoProvider;

  private final Provider<LockScreenUtils> lockScreenUtilsProvider;

  public AuthRepositoryModule_AuthRepositoryFactory(AuthRepositoryModule module,
      Provider<AuthRemoteDataSource> authRemoteDataSourceProvider,
      Provider<ZimbraRemoteDataSource> zimbraRemoteDataSourceProvider,
      Provider<PreferencesDao> preferencesDaoProvider,
      Provider<JalretiaAccountDao> jalretiaAccountDaoProvider,
      Provider<LockScreenUtils> lockScreenUtilsProvider) {
    this.module = module;
    this.authRemoteDataSourceProvider = authRemoteDataSourceProvider;
    this.zimbraRemoteDataSourceProvider = zimbraRemoteDataSourceProvider;
    this.preferencesDaoProvider = preferencesDaoProvider;
    this.jalretiaAccountDaoProvider = jalretiaAccountDaoProvider;
    this.lockScreenUtilsProvider = lockScreenUtilsProvider;
  }

  @Override
  public AuthRepository get() {
    return authRepository(module, authRemoteDataSourceProvider.get(), zimbraRemoteDataSourceProvider.get(), preferencesDaoProvider.get(), jalretiaAccountDaoProvider.get(), lockScreenUtilsProvider.get());
  }

  public static AuthRepositoryModule_AuthRepositoryFactory create(AuthRepositoryModule module,
      Provider<AuthRemoteDataSource> authRemoteDataSourceProvider,
      Provider<ZimbraRemoteDataSource> zimbraRemoteDataSourceProvider,
      Provider<PreferencesDao> preferencesDaoProvider,
      Provider<JalretiaAccountDao> jalretiaAccountDaoProvider,
      Provider<LockScreenUtils> lockScreenUtilsProvider) {
    return new AuthRepositoryModule_AuthRepositoryFactory(module, authRemoteDataSourceProvider, zimbraRemoteDataSourceProvider, preferencesDaoProvider, jalretiaAccountDaoProvider, lockScreenUtilsProvider);
  }

  public static AuthRepository authRepository(AuthRepositoryModule instance,
      AuthRemoteDataSource authRemoteDataSource, ZimbraRemoteDataSource zimbraRemoteDataSource,
      PreferencesDao preferencesDao, JalretiaAccountDao jalretiaAccountDao,
      LockScreenUtils lockScreenUtils) {
    return Preconditions.checkNotNullFromProvides(instance.authRepository(authRemoteDataSource, zimbraRemoteDataSource, preferencesDao, jalretiaAccountDao, lockScreenUtils));
  }
}
