package com.galdeza.mobisode.util;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class RestAdapterUtils {
    public static <T> T createSeriesService(Class<T> tClass) {
        final RestAdapter.LogLevel logLevel = RestAdapter.LogLevel.NONE;

        RestAdapter adapter = new RestAdapter.Builder()
                .setLogLevel(logLevel)
                .setEndpoint("http://app.series.streaming.example/api")
                .setClient(new OkClient())
                .build();
        return adapter.create(tClass);
    }

    public static <T> T createDataService(Class<T> tClass) {
        final RestAdapter.LogLevel logLevel = RestAdapter.LogLevel.NONE;

        RestAdapter adapter = new RestAdapter.Builder()
                .setLogLevel(logLevel)
                .setEndpoint("http://data.streaming.example")
                .setClient(new OkClient())
                .build();
        return adapter.create(tClass);
    }

    public static <T> T createCommentService(Class<T> tClass) {
        final RestAdapter.LogLevel logLevel = RestAdapter.LogLevel.NONE;

        RestAdapter adapter = new RestAdapter.Builder()
                .setLogLevel(logLevel)
                .setEndpoint("http://comment.streaming.example")
                .setClient(new OkClient())
                .build();
        return adapter.create(tClass);
    }

    public static <T> T createMobileService(Class<T> tClass) {
        final RestAdapter.LogLevel logLevel = RestAdapter.LogLevel.NONE;

        RestAdapter adapter = new RestAdapter.Builder()
                .setLogLevel(logLevel)
                .setEndpoint("http://mobile.streaming.example/MobileService/json")
                .setClient(new OkClient())
                .build();
        return adapter.create(tClass);
    }

    public static <T> T createExService(Class<T> tClass) {
        final RestAdapter.LogLevel logLevel = RestAdapter.LogLevel.NONE;

        RestAdapter adapter = new RestAdapter.Builder()
                .setLogLevel(logLevel)
                .setEndpoint("http://ex.sta.streaming.example")
                .setClient(new OkClient())
                .build();
        return adapter.create(tClass);
    }

    public static <T> T createPlayService(Class<T> tClass) {
        final RestAdapter.LogLevel logLevel = RestAdapter.LogLevel.NONE;

        RestAdapter adapter = new RestAdapter.Builder()
                .setLogLevel(logLevel)
                .setEndpoint("http://play.sta.streaming.example")
                .setClient(new OkClient())
                .build();
        return adapter.create(tClass);
    }

    public static <T> T createAppService(Class<T> tClass) {
        final RestAdapter.LogLevel logLevel = RestAdapter.LogLevel.NONE;

        RestAdapter adapter = new RestAdapter.Builder()
                .setLogLevel(logLevel)
                .setEndpoint("http://app.sta.streaming.example")
                .setClient(new OkClient())
                .build();
        return adapter.create(tClass);
    }
}
