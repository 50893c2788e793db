/*
 * Shows a land-use planning map in a Mapbox view, with an ad banner, the device position and
 * on-map measuring tools. GPS fixes from LocationManager are shown as latitude and longitude, in
 * decimal and in degrees, minutes and seconds, and as planar X/Y from Translate_BL2XY using the
 * central meridian L0 picked in the options-menu spinner. Menu items switch among four drawing
 * modes held in boolean flags. Map and marker taps go to setMaker, setMakerLines,
 * setMakerPolylines or setMakerPolygons, which keep markers in one list per mode and draw
 * distance-labelled lines or area-labelled polygons. Lifecycle callbacks forward to MapView and
 * start and stop both location sources, and a database table of land-use colors is rebuilt on each
 * refresh to fill a legend spinner.
 */
package com.project.trancuong.qhsdd_ninhkieu;

import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineListener;
import com.mapbox.android.core.location.LocationEnginePriority;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.permissions.PermissionsListener;
import com.mapbox.android.core.permissions.PermissionsManager;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.Polygon;
import com.mapbox.mapboxsdk.annotations.PolygonOptions;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.plugins.locationlayer.LocationLayerPlugin;
import com.mapbox.mapboxsdk.plugins.locationlayer.modes.RenderMode;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Besides being the activity, the class is registered as a Mapbox location-engine listener (first
 * fix moves the camera) and as the PermissionsManager callback. The map and marker tap handlers
 * are anonymous listeners set once the map is ready.
 */
public class MainActivity extends AppCompatActivity implements LocationEngineListener, PermissionsListener, OnMapReadyCallback, MapboxMap.OnMapClickListener {
    /**
     * Minimum number of tapped vertices before setMakerPolygons draws a polygon. With 3, the first
     * two taps only place pins and the third draws a triangle.
     */
    static final int POLYGON_POINTS = 3;
    public Spinner spinner;
    private MapView mapView;
    private MapboxMap map;
    private PermissionsManager permissionsManager;
    private Location originLocation;
    private LocationEngine locationEngine;
    private LocationLayerPlugin locationPlugin;
    public FloatingActionButton floatingActionButton, floatingActionButton_currentpo;
    boolean khoavitrihientai;
    public Marker maker;
    /**
     * Drawing-mode flags. The menu handlers set at most one of them true, and the tap listeners
     * test them in this order, so a single tap feeds exactly one tool or none.
     */
    Boolean drawmaker = false, drawline = false, drawpolylines = false, drawpolygons = false;
    /**
     * makerspoint collects single pins. makerslines holds 0 or 1 marker between taps, because
     * setMakerLines empties it after each pair. makerspolyline and makerspolygon grow with every
     * tap until removeEverything clears them.
     */
    ArrayList<Marker> makerspoint = new ArrayList<>();
    ArrayList<Marker> makerslines = new ArrayList<>();
    ArrayList<Marker> makerspolyline = new ArrayList<>();
    ArrayList<Marker> makerspolygon = new ArrayList<>();
    ArrayList<Marker> lablepolygon = new ArrayList<>();
    /**
     * Polygon currently drawn for makerspolygon. setMakerPolygons removes it before each redraw,
     * so only the newest outline stays on the map.
     */
    public Polygon shape;
    public TextView txtv_BL, txtv_XY;
    LocationManager locationManager;
    LocationListener locationListener;
    /**
     * Latest GPS fix written by locationListener: latitude, longitude and altitude in metres. They
     * stay null until the first fix arrives.
     */
    public Double La, Lo, caodo;

    /**
     * Request code passed with the fine-location permission request made in requestGPS.
     */
    public int MY_PERMISSIONS_REQUEST_FINE_LOCATION = 1;
    private AdView mAdView;
    /**
     * Set by the first back press and reset 3 seconds later by a posted Runnable; a second press
     * while it is true closes the activity.
     */
    private Boolean exit = false;
    public Bundle bundle;
    /**
     * Built at field initialisation with this activity as context. refresh and set_spinner_ghichu
     * read and rewrite the land-use color table through it.
     */
    public MyData db = new MyData(this);
    /**
     * Formats distances and areas with grouping and at most one decimal, for example 1234.56
     * becomes "1,234.6" and 1000.04 becomes "1,000".
     */
    public DecimalFormat decimalFormat = new DecimalFormat("#,###,###.#");
    Spinner spinner1;
    /**
     * kinhtuyentruc and kinhtuyentruc_show are parallel lists filled by set_kinhtuyentruc, so the
     * same index gives a province's meridian value and its display name.
     */
    ArrayList<Info_kinhtuyentruc> kinhtuyentruc;
    String kinhtruyentruc_textview;
    ArrayList<String> kinhtuyentruc_show;
    String idmap;

    /**
     * Initial camera target at zoom 14. The click listener in the activity's own onMapReady also
     * reads this fixed point instead of the tapped one.
     */
    public static LatLng latLng = new LatLng(10.034, 105.78225);
    //các tham số sử dụng cho hàm chuyển tọa độ BL -> XY
    public Double L0, a, b, e0, k, k0, w0, x0, y0, z0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout must be set before any findViewById, and mapView.onCreate
        // must run before getMapAsync so the map can start loading. Everything that needs the map
        // is deferred into the onMapReady callback below.
        super.onCreate(savedInstanceState);
        //quang cao admod tren dau man hinh
        setContentView(R.layout.activity_main);
        MobileAds.initialize(MainActivity.this, getResources().getString(R.string.string_app_admob));
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.string_admob));
        mAdView = findViewById(R.id.av_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner actually loaded is the one from the layout, found as mAdView; the request is
        // built with default targeting.
        mAdView.loadAd(adRequest);
        //ánh xa nut floatingActionButton
        floatingActionButton = findViewById(R.id.fab);
        floatingActionButton_currentpo = findViewById(R.id.fab_position);

        //truyen id cho ban do
        Mapbox.getInstance(this, getString(R.string.access_token_mapbox));

        // Mapbox.getInstance above registers the access token before the MapView starts loading
        // tiles.
        mapView = findViewById(R.id.mapView);

        // MapView needs each activity lifecycle event forwarded; this call pairs with the onStart,
        // onResume, onPause, onStop, onDestroy, onLowMemory and onSaveInstanceState forwards
        // further down.
        mapView.onCreate(savedInstanceState);
        Intent myIntent = getIntent();

        // A caller can choose the map style by passing an "IDMap" extra; without it the default
        // style id from resources is used.
        if (myIntent.hasExtra("IDMap"))  //Nếu myIntent có chứa key
        {
            this.bundle = myIntent.getExtras();

            idmap = bundle.getString("IDMap");
        } else {
            idmap = getResources().getString(R.string.idmap_KHSDD);
        }

        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap mapboxMap) {
                // Camera is placed before any style is set, so the first frame already centres on
                // latLng at zoom 14.
                mapboxMap.setCameraPosition(new CameraPosition.Builder()
                        .target(                                //vi tri khoi tao lat_long
                                new LatLng(

                                        latLng.getLatitude(),
                                        latLng.getLongitude()))
                        .zoom(14)                   //muc do zoom
                        .build());
                // An empty style id only produces a warning toast; no style URL is set in that
                // case and the rest of the setup still runs.
                if (idmap.isEmpty()) {
                    //thong bao khi ko co dia chi serrvices map tren mapbox
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.mapbox_kocobando), Toast.LENGTH_LONG).show();
                } else {
                    mapView.setStyleUrl(idmap);     //id_map
                }
                // map must be assigned before enableLocationPlugin, which builds the
                // LocationLayerPlugin from map and calls setCameraPosition on it.
                map = mapboxMap;
                enableLocationPlugin();         //kich ban GPS
                txtv_BL = findViewById(R.id.textView1);
                txtv_XY = findViewById(R.id.textView2);
                txtv_BL.setTextColor(Color.GREEN);
                txtv_XY.setTextColor(Color.GREEN);

                locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                // Listener for raw GPS updates from LocationManager. It is created before checkGPS
                // below because requestGPS registers it, and each fix rewrites both coordinate
                // text views.
                locationListener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        La = location.getLatitude();
                        Lo = location.getLongitude();
                        caodo = location.getAltitude();
                        float saiso = location.getAccuracy();
                        // Each coordinate is split into whole degrees, minutes and seconds by
                        // truncating toward zero. For La = 10.034: doB = 10, phutB = (int)(60 *
                        // 0.034) = 2, giayB = (2.04 - 2) * 60 = 2.4, shown as 10°2'2.4''. For Lo =
                        // 105.78225 the same steps give 105°46'56.1''.
                        int doB = La.intValue();
                        int phutB = (int) (60 * (La - doB));
                        double giayB = ((La - doB) * 60 - phutB) * 60;
                        int doL = Lo.intValue();
                        int phutL = (int) (60 * (Lo - doL));
                        double giayL = ((Lo - doL) * 60 - phutL) * 60;
                        txtv_BL.setText("B:" + String.format("%.6f", La) + "°(" + doB + "°" + phutB + "'" + String.format("%.1f", giayB) + "'')\n"
                                + "L:" + String.format("%.6f", Lo) + "°(" + doL + "°" + phutL + "'" + String.format("%.1f", giayL) + "'')\n"
                                + "h:" + String.format("%.3f", caodo) + "m");
                        // Planar X/Y in metres are computed from the fix and the meridian L0 last
                        // chosen in the menu spinner, so changing the spinner affects the next
                        // fix, not the text already shown.
                        final Translate_BL2XY bl2XY = new Translate_BL2XY(La, Lo, L0);
                        txtv_XY.setText("X:" + String.format("%.3f", bl2XY.X) + "m\n"
                                + "Y:" + String.format("%.3f", bl2XY.Y) + "m\n"
                                + "Sai s\u00f4\u0301:" + String.format("%.1f", saiso) + "m");
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {

                    }

                    @Override
                    public void onProviderEnabled(String provider) {

                    }

                    @Override
                    public void onProviderDisabled(String provider) {

                    }
                };

                // locationManager and locationListener are both set just above; checkGPS
                // dereferences the first and requestGPS registers the second, so this call cannot
                // move earlier.
                checkGPS();

                mapboxMap.getUiSettings().setZoomControlsEnabled(true);
                mapboxMap.getUiSettings().setZoomGesturesEnabled(true);
                mapboxMap.getUiSettings().setScrollGesturesEnabled(true);
                mapboxMap.getUiSettings().setAllGesturesEnabled(true);
                mapboxMap.getUiSettings().setCompassEnabled(true);
                // locationEngine is only created once location permission is granted
                if (locationEngine != null) {
                    // Engine updates are limited to one every 5000 ms at high accuracy; this only
                    // affects the Mapbox engine, not the LocationManager listener.
                    locationEngine.setPriority(LocationEnginePriority.HIGH_ACCURACY);
                    locationEngine.setInterval(5000); // Throttle requests to 5 seconds
                    locationEngine.activate();
                }
                // The last fix is read only when a location permission is held, the same condition
                // under which enableLocationPlugin created locationEngine above. The tap listeners
                // below are set either way.
                if (ActivityCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    locationEngine.getLastLocation();
                }
                // Tapping an existing marker in a drawing mode adds a new point at that marker's
                // exact position, which lets a user join a line or polygon to a vertex already
                // placed.
                map.setOnMarkerClickListener(new MapboxMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(@NonNull Marker marker) {
                        final LatLng latLng = marker.getPosition();
                        if (drawmaker) {
                            setMaker(latLng.getLatitude(), latLng.getLongitude());

                        } else if (drawline) {
                            setMakerLines(latLng.getLatitude(), latLng.getLongitude());
                        } else if (drawpolylines) {
                            setMakerPolylines(latLng.getLatitude(), latLng.getLongitude());
                        } else if (drawpolygons) {
                            setMakerPolygons(latLng.getLatitude(), latLng.getLongitude());
                        }
                        // Returning false leaves the tap unconsumed, so the map still performs its
                        // default marker-click handling after the new point is added.
                        return false;
                    }
                });
                // Plain map taps use the tapped coordinate and follow the same mode order as the
                // marker listener; with every flag false a tap does nothing.
                map.setOnMapClickListener(new MapboxMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(@NonNull LatLng latLng) {
                        if (drawmaker) {
                            setMaker(latLng.getLatitude(), latLng.getLongitude());
                        } else if (drawline) {
                            setMakerLines(latLng.getLatitude(), latLng.getLongitude());
                        } else if (drawpolylines) {
                            setMakerPolylines(latLng.getLatitude(), latLng.getLongitude());
                        } else if (drawpolygons) {
                            setMakerPolygons(latLng.getLatitude(), latLng.getLongitude());
                        }
                    }
                });
            }
        });
        // The legend spinner is filled right away, independent of the map, by rebuilding the color
        // table.
        spinner = findViewById(R.id.spinner_ghichu);
        refresh();

        khoavitrihientai = false;
        set_floatingActionButton();
    }

    /**
     * Wires both floating buttons. The first restarts this activity, which reloads the map and
     * resets all drawing state held in fields.
     */
    public void set_floatingActionButton() {
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.menu_refresg), Toast.LENGTH_SHORT).show();
                // A new instance is started and the current one finished, so the Intent carries no
                // "IDMap" extra and the default style id is used.
                Intent myIntent = new Intent(MainActivity.this, MainActivity.class);
                startActivity(myIntent);
                finish();
            }
        });
        // xác định vị trí hiện tại khi nhấn vào nút
        floatingActionButton_currentpo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                set_currentlocation();
            }
        });
    }

    /**
     * Creates a fresh location engine on every press and replaces the previous one, which is
     * released. If the engine has a last fix, the camera moves at once. Otherwise this activity
     * listens until the first fix arrives. Before the map is ready the press does nothing.
     */
    public void set_currentlocation()
    {

        // locationManager is only set inside the map-ready callback, so this guard makes presses
        // before that point return without effect.
        if (locationManager == null) {
            return;
        }
        checkGPS();
        if (locationEngine != null) {
            locationEngine.removeLocationEngineListener(this);
            locationEngine.removeLocationUpdates();
            locationEngine.deactivate();
        }
        // The old engine's listener, updates and activation are released first so two engines do
        // not keep delivering fixes to this activity.
        locationEngine = new LocationEngineProvider(this).obtainBestLocationEngineAvailable();
        locationEngine.setPriority((LocationEnginePriority.HIGH_ACCURACY));
        locationEngine.activate();
        // Without either location permission the new engine stays activated but never requests
        // updates; only the legend is refreshed before returning.
        if (ActivityCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            refresh();
            return;
        }
        locationEngine.requestLocationUpdates();
        if (locationPlugin != null) {
            locationPlugin.setLocationEngine(locationEngine);
        }

        // When a last fix exists the camera moves to it and the button background changes;
        // otherwise onLocationChanged moves the camera on the first fix and then unregisters
        // itself.
        Location lastLocation = locationEngine.getLastLocation();
        if (lastLocation != null) {
            originLocation = lastLocation;
            setCameraPosition(lastLocation);
            floatingActionButton_currentpo.setBackgroundResource(R.drawable.ic_warning);
        } else {
            locationEngine.addLocationEngineListener(this);
        }
    }


    /**
     * Shows a short toast when the GPS provider is on or the settings dialog when it is off, and
     * in both cases goes on to requestGPS, which asks for permission or starts LocationManager
     * updates.
     */
    public void checkGPS() {
        if (canGetLocation()) {
            Toast.makeText(this, R.string.main1, Toast.LENGTH_SHORT).show();
        } else {
            // Nếu GPS chưa được bật thì hiển thị thông báo yêu cầu bật
            showSettingAlert();
        }
        requestGPS();
    }

    /**
     * Result is only the enabled state of the GPS provider; network location is not considered, so
     * a device with GPS off returns false even if other providers work.
     */
    public boolean canGetLocation() {
        boolean result = true;
        // Lấy trạng thái GPS
        boolean isGPSEnable = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!isGPSEnable) {
            result = false;
        }
        return result;
    }

    /**
     * Dialog offering to open the system location settings. The positive button starts that
     * settings screen and the negative one just cancels, without any further check when the user
     * comes back.
     */
    public void showSettingAlert() {
        // Khởi tạo trình đơn GPS
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setIcon(R.drawable.ic_warning);

        //Thiết lập tiêu đề
        alertDialog.setTitle(R.string.main3);

        // Thiết lập nội dung thông báo cho Dialog
        alertDialog.setMessage(R.string.main4);
        // Thiết lập button OK :
        alertDialog.setPositiveButton(R.string.main4b,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Mở màn hình cài đặt của máy để bật GPS
                        Intent intent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                });
        // Thiết lập button Cancel:
        alertDialog.setNegativeButton(R.string.main4a,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.cancel();
                    }
                });
        // Hiển thị hộp thoại
        alertDialog.show();
    }

    /**
     * If neither fine nor coarse permission is held, the fine permission is requested and the
     * method returns; LocationManager updates start only on a later call made with permission
     * already granted.
     */
    public void requestGPS() {
        if (ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Xử lý nếu tình huống xin quyền bị từ chối hoặc từ chối lần đầu
            if (ActivityCompat
                    .shouldShowRequestPermissionRationale(this,
                            android.Manifest.permission.ACCESS_FINE_LOCATION)

                    && ActivityCompat
                    .shouldShowRequestPermissionRationale(this,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    ) {
                // Cần thiết lập khi cần xử lý nếu người dùng từ chối lần đầu

            }
            // The result of this request arrives in onRequestPermissionsResult, which hands it to
            // permissionsManager.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_PERMISSIONS_REQUEST_FINE_LOCATION);
            return;
        }
        // Minimum time 0 and minimum distance 0 ask for every fix the GPS provider produces;
        // onStop removes this listener again.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
    }

    /**
     * With permission, builds the location engine and the position layer drawn in compass mode.
     * Without it, PermissionsManager asks for permission and reports back through
     * onPermissionResult, which calls this method again if granted.
     */
    private void enableLocationPlugin() {
        // Check if permissions are enabled and if not request
        if (PermissionsManager.areLocationPermissionsGranted(this)) {
            // Create an instance of the location engine
            initializeLocationEngine();
            locationPlugin = new LocationLayerPlugin(mapView, map, locationEngine);
            locationPlugin.setRenderMode(RenderMode.COMPASS);
        } else {
            permissionsManager = new PermissionsManager(this);
            permissionsManager.requestLocationPermissions(this);
        }
    }

    /**
     * Same engine setup as set_currentlocation but without releasing an earlier engine. The camera
     * moves to the last known fix, or this activity waits for the first fix through
     * onLocationChanged.
     */
    @SuppressWarnings({"MissingPermission"})
    private void initializeLocationEngine() {
        locationEngine = new LocationEngineProvider(this).obtainBestLocationEngineAvailable();
        locationEngine.setPriority(LocationEnginePriority.HIGH_ACCURACY);
        locationEngine.activate();

        Location lastLocation = locationEngine.getLastLocation();
        if (lastLocation != null) {
            originLocation = lastLocation;
            setCameraPosition(lastLocation);
        } else {
            locationEngine.addLocationEngineListener(this);
        }
    }

    /**
     * Animates to the fix at zoom 13, one step wider than the zoom 14 used at start-up.
     */
    private void setCameraPosition(Location location) {
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(location.getLatitude(), location.getLongitude()), 13.0));
    }

    /**
     * Every permission result is routed through permissionsManager, which then calls
     * onPermissionResult.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Denying location permission closes the activity instead of running it without a position.
     */
    @Override
    public void onPermissionResult(boolean granted) {
        if (granted) {
            enableLocationPlugin();
        } else {
            finish();
        }
    }

    @Override
    public void onExplanationNeeded(List<String> permissionsToExplain) {
    }

    /**
     * Once the engine connects it starts delivering updates, which reach onLocationChanged while
     * this activity is still a listener.
     */
    @Override
    @SuppressWarnings({"MissingPermission"})
    public void onConnected() {
        locationEngine.requestLocationUpdates();
    }

    /**
     * Only the first non-null fix moves the camera, because the listener is removed right after;
     * later camera moves need set_currentlocation.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            originLocation = location;
            setCameraPosition(location);
            locationEngine.removeLocationEngineListener(this);
        }
    }

    /**
     * On later starts the engine, position layer and GPS listener resume. locationManager is null
     * on the first start, so GPS registration then happens in the map-ready callback instead.
     */
    @Override
    @SuppressWarnings({"MissingPermission"})
    protected void onStart() {
        super.onStart();
        // Restore your Location Engine data
        if (locationEngine != null) {
            locationEngine.requestLocationUpdates();
        }
        if (locationPlugin != null) {
            locationPlugin.onStart();
        }
        if (locationManager != null) {
            requestGPS();
        }
        mapView.onStart();
    }

    /**
     * Stops both location sources while the activity is not visible, mirroring onStart, so no
     * fixes update the text views in the background.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Pause Location Engine updates
        if (locationEngine != null) {
            locationEngine.removeLocationUpdates();
        }
        if (locationPlugin != null) {
            locationPlugin.onStop();
        }
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        mapView.onStop();
    }

    /**
     * The engine is deactivated after the map view is destroyed; it is not recreated until
     * enableLocationPlugin or set_currentlocation runs again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (locationEngine != null) {
            locationEngine.deactivate();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Two presses within 3 seconds exit. Example: press at 0 s shows the toast and sets exit; a
     * press at 2 s finishes; a press at 4 s finds exit reset and shows the toast again.
     */
    @Override
    public void onBackPressed() {
        if (exit) {
            finish();
        } else {
            Toast.makeText(this, getResources().getString(R.string.thongbao_thoat), Toast.LENGTH_LONG).show();
            exit = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exit = false;
                }
            }, 3 * 1000);
        }
    }

    /**
     * Yes/No exit confirmation; Yes finishes the activity and No only dismisses the dialog.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Giá trị tiêu đề
        builder.setTitle(getResources().getString(R.string.app_name));

        // Giá trị nội dung
        builder.setMessage(R.string.main2_muonthoat);

        // Icon Của Dialog
        builder.setIcon(R.drawable.logo);

        // Khai báo sự kiện Click cho nút Yes
        builder.setPositiveButton(R.string.co, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Thoát ứng dụng.
                finish();
            }
        });

        // Khai báo sự kiên Click cho nút No
        builder.setNegativeButton(R.string.khong, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Đóng hộp thoại lại.
                dialog.dismiss();
            }
        });

        // Tạo Dialog
        AlertDialog dialog = builder.create();

        // Hiển thị Dialog
        dialog.show();
    }

    /**
     * The province list must be built before the adapter is created, because the adapter is handed
     * kinhtuyentruc directly.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        set_kinhtuyentruc();
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        MenuItem spinnerMenuItem = menu.findItem(R.id.action_kinhtuyentruc);
        spinner1 = (Spinner) MenuItemCompat.getActionView(spinnerMenuItem);
        spinner_adapter_kkt mSpinnerAdapter = new spinner_adapter_kkt(this, R.layout.dong_spinner_kkt, R.id.txtv_dongspinner_linhvuc, kinhtuyentruc);
        spinner1.setAdapter(mSpinnerAdapter);
        // Index 12 is the thirteenth entry added by set_kinhtuyentruc, Cần Thơ with value 105.0,
        // so that meridian is the preset choice.
        spinner1.setSelection(12);

        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Selecting a province sets the meridian used by every later Translate_BL2XY call,
                // in both the GPS readout and polygon areas; the two lists are read at the same
                // index.
                L0 = kinhtuyentruc.get(i).getGiatri_kinhtuyentruc();
                kinhtruyentruc_textview = kinhtuyentruc_show.get(i);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        return true;
    }

    //khai bao menu dropdown
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The about dialog shows the app name with the installed versionName read from the
            // package manager.
            case R.id.action_info:
                PackageInfo pInfo = null;
                try {
                    pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String version = pInfo.versionName;

                showMessage(getResources().getString(R.string.app_name) + " " + version + "\n" + getResources().getString(R.string.lable_map),
                        "- H\u00f4\u0303 tr\u01a1\u0323 xem ba\u0309n \u0111\u00f4\u0300 quy hoa\u0323ch s\u01b0\u0309 du\u0323ng \u0111\u00e2\u0301t \u0111\u00ea\u0301n 2020\n- Xa\u0301c \u0111i\u0323nh vi\u0323 tri\u0301 hi\u00ea\u0323n ta\u0323i cu\u0309a ng\u01b0\u01a1\u0300i du\u0300ng tr\u00ean ba\u0309n \u0111\u00f4\u0300\n- H\u00f4\u0303 tr\u01a1\u0323 hi\u00ea\u0309n thi\u0323 to\u0323a \u0111\u00f4\u0323 Kinh \u0111\u00f4\u0323, Vi\u0303 \u0111\u00f4\u0323 va\u0300 To\u0323a \u0111\u00f4\u0323 VN2000 (tp C\u00e2\u0300n Th\u01a1)\n- H\u00f4\u0303 tr\u01a1\u0323 ch\u01b0\u0301c n\u0103ng thu pho\u0301ng ba\u0309n \u0111\u00f4\u0300\n- H\u00f4\u0303 tr\u01a1\u0323 phi\u00ean ba\u0309n web\n- S\u01b0\u0309 du\u0323ng ba\u0309n \u0111\u00f4\u0300 n\u00ea\u0300n cu\u0309a Mapbox.com");
                return true;
            case R.id.about_me:
                showAuthor();
                break;
            case R.id.help:
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.menu_help), Toast.LENGTH_SHORT).show();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://help.example/qhsdd")));
                break;
            case R.id.phienbanweb:
                String url_1 = getResources().getString(R.string.menu_linkweb);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url_1));
                startActivity(i);
                break;
            // The notes screen replaces this activity, so returning does not come back to the
            // current map or drawings.
            case R.id.ghichu:
                startActivity(new Intent(MainActivity.this, Ghichu.class));
                finish();
                break;
            case R.id.email:
                // Builds a plain-text share intent whose body contains the app name, version and
                // links from resources, ending with a send time.
                Intent i4 = new Intent(android.content.Intent.ACTION_SEND);
                i4.setData(Uri.parse("mail to:"));
                i4.setType("text/plain");
                i4.putExtra(Intent.EXTRA_EMAIL, "T0");
                i4.putExtra(Intent.EXTRA_CC, "CC");
                i4.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));

                PackageInfo pInfo_4 = null;
                try {
                    pInfo_4 = getPackageManager().getPackageInfo(getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String version_4 = pInfo_4.versionName;

                String linkname = getResources().getString(R.string.app_name_mail) + version_4
                        + "\n1. CHPlay (Google Store):" + getResources().getString(R.string.link_CHPlay)
                        + "\n2. " + getResources().getString(R.string.menu_phienbanweb) + ": " + getResources().getString(R.string.menu_linkweb);
                // Time stamp pattern gives for example 05/03/2021 14:07:09, day first with a
                // 24-hour clock.
                DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                String date = df.format(Calendar.getInstance().getTime());
                i4.putExtra(Intent.EXTRA_TEXT, linkname + "\n\nG\u01b0\u0309i t\u01b0\u0300 " + getResources().getString(R.string.app_name) + " lu\u0301c" + date);
                try {
                    startActivity(Intent.createChooser(i4, "Sent mail ..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, "There is no email client installed", Toast.LENGTH_SHORT).show();
                }

                break;
            // Each drawing-mode item toggles: if its own mode is on, all modes turn off; otherwise
            // its mode turns on and the other three turn off. Existing markers in the per-mode
            // lists are kept across switches.
            case R.id.maker:
                if (drawmaker) {
                    drawmaker = false;
                    drawline = false;
                    drawpolylines = false;
                    drawpolygons = false;
                    Toast.makeText(this, R.string.map_chondiem_ketthuc, Toast.LENGTH_SHORT).show();
                } else {
                    drawmaker = true;
                    drawline = false;
                    drawpolylines = false;
                    drawpolygons = false;
                    Toast.makeText(this, R.string.map_chondiem, Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.line:
                if (drawline) {
                    drawmaker = false;
                    drawline = false;
                    drawpolylines = false;
                    drawpolygons = false;
                    Toast.makeText(this, R.string.map_doanthang_ketthuc, Toast.LENGTH_SHORT).show();
                } else {
                    drawmaker = false;
                    drawline = true;
                    drawpolylines = false;
                    drawpolygons = false;
                    Toast.makeText(this, R.string.map_doanthang, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.polylines:
                if (drawpolylines) {
                    drawmaker = false;
                    drawline = false;
                    drawpolylines = false;
                    drawpolygons = false;
                    Toast.makeText(this, R.string.map_doanthanglientuc_ketthuc, Toast.LENGTH_SHORT).show();
                } else {
                    drawmaker = false;
                    drawline = false;
                    drawpolylines = true;
                    drawpolygons = false;
                    Toast.makeText(this, R.string.map_doanthanglientuc, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.polygons:
                if (drawpolygons) {
                    drawmaker = false;
                    drawline = false;
                    drawpolygons = false;
                    drawpolylines = false;
                    Toast.makeText(this, R.string.map_khuvuc_ketthuc, Toast.LENGTH_SHORT).show();
                } else {
                    drawmaker = false;
                    drawline = false;
                    drawpolygons = true;
                    drawpolylines = false;
                    Toast.makeText(this, R.string.map_khuvuc, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.clearall:
                removeEverything();
                break;
        }
        // Every case that breaks instead of returning true falls through to the default menu
        // handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears the four point lists and all modes, then removes every annotation from the map,
     * including pins, lines, polygons and labels. lablepolygon and the shape and maker references
     * are left as they are.
     */
    private void removeEverything() {
        makerspoint.clear();
        makerslines.clear();
        makerspolyline.clear();
        makerspolygon.clear();
        drawmaker = drawline = drawpolylines = drawpolygons = false;
        map.clear();
    }

    /**
     * Builds a dialog with the author text as message and a TextView whose web address is turned
     * into a clickable link by Linkify and LinkMovementMethod.
     */
    public void showAuthor() {
        TextView tv = new TextView(this);
        final SpannableString linkname = new SpannableString(getText(R.string.menu_linkweb));
        Linkify.addLinks(linkname, Linkify.WEB_URLS);
        tv.setText(linkname);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.menu_tacgia_ten) + "\n"
                + getResources().getString(R.string.menu_tacgia_email) + "\n"
                + getResources().getString(R.string.menu_tacgia_ten2) + "\n"
                + getResources().getString(R.string.menu_tacgia_email2) + "\n\n"
                + getResources().getString(R.string.menu_titlelinkweb))

                // Đặt trường hợp nếu chọn YES
                .setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })

                .setTitle(getResources().getString(R.string.menu_tacgia))
                .setIcon(R.drawable.logo)
                .setView(tv)
                .create();

        builder.show();
    }


    /**
     * Cancelable dialog with only a title and message and no buttons, so it closes by tapping
     * outside or pressing back.
     */
    public void showMessage(String title, String Mess) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(Mess);
        builder.show();
    }

    /**
     * Binds whatever rows db.getAll_kyhieu returns to the legend spinner; call it after the table
     * is filled.
     */
    public void set_spinner_ghichu() {
        spinner_adapter adapter = new spinner_adapter(this, R.layout.dong_listview, db.getAll_kyhieu());
        spinner.setAdapter(adapter);
    }

    /**
     * The table is emptied first, so the count check then finds zero and all 34 entries are
     * inserted again on each call. Each row holds a name, the text form of a color resource and a
     * short code.
     */
    public void refresh() {
        db.deleteAll_maukyhieu();
        if (db.getNumbermaukyhieu() == 0) {
            db.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t tr\u00f4\u0300ng Lu\u0301a", getResources().getString(R.color.lua), "LUA"));
            db.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t chuy\u00ean tr\u00f4\u0300ng Lu\u0301a n\u01b0\u01a1\u0301c", getResources().getString(R.color.luc), "LUC"));
            db.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t tr\u00f4\u0300ng c\u00e2y ha\u0300ng n\u0103m kha\u0301c", getResources().getString(R.color.hnk), "HNK"));
            db.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t tr\u00f4\u0300ng c\u00e2y l\u00e2u n\u0103m", getResources().getString(R.color.cln), "CLN"));
            db.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t nu\u00f4i tr\u00f4\u0300ng thu\u0309y sa\u0309n", getResources().getString(R.color.nts), "NTS"));
            db.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t n\u00f4ng nghi\u00ea\u0323p kha\u0301c", getResources().getString(R.color.nkh), "NKH"));
            db.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t Qu\u00f4\u0301c pho\u0300ng", getResources().getString(R.color.cqp), "CQP"));
            db.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t An ninh", getResources().getString(R.color.can), "CAN"));
            db.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t Th\u01b0\u01a1ng ma\u0323i di\u0323ch vu\u0323", getResources().getString(R.color.tmd), "TMD"));
            db.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t c\u01a1 s\u01a1\u0309 sa\u0309n xu\u00e2\u0301t phi n\u00f4ng nghi\u00ea\u0323p", getResources().getString(R.color.skc), "SKC"));
            db.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t \u0111\u00e2\u0301t pha\u0301t tri\u00ea\u0309n c\u00e2\u0301p qu\u00f4\u0301c gia, ti\u0309nh, xa\u0303", getResources().getString(R.color.dht), "DHT"));
            db.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t c\u01a1 s\u01a1\u0309 v\u0103n ho\u0301a", getResources().getString(R.color.dvh), "DVH"));
            db.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t c\u01a1 s\u01a1\u0309 y t\u00ea\u0301", getResources().getString(R.color.dyt), "DYT"));
            db.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t c\u01a1 s\u01a1\u0309 gia\u0301o du\u0323c - \u0111a\u0300o ta\u0323o", getResources().getString(R.color.dgd), "DGD"));
            db.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t c\u01a1 s\u01a1\u0309 th\u00ea\u0309 du\u0323c - th\u00ea\u0309 thao", getResources().getString(R.color.dtt), "DTT"));
            db.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t c\u01a1 s\u01a1\u0309 nghi\u00ean c\u01b0\u0301u khoa hoc", getResources().getString(R.color.dkh), "DKH"));
            db.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t c\u01a1 s\u01a1\u0309 di\u0323ch vu\u0323 v\u00ea\u0300 xa\u0303 h\u00f4\u0323i", getResources().getString(R.color.dxh), "DXH"));
            db.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t giao th\u00f4ng", getResources().getString(R.color.dgt), "DGT"));
            db.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t thu\u0309y l\u01a1\u0323i", getResources().getString(R.color.dtl), "DTL"));
            db.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t c\u00f4ng tri\u0300nh n\u0103ng l\u01b0\u01a1\u0323ng", getResources().getString(R.color.dnl), "DNL"));
            db.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t c\u00f4ng tri\u0300nh b\u01b0u chi\u0301nh vi\u00ea\u0303n th\u00f4ng", getResources().getString(R.color.dbv), "DBV"));
            db.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t ch\u01a1\u0323", getResources().getString(R.color.dch), "DCH"));
            db.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t di ti\u0301ch li\u0323ch s\u01b0\u0309 v\u0103n ho\u0301a", getResources().getString(R.color.ddt), "DDT"));
            db.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t danh lam th\u0103\u0301ng ca\u0309nh", getResources().getString(R.color.ddl), "DDL"));
            db.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t ba\u0303i tha\u0309i, x\u01b0\u0309 ly\u0301 ch\u00e2\u0301t tha\u0309i", getResources().getString(R.color.dra), "DRA"));
            db.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t \u01a1\u0309 ta\u0323i \u0111\u00f4 thi\u0323", getResources().getString(R.color.odt), "ODT"));
            db.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t x\u00e2y d\u01b0\u0323ng tru\u0323 s\u01a1\u0309 c\u01a1 quan", getResources().getString(R.color.tsc), "TSC"));
            db.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t x\u00e2y d\u01b0\u0323ng tru\u0323 s\u01a1\u0309 cu\u0309a t\u00f4\u0309 ch\u01b0\u0301c s\u01b0\u0323 nghi\u00ea\u0323p", getResources().getString(R.color.dts), "DTS"));
            db.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t t\u00f4n gia\u0301o", getResources().getString(R.color.ton), "TON"));
            db.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t nghi\u0303a trang nghi\u0303a \u0111i\u0323a", getResources().getString(R.color.ntd), "NTD"));
            db.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t sinh hoa\u0323t c\u00f4\u0323ng \u0111\u00f4\u0300ng", getResources().getString(R.color.dsh), "DSH"));
            db.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t khu vui ch\u01a1i,gia\u0309i tri\u0301 c\u00f4ng c\u00f4\u0323ng", getResources().getString(R.color.dkv), "DKV"));
            db.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t c\u01a1 s\u01a1\u0309 ti\u0301n ng\u01b0\u01a1\u0303ng", getResources().getString(R.color.tin), "TIN"));
            db.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t s\u00f4ng, k\u00eanh, ra\u0323ch", getResources().getString(R.color.son), "SON"));

        }
        set_spinner_ghichu();
    }

    /**
     * Builds 63 province entries with ids 1 to 63 and a meridian value each, then the name list in
     * the same order. It runs on each menu creation, replacing both lists.
     */
    public void set_kinhtuyentruc() {
        kinhtuyentruc = new ArrayList<>();
        kinhtuyentruc.add(new Info_kinhtuyentruc(1, "An Giang", 104.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(2, "Bà Rịa - Vũng Tàu", 107.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(3, "Bắc Giang", 107.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(4, "Bắc Kạn", 106.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(5, "Bạc Liêu", 105.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(6, "Bắc Ninh", 105.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(7, "Bến Tre", 105.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(8, "Bình Định", 108.25));
        kinhtuyentruc.add(new Info_kinhtuyentruc(9, "Bình Dương", 105.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(10, "Bình Phước", 106.25));
        kinhtuyentruc.add(new Info_kinhtuyentruc(11, "Bình Thuận", 108.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(12, "Cà Mau", 104.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(13, "Cần Thơ", 105.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(14, "Cao Bằng", 105.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(15, "Đà Nẵng", 107.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(16, "Đắk Lắk", 108.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(17, "Đắk Nông", 108.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(18, "Điện Biên", 103.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(19, "Đồng Nai", 107.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(20, "Đồng Tháp", 105.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(21, "Gia Lai", 108.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(22, "Hà Giang", 105.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(23, "Hà Nam", 105.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(24, "Hà Nội", 105.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(25, "Hà Tĩnh", 105.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(26, "Hải Dương", 105.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(27, "Hải Phòng", 105.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(28, "Hậu Giang", 105.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(29, "Hòa Bình", 106.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(30, "Hưng Yên", 105.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(31, "Khánh Hòa", 108.25));
        kinhtuyentruc.add(new Info_kinhtuyentruc(32, "Kiên Giang", 104.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(33, "Kon Tum", 107.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(34, "Lai Châu", 103.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(35, "Lâm Đồng", 107.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(36, "Lạng Sơn", 107.25));
        kinhtuyentruc.add(new Info_kinhtuyentruc(37, "Lào Cai", 104.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(38, "Long An", 105.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(39, "Nam Định", 105.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(40, "Nghệ An", 104.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(41, "Ninh Bình", 105.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(42, "Ninh Thuận", 108.25));
        kinhtuyentruc.add(new Info_kinhtuyentruc(43, "Phú Thọ", 104.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(44, "Phú Yên", 108.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(45, "Quảng Bình", 106.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(46, "Quảng Nam", 107.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(47, "Quảng Ngãi", 108.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(48, "Quảng Ninh", 107.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(49, "Quảng Trị", 106.25));
        kinhtuyentruc.add(new Info_kinhtuyentruc(50, "Sóc Trăng", 105.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(51, "Sơn La", 104.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(52, "Tây Ninh", 105.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(53, "Thái Bình", 105.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(54, "Thái Nguyên", 106.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(55, "Thanh Hóa", 105.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(56, "Thừa Thiên-Huế", 107.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(57, "Tiền Giang", 105.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(58, "TP. Hồ Chí Minh", 105.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(59, "Trà Vinh", 105.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(60, "Tuyên Quang", 106.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(61, "Vĩnh Long", 105.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(62, "Vĩnh Phúc", 105.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(63, "Yên Bái", 104.75));
        kinhtuyentruc_show = new ArrayList<>();
        // Copying names by index keeps kinhtuyentruc_show aligned with kinhtuyentruc, which the
        // spinner listener depends on.
        for (int i = 0; i < kinhtuyentruc.size(); i++) {
            kinhtuyentruc_show.add(kinhtuyentruc.get(i).getTen_tinh());
        }
    }

    /**
     * Sets map, two style settings and the same marker and map tap dispatch as the callback in
     * onCreate, except that map taps read the fixed latLng field.
     */
    @Override
    public void onMapReady(MapboxMap mapboxMap) {
        map = mapboxMap;
        map.setStyleUrl(idmap);
        // The outdoors style is applied after the idmap style URL in the same method.
        map.setStyle("mapbox://styles/mapbox/outdoors-v10");
        map.setOnMarkerClickListener(new MapboxMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(@NonNull Marker marker) {
                final LatLng latLng = marker.getPosition();
                if (drawmaker) {
                    setMaker(latLng.getLatitude(), latLng.getLongitude());

                } else if (drawline) {
                    setMakerLines(latLng.getLatitude(), latLng.getLongitude());
                } else if (drawpolylines) {
                    setMakerPolylines(latLng.getLatitude(), latLng.getLongitude());
                } else if (drawpolygons) {
                    setMakerPolygons(latLng.getLatitude(), latLng.getLongitude());
                }
                return false;
            }
        });
        map.setOnMapClickListener(new MapboxMap.OnMapClickListener() {
            @Override
            public void onMapClick(@NonNull LatLng point) {
                // dùng vị trí tĩnh latLng, không dùng điểm vừa chạm
                if (drawmaker) {
                    setMaker(latLng.getLatitude(), latLng.getLongitude());
                } else if (drawline) {
                    setMakerLines(latLng.getLatitude(), latLng.getLongitude());
                } else if (drawpolylines) {
                    setMakerPolylines(latLng.getLatitude(), latLng.getLongitude());
                } else if (drawpolygons) {
                    setMakerPolygons(latLng.getLatitude(), latLng.getLongitude());
                }
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    //chuyen Drawable -> Icon
    public Icon drawableToIcon(@NonNull Context context, @DrawableRes int id, @ColorInt int color) {
        // Turns a drawable resource into a tinted 40 by 40 pixel map icon. A blank bitmap of the
        // drawable's intrinsic size is scaled by a Matrix to 40 by 40; for a 96 by 96 drawable the
        // scale is 40/96 on each axis.
        Drawable vectorDrawable = ResourcesCompat.getDrawable(context.getResources(), id, context.getTheme());
        Bitmap bitmap = Bitmap.createBitmap(
                vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        // Target edge length in pixels for every marker icon made by this method, whatever the
        // source size.
        final int DIMENSION = 40; // Change factor to resize the icon

        Matrix matrix = new Matrix();
        matrix.postScale((float) DIMENSION / width, (float) DIMENSION / height);
        Bitmap convertedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        // The intrinsic-size bitmap is only a source for the scaled copy, so it is recycled once
        // the copy exists.
        bitmap.recycle();

        Canvas canvas = new Canvas(convertedBitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        DrawableCompat.setTint(vectorDrawable, color);
        vectorDrawable.draw(canvas);
        return IconFactory.getInstance(context).fromBitmap(convertedBitmap);
    }
    //chuyen Drawable -> Icon(2)
    public Icon drawableToIcon_1(@NonNull Context context, Drawable vectorDrawable, @ColorInt int color) {
        // Renders an existing drawable at its intrinsic size with a tint and wraps it as a map
        // icon. The label markers use it for the text bitmaps from text2image, so their size
        // follows the text.
        Bitmap bitmap = Bitmap.createBitmap(
                vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        DrawableCompat.setTint(vectorDrawable, color);
        vectorDrawable.draw(canvas);
        return IconFactory.getInstance(context).fromBitmap(bitmap);
    }

    //ve maker
    private void setMaker(double latitude, double longitude) {
        // Adds a black pin at the tapped point and keeps it in makerspoint; no line or area is
        // computed for single points.
        LatLng latLng = new LatLng(latitude, longitude);
        //chuyen hinh anh maker(ic_addmaker) -> Icon(addmaker)
        Icon addmaker = drawableToIcon(this, R.mipmap.ic_addmaker, Color.BLACK);

        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .icon(addmaker);
        makerspoint.add(map.addMarker(markerOptions));
    }

    //ve duong thang
    private void setMakerLines(double latitude, double longitude) {
        // Adds a magenta pin. On the second pin a segment is drawn and the list emptied, so taps
        // pair up as 1-2, 3-4 and so on.
        LatLng latLng = new LatLng(latitude, longitude);

        Icon addmaker_y = drawableToIcon(this, R.mipmap.ic_addmaker, Color.MAGENTA);


        MarkerOptions markerOptions_y = new MarkerOptions()
                .position(latLng)
                .icon(addmaker_y);
        makerslines.add(map.addMarker(markerOptions_y));
        // Pins stay on the map after the list is cleared; only the pairing state resets.
        if (makerslines.size() == 2) {
            drawLines();

            makerslines.clear();

        }
    }

    /**
     * Draws the segment between the two stored pins with a distance label at its midpoint, the
     * plain average of the coordinates: (10.0, 105.0) and (10.2, 105.4) give (10.1, 105.2).
     */
    private void drawLines() {
        //polyline
        double lat_line_1 = makerslines.get(0).getPosition().getLatitude();
        double lat_line_2 = makerslines.get(1).getPosition().getLatitude();
        double long_line_1 = makerslines.get(0).getPosition().getLongitude();
        double long_line_2 = makerslines.get(1).getPosition().getLongitude();
        //center
        LatLng newlocal = new LatLng((lat_line_1 + lat_line_2) / 2, (long_line_1 + long_line_2) / 2);
        //(bổ sung-maker)
        Location childLoc = new Location("");
        childLoc.setLatitude(lat_line_1);
        childLoc.setLongitude(long_line_1);
        Location parentLoc = new Location("");
        parentLoc.setLatitude(lat_line_2);
        parentLoc.setLongitude(long_line_2);
        // distanceTo returns the distance in metres between the two coordinates, which is
        // formatted by decimalFormat and drawn as a magenta text bitmap ending in "m".
        double distance_ = childLoc.distanceTo(parentLoc);
        String newdistance_1 = decimalFormat.format(distance_);
        Bitmap bitmapnumber_1 = text2image(newdistance_1, "m", Color.MAGENTA);
        Drawable mdrawnumber_1 = new BitmapDrawable(getResources(), bitmapnumber_1);
        MarkerOptions number_1 = new MarkerOptions()
                .position(newlocal)
                .title("" + newdistance_1)
                .icon(drawableToIcon_1(this, mdrawnumber_1, Color.MAGENTA))
                .snippet("m")
        ;
        map.addMarker(number_1);
        PolylineOptions polyLineOptions = new PolylineOptions();
        polyLineOptions.add(makerslines.get(0).getPosition());
        polyLineOptions.add(makerslines.get(1).getPosition());
        // The line joins only the two pin positions; its color and width are set on the returned
        // Polyline after it is added.
        Polyline polyline = map.addPolyline(polyLineOptions);
        //set color polyline
        polyline.setColor(Color.MAGENTA);
        polyline.setWidth(2f);

    }

    //ve duong thanh lien tuc
    private void setMakerPolylines(double latitude, double longitude) {
        // Adds a blue pin; from the second pin on, each tap redraws the whole chain from the first
        // pin.
        LatLng latLng = new LatLng(latitude, longitude);

        Icon addmaker_y = drawableToIcon(this, R.mipmap.ic_addmaker, Color.BLUE);
        MarkerOptions markerOptions_y = new MarkerOptions()
                .position(latLng)
                .icon(addmaker_y);
        makerspolyline.add(map.addMarker(markerOptions_y));
        // With n pins the chain has n - 1 segments, and each call adds a label marker for every
        // one of them, including segments labelled by earlier calls.
        if (makerspolyline.size() >= 2) {
            drawPolyline();
        }
    }

    /**
     * Walks consecutive pin pairs, adding each segment's midpoint distance label and both end
     * points to one PolylineOptions, then draws a single blue polyline through them.
     */
    private void drawPolyline() {
        //Tạo tập điểm cho đường
        PolylineOptions polylineOptions = new PolylineOptions();
        // lay du lieu tu tung lan pan maker
        for (int i = 1; i < makerspolyline.size(); i++) {
            // Pair (i - 1, i) covers segment i; starting at i = 1 keeps i - 1 in range, and a
            // one-pin list would add nothing.
            double lat_line_1 = makerspolyline.get(i - 1).getPosition().getLatitude();
            double lat_line_2 = makerspolyline.get(i).getPosition().getLatitude();
            double long_line_1 = makerspolyline.get(i - 1).getPosition().getLongitude();
            double long_line_2 = makerspolyline.get(i).getPosition().getLongitude();
            //center
            LatLng newlocal = new LatLng((lat_line_1 + lat_line_2) / 2, (long_line_1 + long_line_2) / 2);
            //(bổ sung-maker)
            Location childLoc = new Location("");
            childLoc.setLatitude(lat_line_1);
            childLoc.setLongitude(long_line_1);
            Location parentLoc = new Location("");
            parentLoc.setLatitude(lat_line_2);
            parentLoc.setLongitude(long_line_2);
            double distance_ = childLoc.distanceTo(parentLoc);
            String newdistance_2 = decimalFormat.format(distance_);
            Bitmap bitmapnumber_2 = text2image(newdistance_2, "m", Color.BLUE);
            Drawable mdrawnumber_2 = new BitmapDrawable(getResources(), bitmapnumber_2);
            MarkerOptions number_2 = new MarkerOptions()
                    .position(newlocal)
                    .title("" + newdistance_2)
                    .icon(drawableToIcon_1(this, mdrawnumber_2, Color.BLUE))
                    .snippet("m")
            ;
            map.addMarker(number_2);

            polylineOptions.add(makerspolyline.get(i - 1).getPosition());
            polylineOptions.add(makerspolyline.get(i).getPosition());
        }

        // Every call adds a new polyline over the earlier ones rather than extending the previous
        // object.
        Polyline polyline = map.addPolyline(polylineOptions);
        //set color
        polyline.setColor(Color.BLUE);
        polyline.setWidth(2f);

    }

    //ve da giac
    private void setMakerPolygons(double latitude, double longitude) {
        // The previous outline is removed before a pin is added, so with fewer than POLYGON_POINTS
        // pins no polygon remains visible.
        if (shape != null)
            shape.remove();
        LatLng latLng = new LatLng(latitude, longitude);
        Icon addmaker_R = drawableToIcon(this, R.mipmap.ic_addmaker, Color.RED);
        MarkerOptions markerOptions_1 = new MarkerOptions()
                .position(latLng)
                .icon(addmaker_R);
        makerspolygon.add(map.addMarker(markerOptions_1));
        // From the third pin on, the polygon and its area label are rebuilt from all pins in tap
        // order.
        if (makerspolygon.size() >= POLYGON_POINTS) {
            drawPolygon();
        }
    }

    /**
     * Computes the area with the trapezoid (shoelace) sum over edges in planar X/Y metres from
     * Translate_BL2XY and meridian L0. Example with points (X,Y) = (0,0), (0,100), (100,0):
     * closing edge gives 0, edge 1 gives 0, edge 2 gives -5000, so the area is 5000 m².
     */
    private void drawPolygon() {
        PolygonOptions polygon = new PolygonOptions()
                .fillColor(0x330000ff)
                .strokeColor(Color.RED);
        double Q = 0, S = 0, latitudeSum = 0, longitudeSum = 0, SQ = 0;
        // tính diện tích xác định khu vực
        double latitude1 = makerspolygon.get(0).getPosition().getLatitude();
        double latitude2 = makerspolygon.get(makerspolygon.size() - 1).getPosition().getLatitude();
        double longitude1 = makerspolygon.get(0).getPosition().getLongitude();
        double longitude2 = makerspolygon.get(makerspolygon.size() - 1).getPosition().getLongitude();
// ( Load Marker co toa do L-B) VAO O XY (unit:met)
        final Translate_BL2XY bl2XY1 = new Translate_BL2XY(latitude1, longitude1, L0);
        // First and last vertices are converted separately because the closing edge, last back to
        // first, is added before the loop.
        final Translate_BL2XY bl2XY2 = new Translate_BL2XY(latitude2, longitude2, L0);

        // Closing-edge term: (Y1 - Yn) * 0.5 * (Xn + X1), the signed trapezoid area between that
        // edge and the X axis.
        Q = (bl2XY1.Y - bl2XY2.Y) * 0.5 * (bl2XY2.X + bl2XY1.X);
        // Each pass adds edge i to i + 1 and the vertex to the outline; the loop covers all
        // vertices, so the outline and vertex sums include every pin.
        for (int i = 0; i < makerspolygon.size(); i++) {
            double Ax = 1;
            double Ay = 1;
            double Bx = 1;
            double By = 1;
            // The last index has no next vertex, so A and B keep the value 1 and S = (1 - 1) * 0.5
            // * 2 = 0; the closing edge is already in Q.
            if (i < makerspolygon.size() - 1) {
                double latitudeA = makerspolygon.get(i).getPosition().getLatitude();
                double latitudeB = makerspolygon.get(i+1).getPosition().getLatitude();
                double longitudeA = makerspolygon.get(i).getPosition().getLongitude();
                double longitudeB = makerspolygon.get(i+1).getPosition().getLongitude();
                final Translate_BL2XY blA2XYA = new Translate_BL2XY(latitudeA, longitudeA, L0);
                Ax = blA2XYA.X;
                Ay = blA2XYA.Y;
                final Translate_BL2XY blB2XYB = new Translate_BL2XY(latitudeB, longitudeB, L0);
                Bx = blB2XYB.X;
                By = blB2XYB.Y;
            }

            S = (By - Ay) * 0.5 * (Bx + Ax);
            // Q is rounded to a whole number after each edge, so the label shows whole square
            // metres; for example a running value of 1234.6 becomes 1235.
            Q = Math.round(Q + S);
            polygon.add(makerspolygon.get(i).getPosition());

            // latitudeSum and longitudeSum add up the raw vertex coordinates. Their mean places the
            // area label, for example (10.0,105.0), (10.0,105.3), (10.3,105.0) gives (10.1,105.1).
            // This is the vertex mean, not the area centroid, so the label can sit outside a
            // concave shape.
            latitudeSum += makerspolygon.get(i).getPosition().getLatitude();
            longitudeSum += makerspolygon.get(i).getPosition().getLongitude();

        }
        // The outline is added before the label so shape is ready for removal on the next tap.
        shape = map.addPolygon(polygon);
        // Tinh toan dien tích khu vuc ve
        SQ = Math.abs(Q);
        // Tap order decides the sign of Q, clockwise or counter-clockwise, so the absolute value
        // gives the area either way.
        String kq_dt = decimalFormat.format(SQ);
        // tính toán kinh độ và vĩ độ khu vực sau khi ve (diện tích)
        LatLng newlocation_k = new LatLng((latitudeSum / makerspolygon.size()), (longitudeSum / makerspolygon.size()));
        // khởi tạo marker
        if (maker != null)
            maker.remove();
        // The old area label is removed above and a red text bitmap ending in "m2" replaces it at
        // the vertex mean.
        Bitmap bitmapnumber_2 = text2image(kq_dt, "m2", Color.RED);
        Drawable mdrawnumber_2 = new BitmapDrawable(getResources(), bitmapnumber_2);
        MarkerOptions number_2 = new MarkerOptions()
                .position(newlocation_k)
                .title("" + kq_dt)
                .icon(drawableToIcon_1(this, mdrawnumber_2, Color.RED))
                .snippet("m2")
        ;
        maker = map.addMarker(number_2);
        // Each new label is also appended to lablepolygon, which keeps references to earlier
        // removed labels too.
        lablepolygon.add(maker);
    }

    /**
     * Draws distance + dv in the given color at text size 33 onto a bitmap sized to the text
     * bounds. The callers append "m" or "m2", so the text is not empty.
     */
    public Bitmap text2image(String distance, String dv, int color) {
        String text = distance + dv;
        Paint paint = new Paint();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setTextSize(33f);

        Rect bounds = new Rect();
        // getTextBounds measures the ink of the exact string, for example "1,234.6m", and gives
        // the bitmap width and height.
        paint.getTextBounds(text, 0, text.length(), bounds);
        int width = bounds.width();
        int height = bounds.height();
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        // The baseline is placed at the bottom edge of the bitmap, so glyphs sit on the lower
        // border of the image.
        canvas.drawText(text, 0, image.getHeight(), paint);
        return image;

    }

    /**
     * Tracks whether the selected-marker layer is enlarged; it flips when an animation starts, not
     * when it ends.
     */
    private boolean markerSelected;

    /**
     * Grows the icon size of the given symbol layer from 1 to 2 over 300 ms, updating the layer
     * property on each animation frame.
     */
    private void selectMarker(final SymbolLayer iconLayer) {
        ValueAnimator markerAnimator = new ValueAnimator();
        markerAnimator.setObjectValues(1f, 2f);
        markerAnimator.setDuration(300);
        markerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                iconLayer.setProperties(
                        PropertyFactory.iconSize((float) animator.getAnimatedValue())
                );
            }
        });
        markerAnimator.start();
        markerSelected = true;
    }

    /**
     * Reverse of selectMarker: shrinks the icon size from 2 back to 1 over 300 ms and marks no
     * marker as selected.
     */
    private void deselectMarker(final SymbolLayer iconLayer) {
        ValueAnimator markerAnimator = new ValueAnimator();
        markerAnimator.setObjectValues(2f, 1f);
        markerAnimator.setDuration(300);
        markerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                iconLayer.setProperties(
                        PropertyFactory.iconSize((float) animator.getAnimatedValue())
                );
            }
        });
        markerAnimator.start();
        markerSelected = false;
    }

    /**
     * Selection handling for symbol layers: the tap is converted to a screen pixel and rendered
     * features are looked up in "marker-layer" and "selected-marker-layer" at that pixel.
     */
    @Override
    public void onMapClick(@NonNull LatLng point) {
        // The layer is fetched by name on each tap; the animations below change its icon size.
        SymbolLayer markerSelectedLayer = (SymbolLayer) map.getLayer("selected-marker-layer");

        final PointF pixel = map.getProjection().toScreenLocation(point);
        List<Feature> features = map.queryRenderedFeatures(pixel, "marker-layer");
// Check out selected layer for not opening bubble on selected icon
        List<Feature> selectedFeature = map.queryRenderedFeatures(pixel, "selected-marker-layer");
        // A tap on the already enlarged icon returns early so it is neither shrunk nor reselected.
        if (selectedFeature.size() > 0 && markerSelected) {
            return;
        }
// Check if feature is null
        if (features.isEmpty()) {
            if (markerSelected) {
                // Deselect selected marker
                deselectMarker(markerSelectedLayer);
            }
            return;
        }
        // Only the first feature under the tap is copied into the "selected-marker" source, so
        // overlapping features select the topmost one returned.
        FeatureCollection featureCollection = FeatureCollection.fromFeatures(
                new Feature[]{Feature.fromGeometry(features.get(0).geometry())});
        GeoJsonSource source = map.getSourceAs("selected-marker");
        if (source != null) {
            source.setGeoJson(featureCollection);
        }
        if (markerSelected) {
            // Deselect selected marker
            deselectMarker(markerSelectedLayer);
        }
        // features is non-empty here, because the empty case returned above, so a new selection
        // starts after any previous one is shrunk.
        if (features.size() > 0) {
            selectMarker(markerSelectedLayer);
        }


    }
}
