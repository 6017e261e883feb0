/*
 * Provides the SettingsActionViewModel key string as a Dagger Factory. create always returns one
 * instance kept in a nested holder. get() and provide() both return KeyModule's string after a
 * null check.
 */
package com.jalretia.iris.fragments.settings.settingsaction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsActionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SettingsActionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide makes this throw rather than return a null key.
    return Preconditions.checkNotNullFromProvides(SettingsActionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Nested holder, so INSTANCE is created once, on the first call to create.
   */
  private static final class InstanceHolder {
    private static final SettingsActionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingsActionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
