/*
 * Holds integer flags that Gson reads from JSON, one field per key of the same name; a key absent
 * from the JSON leaves its field at 0.
 */
package com.calrero.pro.Net;

import com.google.gson.annotations.SerializedName;

public class Disposition {
    /**
     * default is a Java keyword, so the JSON key default is mapped onto this field instead.
     */
    @SerializedName("default")
    public int defaults;
    public int dub;
    public int original;
    public int comment;
    public int lyrics;
    public int karaoke;
    public int forced;
    public int hearing_impaired;
    public int visual_impaired;
    public int clean_effects;
    public int attached_pic;
    public int timed_thumbnails;
}
