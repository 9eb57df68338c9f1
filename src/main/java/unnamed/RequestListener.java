package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 服务器请求接口
 */
public interface RequestListener {

  /**
   * @param request  请求
   * @param response 请求结果
   * @param <T>      model类
   */
  <T extends BaseResponse> void onResult(
          @NonNull BaseRequest2 request, @Nullable ResponseCallback<T> response);

  /**
   * @param request 请求
   */
  void onError(@NonNull BaseRequest2 request);
}
