/*
 * Holds one stream entry decoded from JSON by Gson, with each field bound to its snake_case key by
 * @SerializedName. The @Expose marks only take effect when Gson is built to include exposed fields
 * alone.
 */
package com.calrero.pro.DB;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VodChanX {

    @SerializedName("added")
    @Expose
    public String added;
    @SerializedName("category_id")
    @Expose
    public Long categoryId;
    @SerializedName("container_extension")
    @Expose
    public String containerExtension;
    @SerializedName("custom_sid")
    @Expose
    public String customSid;
    @SerializedName("direct_source")
    @Expose
    public String directSource;
    @SerializedName("name")
    @Expose
    public String name;
    /**
     * num is a primitive int, so a missing or null key leaves it at 0, whereas the boxed Long
     * fields such as categoryId stay null.
     */
    @SerializedName("num")
    @Expose
    public int num;
    @SerializedName("series_no")
    @Expose
    public String seriesNo;
    @SerializedName("stream_icon")
    @Expose
    public String streamIcon;
    @SerializedName("stream_id")
    @Expose
    public Long streamId;
    @SerializedName("stream_type")
    @Expose
    public String streamType;
    // Plain JSON model: fields are filled by Gson and the class has no other logic.

}
