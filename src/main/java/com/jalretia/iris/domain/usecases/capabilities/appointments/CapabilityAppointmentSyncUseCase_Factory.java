/*
 * Lets Dagger obtain CapabilityAppointmentSyncUseCase objects: get delegates to newInstance, so
 * every call yields a distinct use case, while create always hands back the same factory.
 */
package com.jalretia.iris.domain.usecases.capabilities.appointments;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CapabilityAppointmentSyncUseCase_Factory implements Factory<CapabilityAppointmentSyncUseCase> {
  @Override
  public CapabilityAppointmentSyncUseCase get() {
    return newInstance();
  }

  public static CapabilityAppointmentSyncUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CapabilityAppointmentSyncUseCase newInstance() {
    return new CapabilityAppointmentSyncUseCase();
  }

  // INSTANCE is built on the first call to create, once per class loader.
  private static final class InstanceHolder {
    private static final CapabilityAppointmentSyncUseCase_Factory INSTANCE = new CapabilityAppointmentSyncUseCase_Factory();
  }
}
