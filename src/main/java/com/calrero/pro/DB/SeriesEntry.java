/*
 * Gson model for one episode: id, episode number and season as strings, title, container
 * extension, nested SeriesInfo details, custom id and direct source.
 */
package com.calrero.pro.DB;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SeriesEntry {
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("episode_num")
    @Expose
    public String episodeNum;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("container_extension")
    @Expose
    public String containerExtension;
    @SerializedName("info")
    @Expose
    public SeriesInfo info;
    @SerializedName("custom_sid")
    @Expose
    public String customSid;
    /**
     * added is a primitive int and reads as 0 when the key is missing.
     */
    @SerializedName("added")
    @Expose
    public int added;
    @SerializedName("season")
    @Expose
    public String season;
    @SerializedName("direct_source")
    @Expose
    public String directSource;


}
