/*
 * Handles marker-related menu items for a graph. markerAction reads the current tech and
 * measurement types from the shared data store and builds store key prefixes from them. It then
 * acts by item type: it selects a marker, adds one to the graph on the manager's trace, or opens a
 * wheel keypad for the subcarrier. A new marker is refused with a toast action when no series is
 * visible or when MARKER_MAX_COUNT is reached. getSweepTimeUnit is a static helper that derives a
 * per-point sweep time from the stored sweep time.
 */
package com.alvivo.lib.contents;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.common.collect.Lists;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.graph.GraphContainer;
import com.alvivo.lib.graph.model.DataSeries;
import com.alvivo.lib.graph.model.MarkerManager;
import com.alvivo.lib.util.NumbersUtil;

import java.io.Serializable;
import java.util.Map;

public class MarkerController {

    /**************************************************************************
     *
     *
     *      Field
     *
     *
     **************************************************************************/

    public static final int MARKER_MAX_COUNT = 15;

    /**
     * Callback for marker value changes; the constructor stores it alongside the activity, store
     * and graph.
     */
    public interface IMarkerDataLiseneter {
        void markerValueChanged();
    }

    Activity mActivity;
    IDataStore mDataStore;
    GraphContainer mGraphContainer;
    IMarkerDataLiseneter mMarkerDataLiseneter;

    public int selMarkerIdx    = 0;

    public boolean isMarkerInit     = false;
    public boolean isMarkerSetting  = false;

    public Object markerListData        = null;
    public boolean needMarkerListReload = false;

    /**************************************************************************
     *
     *
     *      Function
     *
     *
     **************************************************************************/

    public MarkerController(
            Activity activity,
            IDataStore dataStore,
            GraphContainer graphContainer,
            IMarkerDataLiseneter markerDataLiseneter) {

        this.mActivity              = activity;
        this.mDataStore             = dataStore;
        this.mGraphContainer        = graphContainer;
        this.mMarkerDataLiseneter   = markerDataLiseneter;
    }

    public void markerAction(ItemType type, MarkerManager markMgr, Object... args) {
        // The tech and measurement strings become prefixes of the keys read below, e.g.
        // "<tech>:<meas>:MARKER:SELECT".
        TechType techType = (TechType) mDataStore.GetData("TECH_TYPE");
        String techStr = TechType.GetTechString(techType);

        MeasurementType measType = (MeasurementType) mDataStore.GetData("MEAS_TYPE");
        String measStr = MeasurementType.GetMeasString(measType);

        switch (type) {

            case MEAS_MENU_DL_SUBCARRIER:
                // The stored subcarrier is converted to int and also serves as the starting value
                // passed to the wheel keypad.
                int subcarrier = NumbersUtil.convertType(int.class, mDataStore.GetData(techStr + ":ERR_V:SUB_CARRIER")).intValue();
                showWheelInputSubCarrier(subcarrier, markMgr);
                break;
            case MARKER_SELECT:
                if(args.length > 0) {
                    // The index comes from the store key and not from args; args only has to be
                    // non-empty for a selection to happen.
                    int selMarkerIdx = NumbersUtil.convertType(int.class, mDataStore.GetData( String.format("%s:%s:%s", techStr, measStr, "MARKER:SELECT"))).intValue();
                    mGraphContainer.getMarkManager().selectMarker(selMarkerIdx);
                }
                break;
            case MARKER_NEW:
                // With no visible series there is nothing to place a marker on, so only a toast is
                // dispatched and the method returns before the count check.
                if(!mGraphContainer.IsVisibleSeries()){
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(
                            "UI:ACTION:TOAST:BASIC:SHOW",
                            mActivity.getResources().getString(R.string.toast_mkr_spectrum_data_none));

                    return;
                }

                // With MARKER_MAX_COUNT at 15, a list of 14 markers still accepts one more; at 15
                // the else branch shows the toast with "15" appended.
                if(markMgr.getMarkerList().size() < MARKER_MAX_COUNT) {

                    // The new marker goes on the trace the manager reports as its own.
                    int idx = markMgr.getTraceID();

                    mGraphContainer.AddMarker(idx);

                } else {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW",
                            mActivity.getResources().getString(R.string.toast_mkr_max_marker_count) +  String.format("%d", MARKER_MAX_COUNT));
                }
                break;
            case MARKER_DELETE:
                if(markMgr.getMarkerList().size() > 0) {
                }
                break;
            case MARKER_ALL_DELETE:
                if( markMgr.getMarkerList().size() > 0) {

                }
                break;
        }
    }


    /**
     * Only trace 0 is checked. The overlay and keypad appear only when that series exists, is
     * shown and has values; otherwise nothing happens.
     */
    public void showWheelInputSubCarrier(int subcarrier, MarkerManager markMgr) {
        int mTraceID = 0;
        TechType techType = (TechType) mDataStore.GetData("TECH_TYPE");
        String techStr = TechType.GetTechString(techType);

        DataSeries series = mGraphContainer.getDataSeries(mTraceID);

        if(series != null && series.getShowState() && series.mXYDatas.myValues != null) {

            // The overlay is switched on before its position is set. The keypad is then bound to
            // the same store key that markerAction read the subcarrier from.
            mGraphContainer.setShowStateSubcarrier(true);
            mGraphContainer.setSubcarrier(subcarrier);

            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(ActionType_F.GetActionType(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_KEYPAD:WHEEL"),
                    Lists.newArrayList(new Serializable[]{"Subcarrier"					// 다이얼로그 제목
                            , techStr + ":ERR_V:SUB_CARRIER"          // 기준이되는 데이타 코드
                            , ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT //숫자만 입력
                            , true                                     // Current Value 표시 여부
                            , 1}));                                    // 휠 입력 시 감소되는 최소 값
        }
    }

    /**
     * @name : getMarkerPopupTableViewGroup
     * @parameter : void
     * @return type : ViewGroup
     * @description : 마커 팝업창 테이블 뷰 그룹 반환
     */
    private ViewGroup getMarkerPopupTableViewGroup(){
        // Both the map stored under "POPUP:MAP" and its "POPUP:MARKER:SHOW" entry must be present,
        // since neither lookup is checked before use.
        Map<String, PopupWindow> map = (Map<String, PopupWindow>) mDataStore.GetData("POPUP:MAP");
        PopupWindow markerPopup = map.get("POPUP:MARKER:SHOW");

        return (ViewGroup) markerPopup.getContentView().findViewById(R.id.sp_marker_table_items_layout);
    }

    /**
     * Static, so it takes the store as a parameter and builds its own "<tech>:<meas>:" key prefix
     * without needing a controller.
     */
    public static double getSweepTimeUnit(IDataStore dataStore) {
        TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
        MeasurementType measureType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
        String techMean = String.format("%s:%s:", TechType.GetTechString(techType), MeasurementType.GetMeasString(measureType));

        // The trace index defaults to 0 when unset and picks the indexed entry read next, e.g.
        // "<prefix>DETECTOR_TYPE[0]".
        int traceIdx = NumbersUtil.convertType(int.class, dataStore.GetData(techMean + "TRACE_SEL_IDX", 0)).intValue();
        int detector = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s[%d]", techMean + "DETECTOR_TYPE", traceIdx))).intValue();

        // sweep time per spectrum point, scaled by 1000 * 1000
        int spectrumLength = 1001;
        float sweeTime = NumbersUtil.convertType(float.class, dataStore.GetData( techMean + "MEAS:SWEEP_TIME", 1)).floatValue(); // default 1sec

        // Worked example: a stored sweep time of 1 gives 1 * 1000 * 1000 / 1001 ≈ 999.0 per point.
        // The arithmetic runs in float and is then widened to double.
        return (sweeTime * 1000 * 1000 / spectrumLength);
    }
}
