/*
 * Gson model for series details, where each field is filled from the JSON key named in its
 * @SerializedName.
 */
package com.calrero.pro.DB;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class XSeriesInfo {

    /**
     * The JSON key releaseDate is camel-cased, while the Java field is all lower case, so the
     * annotation does the mapping.
     */
    @SerializedName("releaseDate")
    @Expose
    public String releasedate;
    @SerializedName("cast")
    @Expose
    public String cast;
    @SerializedName("director")
    @Expose
    public String director;
    @SerializedName("episode_run_time")
    @Expose
    public String episode_run_time;
    @SerializedName("genre")
    @Expose
    public String genre;
    @SerializedName("cover")
    @Expose
    public String cover;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("youtube_trailer")
    @Expose
    public String youtube_trailer;
    @SerializedName("plot")
    @Expose
    public String plot;
    @SerializedName("rating")
    @Expose
    public String rating;
    @SerializedName("rating_5based")
    @Expose
    public String rating_5based;
    /**
     * This is the only numeric field, so the JSON value must parse as a number or be absent (then
     * null).
     */
    @SerializedName("last_modified")
    @Expose
    public Long last_modified;
    @SerializedName("category_id")
    @Expose
    public String category_id;

    /**
     * The backdrop is the cover image URL, and is null when the JSON has no cover.
     */
    public String getBackdrop() {
        return cover;
    }
}
