package com.autonavi.minimap.common.wxapi;

import android.app.Activity;
import android.os.Bundle;

import unnamed.ServiceLocator;
import unnamed.WxApiService;

/**
 * WeChat's entry activity: WeChat starts it with its answer to a request, which WxApiService hands
 * to the request's callback; then it closes.
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxApiService service = ServiceLocator.get(WxApiService.class);
        service.handleIntent(getIntent(), this, null);
        service.finish(this);
    }
}
