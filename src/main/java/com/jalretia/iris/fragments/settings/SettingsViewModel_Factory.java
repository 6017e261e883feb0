/*
 * Creates SettingsViewModel objects for Dagger from a provider of the mail out-of-office use case.
 * get() asks the provider and passes the result to newInstance, which calls the constructor.
 * create gives a new factory around each provider it receives.
 */
package com.jalretia.iris.fragments.settings;

import com.jalretia.iris.domain.usecases.capabilities.mails.CapabilityMailOutOfOfficeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<CapabilityMailOutOfOfficeUseCase> capabilityMailOutOfOfficeUseCaseProvider;

  public SettingsViewModel_Factory(
      Provider<CapabilityMailOutOfOfficeUseCase> capabilityMailOutOfOfficeUseCaseProvider) {
    this.capabilityMailOutOfOfficeUseCaseProvider = capabilityMailOutOfOfficeUseCaseProvider;
  }

  @Override
  public SettingsViewModel get() {
    // A new view model comes back on every call; whether the use case is shared depends on the
    // provider's scope.
    return newInstance(capabilityMailOutOfOfficeUseCaseProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<CapabilityMailOutOfOfficeUseCase> capabilityMailOutOfOfficeUseCaseProvider) {
    return new SettingsViewModel_Factory(capabilityMailOutOfOfficeUseCaseProvider);
  }

  /**
   * Static, so callers holding the use case can build the view model without a factory.
   */
  public static SettingsViewModel newInstance(
      CapabilityMailOutOfOfficeUseCase capabilityMailOutOfOfficeUseCase) {
    return new SettingsViewModel(capabilityMailOutOfOfficeUseCase);
  }
}
