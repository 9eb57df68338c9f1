package com.amap.sctx.service.interfaces;

/**
 * Stand-in for the SCTX SDK's location service interface.
 */
public interface ISCTXLocationService {
    void setApiKey(String apiKey);

    String getApiKey();
}
