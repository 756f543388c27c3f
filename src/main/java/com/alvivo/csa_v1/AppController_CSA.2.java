package com.alvivo.csa_v1;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.common.collect.Lists;
import com.alvivo.SocketState;
import com.alvivo.csa_v1.data_processor.reducer.msg.FwMsgQueue;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_SYS_F;
import com.alvivo.csa_v1.protocol.PresetManager;
import com.alvivo.csa_v1.protocol.ProtocolLoader_CSA;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.devconnector.IDevConnector;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.liblicense.License;
import rx.schedulers.Schedulers;

public enum AppController_CSA implements IAppController {
    INSTANCE;

    public Activity mActivity;

    public void init_process()
    {

        DoActionAtInitailize("SYS:SERVER:ADDR:EMERGENCY:ONS", "https://203.0.113.10:48443/api/");
        DoActionAtInitailize("SYS:GLOBAL_SERVER:ADDR:EMERGENCY:TEST", "http://203.0.113.20:48080/");

        //@020. 초기값 설정
        DoActionAtInitailize("SYS:DEVICE_MODEL", Build.MODEL);
        DoActionAtInitailize("SYS:DEVICE_OS_VERSION", Build.VERSION.RELEASE);

        //@030. DO Initialize
        DoActionAtInitailize("SYS:LICENSE:CHECK:OK", 0);
        DoActionAtInitailize("SYS:BM:VERSION:CHECK:OK", 2);
        DoActionAtInitailize("SYS:FW:VERSION:CHECK:OK", 0);

        DoActionAtInitailize("SYS:APP_CTRL", this);
        DoActionAtInitailize("SYS:MEAS_BUSY", false);
        DoActionAtInitailize("SYS:ALARM:OVER_INPUT", false);
        DoActionAtInitailize("SYS:OVEN_COLD", false);
        DoActionAtInitailize("SYS:OVER_FLOW", false);

        DoActionAtInitailize("SYS:EXT_REF", false);
        DoActionAtInitailize("SYS:SYNC_FLAG", false);
        DoActionAtInitailize("SYS:REF_CLOCK", 1);

        DoActionAtInitailize("SYS:CLOCK_LOCK", false);
        DoActionAtInitailize("SYS:ALARM:PREAMP", false);
        DoActionAtInitailize("SYS:ALARM:DETECT", false);
        DoActionAtInitailize("SYS:EXT_GPS:STATUS", 0);

        //@060. DO Initialize for socket
        DoActionAtInitailize("IS_CONNECTED", false);
        DoActionAtInitailize("MENU:HIDE:MAIN:MENU", false);
        DoActionAtInitailize("SYS:IS_RECORD", false);
        DoActionAtInitailize("POPUP:TRACE:SHOW", false);
        DoActionAtInitailize("TOAST:ALERT:IS_SHOW", false);
        DoActionAtInitailize("SYS:LOGIN:AUTO", 0);
        DoActionAtInitailize("SYS:LOGIN:SAVE:ID", 0);
        DoActionAtInitailize("INIT_COMPLETED", false);

        DoActionAtInitailize("TECH_TYPE", TechType.SA_SETUP);
        DoActionAtInitailize("MEAS_TYPE", MeasurementType.SP_SWEPT_ANALYZER);

        DoActionAtInitailize("MENU_TYPE", MenuType.MODE);

        DoActionAtInitailize("NEOS_AUTH:COUNT", 0);
        DoActionAtInitailize("NEOS_AUTH:COMPLETED", false);


        DoActionAtInitailize("SYS:KEEP_ALIVE_COUNT", 1);
        DoActionAtInitailize("SYS:VERSION:SW", FeatureCSA.getAppVersion());
        DoActionAtInitailize("SYS:VERSION:FW", "--");
        DoActionAtInitailize("SYS:VERSION:BOOT_MGR", "--");
        DoActionAtInitailize("SYS:STATION_ID", "199720112");

        DoActionAtInitailize("WIFI:AP:STATE", IDevConnector.ConnectionState.DISCONNECTED);
        DoActionAtInitailize("SOCKET:STATE", SocketState.CONNECT_NONE);

        DoActionAtInitailize("SYS:SERVER:CON:OK", false);
        DoActionAtInitailize("USER_CHECK", false);

        DoActionAtInitailize("REMOTE:TV_QS:OK", false);
        DoActionAtInitailize("REMOTE:TV_CLI:OK", false);

        DoActionAtInitailize("SYS:APP:MODE", 0);

        DoActionAtInitailize("SPUR:SESSION:CHECK", false);
        DoActionAtInitailize("SENSOR:SCREEN:UN_LOCK", true);

        DoActionAtInitailize("DEBUG:MENU:ENABLE", 0);

        DoActionAtInitailize("DEBUG:IH:TABLE:ENABLE", 0);
        DoActionAtInitailize("DEBUG:MOBILE:ENABLE", 1);

        DoActionAtInitailize("SSID_RCV_CHECK", false);
        DoActionAtInitailize("DEBUG:FW:BASE:UPDATE:DISABLE", 0);
        DoActionAtInitailize("SYSTEM_DIALOG_UPDATE", true);

        // neos auth request result
        DoActionAtInitailize("NEOS_AUTH:SERVER_RESPONSE_RESULT", false);

        DoActionAtInitailize("SP:SA:SPECTROGRAM:MODE", 0);
        DoActionAtInitailize("SP:SA:SPECTROGRAM:COLOR", 2);
        DoActionAtInitailize("SP:SA:SPECTROGRAM:COLOR:MIN", 1);
        DoActionAtInitailize("SP:SA:SPECTROGRAM:COLOR:MAX", 4);

        DoActionAtInitailize("SYS:MEAS_SWEEP_MODE", 0);
        // mActivity is read here, at 190 and at 230, so it must be assigned before init_process is
        // called.
        DoActionAtInitailize("SYS:LANGUAGE_IDX", ParameterDefineSettingCSA.Language.getIdxByLocale(MainActivity.getLocaleStr(mActivity)));

        DoActionAtInitailize("WIFI:AP:SSID", String.format("%s-%s-0000", FeatureCSA.getProductName(), FeatureCSA.getAppType()));

        DoActionAtInitailize("SYS:PRESET", FeatureCSA.getAppType());
        DoActionAtInitailize("SYS:CAPUTRE:RETRY:COUNT", 10);

        DoActionAtInitailize("SYS:CONNECT:MODEL_NAME", License.INSTANCE.getProductModelName());
        DoActionAtInitailize("SYS:ACTIVITY_FOREGROUND", true);

        DoActionAtInitailize("SYS:CONNECT:DEVICE_TYPE", -1);
        DoActionAtInitailize("SYS:TRACE_INDICATOR_EXTEND_ENABLED", true);
        DoActionAtInitailize("APP_VERSION:IS_LATEST", true);
        DoActionAtInitailize("SYS:IS_BAND_PRESET_PROCESS", false);

        // 서버 API 지원 여부에 따라 기본 서버 선택 인덱스 설정
        if(FeatureCSA.SUPPORT_KT_KHONS_SERVER_API == true)
        {
            DoActionAtInitailize("SYS:SERVER_SELECT_IDX", 0);
        }
        else
        {
            // 기존 설정
            DoActionAtInitailize("SYS:SERVER_SELECT_IDX", 2);
        }

        DoActionAtInitailize("XCAN_IS_CONNECTED", false);

        DoActionAtInitailize("XCAN:OPERATION_MODE_MSG_TIMEOUT_FUNC", 0);

        // Each key gets its own new list, so the SA and IH boundary lists are separate objects.
        DoActionAtInitailize("SP:SA:FREQ_BOUNDARY:INFO_LIST", Lists.newArrayList());
        DoActionAtInitailize("SP:SA:FREQ_BOUNDARY:FILE_NAME", "");

        DoActionAtInitailize("SP:IH:FREQ_BOUNDARY:INFO_LIST", Lists.newArrayList());
        DoActionAtInitailize("SP:IH:FREQ_BOUNDARY:FILE_NAME", "");

        // Trace Avg Hold Num 관련.
        // - TRACE별 Avg/Hold 값 초기화
        if (FeatureCSA.DEBUG_TRACE_AVG_HOLD_NUM_PROTOCOL_RENEWAL)
        {
            // Seeds 5 trace slots for every tech and measurement pair, giving keys like
            // "<tech>:<meas>:AVG_HOLD_MODE[0]" through [4]. That is techs × measurements × 5 × 2
            // entries in total.
            for (TechType t : TechType.values()) {
                for (MeasurementType m : MeasurementType.values()) {
                    final String TECH_MEAS_STR = String.format("%s:%s", TechType.GetTechString(t), MeasurementType.GetMeasString(m));
                    for (int i = 0; i < 5; i++) {
                        // 초기값 ON
                        DoActionAtInitailize(String.format("%s:AVG_HOLD_MODE[%d]", TECH_MEAS_STR, i), 1);
                        // 초기값 10
                        DoActionAtInitailize(String.format("%s:AVG_HOLD_NUM[%d]", TECH_MEAS_STR, i), 10);
                    }
                }
            }
        }

        for (ParameterDefineSettingCSA.BandPresetExcludeOption option : ParameterDefineSettingCSA.BandPresetExcludeOption.values())
        {
            DoActionAtInitailize(option.storeKey, false);
        }

        initSEExcludeBandParameter();

        init_appStateFlag();
        init_lib();
        init_file_dir();
        copyAssetFiles();

        // The progress bar advances 1, 4, 6, 8 as setup proceeds.
        Act(E_ProtocolActionType.UI_ACTION, "SET:PROGRESS_BAR", 1, true);

        String userProtFileName = "protocol_csa.txt";
        // The callback has no observeOn, so everything below runs on the IO scheduler thread, not
        // the UI thread.
        ProtocolLoader_CSA.INSTANCE.LoadProtocol(userProtFileName, mActivity)
                .subscribeOn(Schedulers.io())
                .subscribe(o -> {
                    if (FeatureCSA.DEBUG_FW_MSG_QUEUE) {
                        // Needs the loaded protocol to define GET_BATTERY_STATE; this lookup is
                        // only valid inside the callback, after loading.
                        FwMsgQueue.INSTANCE.setBatteryMsgCmdType(ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("GET_BATTERY_STATE").intValue());
                    }

                    Act(E_ProtocolActionType.UI_ACTION, "SET:PROGRESS_BAR", 4, true);

                    // 이전에 저장된 사용자 설정 값이 있다면 해당 설정값으로 변환
                    SharedPreferences pref = GetContext().getSharedPreferences("userSetting", Context.MODE_PRIVATE);
                    // An empty string means no saved user setting, so the default preset is
                    // applied instead.
                    String userSetting = pref.getString("userSetting", "");

                    if (userSetting.isEmpty()) {
                        PresetManager.INSTANCE.defaultPreset();
                    } else {

                        // The flag is set before the saved setting is restored.
                        ActInit(E_ProtocolActionType.SET_PARM, "IS_INIT_TO_PRE_USER_SETTING", true, true);

                        // The stored value is cleared with a synchronous commit before it is
                        // applied, so a saved setting is restored on one launch only.
                        SharedPreferences.Editor edit = pref.edit();
                        edit.putString("userSetting", "");
                        edit.commit();

                        PresetManager.INSTANCE.userSettingPreset(userSetting);

                        // Read after userSettingPreset so it reflects the restored tech.
                        TechType t = getCurrentTech();

                        ConformanceTestService.INSTANCE.setTemporaryTech(t);
                    }

                    Act(E_ProtocolActionType.UI_ACTION, "SET:PROGRESS_BAR", 6, true);

                    // These run after the preset step because FrequencyRangeSetting reads
                    // SP:SA:SPAN:MIN, per-tech SE range sizes and the current tech and measure
                    // type from the data store.
                    SettingMenuItemLanguage();  // 메뉴 판넬의 언어 설정
                    FrequencyRangeSetting();
                    ParameterReducer_SYS_F.initUplinkBand(null);
                    ParameterReducer_SYS_F.initIHBand(null);
                    ParameterReducer_SYS_F.initMarkerParameter(null);


                    Act(E_ProtocolActionType.SYS_ACTION, "DEV_CON:PRE_INIT", null, true);
                    Act(E_ProtocolActionType.UI_ACTION, "ACTIVITY", mActivity, true);
                    // Actions created with false are linked into one chain and handed to
                    // CreateActionWithDispatch below. The order is INIT, default limits, sensor,
                    // device connection, then INIT_COMPLETED last.
                    Action_F ac = Act(E_ProtocolActionType.SET_PARM, "INIT", null, false);
                    ac.setLink(Act(E_ProtocolActionType.SET_PARM, "SYS:DEFAULT_LIMIT_PARAMETER_SETUP", null, false))
                            .setLink(Act(E_ProtocolActionType.SYS_ACTION, "SENSOR:INIT", null, false))
                            .setLink(Act(E_ProtocolActionType.SYS_ACTION, "DEV_CON:INIT", null, false))
                            .setLink(Act(E_ProtocolActionType.SYS_ACTION, "INIT_COMPLETED", true, false));
                    Act(E_ProtocolActionType.UI_ACTION, "SET:PROGRESS_BAR", 8, true);

                    SendMeasMsgControlEvent(ac, true);

                    //@060. Action Create
                    ActionCreator_F.INSTANCE.CreateActionWithDispatch(ac);

                    if(FeatureCSA.DEBUG_LTE_FREQ_OFFSET_CSV_LOGGING)
                        Act(E_ProtocolActionType.SET_PARM, "LTE:CONST:CSV_FILE_CREATE", true, true);

                    Application_CSA.reloadMeasTypeChangeNotificationBar(GetDataStore(), getCurrentTech(), getMeasureType());
                });
    }

    /**
     * The default overload also resets the SE stop frequencies.
     */
    public void FrequencyRangeSetting()
    {
        FrequencyRangeSetting(true);
    }
    /**
     * Example with min 100, max 1000 and span min 10: CF 105..995, SF 100..990, EF 110..1000.
     * Start and stop therefore always stay at least span min apart. For an odd span min, integer
     * division truncates the half span.
     */
    public void FrequencyRangeSetting(boolean bSEStopFreqSetup)
    {
        //FrequencyRangeSetting 관련 데이터 로컬 변수에 저장
        long meas_freq_min          = ParameterDefineSettingCSA.getMeasFreqRangeMin();
        long meas_freq_max          = ParameterDefineSettingCSA.getMeasFreqRangeMax();
        long meas_span_min          = NumbersUtil.convertType(long.class, GetDataStore().GetData("SP:SA:SPAN:MIN"));
        // The SE stop frequency is overwritten only for ranges with index greater than this value.
        // Ranges 0..3 keep theirs on 2x/4x apps; otherwise ranges 0..2 keep theirs.
        int setting_start_range_idx = (FeatureCSA.is2xApp() || FeatureCSA.is4xApp()) ? 3 : 2;

        for (TechType t : TechType.values()) {
            // XCAN_SETUP gets no frequency limits here or in the extended band.
            if (t == TechType.XCAN_SETUP) {
                continue;
            }
            final String TECH_STR = TechType.GetTechString(t);

            //@010. SA 에 해당하는 FREQ 최대/최소 설정
            ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:CF:MAX", TECH_STR), meas_freq_max - meas_span_min/2, true);
            ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:CF:MIN", TECH_STR), meas_freq_min + meas_span_min/2, true);
            ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SF:MAX", TECH_STR), meas_freq_max - meas_span_min, true);
            ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SF:MIN", TECH_STR), meas_freq_min, true);
            ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:EF:MAX", TECH_STR), meas_freq_max, true);
            ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:EF:MIN", TECH_STR), meas_freq_min + meas_span_min, true);

            //@020. SE 에 해당하는 최대/최소 설정, SE의 용량 Data Store로부터 가져옴.
            final int SCHEDULE_MAX_RANGE = NumbersUtil.convertType(int.class, GetDataStore().GetData(String.format("%s:SE:RANGE_SIZE", TECH_STR)));
            for (int i = 0; i < SCHEDULE_MAX_RANGE; i++) {
                ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE:START_FREQ[%d]:MAX", TECH_STR, i), meas_freq_max - meas_span_min, true);
                ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE:STOP_FREQ[%d]:MAX", TECH_STR, i), meas_freq_max, true);

                if (bSEStopFreqSetup) {
                    if (setting_start_range_idx < i)
                        ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE:STOP_FREQ[%d]", TECH_STR, i), meas_freq_max, true);
                }
            }

            //@030. SPAN
            for (MeasurementType m : MeasurementType.values()) {
                final String MEAS_STR = MeasurementType.GetMeasString(m);
                // The maximum span is the whole measurable range, 900 in the example above.
                ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:%s:SPAN:MAX", TECH_STR, MEAS_STR), meas_freq_max - meas_freq_min, true);
            }
        }

        MeasurementType currMeasType = getMeasureType();
        //ACLR, SEM 측정 시 적용
        if (currMeasType == MeasurementType.SP_ACLR || currMeasType == MeasurementType.SP_SEM) {
            TechType currTechType       = getCurrentTech();
            final String TECH_STR       = TechType.GetTechString(currTechType);
            final String CURR_MEAS_STR  = MeasurementType.GetMeasString(currMeasType);

            long span = NumbersUtil.convertType(long.class, GetDataStore().GetData(String.format("%s:%s:SPAN", TECH_STR, CURR_MEAS_STR)));
            ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:CF:MAX", TECH_STR), meas_freq_max - span / 2, true);
            ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:CF:MIN", TECH_STR), meas_freq_min + span / 2, true);
            ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SF:MAX", TECH_STR), meas_freq_max - span, true);
            ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:EF:MIN", TECH_STR), meas_freq_min + span, true);
        }


        // The extended band limits are written under separate EXTEND keys, so they do not replace
        // the normal limits.
        if(FeatureCSA.SUPPORT_XCAT_MM_WAVE_DC)
            ExtendFrequencyRangeSetting();
    }

    // 25GHz to 31GHz Frequency Band Range 추가
    private void ExtendFrequencyRangeSetting()
    {
        // Values are in Hz: 25 GHz and 31 GHz, so the extended maximum span is 6,000,000,000. That
        // needs long arithmetic, since it exceeds the int range.
        Long FMin = 25000000000L;
        Long FMax = 31000000000L;
        long meas_span_min  = NumbersUtil.convertType(long.class, GetDataStore().GetData("SP:SA:SPAN:MIN"));
        long meas_span_max  = FMax - FMin;

        for (TechType t : TechType.values()) {
            if (t == TechType.XCAN_SETUP) {
                continue;
            }
            final String TECH_STR = TechType.GetTechString(t);

            ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:CF:EXTEND:MAX", TECH_STR), FMax - meas_span_min / 2, true);
            ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:CF:EXTEND:MIN", TECH_STR), FMin + meas_span_min / 2, true);
            ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SF:EXTEND:MAX", TECH_STR), FMax - meas_span_min, true);
            ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SF:EXTEND:MIN", TECH_STR), FMin, true);
            ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:EF:EXTEND:MAX", TECH_STR), FMax, true);
            ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:EF:EXTEND:MIN", TECH_STR), FMin + meas_span_min, true);

            final int SCHEDULE_MAX_RANGE = NumbersUtil.convertType(int.class, GetDataStore().GetData(String.format("%s:SE:RANGE_SIZE", TECH_STR)));

            for (int i = 0; i < SCHEDULE_MAX_RANGE; i++) {
                // In the extended band, a start frequency lies in FMin..FMax−span min and a stop
                // frequency in FMin+span min..FMax. Stop frequency values themselves are not reset
                // here.
                ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE:START_FREQ[%d]:EXTEND:MIN", TECH_STR, i), FMin, true);
                ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE:START_FREQ[%d]:EXTEND:MAX", TECH_STR, i), FMax - meas_span_min, true);
                ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE:STOP_FREQ[%d]:EXTEND:MIN", TECH_STR, i), FMin + meas_span_min, true);
                ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE:STOP_FREQ[%d]:EXTEND:MAX", TECH_STR, i), FMax, true);
            }

            //@030. SPAN
            for (MeasurementType m : MeasurementType.values()) {
                final String MEAS_STR = MeasurementType.GetMeasString(m);
                // The extended span runs from the minimum span up to the full 6 GHz width.
                ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:%s:SPAN:EXTEND:MIN", TECH_STR, MEAS_STR), meas_span_min, true);
                ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:%s:SPAN:EXTEND:MAX", TECH_STR, MEAS_STR), meas_span_max, true);
            }
        }

    }

}
