/*
 * Checks a code and key against checkcode.php, or fetches any given URL as a raw body through the
 * overload of the same name.
 */
package com.calrero.pro.Net;

import com.calrero.pro.DB.IPEntry;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface IPService {

    @GET("checkcode.php")
    Observable<IPEntry> getNetIp3(@Query("code") String code,
                                  @Query("key") String key);

    @GET
    Observable<ResponseBody> getNetIp3(@Url String url);

}
