package com.jalretia.zextrasauth.screens.email;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EmailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EmailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EmailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EmailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
