/*
 * Fills the undoManager and mailToParser fields of a MailComposerActivity from two providers. The
 * providers are stored at construction, and create() only wraps that constructor. Each
 * injectMembers call takes one value from each provider and hands it to the matching public static
 * setter. Those setters can also be called on their own to assign just one field.
 */
package com.jalretia.iris.activities.composer;

import com.jalretia.iris.managers.persistence.UndoManager;
import com.jalretia.iris.utils.MailToParser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MailComposerActivity_MembersInjector implements MembersInjector<MailComposerActivity> {
  private final Provider<UndoManager> undoManagerProvider;

  private final Provider<MailToParser> mailToParserProvider;

  public MailComposerActivity_MembersInjector(Provider<UndoManager> undoManagerProvider,
      Provider<MailToParser> mailToParserProvider) {
    this.undoManagerProvider = undoManagerProvider;
    this.mailToParserProvider = mailToParserProvider;
  }

  public static MembersInjector<MailComposerActivity> create(Provider<UndoManager> undoManagerProvider,
      Provider<MailToParser> mailToParserProvider) {
    return new MailComposerActivity_MembersInjector(undoManagerProvider, mailToParserProvider);
  }

  @Override
  public void injectMembers(MailComposerActivity instance) {
    // The undo manager is fetched and set before the parser. Each call asks its provider again, so
    // whether instances are shared depends on the provider.
    injectUndoManager(instance, undoManagerProvider.get());
    injectMailToParser(instance, mailToParserProvider.get());
  }

  public static void injectUndoManager(MailComposerActivity instance, UndoManager undoManager) {
    instance.undoManager = undoManager;
  }

  public static void injectMailToParser(MailComposerActivity instance, MailToParser mailToParser) {
    instance.mailToParser = mailToParser;
  }
}
