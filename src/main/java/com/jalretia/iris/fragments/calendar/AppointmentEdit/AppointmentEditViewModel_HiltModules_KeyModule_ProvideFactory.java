/*
 * Supplies the AppointmentEditViewModel key string as a Factory. The nested holder class creates
 * one shared instance the first time create() touches it. provide() passes KeyModule's value
 * through Preconditions.checkNotNullFromProvides, which throws if that value is null.
 */
package com.jalretia.iris.fragments.calendar.AppointmentEdit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppointmentEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AppointmentEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same instance on every call.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AppointmentEditViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AppointmentEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppointmentEditViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
