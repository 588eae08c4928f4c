/*
 * Declares raw-body requests for replay, event and live-channel data, plus one typed package call.
 * The @Url methods take a full or relative URL that Retrofit resolves against the base URL in
 * place of a fixed path.
 */
package com.calrero.pro.Net;

import com.calrero.pro.DB.PackageList;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface GetQHDLiveService {


    @GET
    Observable<ResponseBody> getReplay(@Url String url);



    @GET
    Observable<ResponseBody> getEvent(@Url String url);


    /**
     * Java chooses between the getAllLiveChannel overloads by argument count: four values build an
     * Apiqd/getc query, and a single string is used as the whole URL.
     */
    @GET("Apiqd/getc")
    Observable<ResponseBody> getAllLiveChannel(@Query("code") String name,
                                               @Query("uid") String uid,
                                               @Query("type") String type,
                                               @Query("len") Long len);


    @GET
    Observable<ResponseBody> getAllLiveChannel(@Url String url);

    @GET("api/getc")
    Observable<PackageList> getAllLivePackage(@Query("code") String name,
                                              @Query("list") String list);




}
