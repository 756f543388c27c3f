package com.alvivo.lib.contents.ih;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import androidx.recyclerview.widget.RecyclerView;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.contents.sa.BaseSpectrumAnalyzerFragment;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.map.google.InterferenceMapFragment;
import com.alvivo.lib.map.google.InterferenceMarkerManager;
import com.alvivo.lib.util.Device;
import com.alvivo.lib.util.NumbersUtil;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class IH_SPECTRUM extends BaseSpectrumAnalyzerFragment implements View.OnClickListener
{
    /* Button parameter */
    private Button btnFreq      ;
    private Button btnSpan      ;
    private Button btnIBW       ;

    Button btnOk, btnNotupload  ;

    /* Settings parameter */
    private LinearLayout   mLyDisplayResultLayout;
    private RadioButton rbAuto, rbManual                        ;
    private RadioButton rbFreq, rbBroadBand, rbFreq1M           ;
    private RadioButton rbTeam, rbEnterprise, rbHeadquarters    ;

    private Map<Integer, RadioButton>   rbMap;

    List<Map<String, Object>> mSessionList, mSpurTop3List ;
    IFSpurClosingListAdapter  mClosingAdapter             ;
    RecyclerView lv_session_closing_result_list           ;

    float SpurDetectThreshold, SpurDetectAlarmThreshold;

    long TargetFreq, StartFreq, StopFreq ;
    boolean isTableReload   ;
    /* connectivity */
    private boolean isServerConnect;

    private int requestOptionFlag   ;
    int currentViewType             ;

    /* view data */
    private InterferenceMapFragment mapFragment     ;
    InterferenceMapFragment.OnMapMoveEventListener onMapMoveEventListener  ;
    private TabHost mTabHost                        ;

    private RadioGroup rgSessionList                ;
    private int  mCheckedId                         ;
    private ColorStateList checkedTint, normalTint  ;

    int sessionFlag, prevTopHolderPosition  ;
    boolean isSessionCheck, isClosing;

    // Handles incoming action messages for the spectrum screen: GPS, connection state, spur detection settings,
    // band and session selection, spur and station display, and closing results.
    public void reloadToTarget(Action_F action, Object newDispData)
    {
        // A detached fragment has no activity, and the later runOnUiThread calls would fail, so
        // every action is dropped.
        if(getActivity() == null) return;
        super.reloadToTarget(action, newDispData);

        // Only the instance currently shown under the "Content" tag handles actions past this
        // point. The base class still sees them through the super call above.
        if(!(getFragmentManager().findFragmentByTag("Content") instanceof IH_SPECTRUM)) return ;

        String actionTypeStr    = action.getType()              ;

        /* GPS data */
        if(actionTypeStr.equals("GPS:DATA"))
        {
            if(action.getData() instanceof List)
            {
                // GPS payload is a list with latitude at index 0 and longitude at index 1.
                List<Double> gps = (List)action.getData()   ;
                double lat = NumbersUtil.convertType(double.class, gps.get(0)).doubleValue();
                double lng = NumbersUtil.convertType(double.class, gps.get(1)).doubleValue();

                if(mapFragment != null)
                {
                    getActivity().runOnUiThread(() -> mapFragment.setMoveMapToTerget(lat, lng, true)) ;
                }
            }
        }else if(actionTypeStr.equals(StoreKey.MEAS_DATA_SET + ":PARTIAIL"))
        {
            if(newDispData instanceof Map)
            {
                Map<String, Object> map = (Map)newDispData;
                try
                {
                    updateGraphForPartial(map);
                }catch (Exception e){ e.printStackTrace(); }
            }
            // Returns early, so the SUCCESS result at the end of the method is never set for
            // partial measurement data.
            return;
        }
        else if (actionTypeStr.equals("IS_CONNECTED"))
        {
            if(action.getData() != null && action.getData() instanceof Boolean) {
                Boolean data = Boolean.class.cast(action.getData());
                boolean serverConNG = (Boolean) dataStore.GetData("SYS:SERVER:CON:OK", false);
            }
        }else if(actionTypeStr.equals("SYS:SERVER:CON:OK"))
        {
            if(action.getData() != null && action.getData() instanceof Boolean) {
                Boolean data = Boolean.class.cast(action.getData());
                boolean isConnected = Boolean.class.cast((boolean) dataStore.GetData("IS_CONNECTED",
                        false));
            }

            // newDispData is cast straight to Boolean, so this action must carry a non-null
            // Boolean.
            if((Boolean)newDispData == true)
            {
                // Recentres the map only on a false-to-true transition, not on every repeated
                // true.
                if(isServerConnect == false)
                {
                    if(InterferenceMarkerManager.getInstance().isReady() && InterferenceMarkerManager.getInstance().getGoogleMap() != null)
                    {
                        if(getActivity() == null) return;
                        // Passes 1000 as the diameter, centred on the current camera target.
                        getActivity().runOnUiThread(() -> onMapMoveEventListener.ChangeCurrentDiameter(InterferenceMarkerManager.getInstance().getGoogleMap().getCameraPosition().target, 1000));
                    }
                    isServerConnect = true;
                }
            }
            else
            {
                if(isServerConnect == true)
                    isServerConnect = false;
            }
        }else if(actionTypeStr.equals(String.format(StoreKey.TECH + ":SD:SPUR_DETECT_START")))
        {
            if((Boolean)newDispData == true)
                ValidationAndDetectionStart();
        }else if(actionTypeStr.equals(String.format(StoreKey.TECH + ":SD:SPUR_DETECT_THRESHOLD")))
        {
            // The spur threshold is also sent on as the alarm threshold.
            SpurDetectThreshold = NumbersUtil.convertType(float.class, action.getData()).floatValue();

            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:DETECT:ALARM:THRESHOLD", SpurDetectThreshold) ;
            if(mGraphContainer != null)
            {
                mGraphContainer.setShowThreshold(true, SpurDetectThreshold);
                mGraphContainer.update();
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);
            }
            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(actionTypeStr.equals(String.format(StoreKey.TECH + ":SD:DETECT:ALARM:THRESHOLD")))
        {
            SpurDetectAlarmThreshold = NumbersUtil.convertType(float.class, action.getData()).floatValue();

            if(mGraphContainer != null)
            {
                // The alarm threshold value is stored, but its line is passed with show set to
                // false.
                mGraphContainer.setShowAlarmThreshold(false, SpurDetectAlarmThreshold);
                mGraphContainer.update();
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);
            }

            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(actionTypeStr.equals(String.format(StoreKey.TECH + ":SD:SPUR_DETECT_TARGET_FREQ")))
        {
            long tmp = NumbersUtil.convertType(long.class, action.getData()).longValue();

            // Set only when the target actually changes. Nothing in this method clears it.
            if(tmp != TargetFreq) isTableReload = true;

            TargetFreq = tmp;
            // Frequency Value setting
            getActivity().runOnUiThread(() -> btnFreq.setText(ParameterDefineSettingCSA.getHzUnitEx(TargetFreq, true)));

            // reflection graph
            if(mGraphContainer != null)
            {
                boolean isShow = (boolean)dataStore.GetData("IH:SD:SHOW:TARGET:FREQUENCY", true);
                mGraphContainer.setShowTargetFrequency(isShow, TargetFreq);
                mGraphContainer.update();
            }

            // Also becomes the centre used for the invalid-range drawing under SEL_BAND.
            mCenterFrequency = tmp;

            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(actionTypeStr.equals(String.format(StoreKey.TECH + ":SD:SPAN")))
        {
            long tmpSpan = NumbersUtil.convertType(long.class, action.getData()).longValue();
            // Used with mCenterFrequency as centre ± span/2 in long arithmetic. Centre
            // 3,500,000,000 with span 100,000,000 gives 3,450,000,000 to 3,550,000,000. An odd
            // span loses its half unit.
            mSpan = tmpSpan ;
            getActivity().runOnUiThread(() -> btnSpan.setText(ParameterDefineSettingCSA.getMHzUnitEx(tmpSpan, true)));

            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true) ;
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SUB:RELOAD", true) ;

            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(actionTypeStr.equals(String.format(StoreKey.TECH  + ":SD:DETECT:MODE")))
        {
            int tmpMode = NumbersUtil.convertType(int.class, action.getData()).intValue();

            getActivity().runOnUiThread(() -> {
                // Mode 0 selects auto, and any other value selects manual.
                if(tmpMode == 0)
                    rbAuto.setChecked(true);
                else
                    rbManual.setChecked(true);
            });

            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(actionTypeStr.equals(String.format(StoreKey.TECH + ":SD:DETECT:BAND_TYPE")))
        {
            int tmpType = NumbersUtil.convertType(int.class, action.getData()).intValue();

            getActivity().runOnUiThread(() -> {
                // Type 0 is single frequency. IH:SD:DETECT:RANGE then picks the radio: 0 for
                // rbFreq, anything else for rbFreq1M. Any nonzero type means broadband.
                if(tmpType == 0)
                {
                    int range = NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:DETECT:RANGE", 0)).intValue();
                    if (range == 0)
                        rbFreq.setChecked(true);
                    else
                        rbFreq1M.setChecked(true);
                }else
                {
                    rbBroadBand.setChecked(true);
                }

                // result flag tag setting
                if(tmpType == 0)
                {
                    // Runs in the same UI runnable just after the radio was checked, so it sees
                    // the selection made above.
                    if (rbFreq1M.isChecked()) {
                        mLyDisplayResultLayout.setVisibility(LinearLayout.VISIBLE);
                        // For the 1M range and for broadband, the result layout is shown and the
                        // target-frequency marker is turned off. For plain frequency, the reverse
                        // applies.
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:SHOW:TARGET:FREQUENCY", false);
                    } else {
                        mLyDisplayResultLayout.setVisibility(LinearLayout.GONE);
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:SHOW:TARGET:FREQUENCY", true);
                    }
                }else    //broadband
                {
                    mLyDisplayResultLayout.setVisibility(LinearLayout.VISIBLE);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:SHOW:TARGET:FREQUENCY", false);
                }
            });

            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(actionTypeStr.equals(String.format(StoreKey.TECH + ":SD:DETECT:SESSION_OPTION")))
        {
            int option = NumbersUtil.convertType(int.class, action.getData()).intValue();

            getActivity().runOnUiThread(()->{
                // Options outside 0 to 2 leave the current radio selection unchanged.
                switch(option)
                {
                    case 0:
                        rbTeam.setChecked(true);
                        break;
                    case 1:
                        rbEnterprise.setChecked(true);
                        break;
                    case 2:
                        rbHeadquarters.setChecked(true);
                        break;
                }
            });

            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(actionTypeStr.equals(String.format(StoreKey.TECH + ":SD:DETECT:RANGE")))
        {
            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(actionTypeStr.equals(String.format(StoreKey.TECH + ":SD:DETECT:IBW")))
        {
            // With no band stored, the NR5G index is used.
            int bandIdx = NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:SEL_BAND", ParameterDefineSettingCSA.E_IH_BAND.NR5G.toIndex())).intValue();
            ParameterDefineSettingCSA.E_IH_BAND currentIHBand = ParameterDefineSettingCSA.E_IH_BAND.FindObjectWithIndex(bandIdx);

            long tmpIBW = NumbersUtil.convertType(long.class, action.getData()).longValue();
            long defaultIBW = 0;

            getActivity().runOnUiThread(()-> {
                // An IBW of zero or below shows "-" in gray.
                if (tmpIBW > defaultIBW) {
                    double b = currentIHBand.getCenterValue() - (tmpIBW / 2);
                    double a = currentIHBand.getCenterValue() + (tmpIBW / 2);

                    // In 1M range mode the IBW value is still shown, but grayed.
                    if (rbFreq1M.isChecked()) {
                        btnIBW.setTextColor(Color.GRAY);
                        btnIBW.setText(ParameterDefineSettingCSA.getMHzUnitEx(tmpIBW, true));
                    } else {
                        btnIBW.setTextColor(Color.WHITE);
                        btnIBW.setText(ParameterDefineSettingCSA.getMHzUnitEx(tmpIBW, true));
                    }
                }else
                {
                    btnIBW.setTextColor(Color.GRAY);
                    btnIBW.setText("-");
                }
            });

            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(actionTypeStr.equals(String.format(StoreKey.TECH + ":SF")))
        {
            StartFreq = NumbersUtil.convertType(long.class, action.getData()).longValue();
            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(actionTypeStr.equals(String.format(StoreKey.TECH + ":EF")))
        {
            StopFreq = NumbersUtil.convertType(long.class, action.getData()).longValue();
            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(actionTypeStr.equals("ORIENTATION:AZIMUTH"))
        {
            float azimuth = NumbersUtil.convertType(float.class, action.getData()).floatValue();

            getActivity().runOnUiThread(() -> {
                setRotationCompassIconButton(azimuth);
                if(mapFragment.isReady())
                    mapFragment.setDeviceBearing(azimuth, true);
            });
        }else if(actionTypeStr.equals(StoreKey.TECH + ":SD:STAION_INFO_LIST"))
        {
            DisplayStationInfo((List)action.getData());
        }else if(actionTypeStr.equals("SPUR:SESSION:DETECTED:INFO"))
        {
            getActivity().runOnUiThread(() -> mapFragment.setDetectedSpurMaker((Map)action.getData()));
        }else if(actionTypeStr.equals("SYS:SPUR:SESSION:USER_INFO_LIST"))
        {
            getActivity().runOnUiThread(()-> {
                List<Map<String ,Object>> list = (List)action.getData();
                update_spur_group_table(list);
                update_spur_group_list(list);
            });
        }else if(actionTypeStr.equals("SPUR:SESSION:SPUR_INFO_LIST"))
        {
            DisplaySpurInfo((List)action.getData());
        }else if(actionTypeStr.equals("SYS:SPUR:SESSION:FLAG"))
        {
            sessionFlag = NumbersUtil.convertType(int.class, newDispData).intValue();
            getActivity().runOnUiThread(() -> ProcessingSpurInfoMap(sessionFlag));
        }else if(actionTypeStr.equals(StoreKey.TECH + ":SD:VIEW:TYPE"))
        {
            int viewType = NumbersUtil.convertType(int.class, newDispData).intValue();
            currentViewType = viewType;
            getActivity().runOnUiThread(() -> {
                setViewType(viewType);
                setExtentionBtn(viewType);
                mGraphContainer.GraphGridCellReload(true);

                // The session list is requested from the server only for view type 4 while tab 1
                // is showing.
                if (viewType == 4 && mTabHost.getCurrentTab() == 1)
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:DEV_CON:HTTP:SPUR_SESSION_LIST", requestOptionFlag);
            });
        }else if(actionTypeStr.equals(StoreKey.TECH + ":SD:VIEW:TABLE"))
        {
            int viewType = NumbersUtil.convertType(int.class, newDispData).intValue();
            getActivity().runOnUiThread(() -> setViewTableOnOff(viewType)) ;
        }else if(actionTypeStr.equals("SPUR:SESSION:CHECK"))
        {
            boolean ischangeSessionState = false;

            // The view type is re-dispatched only when the session-check state flips, not on a
            // repeat of the same value.
            if(isSessionCheck != (boolean)newDispData) ischangeSessionState = true;

            isSessionCheck = (boolean)newDispData;

            if(ischangeSessionState)
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:VIEW:TYPE", currentViewType) ;

            // Unchecking clears the manual mode, the group list, the table and all spur map
            // objects.
            if (isSessionCheck == true)
            {
                getActivity().runOnUiThread(() -> ProcessingSpurInfoMap(sessionFlag));
            }else
            {
                getActivity().runOnUiThread(()->{
                    setManualSpurSettingMode(false);
                    update_spur_group_list(null);
                    clear_spur_group_table();
                    IFMapSpurObjectAllClear();
                });
            }
        }else if(actionTypeStr.equals(StoreKey.TECH + ":SD:SEL_BAND"))
        {
            int bandIdx = NumbersUtil.convertType(int.class, newDispData).intValue();
            ParameterDefineSettingCSA.E_IH_BAND band = ParameterDefineSettingCSA.E_IH_BAND.FindObjectWithIndex(bandIdx);

            /* change band radio button event */
            getActivity().runOnUiThread(()-> {
                RadioButton rdBtn = rbMap.get(bandIdx);
                if (rdBtn != null)
                    rdBtn.setChecked(true);
                // Range is centre ± span/2 of the current settings, as for the span above.
                drawIFInvalidRange(band, mCenterFrequency - (mSpan / 2), mCenterFrequency + (mSpan / 2));
            });

            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null) ;
        }else if(actionTypeStr.equals("SYS:SPUR:SESSION:LIST"))
        {
            // A null list is ignored and the existing radio buttons are kept.
            if(newDispData == null) return;
            if(mSessionList != null)
            {
                boolean isUpdate = false;
                // The rebuild is skipped when both lists have the same size and every old
                // SessionId appears somewhere in the new list. Order is ignored. Two empty lists
                // still rebuild, because the loop never sets isUpdate.
                if(mSessionList.size() == ((List)newDispData).size())
                {
                    int size = mSessionList.size();
                    for(int i = 0 ; i< size ; i++) {

                        Object id1 = mSessionList.get(i).get("SessionId")   ;

                        isUpdate = false;
                        for(int j = 0 ; j< size ; j++)
                        {
                            if(id1.equals(((Map)((List)newDispData).get(j)).get("SessionId")))
                                isUpdate = true;
                        }

                        // Stops at the first old id not found in the new list.
                        if(isUpdate == false) break;
                    }

                    if(isUpdate) return;
                }
            }

            System.err.println("IF List Update : " + mSessionList);
            rgSessionList = (RadioGroup) mRootView.findViewById(com.alvivo.lib.contents.R.id.rg_spur_session_list)   ;
            // The clear is posted to the UI thread. The buttons are added there too, through
            // observeOn below.
            getActivity().runOnUiThread(() -> rgSessionList.removeAllViews()) ;
            // Stored before building, so the next comparison uses this list.
            mSessionList = (List)newDispData    ;

            Observable.from(mSessionList).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Subscriber<Map<String, Object>>() {
                        @Override
                        public void onCompleted() {}

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Map<String, Object> sessionInfo) {

                            RadioButton tmpRadioBtn = (RadioButton)createRadioButton(sessionInfo);
                            rgSessionList.addView(tmpRadioBtn);

                            // The listener is set again for every session. The one set for the
                            // last session is what stays on the group.
                            rgSessionList.setOnCheckedChangeListener((group, checkedId)-> {
                                for (int i = 0; i < rgSessionList.getChildCount(); i++) {
                                    tmpRadioBtn.setButtonTintList(normalTint);
                                    if (((RadioButton) rgSessionList.getChildAt(i)).isChecked()) {
                                        // mCheckedId holds the child position in the group, not a
                                        // session id.
                                        mCheckedId = i;
                                        ((RadioButton) rgSessionList.getChildAt(i)).setButtonTintList(checkedTint);
                                    }
                                }
                            });

                            // Reset after each add, so no session counts as chosen until the user
                            // checks one.
                            mCheckedId = -1;
                        }
                    });
        }else if(actionTypeStr.equals("IH:SD:SPUR_INFO:TOP3"))
        {
            // Button Event
            getActivity().runOnUiThread(() -> {
                // The buttons are enabled before any branch below, including the join-quit path.
                btnOk.setEnabled(true);
                btnNotupload.setEnabled(true);
            });

            // Confirm 3 of highest level
            mSpurTop3List = (List)newDispData;

            // Flag 2 quits the joined session without showing any top-3 result.
            if(sessionFlag == 2)
            {
                QuitSpurSessionInJoin();
                return ;
            }
            // Detection -  None process
            else if(mSpurTop3List == null || mSpurTop3List.size() == 0)
            {
                // NoSD case
                getActivity().runOnUiThread(() -> {
                    try
                    {
                        // A null list builds an empty closing result before the session is quit.
                        mClosingAdapter = new IFSpurClosingListAdapter(getActivity(), null,prevTopHolderPosition);
                        lv_session_closing_result_list.setAdapter(mClosingAdapter);
                    }catch (IllegalArgumentException e) {e.printStackTrace(); }
                });

                // Quit spur session
                QuitSpurSessionDirect();


            }
            // TOP3 List View
            else
            {
                // Showing 3 upper level spur
                getActivity().runOnUiThread(() -> {

                    if(mapFragment.getmClcikModeState()!=false)
                        setManualSpurSettingMode(false);

                    // The main menu is hidden only on phones, and only when not already closing.
                    if(!Device.isTabletDevice(getActivity()) && !isClosing == true)
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:HIDE:MAIN:MENU", true) ;

                    setClosingCauseTextView(0);
                    setClosingData();
                    controlMeasureLayout(true, true, true);
                    // Marks the closing state through the parameter action after the closing
                    // layout is set up.
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:IS:CLOSING", true);
                    try {
                        mClosingAdapter = new IFSpurClosingListAdapter(getActivity(), mSpurTop3List,prevTopHolderPosition);
                        lv_session_closing_result_list.setAdapter(mClosingAdapter);
                    }catch (IllegalArgumentException e) {e.printStackTrace(); }
                    // This return only ends the UI runnable, not reloadToTarget.
                    return ;
                });
            }
        }else if(actionTypeStr.equals("RFINFO"))
        {

        }
        // Every branch that does not return early ends here as SUCCESS, including unmatched action
        // types and "RFINFO".
        action.setResult(Action_F.ActionResult.SUCCESS);
    }
}
