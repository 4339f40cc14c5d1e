/**
 * Automatically generated file. DO NOT MODIFY
 */
package co.belvirex.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "co.belvirex.app";
  public static final String BUILD_TYPE = "release";
  // Field from default config.
  public static final boolean APPSFLYER_ENABLED = false;
  // Field from default config.
  public static final boolean BRANCH_ENABLED = false;
  // Field from default config.
  public static final boolean ITERABLE_ENABLED = false;
  // Field from default config: the build carries the Klaviyo SDK (its key comes from the settings' integration).
  public static final boolean KLAVIYO_ENABLED = true;
  // Field from default config.
  public static final boolean OMETRIA_ENABLED = false;
  // Field from default config: the build carries the Sailthru Mobile SDK with its app key (the settings' sailthru-v2 integration turns it on).
  public static final String SAILTHRU_KEY = "belvirex-sailthru-mobile";
  // Field from default config: the platform's API; the system property "belvirex.parseServer" points it elsewhere (the starter and the tests use a loopback server).
  public static final String PARSE_SERVER = System.getProperty("belvirex.parseServer", "https://api.platform.example/api/");
  // Field from default config: the merchant's Shopify domain; the system property "belvirex.storeDomain" points it elsewhere.
  public static final String STORE_DOMAIN = System.getProperty("belvirex.storeDomain", "shop.example");
}
