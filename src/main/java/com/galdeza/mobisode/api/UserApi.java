/*
 * Declares the Retrofit 1 account calls for login, registration, reading a profile, uploading an
 * avatar and updating profile fields, email or a mobile code. Login, register and getUserInfo
 * answer with a UserProfile, and the rest answer with a bare ErrorMessage. The avatar upload sends
 * the file as the raw request body, so its plat and userId travel in the query string.
 */
package com.galdeza.mobisode.api;

import com.galdeza.mobisode.model.ErrorMessage;
import com.galdeza.mobisode.model.UserProfile;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

public interface UserApi {
    /**
     * Account and password go as form fields in the POST body, not in the URL; the UserProfile
     * reply carries the errorCode that LoginActivity checks.
     */
    @FormUrlEncoded
    @POST("/login")
    void login(@Field("account") String account, @Field("password") String password, Callback<UserProfile> callback);

    @FormUrlEncoded
    @POST("/register")
    void register(@Field("account") String account, @Field("password") String password,
                  @Field("nickname") String nickname, Callback<UserProfile> callback);

    /**
     * As a GET, plat and userId appear in the query string.
     */
    @GET("/getUserInfo")
    void getUserInfo(@Query("plat") String plat, @Query("userId") String userId, Callback<UserProfile> callback);

    /** On success the errorMessage carries the new avatar's URL. */
    @POST("/uploadHeadImage")
    void uploadHeadImage(@Body TypedFile file, @Query("plat") String plat, @Query("userId") String userId,
                         Callback<ErrorMessage> callback);

    /**
     * This and the three FieldMap calls below send every map entry as its own form field, with the
     * caller choosing the keys.
     */
    @FormUrlEncoded
    @POST("/updateUser")
    void updateUser(@FieldMap Map<String, String> params, Callback<ErrorMessage> callback);

    @FormUrlEncoded
    @POST("/updateUserInfo")
    void updateUserInfo(@FieldMap Map<String, String> params, Callback<ErrorMessage> callback);

    @FormUrlEncoded
    @POST("/updateEmail")
    void updateEmail(@FieldMap Map<String, String> params, Callback<ErrorMessage> callback);

    @FormUrlEncoded
    @POST("/sendMobileCode")
    void sendMobileCode(@FieldMap Map<String, String> params, Callback<ErrorMessage> callback);
}
