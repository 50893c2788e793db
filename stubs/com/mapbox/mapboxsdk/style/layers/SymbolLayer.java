/*
 * Stand-in for the Mapbox Maps SDK, which draws through native Android libraries and OpenGL that
 * do not load here. See README.md.
 */
package com.mapbox.mapboxsdk.style.layers;

/** Nothing is rendered, so its properties change nothing. */
public class SymbolLayer {
    public void setProperties(Object... properties) {
    }
}
