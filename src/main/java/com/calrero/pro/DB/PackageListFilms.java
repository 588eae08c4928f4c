/*
 * Wrapper holding a list of PackageFilm items in bouquets.
 */
package com.calrero.pro.DB;

import java.util.List;

public class PackageListFilms {
    public List<PackageFilm> bouquets;
}
