/*
 * Requests paged VOD channels and two VOD category lists, all on paths taken from the host root
 * because of their leading slash.
 */
package com.calrero.pro.Net;

import com.calrero.pro.DB.CatList;
import com.calrero.pro.DB.VodChans;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetSUBVodService {

    /**
     * page is a primitive int, so it is always sent; a null categoryId is left out of the query.
     */
    @GET("/IudtvApi/getAllVodChanel")
    Observable<VodChans> getAllVodChanList(@Query("code") String login,
                                           @Query("vodType") String vodType,
                                           @Query("categoryId") Long categoryId,
                                           @Query("page") int page);

    @GET("/IudtvApi/getVodCategory")
    Observable<CatList> getCatList(@Query("code") String name,
                                   @Query("type") Long type);

    @GET("/IudtvApi/getVodCategory2")
    Observable<CatList> getCatList2(@Query("code") String name,
                                   @Query("type") Long type);


}
