/*
 * Holds one live stream entry as the server reports it, one field per JSON key named in its
 * @SerializedName. Every field is a boxed or reference type, so a key missing from the response
 * leaves that field null rather than 0 or false. PackageUtil.ChanXList2ChanList reads these
 * objects; nothing here converts or validates them.
 */
package com.calrero.pro.DB;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One Xtream live stream (get_live_streams). categoryId and tv_archive are kept as text, as
 * PackageUtil.ChanXList2ChanList parses them.
 */
public class ChanX {
    @SerializedName("num")
    @Expose
    public Long num;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("stream_type")
    @Expose
    public String streamType;

    /**
     * streamId is an Integer, not a primitive, so code that unboxes it must first check for null.
     */
    @SerializedName("stream_id")
    @Expose
    public Integer streamId;

    @SerializedName("stream_icon")
    @Expose
    public String streamIcon;

    @SerializedName("epg_channel_id")
    @Expose
    public String epgChannelId;

    @SerializedName("added")
    @Expose
    public String added;

    @SerializedName("category_id")
    @Expose
    public String categoryId;

    @SerializedName("custom_sid")
    @Expose
    public String customSid;

    @SerializedName("tv_archive")
    @Expose
    public String tv_archive;

    @SerializedName("direct_source")
    @Expose
    public String directSource;

    @SerializedName("tv_archive_duration")
    @Expose
    public Long tvArchiveDuration;

    /**
     * Gson uses a no-argument constructor when one exists and then sets the fields from the JSON.
     */
    public ChanX() {
    }

    /**
     * Arguments follow field order and are stored as given, so null values pass straight through.
     */
    public ChanX(Long num, String name, String streamType, Integer streamId, String streamIcon,
            String epgChannelId, String added, String categoryId, String customSid, String tv_archive,
            String directSource, Long tvArchiveDuration) {
        this.num = num;
        this.name = name;
        this.streamType = streamType;
        this.streamId = streamId;
        this.streamIcon = streamIcon;
        this.epgChannelId = epgChannelId;
        this.added = added;
        this.categoryId = categoryId;
        this.customSid = customSid;
        this.tv_archive = tv_archive;
        this.directSource = directSource;
        this.tvArchiveDuration = tvArchiveDuration;
    }
}
