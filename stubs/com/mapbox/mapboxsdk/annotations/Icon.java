/*
 * Stand-in for the Mapbox Maps SDK, which draws through native Android libraries and OpenGL that
 * do not load here. See README.md.
 */
package com.mapbox.mapboxsdk.annotations;

import android.graphics.Bitmap;

public class Icon {
    private final Bitmap bitmap;

    Icon(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
