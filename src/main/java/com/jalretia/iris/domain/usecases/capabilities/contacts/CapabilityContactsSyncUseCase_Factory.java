/*
 * Lets Dagger obtain CapabilityContactsSyncUseCase objects; create returns one shared factory with
 * no fields, and each get call constructs a new use case with the no-argument constructor.
 */
package com.jalretia.iris.domain.usecases.capabilities.contacts;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CapabilityContactsSyncUseCase_Factory implements Factory<CapabilityContactsSyncUseCase> {
  @Override
  public CapabilityContactsSyncUseCase get() {
    return newInstance();
  }

  // Returns the same object on every call, held by InstanceHolder.
  public static CapabilityContactsSyncUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CapabilityContactsSyncUseCase newInstance() {
    return new CapabilityContactsSyncUseCase();
  }

  private static final class InstanceHolder {
    private static final CapabilityContactsSyncUseCase_Factory INSTANCE = new CapabilityContactsSyncUseCase_Factory();
  }
}
