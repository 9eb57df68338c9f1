// Stand-in for the face-verify SDK (com.dtf.face): the read-aloud settings
package com.dtf.face.config;

public class WishConfig {
    public String wishContent;
}
