/*
 * Declares the login, category, channel, EPG and VOD-info requests of one backend, each decoded
 * through a Gson model. Four endpoints (login, live categories, live channels and EPG) also have
 * an Old variant that sends username and password to the same path instead of a code. The php
 * endpoints take login, uid, package id, serial and model. Each method returns a cold Observable,
 * so nothing is sent until the caller subscribes.
 */
package com.calrero.pro.Net;

import com.calrero.pro.DB.Auth;
import com.calrero.pro.DB.CatList;
import com.calrero.pro.DB.Channels;
import com.calrero.pro.DB.Chans;
import com.calrero.pro.DB.Listings;
import com.calrero.pro.DB.MovieInfoIUD;
import com.calrero.pro.DB.PackageList;
import com.calrero.pro.DB.VodChans;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IUDService {

    /**
     * pack_id is boxed, so passing null omits it from the query rather than sending a value.
     */
    @GET("channels.php")
    Observable<Channels> getChannelList(@Query("login") String login,
                                        @Query("uid") String uid,
                                        @Query("pack_id") Long pack_id,
                                        @Query("serial") String serial,
                                        @Query("model") String model);
    /**
     * Retrofit skips null query values, so a null serial or lan is simply absent from the request.
     */
    @GET("authlogin")
    Observable<Auth> login(@Query("code") String name,
                           @Query("serial") String serial,
                           @Query("lan") String lan);

    @GET("authlogin")
    Observable<Auth> loginOld(@Query("username") String name,
                              @Query("password") String password,
                              @Query("serial") String serial);

    @GET("getAllLiveChanel")
    Observable<Chans> getAllLievChanList(@Query("code") String name);

    @GET("pack.php")
    Observable<PackageList> getPackageList(@Query("login") String login,
                                           @Query("uid") String uid,
                                           @Query("pack_id") Long pack_id,
                                           @Query("serial") String serial,
                                           @Query("model") String model);
    @GET("getLiveCategory")
    Observable<CatList> getLiveCatList(@Query("code") String name);

    @GET("getLiveCategory")
    Observable<CatList> getLiveCatListOld(@Query("username") String name,
                                     @Query("password") String password);

    @GET("getVodCategory")
    Observable<CatList> getCatList(@Query("code") String name,
                                   @Query("type") Long type);

    @GET("getLiveChanel")
    Observable<Chans> getLiveChanList(@Query("code") String name,
                                   @Query("category") Long id);

    @GET("getLiveChanel")
    Observable<Chans> getLiveChanListOld(@Query("username") String name,
                                      @Query("password") String password,
                                      @Query("category") Long id);

    /**
     * stream is a boxed Integer; a null stream is left out of the query.
     */
    @GET("getEpgInfo")
    Observable<Listings> getEpgInfo(@Query("code") String code,
                                    @Query("stream") Integer stream);

    @GET("getEpgInfo")
    Observable<Listings> getEpgInfoOld(@Query("username") String code,
                                    @Query("password") String password,
                                    @Query("stream") Integer stream);

    @GET("getVodChanel")
    Observable<VodChans> getVodChan(@Query("code") String name,
                              @Query("category") Long id);

    @GET("getAllVodChanel")
    Observable<VodChans> getAllVodChanList(@Query("code") String name);

    /**
     * Unlike getVodChan, which filters by a numeric category, this takes the item identifier as a
     * string under the key vod.
     */
    @GET("getVodInfo")
    Observable<MovieInfoIUD> getMovieInfo(@Query("code") String code,
                                           @Query("vod") String vod);


}
