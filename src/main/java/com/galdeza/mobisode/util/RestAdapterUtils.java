/*
 * Builds Retrofit 1 service proxies, with one factory per backend host. The methods differ only in
 * their endpoint. Each call creates a new RestAdapter with its own OkClient and logging turned
 * off, then returns the proxy for the given interface, so nothing is cached between calls.
 */
package com.galdeza.mobisode.util;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class RestAdapterUtils {
    /**
     * tClass must be a Retrofit-annotated interface; otherwise create throws.
     */
    public static <T> T createSeriesService(Class<T> tClass) {
        RestAdapter adapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setEndpoint("http://app.series.streaming.example/api")
                .setClient(new OkClient())
                .build();
        return adapter.create(tClass);
    }

    /**
     * This data host serves the program detail requests made by ApiLoaderProgramDetail.
     */
    public static <T> T createDataService(Class<T> tClass) {
        RestAdapter adapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setEndpoint("http://data.streaming.example")
                .setClient(new OkClient())
                .build();
        return adapter.create(tClass);
    }

    /**
     * The comment insertion and comment praise calls share this host.
     */
    public static <T> T createCommentService(Class<T> tClass) {
        RestAdapter adapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setEndpoint("http://comment.streaming.example")
                .setClient(new OkClient())
                .build();
        return adapter.create(tClass);
    }

    /**
     * The endpoint carries a path prefix, and the interface's relative paths are appended after
     * it.
     */
    public static <T> T createMobileService(Class<T> tClass) {
        RestAdapter adapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setEndpoint("http://mobile.streaming.example/MobileService/json")
                .setClient(new OkClient())
                .build();
        return adapter.create(tClass);
    }

    public static <T> T createExService(Class<T> tClass) {
        RestAdapter adapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setEndpoint("http://ex.sta.streaming.example")
                .setClient(new OkClient())
                .build();
        return adapter.create(tClass);
    }

    public static <T> T createPlayService(Class<T> tClass) {
        RestAdapter adapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setEndpoint("http://play.sta.streaming.example")
                .setClient(new OkClient())
                .build();
        return adapter.create(tClass);
    }

    public static <T> T createAppService(Class<T> tClass) {
        RestAdapter adapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setEndpoint("http://app.sta.streaming.example")
                .setClient(new OkClient())
                .build();
        return adapter.create(tClass);
    }
}
