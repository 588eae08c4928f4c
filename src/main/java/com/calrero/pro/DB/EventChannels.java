/*
 * Neither field has a setter or constructor, so only reflection-based filling can set them;
 * otherwise both stay null.
 */
package com.calrero.pro.DB;

/**
 * A channel showing an event: its id and its logo.
 */
public class EventChannels {
    private Long id;
    private String logo;

    public Long getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    @Override
    public String toString() {
        return "EventChannels{id=" + id + ", logo='" + logo + "'}";
    }
}
