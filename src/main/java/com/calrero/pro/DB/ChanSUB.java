/*
 * Holds a channel record with the same JSON field names as Chan and the same local flag, count and
 * archive fields, but without an adult flag. Gson can fill the five annotated fields, and the
 * getters and setters give plain access to every field. It does not override equals, so two
 * instances are equal only when they are the same object, unlike Chan, which compares titles.
 */
package com.calrero.pro.DB;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChanSUB implements ChannelCallback {

    @Expose
    @SerializedName("channel_title")
    public String channelTitle;

    @Expose
    @SerializedName("channel_id")
    public Integer channelId;

    @Expose
    @SerializedName("channel_url")
    public String channelUrl;

    @Expose
    @SerializedName("channel_thumbnail")
    public String channelThumbnail;

    @Expose
    @SerializedName("category_id")
    public Long catId;

    /**
     * These defaults hold only for the no-argument constructor; the full constructor stores its
     * arguments as given, null included.
     */
    public Boolean isFavorite = false;

    public Boolean isLock = false;

    public Integer openTimes = 0;

    public Integer tv_archive = 0;

    /**
     * Has no default and stays null unless it is set.
     */
    public Long tv_archive_duration;

    /**
     * The arguments follow the order of Chan's constructor with the adult parameter removed, so a
     * positional call written for Chan does not fit here.
     */
    public ChanSUB(String channelTitle, Integer channelId, String channelUrl, String channelThumbnail, Long catId, Boolean isFavorite,
                   Boolean isLock, Integer openTimes, Integer tv_archive, Long tv_archive_duration) {
        this.channelTitle = channelTitle;
        this.channelId = channelId;
        this.channelUrl = channelUrl;
        this.channelThumbnail = channelThumbnail;
        this.catId = catId;
        this.isFavorite = isFavorite;
        this.isLock = isLock;
        this.openTimes = openTimes;
        this.tv_archive = tv_archive;
        this.tv_archive_duration = tv_archive_duration;
    }

    public ChanSUB() {
    }

    public Long getCatId() {
        return catId;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public String getChannelThumbnail() {
        return channelThumbnail;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public Boolean getIsFavorite() {
        return isFavorite;
    }

    public Boolean getIsLock() {
        return isLock;
    }

    public Integer getOpenTimes() {
        return openTimes;
    }

    public Integer getTv_archive() {
        return tv_archive;
    }

    public Long getTv_archive_duration() {
        return tv_archive_duration;
    }

    public void setCatId(Long catId) {
        this.catId = catId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public void setChannelThumbnail(String channelThumbnail) {
        this.channelThumbnail = channelThumbnail;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setIsLock(Boolean isLock) {
        this.isLock = isLock;
    }

    public void setOpenTimes(Integer openTimes) {
        this.openTimes = openTimes;
    }

    public void setTv_archive(Integer tv_archive) {
        this.tv_archive = tv_archive;
    }

    public void setTv_archive_duration(Long tv_archive_duration) {
        this.tv_archive_duration = tv_archive_duration;
    }
}
