/*
 * Public-field model of one video stream's properties: codec names and tag, coded and display
 * sizes, frame rates, time base, start and duration values, bit rates, frame count, pixel format,
 * profile and level, plus nested Tags and Disposition objects.
 */
package com.calrero.pro.DB;

import com.calrero.pro.Net.Disposition;
import com.calrero.pro.Net.Tags;

public class Video  {
    public String index;
    public String codec_name;
    public int coded_width;
    public int coded_height;
    public String display_aspect_ratio;
    public String pix_fmt;
    public boolean quarter_sample;
    public boolean divx_packed;
    public String r_frame_rate;
    public String avg_frame_rate;
    public String time_base;
    /**
     * start_pts and duration_ts are integers, while start_time and duration are strings.
     */
    public int start_pts;
    public String start_time;
    public long duration_ts;
    public String duration;
    public String bit_rate;
    public String max_bit_rate;
    public String nb_frames;
    public String codec_tag_string;
    public String codec_tag;
    public int refs;
    public String codec_type;
    public String codec_time_base;
    public int width;
    public String sample_aspect_ratio;
    public int height;
    public int has_b_frames;
    public String level;
    public String chroma_location;
    public Tags tags;
    public Disposition disposition;
    public String profile;
    public String codec_long_name;
}
