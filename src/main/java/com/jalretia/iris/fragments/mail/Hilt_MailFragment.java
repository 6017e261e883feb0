package com.jalretia.iris.fragments.mail;

import com.jalretia.iris.fragments.base.DetailFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for MailFragment; the component and context handling come from
 * Hilt_IrisBaseFragment, which calls inject() on attach.
 */
public abstract class Hilt_MailFragment extends DetailFragment {
  private boolean injected = false;

  Hilt_MailFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((MailFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectMailFragment(UnsafeCasts.<MailFragment>unsafeCast(this));
    }
  }
}
