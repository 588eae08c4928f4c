/*
 * Holds one premium live channel row as public fields with getters and setters, and implements
 * ChannelCallback. It carries its parent package id, replay and EPG ids, kids and sport flags, and
 * favourite and lock flags. Equality and hashing depend only on id.
 */
package com.calrero.pro.DB.PremimLiveBean;

import com.calrero.pro.DB.ChannelCallback;

import java.util.Objects;

/**
 * A premium live channel (c_iptv) of package parent; vbb is its replay id, empty when it has none.
 */
public class C_iptv implements ChannelCallback {
    public Long id;

    public String name;

    public String logo;

    public String ch;

    /**
     * Stored as a Long. Nothing here checks that a package with this id exists.
     */
    public Long parent;

    public String vbb;

    public String epgid;

    public Integer kids;

    public Integer sport;

    /**
     * False by default only for the no-argument constructor. C_iptvDao reads these back as null
     * when the column is NULL, so unboxing can throw.
     */
    public Boolean isFavorite = false;

    public Boolean isLock = false;

    public C_iptv() {
    }

    /**
     * Argument order is the column order of C_iptvDao.readEntity.
     */
    public C_iptv(Long id, String name, String logo, String ch, Long parent, String vbb, String epgid, Integer kids, Integer sport, Boolean isFavorite, Boolean isLock) {
        this.id = id;
        this.name = name;
        this.logo = logo;
        this.ch = ch;
        this.parent = parent;
        this.vbb = vbb;
        this.epgid = epgid;
        this.kids = kids;
        this.sport = sport;
        this.isFavorite = isFavorite;
        this.isLock = isLock;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCh() {
        return ch;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public Long getParent() {
        return parent;
    }

    public void setParent(Long parent) {
        this.parent = parent;
    }

    public String getVbb() {
        return vbb;
    }

    public void setVbb(String vbb) {
        this.vbb = vbb;
    }

    public String getEpgid() {
        return epgid;
    }

    public void setEpgid(String epgid) {
        this.epgid = epgid;
    }

    public Integer getKids() {
        return kids;
    }

    public void setKids(Integer kids) {
        this.kids = kids;
    }

    public Integer getSport() {
        return sport;
    }

    public void setSport(Integer sport) {
        this.sport = sport;
    }

    public Boolean getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public Boolean getIsLock() {
        return isLock;
    }

    public void setIsLock(Boolean isLock) {
        this.isLock = isLock;
    }

    /** The same channel: DBMgr loads each list through a new session, so rows are compared by id. */
    @Override
    public boolean equals(Object o) {
        // Objects.equals counts two null ids as equal. Any two channels without an id therefore
        // match each other, unlike B_iptv, where null ids never match.
        return o instanceof C_iptv && Objects.equals(id, ((C_iptv) o).id);
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null id, consistent with equals treating all null-id channels as one.
        return Objects.hashCode(id);
    }
}
