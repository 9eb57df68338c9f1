// Stand-in for the face-verify SDK (com.dtf.face): the served protocol's content
package com.dtf.face.config;

public class ProtocolContent {
    public String token;
    public AndroidClientConfig androidClientConfig;
    public AndroidDocConfig docConfig;
    public SolutionConfig solutionConfig;
    public OSSConfig dtOSSConfig;
}
