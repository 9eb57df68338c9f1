/*
 * Singleton router service in which each MapSettings method forwards unchanged to a proxy obtained
 * once from ServiceProxyFactory when the instance is built, so this class holds no settings of its
 * own.
 */
package unnamed;

import com.valdevia.router.interfaces.annotation.RouterService;

@RouterService(
    interfaces = {MapSettings.class},
    singleton = true)
public class MapSettingsService implements MapSettings {

  public final MapSettings delegate = ServiceProxyFactory.createServiceProxy();

  @Override
  public String getClientType() {
    return delegate.getClientType();
  }

  @Override
  public int getRouteLineWidth() {
    return delegate.getRouteLineWidth();
  }

  @Override
  public boolean isDarkMode() {
    return delegate.isDarkMode();
  }

  @Override
  public boolean isEnableAdvanceInitSCTX() {
    return delegate.isEnableAdvanceInitSCTX();
  }

  @Override
  public boolean isLocateInBackground() {
    return delegate.isLocateInBackground();
  }
}
