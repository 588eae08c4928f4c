/*
 * Entity row for the EPG_CHANNEL_INFO table: EpgChannelInfoDao builds instances through the
 * three-argument constructor, or fills an existing one through the setters, and writes the fields
 * back by column position.
 */
package com.calrero.pro.DB;

/**
 * An XMLTV <channel>: its id and display-name.
 */
public class EpgChannelInfo {
    /**
     * Null until inserted; EpgChannelInfoDao.updateKeyAfterInsert then sets it to the new row id.
     */
    public Long id;

    public String channelId;

    public String displayName;

    public EpgChannelInfo() {
    }

    /**
     * Argument order is the column order of EpgChannelInfoDao.readEntity.
     */
    public EpgChannelInfo(Long id, String channelId, String displayName) {
        this.id = id;
        this.channelId = channelId;
        this.displayName = displayName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
