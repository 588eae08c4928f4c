/*
 * Declares Retrofit GET endpoints for two kinds of access: player_api.php calls that carry
 * username and password, and code-based calls such as authlogin, getLiveCategory and getVodChanel.
 * Most player_api.php methods share the same path and keys and differ only in the action value, an
 * extra id parameter and the result type. The caller's action string therefore decides what the
 * server returns, while the Java method decides how it is parsed. Methods ending in Old call the
 * code-based paths with username and password instead of code. Several calls overlap with other
 * services but parse into IUD variants here: CatListIUD, MovieInfoIUD and VodChansIUD.
 */
package com.calrero.pro.Net;

import com.calrero.pro.DB.Auth;
import com.calrero.pro.DB.AuthX;
import com.calrero.pro.DB.Cat;
import com.calrero.pro.DB.CatIUD;
import com.calrero.pro.DB.CatList;
import com.calrero.pro.DB.CatListIUD;
import com.calrero.pro.DB.ChanX;
import com.calrero.pro.DB.Channels;
import com.calrero.pro.DB.Chans;
import com.calrero.pro.DB.EpgResult;
import com.calrero.pro.DB.Listings;
import com.calrero.pro.DB.MovieInfo;
import com.calrero.pro.DB.MovieInfoIUD;
import com.calrero.pro.DB.PackageList;
import com.calrero.pro.DB.SeriesChanX;
import com.calrero.pro.DB.SeriesEpisodes;
import com.calrero.pro.DB.VodChanX;
import com.calrero.pro.DB.VodChans;
import com.calrero.pro.DB.VodChansIUD;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface XtreamService {


    /**
     * Sends only username and password, with no action key, and parses the reply as AuthX; every
     * other player_api.php method here also sends action.
     */
    @GET("player_api.php")
    Observable<AuthX> loginX(@Query("username") String username,
                             @Query("password") String password
    );

    /**
     * category_id is a String, and passing null drops it. With the same action, that makes the
     * request identical to getAllLiveChanX, and both parse into a List of ChanX.
     */
    @GET("player_api.php")
    Observable<List<ChanX>> getLiveChanX(@Query("username") String username,
                                         @Query("password") String password,
                                         @Query("action") String action,
                                         @Query("category_id") String category_id
    );
    @GET("player_api.php")
    Observable<List<ChanX>> getAllLiveChanX(@Query("username") String username,
                                         @Query("password") String password,
                                         @Query("action") String action
    );
    @GET("player_api.php")
    Observable<List<VodChanX>> getAllVodChanX(@Query("username") String username,
                                         @Query("password") String password,
                                         @Query("action") String action
    );
    /**
     * Differs from getAllVodChanX only by category_id, as getNewAllSeriesChanX does from
     * getAllSeriesChanX. A null category_id therefore yields the all-items URL.
     */
    @GET("player_api.php")
    Observable<List<VodChanX>> getNewAllVodChanX(@Query("username") String username,
                                              @Query("password") String password,
                                              @Query("action") String action,
                                              @Query("category_id") String category_id
    );
    @GET("player_api.php")
    Observable<List<SeriesChanX>> getAllSeriesChanX(@Query("username") String username,
                                            @Query("password") String password,
                                            @Query("action") String action
    );
    @GET("player_api.php")
    Observable<List<SeriesChanX>> getNewAllSeriesChanX(@Query("username") String username,
                                                    @Query("password") String password,
                                                    @Query("action") String action,
                                                    @Query("category_id") String category_id
    );

    /**
     * vod_id is a String here, whereas getAllSeriesInfoX takes series_id as a Long that Retrofit
     * writes with String.valueOf, so 42L goes out as 42.
     */
    @GET("player_api.php")
    Observable<MovieInfo> getVodChanXMovieInfo(@Query("username") String username,
                                               @Query("password") String password,
                                               @Query("action") String action,
                                               @Query("vod_id") String vod_id);

    /**
     * Live categories parse into a List of Cat, whereas getFilmCategorysX and getSeriesCategorysX
     * below parse into CatIUD.
     */
    @GET("player_api.php")
    Observable<List<Cat>> getLiveCategorysX(@Query("username") String username,
                                            @Query("password") String password,
                                            @Query("action") String action
    );


    /**
     * loginOld and login share the authlogin path and the Auth result. The server receives either
     * username, password and serial, or code and serial, never both sets from one call.
     */
    @GET("authlogin")
    Observable<Auth> loginOld(@Query("username") String username,
                              @Query("password") String password,
                              @Query("serial") String serial
    );

    @GET("authlogin")
    Observable<Auth> login(@Query("code") String code,
                           @Query("serial") String serial
    );


    @GET("getLiveCategory")
    Observable<CatList> getLiveCatList(@Query("code") String code
    );



    /**
     * Same getVodCategory query as the other services, but parsed as CatListIUD; type is a boxed
     * Long, so null omits it.
     */
    @GET("getVodCategory")
    Observable<CatListIUD> getCatList(@Query("code") String code,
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

    @GET("getLiveChanel")
    Observable<Chans> getLiveChanList(@Query("code") String code,
                                      @Query("category") Long category
    );


    @GET("getAllLiveChanel")
    Observable<Chans> getAllLievChanList(@Query("code") String code);


    @GET("player_api.php")
    Observable<Listings> getLiveChanXEPG(@Query("username") String username,
                                         @Query("password") String password,
                                         @Query("action") String action,
                                         @Query("stream_id") String stream_id);

    /**
     * getEpgInfo and getEpgInfoOld share the getEpgInfo path. stream is a boxed Integer in both,
     * so null leaves only the credentials in the query.
     */
    @GET("getEpgInfo")
    Observable<Listings> getEpgInfo(@Query("code") String code,
                                    @Query("stream") Integer stream
    );


    @GET("getVodChanel")
    Observable<VodChans> getVodChan(@Query("code") String code,
                                    @Query("category") Long category
    );


    @GET("getVodInfo")
    Observable<MovieInfoIUD> getMovieInfo(@Query("code") String code,
                                          @Query("vod") String vod
    );


    @GET("getAllVodChanel")
    Observable<VodChansIUD> getAllVodChanList(@Query("code") String code);


    /**
     * Full guide from xmltv.php, keyed only by username and password and parsed as EpgResult.
     */
    @GET("xmltv.php")
    Observable<EpgResult> getAllEpg(@Query("username") String username,
                                    @Query("password") String password);

    @GET("getEpgInfo")
    Observable<Listings> getEpgInfoOld(@Query("username") String username,
                                    @Query("password") String password,
                                    @Query("stream") Integer stream
    );


    @GET("getLiveCategory")
    Observable<CatList> getLiveCatListOld(@Query("username") String username,
                                       @Query("password") String password
    );


    /**
     * Same path and category key as getLiveChanList, with code swapped for username and password.
     */
    @GET("getLiveChanel")
    Observable<Chans> getLiveChanListOld(@Query("username") String username,
                                      @Query("password") String password,
                                      @Query("category") Long category
    );

    /**
     * Film and series categories share the same signature and result type, so only the action
     * string tells the two requests apart.
     */
    @GET("player_api.php")
    Observable<List<CatIUD>> getFilmCategorysX(@Query("username") String username,
                                            @Query("password") String password,
                                            @Query("action") String action
    );
    @GET("player_api.php")
    Observable<List<CatIUD>> getSeriesCategorysX(@Query("username") String username,
                                              @Query("password") String password,
                                              @Query("action") String action
    );


    /**
     * series_id is a boxed Long; Retrofit writes it as decimal text, and null leaves the series
     * out of the query.
     */
    @GET("player_api.php")
    Observable<SeriesEpisodes> getAllSeriesInfoX(@Query("username") String username,
                                                 @Query("password") String password,
                                                 @Query("action") String action,
                                                 @Query("series_id") Long series_id);
}
