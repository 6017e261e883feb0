/*
 * Exposes AppointmentViewModel's key string as a Factory. create() returns one shared instance,
 * built when the nested holder class is first touched. provide() runs KeyModule's value through
 * Preconditions.checkNotNullFromProvides, which throws on null, and get() just delegates to
 * provide().
 */
package com.jalretia.iris.fragments.calendar.appointment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppointmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AppointmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AppointmentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AppointmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppointmentViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
