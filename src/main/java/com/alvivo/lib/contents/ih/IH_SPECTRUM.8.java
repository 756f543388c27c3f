package com.alvivo.lib.contents.ih;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.collect.Maps;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.contents.sa.BaseSpectrumAnalyzerFragment;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.map.google.InterferenceMapFragment;
import com.alvivo.lib.map.google.model.UserTrackingInfo;
import com.alvivo.lib.map.google.model.UserTrackingMarker;
import com.alvivo.lib.util.Logger;
import com.alvivo.lib.util.NumbersUtil;
import java.util.List;
import java.util.Map;

/**
 * Fragment that draws the spectrum traces, colours the main trace by spur detection, drives the
 * detection alarm and updates the spur table and the tracked-user list for the current session.
 */
public class IH_SPECTRUM extends BaseSpectrumAnalyzerFragment implements View.OnClickListener {

    private static final String TAG = IH_SPECTRUM.class.getSimpleName();

    private int moverThrsCount;

    private InterferenceMapFragment mapFragment;

    private LinearLayout mUserInfoItemLayout;
    private TextView mTvUserInfoNew;

    private ViewGroup spurGrouptableView;

    //labels assigned to tracked users
    private static String[] mTrackingMarkerLabels = {"A", "B", "C", "D", "E", "F", "G", "H", "I"};
    /**
     * The map is static, so labels persist across instances of this fragment.
     */
    private static Map<String, String> mTrackingMarkerLabelMap = Maps.newConcurrentMap();

    private List<Map<String, Object>> mDectectedSpurList;
    private TextView mTvDisplayResultValue;

    boolean isTableReload;
    Map<Object, UserTrackingInfo> mTrakingObjectMap;

    private void updateGraph(Map<String, Object> dataMap) {

        // For a center of 3500 and a span of 100 the axis is 3450 to 3550.
        double minX = mCenterFrequency - (mSpan / 2), maxX = mCenterFrequency + (mSpan / 2);

        if (mGraphContainer != null) {
            boolean isforceCenterPosition = (boolean) dataStore.GetData("IH:SD:SHOW:TARGET:FREQUENCY", true);
            mGraphContainer.setShowTargetFrequencyForcedCenterPosition(isforceCenterPosition);

            int bandIdx = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH+":SD:SEL_BAND",ParameterDefineSettingCSA.E_IH_BAND.NR5G.toIndex() )).intValue();
            ParameterDefineSettingCSA.E_IH_BAND band = ParameterDefineSettingCSA.E_IH_BAND.FindObjectWithIndex(bandIdx);
            drawIFInvalidRange(band, mCenterFrequency - (mSpan / 2), mCenterFrequency + (mSpan / 2));
        }

        for (int i = mSpectrumCount - 1; i >= 0; i--) {
            int DataCount = NumbersUtil.convertType(int.class, dataMap.get(String.format(StoreKey.TECH+":SD:TRACE_DATA_COUNT[%d]", i))).intValue();
            if (DataCount > 0) {
                float[] tmpTraceData = (float[]) dataMap.get(String.format(StoreKey.TECH+":SD:TRACE_DATA[%d]", i));
                mGraphContainer.setSeriesDataShowState(i, true);

                // Every trace with data reads the same spur flag, so the last such trace sets the
                // value. If no trace has data, the value from the previous frame is kept.
                moverThrsCount = NumbersUtil.convertType(int.class,dataMap.get(String.format(StoreKey.TECH+":SD:IS_DETECTED_SPUR_FLAG"))).intValue();

                // Trace 0 is skipped here because its colour is set below from the detection
                // state.
                if(i != 0) mGraphContainer.getSurfaceView().setValuesColor(i, mGraphColors[i]);

                switch (TraceType[i]){
                    case 0 :
                             // The runnable reads moverThrsCount when it runs on the UI thread,
                             // not when it is posted. Trace 0 uses colour 2 while the count is
                             // above zero and colour 0 otherwise.
                             getActivity().runOnUiThread(() -> {
                                if(moverThrsCount > 0) {
                                    mGraphContainer.getSurfaceView().setValuesColor(0, mGraphColors[2]);
                                    mTvDisplayResultValue.setTextColor(mGraphColors[2]);
                                }
                                else {
                                    mGraphContainer.getSurfaceView().setValuesColor(0, mGraphColors[0]);
                                    mTvDisplayResultValue.setTextColor(mGraphColors[0]);
                                }
                            });

                        break;
                }

                // With zero span the x axis becomes the sample index, 0 to the trace length.
                // Traces run from the highest index down, so the lowest-index trace with data sets
                // the final axis.
                if (mSpan == 0) {
                    minX = 0;
                    maxX = tmpTraceData.length;
                    mGraphContainer.getSurfaceView().setValues(i, 0, minX, maxX, null, tmpTraceData);

                } else {
                    if (TraceType[i] == 0) {
                        int seriesType = 0;
                        // Detector type 0 is drawn with series type 10. Any other detector type
                        // uses series type 0.
                        if (DetectorType[i] == 0) {
                            seriesType = 10;
                        }
                        mGraphContainer.getSurfaceView().setValues(i, seriesType, minX, maxX, null, tmpTraceData);
                    } else if (TraceType[i] == 2) {
                        mGraphContainer.setSeriesDataShowState(i, false);
                    }
                    mGraphContainer.setPeakEnable(i, true);
                }
                // The selected trace is drawn fully opaque and the others are dimmed.
                int selTraceID = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH+":SD:TRACE_SEL_IDX")).intValue();
                if (i == selTraceID) {
                    mGraphContainer.getDataSeries(i).mSeriesAlpha = 1.0f;
                } else {
                    mGraphContainer.getDataSeries(i).mSeriesAlpha = mEnActiveSpectrumAlpha;
                }

            } else {
                mGraphContainer.setSeriesDataShowState(i, false);
            }
        }
        mGraphContainer.updateXAxis(minX, maxX);
        mGraphContainer.update();
        reload();

        AutoRefAdjustingForAutoScale();
    }

    /**
     * This is a one-shot adjustment. The flag is cleared first and the auto reference setting is
     * reset to false, so it runs only when the flag is set again.
     */
    @Override
    public void AutoRefAdjustingForAutoScale(){
        if(isAutoRefFlag){
            isAutoRefFlag = false;

            setRefLevelAutoRange(BaseSpectrumAnalyzerFragment.E_AutoRefLvAdjust.MIN_MAX.setRefLvArangementRatio(0.85f));
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:GRAPH:SP:AUTO:REF_LV", false);
        }
    }

    /**
     * Same as updateGraph, except every trace uses colour 0 and there is no detection colouring.
     * Detector type is not used, type-2 traces are not hidden, and reload and auto reference are
     * not run.
     */
    private void updateGraphForPartial(Map<String, Object> dataMap) {

        double minX = mCenterFrequency - (mSpan / 2), maxX = mCenterFrequency + (mSpan / 2);

        if (mGraphContainer != null) {
            boolean isforceCenterPosition = (boolean) dataStore.GetData("IH:SD:SHOW:TARGET:FREQUENCY", true);
            mGraphContainer.setShowTargetFrequencyForcedCenterPosition(isforceCenterPosition);

            int bandIdx = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH+":SD:SEL_BAND",ParameterDefineSettingCSA.E_IH_BAND.NR5G.toIndex() )).intValue();
            ParameterDefineSettingCSA.E_IH_BAND band = ParameterDefineSettingCSA.E_IH_BAND.FindObjectWithIndex(bandIdx);
            drawIFInvalidRange(band, mCenterFrequency - (mSpan / 2), mCenterFrequency + (mSpan / 2));
        }

        for (int i = mSpectrumCount - 1; i >= 0; i--) {
            int DataCount = NumbersUtil.convertType(int.class, dataMap.get(String.format(StoreKey.TECH+":SD:TRACE_DATA_COUNT[%d]", i))).intValue();
            Logger.d(TAG, (i+1) +"th Data count is " + DataCount);
            if (DataCount > 0) {
                float[] tmpTraceData = (float[]) dataMap.get(String.format(StoreKey.TECH+":SD:TRACE_DATA[%d]", i));
                mGraphContainer.setSeriesDataShowState(i, true);

                mGraphContainer.getSurfaceView().setValuesColor(i, mGraphColors[0]);
                if (mSpan == 0) {
                    minX = 0;
                    maxX = tmpTraceData.length;
                    mGraphContainer.getSurfaceView().setValues(i, 0, minX, maxX, null, tmpTraceData);

                } else {
                    if (TraceType[i] == 0) {
                        int seriesType = 0;
                        mGraphContainer.getSurfaceView().setValues(i, seriesType, minX, maxX, null, tmpTraceData);
                    }
                    mGraphContainer.setPeakEnable(i, true);
                }
                int selTraceID = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH+":SD:TRACE_SEL_IDX")).intValue();
                if (i == selTraceID) {
                    mGraphContainer.getDataSeries(i).mSeriesAlpha = 1.0f;
                } else {
                    mGraphContainer.getDataSeries(i).mSeriesAlpha = mEnActiveSpectrumAlpha;
                }

            } else {
                mGraphContainer.setSeriesDataShowState(i, false);
            }
        }
        mGraphContainer.updateXAxis(minX, maxX);
        mGraphContainer.update();
    }

    @Override
    protected void updateViewWithReferenceData(final Object refDataMap) {
        super.updateViewWithReferenceData(refDataMap);
    }

    private void updateParameterValues(final Map<String, Object> dataMap) {

        //------------------------------------------------------
        // Parameter setting fom meas info.
        //------------------------------------------------------
        if(dataMap.containsKey("IH:SD:SPUR_INFO:SWEEP_TIME")) {
            float meas_sweep_time = NumbersUtil.convertType(float.class, dataMap.get("IH:SD:SPUR_INFO:SWEEP_TIME")).floatValue();
            // The parameter is pushed only when the measured sweep time differs from the current
            // one.
            if (mSweepTime != meas_sweep_time) {
                mSweepTime = meas_sweep_time;
                setCommonParameterValues(E_CommonParameterOrderIdx.SWEEP_TIME);
            }
        }
        boolean isCleaned = (boolean)dataStore.GetData("SPUR:IS:CLEAN", false);
        // This runs once when the list is empty. After it, SPUR:IS:CLEAN is true, so it does not
        // repeat until that flag is reset. The early return skips the alarm, power text and
        // session steps for this frame.
        if(mDectectedSpurList.size() == 0 && !isCleaned) {
            DoClearAlgoDetectedSpurTable();
            getActivity().runOnUiThread(() -> {
                init_spur_table();
            });
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:IS:CLEAN", true);
                return;
        }
        //alarm sound
        int alarmStateFlag = NumbersUtil.convertType(int.class, dataMap.get( String.format(StoreKey.TECH+":SD:ALARM:STATE_FLAG") )).intValue();
        int alarm_onoff = NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:DETECT:ALARM")).intValue();
        // The loop sound plays only when the count is exactly 1 and the alarm state flag is 1.
        // Both play and stop are sent only while the alarm setting is 1.
        if(moverThrsCount == 1 && alarmStateFlag == 1) {
            if(alarm_onoff == 1)
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:RESOURCE:SOUND:PLAY:LOOP", "IH:DETECT:SOUND");
        }else {
            if(alarm_onoff == 1)
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:RESOURCE:SOUND:STOP", "IH:DETECT:SOUND");
        }

        // This is a one-shot table reload, and it clears the request flag.
        if(isTableReload){
            isTableReload = false;
            init_spur_table();
        }
        //session
        boolean hasSession = (boolean) dataStore.GetData("SPUR:SESSION:CHECK", false);
        ( (Boolean) dataStore.GetData("SYS:SERVER:CON:OK", false)).booleanValue();

        //manual
        int mode = NumbersUtil.convertType(int.class,  dataStore.GetData("IH:SD:DETECT:MODE", 1)).intValue();
        if(FeatureCSA.SUPPORT_IH_MANUAL_PAUSE_RESUME)getActivity().runOnUiThread(() -> {UpdateSpurTitle(mode, hasSession);});

        getActivity().runOnUiThread(() -> {
            // This is checked again because the fragment may have lost its activity before the
            // runnable runs.
            if(getActivity() != null){
                mTvDisplayResultValue.setText(String.format("AVG Power : %.2f dBm",NumbersUtil.convertType(float.class, dataMap.get( "IH:SD:SPUR_INFO:CH_POWER") )));
            }
        });

        double clicklat  = 0;
        double clicklng = 0;

        if(hasSession){
            //close process progress
            if(mRootView.findViewById(com.alvivo.lib.contents.R.id.layout_sd_closing_view).getVisibility() == View.VISIBLE){
                // While the closing view is shown, only the closing location is updated and the
                // mode handling is skipped.
                update_spur_closing_location();
                return;
            }
            // Mode 1 is manual and is the default. The location is updated only on a manual update
            // request with no quit in progress. The previous marker is drawn at the clicked point,
            // which defaults to 0, 0.
            if(mode == 1) {

                NumbersUtil.convertType(int.class, dataMap.get(StoreKey.TECH + ":SD:STATE_FLAG")).intValue();

                boolean isManualUpdate = (boolean) dataStore.GetData("SPUR:MANUAL:UPDATE", false);
                boolean isQuitProceeding = (boolean) dataStore.GetData("SPUR:QUIT:PROCEEDING", false);
                if (isManualUpdate && !isQuitProceeding) update_spur_location(dataMap);

                 clicklat = NumbersUtil.convertType(double.class, dataStore.GetData("IH:SD:MANUAL:CLICK_X", 0)).doubleValue();
                 clicklng = NumbersUtil.convertType(double.class, dataStore.GetData("IH:SD:MANUAL:CLICK_Y", 0)).doubleValue();
                SetPreviousUserMarkerDraw(clicklat, clicklng, 0);
            }else if(mode == 0 && moverThrsCount > 0){
                update_spur_table(dataMap);
            }
        }
    }

    /**
     * updateGraph must run before updateParameterValues because it sets moverThrsCount, which the
     * alarm and auto-table steps read. Nothing is drawn once the fragment has no activity, and any
     * exception is printed and the frame is dropped.
     */
    @Override
    protected void updateView(final Map<String, Object> dataMap) {
        if(getActivity() != null){
            try {
                updateGraph(dataMap);
                updateParameterValues(dataMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the header row of the spur table.
     */
    private void init_spur_table(View rootView) {

        TextView indexView = rootView.findViewById(com.alvivo.lib.contents.R.id.ih_item_index);
        indexView.setText("Idx");

        TextView timeView = rootView.findViewById(com.alvivo.lib.contents.R.id.ih_item_time);
        timeView.setText("Time");

        TextView gps_x_View = rootView.findViewById(com.alvivo.lib.contents.R.id.ih_item_gps_x);
        gps_x_View.setText("Lat.");

        TextView gps_y_View = rootView.findViewById(com.alvivo.lib.contents.R.id.ih_item_gps_y);
        gps_y_View.setText("Lng.");

        TextView azimuthView = rootView.findViewById(com.alvivo.lib.contents.R.id.ih_item_azimuth);
        azimuthView.setText("Azi.");

        TextView bwView = rootView.findViewById(com.alvivo.lib.contents.R.id.ih_item_bw);
        bwView.setText("BW.");

        TextView channelPowerView = rootView.findViewById(com.alvivo.lib.contents.R.id.ih_item_channelPower);
        channelPowerView.setText("Power");
    }

    /**
     * In the header row the call title is shown and the call control is hidden.
     */
    private void init_spur_group_table(View rootView) {


        ImageView pIdi = rootView.findViewById(com.alvivo.lib.contents.R.id.ih_spur_group_item_icon);
        pIdi.setBackgroundResource(com.alvivo.lib.contents.R.drawable.if_person_indicator_title);

        TextView uiv = rootView.findViewById(com.alvivo.lib.contents.R.id.ih_spur_group_item_user_name);
        uiv.setText("User");

        TextView tiv = rootView.findViewById(com.alvivo.lib.contents.R.id.ih_spur_group_item_team_name);
        tiv.setText("Team");

        TextView civ = rootView.findViewById(com.alvivo.lib.contents.R.id.ih_spur_group_item_call_title);
        civ.setText("Call");
        rootView.findViewById(com.alvivo.lib.contents.R.id.ih_spur_group_item_call_title).setVisibility(ViewGroup.VISIBLE);
        rootView.findViewById(com.alvivo.lib.contents.R.id.ih_spur_group_item_call).setVisibility(ViewGroup.GONE);

    }

    private void clear_spur_group_table() {
        if(spurGrouptableView != null){
            spurGrouptableView.removeAllViews();
        }
    }
    private void clear_spur_group_list() {
        if(mUserInfoItemLayout != null){
            mUserInfoItemLayout.removeAllViews();
        }
    }

    private void update_spur_group_table(List<Map<String, Object>> spurGroupList) {
        for (int i = 0; i < spurGroupList.size(); i++) {
            setSpurGroupTableItem(i, spurGroupList.get(i), null);
        }
    }

    /**
     * The title is "Auto(n)" or "Manual(n)" in a session and empty otherwise, or if mode is
     * neither 0 nor 1. Rows are rebuilt only when the list size differs from the row count, so a
     * list of the same size with different entries keeps the old rows.
     */
    private void update_spur_group_list(List<Map<String, Object>> spurGroupList) {

        boolean hasSession = (boolean) dataStore.GetData("SPUR:SESSION:CHECK", false);
        int mode = NumbersUtil.convertType(int.class,  dataStore.GetData("IH:SD:DETECT:MODE", 1)).intValue();
        if(hasSession && spurGroupList != null) {
            String title = "";
            if(mode == 0)
                title =  String.format("Auto(%d)",spurGroupList.size());
            else if(mode == 1)
                title =  String.format("Manual(%d)",spurGroupList.size());


            mTvUserInfoNew.setText(title);
        }else{
            mTvUserInfoNew.setText("");
        }

        if(spurGroupList == null || spurGroupList.size() == 0) {clear_spur_group_list(); return;}
        if(spurGroupList.size() != mUserInfoItemLayout.getChildCount()) {
            clear_spur_group_list();
            int firstCharInt = 'A';
            for (int i = 0; i < spurGroupList.size(); i++) {
                final String id = (String) spurGroupList.get(i).get("ID");

                // list entries are labelled A., B., C., ...
                char finalFirstCharInt = (char) (i + firstCharInt);
                addViewUserInfo(finalFirstCharInt + ". " + (String) spurGroupList.get(i).get("NAME"), v -> {
                    // The map is re-centred only if the user has a USER_LOC marker.
                    UserTrackingMarker m = GetUserInfoByUserId(id);
                    if(m != null){
                        float lat = m.getLatitude();
                        float lng = m.getLongitude();
                        mapFragment.moveMapCenterPosition(new LatLng( lat, lng));
                    }
                });
            }
        }
    }

    /**
     * Returns null unless the user is tracked and has a USER_LOC marker.
     */
    private UserTrackingMarker GetUserInfoByUserId(String userId){

        UserTrackingMarker res = null;
        if(mTrakingObjectMap.containsKey(userId)){
            if(mTrakingObjectMap.get(userId).getTrackingMarkers().containsKey(("USER_LOC"))){
                UserTrackingMarker m = (UserTrackingMarker) mTrakingObjectMap.get(userId).getTrackingMarkers().get(("USER_LOC"));
                res = m;
            }
        }
        return res;
    }
    /**
     * idx must be below 9, the number of labels. A user keeps the first label given, even if their
     * position in the list changes.
     */
    private void setSpurGroupTableItem(int idx, Map<String, Object> map, View itemView) {

        if(map == null) return;

        String id = String.valueOf(map.get("ID"));

        if(!mTrackingMarkerLabelMap.containsKey(id)) {
            mTrackingMarkerLabelMap.put(id, mTrackingMarkerLabels[idx]);
        }
    }

    /**
     * State 0 appends a new spur with a 1-based index, for example 3 when two are already listed.
     * State 1 overwrites the fields of the last spur and does nothing on an empty list. Other
     * states change nothing. The state is returned.
     */
    private int AutodetectedSpurListProcessing(Map<String, Object> dataMap){

        int detectionState = NumbersUtil.convertType(int.class, dataMap.get(StoreKey.TECH + ":SD:STATE_FLAG")).intValue();
        Map<String, Object> map;
        switch (detectionState) {
            case 0: {
                map = Maps.newHashMap();
                map.put("IH:SD:SPUR_INFO:IDX", mDectectedSpurList.size() + 1);

                map.put("IH:SD:SPUR_INFO:TIME", dataMap.get("IH:SD:SPUR_INFO:TIME"));
                map.put("IH:SD:SPUR_INFO:GPS_X", dataMap.get("IH:SD:SPUR_INFO:GPS_X"));
                map.put("IH:SD:SPUR_INFO:GPS_Y", dataMap.get("IH:SD:SPUR_INFO:GPS_Y"));
                map.put("IH:SD:SPUR_INFO:AZIMUTH", dataMap.get("IH:SD:SPUR_INFO:AZIMUTH"));
                map.put("IH:SD:SPUR_INFO:BANDWIDTH", dataMap.get("IH:SD:SPUR_INFO:BANDWIDTH"));
                map.put("IH:SD:SPUR_INFO:CH_POWER", dataMap.get("IH:SD:SPUR_INFO:CH_POWER"));

                mDectectedSpurList.add(map);
                break;
            }
            case 1: {

                if(mDectectedSpurList.size() > 0) {

                    // update the most recently detected spur
                    map = mDectectedSpurList.get(mDectectedSpurList.size() - 1);
                    map.put("IH:SD:SPUR_INFO:TIME", dataMap.get("IH:SD:SPUR_INFO:TIME"));
                    map.put("IH:SD:SPUR_INFO:GPS_X", dataMap.get("IH:SD:SPUR_INFO:GPS_X"));
                    map.put("IH:SD:SPUR_INFO:GPS_Y", dataMap.get("IH:SD:SPUR_INFO:GPS_Y"));
                    map.put("IH:SD:SPUR_INFO:AZIMUTH", dataMap.get("IH:SD:SPUR_INFO:AZIMUTH"));
                    map.put("IH:SD:SPUR_INFO:BANDWIDTH", dataMap.get("IH:SD:SPUR_INFO:BANDWIDTH"));
                    map.put("IH:SD:SPUR_INFO:CH_POWER", dataMap.get("IH:SD:SPUR_INFO:CH_POWER"));
                }
                break;
            }
            default: break;
        }
       return  detectionState;
    }

    /**
     * The clicked point is stored as the closing point, closing cause 2 is set, and manual spur
     * setting mode is left.
     */
    private void LastdetectedSpurProcessing(double clicklat, double clicklng){

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:CLOSING:CLICK_X", clicklat);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:CLOSING:CLICK_Y", clicklng);
        setClosingCauseTextView(2);
        setManualSpurSettingMode(false, 1);
    }
}
