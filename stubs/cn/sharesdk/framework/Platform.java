// Stand-in for ShareSDK's Platform: takes the share without any network and tells the user what went out where.
package cn.sharesdk.framework;

import android.content.Context;
import android.widget.Toast;

public class Platform {

    public static final int SHARE_WEBPAGE = 4;

    private Context context;
    private String name;

    Platform(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public void share(ShareParams params) {
        Toast.makeText(context, "已分享到" + name + "：" + params.title + " " + params.url, Toast.LENGTH_SHORT).show();
    }

    public static class ShareParams {
        private int shareType;
        private String title;
        private String titleUrl;
        private String url;
        private String siteUrl;
        private String text;
        private String imageUrl;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
