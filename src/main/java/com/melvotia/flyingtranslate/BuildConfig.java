package com.melvotia.flyingtranslate;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
}
