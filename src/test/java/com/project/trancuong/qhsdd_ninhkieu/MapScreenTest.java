package com.project.trancuong.qhsdd_ninhkieu;

import android.content.Intent;

import com.mapbox.mapboxsdk.maps.MapboxMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 1: the map screen opens. */
public class MapScreenTest extends AppTest {
    @Test
    public void launcherOpensTheMapScreen() {
        Intent intent = launcherIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity activity = start(intent);
        assertNotNull(activity.findViewById(R.id.av_banner));
        MapboxMap map = map(activity);
        assertEquals(10.034, map.getCameraPosition().target.getLatitude(), 0);
        assertEquals(105.78225, map.getCameraPosition().target.getLongitude(), 0);
        assertEquals(14, map.getCameraPosition().zoom, 0);
        assertEquals(activity.getString(R.string.idmap_KHSDD), map.getStyleUrl());
    }

    @Test
    public void idMapExtraSetsTheStyleAndAnEmptyOneShowsANotice() {
        MainActivity other = start(new Intent(app, MainActivity.class).putExtra("IDMap", "mapbox://styles/example/other"));
        assertEquals("mapbox://styles/example/other", map(other).getStyleUrl());

        MainActivity none = start(new Intent(app, MainActivity.class).putExtra("IDMap", ""));
        assertNull(map(none).getStyleUrl());
        assertTrue(ShadowToast.showedToast(none.getString(R.string.mapbox_kocobando)));
    }
}
