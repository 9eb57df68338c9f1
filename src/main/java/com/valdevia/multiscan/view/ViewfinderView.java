/*
 * An animator moves the scan-line bitmap repeatedly down a band between scanTop and viewHeight
 * minus scanBottom, and an optional dark mask can cover the whole view. onSizeChanged records the
 * width and height, creates cutoutRect and reloads the bitmap, which restarts the animation with
 * the new height. Attaching to the window starts the animation and detaching stops it. Each
 * animator update stores the new y and requests a redraw, and onDraw paints the bitmap at that y.
 */
package com.valdevia.multiscan.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.autonavi.minimap.common.R;

import unnamed.ScanConfig;

/**
 * This view is overlaid on top of the camera preview. It draws the animated scan line bitmap.
 */
public final class ViewfinderView extends View {

    public ValueAnimator scanAnimator;

    public ScanConfig scanConfig;

    /**
     * Top edge of the drawn bitmap; 0 or less is snapped to the band top in onDraw.
     */
    public int scanLineY = 0;

    public Rect cutoutRect;

    public int viewWidth = 0;

    public int viewHeight = 0;

    public final Paint cutoutPaint;

    public Bitmap scanBitmap;
    /**
     * Insets from the top and bottom of the view that bound the animation range; changing them
     * through setFrameInsets rebuilds the animator.
     */
    public int scanTop = 0;
    public int scanBottom = 0;

    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        cutoutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * postInvalidate requests a redraw from any thread, so each animated value is painted on a
     * following frame.
     */
    private void updateScanLine(ValueAnimator valueAnimator) {
        scanLineY = (int) valueAnimator.getAnimatedValue();
        postInvalidate();
    }

    public void setFrameInsets(int top, int bottom) {
        this.scanTop = top;
        this.scanBottom = bottom;

        restartAnimation();
    }

    public void beginScan() {
        // An existing animator is kept as is, so new insets or a new size take effect only through
        // restartAnimation.
        if (scanAnimator != null) {
            return;
        }

        // The range is fixed when the animator is built; e.g. a height of 1000 with insets 100 and
        // 200 animates from 100 to 800 over 3 s and then jumps back to 100. When built on attach
        // before sizing, viewHeight is still 0, and the rebuild from onSizeChanged replaces that
        // range.
        scanAnimator = ValueAnimator.ofInt(scanTop, viewHeight - scanBottom);
        scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scanAnimator.setRepeatMode(ValueAnimator.RESTART);
        scanAnimator.setDuration(3000);
        scanAnimator.addUpdateListener(this::updateScanLine);

        scanAnimator.start();
    }

    public void endScan() {
        if (scanAnimator == null) {
            return;
        }
        // Listeners are removed first so that cancel and end push no last value; clearing the
        // field lets beginScan build a new animator.
        scanAnimator.removeAllUpdateListeners();
        scanAnimator.cancel();
        scanAnimator.end();
        scanAnimator = null;
    }

    public final void drawScanBitmap(Canvas canvas) {
        if (scanBitmap == null) {
            return;
        }

        canvas.drawBitmap(scanBitmap, 0, scanLineY, bitmapPaint);
    }

    /**
     * Field initialisers run before the constructor body, so this paint is ready even though it is
     * declared after its first use.
     */
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final void restartAnimation() {
        // When not attached, nothing starts here; onAttachedToWindow will start the animation.
        if (!isAttachedToWindow()) {
            return;
        }
        if (scanAnimator != null) {
            endScan();
        }
        beginScan();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        beginScan();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        endScan();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // cutoutRect is created in onSizeChanged, which the framework runs before the first draw;
        // its bounds are rewritten on every draw from the current insets, though only its top is
        // read afterwards.
        Rect scanRect = cutoutRect;
        scanRect.top = scanTop;
        scanRect.bottom = viewHeight - scanBottom;
        scanRect.left = 0;
        scanRect.right = viewWidth;
        if (scanConfig != null && scanConfig.shouldDrawMask()) {
            // The mask covers the whole view, not only the band.
            cutoutPaint.setColor(0x60000000);
            canvas.drawRect(0, 0, viewWidth, viewHeight, cutoutPaint); // 绘制层底
        }
        if (scanLineY <= 0) {
            scanLineY = cutoutRect.top;
        }
        drawScanBitmap(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        cutoutRect = new Rect(0, 0, w, h);
        loadScanBitmap();
    }

    public final void loadScanBitmap() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pic_scan);
        // Stretches the bitmap horizontally to the view width; scaleY is the height over itself,
        // always 1, so the height stays as decoded. E.g. a 540-wide bitmap in a 1080-wide view is
        // doubled in width only.
        float scaleX = (float) viewWidth / bitmap.getWidth();
        float scaleY = (float) bitmap.getHeight() / bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        scanBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        restartAnimation();
    }

    public void setScanConfig(ScanConfig config) {
        this.scanConfig = config;
    }

}
