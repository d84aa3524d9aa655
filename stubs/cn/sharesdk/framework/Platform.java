// Stand-in for ShareSDK's Platform: takes the share without any network and tells the user it went out.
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
        Toast.makeText(context, "已分享到" + name, Toast.LENGTH_SHORT).show();
    }

    public static class ShareParams {

        public void setShareType(int shareType) {
        }

        public void setTitle(String title) {
        }

        public void setTitleUrl(String titleUrl) {
        }

        public void setUrl(String url) {
        }

        public void setSiteUrl(String siteUrl) {
        }

        public void setText(String text) {
        }

        public void setImageUrl(String imageUrl) {
        }
    }
}
