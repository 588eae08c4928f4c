/*
 * Declares the act.php login and the VOD catalog requests: pack.php serves package lists decoded
 * three ways, and channels.php serves VOD channels. getPackageList, getPackageListSeries and
 * getPackageListFilms send identical parameters to one path, so the requests are the same and only
 * the Gson target differs. Callers choose the method whose model fits the pack_id they request.
 */
package com.calrero.pro.Net;

import com.calrero.pro.DB.Authentification;
import com.calrero.pro.DB.PackageList;
import com.calrero.pro.DB.PackageListFilms;
import com.calrero.pro.DB.PackageListSeries;
import com.calrero.pro.DB.VodChannels;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface QHDVodService {

    /**
     * Uses the same path and parameters as QHDLiveService.login and decodes into the same
     * Authentification model.
     */
    @GET("act.php")
    Observable<Authentification> login(@Query("login") String name,
                                       @Query("uid") String uid,
                                       @Query("serial") String serial,
                                       @Query("model") String model);

    @GET("pack.php")
    Observable<PackageList> getPackageList(@Query("login") String login,
                                           @Query("uid") String uid,
                                           @Query("pack_id") Long pack_id,
                                           @Query("serial") String serial,
                                           @Query("model") String model);

    @GET("pack.php")
    Observable<PackageListSeries> getPackageListSeries(@Query("login") String login,
                                                       @Query("uid") String uid,
                                                       @Query("pack_id") Long pack_id,
                                                       @Query("serial") String serial,
                                                       @Query("model") String model);



    /**
     * Uses the same channels.php path as the live channel lists elsewhere, but decodes into
     * VodChannels.
     */
    @GET("channels.php")
    Observable<VodChannels> getChannelList(@Query("login") String login,
                                        @Query("uid") String uid,
                                        @Query("pack_id") Long pack_id,
                                        @Query("serial") String serial,
                                        @Query("model") String model);

    /**
     * A null pack_id is dropped from the query, so all five values are sent only when each one is
     * non-null.
     */
    @GET("pack.php")
    Observable<PackageListFilms> getPackageListFilms(@Query("login") String login,
                                                 @Query("uid") String uid,
                                                 @Query("pack_id") Long pack_id,
                                                 @Query("serial") String serial,
                                                 @Query("model") String model);

}
