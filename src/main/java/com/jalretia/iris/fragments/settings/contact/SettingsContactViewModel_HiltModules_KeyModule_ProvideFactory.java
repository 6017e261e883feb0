/*
 * Hands out the SettingsContactViewModel key string as a Dagger Factory. create returns one shared
 * instance held in a nested holder class. Both get() and provide() read the string from KeyModule
 * and check it for null.
 */
package com.jalretia.iris.fragments.settings.contact;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsContactViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SettingsContactViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null key.
    return Preconditions.checkNotNullFromProvides(SettingsContactViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises this holder only when create first reads INSTANCE, so the shared factory
   * is built lazily and exactly once.
   */
  private static final class InstanceHolder {
    private static final SettingsContactViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingsContactViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
