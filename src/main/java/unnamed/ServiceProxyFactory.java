/*
 * Builds a MapSettings proxy and picks its target once for each call of this method. The target is
 * com.valdevia.main.MainServiceImpl if that class loads and can be instantiated, and
 * DefaultMapSettings otherwise. The handler forwards each call to that target and unwraps
 * InvocationTargetException, so callers see the target's own exception.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 服务代理工厂
 * 用于动态创建服务代理对象
 */
public class ServiceProxyFactory {

    /**
     * 创建MapSettings的动态代理
     * 通过反射加载MainServiceImpl实现类，失败时使用默认实现
     * 
     * @return MapSettings代理实例
     */
    public static MapSettings createServiceProxy() {

        Object instance;
        try {
            Class<?> clazz = Class.forName("com.valdevia.main.MainServiceImpl");
            instance = clazz.newInstance();
        } catch (Throwable e) {
            instance = new DefaultMapSettings();
        }
        final Object target = instance;

        return (MapSettings) Proxy.newProxyInstance(
                ServiceProxyFactory.class.getClassLoader(),
                new Class[]{MapSettings.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object obj, Method method, Object[] args) throws Throwable {
                        // Every call, including equals, hashCode and toString, goes to the target.
                        try {
                            return method.invoke(target, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                });
    }
}
