/*
 * The list is null when unset; each entry is one Epg.
 */
package com.calrero.pro.DB;

import java.util.List;

/**
 * An Xtream EPG answer: the programmes under epg_listings.
 */
public class Listings {
    public List<Epg> epg_listings;
}
