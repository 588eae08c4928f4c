/*
 * Film entity that C_movieDao stores in table C_MOVIE and that can also be passed between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must handle the fifteen
 * fields in one identical order. Strings go through readString/writeString and boxed values
 * through readValue/writeValue, and both pairs carry null. isFavorite and isLock start as false
 * for instances built with the no-argument constructor, but the full constructor and the DAO can
 * set them to null.
 */
package com.calrero.pro.DB.PremimMovBean;

import android.os.Parcel;
import android.os.Parcelable;
import com.calrero.pro.DB.ChannelCallback;

/**
 * A premium film (c_movie) of package parent; progress is the playback position, null when unplayed.
 */
public class C_movie implements ChannelCallback, Parcelable {
    public Long id;

    public String name;

    public String logo;

    public String ch;

    public String thumb;

    public String actors;

    public String date;

    public String desc;

    public String lang;

    public String sub;

    public String rate;

    /**
     * Null and 0 are distinct values, both here and in the PROGRESS column.
     */
    public Integer progress;

    /**
     * The PARENT column has no foreign-key clause, so nothing in the table checks this value
     * against a package row.
     */
    public Long parent;

    /**
     * This false default comes only from the field initializer; the fifteen-argument constructor
     * overwrites it, with null if passed null.
     */
    public Boolean isFavorite = false;

    public Boolean isLock = false;

    public C_movie() {
    }

    /**
     * Argument order is the column order of C_movieDao.readEntity.
     */
    public C_movie(Long id, String name, String logo, String ch, String thumb, String actors, String date, String desc, String lang, String sub, String rate, Integer progress, Long parent, Boolean isFavorite, Boolean isLock) {
        // Assigns every argument as given, so null for isFavorite or isLock replaces the false
        // default.
        this.id = id;
        this.name = name;
        this.logo = logo;
        this.ch = ch;
        this.thumb = thumb;
        this.actors = actors;
        this.date = date;
        this.desc = desc;
        this.lang = lang;
        this.sub = sub;
        this.rate = rate;
        this.progress = progress;
        this.parent = parent;
        this.isFavorite = isFavorite;
        this.isLock = isLock;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Swapping any two reads would shift every
     * later field, and a readString at a writeValue position would misread the stream.
     */
    protected C_movie(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        logo = in.readString();
        ch = in.readString();
        thumb = in.readString();
        actors = in.readString();
        date = in.readString();
        desc = in.readString();
        lang = in.readString();
        sub = in.readString();
        rate = in.readString();
        // readValue returns null when null was written, so an unplayed film stays unplayed after
        // crossing the parcel.
        progress = (Integer) in.readValue(Integer.class.getClassLoader());
        parent = (Long) in.readValue(Long.class.getClassLoader());
        isFavorite = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isLock = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel;
     * newArray supplies typed arrays.
     */
    public static final Creator<C_movie> CREATOR = new Creator<C_movie>() {
        @Override
        public C_movie createFromParcel(Parcel in) {
            return new C_movie(in);
        }

        @Override
        public C_movie[] newArray(int size) {
            return new C_movie[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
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
        dest.writeString(ch);
        dest.writeString(thumb);
        dest.writeString(actors);
        dest.writeString(date);
        dest.writeString(desc);
        dest.writeString(lang);
        dest.writeString(sub);
        dest.writeString(rate);
        dest.writeValue(progress);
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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getActors() {
        return actors;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getSub() {
        return sub;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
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
