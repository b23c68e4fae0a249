package com.hikvision.cloud.sdk;

/** Auto-generated: DO NOT EDIT */

public final class R {
  public static final class string {
      public static final int app_name = 0x7f0f005d;
  }
}
