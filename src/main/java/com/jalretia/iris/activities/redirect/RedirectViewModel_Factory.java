/*
 * Builds a RedirectViewModel from a SavedStateHandle: get asks the provider for a handle and hands
 * it to newInstance, which calls the constructor.
 */
package com.jalretia.iris.activities.redirect;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedirectViewModel_Factory implements Factory<RedirectViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public RedirectViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Each call constructs a new view model; this factory keeps no instance between calls.
   */
  @Override
  public RedirectViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static RedirectViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new RedirectViewModel_Factory(savedStateHandleProvider);
  }

  /**
   * Lets a caller that already holds a handle build the view model without a factory.
   */
  public static RedirectViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new RedirectViewModel(savedStateHandle);
  }
}
