/*
 * Carries one channel record through three paths: Gson fills the annotated fields from JSON keys,
 * VodChanDao stores and reloads every field, including id and progress, in a SQLite table, and the
 * Parcelable methods copy it between Android components. The Parcel form holds the eight annotated
 * fields plus the three flags but not id or progress, and writeToParcel and the Parcel constructor
 * must keep the same field order. Equality and hashing rest only on the title, series and sets
 * strings, so two records with different ids or URLs still match when those three agree.
 */
package com.calrero.pro.DB;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VodChan implements ChannelCallback, Parcelable {
    /**
     * Fields marked Expose map to the named JSON keys; a Gson instance built with
     * excludeFieldsWithoutExposeAnnotation reads and writes only these eight fields.
     */
    @Expose
    @SerializedName("channel_title")
    public String channelTitle;
    @Expose
    @SerializedName("channel_type")
    public String channelType;
    /**
     * Boxed so that a missing JSON key or a NULL column can stay null; the Parcel code writes a
     * presence byte ahead of it for the same reason.
     */
    @Expose
    @SerializedName("channel_id")
    public Long channelId;
    @Expose
    @SerializedName("channel_url")
    public String channelUrl;
    @Expose
    @SerializedName("channel_thumbnail")
    public String channelThumbnails;
    @Expose
    @SerializedName("category_id")
    public Long catId;
    @Expose
    @SerializedName("series")
    public String series;
    @Expose
    @SerializedName("sets")
    public String sets;
    /**
     * These start as false only for the no-argument constructor, which Gson also uses when it
     * creates objects; the other constructors overwrite them with their arguments, which may be
     * null.
     */
    public Boolean isFavorite=false, isLock=false, adult=false;
    /**
     * Left null by every constructor except the thirteen-argument one; it is filled from the
     * database or through setProgress.
     */
    public Integer progress;
    /**
     * Primary key of the VOD_CHAN table; null until an insert, when
     * VodChanDao.updateKeyAfterInsert sets it to the new row id.
     */
    private Long id;

    /**
     * The constructor VodChanDao.readEntity calls, passing each column in table order; null
     * arguments are stored as they are.
     */
    public VodChan(Long id, String channelTitle, String channelType,
            Long channelId, String channelUrl, String channelThumbnails,
            Long catId, String series, String sets, Boolean isFavorite,
            Boolean isLock, Boolean adult, Integer progress) {
        this.id = id;
        this.channelTitle = channelTitle;
        this.channelType = channelType;
        this.channelId = channelId;
        this.channelUrl = channelUrl;
        this.channelThumbnails = channelThumbnails;
        this.catId = catId;
        this.series = series;
        this.sets = sets;
        this.isFavorite = isFavorite;
        this.isLock = isLock;
        this.adult = adult;
        this.progress = progress;
    }

    /**
     * Leaves id and progress null, so inserting such an object lets SQLite assign a fresh row id.
     */
    public VodChan(String channelTitle, String channelType, Long channelId,
            String channelUrl, String channelThumbnails, Long catId,
            String series, String sets, Boolean isFavorite, Boolean isLock,
            Boolean adult) {
        this.channelTitle = channelTitle;
        this.channelType = channelType;
        this.channelId = channelId;
        this.channelUrl = channelUrl;
        this.channelThumbnails = channelThumbnails;
        this.catId = catId;
        this.series = series;
        this.sets = sets;
        this.isFavorite = isFavorite;
        this.isLock = isLock;
        this.adult = adult;
    }

    /**
     * Used by Gson and by callers that fill fields through setters; the three flags keep their
     * false defaults.
     */
    public VodChan() {
    }

    @Override
    public String toString() {
        return "VodChan{" +
                "id=" + id +
                ", channelTitle='" + channelTitle + '\'' +
                ", channelType='" + channelType + '\'' +
                ", channelId=" + channelId +
                ", channelUrl='" + channelUrl + '\'' +
                ", channelThumbnails='" + channelThumbnails + '\'' +
                ", catId=" + catId +
                ", series='" + series + '\'' +
                ", sets='" + sets + '\'' +
                ", isFavorite=" + isFavorite +
                ", isLock=" + isLock +
                ", adult=" + adult +
                ", progress=" + progress +
                '}';
    }

    /**
     * Reads in exactly the order writeToParcel writes. A Long is preceded by a byte where 0 means
     * null, and each flag byte uses 0 for null, 1 for true and 2 for false. For example, a stored
     * byte 2 for isFavorite is neither 0 nor 1, so isFavorite becomes false. id and progress are
     * not read, so they are null on the copy.
     */
    protected VodChan(Parcel in) {
        channelTitle = in.readString();
        channelType = in.readString();
        byte tmpChannelId = in.readByte();
        channelId = tmpChannelId == 0 ? null : in.readLong();
        channelUrl = in.readString();
        channelThumbnails = in.readString();
        byte tmpCatId = in.readByte();
        catId = tmpCatId == 0 ? null : in.readLong();
        series = in.readString();
        sets = in.readString();
        byte tmpIsFavorite = in.readByte();
        isFavorite = tmpIsFavorite == 0 ? null : tmpIsFavorite == 1;
        byte tmpIsLock = in.readByte();
        isLock = tmpIsLock == 0 ? null : tmpIsLock == 1;
        byte tmpAdult = in.readByte();
        adult = tmpAdult == 0 ? null : tmpAdult == 1;
    }

    /**
     * Android reads this static field to rebuild instances from a Parcel; newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<VodChan> CREATOR = new Creator<VodChan>() {
        @Override
        public VodChan createFromParcel(Parcel in) {
            return new VodChan(in);
        }

        @Override
        public VodChan[] newArray(int size) {
            return new VodChan[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    public String getChannelThumbnails() {
        return channelThumbnails;
    }

    public void setChannelThumbnails(String channelThumbnails) {
        this.channelThumbnails = channelThumbnails;
    }

    public Long getCatId() {
        return catId;
    }

    public void setCatId(Long catId) {
        this.catId = catId;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getSets() {
        return sets;
    }

    public void setSets(String sets) {
        this.sets = sets;
    }

    public Boolean getAdult() {
        return adult;
    }

    public void setAdult(Boolean adult) {
        this.adult = adult;
    }

    public Boolean getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public Boolean getIsLock() {
        return this.isLock;
    }

    public void setIsLock(Boolean isLock) {
        this.isLock = isLock;
    }

    public Integer getProgress() {
        return this.progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must mirror the Parcel constructor; adding or moving a field here without
     * changing it there shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelTitle);
        dest.writeString(channelType);
        // A presence byte goes first because writeLong cannot carry null; the reader skips
        // readLong when the byte is 0.
        if (channelId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(channelId);
        }
        dest.writeString(channelUrl);
        dest.writeString(channelThumbnails);
        if (catId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(catId);
        }
        dest.writeString(series);
        dest.writeString(sets);
        // Packs a nullable Boolean into one byte, with null as 0, true as 1 and false as 2, so
        // false stays distinct from null.
        dest.writeByte((byte) (isFavorite == null ? 0 : isFavorite.booleanValue() ? 1 : 2));
        dest.writeByte((byte) (isLock == null ? 0 : isLock.booleanValue() ? 1 : 2));
        dest.writeByte((byte) (adult == null ? 0 : adult.booleanValue() ? 1 : 2));
    }

    @Override
    public boolean equals(Object obj) {
        boolean isSame = false;
        if (obj == null) {
            return isSame;
        }
        if (obj == this) {
            isSame = true;
        } else if (obj instanceof VodChan) {
            VodChan instance = (VodChan) obj;
            // All six strings must be non-empty. Two distinct objects with a null or empty title,
            // series or sets therefore never compare equal, even to an identical copy, while the
            // same reference still does through the identity check above.
            if (!TextUtils.isEmpty(channelTitle) && !TextUtils.isEmpty(series) && !TextUtils.isEmpty(sets)
                    && !TextUtils.isEmpty(instance.getChannelTitle()) && !TextUtils.isEmpty(instance.getSeries())
                    && !TextUtils.isEmpty(instance.getSets())
                    && instance.getChannelTitle().equals(channelTitle)
                    && instance.getSeries().equals(series)
                    && instance.getSets().equals(sets)) {
                isSame = true;
            }
        }
        return isSame;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals with the multiplier 31, counting null as 0, so
        // objects that equal each other always share a hash. For example, all three fields null
        // gives 0.
        int result = channelTitle == null ? 0 : channelTitle.hashCode();
        result = 31 * result + (series == null ? 0 : series.hashCode());
        result = 31 * result + (sets == null ? 0 : sets.hashCode());
        return result;
    }
}
