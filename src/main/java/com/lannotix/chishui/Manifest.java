/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package com.lannotix.chishui;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.lannotix.chishui.permission.JPUSH_MESSAGE";
  }
}
