/*
 * One-method hook a component implements to inject DetailFragment's members.
 */
package com.jalretia.iris.fragments.base;

public interface DetailFragment_GeneratedInjector {
  void injectDetailFragment(DetailFragment detailFragment);
}
