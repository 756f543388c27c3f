/*
 * Keeps the markers placed on traces in one list and offers RxJava 1 pipelines to add, find,
 * change, renumber and remove them, together with the selected trace and marker IDs. A new
 * marker's ID is the current marker count, and IDs are rewritten to 0..n-1 after deletions. Marker
 * 0 is the normal-mode reference that other new markers take as their delta target. Methods
 * returning Observable are cold and act only once subscribed, while methods such as setMarkerX and
 * DeleteMarkerByMarkerId subscribe at once and print or drop errors. The Action1 fields are handed
 * to MarkerEx setters as change callbacks; the Init variants and some peak setters pass null
 * instead.
 */
package com.alvivo.lib.graph.model;

import com.google.common.collect.Lists;
import com.alvivo.lib.app.IAppController;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func4;

public class MarkerManager implements IAppController.IMarkerManager {
    /**
     * Bound for marker IDs: getSelMarkerID rejects IDs outside 0..14, and the delta-target search
     * wraps its ID walk modulo this value.
     */
    public static final int MAX_MARKER_SIZE = 15;

    /**
     * SetPeakMarkerNextIndex refuses to step past 9, so an index stepped up from 0 stays within
     * 0..9.
     */
    public static final int MAX_PEAK_INDEX_COUNT = 10;

    /**
     * When true, selectMarker first turns the chosen marker into a peak-continuous marker before
     * selecting it.
     */
    private boolean mIsPeakContinus = false;
    public boolean mIsZeroSpanMode = false;
    public Double mZeroSpanSweepTimeUnit = 0.0d;

    public int mSelectedTraceID;
    private int mSelectedMarkerID;
    /**
     * getSelectedMarker and getSelectedMarkerObsl index this list with the selected ID, so they
     * find the right marker only while each marker's ID equals its position.
     */
    private List<MarkerEx> mMarkerList = Lists.newLinkedList();

    /**
     * Mode codes stored on each MarkerEx; MAX_MODE is the exclusive upper bound the
     * UpdateMarkerMode variants check, so valid modes are 0..3.
     */
    public interface IMarkerMode {
        int MODE_NORMAL = 0;
        int MODE_DELTA = 1;
        int MODE_FIXED = 2;
        int MODE_OFF = 3;
        int MAX_MODE = 4;
    }

    /**
     * Callbacks handed to MarkerEx setters by the non-Init methods; they stay null until
     * registered, and the Init methods pass null in their place.
     */
    public Action1<Object> mSetMarkerModeAction = null;
    public Action1<Object> mSetMarkerTraceAction = null;
    public Action1<Object> mSetMarkerXAction = null;
    public Action1<Object> mSetMarkerYAction = null;
    public Action1<Object> mSetMarkerDeltaAction = null;
    public Action1<Object> mSetMarkerPeakIndexAction = null;
    public Action1<Object> mSetMarkerPeakContinuosAction = null;
    public Action1<Object> mSetMarkerPeakModeAction = null;

    public MarkerManager() {
        init();
    }

    public Action1<Object> getMarkerModeAction() {
        return mSetMarkerModeAction;
    }

    /**
     * Each setter stores one callback and returns this, so registrations can be chained, e.g. new
     * MarkerManager().setMarkerXAction(a).setMarkerYAction(b).
     */
    public MarkerManager setMarkerModeAction(Action1<Object> action) {
        mSetMarkerModeAction = action;
        return this;
    }

    public Action1<Object> getMarkerTraceAction() {
        return mSetMarkerTraceAction;
    }

    public MarkerManager setMarkerTraceAction(Action1<Object> action) {
        mSetMarkerTraceAction = action;
        return this;
    }

    public Action1<Object> getMarkerXAction() {
        return mSetMarkerXAction;
    }

    public MarkerManager setMarkerXAction(Action1<Object> action) {
        mSetMarkerXAction = action;
        return this;
    }

    public Action1<Object> getMarkerYAction() {
        return mSetMarkerYAction;
    }

    public MarkerManager setMarkerYAction(Action1<Object> action) {
        mSetMarkerYAction = action;
        return this;
    }

    public Action1<Object> getMarkerDeltaAction() {
        return mSetMarkerDeltaAction;
    }

    public MarkerManager setMarkerDeltaAction(Action1<Object> action) {
        mSetMarkerDeltaAction = action;
        return this;
    }

    public Action1<Object> getMarkerPeakIndexAction() {
        return mSetMarkerPeakIndexAction;
    }

    public MarkerManager setMarkerPeakIndexAction(Action1<Object> action) {
        mSetMarkerPeakIndexAction = action;
        return this;
    }

    public Action1<Object> getMarkerPeakContinuosAction() {
        return mSetMarkerPeakContinuosAction;
    }

    public MarkerManager setMarkerPeakContinuosAction(Action1<Object> action) {
        mSetMarkerPeakContinuosAction = action;
        return this;
    }

    public Action1<Object> getMarkerPeakModeAction() {
        return mSetMarkerPeakModeAction;
    }

    public MarkerManager setMarkerPeakModeAction(Action1<Object> action) {
        mSetMarkerPeakModeAction = action;
        return this;
    }


    public boolean IsPeakContinus() {
        return mIsPeakContinus;
    }

    /**
     * Only stores and logs the flag; the per-marker peak-continue flags are not touched here.
     */
    public void setPeakContinus(boolean isPeakContinus) {
        mIsPeakContinus = isPeakContinus;
        System.err.println("[MARKER] MGR PEAK CONTINUS MODE " + isPeakContinus);
    }

    /**
     * Same as construction: replaces the marker list and resets the selected trace and marker to
     * 0.
     */
    public void reset() {
        init();
    }

    public List<MarkerEx> getMarkerList() {
        return mMarkerList;
    }

    /**
     * The list reference is taken at this call, so a later ClearMarkerList, which swaps in a new
     * list, does not change what this Observable emits.
     */
    public Observable<MarkerEx> getMarkerListObsl() {
        return Observable.from(mMarkerList);
    }

    /**
     * Replaces the list object rather than emptying it in place, so a list obtained earlier from
     * getMarkerList keeps its old markers.
     */
    public List<MarkerEx> ClearMarkerList() {
        mMarkerList = Lists.newLinkedList();
        mMarkerList.clear();
        return mMarkerList;
    }

    /**
     * Stops at the first marker reporting isShowMarker; an empty list gives false.
     */
    public boolean isAnyoneShowMarker() {
        boolean isShow = false;

        for (MarkerEx markerEx : mMarkerList) {
            if (markerEx.isShowMarker()) {
                isShow = true;
                break;
            }
        }
        return isShow;
    }

    /**
     * True when some marker other than markerId is in normal or fixed mode, the two modes that
     * qualify as a delta target.
     */
    public boolean isDeltaTargetableShowMarkerExceptMe(int markerId) {
        boolean isOK = false;

        for (MarkerEx markerEx : mMarkerList) {
            if ((markerEx.isNormalMarker() || markerEx.isFixedMarker()) && (markerEx.getID() != markerId)) {
                isOK = true;
                break;
            }

        }
        return isOK;
    }

    /**
     * True only when no markers exist, which means the next AddMarker produces ID 0 as the normal
     * reference.
     */
    public boolean CheckFirstMarker() {
        return mMarkerList.isEmpty();
    }

    /**
     * Nothing is created until subscribed. The new ID equals the marker count (3 markers give ID
     * 3), ID 0 becomes normal and any other ID becomes delta targeting marker 0, x and trace are
     * set without callbacks, the marker is selected and passed to AddMarkerToList, and subscribers
     * get a one-element list.
     */
    public Observable<List<MarkerEx>> AddMarker(int TraceId, double xValue) {
        return Observable.just(mMarkerList)
                .concatMap(markers -> {
                            // GetNextMarkerIndex yields markerList.size(), so both branches
                            // produce the count; the empty case just emits 0 directly.
                            if (markers.size() > 0) {
                                return GetNextMarkerIndex(mMarkerList);
                            } else return Observable.just(0);
                        }
                )
                .map(MakeNewMarkerFunc)
                .map(SelectMarkerModeFuncInit)
                .map(markerEx -> markerEx.setXValue(xValue, null))
                .map(markerEx -> markerEx.setTraceId(TraceId, null))
                .map(markerEx -> {
                    // Selection moves before AddMarkerToList runs, so within this step
                    // getSelectedMarker, which indexes by position, finds no marker at the new ID
                    // and returns null.
                    setSelMarkerID(markerEx.getID());
                    return markerEx;
                })
                .map(markerEx -> markerEx.AddMarkerToList.call(mMarkerList))
                .toList()
                .asObservable();
    }


    /**
     * Subscribes immediately. Modes outside 0..3 are dropped, and an unknown markerId makes
     * FindMarkerById fail with the error swallowed by the empty onError. Switching to OFF also
     * resets the peak index to 0 through the peak-index callback.
     */
    public void UpdateMarkerMode(int markerId, int markerMode) {
        Observable.just(markerMode)
                .filter(integer -> integer >= 0 && integer < 4)
                .concatMap(integer -> FindMarkerById(markerId))
                .map(markerEx -> {
                    markerEx.setMarkerMode(markerMode, mSetMarkerModeAction);
                    if (markerMode == IMarkerMode.MODE_OFF) {
                        markerEx.setPeakIndex(0, mSetMarkerPeakIndexAction);
                    }
                    return markerEx;
                })
                .subscribe(new Subscriber<MarkerEx>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(MarkerEx markerEx) {
                        if (markerEx.isOffMarker()) {
                            SetNormalMarkersByTargetDeltaMarkerId(markerEx.getID(), markerExes -> {
                                for (MarkerEx delTMarkerExes : markerExes) {
                                }
                            });
                        }
                        markerEx.isDeltaMarker();
                    }
                });
    }

    /**
     * Same flow as UpdateMarkerMode(int, int), but the mode change passes null instead of
     * mSetMarkerModeAction; the OFF peak-index reset still uses mSetMarkerPeakIndexAction.
     */
    public void UpdateMarkerModeInit(int markerId, int markerMode) {
        Observable.just(markerMode)
                .filter(integer -> integer >= 0 && integer < 4)
                .concatMap(integer -> FindMarkerById(markerId))
                .map(markerEx -> {
                    markerEx.setMarkerMode(markerMode, null);
                    if (markerMode == IMarkerMode.MODE_OFF) {
                        markerEx.setPeakIndex(0, mSetMarkerPeakIndexAction);
                    }
                    return markerEx;
                })
                .subscribe(new Subscriber<MarkerEx>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(MarkerEx markerEx) {
                        if (markerEx.isOffMarker()) {
                            SetNormalMarkersByTargetDeltaMarkerId(markerEx.getID(), markerExes -> {
                                for (MarkerEx delTMarkerExes : markerExes) {
                                }
                            });
                        }
                        markerEx.isDeltaMarker();
                    }
                });
    }

    /**
     * The mode is applied only on subscription; an out-of-range mode gives an empty stream and
     * leaves the marker untouched.
     */
    public Observable<MarkerEx> UpdateMarkerMode(MarkerEx marker, int markerMode) {
        return Observable.just(markerMode)
                .filter(integer -> integer >= 0 && integer < IMarkerMode.MAX_MODE)
                .map(mode -> {
                    marker.setMarkerMode(mode, mSetMarkerModeAction);
                    return marker;
                })
                .asObservable()
                ;
    }

    /**
     * checkTraceIdValidFunc decides whether the trace is applied; when it returns false the stream
     * completes empty and no callback runs.
     */
    public Observable<MarkerEx> UpdateMarkerTrace(MarkerEx marker, int traceId, Func1<Integer, Boolean> checkTraceIdValidFunc) {
        return Observable.just(traceId)
                .filter(checkTraceIdValidFunc)
                .map(integer -> marker.setTraceId(integer, mSetMarkerTraceAction))
                .asObservable()
        ;
    }

    /**
     * Emits the updated marker only when x actually changes; an equal x gives an empty stream with
     * no callback, and an unknown ID errors with NoSuchElementException from first().
     */
    public Observable<MarkerEx> UpdateMarkerXValue(int markerId, double xValue) {
        return FindMarkerById(markerId)
                .filter(markerEx -> markerEx != null)
                .filter(markerEx -> markerEx.getXValue() != xValue)
                .map(markerEx -> markerEx.setXValue(xValue, getMarkerXAction()))
                .asObservable();
    }

    /**
     * Reads y for each marker off a sampled trace whose yValueArray spans minX..maxX. Only markers
     * of seriesId with minX <= x < maxX that are neither fixed nor off are updated, without
     * callbacks, and one list of those markers is emitted.
     */
    public Observable<List<MarkerEx>> UpdateMarkerYValue(int seriesId, final float[] yValueArray, final double minX, double maxX) {
        // Computed once per call and shared by every marker of the series.
        double Xinterval = CalXInterval(minX, maxX, yValueArray.length);
        return FindSeriesMarkers(seriesId)
                .flatMap(markers -> Observable.from(markers))
                .filter(marker -> {
                    double xValue = marker.getXValue();
                    return (minX <= xValue && marker.getXValue() < maxX);
                })
                .filter(markerEx -> {
                    return !markerEx.isFixedMarker() && !markerEx.isOffMarker();
                })
                .map(marker -> {
                    // Worked case: minX 0, maxX 100 and 101 samples give interval 1; x 10.5 gives
                    // indices [10, 11] and a y halfway between those samples, while x 10.0 gives
                    // [10] and that sample is used directly.
                    int[] indices = FindIndexAtXValueRange.call(marker.getXValue(), minX, maxX, Xinterval);
                    // The upper neighbour can fall past the array end, e.g. 100 samples over
                    // 0..100 with x 99.5 give index 100; the lower sample is used then.
                    if (indices.length == 1 || indices[1] >= yValueArray.length) {
                        marker.setYValue(yValueArray[indices[0]], null);
                    } else {
                        float yValue = getLinearInterpolationValue(marker.getXValue(),
                                minX + indices[0] * Xinterval, minX + indices[1] * Xinterval,
                                yValueArray[indices[0]],
                                yValueArray[indices[1]]
                        );
                        marker.setYValue(yValue, null);
                    }
                    return marker;
                })
                .toList()
                .asObservable();
    }

    /**
     * As UpdateMarkerXValue but passes null instead of the x callback; equal values are still
     * skipped.
     */
    public Observable<MarkerEx> UpdateMarkerXValueInit(int markerId, double xValue) {
        return FindMarkerById(markerId)
                .filter(markerEx -> markerEx != null)
                .filter(markerEx -> markerEx.getXValue() != xValue)
                .map(markerEx -> markerEx.setXValue(xValue, null))
                .asObservable();
    }

    /**
     * Emits only when the float y differs, and passes null as callback.
     */
    public Observable<MarkerEx> UpdateMarkerYValueInit(int markerId, float yValue) {
        return FindMarkerById(markerId)
                .filter(markerEx -> markerEx != null)
                .filter(markerEx -> markerEx.getYValue() != yValue)
                .map(markerEx -> markerEx.setYValue(yValue, null))
                .asObservable();
    }

    /**
     * Subscribes immediately, so the change happens during this call; failures such as an unknown
     * ID are only printed.
     */
    public void setMarkerX(int id, double x) {
        UpdateMarkerXValue(id, x)
                .subscribe(new Subscriber<MarkerEx>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(MarkerEx markerEx) {

                    }
                });
    }

    /**
     * Same immediate subscription as setMarkerX, without the x callback.
     */
    public void setMarkerXInit(int id, double x) {
        UpdateMarkerXValueInit(id, x)
                .subscribe(new Subscriber<MarkerEx>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(MarkerEx markerEx) {

                    }
                });
    }

    /**
     * Immediate-subscription wrapper for UpdateMarkerYValueInit; errors are printed.
     */
    public void setMarkerYInit(int id, float y) {
        UpdateMarkerYValueInit(id, y)
                .subscribe(new Subscriber<MarkerEx>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(MarkerEx markerEx) {

                    }
                });
    }

    /**
     * Applies the trace with mSetMarkerTraceAction; unlike UpdateMarkerTrace there is no check on
     * traceID.
     */
    public void setMarkerTrace(int id, int traceID) {
        FindMarkerById(id)
                .filter(markerEx -> markerEx != null)
                .map(markerEx -> {
                    markerEx.setTraceId(traceID, mSetMarkerTraceAction);
                    return markerEx.getID();
                })
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Integer integer) {

                    }
                });
    }

    /**
     * Same as setMarkerTrace but without the trace callback.
     */
    public void setMarkerTraceInit(int id, int traceID) {
        FindMarkerById(id)
                .filter(markerEx -> markerEx != null)
                .map(markerEx -> {
                    markerEx.setTraceId(traceID, null);
                    return markerEx.getID();
                })
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Integer integer) {

                    }
                });
    }

    /**
     * Points marker id's delta target at marker relMarkerId without the delta callback; if either
     * ID is missing, first() fails and printError logs it.
     */
    public void setMarkerRelativeMarkerInit(int id, int relMarkerId) {
        FindMarkerById(id)
                .filter(markerEx -> markerEx != null)
                .concatMap(GetSelectTargetDelMarkerObslInit(relMarkerId))
                .filter(markerEx -> markerEx != null)
                .subscribe(markerEx -> {

                }, MarkerManager::printError)
        ;
    }


    /**
     * In peak-continuous mode the marker is made a peak marker first; an off or fixed marker then
     * yields nothing and the selection stays as it was. An unknown ID is ignored because onError
     * is empty.
     */
    public void selectMarker(int id) {
        FindMarkerById(id)
                .filter(markerEx -> markerEx != null)
                .concatMap(markerEx -> {
                    if (IsPeakContinus()) {
                        return SetPeakMarkerByMarkerId(markerEx.getID());
                    } else {
                        return Observable.just(markerEx);
                    }
                })
                .filter(markerEx -> markerEx != null)
                .subscribe(new Subscriber<MarkerEx>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(MarkerEx markerEx) {
                        setSelMarkerID(markerEx.getID());
                    }
                });
    }

    /**
     * Removes the marker, renumbers the rest 0..n-1 and passes the sorted list to
     * completeWhenAction. Example: deleting 1 from IDs 0, 1, 2 leaves IDs 0, 1 with marker 0
     * selected. An unknown ID ends in a printed NoSuchElementException and no callback.
     */
    public void DeleteMarkerByMarkerId(int markerId, Action1<List<MarkerEx>> completeWhenAction) {
        FindMarkerById(markerId)
                .filter(markerEx -> {
                    // remove returns false when the marker is not in the list, which stops the
                    // chain before renumbering.
                    return mMarkerList.remove(markerEx);
                })
                .map(marker -> FindPrevMarkerByMarkerId(markerId)) // FILTER SUCESS
                .concatMap(marker -> SortAscMarkerList(mMarkerList))
                .subscribe(completeWhenAction, throwable -> throwable.printStackTrace())
        ;
    }

    /**
     * Removes every marker on the series and renumbers the rest. DeleteMarkers ends with last(),
     * so a series without markers ends in a printed NoSuchElementException and completeWhenAction
     * is not called.
     */
    public void DeleteMarkerBySeriesId(int seriesId, Action1<List<MarkerEx>> completeWhenAction) {
        FindSeriesMarkers(seriesId)
                .concatMap(markers -> DeleteMarkers(markers))
                .concatMap(markers -> SortAscMarkerList(markers))
                .subscribe(completeWhenAction, throwable -> throwable.printStackTrace())
        ;
    }

    /**
     * Turns every marker of the series off and reports mMarkerList; nothing is removed or
     * renumbered, and an empty series still reports the list.
     */
    public void SetOffMarkerBySeriesId(int seriesId, Action1<List<MarkerEx>> completeWhenAction) {
        FindSeriesMarkers(seriesId)
                .concatMap(markers -> SetOffMarkers(markers))
                .subscribe(completeWhenAction, throwable -> throwable.printStackTrace())
        ;
    }


    /**
     * Removes the delta markers that reference targetDeltaMId, renumbers and reports; with none
     * found, DeleteMarkers' last() fails and the error is only printed.
     */
    public void DeleteMarkersByTargetDeltaMarkerId(int targetDeltaMId, Action1<List<MarkerEx>> completeWhenAction) {
        FindMarkersByTargetDeltaMarkerId(targetDeltaMId)
                .concatMap(markers -> DeleteMarkers(markers))
                .concatMap(markers -> SortAscMarkerList(markers))
                .subscribe(completeWhenAction, throwable -> throwable.printStackTrace())
        ;
    }

    public void SetNormalMarkersByTargetDeltaMarkerId(int targetDeltaMId, Action1<List<MarkerEx>> completeWhenAction) {
    }

    private static Observable markersToObservable(List markers) {
        return Observable.from(markers);
    }

    /**
     * The returned Observable is cold, so the marker becomes normal only once it is subscribed.
     */
    private Observable setMarkerToNormal(MarkerEx marker) {
        Observable<MarkerEx> observable = UpdateMarkerMode(marker, IMarkerMode.MODE_NORMAL);
        return observable;
    }

    private static void printError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Emits mMarkerList once, after all markers are switched off; a trace without markers emits
     * it unchanged.
     */
    public Observable<List<MarkerEx>> SetOffMarkers(List<MarkerEx> deleteMarkers) {
        // The same list object is emitted per marker, so only completion matters and lastOrDefault
        // reduces the stream to one emission.
        return Observable.from(deleteMarkers)
                .map(marker -> {
                    marker.setMarkerMode(IMarkerMode.MODE_OFF, getMarkerModeAction());// MAKE TO OFF
                    return mMarkerList;
                })
                .lastOrDefault(mMarkerList) // UPDATE WHEN COMPLETE
                .asObservable();
    }

    /**
     * Each given marker is removed from mMarkerList, and mMarkerList is emitted once at the end;
     * an empty input makes last() signal NoSuchElementException. Markers not in the list are
     * skipped by remove.
     */
    public Observable<List<MarkerEx>> DeleteMarkers(List<MarkerEx> deleteMarkers) {
        return Observable.from(deleteMarkers)
                .map(marker -> {
                    mMarkerList.remove(marker); // REMOVE MARKER FROM LIST
                    return mMarkerList;
                })
                .last() // UPDATE WHEN COMPLETE
                .asObservable();
    }

    /**
     * Builds a new list sorted by ID and renumbers it 0..n-1. The IDs are written onto the marker
     * objects themselves, so mMarkerList sees the new IDs, though its order is not changed here.
     * The marker that ends up as ID 0 is forced to normal mode and selected.
     */
    public Observable<List<MarkerEx>> SortAscMarkerList(List<MarkerEx> list) {
        return Observable.from(list)
                .toSortedList(SortAscMarkerListFunc)
                .map(markers -> {
                    for (int i = 0; i < markers.size(); i++) {
                        MarkerEx tmp = markers.get(i);
                        tmp.setID(i);
                        if(tmp.getID() == 0) {
                            tmp.setMarkerMode(IMarkerMode.MODE_NORMAL, mSetMarkerModeAction);
                            setSelMarkerID(tmp.getID());
                        }
                    }
                    return markers;
                })
                .asObservable();
    }

    /**
     * Straight line through (startX, startY) and (endX, endY): startX 10, endX 11, y values 2 and
     * 4, curX 10.25 give 2.5.
     */
    private float getLinearInterpolationValue(double curX, double startX, double endX, float startY, double endY) {
        return (float) (((endY - startY) / (endX - startX)) * (curX - startX) + startY);
    }

    public double CalXInterval(double minX, double maxX, int yValueArrayLenth) {
        // Divides by n-1 for odd n and by n for even n: 0..100 with 101 samples gives 1.0, with
        // 100 samples also 1.0, with 11 samples 10.0.
        return (maxX - minX) / (yValueArrayLenth % 2 == 1 ? yValueArrayLenth - 1 : yValueArrayLenth);
    }

    /**
     * minX is exclusive and maxX inclusive here, the reverse of UpdateMarkerYValue;
     * peak-continuous markers are left out.
     */
    public Observable<MarkerEx> FindMarker(double minX, double maxX) {
        return Observable.from(mMarkerList)
                .filter(marker -> minX < marker.getXValue() && marker.getXValue() <= maxX)
                .filter(marker -> !marker.IsPeakContinue())
                .asObservable();
    }

    /**
     * Emits exactly one list, empty when no marker matches the trace.
     */
    public Observable<List<MarkerEx>> FindSeriesMarkers(int seriesId) {
        return Observable.from(mMarkerList)
                .filter(marker -> marker.FilterWithTraceId.call(seriesId))
                .toList()
                .asObservable();
    }

    /**
     * Emits the first marker with the ID; with no match first() fails with NoSuchElementException,
     * which callers print, swallow or leave unhandled.
     */
    public Observable<MarkerEx> FindMarkerById(int markerId) {
        if (mMarkerList == null) {
            ClearMarkerList();
        }
        return Observable.from(mMarkerList)
                .filter(markerEx -> markerEx.getID() == markerId)
                .first()
                .asObservable();
    }

    /**
     * Takes the first peak marker in list order; none present gives NoSuchElementException.
     */
    public Observable<MarkerEx> FindPeakSearchMarkerById() {
        return Observable.from(mMarkerList)
                .filter(markerEx -> markerEx.IsPeakMarker())
                .first()
                .asObservable();
    }

    /**
     * Steps the first peak marker's index up with the peak-index callback; at 9 the step is
     * refused and the stream completes empty.
     */
    public Observable<MarkerEx> SetPeakMarkerNextIndex(int markerId) {
        return FindPeakSearchMarkerById()
                .filter(markerEx -> (markerEx.getPeakIndex() + 1) < MAX_PEAK_INDEX_COUNT)
                .map(markerEx -> markerEx.setPeakIndex(markerEx.getPeakIndex() + 1, mSetMarkerPeakIndexAction));

    }

    /**
     * Steps down; at index 0 nothing changes and the stream is empty.
     */
    public Observable<MarkerEx> SetPeakMarkerPrevIndex(int markerId) {
        return FindPeakSearchMarkerById()
                .filter(markerEx -> (markerEx.getPeakIndex() - 1) >= 0)
                .map(markerEx -> markerEx.setPeakIndex(markerEx.getPeakIndex() - 1, mSetMarkerPeakIndexAction));
    }

    /**
     * Collects the delta markers, other than the target itself, whose delta target has ID
     * deltaMarkerId; emits one list, possibly empty.
     */
    public Observable<List<MarkerEx>> FindMarkersByTargetDeltaMarkerId(int deltaMarkerId) {
        return Observable.from(mMarkerList)
                .filter(myMarker -> myMarker.getID() != deltaMarkerId)
                .filter(MarkerEx::isDeltaMarker)
                .filter(markerEx -> markerEx.getDeltaTargetMarker() != null)
                .map(markerEx -> {
                    if (markerEx.getDeltaTargetMarker().getID() == deltaMarkerId) {
                        return markerEx;
                    } else {
                        return null;
                    }
                })
                .filter(delMarker -> delMarker != null)
                .toList()
                .asObservable();
    }

    /**
     * Clamps at the last position: with 3 markers, markerId 2 looks up ID 2 again instead of 3.
     */
    public Observable<MarkerEx> FindNextMarkerByMarkerId(int markerId) {
        return Observable.just(markerId + 1)
                .map(integer -> {
                    return integer > mMarkerList.size() - 1 ? mMarkerList.size() - 1 : integer;
                })
                .concatMap(integer -> FindMarkerById(integer))
                .asObservable();
    }

    /**
     * Wraps to the start: with 3 markers, markerId 2 gives marker 0.
     */
    public Observable<MarkerEx> FindNextMarkerCircleByMarkerId(int markerId) {
        return Observable.just(markerId + 1)
                .map(integer -> {
                    return integer > mMarkerList.size() - 1 ? 0
                            : integer;
                })
                .map(integer -> {
                    int selIdx = integer;
                    int idx = integer;
                    if (idx < mMarkerList.size()) {
                        selIdx = idx;
                    }
                    return selIdx;
                })
                .concatMap(integer -> FindMarkerById(integer))
                .asObservable();
    }

    /**
     * Wraps to the end: markerId 0 with 3 markers gives marker 2; with no markers the index is -1
     * and the stream ends empty.
     */
    public Observable<MarkerEx> FindPrevMarkerCircleByMarkerId(int markerId) {
        return Observable.just(markerId - 1)
                .map(integer -> {
                    return integer < 0 ? mMarkerList.size() - 1 : integer;
                })
                .filter(integer -> integer > -1)
                .concatMap(integer -> FindMarkerById(integer))
                .asObservable();
    }


    /**
     * Clamps at 0, so markerId 0 looks up marker 0 again.
     */
    public Observable<MarkerEx> FindPrevMarkerByMarkerId(int markerId) {
        return Observable.just(markerId - 1)
                .map(integer -> {
                    return integer < 0 ? 0 : integer;
                })
                .concatMap(integer -> FindMarkerById(integer))
                .asObservable();
    }

    /**
     * Picks the last non-off marker other than markerId in list order; if none, last() fails with
     * NoSuchElementException.
     */
    public Observable<MarkerEx> FindOtherMarkerVisibleMarkerByMarkerId(int markerId) {
        return Observable.from(getMarkerList())
                .filter(markerEx -> markerEx != null)
                .filter(markerEx -> markerEx.getID() != markerId)
                .filter(markerEx -> !markerEx.isOffMarker())
                .last()
                .asObservable();
    }

    /**
     * For each list entry that entry's flag is cleared and then the target's flag set, so the
     * target ends set, all others clear, and the target is emitted once per entry: 3 markers give
     * 3 emissions. An unknown markerId fails on the first entry.
     */
    public Observable<MarkerEx> SetPeakContinueousMarkerByMarkerId(int markerId) {
        return Observable.from(mMarkerList)
                .map(markerEx -> {
                    markerEx.setIsPeakContinue(false, mSetMarkerPeakContinuosAction);
                    return markerEx;
                })
                .concatMap(markerEx -> FindMarkerById(markerId))
                .map(markerEx -> {

                    markerEx.setIsPeakContinue(true, mSetMarkerPeakContinuosAction);

                    return markerEx;
                })
                .asObservable();
    }


    public Observable<MarkerEx> FindPeakContinueousMarkerByTraceId(int TraceId) {
        return FindSeriesMarkers(TraceId)
                .flatMap(markers -> Observable.from(markers))
                .filter(markerEx -> markerEx.IsPeakContinue())
                .asObservable();
    }

    /**
     * Flags the matching marker as peak and peak-continuous without callbacks and emits it; off or
     * fixed markers and unknown IDs give an empty stream.
     */
    public Observable<MarkerEx> SetPeakMarkerByMarkerId(int markerId) {
        return Observable.from(mMarkerList)
                .map(markerEx -> {
                    if (markerEx.getID() == markerId) {
                        if (!markerEx.isOffMarker() && !markerEx.isFixedMarker()) {
                            markerEx.setIsPeakMarker(true, null);
                            markerEx.setIsPeakContinue(true, null);
                            return markerEx;
                        }
                    }
                    return null;
                })
                .filter(markerEx -> markerEx != null)
                .asObservable();
    }

    /**
     * A null marker or a rejected index gives an empty stream; with a null range checker any index
     * is accepted.
     */
    public Observable<MarkerEx> SetPeakMarkerIdx(MarkerEx peakMarker, int peakIdx, Func1<Integer, Boolean> peakIdxRangeChkFunc) {
        return Observable.just(peakMarker)
                .filter(pMarker -> {
                    return pMarker != null;
                })
                .filter(pMarker -> {
                    if (peakIdxRangeChkFunc != null) {
                        return peakIdxRangeChkFunc.call(peakIdx);
                    } else {
                        return true;
                    }
                })
                .map(pMarker -> pMarker.setPeakIndex(peakIdx, mSetMarkerPeakIndexAction))
                .asObservable();
    }


    /**
     * Visits IDs after markerId in order and wraps modulo 15. For markerId 2 it tries 3..14, then
     * 0, 1, 2, 3. Absent IDs are skipped and only normal or fixed markers qualify; if none does,
     * first() ends with NoSuchElementException.
     */
    public Observable<MarkerEx> FindFirstDeltaTargetableMarkerExceptMe(int markerId) {

        int maxMarkerIdx = MAX_MARKER_SIZE;

        // The count 14 + markerId makes the walk pass every other ID at least once before reaching
        // markerId again.
        return Observable.range(markerId + 1, (maxMarkerIdx - 1 + markerId))
                .map(integer -> {
                    if (integer >= maxMarkerIdx) {
                        return integer % maxMarkerIdx;
                    } else return integer;
                })
                .concatMap(integer -> {
                    System.err.println("[MARKER] FIND DELTA TARGETABLE MARKER IDX > " + String.valueOf(integer));
                    // IDs not in the list emit nothing and the walk moves on; concatMap keeps
                    // visit order, so first() gets the nearest qualifying ID after markerId.
                    return Observable.from(mMarkerList).filter(markerEx -> markerEx.getID() == integer);
                })
                .filter(markerEx -> markerEx.getID() != markerId && (markerEx.isNormalMarker() || markerEx.isFixedMarker()))
                .first()
                .map(markerEx -> {
                    System.err.println("[MARKER] FIND DELTA TARGETABLE MARKER > " + markerEx.toString());
                    return markerEx;
                })
                .asObservable();
    }

    /**
     * Emits every peak marker on the trace, possibly none.
     */
    public Observable<MarkerEx> FindPeakMarkerByTraceId(int TraceId) {
        return FindSeriesMarkers(TraceId)
                .flatMap(markers -> Observable.from(markers))
                .filter(markerEx -> markerEx.IsPeakMarker())
                .asObservable();
    }

    /**
     * range(0, size + 1) gives 0..size and the filter keeps only values above size - 1, so the
     * result is size: 4 markers give 4.
     */
    public Observable<Integer> GetNextMarkerIndex(List<MarkerEx> markerList) {
        return Observable.range(0, markerList.size() + 1)
                .filter(integer -> {
                    return integer > markerList.size() - 1;
                })
                .first()
                .asObservable();
    }

    /**
     * One index when xValue lies exactly on a sample, else the two samples around it. Worked: minX
     * 0, interval 0.5, x 1.2 gives 2.4, truncated to 2; 2 * 0.5 is 1.0, not 1.2, so [2, 3].
     */
    public Func4<Double, Double, Double, Double, int[]> FindIndexAtXValueRange = (xValue, minX, maxX, interval) -> {
        int minIndex = (int) ((xValue - minX) / interval);
        int[] indices;
        if (minIndex * interval + minX == xValue) {
            indices = new int[]{minIndex};
        } else {
            indices = new int[]{minIndex, minIndex + 1};
        }
        return indices;
    };

    /**
     * Gives the position of the first marker whose ID is above 0, or 0 when there is none: IDs [0,
     * 1, 2] give 1, IDs [0] give 0.
     */
    public Func1<List<MarkerEx>, Integer> GetNextMarkerIndexFunc = markers ->
    {
        int next_idx = 0;
        int i;
        for (i = 0; i < markers.size(); i++) {
            MarkerEx tmpMarker = markers.get(i);
            if (next_idx < tmpMarker.getID()) {
                next_idx = i;
                break;
            }
        }
        return next_idx;
    };

    /**
     * Only the ID is set; every other property keeps the MarkerEx default.
     */
    public Func1<Integer, MarkerEx> MakeNewMarkerFunc = integer -> {
        MarkerEx newMarker = new MarkerEx();
        newMarker.setID(integer);
        return newMarker;
    };

    /**
     * Marker 0 becomes normal; any other ID becomes delta and is linked to marker 0 with
     * callbacks. The lookup completes inside this call because the list Observable has no
     * scheduler.
     */
    public Func1<MarkerEx, MarkerEx> SelectMarkerModeFunc = markerEx -> {
        MarkerEx newMarker = markerEx;
        if (newMarker.getID() == 0) {
            newMarker.setMarkerMode(IMarkerMode.MODE_NORMAL, mSetMarkerModeAction);
        } else {
            newMarker.setMarkerMode(IMarkerMode.MODE_DELTA, mSetMarkerModeAction);
            // Only onNext is supplied, so when marker 0 is absent RxJava raises
            // OnErrorNotImplementedException from this subscribe.
            FindMarkerById(0).subscribe(markerEx1 -> {
                newMarker.setDeltaTargetMarker(markerEx1, mSetMarkerDeltaAction);
            });
        }
        return newMarker;
    };

    /**
     * Callback-free form of SelectMarkerModeFunc, used by AddMarker.
     */
    public Func1<MarkerEx, MarkerEx> SelectMarkerModeFuncInit = markerEx -> {
        MarkerEx newMarker = markerEx;
        if (newMarker.getID() == 0) {
            newMarker.setMarkerMode(IMarkerMode.MODE_NORMAL, null);
        } else {
            newMarker.setMarkerMode(IMarkerMode.MODE_DELTA, null);
            FindMarkerById(0).subscribe(markerEx1 -> {
                newMarker.setDeltaTargetMarker(markerEx1, null);
            });
        }
        return newMarker;
    };

    /**
     * Same normal/delta split by ID, but the delta target is left as it is.
     */
    public Func1<MarkerEx, MarkerEx> SelectTargetDelMarkerFunc = markerEx -> {
        MarkerEx newMarker = markerEx;
        if (newMarker.getID() == 0) {
            newMarker.setMarkerMode(IMarkerMode.MODE_NORMAL, mSetMarkerModeAction);
        } else {
            newMarker.setMarkerMode(IMarkerMode.MODE_DELTA, mSetMarkerModeAction);
        }
        return newMarker;
    };

    /**
     * The lookup subscribes and completes inside the call, so the delta target is set before the
     * marker is returned; a missing target is only printed.
     */
    public Func1<MarkerEx, MarkerEx> GetSelectTargetDelMarkerFunc(int deltaMarkerId) {
        return (markerEx -> {
            FindMarkerById(deltaMarkerId)
                    .filter(deltaMarker -> deltaMarker != null)
                    .subscribe(new Subscriber<MarkerEx>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(MarkerEx deltaMarker) {
                            markerEx.setDeltaTargetMarker(deltaMarker, mSetMarkerDeltaAction);
                        }
                    })
            ;
            return markerEx;
        });
    }

    /**
     * Same as GetSelectTargetDelMarkerFunc without the delta callback.
     */
    public Func1<MarkerEx, MarkerEx> GetSelectTargetDelMarkerFuncInit(int deltaMarkerId) {
        return (markerEx -> {
            FindMarkerById(deltaMarkerId)
                    .filter(deltaMarker -> deltaMarker != null)
                    .subscribe(new Subscriber<MarkerEx>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(MarkerEx deltaMarker) {
                            markerEx.setDeltaTargetMarker(deltaMarker, null);
                        }
                    })
            ;
            return markerEx;
        });
    }

    /**
     * Returns an Observable, so the link happens only when it is subscribed, and it emits whatever
     * setDeltaTargetMarker returns.
     */
    public Func1<MarkerEx, Observable<MarkerEx>> GetSelectTargetDelMarkerObsl(int deltaMarkerId) {
        return (markerEx -> {

            return FindMarkerById(deltaMarkerId)
                    .filter(deltaMarker -> deltaMarker != null)
                    .map(deltaMarker -> markerEx.setDeltaTargetMarker(deltaMarker, mSetMarkerDeltaAction))
                    .asObservable()
                    ;
        });
    }

    /**
     * Callback-free form, used by setMarkerRelativeMarkerInit.
     */
    public Func1<MarkerEx, Observable<MarkerEx>> GetSelectTargetDelMarkerObslInit(int deltaMarkerId) {
        return (markerEx -> {

            return FindMarkerById(deltaMarkerId)
                    .filter(deltaMarker -> deltaMarker != null)
                    .map(deltaMarker -> markerEx.setDeltaTargetMarker(deltaMarker, null))
                    .asObservable()
                    ;
        });
    }

    /**
     * Ascending by ID; the comparator used by SortAscMarkerList.
     */
    public Func2<MarkerEx, MarkerEx, Integer> SortAscMarkerListFunc = (markerEx, markerEx2) -> {
        return markerEx.getID() > markerEx2.getID() ? 1 : -1;
    };


    /**
     * Descending by ID.
     */
    public Func2<MarkerEx, MarkerEx, Integer> SortDescMarkerListFunc = (markerEx, markerEx2) -> markerEx.getID() < markerEx2.getID() ? 1 : -1;


    /**
     * Shared by the constructor and reset.
     */
    private void init() {
        ClearMarkerList();
        mSelectedTraceID = 0;
        mSelectedMarkerID = 0;
    }

    @Override
    public void setTraceID(int id) {
        mSelectedTraceID = id;
    }

    @Override
    public int getTraceID() {
        return mSelectedTraceID;
    }

    @Override
    public void setSelMarkerID(int id) {
        mSelectedMarkerID = id;
    }

    /**
     * Returns -1 for a stored ID outside 0..14, e.g. after setSelMarkerID(20); setSelMarkerID
     * itself accepts any value.
     */
    @Override
    public int getSelMarkerID() {

        int mSelectedMarkerID = this.mSelectedMarkerID;
        if (mSelectedMarkerID >= 0 && mSelectedMarkerID < MAX_MARKER_SIZE) {
                return mSelectedMarkerID;
        }
        return -1;
    }

    /**
     * Uses the selected ID as a list position and returns null when it is -1 or not below the list
     * size.
     */
    public MarkerEx getSelectedMarker() {
        if (getSelMarkerID() >= 0 && getSelMarkerID() < mMarkerList.size()) {
            try {
                return mMarkerList.get(getSelMarkerID());
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Same position lookup as getSelectedMarker, but an out-of-range selection gives an empty
     * stream instead of null.
     */
    public Observable<MarkerEx> getSelectedMarkerObsl() {
        return Observable.just(mMarkerList)
                .filter(markerList -> markerList != null)
                .filter(markerList -> !(getSelMarkerID() < 0 || getSelMarkerID() >= mMarkerList.size()))
                .map(markerList -> markerList.get(getSelMarkerID()))
                .asObservable();
    }


}
