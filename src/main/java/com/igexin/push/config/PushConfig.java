/*
 * Process-wide static configuration: heartbeat intervals per network type, an alarm interval, an
 * upload interval, a set of feature switches, and the current incremental config with its MD5
 * text. Every field is a plain static, so any code in the process reads and changes the same
 * values.
 */
package com.igexin.push.config;

import com.igexin.push.core.bean.IncrementalConfig;

public class PushConfig {
  /**
   * The boxed interval fields start null until something assigns them, so unboxing them before
   * then throws.
   */
  public static Integer heartIntervalWifi;
  public static Integer heartInterval3g;
  public static Integer heartInterval4g;
  public static Integer heartInterval2g;
  public static Long alarmInterval;
  public static long stageUploadInterval;
  public static boolean cdnUsable;
  /**
   * This is the only switch that starts true, and AppTestBase sets it back to true before each
   * test.
   */
  public static boolean pushServiceUsable = true;
  public static boolean gamePushServiceUsable;
  public static boolean otaServiceUsable;
  public static boolean sdkConfigUsable;
  public static boolean sdkFunctionUsable;
  public static boolean stageUsable;
  public static boolean uploadUsable;
  public static boolean roosterChanged;
  public static boolean roosterUsable;
  public static boolean configFlag17;
  public static boolean configFlag18;
  public static boolean configFlag19;
  public static boolean channelOn;
  public static IncrementalConfig incrementalConfig;
  /**
   * Both strings start empty rather than null.
   */
  public static String incrementalConfigMd5 = "";
  public static String configText22 = "";
}
