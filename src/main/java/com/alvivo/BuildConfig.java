package com.alvivo;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");

  public static final long TIMESTAMP = 1775439060970L;

  public static final String APPLICATION_ID = "com.alvivo.psa_v2";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "IXA";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "2.4.34";
}
