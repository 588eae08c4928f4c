/*
 * Gson fills this wrapper; categories stays null if the JSON lacks that key.
 */
package com.calrero.pro.DB;

import java.util.List;

/**
 * Categories of a code account (getLiveCategory, getVodCategory), under the key categories.
 */
public class CatList {
    public List<Cat> categories;
}
