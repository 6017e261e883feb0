/*
 * Lets Dagger obtain CapabilityMailSendDelegationUseCase objects: create returns a single lazily
 * built factory, and get constructs a fresh use case on each call through newInstance.
 */
package com.jalretia.iris.domain.usecases.capabilities.mails;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CapabilityMailSendDelegationUseCase_Factory implements Factory<CapabilityMailSendDelegationUseCase> {
  // No providers are read, because the use case constructor takes no arguments.
  @Override
  public CapabilityMailSendDelegationUseCase get() {
    return newInstance();
  }

  public static CapabilityMailSendDelegationUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CapabilityMailSendDelegationUseCase newInstance() {
    return new CapabilityMailSendDelegationUseCase();
  }

  private static final class InstanceHolder {
    private static final CapabilityMailSendDelegationUseCase_Factory INSTANCE = new CapabilityMailSendDelegationUseCase_Factory();
  }
}
