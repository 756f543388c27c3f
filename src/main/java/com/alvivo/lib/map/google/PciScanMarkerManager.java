/*
 * Keeps one shared list of PCI scan markers, oldest first, and colours each marker by the display
 * mode in mapDisplayType. New markers enter through addPciFaMarkerMarker, which drops the oldest
 * marker once the list grows past a limit. Changing the mode makes updateMarker recolour a
 * snapshot on a computation thread and apply each change on the Android main thread. The list
 * doubles as the lock for every method here that changes it, and the map-touching methods do
 * nothing until isReady() allows them.
 */
package com.alvivo.lib.map.google;

import android.graphics.Color;
import android.util.Log;

import com.google.common.collect.Lists;
import com.alvivo.lib.map.google.model.AbsMarkerObject;
import com.alvivo.lib.map.google.model.PciScanMapMarker;
import com.alvivo.lib.util.NumbersUtil;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.BackpressureOverflow;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PciScanMarkerManager extends MarkerManager {



    /**
     * Eagerly built single instance, so every caller shares the same list, colour map and display
     * mode.
     */
    private static final PciScanMarkerManager ourInstance = new PciScanMarkerManager();

    public static PciScanMarkerManager getInstance() {
        return ourInstance;
    }


    /**
     * Colours keyed by PCI number; setPCIColorMap merges into it, so entries are added or
     * overwritten but never cleared.
     */
    private Map<Integer, Integer> pciColorMap = new ConcurrentHashMap<>();

    /**
     * Ordered oldest to newest; index 0 is the first marker dropped when the limit is passed.
     */
    private LinkedList<PciScanMapMarker> markerDataMap = Lists.newLinkedList();


    // 0: PCI, 1: SSB index, 2/3: signal value, 4: time offset result
    private int mapDisplayType = 0;

    private PciScanMarkerManager() {
    }

    public void setPCIColorMap(Map<Integer, Integer> pciColorMap) {
        this.pciColorMap.putAll(pciColorMap);
    }

    /**
     * Returns the live list, which is the same object the methods here synchronize on.
     */
    public LinkedList<PciScanMapMarker> getMarkerDataMap() {
        return markerDataMap;
    }

    public int getMapDisplayType() {
        return mapDisplayType;
    }

    /**
     * Recolours the existing markers at once, so a mode change shows without waiting for new data.
     */
    public void setMapDisplayType(int type) {
        this.mapDisplayType = type;
        updateMarker();
    }

    /**
     * Picks the colour from the current mode: modes 0 to 3 read value, mode 4 reads only
     * timeOffsetDiffResult, and any other mode keeps black.
     */
    public int getMarkerColorByValue(Object value, int timeOffsetDiffResult) {
        int markerColor = Color.BLACK;

        switch (mapDisplayType) {
            case 0: // PCI
                int pciNum = NumbersUtil.convertType(int.class, value);
                // Sentinel readings always draw black before any lookup is tried.
                if (invalidDataCheck(pciNum)) {
                    markerColor = Color.BLACK;
                } else {
                    markerColor = pciColorMap.get(pciNum);
                }


                break;


            case 1: // SSB index
                int ssbIdx = NumbersUtil.convertType(int.class, value);

                if (invalidDataCheck(ssbIdx)) {
                    markerColor = Color.BLACK;
                } else {
                    // Bands are two indices wide and checked from the top, so ssbIdx 9 fails the
                    // 14, 12 and 10 tests and stops at the 8 band.
                    if (ssbIdx >= 14) markerColor = Color.parseColor("#7030a0");
                    else if (ssbIdx >= 12) markerColor = Color.parseColor("#0080ff");
                    else if (ssbIdx >= 10) markerColor = Color.parseColor("#00ffff");
                    else if (ssbIdx >= 8) markerColor = Color.parseColor("#00ff00");
                    else if (ssbIdx >= 6) markerColor = Color.parseColor("#ffff00");
                    else if (ssbIdx >= 4) markerColor = Color.parseColor("#ff8040");
                    else if (ssbIdx >= 2) markerColor = Color.parseColor("#ff66ff");
                    else if (ssbIdx >= 0) markerColor = Color.parseColor("#ff0000");
                    else markerColor = Color.BLACK;

                }


                break;

            case 2:
            case 3:

                float fValue = NumbersUtil.convertType(float.class, value);

                if (invalidDataCheck(fValue)) {
                    markerColor = Color.BLACK;
                } else {
                    // Twenty-unit bands checked from 0 down; for example -55 fails the 0, -20 and
                    // -40 tests and takes the -60 band, while anything under -100 takes the last
                    // colour.
                    if (fValue >= 0) markerColor = Color.parseColor("#0080ff");
                    else if (fValue >= -20) markerColor = Color.parseColor("#00ffff");
                    else if (fValue >= -40) markerColor = Color.parseColor("#00ff00");
                    else if (fValue >= -60) markerColor = Color.parseColor("#ffff00");
                    else if (fValue >= -80) markerColor = Color.parseColor("#ff8040");
                    else if (fValue >= -100) markerColor = Color.parseColor("#ff66ff");
                    else markerColor = Color.parseColor("#ff0000");

                }


                break;

            case 4: // time offset result
                int markerStatus = timeOffsetDiffResult;

                // Statuses 2, 3 and 4 share one colour; an unlisted status leaves the starting
                // black.
                switch (markerStatus) {
                    case 0:
                        markerColor = Color.GREEN;
                        break;
                    case 1:
                        markerColor = Color.RED;
                        break;
                    case 2:
                    case 3:
                    case 4:
                        markerColor = Color.WHITE;
                        break;
                    case 5:
                        markerColor = Color.BLACK;
                        break;

                    default:
                        break;
                }

                break;
        }


        return markerColor;
    }

    /**
     * Evicts at most one marker per call, so with a limit of 3 and 4 stored, the oldest goes, the
     * other three get z-index 1 to 3, and the new one makes 4 again.
     */
    public void addPciFaMarkerMarker(PciScanMapMarker pciFaMarker, int showMarkerLimit) {
        synchronized (markerDataMap) {

        if (markerDataMap.size() > showMarkerLimit) {
            // The oldest marker is removed from the map before its entry leaves the list, so no
            // map marker is left without a list entry.
            markerDataMap.get(0).getMarker().remove();
            markerDataMap.remove(0);
            for (int zIndex = 0; zIndex < markerDataMap.size(); zIndex++) {
                markerDataMap.get(zIndex).getMarker().setZIndex(zIndex + 1);
            }

        }
        markerDataMap.add(pciFaMarker);
        }

    }


    /**
     * Works on a copy of the list, so markers added while the stream runs are not recoloured in
     * this pass.
     */
    private void updateMarker() {

        if (!isReady()) return;

        if (markerDataMap.size() == 0) return;

        synchronized (markerDataMap) {
            Observable.from(Lists.newArrayList(markerDataMap))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(Schedulers.computation())
                    .onBackpressureBuffer(260, () -> Log.i("kdy", "> 3 <"), BackpressureOverflow.ON_OVERFLOW_DROP_OLDEST)
                    .map(pciFaMarker -> {

                        // A failed lookup only logs, and the marker still goes on with its old
                        // colour.
                        try {
                            pciFaMarker.setmColor(getMarkerColorByValue(pciFaMarker.getTypeToValue(), pciFaMarker.getTimeOffsetDiffResult()));
                        } catch (Exception e) {
                            Log.e("kdy", "marker colour lookup failed", e);
                        }
                        return pciFaMarker;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<PciScanMapMarker>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(PciScanMapMarker pciFaMarker) {

                            // Applied on the main thread through observeOn, after the colour was
                            // set on a computation thread.
                            pciFaMarker.mapPciFaMarkerChanger().call();
                        }
                    });
        }

    }


    public void removePciFaMarker() {
        removePciFaMarker(null);
    }

    /**
     * completeAction runs when the list is already empty or after the removal finishes or fails,
     * but it is not called when isReady() is false.
     */
    public void removePciFaMarker(Action1 completeAction) {

        if (!isReady()) return;

        if (markerDataMap.size() == 0) {
            if (completeAction != null) completeAction.call(null);
            return;
        }

        final LinkedList<PciScanMapMarker> removing;
        synchronized (markerDataMap) {
            // Snapshot taken under the lock, so markers added during removal stay in the list
            // afterward.
            removing = Lists.newLinkedList(markerDataMap);
        }

        Observable.from(removing)

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .map(pciFaMarker -> {
                    pciFaMarker.getMarker().remove();
                    return pciFaMarker;
                })
                .last()
                .subscribe(new Subscriber<AbsMarkerObject>() {
                    @Override
                    public void onCompleted() {
                        if (completeAction != null) completeAction.call(null);

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("kdy", "marker removal failed", e);
                        // completeAction also runs on error, so a caller waiting on it is still
                        // released.
                        if (completeAction != null) completeAction.call(null);
                    }

                    @Override
                    public void onNext(AbsMarkerObject absMarkerObject) {

                        // last() yields a single item, so the list removal happens once, after every
                        // marker has been removed from the map and before onCompleted.
                        synchronized (markerDataMap) {
                            markerDataMap.removeAll(removing);
                        }

                    }
                });


    }


    /**
     * Treats a reading as missing when it converts to -999999 or to either long extreme; a value
     * that cannot be converted counts as valid.
     */
    public static boolean invalidDataCheck(Object dataOb) {

        long data;
        try {
            data = NumbersUtil.convertType(long.class, dataOb);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }


        return data == -999999L
                || data == Long.MIN_VALUE
                || data == Long.MAX_VALUE;
    }

    /**
     * Recolours only the newest marker and clears its last-marker flag before calling its change
     * action.
     */
    public void updateLastMarkerHintDelete() {
        if (!isReady()) return;

        if (markerDataMap.size() == 0) return;

        synchronized (markerDataMap) {
            // The newest marker is read under the lock, but the colour work runs later on a
            // computation thread.
            Observable.just(markerDataMap.get(markerDataMap.size() - 1))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(Schedulers.computation())
                    .map(pciFaMarker -> {

                        pciFaMarker.setmColor(getMarkerColorByValue(pciFaMarker.getTypeToValue(), pciFaMarker.getTimeOffsetDiffResult()));
                        return pciFaMarker;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<PciScanMapMarker>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(PciScanMapMarker pciFaMarker) {

                            // The flag is cleared before the change action runs, so that action
                            // sees the marker as no longer the last one.
                            pciFaMarker.setLastMarker(false);
                            pciFaMarker.mapPciFaMarkerChanger().call();
                        }
                    });
        }
    }


}
