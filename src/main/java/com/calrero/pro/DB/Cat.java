/*
 * Holds one category row that greenDAO stores through CatDao, Gson fills from JSON, and Android
 * passes between screens as a Parcelable. The three constructors serve these sources. The full one
 * takes the database columns, one builds categories the screens make, and one shapes a series as a
 * category by copying seriesid into categoryId. writeToParcel and the Parcel constructor must keep
 * the same field order, because a Parcel is read back strictly in the order it was written.
 */
package com.calrero.pro.DB;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A category: live (parent 600 Xtream, 200 code accounts), series (201) and films (202) of the
 * code accounts, or a series of a category shown as one. The key is a row id, so the same
 * categoryId can stand under several parents; JSON keys are the Xtream ones.
 */
public class Cat implements ChannelCallback, Parcelable {
    /**
     * Row id and primary key; it stays null until CatDao inserts the row and writes the assigned
     * id back.
     */
    public Long id;

    @SerializedName("category_id")
    public Long categoryId;

    @SerializedName("category_name")
    public String categoryName;

    @SerializedName("parent_id")
    public Long parentId;

    public String cover;

    public String seriesName;

    public Long seriesid;

    /**
     * Starts false, so an object built by the no-argument constructor, such as one Gson fills from
     * JSON without this key, is neither a favourite nor locked.
     */
    public Boolean isFavorite = false;

    public Boolean isLock = false;

    public Cat() {
    }

    /**
     * Argument order is the column order of CatDao.readEntity.
     */
    public Cat(Long id, Long categoryId, String categoryName, Long parentId, String cover, String seriesName, Long seriesid, Boolean isFavorite, Boolean isLock) {
        this.id = id;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.parentId = parentId;
        this.cover = cover;
        this.seriesName = seriesName;
        this.seriesid = seriesid;
        this.isFavorite = isFavorite;
        this.isLock = isLock;
    }

    /**
     * A category the screens build themselves (the Favorite entry, the Series tab). Its row id
     * stays null, so it is a new row if it is ever inserted.
     */
    public Cat(Long parentId, String categoryName, String cover, Long categoryId, Boolean isFavorite,
            Boolean isLock) {
        this.parentId = parentId;
        this.categoryName = categoryName;
        this.cover = cover;
        this.categoryId = categoryId;
        this.isFavorite = isFavorite;
        this.isLock = isLock;
    }

    /**
     * A series shown as a category (PackageUtil.vodChanToCat): seriesid is the series' category,
     * also stored as categoryId so that DBManager.getCats2 finds the series of that category.
     * PackageUtil.CatToVodChan reads the same three values back.
     */
    public Cat(String seriesName, Long seriesid, Long parentId, Boolean isFavorite, Boolean isLock) {
        this.seriesName = seriesName;
        this.seriesid = seriesid;
        // At construction categoryId always equals seriesid, so a lookup by category id matches
        // the series under that value.
        this.categoryId = seriesid;
        this.parentId = parentId;
        this.isFavorite = isFavorite;
        this.isLock = isLock;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * shifts every later value. readValue returns null where writeValue wrote null, so absent
     * boxed fields survive the round trip.
     */
    protected Cat(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        categoryId = (Long) in.readValue(Long.class.getClassLoader());
        categoryName = in.readString();
        parentId = (Long) in.readValue(Long.class.getClassLoader());
        cover = in.readString();
        seriesName = in.readString();
        seriesid = (Long) in.readValue(Long.class.getClassLoader());
        isFavorite = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isLock = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Lets Android rebuild a Cat from a Parcel through the protected constructor; newArray gives a
     * typed array of the requested size, filled with nulls.
     */
    public static final Creator<Cat> CREATOR = new Creator<Cat>() {
        @Override
        public Cat createFromParcel(Parcel in) {
            return new Cat(in);
        }

        @Override
        public Cat[] newArray(int size) {
            return new Cat[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Null-safe: every boxed field goes through writeValue, read back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(categoryId);
        // writeString also accepts null, so categoryName, cover and seriesName may be absent.
        dest.writeString(categoryName);
        dest.writeValue(parentId);
        dest.writeString(cover);
        dest.writeString(seriesName);
        dest.writeValue(seriesid);
        dest.writeValue(isFavorite);
        dest.writeValue(isLock);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public Long getSeriesid() {
        return seriesid;
    }

    public void setSeriesid(Long seriesid) {
        this.seriesid = seriesid;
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
