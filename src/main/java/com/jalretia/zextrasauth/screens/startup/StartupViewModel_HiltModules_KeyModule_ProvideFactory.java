package com.jalretia.zextrasauth.screens.startup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StartupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StartupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(StartupViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final StartupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StartupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
