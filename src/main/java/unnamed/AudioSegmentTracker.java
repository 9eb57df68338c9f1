/*
 * Tracks audio recording segments for an order. When a segment starts or ends, the order info,
 * stamped with the segment index, is written to CacheStore under the file's name. When a segment
 * completes, an analytics event is reported, the info is logged, the file is uploaded and
 * segmentIndex goes up by one. updateOrderInfo must set orderInfo before any segment callback
 * arrives, and setOrderId sets the active flag.
 */
package unnamed;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.valdevia.business.audio.bean.OrderInfo;

import java.io.File;
import java.util.Map;

public class AudioSegmentTracker implements AudioSegmentListener {

    public final AudioLogger2 logger = ServiceLocator.getService(AudioLogger2.class);
    public volatile boolean active;
    public OrderInfo orderInfo;
    public File currentFile;
    public int segmentIndex;

    @Override
    public void onSegmentComplete(File file) {
        reportSegmentEnd(file);
        orderInfo.segment = segmentIndex;
        // The segment completed after the order ended (active false) is the last one. segmentIndex
        // advances only after the upload call.
        orderInfo.isLast = !active;
        String text = orderInfo.toString();
        CacheStore.getInstance().put(file.getName(), text);
        logger.log(text);
        AudioRecordUploader.moveAndUpload(file);
        segmentIndex++;
    }

    @Override
    public void onSegmentStart(File file) {
        // currentInfo mirrors the segment being recorded, so setOrderId can find it and clear it
        // later.
        currentFile = file;
        orderInfo.segment = segmentIndex;
        orderInfo.isLast = false;
        String value = orderInfo.toString();
        CacheStore.getInstance().put(file.getName(), value);
        CacheStore.getInstance().put("currentInfo", value);
    }

    public void updateOrderInfo(OrderInfo newOrder) {
        // For the same order, the info is simply replaced and segmentIndex is kept. This check
        // needs the held info to have a non-null orderId.
        if (orderInfo != null && orderInfo.orderId.equals(newOrder.orderId)) {
            orderInfo = newOrder;
            return;
        } else {
            active = false;
            orderInfo = newOrder;
            // For a new order, numbering resumes after the last saved segment: a last segment of 3
            // gives segmentIndex 4.
            int index = SegmentCounter.getLastSegment(newOrder.orderId);
            orderInfo.segment = index;
            logger.log(orderInfo.toString());
            segmentIndex = index + 1;
            // 正在录制的文件改记为新的分段索引
            if (currentFile != null) {
                orderInfo.segment = segmentIndex;
                CacheStore.getInstance().put(currentFile.getName(), orderInfo.toString());
            }
        }
    }

    public final void reportSegmentEnd(File file) {
        // The file name must start with a numeric start time before the first underscore, for
        // example 123_x gives 123. Otherwise parseLong throws NumberFormatException.
        long time = Long.parseLong(file.getName().split("_")[0]);
        Map<String, String> params = new ArrayMap<>();
        params.put("action", "onSegmentEnd");
        params.put("isLast", !active + "");
        params.put("segment", segmentIndex + "");
        params.put("file", file.exists() + "");
        params.put("startTime", time + "");
        params.put("endTime", System.currentTimeMillis() + "");
        params.put("orderId", OrderManager.getInstance().getOrderId());
        AnalyticsLogger analyticsLogger = ServiceLocator.getService(AnalyticsLogger.class);
        analyticsLogger.e("AudioRecord", params);
    }

    public void setOrderId(String orderId) {
        currentFile = null;
        // A null or empty id marks the tracker inactive, so the next completed segment is flagged
        // as the last one.
        active = !TextUtils.isEmpty(orderId);
        if (!active) {
            return;
        }
        CacheStore cacheStore = CacheStore.getInstance();
        OrderInfo orderInfo = OrderInfo.parse(cacheStore.get("currentInfo"));
        // The cached currentInfo is removed only when it belongs to the order being set.
        if (orderInfo != null && orderId.equals(orderInfo.orderId)) {
            cacheStore.remove("currentInfo");
        }
    }
}
