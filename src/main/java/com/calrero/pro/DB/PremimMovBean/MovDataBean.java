package com.calrero.pro.DB.PremimMovBean;

import java.util.List;

/**
 * {"data": [MovData]}.
 */
public class MovDataBean {
    private List<MovData> data;

    public List<MovData> getData() {
        return data;
    }
}
