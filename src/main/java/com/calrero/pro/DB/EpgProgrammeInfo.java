/*
 * Entity row for EPG_PROGRAMME_INFO: EpgProgrammeInfoDao binds its six fields by position and
 * builds instances through the six-argument constructor. The times stay as the source text, so
 * ordering them as strings is chronological only while every value has the same format and the
 * same offset.
 */
package com.calrero.pro.DB;

/**
 * An XMLTV <programme>: start and stop as XMLTV gives them ("yyyyMMddHHmmss +HHMM"), and the id
 * of its channel in channelS.
 */
public class EpgProgrammeInfo {
    /**
     * Null until inserted; EpgProgrammeInfoDao.updateKeyAfterInsert then sets it to the row id.
     */
    public Long id;

    public String startTime;

    public String stopTime;

    public String title;

    public String desc;

    /**
     * Matched to EpgChannelInfo.channelId by text alone; no foreign key ties the two tables.
     */
    public String channelS;

    public EpgProgrammeInfo() {
    }

    /**
     * Argument order is the column order of EpgProgrammeInfoDao.readEntity.
     */
    public EpgProgrammeInfo(Long id, String startTime, String stopTime, String title, String desc, String channelS) {
        this.id = id;
        this.startTime = startTime;
        this.stopTime = stopTime;
        this.title = title;
        this.desc = desc;
        this.channelS = channelS;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getChannelS() {
        return channelS;
    }

    public void setChannelS(String channelS) {
        this.channelS = channelS;
    }
}
