/*
 * Wrapper holding a list of Package items in its bouquets field.
 */
package com.calrero.pro.DB;

import java.util.List;

public class PackageList {
    public List<Package> bouquets;
}
