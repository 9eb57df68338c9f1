// Stand-in for the CCRC risk-detection SDK: details of an activation, the pid it was made for.
package com.alibaba.security.ccrc.model;

public class InitResult {
    public final String pid;

    public InitResult(String pid) {
        this.pid = pid;
    }

    @Override
    public String toString() {
        return "InitResult{pid=" + pid + "}";
    }
}
