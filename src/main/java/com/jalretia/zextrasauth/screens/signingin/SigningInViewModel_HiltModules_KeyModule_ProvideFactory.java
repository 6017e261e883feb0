package com.jalretia.zextrasauth.screens.signingin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SigningInViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SigningInViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SigningInViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SigningInViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SigningInViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
