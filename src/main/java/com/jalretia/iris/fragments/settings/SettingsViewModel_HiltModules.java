/*
 * Registers SettingsViewModel with Dagger multibindings under its fully qualified class name.
 * BindsModule adds the view model to a String-keyed map of ViewModel, and KeyModule adds the same
 * string to a set of keys. The two strings must match exactly, or a lookup by key will not find
 * the binding.
 */
package com.jalretia.iris.fragments.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsViewModel_HiltModules {
  /**
   * Private constructor: this class only groups the two modules and is never instantiated.
   */
  private SettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jalretia.iris.fragments.settings.SettingsViewModel")
    public abstract ViewModel binds(SettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.jalretia.iris.fragments.settings.SettingsViewModel";
    }
  }
}
