/*
 * Holds one premium live package row as public fields with getters and setters, and implements
 * ChannelCallback. It can be built from numeric or textual flags. Equality and hashing depend only
 * on id, so collections treat rows with the same id as one package.
 */
package com.calrero.pro.DB.PremimLiveBean;

import com.calrero.pro.DB.ChannelCallback;

/**
 * A premium live package (b_iptv); type "1" is a live package, kids and sport are 1 or 0.
 * The last two columns (adult, sort) come with the package; nothing reads them.
 */
public class B_iptv implements ChannelCallback {
    public Long id;

    public String name;

    public String logo;

    public String type;

    /**
     * Boxed, so a row with no value reads back as null rather than 0.
     */
    public Integer kids;

    public Integer sport;

    public String adult;

    public String sort;

    public B_iptv() {
    }

    /**
     * Argument order is the column order of B_iptvDao.readEntity.
     */
    public B_iptv(Long id, String name, String logo, String type, Integer kids, Integer sport, String adult, String sort) {
        this.id = id;
        this.name = name;
        this.logo = logo;
        this.type = type;
        this.kids = kids;
        this.sport = sport;
        this.adult = adult;
        this.sort = sort;
    }

    /**
     * The flags given as text, as QHDPremimLiveActivity builds its favourites package.
     */
    public B_iptv(Long id, String name, String logo, String type, String kids, String sport, String adult, String sort) {
        // Integer.valueOf parses the text in base ten, so "1" becomes 1. Null or non-numeric text
        // throws NumberFormatException before any field is set.
        this(id, name, logo, type, Integer.valueOf(kids), Integer.valueOf(sport), adult, sort);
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getAdult() {
        return adult;
    }

    public void setAdult(String adult) {
        this.adult = adult;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * Packages are the same package when their ids match (DBMgr.getCacheUpPackage lists each once).
     */
    @Override
    public boolean equals(Object o) {
        // Two distinct instances whose ids are both null are never equal, even though both hash to
        // 0. Only the same reference matches when there is no id.
        if (this == o) return true;
        if (!(o instanceof B_iptv)) return false;
        B_iptv that = (B_iptv) o;
        return id != null && id.equals(that.id);
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id and the Long hash otherwise, which keeps equal ids in the same
        // bucket as equals requires.
        return id == null ? 0 : id.hashCode();
    }
}
