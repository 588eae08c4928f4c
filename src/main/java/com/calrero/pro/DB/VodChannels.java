/*
 * Wrapper whose channels list receives a parsed list of VodChannel entries.
 */
package com.calrero.pro.DB;

import java.util.List;

public class VodChannels {

    public List<VodChannel> channels;
}
