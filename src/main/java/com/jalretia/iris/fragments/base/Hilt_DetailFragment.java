package com.jalretia.iris.fragments.base;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for DetailFragment; the component and context handling come from
 * Hilt_IrisBaseFragment, which calls inject() on attach.
 */
public abstract class Hilt_DetailFragment extends IrisBaseFragment {
  private boolean injected = false;

  Hilt_DetailFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((DetailFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectDetailFragment(UnsafeCasts.<DetailFragment>unsafeCast(this));
    }
  }
}
