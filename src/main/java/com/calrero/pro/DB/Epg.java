/*
 * Holds one programme in public fields whose getters return them unchanged, so the title stays
 * encoded and the times stay text until a caller converts them.
 */
package com.calrero.pro.DB;

/**
 * One programme of an Xtream EPG listing (get_simple_data_table, get_short_epg). The title is
 * base64; start and end are "yyyy-MM-dd HH:mm:ss", the timestamps seconds as text.
 */
public class Epg {
    public String title;
    public String start;
    public String end;
    public String start_timestamp;
    public String stop_timestamp;
    /**
     * Boxed, so it is null when never set, and unboxing it to int then throws.
     */
    public Integer has_archive;

    public String getTitle() {
        return title;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getStart_timestamp() {
        return start_timestamp;
    }

    public String getStop_timestamp() {
        return stop_timestamp;
    }

    public Integer getHas_archive() {
        return has_archive;
    }
}
