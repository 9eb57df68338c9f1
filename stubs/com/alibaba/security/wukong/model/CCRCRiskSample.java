// Stand-in for the CCRC risk-detection SDK: a sample handed to detection, with its ids.
package com.alibaba.security.wukong.model;

public class CCRCRiskSample {
    public final String sampleId;
    public final String dataId;

    public CCRCRiskSample(String sampleId, String dataId) {
        this.sampleId = sampleId;
        this.dataId = dataId;
    }
}
