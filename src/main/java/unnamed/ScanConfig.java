package unnamed;

/**
 * How scan results are drawn: the markers' size, corner radius, stroke and colours (0 or empty
 * for the view's defaults), whether to skip them (show flag "1") and whether to mask the preview.
 */
public class ScanConfig {
    public final String showFlag;
    public final int cornerRadius;
    public final int pointSize;
    public final int strokeWidth;
    public final String fillColor;
    public final String strokeColor;
    public final boolean drawMask;

    public ScanConfig(Builder builder) {
        showFlag = builder.showFlag;
        cornerRadius = builder.cornerRadius;
        pointSize = builder.pointSize;
        strokeWidth = builder.strokeWidth;
        fillColor = builder.fillColor;
        strokeColor = builder.strokeColor;
        drawMask = builder.drawMask;
    }

    public String getShowFlag() {
        return showFlag;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getPointSize() {
        return pointSize;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public String getFillColor() {
        return fillColor;
    }

    public String getStrokeColor() {
        return strokeColor;
    }

    public boolean shouldDrawMask() {
        return drawMask;
    }

    public static class Builder {
        public String showFlag;
        public int cornerRadius;
        public int pointSize;
        public int strokeWidth;
        public String fillColor;
        public String strokeColor;
        public boolean drawMask;

        public ScanConfig build() {
            return new ScanConfig(this);
        }
    }
}
