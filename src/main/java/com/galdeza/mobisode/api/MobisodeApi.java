/*
 * Declares the Retrofit 1 calls for program details, comments, the home and channel listings,
 * search, hot words and recommendations. Each method returns void and hands its deserialized
 * result, or a RetrofitError, to the Callback given as its last argument. Path and query
 * annotations map the other arguments onto the request URL. For example, getProgramDetail places
 * idHead, idTail and id in three successive path segments. The two comment posts instead send a
 * single form field.
 */
package com.galdeza.mobisode.api;

import com.galdeza.mobisode.model.ChannelPage;
import com.galdeza.mobisode.model.ChannelProgramPage;
import com.galdeza.mobisode.model.CommentPage;
import com.galdeza.mobisode.model.ErrorMessage;
import com.galdeza.mobisode.model.HomePage;
import com.galdeza.mobisode.model.ProgramItem;
import com.galdeza.mobisode.model.ProgramItemDetail;
import com.galdeza.mobisode.model.Recommend;
import com.galdeza.mobisode.model.Search;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Paths here are relative; the base URL comes from the RestAdapter that creates an instance of
 * this interface.
 */
public interface MobisodeApi {
    // data host
    @GET("/program/{idHead}/{idTail}/{id}")
    void getProgramDetail(@Path("idHead") String idHead, @Path("idTail") String idTail, @Path("id") String id,
                          @Query("appId") String appId, @Query("plat") String plat,
                          @Query("clientInfo") String clientInfo, Callback<ProgramItemDetail> callback);

    // comment host
    @FormUrlEncoded
    @POST("/comment/insert")
    void insertComment(@Field("params") String params, Callback<ErrorMessage> callback);

    /**
     * Like insertComment, this sends the whole request as one form field, params, whose content
     * the caller builds as a string.
     */
    @FormUrlEncoded
    @POST("/comment/praise")
    void praiseComment(@Field("params") String params, Callback<ErrorMessage> callback);

    @GET("/comment/list")
    void getComments(@Query("postId") String postId, @Query("page") int page, Callback<CommentPage> callback);

    // series host
    @GET("/home")
    void getHomePage(Callback<HomePage> callback);

    @GET("/channel")
    void getChannelPage(Callback<ChannelPage> callback);

    /**
     * Shares its name with the block call below, and Java picks the overload by argument list.
     * This one takes pubdate, type and an int cursor as query values.
     */
    @GET("/channel/programs")
    void getChannelPrograms(@Query("pubdate") String pubDate, @Query("type") String type,
                            @Query("cursor") int cursor, Callback<ChannelProgramPage> callback);

    /** The programs of a home block; the block "special" holds the special topics. */
    @GET("/block/{id}")
    void getChannelPrograms(@Path("id") String channelId, Callback<ProgramItem[]> callback);

    @GET("/search")
    void search(@Query("keyword") String keyword, Callback<Search[]> callback);

    /**
     * Hot words come back as Search objects, the same type as keyword results.
     */
    @GET("/search/hot")
    void getHotWords(Callback<Search[]> callback);

    @GET("/recommend")
    void getRecommends(Callback<Recommend[]> callback);
}
