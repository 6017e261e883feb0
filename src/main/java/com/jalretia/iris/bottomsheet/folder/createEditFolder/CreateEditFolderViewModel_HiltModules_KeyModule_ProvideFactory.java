package com.jalretia.iris.bottomsheet.folder.createEditFolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the key of CreateEditFolderViewModel for the set of Hilt view model keys.
 */
public final class CreateEditFolderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CreateEditFolderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CreateEditFolderViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CreateEditFolderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateEditFolderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
