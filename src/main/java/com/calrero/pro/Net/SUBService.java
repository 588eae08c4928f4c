/*
 * Declares Retrofit GET endpoints for logging in with a code and for loading live and on-demand
 * categories, channels, EPG listings, movie details and series episodes. Paths that start with a
 * slash, such as /IudtvApi/authlogin, are resolved from the host root and ignore any path in the
 * base URL; the other paths are appended to the base URL. The player_api.php methods pass username
 * and password in the query string, and their action value chooses the server operation.
 */
package com.calrero.pro.Net;

import com.calrero.pro.DB.Auth;
import com.calrero.pro.DB.CatList;
import com.calrero.pro.DB.ChanSUBs;
import com.calrero.pro.DB.Channels;
import com.calrero.pro.DB.Listings;
import com.calrero.pro.DB.MovieInfo;
import com.calrero.pro.DB.PackageList;
import com.calrero.pro.DB.PwdInfo;
import com.calrero.pro.DB.SeriesEpisodes;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SUBService {
    /**
     * Two login overloads share one path. This one sends only code and lan; the three-argument
     * form adds serial between them.
     */
    @GET("/IudtvApi/authlogin")
    Observable<Auth> login(@Query("code") String code,
                           @Query("lan") String lan
    );

    @GET("/IudtvApi/authlogin")
    Observable<Auth> login(@Query("code") String code,
                           @Query("serial") String serial,
                           @Query("lan") String lan
    );

    @GET("/IudtvApi/getcode")
    Observable<PwdInfo> getPwd(@Query("code") String code);


    @GET("getLiveCategory")
    Observable<CatList> getLiveCatList(@Query("code") String code);

    @GET("getVodCategory")
    Observable<CatList> getCatList(@Query("code") String code,
                                   @Query("type") Long type
    );

    @GET("pack.php")
    Observable<PackageList> getPackageList(@Query("login") String login,
                                           @Query("uid") String uid,
                                           @Query("pack_id") Long pack_id,
                                           @Query("serial") String serial,
                                           @Query("model") String model);

    @GET("channels.php")
    Observable<Channels> getChannelList(@Query("login") String login,
                                        @Query("uid") String uid,
                                        @Query("pack_id") Long pack_id,
                                        @Query("serial") String serial,
                                        @Query("model") String model);

    @GET("getLiveChanel")
    Observable<ChanSUBs> getLiveChanList(@Query("code") String code,
                                         @Query("category") Long category
    );

    @GET("getAllLiveChanel")
    Observable<ChanSUBs> getAllLievChanList(@Query("code") String code);

    /**
     * player_api.php is shared by three methods here, and the Java method called fixes the result
     * type. action must therefore match what Listings, MovieInfo or SeriesEpisodes expects, with
     * stream_id, vod_id or series_id naming the item.
     */
    @GET("player_api.php")
    Observable<Listings> getLiveChanXEPG(@Query("username") String username,
                                         @Query("password") String password,
                                         @Query("action") String action,
                                         @Query("stream_id") String stream_id);

    /**
     * stream is a boxed Integer, so null omits it from the query.
     */
    @GET("getEpgInfo")
    Observable<Listings> getEpgInfo(@Query("code") String code,
                                    @Query("stream") Integer stream
    );

    @GET("getVodInfo")
    Observable<MovieInfo> getMovieInfo(@Query("code") String code,
                                       @Query("vod") String vod
    );

    @GET("player_api.php")
    Observable<MovieInfo> getVodChanXMovieInfo(@Query("username") String username,
                                               @Query("password") String password,
                                               @Query("action") String action,
                                               @Query("vod_id") String vod_id);

    @GET("player_api.php")
    Observable<SeriesEpisodes> getAllSeriesInfoX(@Query("username") String username,
                                                 @Query("password") String password,
                                                 @Query("action") String action,
                                                 @Query("series_id") Long series_id);
}
