/*
 * Holds one page of VodChan entries together with the total page count, kept as text.
 */
package com.calrero.pro.DB;

import java.util.List;

public class VodChans {


    public String totalpage;

    public List<VodChan> channels;
}
