/*
 * Builds AppointmentEditViewModel instances for the dependency graph. The factory holds two
 * providers, one per use case. get() pulls a fresh value from each and passes both to newInstance,
 * which calls the constructor. create wraps the given providers in a new factory, while
 * newInstance lets callers that already hold the use cases skip the providers.
 */
package com.jalretia.iris.fragments.calendar.AppointmentEdit;

import com.jalretia.iris.domain.usecases.capabilities.appointments.CapabilityAppointmentMeetingRoomsUseCase;
import com.jalretia.iris.domain.usecases.capabilities.appointments.CapabilityAppointmentVirtualRoomsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppointmentEditViewModel_Factory implements Factory<AppointmentEditViewModel> {
  private final Provider<CapabilityAppointmentMeetingRoomsUseCase> capabilityAppointmentMeetingRoomsUseCaseProvider;

  private final Provider<CapabilityAppointmentVirtualRoomsUseCase> capabilityAppointmentVirtualRoomsUseCaseProvider;

  public AppointmentEditViewModel_Factory(
      Provider<CapabilityAppointmentMeetingRoomsUseCase> capabilityAppointmentMeetingRoomsUseCaseProvider,
      Provider<CapabilityAppointmentVirtualRoomsUseCase> capabilityAppointmentVirtualRoomsUseCaseProvider) {
    this.capabilityAppointmentMeetingRoomsUseCaseProvider = capabilityAppointmentMeetingRoomsUseCaseProvider;
    this.capabilityAppointmentVirtualRoomsUseCaseProvider = capabilityAppointmentVirtualRoomsUseCaseProvider;
  }

  // Each call asks both providers again, so whether instances are shared depends on those
  // providers' scoping, not on this factory.
  @Override
  public AppointmentEditViewModel get() {
    return newInstance(capabilityAppointmentMeetingRoomsUseCaseProvider.get(), capabilityAppointmentVirtualRoomsUseCaseProvider.get());
  }

  // Returns a new factory on every call; nothing is cached.
  public static AppointmentEditViewModel_Factory create(
      Provider<CapabilityAppointmentMeetingRoomsUseCase> capabilityAppointmentMeetingRoomsUseCaseProvider,
      Provider<CapabilityAppointmentVirtualRoomsUseCase> capabilityAppointmentVirtualRoomsUseCaseProvider) {
    return new AppointmentEditViewModel_Factory(capabilityAppointmentMeetingRoomsUseCaseProvider, capabilityAppointmentVirtualRoomsUseCaseProvider);
  }

  // Argument order matches the AppointmentEditViewModel constructor: the meeting-rooms use case
  // first, the virtual-rooms use case second.
  public static AppointmentEditViewModel newInstance(
      CapabilityAppointmentMeetingRoomsUseCase capabilityAppointmentMeetingRoomsUseCase,
      CapabilityAppointmentVirtualRoomsUseCase capabilityAppointmentVirtualRoomsUseCase) {
    return new AppointmentEditViewModel(capabilityAppointmentMeetingRoomsUseCase, capabilityAppointmentVirtualRoomsUseCase);
  }
}
