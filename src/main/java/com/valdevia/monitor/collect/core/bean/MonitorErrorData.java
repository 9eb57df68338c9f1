/*
 * Mutable holder for a single error report. It has ten private fields, and each has a getter and
 * setter that store and return the value as given, with no validation, defaults or derived values.
 */
package com.valdevia.monitor.collect.core.bean;

import androidx.annotation.Keep;

@Keep
public class MonitorErrorData {

    /**
     * Every String field starts as null and errorTs as 0 until its setter is called; getters hand
     * back whatever was stored, null included.
     */
    private String appCode;
    private String errorCode;      //错误码
    private String errorInfo;      //错误信息
    private long errorTs;         //错误发生的时间戳
    private String errorType;      //错误类型
    private String metricName;
    private String orderId;        //订单号
    private String pageUrl;        //页面标识
    private String product;        //业务产品线
    private String trace;          //Trace ID

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public long getErrorTs() {
        return errorTs;
    }

    /**
     * Any long is accepted here, including 0 and negatives; nothing enforces a unit or range.
     */
    public void setErrorTs(long errorTs) {
        this.errorTs = errorTs;
    }

    public String getErrorType() {
        return errorType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public String getMetricName() {
        return metricName;
    }

    public void setMetricName(String metricName) {
        this.metricName = metricName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getTrace() {
        return trace;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }
}
