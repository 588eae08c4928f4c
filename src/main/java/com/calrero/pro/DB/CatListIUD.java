/*
 * Gson fills this wrapper; categories stays null if the JSON lacks that key.
 */
package com.calrero.pro.DB;

import java.util.List;

/**
 * Film and series categories of a code account (getVodCategory), under the key categories.
 */
public class CatListIUD {
    public List<CatIUD> categories;
}
