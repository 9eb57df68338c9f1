package com.valdevia.business.audio.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

/**
 * The order a recorded segment belongs to, with its segment index and whether it is the last;
 * kept as JSON (toString) and read back with parse.
 */
public class OrderInfo {
    public String orderId;
    public int segment;
    public boolean isLast;
    public String orderType;
    public String itinerarySign;
    public String standardServiceType;
    public String standardSource;
    public String standardUseCarType;
    public String orderCategoryType;
    public String businessType;

    /** The info of this JSON, or null for empty or bad input. */
    public static OrderInfo parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, OrderInfo.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
