/*
 * Builds an IrisAppObserver around an UndoManager. get takes the UndoManager from the provider
 * each time, so every call constructs a new observer.
 */
package com.jalretia.iris.application;

import com.jalretia.iris.managers.persistence.UndoManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IrisAppObserver_Factory implements Factory<IrisAppObserver> {
  private final Provider<UndoManager> undoManagerProvider;

  public IrisAppObserver_Factory(Provider<UndoManager> undoManagerProvider) {
    this.undoManagerProvider = undoManagerProvider;
  }

  @Override
  public IrisAppObserver get() {
    return newInstance(undoManagerProvider.get());
  }

  public static IrisAppObserver_Factory create(Provider<UndoManager> undoManagerProvider) {
    return new IrisAppObserver_Factory(undoManagerProvider);
  }

  /**
   * Lets a caller that already holds an UndoManager build the observer without a factory or
   * provider.
   */
  public static IrisAppObserver newInstance(UndoManager undoManager) {
    return new IrisAppObserver(undoManager);
  }
}
