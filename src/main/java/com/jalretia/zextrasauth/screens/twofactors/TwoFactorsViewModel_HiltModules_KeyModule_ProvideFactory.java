package com.jalretia.zextrasauth.screens.twofactors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TwoFactorsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TwoFactorsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TwoFactorsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TwoFactorsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TwoFactorsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
