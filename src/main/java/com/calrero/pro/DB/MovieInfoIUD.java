/*
 * Callers must index into the array and allow for it being null or empty.
 */
package com.calrero.pro.DB;

/**
 * A film's details from a code account (getVodInfo): an array under vodinfo.
 */
public class MovieInfoIUD {
    public MovieInfoDetail[] vodinfo;
}
