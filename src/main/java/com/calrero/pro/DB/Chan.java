/*
 * Holds one channel record that Gson can fill from JSON and ChanDao stores as a row of the CHAN
 * table. Five fields carry JSON names through @SerializedName. The flags, the open count and the
 * archive fields are local state with defaults. ChanDao reads and writes every field through the
 * getters and setters, and builds rows with the full constructor, whose parameter order matches
 * the table's column order.
 */
package com.calrero.pro.DB;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Chan implements ChannelCallback {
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
     * These defaults apply only to objects made with the no-argument constructor. The full
     * constructor overwrites them with whatever it receives, including null, and ChanDao passes
     * null for NULL columns.
     */
    public Boolean isFavorite = false;

    public Boolean isLock = false;

    public Boolean adult = false;

    public Integer openTimes = 0;

    public Integer tv_archive = 0;

    /**
     * Has no default, so it stays null until it is set.
     */
    public Long tv_archive_duration;

    /**
     * Parameter order mirrors columns 0 to 10 of CHAN, and ChanDao.readEntity relies on that order
     * when it passes cursor values by position.
     */
    public Chan(String channelTitle, Integer channelId, String channelUrl,
            String channelThumbnail, Long catId, Boolean isFavorite, Boolean isLock,
            Boolean adult, Integer openTimes, Integer tv_archive, Long tv_archive_duration) {
        this.channelTitle = channelTitle;
        this.channelId = channelId;
        this.channelUrl = channelUrl;
        this.channelThumbnail = channelThumbnail;
        this.catId = catId;
        this.isFavorite = isFavorite;
        this.isLock = isLock;
        this.adult = adult;
        this.openTimes = openTimes;
        this.tv_archive = tv_archive;
        this.tv_archive_duration = tv_archive_duration;
    }

    public Chan() {
    }

    /**
     * Two channels are equal when their titles are equal, which matches the title being the CHAN
     * primary key. Other fields are ignored, and a null title on this object throws
     * NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (this == o) return true;
        if (!(o instanceof Chan)) return false;
        Chan that = (Chan) o;
        return getChannelTitle().equals(that.getChannelTitle());
    }

    public Boolean getAdult() {
        return adult;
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

    public void setAdult(Boolean adult) {
        this.adult = adult;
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
