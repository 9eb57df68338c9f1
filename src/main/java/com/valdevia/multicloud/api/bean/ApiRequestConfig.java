package com.valdevia.multicloud.api.bean;

/**
 * One API route of the cloud config: the domain, the path joined to it and an optional Host
 * header.
 */
public class ApiRequestConfig {
    private String domain;
    private String path;
    private String host;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
