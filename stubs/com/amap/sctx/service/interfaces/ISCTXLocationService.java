// Stand-in for the navigation SDK's location service.
package com.amap.sctx.service.interfaces;

public interface ISCTXLocationService {
    void setApiKey(String apiKey);

    String getApiKey();
}
