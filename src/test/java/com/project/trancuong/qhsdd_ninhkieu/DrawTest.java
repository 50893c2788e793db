package com.project.trancuong.qhsdd_ninhkieu;

import android.graphics.Color;
import android.location.Location;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5 to 9: marking and measuring with taps on the map. */
@Config(shadows = TextBoundsShadow.class)
public class DrawTest extends AppTest {
    static final LatLng A = new LatLng(10.034, 105.78225), B = new LatLng(10.034, 105.79), C = new LatLng(10.04, 105.785);
    MainActivity activity;
    MapboxMap map;

    @Before
    public void openMap() {
        activity = startWithLocation();
        map = map(activity);
    }

    static double metres(LatLng from, LatLng to) {
        float[] result = new float[1];
        Location.distanceBetween(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude(), result);
        return result[0];
    }

    static LatLng middle(LatLng from, LatLng to) {
        return new LatLng((from.getLatitude() + to.getLatitude()) / 2, (from.getLongitude() + to.getLongitude()) / 2);
    }

    static void assertAt(LatLng expected, LatLng actual) {
        assertEquals(expected.getLatitude(), actual.getLatitude(), 1e-6);
        assertEquals(expected.getLongitude(), actual.getLongitude(), 1e-6);
    }

    Marker label(String snippet, LatLng at) {
        for (Marker marker : map.getMarkers()) {
            if (snippet.equals(marker.getSnippet()) && Math.abs(marker.getPosition().getLatitude() - at.getLatitude()) < 1e-9
                    && Math.abs(marker.getPosition().getLongitude() - at.getLongitude()) < 1e-9) {
                return marker;
            }
        }
        throw new AssertionError("no " + snippet + " label there");
    }

    @Test
    public void markModeAddsAMarkerForEachTapUntilChosenAgain() {
        shadowOf(activity).clickMenuItem(R.id.maker);
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.map_chondiem)));
        tap(activity, A);
        tap(activity, B);
        List<Marker> markers = map.getMarkers();
        assertEquals(2, markers.size());
        assertAt(A, markers.get(0).getPosition());
        assertAt(B, markers.get(1).getPosition());

        shadowOf(activity).clickMenuItem(R.id.maker);
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.map_chondiem_ketthuc)));
        tap(activity, C);
        assertEquals(2, map.getMarkers().size());
    }

    @Test
    public void tapOnAMarkerUsesItsPosition() {
        shadowOf(activity).clickMenuItem(R.id.maker);
        tap(activity, A);
        tap(activity, new LatLng(A.getLatitude() + 0.0005, A.getLongitude() - 0.0005));
        List<Marker> markers = map.getMarkers();
        assertEquals(2, markers.size());
        assertEquals(A.getLatitude(), markers.get(1).getPosition().getLatitude(), 0);
        assertEquals(A.getLongitude(), markers.get(1).getPosition().getLongitude(), 0);
    }

    @Test
    public void segmentModeDrawsAMagentaLineAndItsLengthForEveryTwoTaps() {
        shadowOf(activity).clickMenuItem(R.id.line);
        tap(activity, A);
        assertEquals(0, map.getPolylines().size());
        tap(activity, B);
        Polyline line = map.getPolylines().get(0);
        assertEquals(Color.MAGENTA, line.getColor());
        assertAt(A, line.getPoints().get(0));
        assertAt(B, line.getPoints().get(1));
        Marker length = label("m", middle(line.getPoints().get(0), line.getPoints().get(1)));
        assertEquals(activity.decimalFormat.format(metres(A, B)), length.getTitle());

        tap(activity, C);
        assertEquals(1, map.getPolylines().size());
        tap(activity, A);
        assertEquals(2, map.getPolylines().size());
    }

    @Test
    public void chainModeDrawsABlueChainWithALengthPerSegment() {
        shadowOf(activity).clickMenuItem(R.id.polylines);
        tap(activity, A);
        tap(activity, B);
        tap(activity, C);
        List<Polyline> lines = map.getPolylines();
        Polyline chain = lines.get(lines.size() - 1);
        assertEquals(Color.BLUE, chain.getColor());
        List<LatLng> points = chain.getPoints();
        assertAt(A, points.get(0));
        assertAt(C, points.get(points.size() - 1));
        assertEquals(activity.decimalFormat.format(metres(A, B)), label("m", middle(points.get(0), points.get(1))).getTitle());
        assertEquals(activity.decimalFormat.format(metres(B, C)), label("m", middle(points.get(points.size() - 2), points.get(points.size() - 1))).getTitle());
    }

    @Test
    public void areaModeDrawsARedPolygonAndOneAreaLabel() {
        LatLng north = new LatLng(10.043, 105.78225), east = new LatLng(10.034, 105.7914);
        shadowOf(activity).clickMenuItem(R.id.polygons);
        tap(activity, A);
        tap(activity, north);
        assertEquals(0, map.getPolygons().size());
        tap(activity, east);
        assertEquals(1, map.getPolygons().size());
        assertEquals(Color.RED, map.getPolygons().get(0).getStrokeColor());
        List<LatLng> corners = map.getPolygons().get(0).getPoints();
        double expected = metres(A, north) * metres(A, east) / 2;
        Marker area = label("m2", new LatLng((corners.get(0).getLatitude() + corners.get(1).getLatitude() + corners.get(2).getLatitude()) / 3,
                (corners.get(0).getLongitude() + corners.get(1).getLongitude() + corners.get(2).getLongitude()) / 3));
        double shown = Double.parseDouble(area.getTitle().replace(",", ""));
        assertEquals(expected, shown, expected / 100);

        tap(activity, new LatLng(10.043, 105.7914));
        assertEquals(1, map.getPolygons().size());
        assertEquals(4, map.getPolygons().get(0).getPoints().size());
        int labels = 0;
        for (Marker marker : map.getMarkers()) {
            labels += "m2".equals(marker.getSnippet()) ? 1 : 0;
        }
        assertEquals(1, labels);
    }

    @Test
    public void clearAllRemovesEverythingAndEndsTheMode() {
        shadowOf(activity).clickMenuItem(R.id.polygons);
        tap(activity, A);
        tap(activity, B);
        tap(activity, C);
        shadowOf(activity).clickMenuItem(R.id.clearall);
        assertEquals(0, map.getMarkers().size());
        assertEquals(0, map.getPolygons().size());
        assertEquals(0, map.getPolylines().size());
        tap(activity, A);
        assertEquals(0, map.getMarkers().size());
    }
}
