package com.calrero.pro.DB.PremimMovBean;

import com.calrero.pro.DB.JsonRootListBean;

/**
 * {"data": [MovData]}.
 */
public class MovDataBean extends JsonRootListBean<MovData> {
}
