/*
 * Declares the method a component uses to inject a SettingsContactFragment.
 */
package com.jalretia.iris.fragments.settings.contact;

public interface SettingsContactFragment_GeneratedInjector {
  void injectSettingsContactFragment(SettingsContactFragment settingsContactFragment);
}
