// Stand-in for the face-verify SDK (com.dtf.face): the guide page settings
package com.dtf.face.config;

public class NavigatePage {
    public boolean enable;
    public String url;
}
