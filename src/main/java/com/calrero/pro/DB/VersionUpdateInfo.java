/*
 * Release and test-release data: version codes as int, version names, download urls, release notes
 * and an int option, all as public fields.
 */
package com.calrero.pro.DB;

public class VersionUpdateInfo {
    /*"versionCode"    ---> APP码
    "versionName"--->版本名称
    "testVersionCode"   ---> APP测试码
    "testVersionName"-->测试版本名称
    "url"--->下载链接*/
    public int versionCode;
    public  String versionName,testUrl;
    public int testVersionCode;
    public String testVersionName;
    public String url;
    public String releaseNote;
    public String testReleaseNote;
    public int option;

}
