/*
 * Posts a user comment to the comment service as a single DES-encrypted parameter string and takes
 * the reply through Retrofit's Callback. Subclasses supply onSuccess, which runs only when the
 * server's error code is "0". Any other code, or a transport failure, shows a toast instead while
 * a context is held.
 */
package com.galdeza.mobisode.util;

import android.content.Context;
import android.net.Uri;

import com.galdeza.mobisode.api.MobisodeApi;
import com.galdeza.mobisode.auth.UserService;
import com.galdeza.mobisode.model.ErrorMessage;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class ApiInsertComment implements Callback {
    private Context context;

    public ApiInsertComment(Context context) {
        this.context = context;
    }

    public void insertComment(String id, String comment) {
        Map<String, String> params = new HashMap<>();
        params.put("sid", "YOUR_SID");
        params.put("plat", "a");
        params.put("id", id);
        // Requires UserService to return a profile, and the uid is turned into a string by
        // concatenation.
        params.put("uid", UserService.getInstance(context).getUserProfile().getUid() + "");
        params.put("comment", comment);
        params.put("timestamp", System.currentTimeMillis() + "");

        // Keys come out in HashMap iteration order, not insertion order, and each value is
        // URI-encoded; for example, comment "a b" becomes comment=a%20b.
        StringBuffer sb = new StringBuffer();
        for (String key : params.keySet()) {
            sb.append(key).append("=").append(Uri.encode(params.get(key))).append("&");
        }

        // Drops the trailing ampersand. The map always holds six entries, so the buffer is never
        // empty here.
        String realParams = sb.deleteCharAt(sb.length() - 1).toString();
        MobisodeApi api = RestAdapterUtils.createCommentService(MobisodeApi.class);
        api.insertComment(SimpleDES.encrypt(realParams, "CHANGEME"), this);
    }

    public void handleResult(ErrorMessage message, Response response) {
        if (message.getErrorCode().equals("0")) {
            onSuccess();
        } else if (context != null)
            SystemTools.showToast(context, "发送失败");
    }

    @Override
    public void success(Object o, Response response) {
        // The cast relies on the comment service converting the response body into an
        // ErrorMessage.
        handleResult((ErrorMessage) o, response);
    }

    @Override
    public void failure(RetrofitError error) {
        if (context != null)
            SystemTools.showToast(context, "发送失败");
    }

    public abstract void onSuccess();
}
