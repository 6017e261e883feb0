/*
 * Adds SettingsContactViewModel to Dagger's String-keyed ViewModel map and puts its class name
 * into a set of keys. The @StringKey in BindsModule and the string from KeyModule.provide are the
 * same text, and they have to stay equal for the map entry to be found by its key.
 */
package com.jalretia.iris.fragments.settings.contact;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsContactViewModel_HiltModules {
  private SettingsContactViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jalretia.iris.fragments.settings.contact.SettingsContactViewModel")
    public abstract ViewModel binds(SettingsContactViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey on binds above, character for character.
      return "com.jalretia.iris.fragments.settings.contact.SettingsContactViewModel";
    }
  }
}
