// Stand-in for the face-verify SDK (com.dtf.face): the app's hook between flow steps
package com.dtf.face.verify;

import android.content.Context;

import java.util.Map;

public interface IFlowCheck {
    boolean gotoNextFlow(Context context, String nextFlow, String lastAction, Map<String, Object> bizArgs);
}
