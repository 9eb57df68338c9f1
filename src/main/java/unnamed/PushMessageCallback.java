package unnamed;

import android.content.Context;

import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.BaseMode;

/**
 * {@link IDataMessageCallBackService} 回调
 */
public interface PushMessageCallback {

    /**
     * 数据消息回调
     *
     * @param mode    回调参数
     */
    void onDataMessage(Context context, BaseMode mode, IDataMessageCallBackService iDataMessageCallBack);
}
