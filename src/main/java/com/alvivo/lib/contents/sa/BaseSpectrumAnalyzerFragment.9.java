package com.alvivo.lib.contents.sa;
import android.graphics.PointF;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.BaseFragment;
import com.alvivo.lib.contents.E_CommonSPStoreKey;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.graph.GraphContainer;
import com.alvivo.lib.graph.renderer.SpectrumGLRenderer;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.TouchGestureUtils;
import java.util.HashMap;
import java.util.Map;

/**
 * Shared base for spectrum analyzer screens. It handles touches on x-axis labels, exclude-band
 * dragging and trace indicator clicks, and keeps per-trace state.
 */
public abstract class BaseSpectrumAnalyzerFragment extends BaseFragment implements Store_F.IView_F, TouchGestureUtils.ICustomTouchGestureListener {

    protected GraphContainer mGraphContainer;
    protected GraphContainer mGateSpectrumGraph;
    protected int mSpectrumCount            = 5;

    /**
     * One entry per trace, sized to match mSpectrumCount. Index 5 is used for the reference trace
     * and is handled before any lookup into these arrays.
     */
    protected int[] TraceType       = { 0, 2, 2, 2, 2};
    protected int[] TraceMode       = { 0, 0, 1, 2, 3};
    protected int[] DetectorType    = { 4, 4, 4, 4, 4};

    protected E_CommonSPStoreKey StoreKey    = E_CommonSPStoreKey.INSTANCE;

    private boolean isLeftXLabelTouchDown       = false;
    private boolean isCenterXLabelTouchDown     = false;
    private boolean isRightXLabelTouchDown      = false;

    protected Map<Integer, Map<String, Object>> tempTraceDataMap = new HashMap<>();

    /**
     * Both bounds are inclusive. They default to -200 and 300 when the store has no MIN or MAX for
     * the key.
     */
    private boolean isGraphRangeCheck(String KeyString, double value) {

        double realMin = NumbersUtil.convertType(double.class, dataStore.GetData(String.format("%s:MIN", KeyString), -200));
        double realMax = NumbersUtil.convertType(double.class, dataStore.GetData(String.format("%s:MAX", KeyString), 300));

        return (realMin <= value && value <= realMax);
    }

    /**
     * Records which x-axis label a press started on. The else-if chain sets at most one flag per
     * press.
     */
    private void xLabelTouchDownCheck(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();

        switch (mMeasureType) {
            case SP_SWEPT_ANALYZER:
            case SP_CHENNEL_POWER:
            case SP_OBW:
            case SP_IH:
            case VSWR:
            case DTF: {
                if(mGraphContainer.getSurfaceView().getRenderer().isLeftXLabelTouch(new PointF(x, y)))
                    isLeftXLabelTouchDown = true;
                else if(mGraphContainer.getSurfaceView().getRenderer().isCenterXLabelTouch(new PointF(x, y)))
                    isCenterXLabelTouchDown = true;
                else if(mGraphContainer.getSurfaceView().getRenderer().isRightXLabelTouch(new PointF(x, y)))
                    isRightXLabelTouchDown = true;
                break;
            }

            case SP_ACLR:
            case SP_SEM: {
                if(mGraphContainer.getSurfaceView().getRenderer().isCenterXLabelTouch(new PointF(x, y)))
                    isCenterXLabelTouchDown = true;
                break;
            }

            default:
                break;
        }
    }

    /**
     * A label action fires only when the release lands on the label where the press began. For DTF
     * any of the three labels opens the distance item, and for ACLR and SEM only the centre label
     * counts.
     */
    private void xLabelTouchAction(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();

        switch (mMeasureType) {
            case SP_SWEPT_ANALYZER:
            case SP_CHENNEL_POWER:
            case SP_OBW:
            case SP_IH:
            case VSWR: {
                if(mGraphContainer.getSurfaceView().getRenderer().isLeftXLabelTouch(new PointF(x, y)) && isLeftXLabelTouchDown) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "FREQUENCY");
                    // The menu type is dispatched first and the item click 300 ms later, so the
                    // click reaches the menu just set. new Handler() binds to the calling thread's
                    // looper, so this must run on a looper thread.
                    new Handler().postDelayed(() ->
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.START_FREQ.toTitle()), 300);

                } else if(mGraphContainer.getSurfaceView().getRenderer().isCenterXLabelTouch(new PointF(x, y)) && isCenterXLabelTouchDown) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "FREQUENCY");
                    new Handler().postDelayed(() ->
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.CENTER_FREQ.toTitle()), 300);

                } else if(mGraphContainer.getSurfaceView().getRenderer().isRightXLabelTouch(new PointF(x, y)) && isRightXLabelTouchDown) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "FREQUENCY");
                    new Handler().postDelayed(() ->
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.STOP_FREQ.toTitle()), 300);

                }
                break;
            }

            case DTF: {
                boolean isLeftXLabelTouch = false;
                boolean isCenterXLabelTouch = false;
                boolean isRightXLabelTouch = false;

                if(mGraphContainer.getSurfaceView().getRenderer().isLeftXLabelTouch(new PointF(x, y)) && isLeftXLabelTouchDown)
                    isLeftXLabelTouch = true;
                if(mGraphContainer.getSurfaceView().getRenderer().isCenterXLabelTouch(new PointF(x, y)) && isCenterXLabelTouchDown)
                    isCenterXLabelTouch = true;
                if(mGraphContainer.getSurfaceView().getRenderer().isRightXLabelTouch(new PointF(x, y)) && isRightXLabelTouchDown)
                    isRightXLabelTouch = true;

                if(isLeftXLabelTouch || isCenterXLabelTouch || isRightXLabelTouch ) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "XCAN_MEASURE_SETTING");
                    new Handler().postDelayed(() ->
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.DTF_DISTANCE.toTitle()), 300);
                }
                break;
            }

            case SP_ACLR:
            case SP_SEM:
                if(mGraphContainer.getSurfaceView().getRenderer().isCenterXLabelTouch(new PointF(x, y)) && isCenterXLabelTouchDown) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "FREQUENCY");
                    new Handler().postDelayed(() ->
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.CENTER_FREQ.toTitle()), 300);
                }
                break;

            default: break;
        }
    }

    /**
     * Returns false when a focused exclude band takes the gesture, so the caller skips its own
     * handling. Returns true otherwise, including for unhandled actions.
     */
    private boolean spectrumGestureAction_SEExcludeBand(MotionEvent event) {
        boolean isResult = true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ((SpectrumGLRenderer)(mGraphContainer.getSurfaceView().getRenderer())).setTouchExcludeBandIdx(new PointF(event.getX(), event.getY()));
                mGraphContainer.update();
                // falls through: a touch down is handled like a move as well

            case MotionEvent.ACTION_MOVE:
                int focusExcludeBandIdx = ((SpectrumGLRenderer)(mGraphContainer.getSurfaceView().getRenderer())).getFocusExcludeBandIdx();

                if (focusExcludeBandIdx != -1) {
                    if (((SpectrumGLRenderer)(mGraphContainer.getSurfaceView().getRenderer())).checkExcludeBandMoveActive(event.getX())) {
                        long curFreq = NumbersUtil.convertType(long.class, Double.valueOf(mGraphContainer.getSurfaceView().getRenderer().getRealXByPxLocation(event.getX())));

                        String techString = TechType.GetTechString(mTechType);
                        int rangeSelectIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE_SELECT", techString)));

                        long curRangeStartFreq = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:SE:RANGE:START_FREQ[%d]", techString, rangeSelectIdx)));
                        long curRangeStopFreq = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:SE:RANGE:STOP_FREQ[%d]", techString, rangeSelectIdx)));
                        long excludeBandBW = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:BW[%d]", techString, rangeSelectIdx, focusExcludeBandIdx)));

                        // keep the exclude band inside the selected range
                        if (curFreq < (curRangeStartFreq + (excludeBandBW / 2))) {
                            curFreq = (curRangeStartFreq + (excludeBandBW / 2));
                        } else if (((curRangeStopFreq - (excludeBandBW / 2)) < curFreq)) {
                            curFreq = (curRangeStopFreq - (excludeBandBW / 2));
                        } else if (curFreq < ((curRangeStopFreq - curRangeStartFreq) / 100) + curRangeStartFreq) {
                            curFreq = (curRangeStartFreq + (excludeBandBW / 2));
                        } else if ((curRangeStopFreq - ((curRangeStopFreq - curRangeStartFreq) / 100)) < curFreq) {
                            curFreq = (curRangeStopFreq - (excludeBandBW / 2));
                        }

                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:SE:RANGE[%d]:EXCLUDE_BAND:CENTER_FREQ[%d]", techString, rangeSelectIdx, focusExcludeBandIdx), curFreq);
                    }

                    isResult = false;
                }
                break;

            case MotionEvent.ACTION_UP:
                // On release the focused band becomes the selected exclude band, its setup menu
                // opens and focus is cleared. The graph is redrawn on every release.
                focusExcludeBandIdx = ((SpectrumGLRenderer)(mGraphContainer.getSurfaceView().getRenderer())).getFocusExcludeBandIdx();

                if (focusExcludeBandIdx != -1 ) {
                    int rangeSelectIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE_SELECT", StoreKey.TECH)));
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", StoreKey.TECH, rangeSelectIdx), focusExcludeBandIdx);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "SP_SE_EXCLUDE_BAND_SETUP");
                    ((SpectrumGLRenderer)(mGraphContainer.getSurfaceView().getRenderer())).clearFocusExcludeBandIdx();

                    isResult = false;
                }

                mGraphContainer.update();
                break;
        }

        return isResult;
    }

    /**
     * Click on a trace indicator opens the trace menu. Index 5 is the reference trace and is not
     * stored as the selected trace.
     */
    protected View.OnClickListener getTraceIndicatorOnClickEvent(int selectTrace) {
        return view -> {
            mainMenuShow();

            if (selectTrace == 5) {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "TRACE");
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);

            } else {
                // Missing store values fall back to the swept analyzer and the SA setup tech.
                MeasurementType measurementType = (MeasurementType)dataStore.GetData("MEAS_TYPE", MeasurementType.SP_SWEPT_ANALYZER);
                TechType tt = (TechType)dataStore.GetData("TECH_TYPE", TechType.SA_SETUP);

                if (MeasurementType.SP_SEM == measurementType)
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "SP_SEM_TRACE");
                else
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "TRACE");

                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:SET:PRE:MENU:TYPE", tt);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);

                // IH_SPECTRUM keeps its trace selection under its own key rather than the shared
                // TRACE_SEL_IDX.
                if (measurementType == MeasurementType.IH_SPECTRUM)
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:TRACE_SEL_IDX", selectTrace);
                else
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.TRACE_SEL_IDX, selectTrace);
            }

            if(selectTrace == 0) {  // 0번째 PeakTrace를 선택하였을 경우는 오프 할 수 없기 때문에 Toast 메세지를 노출 한다.
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", "T1 can't be turned off");
            } else {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW",
                        getActivity().getResources().getString(com.alvivo.lib.R.string.toast_indicator_long_click_guide));
            }
        };
    }

    /**
     * Long press on a trace indicator toggles or selects that trace and opens the matching trace
     * menu. It vibrates for 150 and always consumes the event.
     */
    protected View.OnLongClickListener getTraceIndicatorOnLongClickEvent(int selectTrace) {
        return view -> {
            mainMenuShow();

            if(selectTrace == 5) {
                // Long press on index 5 turns the reference trace off when it is shown. Otherwise
                // it only shows a toast.
                int isRefShow = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:TRACE:REF:SHOW", StoreKey.TECH_MEAS)));

                if (isRefShow == 1) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:TRACE:REF:SHOW", StoreKey.TECH_MEAS), 0);
                } else {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", "Features not supported");
                }

            } else {
                MeasurementType measType = (MeasurementType)dataStore.GetData("MEAS_TYPE", MeasurementType.SP_SWEPT_ANALYZER);

                boolean isExtendTraceMeas = isExtendTraceMeas(measType) || measType == MeasurementType.IH_SPECTRUM;

                // Trace 0 is never toggled here; it only becomes the selected trace.
                if(isExtendTraceMeas && selectTrace != 0) {
                    int traceType = 0;

                    // toggle the trace between off and on
                    if (TraceType[selectTrace] == 2)
                        traceType = 0;
                    else
                        traceType = 2;

                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s[%d]", StoreKey.TRACE_TYPE, selectTrace), traceType);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.TRACE_SEL_IDX, selectTrace);

                    if (measType == MeasurementType.SP_SEM)
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "SP_SEM_TRACE");
                    else
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "TRACE");

                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
                    return true;
                } else {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.TRACE_SEL_IDX, selectTrace);

                    if (measType == MeasurementType.SP_SEM)
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "SP_SEM_TRACE");
                    else
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "TRACE");

                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
                    return true;
                }

            }
            return true;

        };
    }

    /**
     * Rebuilds the per-trace arrays for Count traces. Trace 0 gets type 0 and the rest type 2.
     * TraceMode and DetectorType become all zero instead of the field defaults.
     */
    protected void setSpectrumTraceCount(int Count) {
        mSpectrumCount = Count;
        TraceType = new int[Count];
        for (int index = 0; index < TraceType.length; index++) {
            if(index == 0) TraceType[index] = 0;
            else TraceType[index] = 2;
        }

        TraceMode = new int[Count];
        DetectorType = new int[Count];
    }

    /**
     * SP_IH counts here but IH_SPECTRUM does not, so callers add IH_SPECTRUM themselves where it
     * applies. A null type throws from the switch.
     */
    protected boolean isExtendTraceMeas(MeasurementType type) {

        switch (type) {
            case SP_ACLR:
            case SP_SEM:
            case SP_SE:
            case SP_SWEPT_ANALYZER:
            case SP_CHENNEL_POWER:
            case SP_OBW:
            case SP_IH:
                return true;
        }
        return false;
    }

    /**
     * Measurements without extended traces show a single trace.
     */
    protected int getSpectrumTraceCountByMeas(MeasurementType type) {
        if(isExtendTraceMeas(type))
            return ParameterDefineSettingCSA.SpectrumTraceCount;
        return 1;
    }

    /**
     * Moves focus in both graphs that exist and then reapplies the last measurement data.
     */
    protected void updateSelectTraceIdx(int traceIndex) {
        if(mGraphContainer != null) {
            mGraphContainer.setFocusDataSeriesIdx(traceIndex);
        }

        if(mGateSpectrumGraph != null) {
            mGateSpectrumGraph.setFocusDataSeriesIdx(traceIndex);
        }

        setLastMeasData();
    }

    /**
     * The traceType argument is the trace index used in the store keys. The stored TRACE_TYPE at
     * that index decides where the point count comes from.
     */
    protected boolean isTraceTypeHasData(int traceType, Map<String, Object> dataMap) {
        int type = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:TRACE_TYPE[%d]", StoreKey.TECH_MEAS, traceType)));
        boolean isDataExist = false;

        if (FeatureCSA.DEBUG_TRACE_VIEW_BACKUP_USED) {
            switch (type) {
                case 0:
                    if (dataMap != null) {
                        int pointCount = NumbersUtil.convertType(int.class, dataMap.get(String.format("%s:TRACE_DATA_COUNT[%d]", StoreKey.TECH_MEAS, traceType)));
                        isDataExist = pointCount > 0;
                    }
                    break;

                case 1: {
                    // Type 1 reads the backup map, which must already hold an entry for this
                    // index. Otherwise get returns null and the lookup throws.
                    int pointCount = NumbersUtil.convertType(int.class, tempTraceDataMap.get(traceType).get(String.format("%s:TRACE_DATA_COUNT[%d]", StoreKey.TECH_MEAS, traceType)));
                    isDataExist = pointCount > 0;
                    break;
                }
                // Under the backup flag, any other stored trace type reports no data.
                default:
                    break;
            }
        } else {
            if (dataMap != null) {
                // Data exists only when the point count for this trace index is above zero. A null
                // map reports none.
                int pointCount = NumbersUtil.convertType(int.class, dataMap.get(String.format("%s:TRACE_DATA_COUNT[%d]", StoreKey.TECH_MEAS, traceType)));
                isDataExist = pointCount > 0;
            }
        }

        return isDataExist;
    }

    /**
     * The XCAN setup hides trace info entirely. Other techs show slot 5, the reference trace,
     * labelled with the path A/B string.
     */
    protected void setRefTraceInfoView(boolean isShow, int path) {
        if (mGraphContainer != null) {
            if(mTechType == TechType.XCAN_SETUP) {
                mGraphContainer.setTraceInfoUsed(false);
            } else {
                mGraphContainer.setTraceInfoUsed(true);
                mGraphContainer.setTraceInfoView(5, isShow, ParameterDefineSettingCSA.getPathABString(path), "");
            }
        }
    }
}
