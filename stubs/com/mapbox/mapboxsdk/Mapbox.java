/*
 * Stand-in for the Mapbox Maps SDK, which draws through native Android libraries and OpenGL that
 * do not load here. See README.md.
 */
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {
    /**
     * Returns a new object on every call and ignores the token, unlike Mapbox's single shared
     * instance.
     */
    public static Mapbox getInstance(Context context, String accessToken) {
        return new Mapbox();
    }
}
