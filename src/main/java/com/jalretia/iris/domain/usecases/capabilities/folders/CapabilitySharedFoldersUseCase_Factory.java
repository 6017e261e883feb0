/*
 * Lets Dagger obtain CapabilitySharedFoldersUseCase objects: the single factory from create is
 * reused, and get passes through newInstance to build a fresh use case each time.
 */
package com.jalretia.iris.domain.usecases.capabilities.folders;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CapabilitySharedFoldersUseCase_Factory implements Factory<CapabilitySharedFoldersUseCase> {
  @Override
  public CapabilitySharedFoldersUseCase get() {
    return newInstance();
  }

  public static CapabilitySharedFoldersUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CapabilitySharedFoldersUseCase newInstance() {
    return new CapabilitySharedFoldersUseCase();
  }

  // Loaded only when create first runs, so the factory is built once and lazily.
  private static final class InstanceHolder {
    private static final CapabilitySharedFoldersUseCase_Factory INSTANCE = new CapabilitySharedFoldersUseCase_Factory();
  }
}
