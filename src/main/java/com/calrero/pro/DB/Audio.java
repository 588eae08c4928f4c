/*
 * Public-field holder for one audio stream's description: codec, channel layout, sampling, timing
 * and bit rate, plus nested Disposition and Tags objects. Values such as sample_rate, duration and
 * bit_rate are kept as strings, while index, channels, duration_ts, bits_per_sample and start_pts
 * are numeric.
 */
package com.calrero.pro.DB;

import com.calrero.pro.Net.Disposition;
import com.calrero.pro.Net.Tags;

public class Audio {

    public int index;
    public String codec_name;
    public String codec_long_name;
    public String codec_type;
    public String codec_time_base;
    public String codec_tag;
    public String codec_tag_string;
    public int channels;
    public String channel_layout;
    public String sample_fmt;
    public String sample_rate;
    public String time_base;
    public long duration_ts;
    public String start_time;
    public String duration;
    public String bit_rate;
    public String max_bit_rate;
    public String nb_frames;
    public Disposition disposition;
    public Tags tags;
    public int bits_per_sample;
    public String avg_frame_rate;
    public String r_frame_rate;
    public int start_pts;

}
