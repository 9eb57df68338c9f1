package unnamed;

import com.sophon.securitydefence.bean.OrderInfo;

/**
 * The host's receiver of order updates.
 */
public interface OrderData {
    void onOrder(OrderInfo order, long timestamp);
}
