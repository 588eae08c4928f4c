/*
 * Declares Retrofit GET endpoints for on-demand content. Login goes through act.php with login,
 * uid, serial and model; further calls load categories, package and channel lists, per-category
 * and full channel lists, and movie details. Each call yields an RxJava Observable that Retrofit
 * fills from the parsed response.
 */
package com.calrero.pro.Net;

import com.calrero.pro.DB.Authentification;
import com.calrero.pro.DB.CatList;
import com.calrero.pro.DB.MovieInfo;
import com.calrero.pro.DB.PackageList;
import com.calrero.pro.DB.VodChannels;
import com.calrero.pro.DB.VodChans;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VodService {

    @GET("act.php")
    Observable<Authentification> login(@Query("login") String login,
                                       @Query("uid") String uid,
                                       @Query("serial") String serial,
                                       @Query("model") String model
    );

    /**
     * Both getCatList overloads call getVodCategory. This one sends no type, producing the same
     * URL as the two-argument form called with a null type.
     */
    @GET("getVodCategory")
    Observable<CatList> getCatList(@Query("code") String code);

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

    /**
     * Same channels.php query as the other services, but parsed into VodChannels here.
     */
    @GET("channels.php")
    Observable<VodChannels> getChannelList(@Query("login") String login,
                                           @Query("uid") String uid,
                                           @Query("pack_id") Long pack_id,
                                           @Query("serial") String serial,
                                           @Query("model") String model);

    @GET("getVodChanel")
    Observable<VodChans> getVodChan(@Query("code") String code,
                                    @Query("category") Long category
    );

    @GET("getVodInfo")
    Observable<MovieInfo> getMovieInfo(@Query("code") String code,
                                       @Query("vod") String vod
    );

    @GET("getAllVodChanel")
    Observable<VodChans> getAllVodChanList(@Query("code") String code);

}
