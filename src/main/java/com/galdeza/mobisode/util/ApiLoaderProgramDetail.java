/*
 * Fetches a program detail from the data service and passes it to the subclass's onDetailLoaded
 * when the response error code is "0". A different code or a network failure shows a toast
 * instead.
 */
package com.galdeza.mobisode.util;

import android.content.Context;
import android.util.Log;

import com.galdeza.mobisode.api.MobisodeApi;
import com.galdeza.mobisode.model.ProgramItemDetail;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class ApiLoaderProgramDetail implements Callback {
    private Context context;

    public ApiLoaderProgramDetail(Context context) {
        this.context = context;
    }

    public void loadProgramDetail(String id) {
        MobisodeApi api = RestAdapterUtils.createDataService(MobisodeApi.class);
        // The path parts come from the id itself: for "AB1234" the call sends "AB", "34" and
        // "AB1234", so id needs at least two characters.
        api.getProgramDetail(id.substring(0, 2), id.substring(id.length() - 2),
                id, "YOUR_APP_ID", "a", AppUtils.getClientInfo(context), this);
    }

    public void handleDetailResponse(ProgramItemDetail detail, Response response) {
        // With a null context, the response is dropped and neither the callback nor a toast runs.
        if (context != null) {
            if (detail.getErrorCode().equals("0")) {
                onDetailLoaded(detail);
            } else {
                if (context != null) {
                    SystemTools.showToast(context, "暂时无法获取节目信息");
                    Log.d("Streaming", "Program detail fragment info : " + detail.getErrorMessage());
                }
            }
        }
    }

    public abstract void onDetailLoaded(ProgramItemDetail detail);

    @Override
    public void success(Object o, Response response) {
        handleDetailResponse((ProgramItemDetail) o, response);
    }

    @Override
    public void failure(RetrofitError error) {
        if (context != null) {
            SystemTools.showToast(context, "暂时无法获取节目信息");
        }
    }
}
