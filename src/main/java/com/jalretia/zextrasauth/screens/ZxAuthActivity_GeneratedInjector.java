package com.jalretia.zextrasauth.screens;

public interface ZxAuthActivity_GeneratedInjector {
  void injectZxAuthActivity(ZxAuthActivity zxAuthActivity);
}
