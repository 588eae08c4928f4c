/*
 * Logs in through act.php and fetches package lists, with a login overload that takes a URL and
 * returns the raw body for the caller to parse.
 */
package com.calrero.pro.Net;

import com.calrero.pro.DB.Authentification;
import com.calrero.pro.DB.PackageList;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface QHDLiveService {

    @GET("act.php")
    Observable<Authentification> login(@Query("login") String name,
                                       @Query("uid") String uid,
                                       @Query("serial") String serial,
                                       @Query("model") String model);

    /**
     * Java picks this overload over the four-argument login by its single argument; the string
     * replaces the path, so it must carry any query values itself.
     */
    @GET
    Observable<ResponseBody> login(@Url String subUrl);

    @GET("pack.php")
    Observable<PackageList> getPackageList(@Query("login") String login,
                                           @Query("uid") String uid,
                                           @Query("pack_id") Long pack_id,
                                           @Query("serial") String serial,
                                           @Query("model") String model);

}
