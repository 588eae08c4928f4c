/*
 * Row of the PACKAGE table that can also travel inside an Intent or Bundle as a Parcelable.
 * PackageDao builds it with the seven-argument constructor or fills it through the setters. The
 * Parcel constructor and writeToParcel must handle the same seven fields in the same order,
 * because a Parcel is read back strictly in sequence.
 */
package com.calrero.pro.DB;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A QHD package (b_iptv of the 004 package, bouquets of pack.php); same columns as PackageSeries.
 */
public class Package implements ChannelCallback, Parcelable {
    public Long id;

    public String name;

    public String logo;

    public String type;

    /**
     * False for new objects, but the full constructor, readEntity and unparceling can all set it
     * to null, so compare with Boolean.TRUE.equals rather than unboxing it.
     */
    public Boolean isFavorite = false;

    public Boolean isLock = false;

    /**
     * Stored as PARENT_ID with no foreign key; null when unset.
     */
    public Long parentId;

    public Package() {
    }

    /**
     * Argument order is the column order of PackageDao.readEntity.
     */
    public Package(Long id, String name, String logo, String type, Boolean isFavorite, Boolean isLock, Long parentId) {
        this.id = id;
        this.name = name;
        this.logo = logo;
        this.type = type;
        this.isFavorite = isFavorite;
        this.isLock = isLock;
        this.parentId = parentId;
    }

    /**
     * Reads in exactly the order writeToParcel writes: readValue for the boxed fields keeps nulls,
     * and readString handles the strings.
     */
    protected Package(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        logo = in.readString();
        type = in.readString();
        isFavorite = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isLock = (Boolean) in.readValue(Boolean.class.getClassLoader());
        parentId = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract; Android looks up this static field by the name CREATOR
     * when unparceling.
     */
    public static final Creator<Package> CREATOR = new Creator<Package>() {
        @Override
        public Package createFromParcel(Parcel in) {
            return new Package(in);
        }

        @Override
        public Package[] newArray(int size) {
            return new Package[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Null-safe: every boxed field goes through writeValue, read back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(logo);
        dest.writeString(type);
        dest.writeValue(isFavorite);
        dest.writeValue(isLock);
        dest.writeValue(parentId);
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
