// Stand-in for the navigation SDK's order: its type and id.
package com.amap.sctx;

public class OrderProperty {
    public final int orderType;
    public final String orderId;

    public OrderProperty(int orderType, String orderId) {
        this.orderType = orderType;
        this.orderId = orderId;
    }
}
