// Stand-in for the face-verify SDK (com.dtf.face): the upload settings of the served config
package com.dtf.face.config;

public class Upload {
    public boolean encryptionDegrade;
}
