/*
 * Contract through which a component injects an IrisApplication's members.
 */
package com.jalretia.iris.application;

public interface IrisApplication_GeneratedInjector {
  void injectIrisApplication(IrisApplication irisApplication);
}
