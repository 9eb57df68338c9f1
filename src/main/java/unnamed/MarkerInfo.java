/*
 * Plain bean carrying what one map marker needs: position, title and snippet, an icon bitmap,
 * anchor offsets, and level, priority and radius values.
 */
package unnamed;

import android.graphics.Bitmap;

import com.amap.api.maps.model.LatLng;

public class MarkerInfo {
    public LatLng position;
    public String snippet;
    public String title;
    public int level;
    public int priority;
    public int radius;
    public int anchorX;
    public int anchorY;
    /**
     * Stored by reference, so changing or recycling the bitmap elsewhere affects this marker too.
     */
    public Bitmap icon;

    /**
     * Every getter and setter reads or assigns its field directly, with no checks, copies or
     * defaults.
     */
    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public int getAnchorX() {
        return anchorX;
    }

    public void setAnchorX(int anchorX) {
        this.anchorX = anchorX;
    }

    public int getAnchorY() {
        return anchorY;
    }

    public void setAnchorY(int anchorY) {
        this.anchorY = anchorY;
    }

}
