/*
 * Builds SettingsCategoryViewModel instances for Dagger: the factory holds a provider of
 * SavedStateHandle and, on each get, pulls a handle from it and passes that to the constructor
 * through newInstance.
 */
package com.jalretia.iris.fragments.settings.settingslist;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsCategoryViewModel_Factory implements Factory<SettingsCategoryViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SettingsCategoryViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SettingsCategoryViewModel get() {
    // The provider is queried and a new view model is constructed on every call; nothing is cached
    // in this factory.
    return newInstance(savedStateHandleProvider.get());
  }

  public static SettingsCategoryViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SettingsCategoryViewModel_Factory(savedStateHandleProvider);
  }

  public static SettingsCategoryViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new SettingsCategoryViewModel(savedStateHandle);
  }
}
