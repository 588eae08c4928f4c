/*
 * Holds the host values of a premium package as public fields with getters and setters. toString
 * lists every field for logging or debugging.
 */
package com.calrero.pro.DB.PremimLiveBean;

/**
 * The hosts of a premium package: streams (s_*), logos (l_*), trailers and the replay (vbb) base.
 */
public class Url {
    /**
     * Only assigned by the full constructor or setId. Nothing in this class generates or checks
     * it.
     */
    public Long id;

    public String s_ip;

    public String l_ip;

    public String s_vod;

    public String l_vod;

    public String s_trailer;

    public String vbb;

    public Url() {
    }

    /**
     * Argument order is the column order of UrlDao.readEntity.
     */
    public Url(Long id, String s_ip, String l_ip, String s_vod, String l_vod, String s_trailer, String vbb) {
        // Each argument is stored as given, with no trimming or null checks, so a missing host
        // stays null.
        this.id = id;
        this.s_ip = s_ip;
        this.l_ip = l_ip;
        this.s_vod = s_vod;
        this.l_vod = l_vod;
        this.s_trailer = s_trailer;
        this.vbb = vbb;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getS_ip() {
        return s_ip;
    }

    public void setS_ip(String s_ip) {
        this.s_ip = s_ip;
    }

    public String getL_ip() {
        return l_ip;
    }

    public void setL_ip(String l_ip) {
        this.l_ip = l_ip;
    }

    public String getS_vod() {
        return s_vod;
    }

    public void setS_vod(String s_vod) {
        this.s_vod = s_vod;
    }

    public String getL_vod() {
        return l_vod;
    }

    public void setL_vod(String l_vod) {
        this.l_vod = l_vod;
    }

    public String getS_trailer() {
        return s_trailer;
    }

    public void setS_trailer(String s_trailer) {
        this.s_trailer = s_trailer;
    }

    public String getVbb() {
        return vbb;
    }

    public void setVbb(String vbb) {
        this.vbb = vbb;
    }

    @Override
    public String toString() {
        // Concatenates the raw field values without quotes. A null field prints as the word null,
        // so an empty string and a missing value look different: s_ip= versus s_ip=null.
        return "Url{" +
                "id=" + id +
                ", s_ip=" + s_ip +
                ", l_ip=" + l_ip +
                ", s_vod=" + s_vod +
                ", l_vod=" + l_vod +
                ", s_trailer=" + s_trailer +
                ", vbb=" + vbb +
                '}';
    }
}
