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

    // Keeps the title and address that share() tells of; the other values are taken and not used.
    public static class ShareParams {
        private String title;
        private String url;

        public void setShareType(int shareType) {
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSiteUrl(String siteUrl) {
        }

        public void setText(String text) {
        }

        public void setImageUrl(String imageUrl) {
        }
    }
}
