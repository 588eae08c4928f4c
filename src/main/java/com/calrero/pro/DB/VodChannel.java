/*
 * Holds one VOD channel's fields, exposes them through ChannelCallback getters and setters, and
 * implements Parcelable so the object can be passed through an Android Parcel. writeToParcel and
 * the Parcel constructor must visit the fields in the same order. They use marker bytes so that
 * the null Boolean, Long and Integer values survive the trip. equals treats two channels as equal
 * by ch and name.
 */
package com.calrero.pro.DB;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class VodChannel implements ChannelCallback, Parcelable {
    public String ch;
    public  String name;
    public String desct;
    public String actors, datee;
    public String logo;
    /**
     * The no-argument constructor leaves both flags false, but the full constructor and the Parcel
     * constructor can set them to null.
     */
    public  Boolean isFavorite = false, isLock = false;
    public Long packId;
    public String rate, lang, sub;
    public Integer progress;

    public VodChannel() {
    }

    public VodChannel(String ch, String name, String desct, String actors, String datee, String logo, Boolean isFavorite, Boolean isLock, Long packId, String rate, String lang, String sub, Integer progress) {
        this.ch = ch;
        this.name = name;
        this.desct = desct;
        this.actors = actors;
        this.datee = datee;
        this.logo = logo;
        this.isFavorite = isFavorite;
        this.isLock = isLock;
        this.packId = packId;
        this.rate = rate;
        this.lang = lang;
        this.sub = sub;
        this.progress = progress;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; reading one out of place
     * would shift every later read and garble the rest.
     */
    protected VodChannel(Parcel in) {
        ch = in.readString();
        name = in.readString();
        desct = in.readString();
        actors = in.readString();
        datee = in.readString();
        logo = in.readString();
        byte tmpIsFavorite = in.readByte();
        // The byte decodes as 0 to null, 1 to true and 2 to false, since 2 == 1 is false.
        isFavorite = tmpIsFavorite == 0 ? null : tmpIsFavorite == 1;
        byte tmpIsLock = in.readByte();
        isLock = tmpIsLock == 0 ? null : tmpIsLock == 1;
        // A leading presence byte of 0 means no long follows; otherwise the next eight bytes are
        // the packId.
        if (in.readByte() == 0) {
            packId = null;
        } else {
            packId = in.readLong();
        }
        rate = in.readString();
        lang = in.readString();
        sub = in.readString();
        if (in.readByte() == 0) {
            progress = null;
        } else {
            progress = in.readInt();
        }
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances and arrays on the
     * receiving side.
     */
    public static final Creator<VodChannel> CREATOR = new Creator<VodChannel>() {
        @Override
        public VodChannel createFromParcel(Parcel in) {
            return new VodChannel(in);
        }

        @Override
        public VodChannel[] newArray(int size) {
            return new VodChannel[size];
        }
    };

    public String getCh() {return ch;}

    @Override
    public Boolean getIsLock() {return isLock;}

    @Override
    public String getLang() {return lang;}

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    @Override
    public Long getPackId() {return packId;}

    @Override
    public String getRate() {return rate;}

    @Override
    public String getSub() {return sub;}

    @Override
    public void setCh(String ch) {this.ch = ch;}

    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    @Override
    public void setIsLock(Boolean isLock) {this.isLock = isLock;}

    @Override
    public void setLang(String lang) {this.lang = lang;}

    @Override
    public void setPackId(Long packId) {this.packId = packId;}

    @Override
    public void setRate(String rate) {this.rate = rate;}

    @Override
    public void setSub(String sub) {this.sub = sub;}

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesct() {
        return desct;
    }

    public void setDesct(String desct) {
        this.desct = desct;
    }

    @Override
    public String getActors() {return actors;}

    @Override
    public void setActors(String actors) {this.actors = actors;}

    @Override
    public String getDatee() {return datee;}

    @Override
    public void setDatee(String datee) {this.datee = datee;}

    @Override
    public Boolean getIsFavorite() {return isFavorite;}

    @Override
    public Integer getProgress() {return progress;}

    @Override
    public void setProgress(Integer progress) {this.progress = progress;}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;

        if(o instanceof VodChannel){
            VodChannel cb = (VodChannel) o;
            // When the other channel's ch is null or empty, only names are compared; otherwise
            // both ch and name must match. The other object's name is dereferenced, so it must not
            // be null.
            if (TextUtils.isEmpty(cb.ch)) return  cb.name.equals(name);
            return cb.ch.equals(ch) && cb.name.equals(name);
        }
        return false;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public String toString() {
        return "VodChannel{" +
                "ch='" + ch + '\'' +
                ", name='" + name + '\'' +
                ", desct='" + desct + '\'' +
                ", actors='" + actors + '\'' +
                ", datee='" + datee + '\'' +
                ", logo='" + logo + '\'' +
                ", isFavorite=" + isFavorite +
                ", isLock=" + isLock +
                ", packId=" + packId +
                ", rate='" + rate + '\'' +
                ", lang='" + lang + '\'' +
                ", sub='" + sub + '\'' +
                ", progress=" + progress +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ch);
        dest.writeString(name);
        dest.writeString(desct);
        dest.writeString(actors);
        dest.writeString(datee);
        dest.writeString(logo);
        // For example, isFavorite true writes 1, false writes 2 and null writes 0, matching the
        // decoding in the Parcel constructor.
        dest.writeByte((byte) (isFavorite == null ? 0 : isFavorite ? 1 : 2));
        dest.writeByte((byte) (isLock == null ? 0 : isLock ? 1 : 2));
        // A 0 marker alone stands for null, and a 1 marker is followed by the long value. The
        // constructor checks the same marker before reading.
        if (packId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(packId);
        }
        dest.writeString(rate);
        dest.writeString(lang);
        dest.writeString(sub);
        // progress uses the same marker scheme as packId, but with an int payload read back by
        // readInt.
        if (progress == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(progress);
        }
    }
}
