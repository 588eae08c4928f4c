package com.calrero.pro.DB;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Episodes grouped by season, under the JSON object's keys as text ("1", "2", ...).
 */
public class SeriesEpisodes {
    @SerializedName("episodes")
    @Expose
    public Map<String, List<SeriesEntry>> episodes;
    @SerializedName("info")
    @Expose
    public XSeriesInfo info;

}
