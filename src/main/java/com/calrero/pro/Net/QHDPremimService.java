/*
 * Sends login, uid, serial and model to actp.php and returns the unparsed response body for the
 * caller to read.
 */
package com.calrero.pro.Net;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface QHDPremimService {

    @GET("actp.php")
    Observable<ResponseBody> login(@Query("login") String name,
                                   @Query("uid") String uid,
                                   @Query("serial") String serial,
                                   @Query("model") String model);
}
