/*
 * Registers AttachmentActionsViewModel with Dagger multibindings: BindsModule puts it into a
 * ViewModel map keyed by its fully qualified class name, and KeyModule adds that same name to a
 * set of strings. The two strings must match for a lookup by that name to reach the map entry.
 */
package com.jalretia.iris.fragments.attachmentactions;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AttachmentActionsViewModel_HiltModules {
  private AttachmentActionsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jalretia.iris.fragments.attachmentactions.AttachmentActionsViewModel")
    public abstract ViewModel binds(AttachmentActionsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.jalretia.iris.fragments.attachmentactions.AttachmentActionsViewModel";
    }
  }
}
