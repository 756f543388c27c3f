/*
 * Keeps one shared set of station markers, keyed by station id, and user tracking infos, keyed by
 * user id, in insertion-ordered synchronized maps, and caps how many markers each holds. The
 * GoogleMap and the ready flag come from MarkerManager. Both bulk removals copy the map and remove
 * the markers on the Android main thread through RxJava. After the last marker is gone, they
 * delete only the copied entries from the live map.
 */
package com.alvivo.lib.map.google;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.alvivo.lib.map.google.model.AbsMarkerObject;
import com.alvivo.lib.map.google.model.E_MapStationInstallType;
import com.alvivo.lib.map.google.model.MapStationMarker;
import com.alvivo.lib.map.google.model.UserTrackingInfo;
import com.alvivo.lib.map.google.model.UserTrackingMarker;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class InterferenceMarkerManager extends MarkerManager {

    /**
     * Created when the class loads, and the private constructor keeps it the only instance, so
     * calls through getInstance() inside this class reach these same maps.
     */
    private static final InterferenceMarkerManager ourInstance = new InterferenceMarkerManager();
    /**
     * Insertion order lets addStationMarker visit the oldest stations first. The wrapper locks
     * single calls only, so copying or iterating needs synchronized on the map, as the removal
     * methods do.
     */
    private Map<Object, MapStationMarker> mMapStaionObjectMap = Collections.synchronizedMap(new LinkedHashMap<Object, MapStationMarker>());
    private Map<Object, UserTrackingInfo> mMapTrackingObjectMap = Collections.synchronizedMap(new LinkedHashMap<Object, UserTrackingInfo>());
    List<E_MapStationInstallType> displayOnInstallTypes = Lists.newLinkedList();

    public static InterferenceMarkerManager getInstance() {
        return ourInstance;
    }

    private InterferenceMarkerManager() {
    }

    /**
     * True once any listed type's display name occurs inside dispName, and false for a null or
     * empty list.
     */
    public boolean isDisplayInstallTypeString(String dispName) {
        if (displayOnInstallTypes == null) return false;
        boolean isDisp = false;
        for (E_MapStationInstallType type : displayOnInstallTypes) {
            if (dispName.contains(type.getDispName())) {
                isDisp = true;
                break;
            }
        }
        return isDisp;
    }

    public Map<Object, MapStationMarker> getmMapStaionObjectMap() {
        return mMapStaionObjectMap;
    }

    public void setmMapStaionObjectMap(Map<Object, MapStationMarker> mMapStaionObjectMap) {
        this.mMapStaionObjectMap = mMapStaionObjectMap;
    }

    public Map<Object, UserTrackingInfo> getmMapTrackingObjectMap() {
        return mMapTrackingObjectMap;
    }

    public void setmMapTrackingObjectMap(Map<Object, UserTrackingInfo> mMapTrackingObjectMap) {
        this.mMapTrackingObjectMap = mMapTrackingObjectMap;
    }

    public List<E_MapStationInstallType> getDisplayOnInstallTypes() {
        return displayOnInstallTypes;
    }

    public void setDisplayOnInstallTypes(List<E_MapStationInstallType> displayOnInstallTypes) {
        this.displayOnInstallTypes = displayOnInstallTypes;
    }

    /**
     * Trims at most one entry, only when the size is above 400, then puts the new one. With new
     * ids the map settles at 401: at 401 one is removed, making 400, and the put brings it back to
     * 401.
     */
    public void addStationMarker(MapStationMarker mapStationMarker) {

        // Over the limit: drop the oldest non-blocking marker, or the last one if all are blocking
        if (mMapStaionObjectMap.size() > 400) {
            Iterator<Object> iterator = mMapStaionObjectMap.keySet().iterator();
            boolean isSearch = true;
            String overRemonveKey = "";
            do {
                // Keys are cast to String, so a non-String station id stored by the put below
                // throws ClassCastException here once trimming starts.
                overRemonveKey = (String) iterator.next();
                if (mMapStaionObjectMap.get(overRemonveKey).isBlocking() == true) {
                    isSearch = true;
                    // Every key was blocking, so the newest one goes instead, and break exits
                    // before the iterator is used again after the removal.
                    if (iterator.hasNext() == false) {
                        mMapStaionObjectMap.get(overRemonveKey).getMarker().remove();
                        mMapStaionObjectMap.remove(overRemonveKey);
                        break;
                    }
                } else {
                    // The first non-blocking key is the oldest such station. Its marker leaves the
                    // map view before the entry is dropped, and the loop ends because isSearch is
                    // false.
                    isSearch = false;
                    mMapStaionObjectMap.get(overRemonveKey).getMarker().remove();
                    mMapStaionObjectMap.remove(overRemonveKey);
                }
            } while (isSearch);
        }
        // An id already present gets its value replaced but keeps its old place in the order, so
        // later trimming does not treat it as newest.
        mMapStaionObjectMap.put(mapStationMarker.getStationInfo().getStationId(), mapStationMarker);
    }

    /**
     * Caps one user's markers, not counting user-location markers. With 51 such markers the first
     * key in sortByValue order is dropped, leaving 50, and only one goes per call. Returns the
     * live shared map, not a copy.
     */
    public Map<Object, UserTrackingInfo> addTrackingMarker(UserTrackingInfo userTrackingInfo) {

        // This is the synchronized wrapper itself, which is also its own internal lock, so the
        // wrapper's single calls wait while the cap and the put run.
        synchronized (InterferenceMarkerManager.getInstance().getmMapTrackingObjectMap()) {
            List<String> list = Lists.newCopyOnWriteArrayList();
            for (String k : UserTrackingInfo.sortByValue(userTrackingInfo.getTrackingMarkers())) {
                UserTrackingMarker m = userTrackingInfo.getTrackingMarkers().get(k);
                if (m.isUserLocationMarker() == false) {
                    list.add(k);
                }
            }

            if (list.size() > 50) {
                String k = list.get(0);

                UserTrackingMarker marker = userTrackingInfo.getTrackingMarkers().get(k);

                // A marker with no Marker object stays in the info, so in that case the count is
                // not reduced.
                if (marker != null && marker.getMarker() != null) {
                    marker.getMarker().remove();
                    userTrackingInfo.getTrackingMarkers().remove(k);
                }
            }

            mMapTrackingObjectMap.put(userTrackingInfo.getUserId(), userTrackingInfo);
        }
        return mMapTrackingObjectMap;
    }

    public boolean isStationContainsKey(String id) {
        return InterferenceMarkerManager.getInstance().getmMapStaionObjectMap().containsKey(id);
    }

    public void setStationShowMarker(String id, boolean isShow) {
        if (isStationContainsKey(id)) {
            InterferenceMarkerManager.getInstance().getmMapStaionObjectMap().get(id).getMarker().setVisible(isShow);
        }
    }

    /**
     * Neither call forces, so nothing is removed while isReady() is false.
     */
    public void markerAllRemove() {
        removeTrakingMarker();
        removeStationMarker(false);
    }


    /**
     * Camera bearing in degrees, or 0 when no map is set.
     */
    public float getMapAzimuth() {
        if (getGoogleMap() != null) {
            return getGoogleMap().getCameraPosition().bearing;
        }

        return 0;
    }

    /**
     * Removes every user's tracking markers, then drops those infos from the map. Map markers must be touched on
     * the main thread, hence the schedulers. The work is only scheduled there, so it may finish
     * after the lock is released.
     */
    public void removeTrakingMarker() {
        if (isReady() == false) return;
        if (mMapTrackingObjectMap.size() == 0) return;

        synchronized (getmMapTrackingObjectMap()) {
            // Copied under the lock, so users added afterwards survive the later removal.
            final Map<Object, UserTrackingInfo> snapshot = new LinkedHashMap<>(mMapTrackingObjectMap);
            Observable.from(snapshot.values())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .map(trakingobject -> {
                        trakingobject.RemoveAllTrackingMarker();
                        return trakingobject;

                    }).last()
                    .subscribe(new Subscriber<UserTrackingInfo>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(UserTrackingInfo userTrackingInfo) {
                            synchronized (mMapTrackingObjectMap) {
                                // Entries compare by key and value, so an info replaced after the
                                // copy by a non-equal one is kept.
                                mMapTrackingObjectMap.entrySet().removeAll(snapshot.entrySet());
                            }
                        }
                    });

        }
    }

    /**
     * For each user, removes from the map view the first marker whose uuid is USER_LOC. The marker
     * stays in the info, and the info stays in the map.
     */
    public void removeTrakingMarkerUserLocation() {
        if (isReady() == false) return;

        synchronized (getmMapTrackingObjectMap()) {
            if (mMapTrackingObjectMap.size() == 0) return;

            Set<Object> keySet = Sets.newCopyOnWriteArraySet(mMapTrackingObjectMap.keySet());

            for (Object k : keySet) {
                UserTrackingInfo info = mMapTrackingObjectMap.get(k);
                for (UserTrackingMarker m : info.getTrackingMarkers().values()) {
                    if (m.getUuid().equals("USER_LOC")) {
                        m.getMarker().remove();
                        break;
                    }
                }
            }
        }
    }

    /**
     * isforce skips the ready check. Stations present at the call leave the map only after every
     * marker has been removed.
     */
    public void removeStationMarker(boolean isforce) {
        if (isReady() || isforce) {
            if (InterferenceMarkerManager.getInstance().getmMapStaionObjectMap().size() == 0) return;
            final Map<Object, MapStationMarker> snapshot;
            // Copying iterates the map, so it is done under the map's own lock.
            synchronized (mMapStaionObjectMap) {
                snapshot = new LinkedHashMap<>(mMapStaionObjectMap);
            }
            Observable.from(snapshot.values())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .map(stationobject -> {
                        stationobject.getMarker().remove();
                        return stationobject;

                    }).last()
                    .subscribe(new Subscriber<AbsMarkerObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(AbsMarkerObject absMarkerObject) {
                            synchronized (mMapStaionObjectMap) {
                                // Stations added while the markers were being removed are not in
                                // the copy, so they stay.
                                mMapStaionObjectMap.entrySet().removeAll(snapshot.entrySet());
                            }
                        }
                    });
        }
    }
}
