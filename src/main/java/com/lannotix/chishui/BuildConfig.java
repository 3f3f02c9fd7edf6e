package com.lannotix.chishui;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
