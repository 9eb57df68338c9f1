package com.valdevia.business.audio.bean;

import unnamed.CommonUtils;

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
        return CommonUtils.parseJson(json, OrderInfo.class);
    }

    @Override
    public String toString() {
        return CommonUtils.toJson(this);
    }
}
