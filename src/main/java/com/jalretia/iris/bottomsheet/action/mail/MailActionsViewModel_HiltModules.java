/*
 * Registers MailActionsViewModel with Dagger multibindings under its fully qualified class name.
 * BindsModule puts the view model into a map of ViewModel keyed by that name. KeyModule adds the
 * same name to a set of strings. The two literals must match exactly, or a lookup by key will
 * miss.
 */
package com.jalretia.iris.bottomsheet.action.mail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MailActionsViewModel_HiltModules {
  private MailActionsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jalretia.iris.bottomsheet.action.mail.MailActionsViewModel")
    public abstract ViewModel binds(MailActionsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.jalretia.iris.bottomsheet.action.mail.MailActionsViewModel";
    }
  }
}
