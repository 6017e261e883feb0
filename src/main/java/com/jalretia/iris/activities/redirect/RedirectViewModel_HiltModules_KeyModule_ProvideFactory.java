/*
 * Supplies RedirectViewModel's key string by calling KeyModule.provide and rejecting a null
 * result; create always returns one shared instance.
 */
package com.jalretia.iris.activities.redirect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RedirectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RedirectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RedirectViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM creates this holder's INSTANCE only the first time create reads it.
   */
  private static final class InstanceHolder {
    private static final RedirectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RedirectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
