/**
 * Automatically generated file. DO NOT MODIFY
 */
package co.belvirex.commonuicompose;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
