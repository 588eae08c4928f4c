/*
 * Requests the full live channel list and the live categories for a code, decoded into ChanSUBs
 * and CatList.
 */
package com.calrero.pro.Net;

import com.calrero.pro.DB.CatList;
import com.calrero.pro.DB.ChanSUBs;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetSUBLiveService {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * part of the base URL.
     */
    @GET("/IudtvApi/getAllLiveChanel")
    Observable<ChanSUBs> getAllLievChanList(@Query("code") String name);

    @GET("/IudtvApi/getLiveCategory")
    Observable<CatList> getLiveCatList(@Query("code") String name);



}
