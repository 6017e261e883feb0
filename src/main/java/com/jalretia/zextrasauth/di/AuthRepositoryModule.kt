package com.jalretia.zextrasauth.di

import com.jalretia.zextrasauth.data.AuthRepository
import com.jalretia.zextrasauth.data.local.JalretiaAccountDao
import com.jalretia.zextrasauth.data.local.PreferencesDao
import com.jalretia.zextrasauth.data.remote.auth.AuthRemoteDataSource
import com.jalretia.zextrasauth.data.remote.zimbra.ZimbraRemoteDataSource
import com.jalretia.zextrasauth.utils.LockScreenUtils
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class AuthRepositoryModule {
    @Provides
    fun authRepository(
        authRemoteDataSource: AuthRemoteDataSource,
        zimbraRemoteDataSource: ZimbraRemoteDataSource,
        preferencesDao: PreferencesDao,
        jalretiaAccountDao: JalretiaAccountDao,
        lockScreenUtils: LockScreenUtils
    ): AuthRepository = AuthRepository(authRemoteDataSource, zimbraRemoteDataSource, preferencesDao, jalretiaAccountDao, lockScreenUtils)
}
