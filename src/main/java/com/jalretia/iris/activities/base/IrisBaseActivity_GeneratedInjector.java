/*
 * Declares the one call that injects dependencies into an IrisBaseActivity.
 */
package com.jalretia.iris.activities.base;

public interface IrisBaseActivity_GeneratedInjector {
  void injectIrisBaseActivity(IrisBaseActivity irisBaseActivity);
}
