// Working replacement for the map SDK's MD5 helper: lower-case hex MD5 of a string's UTF-8 bytes,
// computed by the project's own MD5 (CommonUtils).
package com.autonavi.utils.encrypt;

import java.nio.charset.StandardCharsets;

import unnamed.CommonUtils;

public class MD5Util {
    public static String getStringMD5(String text) {
        return CommonUtils.computeMd5Hex(text.getBytes(StandardCharsets.UTF_8));
    }
}
