package com.jalretia.iris.bottomsheet.imagepicker;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Holder for the two modules that register ImagePickerViewModel with the Hilt view model factory.
 */
public final class ImagePickerViewModel_HiltModules {
  private ImagePickerViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jalretia.iris.bottomsheet.imagepicker.ImagePickerViewModel")
    public abstract ViewModel binds(ImagePickerViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.jalretia.iris.bottomsheet.imagepicker.ImagePickerViewModel";
    }
  }
}
