/*
 * Mutable bean for one timed entry: a Long id, the strings ch, epgid and par, begin and end times
 * as Long, and a title.
 */
package com.calrero.pro.DB;

public class PremimEpg {
    private Long id;
    private String ch, epgid, par;
    private Long begintime;
    private Long endtime;
    private String title;

    /**
     * Leaves every field null until the setters fill them.
     */
    public PremimEpg() {
    }

    /**
     * Stores each argument exactly as given, with no check that begintime precedes endtime or that
     * any value is non-null.
     */
    public PremimEpg(Long id, String ch, String epgid, String par, Long begintime, Long endtime, String title) {
        this.id = id;
        this.ch = ch;
        this.epgid = epgid;
        this.par = par;
        this.begintime = begintime;
        this.endtime = endtime;
        this.title = title;
    }

    public Long getBegintime() {
        return begintime;
    }

    public String getCh() {
        return ch;
    }

    public Long getEndtime() {
        return endtime;
    }

    public String getEpgid() {
        return epgid;
    }

    public Long getId() {
        return id;
    }

    public String getPar() {
        return par;
    }

    public String getTitle() {
        return title;
    }

    public void setBegintime(Long begintime) {
        this.begintime = begintime;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public void setEndtime(Long endtime) {
        this.endtime = endtime;
    }

    public void setEpgid(String epgid) {
        this.epgid = epgid;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPar(String par) {
        this.par = par;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Strings are printed in single quotes, while id and the two times are printed bare, so a
        // null shows as null either way.
        return "PremimEpg{" +
                "id=" + id +
                ", ch='" + ch + '\'' +
                ", epgid='" + epgid + '\'' +
                ", par='" + par + '\'' +
                ", begintime=" + begintime +
                ", endtime=" + endtime +
                ", title='" + title + '\'' +
                '}';
    }
}
