/*
 * Fills an IrisBaseFragment's undoManager field from a Provider. On each call, injectMembers asks
 * the provider for an UndoManager and hands it to the static injectUndoManager. Subclass injectors
 * also call that static setter directly.
 */
package com.jalretia.iris.fragments.base;

import com.jalretia.iris.managers.persistence.UndoManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IrisBaseFragment_MembersInjector implements MembersInjector<IrisBaseFragment> {
  private final Provider<UndoManager> undoManagerProvider;

  public IrisBaseFragment_MembersInjector(Provider<UndoManager> undoManagerProvider) {
    this.undoManagerProvider = undoManagerProvider;
  }

  public static MembersInjector<IrisBaseFragment> create(Provider<UndoManager> undoManagerProvider) {
    return new IrisBaseFragment_MembersInjector(undoManagerProvider);}

  @Override
  public void injectMembers(IrisBaseFragment instance) {
    injectUndoManager(instance, undoManagerProvider.get());}

  // Writes the value exactly as given, including null; it is static so that subclass injectors can
  // reuse it.
  public static void injectUndoManager(IrisBaseFragment instance, UndoManager undoManager) {
    instance.undoManager = undoManager;}
}
