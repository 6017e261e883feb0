/*
 * Makes SettingsContactViewModel objects for Dagger from a provider of the contacts-sync use case.
 * get() pulls one use case from the provider and hands it to newInstance. create wraps the given
 * provider in a new factory each time it is called.
 */
package com.jalretia.iris.fragments.settings.contact;

import com.jalretia.iris.domain.usecases.capabilities.contacts.CapabilityContactsSyncUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsContactViewModel_Factory implements Factory<SettingsContactViewModel> {
  /**
   * Kept as a provider, so the use case is looked up at get() time rather than when the factory is
   * built.
   */
  private final Provider<CapabilityContactsSyncUseCase> capabilityContactsSyncUseCaseProvider;

  public SettingsContactViewModel_Factory(
      Provider<CapabilityContactsSyncUseCase> capabilityContactsSyncUseCaseProvider) {
    this.capabilityContactsSyncUseCaseProvider = capabilityContactsSyncUseCaseProvider;
  }

  @Override
  public SettingsContactViewModel get() {
    // Calls newInstance, so get() and direct construction go through a single constructor call.
    return newInstance(capabilityContactsSyncUseCaseProvider.get());
  }

  public static SettingsContactViewModel_Factory create(
      Provider<CapabilityContactsSyncUseCase> capabilityContactsSyncUseCaseProvider) {
    return new SettingsContactViewModel_Factory(capabilityContactsSyncUseCaseProvider);
  }

  /**
   * Lets code that already holds the use case build the view model without going through a
   * provider.
   */
  public static SettingsContactViewModel newInstance(
      CapabilityContactsSyncUseCase capabilityContactsSyncUseCase) {
    return new SettingsContactViewModel(capabilityContactsSyncUseCase);
  }
}
