package com.jalretia.iris;

/** Automatically generated file. Do not modify! */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.jalretia.iris";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "Mail";

  public static final int VERSION_CODE = 616;

  public static final String VERSION_NAME = "1.2.20_release";

  public static final String VARIANT = "PRODUCTION";
}
