// Working replacement for ML Kit's barcode: a decoded code, its value and its box in the
// upright image.
package com.google.mlkit.vision.barcode.common;

import android.graphics.Rect;

public class Barcode {
    public static final int FORMAT_QR_CODE = 256;

    private final String rawValue;
    private final Rect boundingBox;
    private final int format;

    public Barcode(String rawValue, Rect boundingBox, int format) {
        this.rawValue = rawValue;
        this.boundingBox = boundingBox;
        this.format = format;
    }

    public String getRawValue() {
        return rawValue;
    }

    public String getDisplayValue() {
        return rawValue;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public int getFormat() {
        return format;
    }
}
