/*
 * Fills the injectable fields of a MailFragment from two providers that are stored at
 * construction. injectMembers first hands the undo manager to the base fragment's injector, then
 * sets the meeting-rooms use case through the static helper. That helper can also be called on its
 * own to set just that field.
 */
package com.jalretia.iris.fragments.mail;

import com.jalretia.iris.domain.usecases.capabilities.appointments.CapabilityAppointmentMeetingRoomsUseCase;
import com.jalretia.iris.fragments.base.IrisBaseFragment_MembersInjector;
import com.jalretia.iris.managers.persistence.UndoManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds the providers only; it makes no instances until injectMembers runs.
 */
public final class MailFragment_MembersInjector implements MembersInjector<MailFragment> {
  private final Provider<UndoManager> undoManagerProvider;

  private final Provider<CapabilityAppointmentMeetingRoomsUseCase> capabilityAppointmentMeetingRoomsUseCaseProvider;

  public MailFragment_MembersInjector(Provider<UndoManager> undoManagerProvider,
      Provider<CapabilityAppointmentMeetingRoomsUseCase> capabilityAppointmentMeetingRoomsUseCaseProvider) {
    this.undoManagerProvider = undoManagerProvider;
    this.capabilityAppointmentMeetingRoomsUseCaseProvider = capabilityAppointmentMeetingRoomsUseCaseProvider;
  }

  public static MembersInjector<MailFragment> create(Provider<UndoManager> undoManagerProvider,
      Provider<CapabilityAppointmentMeetingRoomsUseCase> capabilityAppointmentMeetingRoomsUseCaseProvider) {
    return new MailFragment_MembersInjector(undoManagerProvider, capabilityAppointmentMeetingRoomsUseCaseProvider);
  }

  @Override
  public void injectMembers(MailFragment instance) {
    // The base class's field is set first, through the base fragment's injector, so inherited
    // state is filled before the subclass field.
    IrisBaseFragment_MembersInjector.injectUndoManager(instance, undoManagerProvider.get());
    // Each call asks both providers again, so every fragment gets whatever its providers return at
    // that moment.
    injectCapabilityAppointmentMeetingRoomsUseCase(instance, capabilityAppointmentMeetingRoomsUseCaseProvider.get());
  }

  /**
   * Assigns the field directly, with no null check, so MailFragment must declare it non-private.
   */
  public static void injectCapabilityAppointmentMeetingRoomsUseCase(MailFragment instance,
      CapabilityAppointmentMeetingRoomsUseCase capabilityAppointmentMeetingRoomsUseCase) {
    instance.capabilityAppointmentMeetingRoomsUseCase = capabilityAppointmentMeetingRoomsUseCase;
  }
}
