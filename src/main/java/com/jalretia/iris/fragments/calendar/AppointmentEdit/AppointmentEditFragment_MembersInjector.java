/*
 * Fills both injectable fields of an AppointmentEditFragment. On each call, injectMembers pulls
 * one value from each of its two providers. It sets the inherited undoManager through
 * IrisBaseFragment_MembersInjector first, then attendeesInfoManager through the static setter
 * here.
 */
package com.jalretia.iris.fragments.calendar.AppointmentEdit;

import com.jalretia.iris.fragments.base.IrisBaseFragment_MembersInjector;
import com.jalretia.iris.managers.persistence.AttendeesInfoManager;
import com.jalretia.iris.managers.persistence.UndoManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppointmentEditFragment_MembersInjector implements MembersInjector<AppointmentEditFragment> {
  private final Provider<UndoManager> undoManagerProvider;

  private final Provider<AttendeesInfoManager> attendeesInfoManagerProvider;

  public AppointmentEditFragment_MembersInjector(Provider<UndoManager> undoManagerProvider,
      Provider<AttendeesInfoManager> attendeesInfoManagerProvider) {
    this.undoManagerProvider = undoManagerProvider;
    this.attendeesInfoManagerProvider = attendeesInfoManagerProvider;
  }

  public static MembersInjector<AppointmentEditFragment> create(
      Provider<UndoManager> undoManagerProvider,
      Provider<AttendeesInfoManager> attendeesInfoManagerProvider) {
    return new AppointmentEditFragment_MembersInjector(undoManagerProvider, attendeesInfoManagerProvider);}

  @Override
  public void injectMembers(AppointmentEditFragment instance) {
    // Reuses the base fragment's setter, so the inherited field is filled the same way as for
    // IrisBaseFragment itself.
    IrisBaseFragment_MembersInjector.injectUndoManager(instance, undoManagerProvider.get());
    injectAttendeesInfoManager(instance, attendeesInfoManagerProvider.get());}

  // Assigns the field directly, so attendeesInfoManager must be visible from this package rather
  // than private.
  public static void injectAttendeesInfoManager(AppointmentEditFragment instance,
      AttendeesInfoManager attendeesInfoManager) {
    instance.attendeesInfoManager = attendeesInfoManager;}
}
