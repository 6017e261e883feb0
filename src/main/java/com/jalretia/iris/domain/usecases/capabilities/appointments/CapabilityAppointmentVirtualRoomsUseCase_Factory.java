/*
 * Lets Dagger obtain CapabilityAppointmentVirtualRoomsUseCase objects through a factory with no
 * fields; create returns a single shared factory, and get builds a new use case per call with no
 * dependencies passed in.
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
public final class CapabilityAppointmentVirtualRoomsUseCase_Factory implements Factory<CapabilityAppointmentVirtualRoomsUseCase> {
  // Nothing is cached here, so two get calls return two separate use case objects.
  @Override
  public CapabilityAppointmentVirtualRoomsUseCase get() {
    return newInstance();
  }

  public static CapabilityAppointmentVirtualRoomsUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CapabilityAppointmentVirtualRoomsUseCase newInstance() {
    return new CapabilityAppointmentVirtualRoomsUseCase();
  }

  private static final class InstanceHolder {
    private static final CapabilityAppointmentVirtualRoomsUseCase_Factory INSTANCE = new CapabilityAppointmentVirtualRoomsUseCase_Factory();
  }
}
