// Stand-in for the face-verify SDK (com.dtf.face): the served protocol
package com.dtf.face.config;

public class Protocol {
    public ProtocolContent protocolContent;
}
