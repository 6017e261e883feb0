package com.jalretia.iris.bottomsheet.folder.actionFolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the key of FolderActionViewModel for the set of Hilt view model keys.
 */
public final class FolderActionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FolderActionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FolderActionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FolderActionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FolderActionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
