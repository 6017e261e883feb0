package com.jalretia.zextrasauth.screens;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ZxAuthViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ZxAuthViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ZxAuthViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ZxAuthViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ZxAuthViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
