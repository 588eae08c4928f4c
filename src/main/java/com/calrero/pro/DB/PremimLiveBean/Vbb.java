/*
 * Read-only holder for one replay entry; with no setters or constructor arguments, callers can
 * only read it, and any unfilled field returns null.
 */
package com.calrero.pro.DB.PremimLiveBean;

/**
 * One replay programme: begin and end time, title and play link.
 */
public class Vbb {
    private Long begintime;
    private Long endtime;
    private String title;
    private String link;

    public Long getBegintime() {
        return begintime;
    }

    public Long getEndtime() {
        return endtime;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
