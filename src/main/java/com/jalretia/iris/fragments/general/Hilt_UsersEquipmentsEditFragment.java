package com.jalretia.iris.fragments.general;

import com.jalretia.iris.fragments.base.IrisBaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for UsersEquipmentsEditFragment; the component and context handling come from
 * Hilt_IrisBaseFragment, which calls inject() on attach.
 */
public abstract class Hilt_UsersEquipmentsEditFragment extends IrisBaseFragment {
  private boolean injected = false;

  Hilt_UsersEquipmentsEditFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((UsersEquipmentsEditFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectUsersEquipmentsEditFragment(UnsafeCasts.<UsersEquipmentsEditFragment>unsafeCast(this));
    }
  }
}
