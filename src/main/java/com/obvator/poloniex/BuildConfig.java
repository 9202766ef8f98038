package com.obvator.poloniex;

/**
 * The app's build constants: a release build, whose application id is the manifest's package.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = BuildConfig.class.getName().substring(0, BuildConfig.class.getName().lastIndexOf('.'));
}
