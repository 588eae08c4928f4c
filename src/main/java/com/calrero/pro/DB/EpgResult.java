/*
 * Groups the two parsed lists; either stays null unless assigned.
 */
package com.calrero.pro.DB;

import java.util.List;

/**
 * A parsed xmltv.php document: its channels and its programmes, as DBManager.syncSUBEpg stores
 * them.
 */
public class EpgResult {
    public List<EpgChannelInfo> channelInfolist;
    public List<EpgProgrammeInfo> programmeInfoList;
}
