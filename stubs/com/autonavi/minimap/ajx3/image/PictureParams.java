// Stand-in for the AJX engine's picture edit settings: corner radius and tint.
package com.autonavi.minimap.ajx3.image;

public class PictureParams {
    public float cornerRadius;
    public int tint;
}
