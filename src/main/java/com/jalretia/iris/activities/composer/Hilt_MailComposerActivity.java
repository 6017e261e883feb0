/*
 * Base for MailComposerActivity that defers injection until a context exists. The constructor adds
 * a context-available listener whose only job is to call inject().
 */
package com.jalretia.iris.activities.composer;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.jalretia.iris.activities.base.IrisBaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MailComposerActivity extends IrisBaseActivity {
  private boolean injected = false;

  Hilt_MailComposerActivity() {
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
    // Once injected is set, repeat calls return at once. The component comes from this activity
    // cast to GeneratedComponentManagerHolder, and it must implement
    // MailComposerActivity_GeneratedInjector, or the cast fails at runtime.
    if (!injected) {
      injected = true;
      ((MailComposerActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectMailComposerActivity(UnsafeCasts.<MailComposerActivity>unsafeCast(this));
    }
  }
}
