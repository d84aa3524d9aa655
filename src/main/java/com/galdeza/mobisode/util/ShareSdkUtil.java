/*
 * Fills ShareSDK share parameters from a title, one link, text and an image URL, then shares them
 * through the platform named by platformName.
 */
package com.galdeza.mobisode.util;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * 通过 ShareSDK 分享到指定平台
 */
public class ShareSdkUtil {

    public static void share(Context context, String platformName, int shareType, String title, String siteUrl,
                             String content, String imageUrl) {
        // The SDK is initialised on every call, before the platform is looked up.
        ShareSDK.initSDK(context);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(shareType);
        params.setTitle(title);
        // The single siteUrl is used three times: as the title link, the content link and the site
        // link.
        params.setTitleUrl(siteUrl);
        params.setUrl(siteUrl);
        params.setSiteUrl(siteUrl);
        params.setText(content);
        params.setImageUrl(imageUrl);
        ShareSDK.getPlatform(platformName).share(params);
    }
}
