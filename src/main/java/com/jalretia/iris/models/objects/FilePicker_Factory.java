/*
 * Creates FilePicker objects for Dagger, passing in the Context drawn from the stored provider
 * each time get is called.
 */
package com.jalretia.iris.models.objects;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilePicker_Factory implements Factory<FilePicker> {
  private final Provider<Context> applicationProvider;

  public FilePicker_Factory(Provider<Context> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FilePicker get() {
    return newInstance(applicationProvider.get());
  }

  /**
   * A new factory is made per call because each one wraps the specific provider it is given.
   */
  public static FilePicker_Factory create(Provider<Context> applicationProvider) {
    return new FilePicker_Factory(applicationProvider);
  }

  public static FilePicker newInstance(Context application) {
    return new FilePicker(application);
  }
}
