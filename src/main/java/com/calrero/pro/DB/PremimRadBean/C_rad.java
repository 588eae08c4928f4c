/*
 * Holds one radio station row: an id key plus name, logo, link and country text, all nullable.
 * C_radDao maps it to and from the C_RAD table, and RadioData carries lists of it.
 */
package com.calrero.pro.DB.PremimRadBean;

/**
 * A premium radio station (c_rad) of a country.
 */
public class C_rad {
    /**
     * Nullable key: null before an insert, then set to the SQLite row id by
     * C_radDao.updateKeyAfterInsert.
     */
    public Long id;

    public String name;

    public String logo;

    public String link;

    public String country;

    /**
     * Leaves every field null, ready for C_radDao.readEntity(Cursor, C_rad, int) to fill through
     * the setters.
     */
    public C_rad() {
    }

    /**
     * Argument order is the column order of C_radDao.readEntity.
     */
    public C_rad(Long id, String name, String logo, String link, String country) {
        this.id = id;
        this.name = name;
        this.logo = logo;
        this.link = link;
        this.country = country;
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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
