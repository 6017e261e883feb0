/*
 * Registers AppointmentEditViewModel under its fully qualified class name. KeyModule adds that
 * name to a string set, and BindsModule puts the view model into a ViewModel map under the same
 * key, so the two strings must stay identical.
 */
package com.jalretia.iris.fragments.calendar.AppointmentEdit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AppointmentEditViewModel_HiltModules {
  private AppointmentEditViewModel_HiltModules() {}

  @dagger.Module
  @SuppressWarnings({
    "unchecked",
    "rawtypes"
  })
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey value below character for character.
      return "com.jalretia.iris.fragments.calendar.AppointmentEdit.AppointmentEditViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.jalretia.iris.fragments.calendar.AppointmentEdit.AppointmentEditViewModel")
    public abstract ViewModel binds(AppointmentEditViewModel vm);
  }
}
