/*
 * Supplies MailToParser to Dagger through a single shared factory instance; each get builds a new
 * parser with its no-argument constructor.
 */
package com.jalretia.iris.utils;

import dagger.internal.Factory;

public final class MailToParser_Factory implements Factory<MailToParser> {
  @Override
  public MailToParser get() {
    return newInstance();
  }

  public static MailToParser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MailToParser newInstance() {
    return new MailToParser();
  }

  private static final class InstanceHolder {
    private static final MailToParser_Factory INSTANCE = new MailToParser_Factory();
  }
}
