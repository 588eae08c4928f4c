package com.calrero.pro.DB;

/**
 * A channel showing an event, with its logo.
 */
public class EventChannels {
    private String logo;

    public String getLogo() {
        return logo;
    }

    @Override
    public String toString() {
        return "EventChannels{logo='" + logo + "'}";
    }
}
