// Stand-in for the CCRC risk-detection SDK: activation and detection callbacks.
package com.alibaba.security.ccrc.interfaces;

import com.alibaba.security.ccrc.enums.InitState;
import com.alibaba.security.ccrc.model.InitResult;
import com.alibaba.security.ccrc.service.CcrcDetectResult;

public interface OnCcrcCallback {

    void onInit(InitState state, InitResult result);

    void onDetectResult(CcrcDetectResult result);
}
