// Stand-in for the face-verify SDK (com.dtf.face): the answer of a verification
package com.dtf.face.verify;

public interface IVerifyResultCallBack {
    void sendResAndExit(String code, String message);
}
