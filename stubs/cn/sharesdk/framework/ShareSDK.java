// Stand-in for ShareSDK's entry point: hands out the named sharing platform.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    private static Context context;

    public static void initSDK(Context context) {
        ShareSDK.context = context.getApplicationContext();
    }

    public static Platform getPlatform(String name) {
        return new Platform(context, name);
    }
}
