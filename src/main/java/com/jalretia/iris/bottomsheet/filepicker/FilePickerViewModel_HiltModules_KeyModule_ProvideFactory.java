/*
 * Provides the FilePickerViewModel key string through one shared, stateless factory. get and
 * provide both delegate to KeyModule.provide, and the null check throws if that method returns
 * null.
 */
package com.jalretia.iris.bottomsheet.filepicker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilePickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FilePickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FilePickerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The instance is created the first time create touches this holder. JVM class initialization
   * ensures this happens once, even under concurrent calls.
   */
  private static final class InstanceHolder {
    private static final FilePickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FilePickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
