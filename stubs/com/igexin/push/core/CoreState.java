// Stand-in for the Getui SDK's CoreState: the SDK's runtime values.
package com.igexin.push.core;

public class CoreState {

    public static String encryptKey;
    public static String sdkVersion;
    public static String configFileDir;
}
