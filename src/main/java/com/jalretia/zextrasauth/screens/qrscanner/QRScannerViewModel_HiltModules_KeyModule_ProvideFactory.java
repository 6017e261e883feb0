package com.jalretia.zextrasauth.screens.qrscanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QRScannerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static QRScannerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(QRScannerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final QRScannerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QRScannerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
