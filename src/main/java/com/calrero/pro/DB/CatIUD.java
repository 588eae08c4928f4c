/*
 * Holds one film or series category that Gson reads from JSON and CatIUDDao stores in CAT_IUD.
 * There the category id itself is the primary key, so a given id can be stored only once, unlike
 * Cat with its separate row id.
 */
package com.calrero.pro.DB;

import com.google.gson.annotations.SerializedName;

/**
 * An Xtream film (parent 602) or series (601) category, keyed by the panel's category id.
 */
public class CatIUD implements ChannelCallback {
    /**
     * The primary key; a null value before insert lets SQLite assign one, which CatIUDDao then
     * writes back here.
     */
    @SerializedName("category_id")
    public Long categoryId;

    @SerializedName("category_name")
    public String categoryName;

    @SerializedName("parent_id")
    public Long parentId;

    /**
     * Starts false, so a category read from JSON without this key is neither a favourite nor
     * locked.
     */
    public Boolean isFavorite = false;

    public Boolean isLock = false;

    public CatIUD() {
    }

    /**
     * Argument order is the column order of CatIUDDao.readEntity.
     */
    public CatIUD(Long categoryId, String categoryName, Long parentId, Boolean isFavorite, Boolean isLock) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.parentId = parentId;
        this.isFavorite = isFavorite;
        this.isLock = isLock;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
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
}
