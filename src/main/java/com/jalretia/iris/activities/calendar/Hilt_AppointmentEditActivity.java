/*
 * Base for AppointmentEditActivity that fills its dependencies when the activity's context first
 * becomes available. The constructor registers a listener for that event, and the listener calls
 * inject().
 */
package com.jalretia.iris.activities.calendar;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.jalretia.iris.activities.base.IrisBaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AppointmentEditActivity extends IrisBaseActivity {
  private boolean injected = false;

  Hilt_AppointmentEditActivity() {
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
    // The flag makes every later call a no-op, so injection happens at most once. The casts assume
    // this activity holds a generated component that implements
    // AppointmentEditActivity_GeneratedInjector; if not, a ClassCastException is thrown here.
    if (!injected) {
      injected = true;
      ((AppointmentEditActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectAppointmentEditActivity(UnsafeCasts.<AppointmentEditActivity>unsafeCast(this));
    }
  }
}
