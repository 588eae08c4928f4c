/*
 * Gson model for the details nested in an episode: image, plot, release date, duration in both
 * seconds and text, rating, genre, director and cast.
 */
package com.calrero.pro.DB;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SeriesInfo {
    @SerializedName("movie_image")
    @Expose
    public String movieImage;
    @SerializedName("plot")
    @Expose
    public String plot;
    @SerializedName("releasedate")
    @Expose
    public String releasedate;
    /**
     * durationSecs is a boxed Long, so a missing key gives null rather than 0.
     */
    @SerializedName("duration_secs")
    @Expose
    public Long durationSecs;
    @SerializedName("duration")
    @Expose
    public String duration;
    @SerializedName("rating")
    @Expose
    public String rating;
    @SerializedName("genre")
    @Expose
    public String genre;
    @SerializedName("director")
    @Expose
    public String director;
    @SerializedName("cast")
    @Expose
    public String cast;

}
