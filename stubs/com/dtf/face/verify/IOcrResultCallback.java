// Stand-in for the face-verify SDK (com.dtf.face): the answer of a document scan
package com.dtf.face.verify;

public interface IOcrResultCallback {
    void onResult(String result);
}
