/*
 * Wrapper whose channels list holds the parsed VodChanIUD entries.
 */
package com.calrero.pro.DB;

import java.util.List;

public class VodChansIUD {

    public List<VodChanIUD> channels;
}
