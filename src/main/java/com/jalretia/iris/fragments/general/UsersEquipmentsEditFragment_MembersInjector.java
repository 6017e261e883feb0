/*
 * Fills the two injectable fields of a UsersEquipmentsEditFragment. Each injectMembers call draws
 * one value per provider. It sets the inherited undoManager via IrisBaseFragment_MembersInjector
 * before setting attendeesInfoManager via the static setter in this class.
 */
package com.jalretia.iris.fragments.general;

import com.jalretia.iris.fragments.base.IrisBaseFragment_MembersInjector;
import com.jalretia.iris.managers.persistence.AttendeesInfoManager;
import com.jalretia.iris.managers.persistence.UndoManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UsersEquipmentsEditFragment_MembersInjector implements MembersInjector<UsersEquipmentsEditFragment> {
  private final Provider<UndoManager> undoManagerProvider;

  private final Provider<AttendeesInfoManager> attendeesInfoManagerProvider;

  public UsersEquipmentsEditFragment_MembersInjector(Provider<UndoManager> undoManagerProvider,
      Provider<AttendeesInfoManager> attendeesInfoManagerProvider) {
    this.undoManagerProvider = undoManagerProvider;
    this.attendeesInfoManagerProvider = attendeesInfoManagerProvider;
  }

  public static MembersInjector<UsersEquipmentsEditFragment> create(
      Provider<UndoManager> undoManagerProvider,
      Provider<AttendeesInfoManager> attendeesInfoManagerProvider) {
    return new UsersEquipmentsEditFragment_MembersInjector(undoManagerProvider, attendeesInfoManagerProvider);}

  @Override
  public void injectMembers(UsersEquipmentsEditFragment instance) {
    // Delegating to the base injector keeps the inherited field's injection in one place shared
    // with other IrisBaseFragment subclasses.
    IrisBaseFragment_MembersInjector.injectUndoManager(instance, undoManagerProvider.get());
    injectAttendeesInfoManager(instance, attendeesInfoManagerProvider.get());}

  public static void injectAttendeesInfoManager(UsersEquipmentsEditFragment instance,
      AttendeesInfoManager attendeesInfoManager) {
    // Assigns the field directly, so attendeesInfoManager must not be private; a null value is
    // stored as is.
    instance.attendeesInfoManager = attendeesInfoManager;}
}
