/*
 * A bare holder: channels stays null until something assigns it.
 */
package com.calrero.pro.DB;

import java.util.List;

/**
 * Live channels of a SUB / Datoo code account (/IudtvApi/getAllLiveChanel), under the key channels.
 */
public class ChanSUBs {
    public List<ChanSUB> channels;
}
