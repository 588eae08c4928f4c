/*
 * Public string fields with no conversion: the rating and the release date stay as text, and any
 * field may be null when unset.
 */
package com.calrero.pro.DB;

/**
 * The info block of a film (Xtream get_vod_info, the vendors' getVodInfo). Keys are the field
 * names.
 */
public class MovieInfoDetail {
    public String movie_image;
    public String director;
    public String cast;
    public String releasedate;
    public String rating_kinopoisk;
    public String plot;

    public String getMovie_image() {
        return movie_image;
    }

    /**
     * The poster doubles as the backdrop, as XSeriesInfo's cover does for series.
     */
    public String getBackdrop() {
        return movie_image;
    }
}
