/*
 * Creates SettingsActionViewModel objects for Dagger. The SavedStateHandle comes from a provider
 * each time get() is called. create builds a new factory per provider, and newInstance accepts a
 * handle directly.
 */
package com.jalretia.iris.fragments.settings.settingsaction;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsActionViewModel_Factory implements Factory<SettingsActionViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SettingsActionViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SettingsActionViewModel get() {
    // Each call builds a separate view model with whatever handle the provider returns.
    return newInstance(savedStateHandleProvider.get());
  }

  public static SettingsActionViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SettingsActionViewModel_Factory(savedStateHandleProvider);
  }

  /**
   * Static, so it can be called without a factory when a handle is already at hand.
   */
  public static SettingsActionViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new SettingsActionViewModel(savedStateHandle);
  }
}
