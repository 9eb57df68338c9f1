package unnamed;

import com.valdevia.business.audio.bean.OrderInfo;

/**
 * The highest segment index recorded for an order in the segments' store; -1 when none.
 */
public class SegmentCounter {

    public static int getLastSegment(String orderId) {
        int last = -1;
        for (Object value : CacheStore.getInstance().getAll().values()) {
            OrderInfo info = OrderInfo.parse(String.valueOf(value));
            if (info != null && orderId.equals(info.orderId)) {
                last = Math.max(last, info.segment);
            }
        }
        return last;
    }
}
