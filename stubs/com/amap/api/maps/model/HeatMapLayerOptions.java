// Working replacement for the map SDK's heat map options builder.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HeatMapLayerOptions {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_HEXAGON = 2;

    private List<WeightedLatLng> data = new ArrayList<>();
    private float maxIntensity;
    private Gradient gradient;
    private int size = 2000;
    private int gap;
    private float minZoom = 3;
    private float maxZoom = 20;
    private float opacity = 1;
    private int type = TYPE_NORMAL;
    private float zIndex;

    public HeatMapLayerOptions weightedData(Collection<WeightedLatLng> data) {
        this.data = new ArrayList<>(data);
        return this;
    }

    public HeatMapLayerOptions maxIntensity(float maxIntensity) {
        this.maxIntensity = maxIntensity;
        return this;
    }

    public HeatMapLayerOptions gradient(Gradient gradient) {
        this.gradient = gradient;
        return this;
    }

    public HeatMapLayerOptions size(int size) {
        this.size = size;
        return this;
    }

    public HeatMapLayerOptions gap(int gap) {
        this.gap = gap;
        return this;
    }

    public HeatMapLayerOptions minZoom(float minZoom) {
        this.minZoom = minZoom;
        return this;
    }

    public HeatMapLayerOptions maxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
        return this;
    }

    public HeatMapLayerOptions opacity(float opacity) {
        this.opacity = opacity;
        return this;
    }

    public HeatMapLayerOptions type(int type) {
        this.type = type;
        return this;
    }

    public HeatMapLayerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public List<WeightedLatLng> getData() {
        return data;
    }

    public float getMaxIntensity() {
        return maxIntensity;
    }

    public Gradient getGradient() {
        return gradient;
    }

    public int getSize() {
        return size;
    }

    public int getGap() {
        return gap;
    }

    public float getMinZoom() {
        return minZoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public float getOpacity() {
        return opacity;
    }

    public int getType() {
        return type;
    }

    public float getZIndex() {
        return zIndex;
    }
}
