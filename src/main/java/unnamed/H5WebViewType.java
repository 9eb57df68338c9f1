/*
 * Enum holding the single constant UT_H5_IN_WebView.
 */
package unnamed;

public enum H5WebViewType {
    UT_H5_IN_WebView
}
