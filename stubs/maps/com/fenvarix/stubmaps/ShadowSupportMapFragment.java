/*
 * Unlike the real SupportMapFragment, this getMapAsync does not check that it runs on the main
 * thread, and its map draws nothing: only addMarker and moveCamera are recorded, every other
 * delegate call returns null, zero or an empty proxy, and CameraUpdateFactory produces a position
 * only for newLatLngZoom.
 */
package com.fenvarix.stubmaps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

/**
 * Stand-in for the map renderer of Google Play services, the host program that a phone supplies
 * to the maps library (play-services-maps, served and used as it is) and that Robolectric does
 * not have. Robolectric puts this shadow in place of SupportMapFragment.getMapAsync, which then
 * hands its callback a GoogleMap that draws nothing: it keeps the markers put on it and where
 * its camera was moved. Registered in src/test/resources/robolectric.properties.
 */
@Implements(SupportMapFragment.class)
public class ShadowSupportMapFragment {

    /** The markers put on maps, in order, and the camera's last position. */
    public static final List<MarkerOptions> markers = new ArrayList<>();
    public static CameraPosition camera;

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) throws Exception {
        for (Field factory : CameraUpdateFactory.class.getDeclaredFields()) {
            if (factory.getType() == ICameraUpdateFactoryDelegate.class) {
                factory.setAccessible(true);
                factory.set(null, delegate(ICameraUpdateFactoryDelegate.class, (method, args) ->
                        method.getName().equals("newLatLngZoom")
                                ? ObjectWrapper.wrap(CameraPosition.fromLatLngZoom((LatLng) args[0], (Float) args[1])) : null));
            }
        }
        GoogleMap map = new GoogleMap((IGoogleMapDelegate) delegate(IGoogleMapDelegate.class, (method, args) -> {
            if (method.getName().equals("addMarker")) {
                markers.add((MarkerOptions) args[0]);
            } else if (method.getName().equals("moveCamera")) {
                camera = (CameraPosition) ObjectWrapper.unwrap((com.google.android.gms.dynamic.IObjectWrapper) args[0]);
            }
            return null;
        }));
        // A phone calls back once the map has loaded, on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** An object of the given interface whose calls go to answer; the rest return nothing, zero or another such object. */
    static Object delegate(Class<?> type, BiFunction<Method, Object[], Object> answer) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Object result = answer.apply(method, args);
            Class<?> returns = method.getReturnType();
            if (result != null || returns == void.class) {
                return result;
            }
            if (returns.isPrimitive()) {
                return Array.get(Array.newInstance(returns, 1), 0);
            }
            return returns.isInterface() ? delegate(returns, (m, a) -> null) : null;
        });
    }

    @Resetter
    public static void reset() {
        markers.clear();
        camera = null;
    }
}
