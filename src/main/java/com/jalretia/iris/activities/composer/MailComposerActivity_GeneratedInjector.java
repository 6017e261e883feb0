/*
 * Declares the one call that injects dependencies into a MailComposerActivity.
 */
package com.jalretia.iris.activities.composer;

public interface MailComposerActivity_GeneratedInjector {
  void injectMailComposerActivity(MailComposerActivity mailComposerActivity);
}
