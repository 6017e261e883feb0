/*
 * Declares the method a component uses to inject a SettingsActionFragment.
 */
package com.jalretia.iris.fragments.settings.settingsaction;

public interface SettingsActionFragment_GeneratedInjector {
  void injectSettingsActionFragment(SettingsActionFragment settingsActionFragment);
}
