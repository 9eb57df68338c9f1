// Working replacement for ML Kit's barcode scanner options: the formats to look for.
package com.google.mlkit.vision.barcode;

public class BarcodeScannerOptions {
    public final int formats;
    public final ZoomSuggestionOptions zoomSuggestionOptions;

    private BarcodeScannerOptions(int formats, ZoomSuggestionOptions zoomSuggestionOptions) {
        this.formats = formats;
        this.zoomSuggestionOptions = zoomSuggestionOptions;
    }

    public static class Builder {
        private int formats;
        private ZoomSuggestionOptions zoomSuggestionOptions;

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            formats = format;
            for (int more : moreFormats) {
                formats |= more;
            }
            return this;
        }

        public Builder setZoomSuggestionOptions(ZoomSuggestionOptions options) {
            zoomSuggestionOptions = options;
            return this;
        }

        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions(formats, zoomSuggestionOptions);
        }
    }
}
