package com.jalretia.zextrasauth.screens.signingin;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SigningInViewModel_HiltModules {
  private SigningInViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jalretia.zextrasauth.screens.signingin.SigningInViewModel")
    public abstract ViewModel binds(SigningInViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.jalretia.zextrasauth.screens.signingin.SigningInViewModel";
    }
  }
}
