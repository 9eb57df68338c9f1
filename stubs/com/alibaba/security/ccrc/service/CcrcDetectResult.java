// Stand-in for the CCRC risk-detection SDK: the result of one detection, the sample's id.
package com.alibaba.security.ccrc.service;

public class CcrcDetectResult {
    public final String sampleId;

    public CcrcDetectResult(String sampleId) {
        this.sampleId = sampleId;
    }

    @Override
    public String toString() {
        return "CcrcDetectResult{sampleId=" + sampleId + "}";
    }
}
