/*
 * The private fields have no setters, so only reflection can fill them; otherwise start stays 0
 * and the rest stay null, and duration must be parsed from text before use.
 */
package com.calrero.pro.DB;

import java.util.List;

/**
 * A sports event: start in seconds, duration in minutes (text), and the channels showing it.
 */
public class EventData {
    private long start;
    private String duration;
    private String eventName;
    private List<EventChannels> channels;

    public long getStart() {
        return start;
    }

    public String getDuration() {
        return duration;
    }

    public String getEventName() {
        return eventName;
    }

    public List<EventChannels> getChannels() {
        return channels;
    }
}
