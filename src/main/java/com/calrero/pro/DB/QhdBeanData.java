/*
 * Mutable bean of seven fields, a long hash plus six strings, each with a plain getter and setter
 * and no validation.
 */
package com.calrero.pro.DB;

public class QhdBeanData {
    /**
     * hash is a primitive long, so an unset value reads as 0, not null.
     */
    private long hash;
    private  String ip;
    private  String link;
    private  String sh;
    private  String si;
    private  String sk;
    /**
     * update is held as text; nothing here parses it.
     */
    private String update;

    public long getHash() {
        return hash;
    }

    public String getIp() {
        return ip;
    }

    public String getLink() {
        return link;
    }

    public String getSh() {
        return sh;
    }

    public String getSi() {
        return si;
    }

    public String getSk() {
        return sk;
    }

    public String getUpdate() {
        return update;
    }

    public void setHash(long hash) {
        this.hash = hash;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setSh(String sh) {
        this.sh = sh;
    }

    public void setSi(String si) {
        this.si = si;
    }

    public void setSk(String sk) {
        this.sk = sk;
    }

    public void setUpdate(String update) {
        this.update = update;
    }
}
