package com.calrero.pro.DB;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Episodes grouped under an Integer key; Gson converts the JSON object keys to integers.
 */
public class SeriesEpisodes {
    @SerializedName("episodes")
    @Expose
    public Map<Integer, List<SeriesEntry>> episodes;
    @SerializedName("info")
    @Expose
    public XSeriesInfo info;

}
