package com.valdevia.ajx3.modules.sdk;

import android.util.LruCache;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MapOverlay;
import unnamed.SnapshotLayer;

/**
 * A point a page puts on the map: a marker at {"lat", "lon"} with the icon of snapshot
 * {"snapshotId"}, carrying a value and a level.
 */
public class PointItem extends MapOverlay {
    public final AMap map;
    public final int id;
    public final LruCache<Integer, SnapshotLayer> snapshots;
    public Marker marker;
    public double value;
    public int level;
    public int priority;
    public int[] style;
    public double[] rect;
    public int rectMode;

    public PointItem(AMap map, int id, LruCache<Integer, SnapshotLayer> snapshots) {
        this.map = map;
        this.id = id;
        this.snapshots = snapshots;
    }

    /** Puts the marker on the map, or moves it there; false without a position. */
    public boolean parse(String json) {
        try {
            JSONObject point = new JSONObject(json);
            double lat = point.getDouble("lat");
            double lon = point.getDouble("lon");
            value = point.optDouble("value", value);
            level = point.optInt("level", level);
            SnapshotLayer snapshot = snapshots.get(point.optInt("snapshotId", -1));
            if (marker == null) {
                marker = map.addMarker(new MarkerOptions().position(new LatLng(lat, lon)));
                marker.setObject(Collections.singletonMap("handle", id));
            } else {
                moveTo(lat, lon);
            }
            if (snapshot != null) {
                marker.setIcon(snapshot.getDescriptor());
            }
            return true;
        } catch (JSONException | NullPointerException e) {
            return false;
        }
    }

    public void setValue(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }

    public void update(double lat, double lon, int level, int priority) {
        moveTo(lat, lon);
        this.level = level;
        this.priority = priority;
    }

    /** Latitude, longitude. */
    public double[] getPosition() {
        LatLng p = marker.getPosition();
        return new double[]{p.latitude, p.longitude};
    }

    public void setRect(double left, double top, double right, double bottom, int mode) {
        rect = new double[]{left, top, right, bottom};
        rectMode = mode;
    }

    public void moveTo(double lat, double lon) {
        marker.setPosition(new LatLng(lat, lon));
    }

    public void destroy() {
        marker.remove();
    }

    @Override
    public void show() {
        marker.setVisible(true);
    }

    @Override
    public void hide() {
        marker.setVisible(false);
    }
}
