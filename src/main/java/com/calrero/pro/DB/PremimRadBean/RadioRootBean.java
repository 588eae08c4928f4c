package com.calrero.pro.DB.PremimRadBean;

import com.calrero.pro.DB.JsonRootListBean;

/**
 * {"data": [RadioData]}.
 */
public class RadioRootBean extends JsonRootListBean<RadioData> {
}
