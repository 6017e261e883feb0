/*
 * Lets Dagger obtain CapabilityMailSendLaterUseCase objects; one shared factory with no fields
 * comes from create, and every get call returns a newly constructed use case.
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
public final class CapabilityMailSendLaterUseCase_Factory implements Factory<CapabilityMailSendLaterUseCase> {
  @Override
  public CapabilityMailSendLaterUseCase get() {
    return newInstance();
  }

  public static CapabilityMailSendLaterUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CapabilityMailSendLaterUseCase newInstance() {
    return new CapabilityMailSendLaterUseCase();
  }

  // JVM class initialization builds INSTANCE once, on the first call to create.
  private static final class InstanceHolder {
    private static final CapabilityMailSendLaterUseCase_Factory INSTANCE = new CapabilityMailSendLaterUseCase_Factory();
  }
}
