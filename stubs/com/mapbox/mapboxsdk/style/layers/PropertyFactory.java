/*
 * Stand-in for the Mapbox Maps SDK, which draws through native Android libraries and OpenGL that
 * do not load here. See README.md.
 */
package com.mapbox.mapboxsdk.style.layers;

public final class PropertyFactory {
    /**
     * Returns the bare value, not the PropertyValue Mapbox gives.
     */
    public static Object iconSize(Float value) {
        return value;
    }
}
