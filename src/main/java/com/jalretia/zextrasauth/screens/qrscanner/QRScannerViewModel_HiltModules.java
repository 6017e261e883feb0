package com.jalretia.zextrasauth.screens.qrscanner;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class QRScannerViewModel_HiltModules {
  private QRScannerViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jalretia.zextrasauth.screens.qrscanner.QRScannerViewModel")
    public abstract ViewModel binds(QRScannerViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.jalretia.zextrasauth.screens.qrscanner.QRScannerViewModel";
    }
  }
}
