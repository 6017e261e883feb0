/*
 * Registers FilePickerViewModel with Dagger multibindings under its fully qualified class name.
 * BindsModule adds the view model to a ViewModel map keyed by that name. KeyModule adds the same
 * name to a string set. Both literals must match exactly for lookups to succeed.
 */
package com.jalretia.iris.bottomsheet.filepicker;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FilePickerViewModel_HiltModules {
  private FilePickerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jalretia.iris.bottomsheet.filepicker.FilePickerViewModel")
    public abstract ViewModel binds(FilePickerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.jalretia.iris.bottomsheet.filepicker.FilePickerViewModel";
    }
  }
}
