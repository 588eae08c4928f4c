/*
 * Fetches two fixed version JSON files relative to the base URL, with no parameters, parsed as
 * VersionInfo and VersionUpdateInfo.
 */
package com.calrero.pro.Net;

import com.calrero.pro.DB.VersionInfo;
import com.calrero.pro.DB.VersionUpdateInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface UpdateService {
    @GET("leadcool2018/lxtream_splash_anim_version.json")
    Observable<VersionInfo> getVersionInfo();

    @GET("leadcool2018/lxtream/lxtream_version.json")
    Observable<VersionUpdateInfo> getVersionUpdateInfo();
}
