/*
 * Stand-in for the Mapbox Maps SDK, which draws through native Android libraries and OpenGL that
 * do not load here. See README.md.
 */
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Draws nothing. It hands its MapboxMap to getMapAsync callbacks on the main thread, and turns a
 * tap (touch down, then up) into a marker or map click on that map.
 */
public class MapView extends FrameLayout {
    private final MapboxMap map = new MapboxMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    public void setStyleUrl(String url) {
        map.setStyleUrl(url);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            map.onTap(new PointF(event.getX(), event.getY()));
        }
        // Returning true for every event, the down included, keeps the following up coming to this
        // view; unlike Mapbox, no pan or zoom follows any gesture.
        return true;
    }

    /**
     * These lifecycle calls do nothing here, where Mapbox's view needs them to start and free its
     * renderer.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
