/*
 * Gson model for one series listing: category and series ids, stream type, name, cover image,
 * count and credits, each tied to its JSON key.
 */
package com.calrero.pro.DB;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SeriesChanX {
    @SerializedName("category_id")
    @Expose
    public Long categoryId;
    @SerializedName("stream_type")
    @Expose
    public String streamType;
    @SerializedName("name")
    @Expose
    public String name;
    /**
     * The JSON key cover fills seriesIcon; the field name may change, but the annotation must keep
     * cover.
     */
    @SerializedName("cover")
    @Expose
    public String seriesIcon;
    /**
     * num is a primitive int, so a missing key leaves 0.
     */
    @SerializedName("num")
    @Expose
    public int num;
    @SerializedName("series_id")
    @Expose
    public Long seriesId;
    @SerializedName("cast")
    @Expose
    public String cast;
    @SerializedName("director")
    @Expose
    public String director;
    @SerializedName("plot")
    @Expose
    public String plot;
    @SerializedName("releaseDate")
    @Expose
    public String releaseDate;

}
