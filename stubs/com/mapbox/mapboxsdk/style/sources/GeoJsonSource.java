/*
 * Stand-in for the Mapbox Maps SDK, which draws through native Android libraries and OpenGL that
 * do not load here. See README.md.
 */
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.FeatureCollection;

/** Nothing is rendered, so its data changes nothing. */
public class GeoJsonSource {
    public void setGeoJson(FeatureCollection featureCollection) {
    }
}
