/*
 * Declares the one method a Dagger component uses to inject the dependencies of a MailFragment.
 */
package com.jalretia.iris.fragments.mail;

public interface MailFragment_GeneratedInjector {
  void injectMailFragment(MailFragment mailFragment);
}
