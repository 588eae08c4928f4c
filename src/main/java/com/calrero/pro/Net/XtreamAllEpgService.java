/*
 * Declares Retrofit GET endpoints for code-based login, categories, live and on-demand channel
 * lists, EPG per stream and the full xmltv.php guide. All paths are relative with no leading
 * slash, so authlogin and getcode resolve under the base URL's path, unlike the /IudtvApi/ paths
 * in SUBService. Code-keyed methods send code= in the query, while getLiveChanXEPG and getAllEpg
 * send username and password instead.
 */
package com.calrero.pro.Net;

import com.calrero.pro.DB.Auth;
import com.calrero.pro.DB.CatList;
import com.calrero.pro.DB.ChanSUBs;
import com.calrero.pro.DB.Channels;
import com.calrero.pro.DB.EpgResult;
import com.calrero.pro.DB.Listings;
import com.calrero.pro.DB.MovieInfo;
import com.calrero.pro.DB.PackageList;
import com.calrero.pro.DB.PwdInfo;
import com.calrero.pro.DB.VodChans;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface XtreamAllEpgService {

    /**
     * Sends only code and lan; this service has no overload that adds serial.
     */
    @GET("authlogin")
    Observable<Auth> login(@Query("code") String code,
                           @Query("lan") String lan
    );

    @GET("getcode")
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

    @GET("getVodChanel")
    Observable<VodChans> getVodChan(@Query("code") String code,
                                    @Query("category") Long category
    );


    @GET("getAllLiveChanel")
    Observable<ChanSUBs> getAllLievChanList(@Query("code") String code);

    @GET("getLiveChanel")
    Observable<ChanSUBs> getLiveChanList(@Query("code") String code,
                                         @Query("category") Long category
    );


    /**
     * stream is a boxed Integer; a null value drops it, leaving only code in the query.
     */
    @GET("getEpgInfo")
    Observable<Listings> getEpgInfo(@Query("code") String code,
                                    @Query("stream") Integer stream
    );



    @GET("getAllVodChanel")
    Observable<VodChans> getAllVodChanList(@Query("code") String code);

    @GET("getVodInfo")
    Observable<MovieInfo> getMovieInfo(@Query("code") String code,
                                       @Query("vod") String vod
    );

    /**
     * action picks the server operation behind player_api.php. Its value must suit the Listings
     * result, with stream_id naming the channel.
     */
    @GET("player_api.php")
    Observable<Listings> getLiveChanXEPG(@Query("username") String username,
                                         @Query("password") String password,
                                         @Query("action") String action,
                                         @Query("stream_id") String stream_id);

    /**
     * Requests the whole guide in one call, keyed only by username and password, and parses it as
     * EpgResult rather than the per-stream Listings.
     */
    @GET("xmltv.php")
    Observable<EpgResult> getAllEpg(@Query("username") String username,
                                    @Query("password") String password);
}
