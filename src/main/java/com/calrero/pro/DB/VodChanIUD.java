/*
 * Holds one channel record that Gson fills from JSON through the serialized names, that
 * VodChanIUDDao stores as a table row, and that Android can pass between components as a
 * Parcelable. Fields are public and also reachable through getters and setters, several of which
 * implement ChannelCallback. writeToParcel and the Parcel constructor must write and read the same
 * eleven values in the same order. Each nullable Long goes out as a presence byte followed by the
 * value, and each Boolean as a single tri-state byte.
 */
package com.calrero.pro.DB;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VodChanIUD implements ChannelCallback, Parcelable {

    @Expose
    @SerializedName("channel_title")
    public String channelTitle;

    @Expose
    @SerializedName("channel_type")
    public String channelType;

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

    public Boolean isFavorite = false;

    public Boolean isLock = false;

    public Boolean adult = false;

    /**
     * Leaves every field null except the three flags, which start as false.
     */
    public VodChanIUD() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a change to one side must be
     * mirrored in the other or every later value shifts. A leading byte of 0 before channelId or
     * catId means null and no long follows.
     */
    protected VodChanIUD(Parcel in) {
        channelTitle = in.readString();
        channelType = in.readString();
        if (in.readByte() == 0) {
            channelId = null;
        } else {
            channelId = in.readLong();
        }
        channelUrl = in.readString();
        channelThumbnails = in.readString();
        if (in.readByte() == 0) {
            catId = null;
        } else {
            catId = in.readLong();
        }
        series = in.readString();
        sets = in.readString();
        byte tmpIsFavorite = in.readByte();
        // Decodes the tri-state byte: 0 gives null, 1 gives true, and anything else, such as the 2
        // written for false, gives false; the next two flags decode the same way.
        isFavorite = tmpIsFavorite == 0 ? null : tmpIsFavorite == 1;
        byte tmpIsLock = in.readByte();
        isLock = tmpIsLock == 0 ? null : tmpIsLock == 1;
        byte tmpAdult = in.readByte();
        adult = tmpAdult == 0 ? null : tmpAdult == 1;
    }

    /**
     * Copies every argument as given, null flags included; VodChanIUDDao.readEntity uses this to
     * build an entity from a cursor row.
     */
    public VodChanIUD(String channelTitle, String channelType, Long channelId,
                      String channelUrl, String channelThumbnails, Long catId, String series, String sets,
                      Boolean isFavorite, Boolean isLock, Boolean adult) {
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
     * Lets Android rebuild instances from a Parcel through the Parcel constructor; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<VodChanIUD> CREATOR = new

            Creator<VodChanIUD>() {
                @Override
                public VodChanIUD createFromParcel(Parcel in) {
                    return new VodChanIUD(in);
                }

                @Override
                public VodChanIUD[] newArray(int size) {
                    return new VodChanIUD[size];
                }
            };

    public String getChannelTitle() {
        return this.channelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    @Override
    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    @Override
    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    @Override
    public String getChannelUrl() {
        return channelUrl;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    @Override
    public String getChannelThumbnails() {
        return channelThumbnails;
    }

    public void setChannelThumbnails(String channelThumbnails) {
        this.channelThumbnails = channelThumbnails;
    }

    @Override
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

    @Override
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

    public Boolean getAdult() {
        return this.adult;
    }

    public void setAdult(Boolean adult) {
        this.adult = adult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelTitle);
        dest.writeString(channelType);
        // Presence byte: 0 means null with no long following, 1 means a long follows, matching the
        // check in the Parcel constructor.
        if (channelId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(channelId);
        }
        dest.writeString(channelUrl);
        dest.writeString(channelThumbnails);
        if (catId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(catId);
        }
        dest.writeString(series);
        dest.writeString(sets);
        // nullable booleans: 0 = null, 1 = true, 2 = false
        dest.writeByte((byte) (isFavorite == null ? 0 : isFavorite ? 1 : 2));
        dest.writeByte((byte) (isLock == null ? 0 : isLock ? 1 : 2));
        dest.writeByte((byte) (adult == null ? 0 : adult ? 1 : 2));
    }

}
