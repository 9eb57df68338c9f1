// Stand-in for the face-verify SDK (com.dtf.face): the app's hooks on the verify pages
package com.dtf.face.api;

public interface IDTUIListener {
    void onPageShown(String page);
}
