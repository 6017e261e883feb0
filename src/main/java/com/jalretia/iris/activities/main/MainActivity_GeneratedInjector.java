/*
 * Contract a component implements to inject a MainActivity's members.
 */
package com.jalretia.iris.activities.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
