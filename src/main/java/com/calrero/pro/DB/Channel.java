/*
 * Holds one live channel as a greenDAO entity whose fields ChannelDao stores column by column,
 * plus the now-and-next programme texts. It implements ChannelCallback, and its getters and
 * setters for packId, isFavorite, isLock and ch override that interface's defaults, which would
 * otherwise return null or do nothing. Menus therefore see this channel's real favourite and lock
 * state.
 */
package com.calrero.pro.DB;

/**
 * A QHD live channel (c_iptv of the 004 package), keyed by its name; logo is AES-encrypted.
 * JSON keys are the field names, as for VodChannel.
 */
public class Channel implements ChannelCallback {
    public String name;

    public String ch;

    public String logo;

    public Long packId;

    public Long id;

    /**
     * These defaults apply only to the no-argument constructor; the full constructor overwrites
     * them.
     */
    public Boolean isFavorite = false;

    public Boolean isLock = false;

    /**
     * openTimes starts at 0 for a newly built channel and is stored as an INTEGER column.
     */
    public Integer openTimes = 0;

    /**
     * current, next and their start and end times are plain text, and nothing in this class parses
     * them.
     */
    public String current;

    public String next;

    public String start_current;

    public String end_current;

    public String start_next;

    public String end_next;

    public Channel() {
    }

    /**
     * Argument order is the column order of ChannelDao.readEntity.
     */
    public Channel(String name, String ch, String logo, Long packId, Long id, Boolean isFavorite, Boolean isLock, Integer openTimes, String current, String next, String start_current, String end_current, String start_next, String end_next) {
        // Values are stored as given: a NULL column read by ChannelDao.readEntity arrives as null
        // and replaces the false or 0 default.
        this.name = name;
        this.ch = ch;
        this.logo = logo;
        this.packId = packId;
        this.id = id;
        this.isFavorite = isFavorite;
        this.isLock = isLock;
        this.openTimes = openTimes;
        this.current = current;
        this.next = next;
        this.start_current = start_current;
        this.end_current = end_current;
        this.start_next = start_next;
        this.end_next = end_next;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCh() {
        return ch;
    }

    /**
     * Overrides ChannelCallback.setCh, whose default does nothing, so menu code that sets ch
     * through the interface changes this channel.
     */
    public void setCh(String ch) {
        this.ch = ch;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public Long getPackId() {
        return packId;
    }

    public void setPackId(Long packId) {
        this.packId = packId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Can return null after a row with a NULL IS_FAVORITE column is read, so unboxing it in a
     * condition can throw a NullPointerException.
     */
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

    public Integer getOpenTimes() {
        return openTimes;
    }

    public void setOpenTimes(Integer openTimes) {
        this.openTimes = openTimes;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public String getStart_current() {
        return start_current;
    }

    public void setStart_current(String start_current) {
        this.start_current = start_current;
    }

    public String getEnd_current() {
        return end_current;
    }

    public void setEnd_current(String end_current) {
        this.end_current = end_current;
    }

    public String getStart_next() {
        return start_next;
    }

    public void setStart_next(String start_next) {
        this.start_next = start_next;
    }

    public String getEnd_next() {
        return end_next;
    }

    public void setEnd_next(String end_next) {
        this.end_next = end_next;
    }
}
