/*
 * Extends VodInfo, whose info field getInfo returns, with the film being shown. Call setVodChan
 * before reading movieName, and never with null, because it reads channelTitle straight away.
 */
package com.calrero.pro.DB;

/**
 * A film's details (get_vod_info: info). The screen attaches the film it shows with setVodChan,
 * which also gives the details the film's name.
 */
public class MovieInfo extends VodInfo {
    public VodChan vodChan;
    public String movieName;

    public MovieInfoDetail getInfo() {
        return info;
    }

    public void setVodChan(VodChan vodChan) {
        this.vodChan = vodChan;
        this.movieName = vodChan.channelTitle;
    }
}
