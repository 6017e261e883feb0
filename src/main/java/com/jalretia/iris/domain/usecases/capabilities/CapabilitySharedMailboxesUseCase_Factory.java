/*
 * Lets Dagger obtain CapabilitySharedMailboxesUseCase objects: create returns one shared factory,
 * and each get call builds a fresh use case through the no-argument constructor.
 */
package com.jalretia.iris.domain.usecases.capabilities;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CapabilitySharedMailboxesUseCase_Factory implements Factory<CapabilitySharedMailboxesUseCase> {
  @Override
  public CapabilitySharedMailboxesUseCase get() {
    return newInstance();
  }

  public static CapabilitySharedMailboxesUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CapabilitySharedMailboxesUseCase newInstance() {
    return new CapabilitySharedMailboxesUseCase();
  }

  // The nested holder delays building INSTANCE until create first reads it, and the JVM runs that
  // initialization only once.
  private static final class InstanceHolder {
    private static final CapabilitySharedMailboxesUseCase_Factory INSTANCE = new CapabilitySharedMailboxesUseCase_Factory();
  }
}
