/*
 * Builds AppointmentViewModel instances from a Context provider and a meeting-rooms use case
 * provider. get() draws one value from each provider and forwards both to newInstance, which calls
 * the constructor. create only wraps the given providers in a new factory.
 */
package com.jalretia.iris.fragments.calendar.appointment;

import android.content.Context;

import com.jalretia.iris.domain.usecases.capabilities.appointments.CapabilityAppointmentMeetingRoomsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppointmentViewModel_Factory implements Factory<AppointmentViewModel> {
  // Typed as Context; the constructor parameter that receives its value is named application.
  private final Provider<Context> applicationProvider;

  private final Provider<CapabilityAppointmentMeetingRoomsUseCase> capabilityAppointmentMeetingRoomsUseCaseProvider;

  public AppointmentViewModel_Factory(Provider<Context> applicationProvider,
      Provider<CapabilityAppointmentMeetingRoomsUseCase> capabilityAppointmentMeetingRoomsUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.capabilityAppointmentMeetingRoomsUseCaseProvider = capabilityAppointmentMeetingRoomsUseCaseProvider;
  }

  @Override
  public AppointmentViewModel get() {
    // Both providers are queried afresh on every get(), so instance sharing is decided by their
    // scoping, not by this factory.
    return newInstance(applicationProvider.get(), capabilityAppointmentMeetingRoomsUseCaseProvider.get());
  }

  public static AppointmentViewModel_Factory create(Provider<Context> applicationProvider,
      Provider<CapabilityAppointmentMeetingRoomsUseCase> capabilityAppointmentMeetingRoomsUseCaseProvider) {
    return new AppointmentViewModel_Factory(applicationProvider, capabilityAppointmentMeetingRoomsUseCaseProvider);
  }

  // Context comes first, matching the constructor's parameter order.
  public static AppointmentViewModel newInstance(Context application,
      CapabilityAppointmentMeetingRoomsUseCase capabilityAppointmentMeetingRoomsUseCase) {
    return new AppointmentViewModel(application, capabilityAppointmentMeetingRoomsUseCase);
  }
}
