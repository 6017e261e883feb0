/*
 * Registers SettingsCategoryViewModel with Hilt's view model lookup through two Dagger modules:
 * one binds the class into a string-keyed map of ViewModel, the other adds the same class name to
 * a set of strings.
 */
package com.jalretia.iris.fragments.settings.settingslist;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsCategoryViewModel_HiltModules {
  private SettingsCategoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key here and the string KeyModule adds to the set are the same fully qualified class
     * name.
     */
    @Binds
    @IntoMap
    @StringKey("com.jalretia.iris.fragments.settings.settingslist.SettingsCategoryViewModel")
    public abstract ViewModel binds(SettingsCategoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
        return "com.jalretia.iris.fragments.settings.settingslist.SettingsCategoryViewModel"; 
    }
  }
}
