/*
 * Looks up a service by the command's class and tag and invokes the named method on it with the
 * command's arguments.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import com.valdevia.router.remote.RemoteCmd;
import com.valdevia.router.remote.RemoteResult;

public class RemoteCommandExecutor {

  /** 执行命令，并返回值 */
  @NonNull
  public static RemoteResult execute(RemoteCmd cmd) {
    // The message starts as "executing"; value is set only on success, and any Exception becomes
    // message "fail" instead of propagating.
    RemoteResult result = new RemoteResult("executing");
    try {
      Object refService = ServiceLocator.getService(cmd.serviceClass, cmd.tag);
      result.value = MethodInvoker.invoke(refService, cmd.methodName, cmd.args);
      result.message = "success";
    } catch (Exception e) {
      Logs.verbose("call Exception: " + Log.getStackTraceString(e));
      result.message = "fail";
    }
    return result;
  }
}
