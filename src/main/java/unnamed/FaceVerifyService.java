/*
 * Implements face verification by forwarding each startFaceVerify call to a
 * java.lang.reflect.Proxy whose LazyInvocationHandler is given the implementation's class name, so
 * this class has no compile-time reference to it. A new proxy is built on every call.
 */
package unnamed;

import android.app.Activity;

import com.valdevia.router.interfaces.annotation.RouterService;

import java.lang.reflect.Proxy;

@RouterService(
        singleton = true,
        interfaces = {FaceVerifier.class, AppLifecycleService.class},
        priority = 3200
)
public class FaceVerifyService extends AppServiceBase implements FaceVerifier {
    @Override
    public void startFaceVerify(Activity activity, String faceToken, ResultListener listener) {
        FaceVerifier megviiFaceService = (FaceVerifier) Proxy.newProxyInstance(
                FaceVerifyService.class.getClassLoader(),
                new Class<?>[]{FaceVerifier.class},
                new LazyInvocationHandler("com.valdevia.face.megvii.core.MegviiFaceServiceImpl"));

        megviiFaceService.startFaceVerify(activity, faceToken, listener);
    }
}
