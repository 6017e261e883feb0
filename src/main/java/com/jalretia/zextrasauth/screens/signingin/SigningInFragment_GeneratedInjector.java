package com.jalretia.zextrasauth.screens.signingin;

public interface SigningInFragment_GeneratedInjector {
  void injectSigningInFragment(SigningInFragment signingInFragment);
}
