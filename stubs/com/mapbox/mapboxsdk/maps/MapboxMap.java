/*
 * Stand-in for the Mapbox Maps SDK, which draws through native Android libraries and OpenGL that
 * do not load here. See README.md.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.support.annotation.NonNull;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.Polygon;
import com.mapbox.mapboxsdk.annotations.PolygonOptions;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the camera, the style URL and the markers, polylines and polygons it is given, so that
 * what the map shows can be read. It renders no style, so it has no layers, sources or rendered
 * features.
 */
public final class MapboxMap {
    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection();
    private CameraPosition cameraPosition = new CameraPosition.Builder().build();
    private String styleUrl;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();

    MapboxMap(MapView mapView) {
        this.mapView = mapView;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    /** Moves at once: the stand-in does not animate. */
    public void animateCamera(CameraPosition cameraPosition) {
        setCameraPosition(cameraPosition);
    }

    public String getStyleUrl() {
        return styleUrl;
    }

    public void setStyleUrl(String styleUrl) {
        this.styleUrl = styleUrl;
    }

    public void setStyle(String style) {
        setStyleUrl(style);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, polygons);
        polygons.add(polygon);
        return polygon;
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public List<Polygon> getPolygons() {
        return new ArrayList<>(polygons);
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        polygons.clear();
    }

    public SymbolLayer getLayer(String layerId) {
        return null;
    }

    public List<Feature> queryRenderedFeatures(PointF coordinates, String... layerIds) {
        return new ArrayList<>();
    }

    public <T> T getSourceAs(String sourceId) {
        return null;
    }

    /** A tap on a marker's icon (the topmost one) clicks that marker, anywhere else the map. */
    void onTap(PointF point) {
        // Walks from the last added marker back, so the newest one drawn on top wins. An icon 40
        // by 40 pixels at screen point (100, 100) takes a tap at (118, 85), since 18 and 15 are
        // both within 20.
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            PointF at = projection.toScreenLocation(marker.getPosition());
            Bitmap icon = marker.getIcon().getBitmap();
            if (Math.abs(point.x - at.x) <= icon.getWidth() / 2f && Math.abs(point.y - at.y) <= icon.getHeight() / 2f) {
                if (onMarkerClickListener != null) {
                    // The listener's return value is ignored: no marker gets selected and no info
                    // window opens, as Mapbox would do on false.
                    onMarkerClickListener.onMarkerClick(marker);
                }
                // Returning even with no listener set keeps a tap on a marker from also reaching
                // the map click listener.
                return;
            }
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(projection.fromScreenLocation(point));
        }
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(@NonNull Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(@NonNull LatLng point);
    }

    /** The stand-in draws no controls and takes only taps, so these settings change nothing. */
    public static final class UiSettings {
        public void setZoomControlsEnabled(boolean enabled) {
        }

        public void setZoomGesturesEnabled(boolean enabled) {
        }

        public void setScrollGesturesEnabled(boolean enabled) {
        }

        public void setAllGesturesEnabled(boolean enabled) {
        }

        public void setCompassEnabled(boolean enabled) {
        }
    }

    /**
     * A plain projection: the camera target at the centre of the view, 256 * 2^zoom pixels for
     * 360 degrees along both axes, north up.
     */
    public final class Projection {
        private double pixelsPerDegree() {
            // At zoom 10 this is 256 * 1024 / 360, about 728.2 pixels a degree, so a point 0.01
            // degree east of the target lands about 7.3 pixels right of centre.
            return 256 * Math.pow(2, cameraPosition.zoom) / 360;
        }

        public PointF toScreenLocation(LatLng latLng) {
            double scale = pixelsPerDegree();
            // Latitude is spaced evenly here, unlike Mapbox's Web Mercator. The current camera is
            // read on every call, so a camera move shows at once. Before layout the view is 0 by 0
            // and the target maps to (0, 0).
            return new PointF((float) (mapView.getWidth() / 2.0 + (latLng.getLongitude() - cameraPosition.target.getLongitude()) * scale),
                    (float) (mapView.getHeight() / 2.0 - (latLng.getLatitude() - cameraPosition.target.getLatitude()) * scale));
        }

        public LatLng fromScreenLocation(PointF point) {
            double scale = pixelsPerDegree();
            return new LatLng(cameraPosition.target.getLatitude() - (point.y - mapView.getHeight() / 2.0) / scale,
                    cameraPosition.target.getLongitude() + (point.x - mapView.getWidth() / 2.0) / scale);
        }
    }
}
