// Stand-in for the face-verify SDK (com.dtf.face): the upload bucket settings
package com.dtf.face.config;

public class OSSConfig {
    public String BucketName;
    public boolean useOSSAsPossible;
}
