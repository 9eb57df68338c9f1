// Stand-in for the search SDK's settings: keeps the protocol it is set to.
package com.amap.api.services.core;

public class ServiceSettings {
    public static final ServiceSettings INSTANCE = new ServiceSettings();
    public int protocol = 1;

    public static ServiceSettings getInstance() {
        return INSTANCE;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public int getProtocol() {
        return protocol;
    }
}
