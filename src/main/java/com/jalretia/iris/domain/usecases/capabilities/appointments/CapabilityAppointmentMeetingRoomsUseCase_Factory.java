/*
 * Lets Dagger obtain CapabilityAppointmentMeetingRoomsUseCase objects; the factory has no fields,
 * so one shared instance from create serves every caller, while get returns a new use case each
 * time.
 */
package com.jalretia.iris.domain.usecases.capabilities.appointments;

import dagger.internal.Factory;

@SuppressWarnings({
    "cast",
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CapabilityAppointmentMeetingRoomsUseCase_Factory implements Factory<CapabilityAppointmentMeetingRoomsUseCase> {
  @Override
  public CapabilityAppointmentMeetingRoomsUseCase get() {
    return newInstance();
  }

  public static CapabilityAppointmentMeetingRoomsUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // Static entry that builds the use case without going through the factory object.
  public static CapabilityAppointmentMeetingRoomsUseCase newInstance() {
    return new CapabilityAppointmentMeetingRoomsUseCase();
  }

  private static final class InstanceHolder {
    private static final CapabilityAppointmentMeetingRoomsUseCase_Factory INSTANCE = new CapabilityAppointmentMeetingRoomsUseCase_Factory();
  }
}
