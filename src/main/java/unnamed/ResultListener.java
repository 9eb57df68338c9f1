/*
 * Callbacks for changes in diagnosis status and for AbnormalItem entries being added or removed.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ResultListener {
    /**
     * 状态发生改变
     */
    void onStatusChanged(int diagnoseStatus);

    /**
     * 新增异常
     */
    void onAdded(@NonNull AbnormalItem abnormal);

    /**
     * 移除异常
     */
    void onRemoved(@NonNull AbnormalItem abnormal);
}
