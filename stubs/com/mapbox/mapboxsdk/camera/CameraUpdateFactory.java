/*
 * Stand-in for the Mapbox Maps SDK, which draws through native Android libraries and OpenGL that
 * do not load here. See README.md.
 */
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class CameraUpdateFactory {
    /** The stand-in's camera update is the position it moves to. */
    public static CameraPosition newLatLngZoom(LatLng latLng, double zoom) {
        return new CameraPosition(latLng, zoom);
    }
}
