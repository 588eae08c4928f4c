/*
 * Wrapper holding a list of PackageSeries items in bouquets.
 */
package com.calrero.pro.DB;

import java.util.List;

public class PackageListSeries {
    public List<PackageSeries> bouquets;
}
