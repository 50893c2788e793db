/*
 * Stand-in for the Mapbox Maps SDK, which draws through native Android libraries and OpenGL that
 * do not load here. See README.md.
 */
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.List;

public final class Polygon {
    private final PolygonOptions options;
    private final List<Polygon> map;

    /** map: the polygons of the MapboxMap that shows this one. */
    public Polygon(PolygonOptions options, List<Polygon> map) {
        this.options = options;
        this.map = map;
    }

    public List<LatLng> getPoints() {
        return options.points;
    }

    public int getStrokeColor() {
        return options.strokeColor;
    }

    public void remove() {
        map.remove(this);
    }
}
