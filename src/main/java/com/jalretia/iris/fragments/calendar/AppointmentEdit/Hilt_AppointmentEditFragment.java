package com.jalretia.iris.fragments.calendar.AppointmentEdit;

import com.jalretia.iris.fragments.base.IrisBaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for AppointmentEditFragment; the component and context handling come from
 * Hilt_IrisBaseFragment, which calls inject() on attach.
 */
public abstract class Hilt_AppointmentEditFragment extends IrisBaseFragment {
  private boolean injected = false;

  Hilt_AppointmentEditFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AppointmentEditFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectAppointmentEditFragment(UnsafeCasts.<AppointmentEditFragment>unsafeCast(this));
    }
  }
}
