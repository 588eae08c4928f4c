/*
 * Holds one series row: text details, a parent id and two boxed flags. It can also be passed
 * between Android components as a Parcelable. B_serDao stores it in B_SER and saves the flags as
 * 0/1 integers. The Parcel constructor and writeToParcel copy the eleven fields in one fixed
 * order, and the eleven-argument constructor used by B_serDao follows the same order, so a new
 * field must go at the same place in all three.
 */
package com.calrero.pro.DB.PremimSerBean;

import android.os.Parcel;
import android.os.Parcelable;
import com.calrero.pro.DB.ChannelCallback;

/**
 * A premium series (b_ser) or series package, under parent.
 */
public class B_ser implements ChannelCallback, Parcelable {
    public Long id;

    public String name;

    public String type;

    public String actor;

    public String rate;

    public String description;

    public String thumb;

    public String logo;

    /**
     * Nullable id of the parent entry, stored in the PARENT column.
     */
    public Long parent;

    /**
     * Starts as false only for objects built with the no-argument constructor; the other
     * constructors copy whatever they receive, including null.
     */
    public Boolean isFavorite = false;

    public Boolean isLock = false;

    public B_ser() {
    }

    /**
     * Argument order is the column order of B_serDao.readEntity.
     */
    public B_ser(Long id, String name, String type, String actor, String rate, String description, String thumb, String logo, Long parent, Boolean isFavorite, Boolean isLock) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.actor = actor;
        this.rate = rate;
        this.description = description;
        this.thumb = thumb;
        this.logo = logo;
        this.parent = parent;
        this.isFavorite = isFavorite;
        this.isLock = isLock;
    }

    protected B_ser(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them; a Parcel has no field
        // names, so any mismatch would silently shift values into the wrong fields.
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        type = in.readString();
        actor = in.readString();
        rate = in.readString();
        description = in.readString();
        thumb = in.readString();
        logo = in.readString();
        parent = (Long) in.readValue(Long.class.getClassLoader());
        // readValue gives back null when null was written, so the default of false is not restored
        // on this path.
        isFavorite = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isLock = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android uses CREATOR to rebuild B_ser objects and arrays from a Parcel; createFromParcel
     * passes the Parcel to the protected constructor.
     */
    public static final Creator<B_ser> CREATOR = new Creator<B_ser>() {
        @Override
        public B_ser createFromParcel(Parcel in) {
            return new B_ser(in);
        }

        @Override
        public B_ser[] newArray(int size) {
            return new B_ser[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Null-safe: every boxed field goes through writeValue, read back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag with each boxed value, so a null id, parent or flag comes
        // back as null rather than 0 or false.
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(actor);
        dest.writeString(rate);
        dest.writeString(description);
        dest.writeString(thumb);
        dest.writeString(logo);
        dest.writeValue(parent);
        dest.writeValue(isFavorite);
        dest.writeValue(isLock);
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public Long getParent() {
        return parent;
    }

    public void setParent(Long parent) {
        this.parent = parent;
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
