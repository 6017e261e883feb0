/*
 * Lets Dagger obtain CapabilityMailOutOfOfficeUseCase objects; the factory holds no fields, so the
 * one instance returned by create is shared, while get yields a new use case per call.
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
public final class CapabilityMailOutOfOfficeUseCase_Factory implements Factory<CapabilityMailOutOfOfficeUseCase> {
  @Override
  public CapabilityMailOutOfOfficeUseCase get() {
    return newInstance();
  }

  public static CapabilityMailOutOfOfficeUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // Static entry that skips the factory object entirely.
  public static CapabilityMailOutOfOfficeUseCase newInstance() {
    return new CapabilityMailOutOfOfficeUseCase();
  }

  private static final class InstanceHolder {
    private static final CapabilityMailOutOfOfficeUseCase_Factory INSTANCE = new CapabilityMailOutOfOfficeUseCase_Factory();
  }
}
