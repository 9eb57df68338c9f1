/*
 * Shows a captured frame and overlays one clickable marker per barcode at the centre of its
 * bounding box. setScanResult stores the barcodes, bitmap and preview size and calls refresh,
 * which shows the image and clears old markers. refresh then either reports an empty result or,
 * unless the config's show flag is "1", calls drawPoints. drawPoints maps each box from bitmap
 * pixels into the padded preview area and inflates a marker styled by the values applyConfig
 * computed. The listener hears onResultPointReset before markers are built, onResultPointEmpty
 * when none are placed, and a barcode's display value on a click.
 */
package com.valdevia.multiscan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.autonavi.minimap.common.R;
import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.List;

import unnamed.DimenUtils;
import unnamed.ScanConfig;

public class ScanResultPointView extends FrameLayout {

    public ImageView resultImageView;

    public FrameLayout pointContainer;

    /**
     * Set together by setScanResult; drawPoints reads all three, and it is reached only after a
     * result with at least one barcode has been given.
     */
    public Bitmap sourceBitmap;
    public List<Barcode> barcodes;
    public Size previewSize;

    /**
     * Marker style in pixels and colour ints, filled by applyConfig; they stay 0 until a config is
     * applied, which refresh ensures before drawing.
     */
    public int cornerRadius;
    public int pointSize;
    public int strokeWidth;
    public int strokeColor;
    public int fillColor;

    public ScanConfig scanConfig;
    public OnResultPointClickListener resultPointClickListener;

    public ScanResultPointView(Context context) {
        this(context, null);
    }

    public ScanResultPointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanResultPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void clearPoints() {
        pointContainer.setVisibility(GONE);
        // The container is hidden first and then emptied, so a refresh never shows markers from an
        // earlier result.
        pointContainer.removeAllViews();
    }

    public void setScanResult(List<Barcode> barcodes, Bitmap sourceBitmap, Size size) {
        this.barcodes = barcodes;
        this.sourceBitmap = sourceBitmap;
        this.previewSize = size;
        refresh();
    }

    public final void refresh() {
        resultImageView.setImageBitmap(sourceBitmap);
        clearPoints();
        // Null or empty barcodes still show the bitmap, but they report empty and skip both the
        // config and the drawing.
        if (barcodes == null || barcodes.isEmpty()) {
            if (resultPointClickListener != null) {
                resultPointClickListener.onResultPointEmpty();
            }
            return;
        }

        if (scanConfig == null) {
            // The default config also gives the markers their default sizes and colours.
            setScanConfig(new ScanConfig.Builder().build());
        }
        // A show flag of "1" leaves the image without markers and sends no reset or empty
        // callback.
        if (!"1".equals(scanConfig.getShowFlag())) {
            drawPoints();
        }
    }

    public final void initViews() {
        // Inflating with this view as root attaches the layout's children directly to this
        // FrameLayout, so both children are found on it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.multi_scan_result_point_view, this);
        resultImageView = view.findViewById(R.id.iv_show_result);
        pointContainer = view.findViewById(R.id.fl_result_point_root);
    }

    public final void drawPoints() {
        if (resultPointClickListener != null) {
            resultPointClickListener.onResultPointReset();
        }
        Matrix matrix = new Matrix();
        int sourceW = sourceBitmap.getWidth();
        int sourceH = sourceBitmap.getHeight();
        int destW = previewSize.getWidth() - getPaddingLeft() - getPaddingRight();
        int destH = previewSize.getHeight() - getPaddingTop() - getPaddingBottom();
        float offsetX = 0, offsetY = 0;
        float scale;
        // Cross-multiplied aspect test that avoids division. If the bitmap is relatively wider
        // than the target, it is scaled to the target height and shifted left by half the
        // overflow; otherwise it is scaled to the width and shifted up. E.g. for a 400x200 bitmap
        // in a 300x300 area, 400*300 > 200*300, so the scale is 1.5, the scaled width is 600 and
        // offsetX is -150.
        if (sourceW * destH > sourceH * destW) { // 源图是矮胖图 横向居中
            scale = (float) destH / sourceH;
            offsetX = (destW - scale * sourceW) * 0.5f;
        } else { //反之 竖向居中
            scale = (float) destW / sourceW;
            offsetY = (destH - scale * sourceH) * 0.5f;
        }
        matrix.setScale(scale, scale);
        for (int i = 0; i < barcodes.size(); i++) {
            Barcode barcode = barcodes.get(i);
            Rect box = barcode.getBoundingBox();
            // A barcode without a bounding box gets no marker and does not count toward the
            // visible markers.
            if (box == null) {
                continue;
            }
            RectF boxF = new RectF(box);
            RectF mappedF = new RectF();
            matrix.mapRect(mappedF, boxF);
            // Centres are truncated to whole pixels; e.g. with the numbers above, a box centred at
            // (200, 100) maps to (300, 150), and adding offsetX gives x = 150, the middle of the
            // 300-wide area.
            int centerX = (int) mappedF.centerX();
            int centerY = (int) mappedF.centerY();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.multi_scan_result_point_item_view, null);
            RelativeLayout root = view.findViewById(R.id.rl_root);
            ImageView ivPointBg = view.findViewById(R.id.iv_point_bg);
            ImageView ivPointArrow = view.findViewById(R.id.iv_point_arrow);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(pointSize, pointSize);

            root.setLayoutParams(layoutParams);
            // Offsets are added here rather than in the matrix, and half the marker size is
            // subtracted so that the marker's centre, not its corner, lands on the barcode centre.
            root.setX(centerX + offsetX - pointSize / 2f);
            root.setY(centerY + offsetY - pointSize / 2f);

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(cornerRadius);
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setStroke(strokeWidth, strokeColor);
            gradientDrawable.setColor(fillColor);
            ivPointBg.setImageDrawable(gradientDrawable);
            ViewGroup.LayoutParams bgParams = ivPointBg.getLayoutParams();
            bgParams.width = pointSize;
            bgParams.height = pointSize;
            ivPointBg.setLayoutParams(bgParams);

            // The arrow appears only when there are several codes, at half the marker size; with a
            // single code it is hidden.
            if (barcodes.size() > 1) { // 如果有多个码 绘制箭头
                ViewGroup.LayoutParams arrowParams = ivPointArrow.getLayoutParams();
                arrowParams.width = pointSize / 2;
                arrowParams.height = pointSize / 2;
                ivPointArrow.setLayoutParams(arrowParams);
                ivPointArrow.setVisibility(VISIBLE);
            } else {
                ivPointArrow.setVisibility(GONE);
            }
            ivPointBg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so a listener set or cleared later
                    // applies to markers already drawn; each marker sends its own barcode's
                    // display value.
                    if (resultPointClickListener == null) {
                        return;
                    }
                    resultPointClickListener.onResultPointClick(barcode.getDisplayValue());
                }
            });
            pointContainer.addView(view);
        }
        // If every box was null, the container stays hidden and empty is reported; with no
        // listener, the empty container is still made visible.
        if (pointContainer.getChildCount() <= 0) {
            if (resultPointClickListener != null) {
                resultPointClickListener.onResultPointEmpty();
                return;
            }
        }
        pointContainer.setVisibility(VISIBLE);
    }

    public interface OnResultPointClickListener {
        void onResultPointClick(String content);

        void onResultPointReset();

        void onResultPointEmpty();
    }

    public void setOnResultPointClickListener(OnResultPointClickListener listener) {
        this.resultPointClickListener = listener;
    }

    public void setScanConfig(ScanConfig config) {
        this.scanConfig = config;
        applyConfig();
    }

    public final void applyConfig() {
        // A null config leaves the current style fields untouched.
        if (scanConfig == null) {
            return;
        }
        this.cornerRadius = DimenUtils.toPx(getContext(), scanConfig.getCornerRadius());
        this.pointSize = DimenUtils.toPx(getContext(), scanConfig.getPointSize());
        this.strokeWidth = DimenUtils.toPx(getContext(), scanConfig.getStrokeWidth());
        String fillColor = scanConfig.getFillColor();
        String strokeColor = scanConfig.getStrokeColor();

        // A zero after conversion, e.g. from an unset size, falls back to toPx of 40 for the size
        // and corner radius and toPx of 2 for the stroke width.
        if (pointSize == 0) {
            pointSize = DimenUtils.toPx(getContext(), 40);
        }
        if (cornerRadius == 0) {
            cornerRadius = DimenUtils.toPx(getContext(), 40);
        }
        if (strokeWidth == 0) {
            strokeWidth = DimenUtils.toPx(getContext(), 2);
        }
        // Null or empty colour strings use fixed defaults; a non-empty string that
        // Color.parseColor cannot read throws IllegalArgumentException.
        if (!TextUtils.isEmpty(fillColor)) {
            this.fillColor = Color.parseColor(fillColor);
        } else {
            this.fillColor = Color.parseColor("#176AF0");
        }
        if (!TextUtils.isEmpty(strokeColor)) {
            this.strokeColor = Color.parseColor(strokeColor);
        } else {
            this.strokeColor = Color.parseColor("#FFFFFF");
        }

    }
}
