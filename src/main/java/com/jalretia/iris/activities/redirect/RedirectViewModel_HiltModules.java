/*
 * Registers RedirectViewModel twice. BindsModule puts it into a map of ViewModel keyed by its
 * class name. KeyModule adds that same name to a set of strings.
 */
package com.jalretia.iris.activities.redirect;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RedirectViewModel_HiltModules {
  private RedirectViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match the string KeyModule.provide returns, so that a lookup by name finds
     * this binding.
     */
    @Binds
    @IntoMap
    @StringKey("com.jalretia.iris.activities.redirect.RedirectViewModel")
    public abstract ViewModel binds(RedirectViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.jalretia.iris.activities.redirect.RedirectViewModel";
    }
  }
}
