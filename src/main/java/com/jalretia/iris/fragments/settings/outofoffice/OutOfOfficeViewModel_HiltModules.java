/*
 * Registers OutOfOfficeViewModel with Dagger multibindings. BindsModule maps the view model into a
 * String-keyed ViewModel map, and KeyModule contributes the matching class-name string to a set of
 * keys. A mismatch between the two strings would leave the map entry unreachable by its key.
 */
package com.jalretia.iris.fragments.settings.outofoffice;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OutOfOfficeViewModel_HiltModules {
  private OutOfOfficeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    /**
     * Private so the abstract module is only read by Dagger, never subclassed elsewhere.
     */
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jalretia.iris.fragments.settings.outofoffice.OutOfOfficeViewModel")
    public abstract ViewModel binds(OutOfOfficeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the @StringKey above; change both together.
      return "com.jalretia.iris.fragments.settings.outofoffice.OutOfOfficeViewModel";
    }
  }
}
