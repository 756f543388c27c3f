package com.alvivo.lib.contents.sa;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.Handler;
import android.view.MotionEvent;
import com.google.common.collect.Maps;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.BaseFragment;
import com.alvivo.lib.contents.E_CommonSPStoreKey;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.graph.GraphContainer;
import com.alvivo.lib.graph.model.DataSeries;
import com.alvivo.lib.graph.model.MarkerEx;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.TouchGestureUtils;
import java.util.Map;
import rx.Subscriber;
import rx.functions.Action2;

/**
 * Shared base for spectrum analyzer screens. It routes touches to grid, marker-line and limit-line
 * handlers and drives marker peak moves on mGraphContainer.
 */
public abstract class BaseSpectrumAnalyzerFragment extends BaseFragment implements Store_F.IView_F, TouchGestureUtils.ICustomTouchGestureListener {

    protected GraphContainer mGraphContainer;
    protected GraphContainer mGateSpectrumGraph;
    /**
     * Indexed by series id, so ids 0 to 5 each have a color; id 5 is the reference gate trace.
     */
    protected int[] mGraphColors = {Color.parseColor("#ffff00"), Color.parseColor("#0ce416"),
            Color.parseColor("#ff0000"), Color.parseColor("#00ffff"),
            Color.parseColor("#f88b14"),
            Color.parseColor("#FFD9725E")
    };
    protected long mCenterFrequency = 1000000000;
    protected long mSpan = 30000000;
    protected E_CommonSPStoreKey StoreKey = E_CommonSPStoreKey.INSTANCE;


    @Override
    public boolean setMotionEvent(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();

        // The checks run in this order, and the first cell hit wins. Returning false means the
        // grid handler consumed the touch; true lets the caller keep handling it.
        if (mGraphContainer.getSurfaceView().getRenderer().isFirstVerticalGridCellWithPxPoint(new PointF(x, y))) {
            FirstGridLineAction(null, motionEvent);
            return false;
        } else if (mGraphContainer.getSurfaceView().getRenderer().isLastVerticalGridCellWithPxPoint(new PointF(x, y))) {
            LastGridLineAction(null, motionEvent);
            return false;
        } else if (mGraphContainer.getSurfaceView().getRenderer().isFirstHorizentalGridCellWithPxPoint(new PointF(x, y))) {
            FirstHorizentalGridLineAction(null, motionEvent);
            return false;
        }
        return true;
    }

    /**
     * Returns the number between the first "[" and the first "]". For example,
     * "GATE:TRACE_DATA[5]" gives 5. A string without "]", or with "]" before "[", makes substring
     * throw.
     */
    public static int getIndexInFullCommand(String str) {
        int f_idx = str.indexOf("[");
        int e_idx = str.indexOf("]");

        String res = str.substring(f_idx + 1, e_idx);

        return NumbersUtil.convertType(int.class, res);
    }

    public void MoveMarkerPeakPointWitAfterAction(Action2<IDataStore, MarkerEx> afterAction){
        if (mGraphContainer.getVisibleDataSeriesCount() < 1) {
            System.err.println("[MARKER] MOVE PEAK CANCEL : getVisibleDataSeriesCount() < 1");
            return;
        }
        if (!mGraphContainer.getMarkManager().isAnyoneShowMarker()) {
            System.err.println("[MARKER] MOVE PEAK CANCEL : isAnyoneShowMarker() == false");
            return;
        }

        mGraphContainer.getMarkManager().getSelectedMarkerObsl()
                .filter(markerEx -> {
                    System.err.println("[MARKER] MOVE PEAK : markerEx != null" + (markerEx != null));
                    return markerEx != null;
                })
                .filter(markerEx -> {
                    System.err.println("[MARKER] MOVE PEAK : markerEx.IsShow()" + markerEx.isShowMarker());
                    return markerEx.isShowMarker();
                })
                .subscribe(markerEx -> {
                    System.err.println("[MARKER] MOVE PEAK :C1 > " + markerEx.toString());
                    mGraphContainer.setPeakEnable(markerEx.getTraceId(), true);
                    mGraphContainer.reloadPeakMap(markerEx.getTraceId());
                    // Peak tracking is enabled and the map reloaded before the move, so the move
                    // sees current peaks. Outside continuous mode it is switched off again, so the
                    // jump happens once.
                    if (!markerEx.IsPeakContinue()) {
                        mGraphContainer.getSurfaceView().getRenderer().MovePeakToMarker(markerEx.getPeakIndex());
                        mGraphContainer.setPeakEnable(markerEx.getTraceId(), false);
                    }
                    // afterAction may be null. It runs before update() so whatever it changes is
                    // drawn in the same pass.
                    if (afterAction != null)
                        afterAction.call(dataStore, markerEx);
                    mGraphContainer.update();
                    System.err.println("[MARKER] MOVE PEAK :C2 > " + markerEx.toString());
                }, e -> {
                    e.printStackTrace();
                    System.err.println("[MARKER] MoveMarkerPeakPointWitAfterAction error: " + e);
                });
    }

    public void MoveMarkerPeakPointWithTraceId(){
        if (mGraphContainer.getVisibleDataSeriesCount() < 1)
            return;
        // Trace init is switched off while the selected marker is forced visible (mode 0, then
        // reselected), and switched back on before the trace is read.
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("DEBUG:MARKER:TRACE_INIT_ENABLED", false);
        if (!mGraphContainer.getMarkManager().getSelectedMarker().isShowMarker()) {
            System.err.println("[MARER] MOVE MARKER PEAK POINT > NOT SHOW MARKER > SEL MARKER ID=" + mGraphContainer.getMarkManager().getSelMarkerID());
            mGraphContainer.getMarkManager().UpdateMarkerMode(mGraphContainer.getMarkManager().getSelMarkerID(), 0);
            mGraphContainer.getMarkManager().selectMarker(mGraphContainer.getMarkManager().getSelMarkerID());
        }
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("DEBUG:MARKER:TRACE_INIT_ENABLED", true);

        // The trace id is read only after the marker has been made visible, so it reflects the
        // updated selection.
        int markerCreateTraceIdx = mGraphContainer.getMarkManager().getSelectedMarker().getTraceId();

        mGraphContainer.getMarkManager().getSelectedMarkerObsl()
                .filter(markerEx -> markerEx != null)
                .filter(markerEx -> markerEx.isShowMarker())
                .concatMap(markerEx -> {
                    return mGraphContainer.getMarkManager()
                            .UpdateMarkerTrace(markerEx, markerCreateTraceIdx, integer -> true );
                })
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
                        // The peak index is reset to 0 both in the marker manager and on the
                        // marker itself before the peak map is reloaded.
                        mGraphContainer.getMarkManager().SetPeakMarkerIdx(markerEx, 0, null);
                        markerEx.setPeakIndex(0, null);

                        mGraphContainer.setPeakEnable(markerEx.getTraceId(), true);
                        mGraphContainer.reloadPeakMap(markerEx.getTraceId());
                        mGraphContainer.getSurfaceView().getRenderer().MovePeakToMarker(markerEx.getPeakIndex());
                        // Outside continuous mode, peak tracking stays on only long enough for
                        // this single move.
                        if (!markerEx.IsPeakContinue()) {
                            mGraphContainer.setPeakEnable(markerEx.getTraceId(), false);
                        }
                        mGraphContainer.update();
                    }
                });
    }

    public void setMarkerPeakContinueMode(boolean isContinue) {
        // The mode is stored on the marker manager before the guards, so it is kept even when no
        // series or marker is visible.
        mGraphContainer.getMarkManager().setPeakContinus(isContinue);
        if (mGraphContainer.getVisibleDataSeriesCount() < 1) return;
        if (!mGraphContainer.getMarkManager().isAnyoneShowMarker()) return;
        if (isContinue) {
            mGraphContainer.getMarkManager().getSelectedMarkerObsl()
                    .filter(markerEx -> markerEx != null)
                    .filter(markerEx -> markerEx.isShowMarker() && !markerEx.isFixedMarker())
                    .subscribe(markerEx -> {
                        mGraphContainer.getSurfaceView().getRenderer().setMarker(markerEx.getID(), markerEx.getTraceId(), true, false);
                        mGraphContainer.setPeakEnable(markerEx.getTraceId(), true);
                        mGraphContainer.reloadPeakMap(markerEx.getTraceId());
                        markerEx.setPeakIndex(markerEx.getPeakIndex(), null);
                        mGraphContainer.getSurfaceView().getRenderer().MovePeakToMarker(markerEx.getPeakIndex());
                    }, e->{
                        e.printStackTrace();
                        System.err.println("[MARKER] Continue MOVE PEAK error: " + e);
                    });
        } else {
            // Turning continuous mode off applies to every marker in the list, not just the
            // selected one, clearing both its continue and peak flags.
            mGraphContainer.getMarkManager().getMarkerListObsl()
                    .filter(markerEx -> markerEx != null)
                    .subscribe(markerEx -> {
                                markerEx.setIsPeakContinue(false, null);
                                markerEx.setIsPeakMarker(false, null);
                                mGraphContainer.setPeakEnable(markerEx.getTraceId(), false);
                            },
                            e->{
                                e.printStackTrace();
                                System.err.println("[MARKER] MOVE PEAK error: " + e);
                            });
        }
    }

    public void setMarkerPeakNextOrPrev(boolean isNext) {
        System.err.println("[MARKER] [MARKER] MOVE PEAK :setMarkerPeakNextOrPrev : " + isNext);
        MoveMarkerPeakPointWitAfterAction((dataStore, markerEx) -> {
            mGraphContainer.getMarkManager()
                        .SetPeakMarkerIdx(markerEx, markerEx.getPeakIndex(), setPeakIdx -> {
                            // An index is accepted only if it lies inside the trace's x values.
                            // For example, 401 points allow 0 to 400.
                            DataSeries series = mGraphContainer.getSurfaceView().getRenderer().findIDDatas(markerEx.getTraceId());
                            return setPeakIdx >= 0 && setPeakIdx < series.getXYData().mxValues.length;
                        })
                        .subscribe(markerEx1 -> {
                                    System.err.println("[MARKER] MOVE PEAK :C4 > " + markerEx.toString());
                                    mGraphContainer.getSurfaceView().getRenderer().setMarker(markerEx.getID(), markerEx.getTraceId(), markerEx.IsPeakContinue(), markerEx.isDeltaMarker());
                                },
                            e->{
                                e.printStackTrace();
                                System.err.println("[MARKER] setMarkerPeakNextOrPrev error: " + e);
                            });
        });
    }

    boolean isRefShow = false;

    private void updateViewWithReferenceGateData(Object refDataMap) {

        try {
            if (refDataMap == null){
                System.err.println("REFERENCE TRACE DATA IS NULL");

                // Series 5 is the reference gate trace and pairs with mGraphColors[5]. A null map
                // hides that series and its peak and clears isRefShow.
                mGateSpectrumGraph.setSeriesDataShowState(5, false);
                mGateSpectrumGraph.setPeakEnable(5, false);
                reload();
                isRefShow = false;

                return;
            }

            Map<String, Object> dataMap = (Map<String, Object>) refDataMap;

            String DataCountKey = String.format(StoreKey.TECH_MEAS + ":GATE:TRACE_DATA_COUNT[%d]", 5);

            // Without a count key, the method returns before the axis, the show state or the
            // redraw are touched. isRefShow is also left unchanged here.
            if(!dataMap.containsKey(DataCountKey))
                return ;

            // The default x range is the center frequency plus or minus half the span. With the
            // defaults this is 1000000000 ± 15000000, giving 985000000 to 1015000000. The span is
            // halved as a long, so an odd span loses its last unit.
            double minX = mCenterFrequency - (mSpan / 2);
            double maxX = mCenterFrequency + (mSpan / 2);

            int DataCount = NumbersUtil.convertType(int.class, dataMap.get(DataCountKey));
            SetGateSpectrumXLabels();
            if (DataCount > 0)
            {
                String key = String.format(StoreKey.TECH_MEAS + ":GATE:TRACE_DATA[%d]", 5);
                float[] tmpTraceData = (float[]) dataMap.get(key);

                mGateSpectrumGraph.setSeriesDataShowState(5, true);
                mGateSpectrumGraph.getSurfaceView().setValuesColor(5, mGraphColors[5]);
                // the gate view range is stored in ms and drawn in µs
                float viewStartTime = NumbersUtil.convertType(float.class, dataStore.GetData(TechType.GetTechString(mTechType) + ":GATE:VIEW:START:MS"))*1000f;
                float viewStopTime = NumbersUtil.convertType(float.class, dataStore.GetData(TechType.GetTechString(mTechType) + ":GATE:VIEW:STOP:MS"))*1000f;
                // With reference data present, the gate view start and stop replace the frequency
                // range. The x axis is then a time axis, so 0.5 ms gives 500. With a zero data
                // count, the frequency range is kept.
                minX = viewStartTime;
                maxX = viewStopTime;
                mGateSpectrumGraph.getSurfaceView().setValues(5, 0, minX, maxX, null, tmpTraceData);
            }
            else {
                mGateSpectrumGraph.setSeriesDataShowState(5, false);
            }
            mGateSpectrumGraph.updateXAxis(minX, maxX);
            mGateSpectrumGraph.update();

        } catch (NullPointerException e){
            // Only null pointers are caught. They are printed, and the graph is left as far as it
            // got.
            e.printStackTrace();
        }
    }

    private void setLastMeasData(){
        Map<String, Object> lastMeasData = (Map<String, Object>) dataStore.GetData("SYS:LAST_MEAS_DATA", Maps.newHashMap());
        if(!lastMeasData.isEmpty()){
            // The main view update is posted to the UI thread, while the gate graph is updated on
            // the calling thread. Empty stored maps are skipped.
            getActivity().runOnUiThread(() -> updateView(lastMeasData));
        }
        Map<String, Object> lastGateMeasData = (Map<String, Object>) dataStore.GetData("SYS:LAST_GATE_MEAS_DATA", Maps.newHashMap());
        if(!lastGateMeasData.isEmpty()){
            updateGateSpectrumGraph(lastGateMeasData);
        }
    }

    private boolean spectrumGestureAction_MarkerLine(MotionEvent motionEvent) {
        boolean isResult = true;

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Focus is taken only when touch-down lands on the marker line. Later moves act
                // only while focus is held.
                if (mGraphContainer.getSurfaceView().getRenderer().isMarkerLineTouch(new PointF(motionEvent.getX(), motionEvent.getY()))) {
                    mGraphContainer.getSurfaceView().getRenderer().setMarkerLineFocus(true);
                }
                // a touch-down also runs the move handling
            case MotionEvent.ACTION_MOVE:
                if (mGraphContainer.getSurfaceView().getRenderer().getMarkerLineFocus()) {
                    if (mGraphContainer.getSurfaceView().getRenderer().checkMarkerLineMoveActive(motionEvent.getX())) {
                        FirstHorizentalGridLineAction(null, motionEvent);
                    }
                    // A focused touch is reported as consumed even when the line does not move.
                    isResult = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mGraphContainer.getSurfaceView().getRenderer().getMarkerLineFocus()) {
                    // On release, the menu is reloaded, switched to the marker commands and opened
                    // on the selected marker.
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
                    isResult = false;

                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "MARKER");
                    int selMarkerIdx = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.MARKER_SELECT));
                    showMarkerController(selMarkerIdx);
                }
                // Release always clears focus and redraws, whether or not the line was held.
                mGraphContainer.getSurfaceView().getRenderer().setMarkerLineFocus(false);
                mGraphContainer.update();
                break;
            default:
                break;
        }

        return isResult;
    }

    private boolean spectrumGestureAction_LimitLine(MotionEvent motionEvent) {
        boolean isResult = true;
        boolean isSpectrumLimitLineShow = false;
        // Dragging is possible only while a limit line is drawn. SE always draws one; the others
        // depend on their stored view or alarm state.
        if (mMeasureType == MeasurementType.SP_SWEPT_ANALYZER &&
                NumbersUtil.convertType(int.class, dataStore.GetData("SP:SA:LIMIT_VIEW_STATE")) == 1) {
            isSpectrumLimitLineShow = true;
        } else if (mMeasureType == MeasurementType.SP_SE) {
            isSpectrumLimitLineShow = true;
        } else if (mMeasureType == MeasurementType.SP_CHENNEL_POWER &&
                NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":CP:LIMIT:ALARM_LINE_STATE")) == 1) {
            isSpectrumLimitLineShow = true;
        } else if (mMeasureType == MeasurementType.VSWR &&
                NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":VSWR:LIMIT:ALARM_LINE_STATE")) == 1) {
            isSpectrumLimitLineShow = true;
        } else if (mMeasureType == MeasurementType.SP_IH &&
                NumbersUtil.convertType(int.class, dataStore.GetData("SP:IH:DETECTION_ALARM")) == 1) {
            isSpectrumLimitLineShow = true;
        }

        if (isSpectrumLimitLineShow) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (mGraphContainer.getSurfaceView().getRenderer().isSpectrumLimitLineTouch(new PointF(motionEvent.getX(), motionEvent.getY()))) {
                        mGraphContainer.getSurfaceView().getRenderer().setSpectrumLimitLineFocus(true);
                    }
                    // a touch-down also runs the move handling
                case MotionEvent.ACTION_MOVE:
                    if (mGraphContainer.getSurfaceView().getRenderer().getSpectrumLimitLineFocus()) {
                        if (mGraphContainer.getSurfaceView().getRenderer().checkSpectrumLimitLineMoveActive(motionEvent.getY())) {
                            // The level is floored to two decimals, toward negative infinity,
                            // before it is range-checked or dispatched. For example, -45.678
                            // becomes floor(-4567.8) / 100 = -45.68, not -45.67.
                            final double limitLv = Math.floor(mGraphContainer.getSurfaceView().getRenderer().getRealYByPxLocationEx(motionEvent.getY()) * 100) / 100d;
                            if (mMeasureType == MeasurementType.SP_SWEPT_ANALYZER) {
                                String key = "SP:SA:LIMIT_LV";
                                if (isGraphRangeCheck(key, limitLv)) {
                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + key, limitLv);
                                }
                            } else if (mMeasureType == MeasurementType.SP_SE) {
                                int activeIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE_SELECT", StoreKey.TECH)));
                                String key = String.format("%s:SE:RANGE:LIMIT[%d]", StoreKey.TECH, activeIdx);
                                if (isGraphRangeCheck(key, limitLv)) {
                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + key, limitLv);
                                }
                            } else if (mMeasureType == MeasurementType.SP_CHENNEL_POWER) {
                                String key = String.format("%s:CP:LIMIT:ALARM_LINE_LV", StoreKey.TECH);
                                if (isGraphRangeCheck(key, limitLv)) {
                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + key, limitLv);
                                }
                            } else if (mMeasureType == MeasurementType.VSWR) {
                                // View type 1 edits the VSWR value limit; any other view type
                                // edits the return-loss limit.
                                int vswrMeasType = NumbersUtil.convertType(int.class, dataStore.GetData("XCAN:VSWR:VIEW_TYPE"));
                                String key;
                                if (vswrMeasType == 1) {
                                    key = String.format("%s:VSWR:LIMIT:VALUE", StoreKey.TECH);
                                } else {
                                    key = String.format("%s:VSWR:LIMIT:RETURN_LOSS", StoreKey.TECH);
                                }
                                if (isGraphRangeCheck(key, limitLv)) {
                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + key, limitLv);
                                }
                            } else if (mMeasureType == MeasurementType.SP_IH) {
                                int spIhDetectionType = NumbersUtil.convertType(int.class,dataStore.GetData("SP:IH:DETECTION_TYPE"));
                                String key;
                                double tempLimitLv = limitLv;
                                if (spIhDetectionType == 0) {
                                    key = "SP:IH:LIMIT_ABSOLUTE_VALUE";
                                } else {
                                    key = "SP:IH:LIMIT_RELATIVE_VALUE";
                                    long rbw = NumbersUtil.convertType(long.class,dataStore.GetData("SP:IH:RBW"));
                                    boolean isPreAmpOn = (NumbersUtil.convertType(int.class, dataStore.GetData("SP:LNA")) == 1);
                                    int atten = NumbersUtil.convertType(int.class,dataStore.GetData("SP:ATTEN"));

                                    // relative limit is measured against the noise level of the current RBW
                                    float refNoiseLv = ParameterDefineSettingCSA.SP_IH.getNoiseLevelByRBW(rbw, isPreAmpOn);
                                    // The relative limit subtracts both the RBW noise level and
                                    // the attenuation from the dragged level. For example, -60 -
                                    // (-90) - 10 = 20. Only the relative value is range-checked
                                    // and stored, never the raw dragged level.
                                    tempLimitLv = tempLimitLv - refNoiseLv - atten;
                                }
                                if (isGraphRangeCheck(key, tempLimitLv)) {
                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + key, tempLimitLv);
                                }
                            }
                            isResult = false;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (mGraphContainer.getSurfaceView().getRenderer().getSpectrumLimitLineFocus()) {
                        if (mMeasureType == MeasurementType.SP_SWEPT_ANALYZER) {
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "COMMON_LIMIT");
                        } else if (mMeasureType == MeasurementType.SP_SE) {
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "COMMON_LIMIT");
                            // The range-limit item is clicked 300 ms after the menu switch is
                            // dispatched, so the click comes after the switch. The Handler posts
                            // on the calling thread's looper.
                            new Handler().postDelayed(() -> ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.SE_RANGE_LIMIT.toTitle()),300);
                        } else if (mMeasureType == MeasurementType.SP_CHENNEL_POWER) {
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "COMMON_LIMIT");
                        } else if (mMeasureType == MeasurementType.VSWR) {
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "VSWR_LIMIT");
                        } else if (mMeasureType == MeasurementType.SP_IH) {
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "SP_IH_DETECTION_LIMIT");
                        }

                        // The menu reload runs after the command type has been set.
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
                        isResult = false;
                    }
                    // Release always drops limit-line focus, so the next drag needs a new
                    // touch-down on the line.
                    mGraphContainer.getSurfaceView().getRenderer().setSpectrumLimitLineFocus(false);
                    mGraphContainer.update();
                    break;
                default:
                    break;
            }
        }
        return isResult;
    }
}
