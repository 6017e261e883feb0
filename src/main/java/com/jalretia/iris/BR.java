/*
 * Integer ids for data binding variables, numbered from 0 with _all first. viewModel (11) and
 * viewmodel (12) differ only in case but are separate ids and must not be merged.
 */
package com.jalretia.iris;

/** Data binding variable ids. */
public class BR {
  public static final int _all = 0;

  public static final int account = 1;

  public static final int action = 2;

  public static final int category = 3;

  public static final int currentUserId = 4;

  public static final int dragIconIsVisible = 5;

  public static final int folder = 6;

  public static final int folderGrant = 7;

  public static final int sender = 8;

  public static final int signature = 9;

  public static final int trustedSenderListMaxNum = 10;

  public static final int viewModel = 11;

  public static final int viewmodel = 12;
}
