// Working replacement for ML Kit's barcode scanning: QR codes are found and decoded by zxing's
// multi-code QR reader; boxes are turned with the image's rotation into the upright image.
package com.google.mlkit.vision.barcode;

import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

import java.util.ArrayList;
import java.util.List;

public class BarcodeScanning {

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new BarcodeScanner() {
            private volatile boolean closed;

            @Override
            public Task<List<Barcode>> process(InputImage image) {
                if (closed) {
                    return new Task<>(null, new IllegalStateException("scanner closed"));
                }
                List<Barcode> barcodes = new ArrayList<>();
                if ((options.formats & Barcode.FORMAT_QR_CODE) == 0) {
                    return new Task<>(barcodes, null);
                }
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.luminance, image.width,
                        image.height, 0, 0, image.width, image.height, false);
                try {
                    for (Result result : new QRCodeMultiReader().decodeMultiple(
                            new BinaryBitmap(new HybridBinarizer(source)))) {
                        barcodes.add(new Barcode(result.getText(), box(result.getResultPoints(), image),
                                Barcode.FORMAT_QR_CODE));
                    }
                } catch (NotFoundException e) {
                    // no code in this frame
                }
                return new Task<>(barcodes, null);
            }

            @Override
            public void close() {
                closed = true;
            }
        };
    }

    private static Rect box(ResultPoint[] points, InputImage image) {
        Rect rect = null;
        for (ResultPoint point : points) {
            int x = (int) point.getX();
            int y = (int) point.getY();
            int ux = x;
            int uy = y;
            if (image.rotationDegrees == 90) {
                ux = image.height - y;
                uy = x;
            } else if (image.rotationDegrees == 180) {
                ux = image.width - x;
                uy = image.height - y;
            } else if (image.rotationDegrees == 270) {
                ux = y;
                uy = image.width - x;
            }
            if (rect == null) {
                rect = new Rect(ux, uy, ux, uy);
            } else {
                rect.union(ux, uy);
            }
        }
        return rect;
    }
}
