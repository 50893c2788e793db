/*
 * Stand-in for the Mapbox Maps SDK, which draws through native Android libraries and OpenGL that
 * do not load here. See README.md.
 */
package com.mapbox.mapboxsdk.plugins.locationlayer.modes;

public final class RenderMode {
    public static final int COMPASS = 4;
}
