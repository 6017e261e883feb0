/*
 * Fills MainActivity's two use-case fields. injectMembers takes one value from each provider and
 * assigns it through the static setters. Those setters can also be called on their own to set a
 * single field.
 */
package com.jalretia.iris.activities.main;

import com.jalretia.iris.domain.usecases.capabilities.folders.CapabilitySharedFoldersUseCase;
import com.jalretia.iris.domain.usecases.capabilities.mails.CapabilityMailOutOfOfficeUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Queried again on every injectMembers call; whether it hands back a new or a shared instance
   * depends on how the binding is scoped.
   */
  private final Provider<CapabilityMailOutOfOfficeUseCase> capabilityMailOutOfOfficeUseCaseProvider;

  private final Provider<CapabilitySharedFoldersUseCase> capabilitySharedFoldersUseCaseProvider;

  public MainActivity_MembersInjector(
      Provider<CapabilityMailOutOfOfficeUseCase> capabilityMailOutOfOfficeUseCaseProvider,
      Provider<CapabilitySharedFoldersUseCase> capabilitySharedFoldersUseCaseProvider) {
    this.capabilityMailOutOfOfficeUseCaseProvider = capabilityMailOutOfOfficeUseCaseProvider;
    this.capabilitySharedFoldersUseCaseProvider = capabilitySharedFoldersUseCaseProvider;
  }

  /**
   * Returns a new injector on each call; nothing here caches it.
   */
  public static MembersInjector<MainActivity> create(
      Provider<CapabilityMailOutOfOfficeUseCase> capabilityMailOutOfOfficeUseCaseProvider,
      Provider<CapabilitySharedFoldersUseCase> capabilitySharedFoldersUseCaseProvider) {
    return new MainActivity_MembersInjector(capabilityMailOutOfOfficeUseCaseProvider, capabilitySharedFoldersUseCaseProvider);
  }

  /**
   * The out-of-office use case is assigned before the shared-folders one, and neither value is
   * checked for null here.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectCapabilityMailOutOfOfficeUseCase(instance, capabilityMailOutOfOfficeUseCaseProvider.get());
    injectCapabilitySharedFoldersUseCase(instance, capabilitySharedFoldersUseCaseProvider.get());
  }

  public static void injectCapabilityMailOutOfOfficeUseCase(MainActivity instance,
      CapabilityMailOutOfOfficeUseCase capabilityMailOutOfOfficeUseCase) {
    // Writes the field directly, so MainActivity must keep it non-private and visible within this
    // package.
    instance.capabilityMailOutOfOfficeUseCase = capabilityMailOutOfOfficeUseCase;
  }

  public static void injectCapabilitySharedFoldersUseCase(MainActivity instance,
      CapabilitySharedFoldersUseCase capabilitySharedFoldersUseCase) {
    instance.capabilitySharedFoldersUseCase = capabilitySharedFoldersUseCase;
  }
}
