/*
 * Builds MailActionsViewModel instances from a Context and a SavedStateHandle. The factory holds
 * one provider for each argument. get resolves both providers on every call and passes the results
 * to newInstance, which calls the view-model constructor. As a result, every get call yields a new
 * view model.
 */
package com.jalretia.iris.bottomsheet.action.mail;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MailActionsViewModel_Factory implements Factory<MailActionsViewModel> {
  /**
   * Declared as Context rather than Application, so whatever Context this provider yields becomes
   * the view model's application argument.
   */
  private final Provider<Context> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public MailActionsViewModel_Factory(Provider<Context> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MailActionsViewModel get() {
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get());
  }

  public static MailActionsViewModel_Factory create(Provider<Context> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MailActionsViewModel_Factory(applicationProvider, savedStateHandleProvider);
  }

  /**
   * Static, so code that already holds both values can build the view model without any providers.
   */
  public static MailActionsViewModel newInstance(Context application,
      SavedStateHandle savedStateHandle) {
    return new MailActionsViewModel(application, savedStateHandle);
  }
}
