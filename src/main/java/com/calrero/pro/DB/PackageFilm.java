/*
 * Holds one film package as public fields with matching getter and setter pairs, and can be passed
 * wherever a ChannelCallback is expected. An instance is either built empty and filled field by
 * field, or built in one step from the full constructor.
 */
package com.calrero.pro.DB;

/**
 * A QHD film package, keyed by its name.
 */
public class PackageFilm implements ChannelCallback {
    public String name;

    public Long id;

    public String logo;

    public String type;

    /**
     * Starts false only with the no-argument constructor. The full constructor overwrites both
     * flags with whatever it is given, null included, so a caller unboxing getIsFavorite or
     * getIsLock must allow for null.
     */
    public Boolean isFavorite = false;

    public Boolean isLock = false;

    /**
     * Stored as given. Nothing in this class checks it against another package's id.
     */
    public Long parentId;

    public PackageFilm() {
    }

    /**
     * Argument order is the column order of PackageFilmDao.readEntity.
     */
    public PackageFilm(String name, Long id, String logo, String type, Boolean isFavorite, Boolean isLock, Long parentId) {
        // Takes name before id, unlike PackageSeries. The differing types make a swapped call fail
        // to compile rather than mix the values.
        this.name = name;
        this.id = id;
        this.logo = logo;
        this.type = type;
        this.isFavorite = isFavorite;
        this.isLock = isLock;
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
