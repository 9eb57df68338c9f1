/*
 * Derives web page display settings from the page Uri's query parameters. The constructor reads
 * hide_title, open_immersion and hide_progress once, while getTitle reads title on each call.
 * getQueryParam retries against ApiKeyProvider's base URL when the Uri yields nothing. The
 * remaining switches return fixed values.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 根据URL设置WebURL Config属性
 */
public final class WebUrlConfig extends WebUrlBase {

    /**
     * 是否隐藏标题
     */
    public String titleHidden;

    /**
     * 是否隐藏进度
     */
    public String progressHidden;

    public Uri uri;
    /**
     * @param uri 页面地址
     */
    public WebUrlConfig(final Uri uri) {

        this.uri = uri;

        titleHidden = getQueryParam(uri,
                "hide_title");

        String immersionTabParam = getQueryParam(uri,
                "open_immersion");

        // A non-empty open_immersion overrides hide_title, so hide_title is kept only when
        // open_immersion is empty; for example, hide_title=1&open_immersion=0 gives "0".
        if (TextUtils.isEmpty(titleHidden)) {
            titleHidden = immersionTabParam;
        } else if (!TextUtils.isEmpty(immersionTabParam)) {
            titleHidden = immersionTabParam;
        }

        progressHidden = getQueryParam(uri,
                "hide_progress");
    }



    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }
    @Override
    public boolean isTitleVisible() {
        // The title shows unless the value is exactly "1", so an absent value or "0" both show it.
        if (TextUtils.isEmpty(titleHidden)) {
        	return true;
        }
        return !TextUtils.equals(titleHidden, "1");
    }

    @Override
    public WebPageConfig.TitleBarStyle getTitleBarStyle() {
        return null;
    }

    @Override
    public boolean isStatusBarHidden() {
        return false;
    }

    @Override
    public boolean isRefreshable() {
        return false;
    }

    @Override
    public String getTitle() {
        String webTitle = getQueryParam(uri,
                "title");

        // Only null falls back to the parent title; an empty title parameter is returned as it is.
        if (webTitle == null) {
            webTitle = super.getTitle();
        }

        return webTitle;
    }

    @Override
    public boolean isLoadingOverlay() {
        return false;
    }

    @Override
    public boolean isProgressVisible() {
        // Progress shows only when hide_progress is present and not "1", so an absent parameter
        // hides it.
        if (TextUtils.isEmpty(progressHidden)) {
            return false;
        }
        return !TextUtils.equals(progressHidden, "1");
    }

    /**
     * 读取查询参数；取不到时把“?”之后的部分拼到基础地址上再解析一次
     */
    public final String getQueryParam(final Uri uri, final String key) {
        if (uri.isOpaque()) {
            return null;
        }
        String result = uri.getQueryParameter(key);
        if (TextUtils.isEmpty(result)) {
            String fullUrl = uri.toString();
            // The text after the first "?" is re-parsed on the base URL, so a query the Uri parser
            // missed, such as one inside a fragment, can still be read.
            if (fullUrl.indexOf("?") > 0) {
                fullUrl = fullUrl.substring(fullUrl.indexOf("?") + 1);
                fullUrl = ApiKeyProvider.getBaseUrl() + "?" + fullUrl;
                Uri inUri = Uri.parse(fullUrl);
                result = inUri.getQueryParameter(key);
            }
        }

        return result;
    }

    @Override
    public void launchPage(final int requestCode,
                           final PageRouter.Request intent,
                           final PageContext context) {
        pageLauncher.launch(requestCode, intent, context);
    }
}
