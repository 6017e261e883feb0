package com.jalretia.zextrasauth.screens.twofactors;

public interface TwoFactorsLoginActivity_GeneratedInjector {
  void injectTwoFactorsLoginActivity(TwoFactorsLoginActivity twoFactorsLoginActivity);
}
