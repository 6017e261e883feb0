/*
 * One-method hook a component implements to inject IrisBaseFragment's members.
 */
package com.jalretia.iris.fragments.base;

public interface IrisBaseFragment_GeneratedInjector {
  void injectIrisBaseFragment(IrisBaseFragment irisBaseFragment);
}
