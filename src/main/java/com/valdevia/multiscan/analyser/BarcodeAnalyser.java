/*
 * Runs ML Kit QR-code detection on each CameraX analysis frame and decides when a result is stable
 * enough to deliver. analyze feeds the frame to the scanner, and the success callback passes the
 * barcodes to handleResults. handleResults gates on timing fields shared across frames; when it
 * accepts a result it calls stop and then notifyListener. notifyListener converts the frame to a
 * Bitmap and posts it with the barcodes to the listener on the main thread. After stop, enabled is
 * false and the scanner is closed, so later results are ignored.
 */
package com.valdevia.multiscan.analyser;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;
import java.util.concurrent.Executor;

import unnamed.ExceptionReporter;
import unnamed.ImageUtils;

public class BarcodeAnalyser implements ImageAnalysis.Analyzer {

    public final BarcodeScanner scanner;

    public ResultListener resultListener;

    /**
     * Volatile so that a change made through setEnabled or stop on one thread is seen by the
     * callback thread; false makes handleResults drop every result.
     */
    public volatile boolean enabled = true;

    public volatile long firstResultTime; // 针对同一个场景能够识别到码后开始计时

    /**
     * Set only in the constructor, so it marks the start of a one-second window after creation
     * during which no result is delivered.
     */
    public volatile long lastScanTime; // 创建扫描器时记录

    /**
     * Time and size of the last barcode count that handleResults recorded; a count must repeat
     * more than 200 ms later before it is accepted.
     */
    public volatile long lastCountChangeTime;

    public volatile int lastResultCount;

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public Executor executor;

    /**
     * Restricts detection to QR codes; zoom suggestions are wired up only when a callback is
     * given, and the creation time starts the warm-up window.
     */
    public BarcodeAnalyser(ZoomSuggestionOptions.ZoomCallback zoomCallback) {
        BarcodeScannerOptions.Builder builder = new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE);
        if (zoomCallback != null) {
            builder.setZoomSuggestionOptions(new ZoomSuggestionOptions.Builder(zoomCallback).build());
        }
        scanner = BarcodeScanning.getClient(builder.build());
        lastScanTime = SystemClock.elapsedRealtime();
    }

    @SuppressLint("UnsafeOptInUsageError")
    @Override
    public void analyze(@NonNull ImageProxy imageProxy) {
        try {
            Image mediaImage = imageProxy.getImage();
            // The proxy must be closed even when there is no image, because CameraX delivers no
            // further frames until each one is closed.
            if (mediaImage == null) {
                imageProxy.close();
                return;
            }
            // The rotation is passed along so that detection works on the frame as it is oriented.
            InputImage image = InputImage.fromMediaImage(mediaImage, imageProxy.getImageInfo().getRotationDegrees());
            // The frame is closed in the completion listener, after detection has finished
            // with it. Both listeners run on executor, so setExecutor must be called before frames
            // arrive.
            scanner.process(image)
                    .addOnSuccessListener(executor, barcodes1 -> {
                        handleResults(imageProxy, barcodes1);
                    }).addOnCompleteListener(executor, task -> {
                        imageProxy.close();
                    });
        } catch (Exception e) {
            // A failure while submitting the frame is reported and the frame is closed, so
            // analysis keeps receiving frames.
            ExceptionReporter.report(e);
            imageProxy.close();
        }
    }

    private void handleResults(ImageProxy imageProxy, List<Barcode> barcodes) {
        if (barcodes.isEmpty() || !enabled) {
            return;
        }
        // Stamped on the first non-empty result, even inside the warm-up second; e.g. created at
        // t=0 with a first code at t=300, a result at t=1400 is over 1000 ms past first sight and
        // is delivered at once.
        if (firstResultTime == 0) {
            firstResultTime = SystemClock.elapsedRealtime();
        }

        // 最小检测间隔
        if (SystemClock.elapsedRealtime() - lastScanTime < 1000) {
            return;
        }

        // 达到最大应答时间 取当前结果
        if (SystemClock.elapsedRealtime() - firstResultTime > 1000) {
            stop();
            notifyListener(imageProxy, barcodes);
            return;
        }

        // Stability check, e.g. with no earlier count: a frame at t=1200 with two codes records
        // count 2 and returns; a frame at t=1300 is within 200 ms and does nothing; a frame at
        // t=1450 still with two codes stops the scanner and delivers.
        if (SystemClock.elapsedRealtime() - lastCountChangeTime > 200) {
            if (lastResultCount != barcodes.size()) {
                lastCountChangeTime = SystemClock.elapsedRealtime();
                lastResultCount = barcodes.size();
                return;
            } else {
                stop();
                notifyListener(imageProxy, barcodes);
            }
        }
    }

    public final void stop() {
        enabled = false;
        scanner.close();
    }

    public void setExecutor(Executor executor) {
        this.executor = executor;
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @SuppressLint("UnsafeOptInUsageError")
    public final void notifyListener(ImageProxy imageProxy, List<Barcode> barcodes) {
        // A missing listener or a failed Bitmap conversion drops the result; stop has already run
        // when this is reached from handleResults.
        if (resultListener == null) {
            return;
        }
        Bitmap bitmap = ImageUtils.toBitmap(imageProxy);
        if (bitmap == null) {
            return;
        }
        // The Bitmap is built on the callback thread; only the listener call is posted to the main
        // looper.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                resultListener.onResults(bitmap, barcodes);
            }
        });
    }
}
