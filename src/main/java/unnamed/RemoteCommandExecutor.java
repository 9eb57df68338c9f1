package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import com.valdevia.router.remote.RemoteCmd;
import com.valdevia.router.remote.RemoteResult;

public class RemoteCommandExecutor {

  /** 执行命令，并返回值 */
  @NonNull
  public static RemoteResult execute(RemoteCmd cmd) {
    RemoteResult result = new RemoteResult("executing");
    // The lookup sits outside the try, so an exception here reaches the caller instead of
    // producing a "fail" result.
    Object refService = ServiceLocator.getService(cmd.serviceClass, cmd.tag);
    try {
      result.value = MethodInvoker.invoke(refService, cmd.methodName, cmd.args);
      result.message = "success";
    } catch (Exception e) {
      Logs.verbose("call Exception: " + Log.getStackTraceString(e));
      result.message = "fail";
    }
    return result;
  }
}
