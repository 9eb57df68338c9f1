/*
 * Holds a rectangle's position and size, with a validity test and a width-to-height ratio.
 */
package unnamed;

public class FrameResult {
    public int left;
    public int top;
    public int width;
    public int height;

    public boolean isInvalid() {
        // A frame is valid only when left and top are both nonzero and width ≥ height > 0. For
        // example, left 10, top 20, 200x100 is valid, but a frame at left 0, or one that is
        // 100x200, is invalid.
        return !(left != 0 && top != 0 && width > 0 && height > 0 && width >= height);
    }

    public float getAspectRatio() {
        // Returns 0 when height is not positive, so it never divides by zero.
        if (height > 0) {
            return width * 1.0f / height;
        }
        return 0.0f;
    }

    @Override
    public String toString() {
        return "FrameResult{" +
                "left=" + left +
                ", top=" + top +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
