/*
 * Settings the map code reads: route line width, dark mode, client type, background location, and
 * advance SCTX initialisation.
 */
package unnamed;

public interface MapSettings {

	/**
	 * 线路宽度
	 */
	public int getRouteLineWidth();

	/**
	 * 是否是暗黑模式
	 */
	public boolean isDarkMode();

	/**
	 * 获取客户端类型
	 */
	public String getClientType();

	/**
	 * 是否在后台定位
	 */
	public boolean isLocateInBackground();

	/**
	 * 是否提前初始化SCTX
	 */
	public boolean isEnableAdvanceInitSCTX();

}
