/*
 * Fetches VOD series, films, live channels, radio and live EPG as raw bodies from caller-supplied
 * URLs, and fetches replay data from vbb.php as a typed VbbRootBean. The five URL-based methods
 * share one signature. Retrofit appends login, uid, type and ne as query parameters to whatever
 * URL is given, so these methods differ only in name and in the URL the caller passes. The
 * subscriber must parse and close each raw body.
 */
package com.calrero.pro.Net;

import com.calrero.pro.DB.PremimLiveBean.VbbRootBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface QHDPremimLiveService {


    /**
     * ne is a boxed Long, so a null ne is omitted from the appended query.
     */
    @GET
    Observable<ResponseBody> GetQHDPremimVodSer(@Url String url,
                                                @Query("login") String login,
                                                @Query("uid") String uid,
                                                @Query("type") String type,
                                                @Query("ne") Long ne);
    @GET
    Observable<ResponseBody> GetQHDPremimLiveEpg(@Url String url,
                                                 @Query("login") String login,
                                                 @Query("uid") String uid,
                                                 @Query("type") String type,
                                                 @Query("ne") Long ne);
    /**
     * Arguments map by position: the first goes out as channel, the second as code and the third
     * as uid.
     */
    @GET("vbb.php")
    Observable<VbbRootBean> GetQHDPremimReplay(@Query("channel") String login,
                                                  @Query("code") String uid,
                                                  @Query("uid") String type);


    @GET
    Observable<ResponseBody> GetQHDPremimVodMov(@Url String url,
                                                @Query("login") String login,
                                                @Query("uid") String uid,
                                                @Query("type") String type,
                                                @Query("ne") Long ne);
    @GET
    Observable<ResponseBody> GetQHDPremimLiveChal(@Url String url,
                                                  @Query("login") String login,
                                                  @Query("uid") String uid,
                                                  @Query("type") String type,
                                                  @Query("ne") Long ne);

    @GET
    Observable<ResponseBody> GetQHDPremimRadio(@Url String url,
                                               @Query("login") String login,
                                               @Query("uid") String uid,
                                               @Query("type") String type,
                                               @Query("ne") Long ne);

}
