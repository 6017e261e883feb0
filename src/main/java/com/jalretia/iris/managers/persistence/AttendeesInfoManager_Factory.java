/*
 * Creates AttendeesInfoManager objects for Dagger with no dependencies; create hands out one
 * shared factory from a nested holder class, while get builds a new manager on every call.
 */
package com.jalretia.iris.managers.persistence;

import dagger.internal.Factory;

public final class AttendeesInfoManager_Factory implements Factory<AttendeesInfoManager> {
  @Override
  public AttendeesInfoManager get() {
    return newInstance();
  }

  public static AttendeesInfoManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AttendeesInfoManager newInstance() {
    return new AttendeesInfoManager();
  }

  private static final class InstanceHolder {
    private static final AttendeesInfoManager_Factory INSTANCE = new AttendeesInfoManager_Factory();
  }
}
