/*
 * Holds shared constants: a Long id value, string keys, and four distinct int codes, 1 to 4, used
 * to tell update results apart.
 */
package com.calrero.pro.Utils;

public class EXVAL {

    /**
     * Boxed Long, so comparing it with another Long needs equals rather than ==.
     */
    public static final Long FAVORITE_KIND =2147483646L ;
    public static final String PATH="path";
    public static final String SP_HOME_PLAY_TIME="SP_HOME_PLAY_TIME";
    public static final String  LIVE_MODE="live_mode";
    public static final String  LIVE_ALL="live_all";
    public static final String  LIVE_CHILD="live_child";
    public static final String  LIVE_SPORT="live_sport";
    public static final String SERIAL_ID="serial_id";
    public static final String VOD_UPDATE="vod_update";
    //更新接口返回值判断
    public static final int LIVE_UPDATE_CODE=4;
    public static final int VOD_SER_UPDATE_CODE=1;
    public static final int VOD_MOV_UPDATE_CODE=2;
    public static final int RADIO_UPDATE_CODE=3;
    //更新时间接口返回值判断
    public static final String VOD_SER_UPDATE_TIME="vod_ser_update_time";
    public static final String RADIO_UPDATE_TIME="radio_update_time";
    public static final String VOD_MOV_UPDATE_TIME="vod_mov_update_time";

}
