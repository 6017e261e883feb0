package com.jalretia.zextrasauth.screens.email;

public interface EmailFragment_GeneratedInjector {
  void injectEmailFragment(EmailFragment emailFragment);
}
