package co.belvirex.app.storeLocator;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "co.belvirex.app.id_BGaQHLJCMn";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "installed";
}
