/*
 * Supplies UndoManager to Dagger; the factory is a single stateless instance held in its holder
 * class, yet each get returns a brand-new UndoManager.
 */
package com.jalretia.iris.managers.persistence;

import dagger.internal.Factory;

public final class UndoManager_Factory implements Factory<UndoManager> {
  @Override
  public UndoManager get() {
    return newInstance();
  }

  public static UndoManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UndoManager newInstance() {
    return new UndoManager();
  }

  private static final class InstanceHolder {
    private static final UndoManager_Factory INSTANCE = new UndoManager_Factory();
  }
}
