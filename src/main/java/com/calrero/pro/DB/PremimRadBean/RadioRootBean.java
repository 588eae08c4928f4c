package com.calrero.pro.DB.PremimRadBean;

import java.util.List;

/**
 * {"data": [RadioData]}.
 */
public class RadioRootBean {
    private List<RadioData> data;

    public List<RadioData> getData() {
        return data;
    }
}
