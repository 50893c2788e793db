/*
 * Stand-in for the Mapbox Maps SDK, which draws through native Android libraries and OpenGL that
 * do not load here. See README.md.
 */
package com.mapbox.mapboxsdk.plugins.locationlayer;

import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

/** Draws no location marker. */
public final class LocationLayerPlugin {
    public LocationLayerPlugin(MapView mapView, MapboxMap mapboxMap, LocationEngine locationEngine) {
    }

    public void setRenderMode(int renderMode) {
    }

    public void setLocationEngine(LocationEngine locationEngine) {
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
