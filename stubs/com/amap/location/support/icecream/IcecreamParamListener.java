// Stand-in for the location host's parameter listener.
package com.amap.location.support.icecream;

public interface IcecreamParamListener {
    void onParamChanged(String json);
}
