// Stand-in for ShareSDK's Platform: takes the share without any network and tells the user it went out.
package cn.sharesdk.framework;

import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;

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

        private HashMap<String, Object> params = new HashMap<String, Object>();

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setSiteUrl(String siteUrl) {
            params.put("siteUrl", siteUrl);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }
    }
}
