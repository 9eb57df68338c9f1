// Stand-in for the native NUI speech SDK's constants: the engine mode and the log level.
package com.alibaba.mit.nui;

public class Constants {

    public enum ModeType { MODE_TTS }

    public enum LogLevel { LOG_LEVEL_ERROR }
}
