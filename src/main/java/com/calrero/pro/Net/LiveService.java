/*
 * Declares a subset of the IUDService calls with the same paths and models: code-based login, live
 * categories, channels and EPG, plus the php channel and package endpoints. Every path is
 * relative, so calls go to whichever host the base URL of the creating Retrofit instance names.
 */
package com.calrero.pro.Net;

import com.calrero.pro.DB.Auth;
import com.calrero.pro.DB.CatList;
import com.calrero.pro.DB.Channels;
import com.calrero.pro.DB.Chans;
import com.calrero.pro.DB.Listings;
import com.calrero.pro.DB.PackageList;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LiveService {

    @GET("channels.php")
    Observable<Channels> getChannelList(@Query("login") String login,
                                        @Query("uid") String uid,
                                        @Query("pack_id") Long pack_id,
                                        @Query("serial") String serial,
                                        @Query("model") String model);
    /**
     * Login here sends only code, without the serial and lan that IUDService.login adds.
     */
    @GET("authlogin")
    Observable<Auth> login(@Query("code") String name);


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

    @GET("getLiveChanel")
    Observable<Chans> getLiveChanList(@Query("code") String name,
                                   @Query("category") Long id);

    /**
     * A null stream is left out of the query.
     */
    @GET("getEpgInfo")
    Observable<Listings> getEpgInfo(@Query("code") String code,
                                    @Query("stream") Integer stream);

}
