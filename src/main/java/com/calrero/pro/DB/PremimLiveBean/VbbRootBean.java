/*
 * Wraps the list of replay entries; getVbb returns null when none were filled.
 */
package com.calrero.pro.DB.PremimLiveBean;

import java.util.List;

/**
 * vbb.php: the replay programmes of a channel under vbb.
 */
public class VbbRootBean {
    private List<Vbb> vbb;

    public List<Vbb> getVbb() {
        return vbb;
    }
}
