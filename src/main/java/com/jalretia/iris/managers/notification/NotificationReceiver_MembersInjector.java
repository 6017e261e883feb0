/*
 * Fills an injectable field of an existing NotificationReceiver: the injector keeps a provider of
 * CapabilityAppointmentMeetingRoomsUseCase and, in injectMembers, fetches one instance and writes
 * it straight into the receiver's field.
 */
package com.jalretia.iris.managers.notification;

import com.jalretia.iris.domain.usecases.capabilities.appointments.CapabilityAppointmentMeetingRoomsUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationReceiver_MembersInjector implements MembersInjector<NotificationReceiver> {
  private final Provider<CapabilityAppointmentMeetingRoomsUseCase> capabilityAppointmentMeetingRoomsUseCaseProvider;

  public NotificationReceiver_MembersInjector(
      Provider<CapabilityAppointmentMeetingRoomsUseCase> capabilityAppointmentMeetingRoomsUseCaseProvider) {
    this.capabilityAppointmentMeetingRoomsUseCaseProvider = capabilityAppointmentMeetingRoomsUseCaseProvider;
  }

  public static MembersInjector<NotificationReceiver> create(
      Provider<CapabilityAppointmentMeetingRoomsUseCase> capabilityAppointmentMeetingRoomsUseCaseProvider) {
    return new NotificationReceiver_MembersInjector(capabilityAppointmentMeetingRoomsUseCaseProvider);
  }

  @Override
  public void injectMembers(NotificationReceiver instance) {
    // The provider is called once per injection, so whether receivers share one use case or each
    // get a new one depends on how that type is bound.
    injectCapabilityAppointmentMeetingRoomsUseCase(instance, capabilityAppointmentMeetingRoomsUseCaseProvider.get());
  }

  public static void injectCapabilityAppointmentMeetingRoomsUseCase(
      NotificationReceiver instance,
      CapabilityAppointmentMeetingRoomsUseCase capabilityAppointmentMeetingRoomsUseCase) {
    // A direct field write, so the receiver's field must be visible from this package; the static
    // form also lets callers inject an instance they already hold.
    instance.capabilityAppointmentMeetingRoomsUseCase = capabilityAppointmentMeetingRoomsUseCase;
  }
}
