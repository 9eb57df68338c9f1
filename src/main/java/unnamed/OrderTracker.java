package unnamed;

import com.sophon.securitydefence.bean.OrderInfo;

/**
 * Keeps the current order and hands each update to the host's receiver.
 */
public class OrderTracker {
    public OrderData sink;
    public OrderInfo order;
    public long timestamp;

    public void submit(OrderData sink) {
        this.sink = sink;
    }

    public void submit(OrderInfo order, long timestamp) {
        this.order = order;
        this.timestamp = timestamp;
        if (sink != null) {
            sink.onOrder(order, timestamp);
        }
    }
}
