package com.jalretia.iris.bottomsheet.folder.actionFolder;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Holder for the two modules that register FolderActionViewModel with the Hilt view model factory.
 */
public final class FolderActionViewModel_HiltModules {
  private FolderActionViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jalretia.iris.bottomsheet.folder.actionFolder.FolderActionViewModel")
    public abstract ViewModel binds(FolderActionViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.jalretia.iris.bottomsheet.folder.actionFolder.FolderActionViewModel";
    }
  }
}
