package com.pridatec.gujaratholidays;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
}
