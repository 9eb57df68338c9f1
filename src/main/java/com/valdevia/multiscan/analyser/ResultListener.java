package com.valdevia.multiscan.analyser;

import android.graphics.Bitmap;

import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.List;

/**
 * Gets the codes a scan settled on, with the frame they were found in.
 */
public interface ResultListener {
    void onResults(Bitmap bitmap, List<Barcode> barcodes);
}
