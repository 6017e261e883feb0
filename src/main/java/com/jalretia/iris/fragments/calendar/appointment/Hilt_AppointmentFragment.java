package com.jalretia.iris.fragments.calendar.appointment;

import com.jalretia.iris.fragments.base.DetailFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for AppointmentFragment; the component and context handling come from
 * Hilt_IrisBaseFragment, which calls inject() on attach.
 */
public abstract class Hilt_AppointmentFragment extends DetailFragment {
  private boolean injected = false;

  Hilt_AppointmentFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AppointmentFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectAppointmentFragment(UnsafeCasts.<AppointmentFragment>unsafeCast(this));
    }
  }
}
