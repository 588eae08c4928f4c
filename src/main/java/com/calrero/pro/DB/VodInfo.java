/*
 * Wrapper that nests a MovieInfoDetail under the field info.
 */
package com.calrero.pro.DB;

public class VodInfo {

    public MovieInfoDetail info;
}
