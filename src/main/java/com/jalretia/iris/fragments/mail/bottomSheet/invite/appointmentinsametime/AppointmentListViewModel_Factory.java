/*
 * Builds AppointmentListViewModel objects for Dagger and reads the SavedStateHandle from its
 * provider each time get() runs. create wraps a provider in a new factory, and newInstance takes a
 * handle the caller already holds.
 */
package com.jalretia.iris.fragments.mail.bottomSheet.invite.appointmentinsametime;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentListViewModel_Factory implements Factory<AppointmentListViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public AppointmentListViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public AppointmentListViewModel get() {
    // Nothing is cached here, so each call gives a new view model with a fresh get() from the
    // provider.
    return newInstance(savedStateHandleProvider.get());
  }

  public static AppointmentListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AppointmentListViewModel_Factory(savedStateHandleProvider);
  }

  /**
   * Skips the provider; the handle is passed on unchanged.
   */
  public static AppointmentListViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new AppointmentListViewModel(savedStateHandle);
  }
}
