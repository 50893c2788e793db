package com.project.trancuong.qhsdd_ninhkieu;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.Spinner;
import android.widget.TextView;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2, 3 and 11: the position readout, the central meridian and "my position"; and a first start before location is allowed. */
public class PositionTest extends AppTest {
    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachGpsFixWritesBlAndXy() {
        MainActivity activity = startWithLocation();
        fix(10.034, 105.78225, 5.0, 3.0f);
        assertEquals("B:10.034000°(10°2'2.4'')\nL:105.782250°(105°46'56.1'')\nh:5.000m", text(activity, R.id.textView1));
        String xy = text(activity, R.id.textView2);
        assertTrue(xy, xy.startsWith("X:1109718.101m\nY:585554.536m\n"));
        assertTrue(xy, xy.endsWith(":3.0m"));

        fix(10.05, 105.7, 1.0, 8.0f);
        assertTrue(text(activity, R.id.textView1).startsWith("B:10.050000°"));
        assertTrue(text(activity, R.id.textView2).endsWith(":8.0m"));
    }

    @Test
    public void readoutPausesWhileTheScreenIsHidden() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup();
        shadowOf(getMainLooper()).idle();
        screen.pause().stop();
        fix(10.034, 105.78225, 5.0, 3.0f);
        assertEquals("", text(screen.get(), R.id.textView1));
        screen.start().resume();
        fix(10.034, 105.78225, 5.0, 3.0f);
        assertTrue(text(screen.get(), R.id.textView1).startsWith("B:10.034000°"));
    }

    @Test
    public void gpsOffShowsTheSettingsDialog() {
        LocationManager locationManager = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity activity = startWithLocation();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.main3), ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(activity.getString(R.string.main4), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(activity.getString(R.string.main4b), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        activity.findViewById(R.id.fab_position).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void refusingLocationPermissionClosesTheScreen() {
        MainActivity activity = start(launcherIntent());
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertFalse(activity.isFinishing());
        // the answer to the request that PermissionsManager made (request code 0)
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantingLocationPermissionAtTheFirstStartLetsTapsDraw() {
        MainActivity activity = start(launcherIntent());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(activity).clickMenuItem(R.id.maker);
        tap(activity, DrawTest.A);
        assertEquals(1, map(activity).getMarkers().size());
    }

    @Test
    public void chosenProvinceSetsTheMeridianOfTheReadout() {
        MainActivity activity = startWithLocation();
        Spinner spinner = activity.getWindow().getDecorView().findViewById(R.id.action_kinhtuyentruc);
        assertEquals(63, spinner.getCount());
        assertEquals(12, spinner.getSelectedItemPosition());
        assertEquals("Cần Thơ", ((TextView) spinner.getSelectedView()).getText().toString());
        assertEquals(105.0, activity.L0, 0);

        spinner.setSelection(0);
        assertEquals("An Giang", ((Info_kinhtuyentruc) spinner.getSelectedItem()).getTen_tinh());
        fix(10.034, 105.78225, 5.0, 3.0f);
        Translate_BL2XY xy = new Translate_BL2XY(10.034, 105.78225, 104.75);
        assertTrue(text(activity, R.id.textView2).startsWith(String.format("X:%.3fm\nY:%.3fm", xy.X, xy.Y)));
    }

    @Test
    public void myPositionMovesTheCameraToTheLastFixOrTheFirstToCome() {
        MainActivity activity = startWithLocation();
        MapboxMap map = map(activity);
        activity.findViewById(R.id.fab_position).performClick();
        assertEquals(14, map.getCameraPosition().zoom, 0);
        fix(10.05, 105.7, 1.0, 8.0f);
        assertEquals(10.05, map.getCameraPosition().target.getLatitude(), 1e-9);
        assertEquals(13, map.getCameraPosition().zoom, 0);

        map.setCameraPosition(new CameraPosition.Builder().target(new LatLng(9, 104)).zoom(10).build());
        activity.findViewById(R.id.fab_position).performClick();
        assertEquals(10.05, map.getCameraPosition().target.getLatitude(), 1e-9);
        assertEquals(105.7, map.getCameraPosition().target.getLongitude(), 1e-9);
        assertEquals(13, map.getCameraPosition().zoom, 0);

        // later fixes leave the camera where the user put it
        map.setCameraPosition(new CameraPosition.Builder().target(new LatLng(9, 104)).zoom(10).build());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        fix(10.06, 105.71, 1.0, 8.0f);
        assertEquals(9, map.getCameraPosition().target.getLatitude(), 0);
    }

    @Test
    public void myPositionBeforeTheMapIsReadyDoesNothing() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, launcherIntent()).create().start();
        screen.get().findViewById(R.id.fab_position).performClick();
        screen.resume().visible();
        assertEquals(14, map(screen.get()).getCameraPosition().zoom, 0);
    }
}
