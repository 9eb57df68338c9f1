// Stand-in for the SCTX SDK's location service interface.
package com.amap.sctx.service.interfaces;

public interface ISCTXLocationService {
    void setApiKey(String apiKey);

    String getApiKey();
}
