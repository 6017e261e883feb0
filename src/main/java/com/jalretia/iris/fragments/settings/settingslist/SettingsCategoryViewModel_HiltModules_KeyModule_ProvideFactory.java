/*
 * Supplies the view model key string to Dagger through one stateless factory: create returns a
 * single instance held by a nested holder class, and get delegates to the static provide.
 */
package com.jalretia.iris.fragments.settings.settingslist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsCategoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SettingsCategoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module method returns null; the module returns a constant
    // string.
    return Preconditions.checkNotNullFromProvides(SettingsCategoryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SettingsCategoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingsCategoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
