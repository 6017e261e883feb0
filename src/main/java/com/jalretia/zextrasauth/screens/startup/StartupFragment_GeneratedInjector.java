package com.jalretia.zextrasauth.screens.startup;

public interface StartupFragment_GeneratedInjector {
  void injectStartupFragment(StartupFragment startupFragment);
}
