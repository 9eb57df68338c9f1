// Stand-in for the CCRC risk-detection SDK: the outcome of activating a scene.
package com.alibaba.security.ccrc.enums;

public enum InitState { INIT_SUCCESS, INITED, INIT_FAIL }
