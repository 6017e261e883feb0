/*
 * Injects MainActivity's members once a context is available: a listener registered in the
 * constructor calls inject, which casts the activity to a component holder and passes it to that
 * component's injectMainActivity.
 */
package com.jalretia.iris.activities.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.jalretia.iris.activities.base.IrisBaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainActivity extends IrisBaseActivity {
  /**
   * Set before the injector call, so any later call to inject returns at once and members are
   * injected only once.
   */
  private boolean injected = false;

  Hilt_MainActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((MainActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectMainActivity((MainActivity) UnsafeCasts.<Object>unsafeCast(this));
    }
  }
}
