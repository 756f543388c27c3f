package com.alvivo.lib.contents.ih;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.collect.Lists;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.contents.sa.BaseSpectrumAnalyzerFragment;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.map.google.InterferenceMapFragment;
import com.alvivo.lib.map.google.InterferenceMarkerManager;
import com.alvivo.lib.util.Device;
import com.alvivo.lib.util.NumbersUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class IH_SPECTRUM extends BaseSpectrumAnalyzerFragment implements View.OnClickListener {
    private ToggleButton mTbtndispInstMarkerNB;
    private ToggleButton mTbtndispInstMarkerOR;
    private ToggleButton mTbtndispInstMarkerRR;
    private InterferenceMapFragment mapFragment;
    private LinearLayout lyScreenExtenstion;
    private Button btnScreenExtenstionLeft, btnScreenExtenstionRight;
    private View lyGpsUnlockAlarmText;
    IFSpurClosingListAdapter mClosingAdapter;
    private String mClosingTypeString;
    EditText etClosingUserText;
    TextView tvClosingUserNoti;
    List<Map<String, Object>> mSessionList;
    Button btnOk, btnNotupload;

    boolean isSessionCheck;
    int sessionFlag;

    boolean isOverZoomLevel = false;

    /**
     * With the session check off, all markers are always removed and the flag is ignored. With it
     * on, only flags 1 and 3 remove markers. Every other flag leaves them in place.
     */
    public void ProcessingSpurInfoMap(int session_flag) {
        if (!isSessionCheck) {
            InterferenceMarkerManager.getInstance().markerAllRemove();
            return;
        }

        switch (session_flag) {
            case 1:
            case 3:
                InterferenceMarkerManager.getInstance().markerAllRemove();

                break;
            case 0:
            case 2:
            case 4:
            default:
                break;
        }
    }

    private void setViewTableOnOff(int viewType) {
        // Currently has no effect.
    }

    /**
     * Nothing happens until the extension layout is bound. Mode 0 shows both buttons, centered.
     * Mode 1 shows only the left button, aligned right. Modes 2 and 3 show only the right button,
     * aligned left. Mode 4 hides the right button but keeps its space, centered. Other values
     * leave the buttons unchanged.
     */
    private void setExtentionBtn(int viewType) {
        if (lyScreenExtenstion == null) return;

        switch (viewType) {
            case 0:
                btnScreenExtenstionLeft.setVisibility(View.VISIBLE);
                btnScreenExtenstionRight.setVisibility(View.VISIBLE);
                lyScreenExtenstion.setGravity(Gravity.CENTER);
                break;
            case 1:
                btnScreenExtenstionLeft.setVisibility(View.VISIBLE);
                btnScreenExtenstionRight.setVisibility(View.GONE);
                lyScreenExtenstion.setGravity(Gravity.RIGHT);
                break;
            case 2:
            case 3:
                btnScreenExtenstionLeft.setVisibility(View.GONE);
                btnScreenExtenstionRight.setVisibility(View.VISIBLE);
                lyScreenExtenstion.setGravity(Gravity.LEFT);
                break;
            case 4:
                btnScreenExtenstionLeft.setVisibility(View.VISIBLE);
                btnScreenExtenstionRight.setVisibility(View.INVISIBLE);
                lyScreenExtenstion.setGravity(Gravity.CENTER);
                break;
        }

    }


    /**
     * Modes 0 and 4 give the same layout with half-size table text. Modes 2 and 3 differ only in
     * whether the display info row is shown. Mode 1 changes only the measure layout, and unknown
     * values change nothing.
     */
    private void setViewType(int viewType) {
        switch (viewType) {
            case 0:
                controlMeasureLayout(true, true, false);
                mRootView.findViewById(com.alvivo.lib.contents.R.id.ll_setting_display_info).setVisibility(View.VISIBLE);

                mMarkerTable.setTextFontSizeHalf();

                setCommonParamLayoutType(true);
                break;
            case 1:
                controlMeasureLayout(true, false, false);
                break;
            case 2:
                controlMeasureLayout(false, true, false);
                mRootView.findViewById(com.alvivo.lib.contents.R.id.ll_setting_display_info).setVisibility(View.VISIBLE);

                mMarkerTable.setTextFontSizeRecovery();

                setCommonParamLayoutType(false);
                break;
            case 3:
                controlMeasureLayout(false, true, false);
                mRootView.findViewById(com.alvivo.lib.contents.R.id.ll_setting_display_info).setVisibility(View.GONE);

                mMarkerTable.setTextFontSizeRecovery();

                setCommonParamLayoutType(false);
                break;
            case 4:
                controlMeasureLayout(true, true, false);
                mRootView.findViewById(com.alvivo.lib.contents.R.id.ll_setting_display_info).setVisibility(View.VISIBLE);

                mMarkerTable.setTextFontSizeHalf();

                setCommonParamLayoutType(true);
                break;
        }

    }

    private void SetPreviousUserMarkerDraw(double lat, double lng, int markerColor) {
        // Nothing is drawn once the activity is gone or before the map fragment exists.
        if (getActivity() == null || getActivity().isDestroyed() || mapFragment == null) return;

        // A zero latitude or longitude counts as no position, so (0, 127) is skipped as well.
        if (lat == 0 || lng == 0) return;

        // Map drawing is posted to the UI thread. A failure there is only logged, so it never
        // reaches the caller.
        getActivity().runOnUiThread(() -> {
            try {
                mapFragment.latelyUserMarkerDraw(new LatLng(lat, lng), markerColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    // Moves the map to the position and shows the GPS alarm when no valid fix is available.
    private void setPositionAndToggleGpsAlarm(double lat, double lng) {
        // The map always moves, even when there is no fix.
        mapFragment.setCurrentPosition(new LatLng(lat, lng));
        // The alarm shows only when both values are below 1, for example (0, 0). A point like
        // (0.5, 127) hides it.
        if (lat < 1 && lng < 1) {
            lyGpsUnlockAlarmText.setVisibility(View.VISIBLE);
        } else {
            lyGpsUnlockAlarmText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == com.alvivo.lib.contents.R.id.btn_ih_map_center) {
            // Centering registers this view for azimuth updates, requests a GPS fix, and turns on
            // the orientation sensor.
            dataStore.registerView(this, "ORIENTATION:AZIMUTH");

            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(ActionType_F.GetActionType(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SENSOR:GPS:REQUEST"), null);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(ActionType_F.GetActionType(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SENSOR:ORIENTATION:ACTIVE"), true);

        } else if (i == com.alvivo.lib.contents.R.id.btn_ih_map_tracking_state) {
            // This button only switches tracking on. Clicking it while tracking is already on does
            // nothing.
            if(!mapFragment.isTrackingMode()) {
                mapFragment.setTrakingMode(true);

                // Past the zoom threshold, the NB and OR marker toggles are forced on when
                // tracking starts.
                if(isOverZoomLevel) {
                    if(!mTbtndispInstMarkerNB.isChecked()) mTbtndispInstMarkerNB.setChecked(true);
                    if(!mTbtndispInstMarkerOR.isChecked()) mTbtndispInstMarkerOR.setChecked(true);
                    if(!mTbtndispInstMarkerRR.isChecked()) mTbtndispInstMarkerRR.setChecked(false);

                }
            }

        }

    }

    private void QuitSpurSessionDirect() {
        // While connected, TOAST:ALERT:IS_SHOW keeps a second alert from stacking. It is set
        // before the alert is shown, and both buttons reset it.
        if((Boolean) dataStore.GetData("SYS:SERVER:CON:OK", false)) {
            boolean isShow = (Boolean) dataStore.GetData("TOAST:ALERT:IS_SHOW", false);
            if(!isShow) {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:IS_SHOW", true);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW", Lists.newArrayList(
                        getActivity().getResources().getString(com.alvivo.lib.contents.R.string.alter_title_ih_direct_session_quit),
                        getActivity().getResources().getString(com.alvivo.lib.contents.R.string.alter_comment_ih_direct_session_quit),
                        new String[]{getActivity().getResources().getString(com.alvivo.lib.contents.R.string.ok), getActivity().getResources().getString(com.alvivo.lib.contents.R.string.cancel)},
                        Lists.newArrayList(new Action1<Object>() {
                            @Override
                            public void call(Object store) {
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:IS_SHOW", false);
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
                                // The OK button reloads the menu and then quits without uploading
                                // closing data.
                                QuitNotClosingDataUpload();
                            }
                        }, new Action1<Object>() {
                            @Override
                            public void call(Object store) {
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:IS_SHOW", false);
                            }
                        })));
            }
        }
        else {
            // When offline, the session is force-cleared without asking.
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:FORCE_CLEAR_ALERT", true);
        }

    }

    private void QuitSpurSession() {
        if(getActivity() == null) return;

        // Any sessionFlag other than 0 or 2 makes this do nothing.
        if(sessionFlag == 0) { // 생성
            QuitSpurSessionInCreate();
        }
        else if(sessionFlag == 2) { // 참가
            QuitSpurSessionInJoin();
        }

    }

    private void QuitSpurSessionInCreate() {
        float threshold = NumbersUtil.convertType(float.class, dataStore.GetData("IH:SD:SPUR_DETECT_THRESHOLD")).floatValue();
        double x = NumbersUtil.convertType(double.class, dataStore.GetData("IH:SD:CLOSING:CLICK_X", 0)).doubleValue();
        double y = NumbersUtil.convertType(double.class, dataStore.GetData("IH:SD:CLOSING:CLICK_Y", 0)).doubleValue();

        // Detect mode defaults to 1, so the spur table list is requested only when the mode is
        // explicitly 0. The value is read once, before the dialog, and captured by the chain.
        int detectMode = NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:DETECT:MODE", 1));

        // Checks run in order and stop at the first failure. A session row must be selected. The
        // notice text must no longer equal either prompt string, because that means the closing
        // cause was never set.
        if(mClosingAdapter.selViewHolder == null) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", getActivity().getResources().getString(com.alvivo.lib.contents.R.string.toast_ih_select_quitting_session));
        }
        else if(tvClosingUserNoti.getText().toString()
                .equals(getActivity().getResources().getString(com.alvivo.lib.contents.R.string.content_ih_closing_cause_text_view1))) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", getActivity().getResources().getString(com.alvivo.lib.contents.R.string.toast_ih_complete_setting_closing1));
        }
        else if(tvClosingUserNoti.getText().toString()
                .equals(getActivity().getResources().getString(com.alvivo.lib.contents.R.string.content_ih_closing_cause_text_view2))) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", getActivity().getResources().getString(com.alvivo.lib.contents.R.string.toast_ih_complete_setting_closing2));
        }
        else {
            // Without a server connection no confirmation dialog is shown. The session is
            // force-cleared instead.
            boolean isConnectServer = (boolean) dataStore.GetData("SYS:SERVER:CON:OK", false);
            if(!isConnectServer) {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:FORCE_CLEAR_ALERT", true);
            }
            else {
                // 세션 생성 탈퇴 주의사항
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW", Lists.newArrayList(
                        getActivity().getResources().getString(com.alvivo.lib.contents.R.string.alter_title_ih_session_quit),
                        getActivity().getResources().getString(com.alvivo.lib.contents.R.string.alter_comment_ih_created_session_quit),
                        new String[]{getActivity().getResources().getString(com.alvivo.lib.contents.R.string.ok), getActivity().getResources().getString(com.alvivo.lib.contents.R.string.cancel)},
                        Lists.newArrayList(new Action1<Object>() {
                            @Override
                            public void call(Object store) {
                                // An empty closing type falls back to the text the user typed in
                                // the free-form field.
                                if(mClosingTypeString.equals("")) {
                                    mClosingTypeString = etClosingUserText.getText().toString();
                                }

                                // Both buttons are disabled before the chain starts, so a second
                                // quit cannot be launched during the two-second sequence.
                                btnOk.setEnabled(false);
                                btnNotupload.setEnabled(false);

                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:QUIT:PROCEEDING", true);

                                // The quit runs as a timed chain. Measurement flags are turned off
                                // and the last-measurement message is sent first. One second later
                                // the spur table list is requested, and one more second after that
                                // the closing data is sent and the state restored. The delay
                                // operator moves later steps off the UI thread, so anything
                                // touching views there must be posted back.
                                Observable.just(0).map(new Func1<Integer, Integer>() {
                                    @Override
                                    public Integer call(Integer integer) {
                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG", Lists.newArrayList(IAppController.E_AppStateFlagIdx.MEAS_RUN.toIndex(), 0));
                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG", Lists.newArrayList(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS.toIndex(), 0));

                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:MEAS:START:SD:LAST", null); // 측정 시작

                                        return integer;
                                    }
                                }).delay(1000, TimeUnit.MILLISECONDS).map(new Func1<Integer, Integer>() {
                                    @Override
                                    public Integer call(Integer integer) {
                                        // The create path passes 0 here. The join path passes 1.
                                        if (detectMode == 0)
                                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:SD:SPUR_TABLE_LIST", 0);    // 목록을 받아온다.

                                        return integer;
                                    }
                                }).delay(1000, TimeUnit.MILLISECONDS)
                                .subscribe(new Subscriber<Integer>() {
                                    @Override
                                    public void onCompleted() {
                                        clearClosingData();


                                        // This restores the state that was torn down at the start.
                                        // The table is cleared, view type 4 is set, both
                                        // measurement flags go back to 1, and the clean flag is
                                        // reset before setup mode is entered.
                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:SD:SPUR_TABLE_CLEAR", null);
                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:VIEW:TYPE", 4);
                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG", Lists.newArrayList(IAppController.E_AppStateFlagIdx.MEAS_RUN.toIndex(), 1));
                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG", Lists.newArrayList(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS.toIndex(), 1));
                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:IS:CLEAN", false);

                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:MODE_SETUP", null); // setupMode 진입

                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:MANUAL:CLICK_X", 0);
                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:MANUAL:CLICK_Y", 0);

                                        // handset type : menu close on handler
                                        if (!Device.isTabletDevice(getActivity())) {
                                            // This runs on the delay scheduler's thread, not the
                                            // UI thread, so the menu action is posted back to the
                                            // activity. The menu is hidden only on handsets.
                                            getActivity().runOnUiThread(() -> ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:HIDE:MAIN:MENU", false));
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        e.printStackTrace();
                                    }

                                    @Override
                                    public void onNext(Integer integer) {
                                        // Only one item is emitted, so this runs exactly once and
                                        // always before onCompleted. The closing type and selected
                                        // row are read here, before onCompleted calls
                                        // clearClosingData.
                                        long cf = NumbersUtil.convertType(long.class, dataStore.GetData("IH:CF"));
                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SEND_IF_CLOSING_DATA:REPACKING", Lists.newArrayList(null, cf, mClosingTypeString, mClosingAdapter.selViewHolder.dataMap));
                                    }
                                });

                            }
                        }, null)));
            }
        }
    }

    private void QuitSpurSessionInJoin() {
        boolean isConnectServer = (boolean) dataStore.GetData("SYS:SERVER:CON:OK", false);
        if (isConnectServer) {
            int detectMode = NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:DETECT:MODE", 1));
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW", Lists.newArrayList(
                    getActivity().getResources().getString(com.alvivo.lib.contents.R.string.alter_title_ih_session),
                    getActivity().getResources().getString(com.alvivo.lib.contents.R.string.alter_comment_ih_joined_session_quit),
                    new String[]{getActivity().getResources().getString(com.alvivo.lib.contents.R.string.ok), getActivity().getResources().getString(com.alvivo.lib.contents.R.string.cancel)},
                    Lists.newArrayList(new Action1<Object>() {
                        @Override
                        public void call(Object store) {
                            btnOk.setEnabled(false);
                            btnNotupload.setEnabled(false);

                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:QUIT:PROCEEDING", true);

                            // This is the same timed sequence as the create path, but it sends no
                            // closing data. onNext is empty on purpose.
                            Observable.just(0).map(new Func1<Integer, Integer>() {
                                @Override
                                public Integer call(Integer integer) {
                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG", Lists.newArrayList(IAppController.E_AppStateFlagIdx.MEAS_RUN.toIndex(), 0));
                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG", Lists.newArrayList(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS.toIndex(), 0));

                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:MEAS:START:SD:LAST", null); // 측정 시작

                                    return integer;
                                }
                            }).delay(1000, TimeUnit.MILLISECONDS).map(new Func1<Integer, Integer>() {
                                @Override
                                public Integer call(Integer integer) {
                                    if (detectMode == 0)
                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:SD:SPUR_TABLE_LIST", 1);    // 목록을 받아온다.

                                    return integer;
                                }
                            }).delay(1000, TimeUnit.MILLISECONDS)
                                    .subscribe(new Subscriber<Integer>() {
                                        @Override
                                        public void onCompleted() {
                                            // Only the join path clears the session list and
                                            // dispatches the session quit action.
                                            mSessionList.clear();
                                            clearClosingData();

                                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:QUIT", null);    // 세션 탈퇴
                                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:SD:SPUR_TABLE_CLEAR", null);
                                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:VIEW:TYPE", 4);
                                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG", Lists.newArrayList(IAppController.E_AppStateFlagIdx.MEAS_RUN.toIndex(), 1));
                                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG", Lists.newArrayList(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS.toIndex(), 1));
                                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:IS:CLEAN", false);

                                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:MODE_SETUP", null); // setupMode 진입

                                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:MANUAL:CLICK_X", 0);
                                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:MANUAL:CLICK_Y", 0);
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
                    }, null)));
        } else {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:FORCE_CLEAR_ALERT", true);
        }
    }
}
