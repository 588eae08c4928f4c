package com.calrero.pro.DB;

/**
 * A premium package descriptor: its hash, whether it changed ("yes"/"no") and the link of its
 * tar.gz.
 */
public class ChalPackage {
    private long hash;
    private String update;
    private String link;

    public long getHash() {
        return hash;
    }

    public String getUpdate() {
        return update;
    }

    public String getLink() {
        return link;
    }
}
