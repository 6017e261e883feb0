package com.jalretia.zextrasauth.screens.qrscanner;

public interface QRScannerActivity_GeneratedInjector {
  void injectQRScannerActivity(QRScannerActivity qRScannerActivity);
}
