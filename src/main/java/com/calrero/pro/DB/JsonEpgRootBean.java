/*
 * The getter returns the list as it was set, or null if it never was.
 */
package com.calrero.pro.DB;

import java.util.List;

/**
 * The premium EPG package {"epg": [...]}.
 */
public class JsonEpgRootBean {
    private List<PremimEpg> epg;

    public List<PremimEpg> getEpg() {
        return epg;
    }
}
