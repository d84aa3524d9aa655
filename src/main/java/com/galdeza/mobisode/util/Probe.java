/*
 * Sends a statistics event to the probe report endpoint as a GET with the event code, extra text
 * and client info from AppUtils. The call goes through a Retrofit service built by
 * RestAdapterUtils.createExService, and its outcome is discarded.
 */
package com.galdeza.mobisode.util;

import android.content.Context;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * 统计事件上报
 */
public class Probe {

    /**
     * This is a Retrofit 1 interface: the void return with a Callback parameter makes each call
     * asynchronous.
     */
    interface ProbeApi {
        @GET("/probe/report")
        void report(@Query("code") String code, @Query("extra") String extra,
                    @Query("clientInfo") String clientInfo, Callback<Response> callback);
    }

    public static void report(Context context, String code, String extra) {
        RestAdapterUtils.createExService(ProbeApi.class).report(code, extra, AppUtils.getClientInfo(context),
                new Callback<Response>() {
                    // Neither success nor failure does anything, so a failed report is neither
                    // retried nor reported.
                    @Override
                    public void success(Response result, Response response) {
                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                });
    }
}
