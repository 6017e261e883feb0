/*
 * Registers AppointmentViewModel by its fully qualified class name. KeyModule contributes the name
 * to a string set, and BindsModule maps the same name to the view model in a ViewModel map, so the
 * two literals must stay equal.
 */
package com.jalretia.iris.fragments.calendar.appointment;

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
public final class AppointmentViewModel_HiltModules {
  private AppointmentViewModel_HiltModules() {}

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
      // Keep identical to the @StringKey value below.
      return "com.jalretia.iris.fragments.calendar.appointment.AppointmentViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.jalretia.iris.fragments.calendar.appointment.AppointmentViewModel")
    public abstract ViewModel binds(AppointmentViewModel vm);
  }
}
