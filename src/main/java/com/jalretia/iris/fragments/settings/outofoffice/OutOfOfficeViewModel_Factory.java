/*
 * Builds OutOfOfficeViewModel objects for Dagger. The view model needs no dependencies, so a
 * single factory from InstanceHolder serves every create call, while get and newInstance each
 * return a new view model.
 */
package com.jalretia.iris.fragments.settings.outofoffice;

import dagger.internal.Factory;

public final class OutOfOfficeViewModel_Factory implements Factory<OutOfOfficeViewModel> {
  @Override
  public OutOfOfficeViewModel get() {
    return newInstance();
  }

  public static OutOfOfficeViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OutOfOfficeViewModel newInstance() {
    return new OutOfOfficeViewModel();
  }

  private static final class InstanceHolder {
    /**
     * Built when create first touches the holder, not when the outer class loads.
     */
    private static final OutOfOfficeViewModel_Factory INSTANCE = new OutOfOfficeViewModel_Factory();
  }
}
