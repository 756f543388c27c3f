package com.alvivo;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * The Maps SDK's map, which needs Google Play services (absent here: the SDK shows "won't run without Google Play
 * services" and never calls back). A plain blank map instead: MapFragment's view is an empty grey pane and
 * getMapAsync hands the callback a GoogleMap on the main looper; the map keeps its camera (moves apply at once and
 * fire no camera events), its markers, ground overlays and circles (held, not drawn) and its listeners (performClick
 * runs the map-click listener as a tap does), projects by Web Mercator (256 px tiles) over its view, and snapshot
 * gives a blank bitmap of the view's size. Other calls reach the SDK's own classes over a delegate that does
 * nothing. Registered in robolectric.properties (each nested shadow).
 */
public final class GoogleMapShadows {
    private GoogleMapShadows() {
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * A real SDK object (GoogleMap, Marker, UiSettings...) over a delegate that does nothing: its constructor's one
     * parameter, the remote side in Play services, answers each call with 0, false or null. The shadows below hold
     * what the app reads back.
     */
    static <T> T create(Class<T> type) {
        try {
            Constructor<?> c = type.getDeclaredConstructors()[0];
            for (Constructor<?> k : type.getDeclaredConstructors()) if (k.getParameterCount() == 1) c = k;
            c.setAccessible(true);
            Class<?> delegate = c.getParameterTypes()[0];
            return type.cast(c.newInstance(Proxy.newProxyInstance(delegate.getClassLoader(), new Class<?>[]{delegate}, (proxy, m, args) -> {
                Class<?> r = m.getReturnType();
                if (r == boolean.class) return false;
                if (r == int.class) return 0;
                if (r == float.class) return 0f;
                if (r == double.class) return 0d;
                if (r == long.class) return 0L;
                return null;
            })));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The map a MapFragment handed out (null before its getMapAsync). */
    public static GoogleMapShadow mapOf(MapFragment fragment) {
        GoogleMap map = ((MapFragmentShadow) Shadow.extract(fragment)).map;
        return map == null ? null : Shadow.extract(map);
    }

    @Implements(value = MapFragment.class)
    public static class MapFragmentShadow {
        GoogleMap map;
        View view;

        @Implementation
        protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            view = new FrameLayout(inflater.getContext());
            view.setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
            view.setClickable(true);
            return view;
        }

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            if (map == null) {
                map = create(GoogleMap.class);
                ((GoogleMapShadow) Shadow.extract(map)).fragment = this;
            }
            MAIN.post(() -> callback.onMapReady(map));
        }
    }

    @Implements(value = GoogleMap.class)
    public static class GoogleMapShadow {
        MapFragmentShadow fragment;
        CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
        int mapType = GoogleMap.MAP_TYPE_NORMAL;
        final List<Marker> markers = new ArrayList<>();
        final List<GroundOverlay> overlays = new ArrayList<>();
        final List<Circle> circles = new ArrayList<>();
        GoogleMap.OnMapClickListener mapClick;
        final UiSettings ui = create(UiSettings.class);

        int width() {
            View v = fragment == null ? null : fragment.view;
            return v == null || v.getWidth() == 0 ? 512 : v.getWidth();
        }

        int height() {
            View v = fragment == null ? null : fragment.view;
            return v == null || v.getHeight() == 0 ? 512 : v.getHeight();
        }

        /** The map's tap at this place: its map-click listener runs, as on a device. */
        public void performClick(LatLng at) {
            if (mapClick != null) mapClick.onMapClick(at);
        }

        public List<Marker> getMarkers() {
            return markers;
        }

        @Implementation
        protected UiSettings getUiSettings() {
            return ui;
        }

        @Implementation
        protected void setMapType(int type) {
            mapType = type;
        }

        @Implementation
        protected int getMapType() {
            return mapType;
        }

        @Implementation
        protected CameraPosition getCameraPosition() {
            return camera;
        }

        @Implementation
        protected void moveCamera(CameraUpdate update) {
            camera = ((CameraUpdateShadow) Shadow.extract(update)).apply.apply(this);
        }

        @Implementation
        protected void animateCamera(CameraUpdate update) {
            moveCamera(update);
        }

        @Implementation
        protected void animateCamera(CameraUpdate update, GoogleMap.CancelableCallback callback) {
            moveCamera(update);
            if (callback != null) MAIN.post(callback::onFinish);
        }

        @Implementation
        protected void animateCamera(CameraUpdate update, int durationMs, GoogleMap.CancelableCallback callback) {
            animateCamera(update, callback);
        }

        @Implementation
        protected Marker addMarker(MarkerOptions options) {
            Marker m = create(Marker.class);
            MarkerShadow s = Shadow.extract(m);
            s.map = this;
            s.position = options.getPosition();
            s.title = options.getTitle();
            s.snippet = options.getSnippet();
            s.visible = options.isVisible();
            s.rotation = options.getRotation();
            s.zIndex = options.getZIndex();
            s.alpha = options.getAlpha();
            markers.add(m);
            return m;
        }

        @Implementation
        protected GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
            GroundOverlay o = create(GroundOverlay.class);
            GroundOverlayShadow s = Shadow.extract(o);
            s.map = this;
            s.position = options.getLocation();
            s.bearing = options.getBearing();
            s.width = options.getWidth();
            s.height = options.getHeight();
            overlays.add(o);
            return o;
        }

        @Implementation
        protected Circle addCircle(CircleOptions options) {
            Circle c = create(Circle.class);
            CircleShadow s = Shadow.extract(c);
            s.map = this;
            s.center = options.getCenter();
            s.radius = options.getRadius();
            circles.add(c);
            return c;
        }

        @Implementation
        protected void clear() {
            markers.clear();
            overlays.clear();
            circles.clear();
        }

        @Implementation
        protected void setOnMapClickListener(GoogleMap.OnMapClickListener listener) {
            mapClick = listener;
        }

        @Implementation
        protected Projection getProjection() {
            Projection p = create(Projection.class);
            ((ProjectionShadow) Shadow.extract(p)).map = this;
            return p;
        }

        @Implementation
        protected void snapshot(GoogleMap.SnapshotReadyCallback callback) {
            Bitmap b = Bitmap.createBitmap(width(), height(), Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.rgb(0xE5, 0xE3, 0xDF));
            MAIN.post(() -> callback.onSnapshotReady(b));
        }

        @Implementation
        protected void snapshot(GoogleMap.SnapshotReadyCallback callback, Bitmap bitmap) {
            snapshot(callback);
        }
    }

    @Implements(value = Marker.class)
    public static class MarkerShadow {
        @RealObject
        Marker real;
        GoogleMapShadow map;
        LatLng position;
        String title, snippet;
        Object tag;
        boolean visible = true, infoWindowShown;
        float rotation, zIndex, alpha = 1;

        @Implementation
        protected LatLng getPosition() {
            return position;
        }

        @Implementation
        protected void setPosition(LatLng p) {
            position = p;
        }

        @Implementation
        protected String getTitle() {
            return title;
        }

        @Implementation
        protected void setTitle(String t) {
            title = t;
        }

        @Implementation
        protected String getSnippet() {
            return snippet;
        }

        @Implementation
        protected void setSnippet(String s) {
            snippet = s;
        }

        @Implementation
        protected Object getTag() {
            return tag;
        }

        @Implementation
        protected void setTag(Object t) {
            tag = t;
        }

        @Implementation
        protected boolean isVisible() {
            return visible;
        }

        @Implementation
        protected void setVisible(boolean v) {
            visible = v;
        }

        @Implementation
        protected float getRotation() {
            return rotation;
        }

        @Implementation
        protected void setRotation(float r) {
            rotation = r;
        }

        @Implementation
        protected float getZIndex() {
            return zIndex;
        }

        @Implementation
        protected void setZIndex(float z) {
            zIndex = z;
        }

        @Implementation
        protected float getAlpha() {
            return alpha;
        }

        @Implementation
        protected void setAlpha(float a) {
            alpha = a;
        }

        @Implementation
        protected void showInfoWindow() {
            infoWindowShown = true;
        }

        @Implementation
        protected void hideInfoWindow() {
            infoWindowShown = false;
        }

        @Implementation
        protected boolean isInfoWindowShown() {
            return infoWindowShown;
        }

        @Implementation
        protected String getId() {
            return "m" + System.identityHashCode(real);
        }

        @Implementation
        protected void remove() {
            map.markers.remove(real);
        }

        @Implementation
        public boolean equals(Object o) {
            return real == o;
        }

        @Implementation
        public int hashCode() {
            return System.identityHashCode(real);
        }
    }

    @Implements(value = GroundOverlay.class)
    public static class GroundOverlayShadow {
        @RealObject
        GroundOverlay real;
        GoogleMapShadow map;
        LatLng position;
        float bearing, width, height;

        @Implementation
        protected LatLng getPosition() {
            return position;
        }

        @Implementation
        protected void setPosition(LatLng p) {
            position = p;
        }

        @Implementation
        protected float getBearing() {
            return bearing;
        }

        @Implementation
        protected void setBearing(float b) {
            bearing = b;
        }

        @Implementation
        protected float getWidth() {
            return width;
        }

        @Implementation
        protected float getHeight() {
            return height;
        }

        @Implementation
        protected void remove() {
            map.overlays.remove(real);
        }

        @Implementation
        public boolean equals(Object o) {
            return real == o;
        }

        @Implementation
        public int hashCode() {
            return System.identityHashCode(real);
        }
    }

    @Implements(value = Circle.class)
    public static class CircleShadow {
        @RealObject
        Circle real;
        GoogleMapShadow map;
        LatLng center;
        double radius;

        @Implementation
        protected LatLng getCenter() {
            return center;
        }

        @Implementation
        protected void setCenter(LatLng c) {
            center = c;
        }

        @Implementation
        protected double getRadius() {
            return radius;
        }

        @Implementation
        protected void setRadius(double r) {
            radius = r;
        }

        @Implementation
        protected void remove() {
            map.circles.remove(real);
        }

        @Implementation
        public boolean equals(Object o) {
            return real == o;
        }

        @Implementation
        public int hashCode() {
            return System.identityHashCode(real);
        }
    }

    /** Web Mercator over the map's view: 256 px tiles, the camera's target at the view's centre (bearing and tilt 0). */
    @Implements(value = Projection.class)
    public static class ProjectionShadow {
        GoogleMapShadow map;

        double worldSize() {
            return 256 * Math.pow(2, map.camera.zoom);
        }

        double[] world(LatLng p) {
            double sin = Math.sin(Math.toRadians(p.latitude));
            return new double[]{(p.longitude + 180) / 360 * worldSize(),
                    (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize()};
        }

        @Implementation
        protected Point toScreenLocation(LatLng p) {
            double[] w = world(p), c = world(map.camera.target);
            return new Point((int) Math.round(w[0] - c[0] + map.width() / 2.0), (int) Math.round(w[1] - c[1] + map.height() / 2.0));
        }

        @Implementation
        protected LatLng fromScreenLocation(Point p) {
            double[] c = world(map.camera.target);
            double x = p.x - map.width() / 2.0 + c[0], y = p.y - map.height() / 2.0 + c[1];
            return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize())))), x / worldSize() * 360 - 180);
        }

        @Implementation
        protected VisibleRegion getVisibleRegion() {
            LatLng nearLeft = fromScreenLocation(new Point(0, map.height())), nearRight = fromScreenLocation(new Point(map.width(), map.height()));
            LatLng farLeft = fromScreenLocation(new Point(0, 0)), farRight = fromScreenLocation(new Point(map.width(), 0));
            return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
        }
    }

    /** A camera move: the new camera position from the map's current one. */
    @Implements(value = CameraUpdate.class)
    public static class CameraUpdateShadow {
        Function<GoogleMapShadow, CameraPosition> apply;

        static CameraUpdate of(Function<GoogleMapShadow, CameraPosition> apply) {
            CameraUpdate u = create(CameraUpdate.class);
            ((CameraUpdateShadow) Shadow.extract(u)).apply = apply;
            return u;
        }
    }

    @Implements(value = CameraUpdateFactory.class)
    public static class CameraUpdateFactoryShadow {
        @Implementation
        protected static CameraUpdate newCameraPosition(CameraPosition p) {
            return CameraUpdateShadow.of(m -> p);
        }

        @Implementation
        protected static CameraUpdate newLatLng(LatLng p) {
            return CameraUpdateShadow.of(m -> new CameraPosition(p, m.camera.zoom, m.camera.tilt, m.camera.bearing));
        }

        @Implementation
        protected static CameraUpdate newLatLngZoom(LatLng p, float zoom) {
            return CameraUpdateShadow.of(m -> new CameraPosition(p, zoom, m.camera.tilt, m.camera.bearing));
        }

        @Implementation
        protected static CameraUpdate zoomTo(float zoom) {
            return CameraUpdateShadow.of(m -> new CameraPosition(m.camera.target, zoom, m.camera.tilt, m.camera.bearing));
        }

        /** The bounds' centre at the greatest whole zoom whose view (less the padding) holds them. */
        @Implementation
        protected static CameraUpdate newLatLngBounds(LatLngBounds b, int padding) {
            return CameraUpdateShadow.of(m -> {
                float zoom = 21;
                while (zoom > 0) {
                    GoogleMapShadow probe = new GoogleMapShadow();
                    probe.fragment = m.fragment;
                    probe.camera = new CameraPosition(b.getCenter(), zoom, 0, 0);
                    ProjectionShadow p = new ProjectionShadow();
                    p.map = probe;
                    double[] sw = p.world(b.southwest), ne = p.world(b.northeast);
                    if (Math.abs(ne[0] - sw[0]) <= m.width() - 2 * padding && Math.abs(sw[1] - ne[1]) <= m.height() - 2 * padding) break;
                    zoom--;
                }
                return new CameraPosition(b.getCenter(), zoom, m.camera.tilt, m.camera.bearing);
            });
        }
    }

    /** Marker icons: the bitmap or resource id is held as given (nothing draws it). */
    @Implements(value = BitmapDescriptorFactory.class)
    public static class BitmapDescriptorFactoryShadow {
        @Implementation
        protected static BitmapDescriptor fromBitmap(Bitmap image) {
            return new BitmapDescriptor(ObjectWrapper.wrap(image));
        }

        @Implementation
        protected static BitmapDescriptor fromResource(int resourceId) {
            return new BitmapDescriptor(ObjectWrapper.wrap(resourceId));
        }

        @Implementation
        protected static BitmapDescriptor defaultMarker() {
            return new BitmapDescriptor(ObjectWrapper.wrap(0));
        }

        @Implementation
        protected static BitmapDescriptor defaultMarker(float hue) {
            return new BitmapDescriptor(ObjectWrapper.wrap(hue));
        }
    }
}
