/*
 * Registers SettingsActionViewModel in Dagger's String-keyed ViewModel map through BindsModule.
 * KeyModule adds the identical class-name string to a set of keys. Renaming or moving the view
 * model means updating both strings together.
 */
package com.jalretia.iris.fragments.settings.settingsaction;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsActionViewModel_HiltModules {
  private SettingsActionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    /**
     * Private constructor; Dagger reads the abstract binds method and never instantiates this
     * module.
     */
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jalretia.iris.fragments.settings.settingsaction.SettingsActionViewModel")
    public abstract ViewModel binds(SettingsActionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to equal the @StringKey on binds above for the key to match its map entry.
      return "com.jalretia.iris.fragments.settings.settingsaction.SettingsActionViewModel";
    }
  }
}
