/*
 * Declares Retrofit endpoints that fetch live channels, live packages, VOD channels and series or
 * film packages, each as an RxJava Observable that emits the decoded response. The plain methods
 * and the Pro methods use different relative paths, so a single Retrofit instance and its base URL
 * serve both groups. Within each group every call shares one path and differs only in its declared
 * return type. The list value therefore selects what is requested, and the matching method must be
 * used so that the converter decodes into the right model.
 */
package com.calrero.pro.Net;

import com.calrero.pro.DB.Channels;
import com.calrero.pro.DB.PackageList;
import com.calrero.pro.DB.PackageListFilms;
import com.calrero.pro.DB.PackageListSeries;
import com.calrero.pro.DB.VodChannels;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AllService {

    /**
     * Gson decodes the body into Channels, so the list argument should request channel data.
     */
    @GET("api/getc")
    Observable<Channels> getAllLiveChannel(@Query("code") String name,
                                           @Query("list") String list);


    @GET("api/getc")
    Observable<PackageList> getAllLivePackage(@Query("code") String name,
                                              @Query("list") String list);

    @GET("api/getc")
    Observable<VodChannels> getAllVodChannel(@Query("code") String name,
                                             @Query("list") String list);


    /**
     * Series and film packages come back as a raw ResponseBody, which the subscriber must parse
     * and close; a null len is left out of the query.
     */
    @GET("Apiqd/getc")
    Observable<ResponseBody> getAllSeriesPackage(@Query("code") String name,
                                                 @Query("uid") String uid,
                                                 @Query("type") String type,
                                                 @Query("len") Long len);

    @GET("Apiqd/getc")
    Observable<ResponseBody> getAllFilmPackage(@Query("code") String name,
                                               @Query("uid") String uid,
                                               @Query("type") String type,
                                               @Query("len") Long len);



    // === PRO ===
    @GET("api-pro/getc")
    Observable<Channels> getAllLiveChannelPro(@Query("code") String name,
                                                   @Query("list") String list);


    @GET("api-pro/getc")
    Observable<PackageList> getAllLivePackagePro(@Query("code") String name,
                                                      @Query("list") String list);

    @GET("api-pro/getc")
    Observable<VodChannels> getAllVodChannelPro(@Query("code") String name,
                                                     @Query("list") String list);


    /**
     * Unlike the plain series and film calls, the Pro versions take a list string, and the
     * converter decodes them into typed models.
     */
    @GET("api-pro/getc")
    Observable<PackageListSeries> getAllSeriesPackagePro(@Query("code") String name,
                                                              @Query("list") String list);

    @GET("api-pro/getc")
    Observable<PackageListFilms> getAllFilmPackagePro(@Query("code") String name,
                                                           @Query("list") String list);
}
