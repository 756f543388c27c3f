/*
 * Process-wide singleton that holds the station markers and user tracking data drawn on a map,
 * keyed by id in synchronized maps that keep insertion order. addStationMarker bounds the station
 * map by evicting an old entry. removeStationMarker removes every station marker from the map and
 * empties the collection. addTrackingMarker trims a user's trail before storing it.
 * displayOnInstallTypes is a shared filter list that callers fill through its getter and test with
 * isDisplayInstallTypeString.
 */
package com.alvivo.lib.map.google;

import com.google.common.collect.Lists;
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

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class EIRPMarkerManager extends MarkerManager {

    /**
     * Created eagerly when the class loads; the private constructor leaves getInstance as the only
     * way in.
     */
    private static final EIRPMarkerManager ourInstance = new EIRPMarkerManager();



    /**
     * Insertion order lets addStationMarker evict the oldest entries first. The synchronized
     * wrapper guards single calls, while iteration needs the map's own lock, as onError takes it.
     */
    private Map<Object, MapStationMarker> mMapStaionObjectMap =
            Collections.synchronizedMap(new LinkedHashMap<>());
    private Map<Object, UserTrackingInfo> mMapTrackingObjectMap =
            Collections.synchronizedMap(new LinkedHashMap<>());



    //For Station Installtypes
    private List<E_MapStationInstallType> displayOnInstallTypes = Lists.newLinkedList();

    public static EIRPMarkerManager getInstance() {
        return ourInstance;
    }

    private EIRPMarkerManager() {
    }

    public Map<Object, UserTrackingInfo> getmMapTrackingObjectMap() {
        return mMapTrackingObjectMap;
    }

    public void removeStationMarker(boolean isforce) {

        // Runs when the inherited isReady() holds or when forced. An empty map returns early,
        // which also keeps last() from failing on an empty stream.
        if (isReady() || isforce) {
            if (getInstance().getmMapStaionObjectMap().size() == 0) {
                return;
            } else {
                // subscribeOn posts the work to the main looper, so the markers are removed later,
                // on the main thread, and the map is still full right after this call returns.
                // Each entry's marker is removed as it passes through, last() reduces the stream
                // to one item, and onNext then clears the whole map once.
                Observable
                        .from(mMapStaionObjectMap.entrySet())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .map(key -> {

                            MapStationMarker stationobject = mMapStaionObjectMap.get(key.getKey());

                            return stationobject;

                        })
                        .map(stationobject -> {

                            stationobject.getMarker().remove();
                            return stationobject;


                        })
                        .last()
                        .subscribe(new Subscriber<AbsMarkerObject>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // If any step fails, such as a null marker, this removes the
                                // remaining markers with null checks under the map's lock and then
                                // clears it, so the map ends empty either way.
                                synchronized (mMapStaionObjectMap) {
                                    for (MapStationMarker m : mMapStaionObjectMap.values()) {
                                        if (m != null && m.getMarker() != null) {
                                            m.getMarker().remove();
                                        }
                                    }
                                    mMapStaionObjectMap.clear();
                                }
                            }

                            @Override
                            public void onNext(AbsMarkerObject StationObject) {
                                mMapStaionObjectMap.clear();

                            }
                        });

            }

        }

    }

    public Map<Object, MapStationMarker> getmMapStaionObjectMap() {
        return mMapStaionObjectMap;
    }


    /**
     * Returns true when dispName contains the display name of any type in the list; an empty list
     * gives false. dispName must be non-null.
     */
    public boolean isDisplayInstallTypeString(String dispName) {

        if (displayOnInstallTypes == null) {
            return false;
        } else {
            boolean isDisp = false;
            Iterator iter = displayOnInstallTypes.iterator();
            while (iter.hasNext()) {
                E_MapStationInstallType type = (E_MapStationInstallType) iter.next();
                if (dispName.contains(type.getDispName())) {
                    isDisp = true;
                    break;
                }

            }
            return isDisp;
        }
    }




    public void addStationMarker(MapStationMarker mapStationMarker){

        // The check runs before the put, so the map grows to 401 entries and then holds there: at
        // 401 one entry is evicted, leaving 400, and the put brings it back to 401.
        if (mMapStaionObjectMap.size() > 400) {
            Iterator iter = mMapStaionObjectMap.keySet().iterator();
            boolean isSearch = true;

            // Walks keys from the oldest and removes the first whose marker is not blocking. If
            // every key is blocking, the loop reaches the last key and removes that one. Keys are
            // cast to String, so station ids must be Strings.
            do {
                String overRemonveKey = (String) iter.next();

                if (mMapStaionObjectMap.get(overRemonveKey).isBlocking() == false) {
                    mMapStaionObjectMap.get(overRemonveKey).getMarker().remove();
                    mMapStaionObjectMap.remove(overRemonveKey);
                    isSearch = false;

                } else {
                    if (iter.hasNext() == false) {
                        mMapStaionObjectMap.get(overRemonveKey).getMarker().remove();
                        mMapStaionObjectMap.remove(overRemonveKey);
                        isSearch = false;
                    }
                }

            } while (isSearch == true);
        }

        // An id already present is overwritten in place and keeps its original position in the
        // eviction order.
        mMapStaionObjectMap.put(mapStationMarker.getStationInfo().getStationId(), mapStationMarker);

    }


    /**
     * Trims at most one trail marker per call. Markers that are not the user-location marker are
     * listed in the order UserTrackingInfo.sortByValue gives. With more than 50 listed, the first
     * one is removed from the map and from the user's marker map, so 51 becomes 50 and 60 becomes
     * 59. The info is then stored under its user id, replacing any earlier entry.
     */
    public Map<Object, UserTrackingInfo> addTrackingMarker(UserTrackingInfo userTrackingInfo){
        // Locks the same object the synchronized wrapper uses, so the put below cannot interleave
        // with other map calls.
        synchronized (getInstance().getmMapTrackingObjectMap()) {
            List<String> list = Lists.newCopyOnWriteArrayList();

            for (String k : UserTrackingInfo.sortByValue(userTrackingInfo.getTrackingMarkers())) {

                UserTrackingMarker m =  userTrackingInfo.getTrackingMarkers().get(k);

                if (m.isUserLocationMarker() == false) {
                    list.add(k);
                }

            }


            if (list.size() > 50) {
                String k = list.get(0);

                UserTrackingMarker marker = userTrackingInfo.getTrackingMarkers().get(k);

                if (marker != null) {

                    // An entry with no Google Map marker is left alone, and no trimming happens on
                    // this call.
                    if (marker.getMarker() != null) {
                        marker.getMarker().remove();
                        userTrackingInfo.getTrackingMarkers().remove(k);
                    }
                }
            }

            mMapTrackingObjectMap.put(userTrackingInfo.getUserId(), userTrackingInfo);

        }
        // Returns the live shared map that the lock guarded, not a snapshot.
        return mMapTrackingObjectMap;
    }


    public List<E_MapStationInstallType> getDisplayOnInstallTypes() {
        return displayOnInstallTypes;
    }

    public boolean isStationContainsKey(String id){
        return getInstance().getmMapStaionObjectMap().containsKey(id);
    }

    /**
     * Ids that are not present are ignored.
     */
    public void setStationShowMarker(String id, boolean isShow){
        if(isStationContainsKey(id) == true){
            getInstance().getmMapStaionObjectMap().get(id).getMarker().setVisible(isShow);
        }
    }
}
