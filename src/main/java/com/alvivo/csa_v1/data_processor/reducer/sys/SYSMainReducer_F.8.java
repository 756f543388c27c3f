package com.alvivo.csa_v1.data_processor.reducer.sys;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.text.format.DateFormat;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.NumbersUtil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.nio.ByteOrder;
import java.text.ParseException;
import java.util.Map;
import rx.functions.Action1;

public class SYSMainReducer_F implements IReducer_F {

    /** 스트림 바이트어레이로 변환 */
    private byte[] Top3TransFormMaptoByteArray(Map<String, Object> _selDataMap)
    {
        // The time string is parsed with the activity's locale short date format. If it fails to
        // parse, mills stays 0 and 0 is written in its place.
        String dataStr = (String)_selDataMap.get("IH:SD:SPUR_INFO:TIME");

        long mills = 0;
        try {
            java.text.DateFormat dateForm2 = DateFormat.getDateFormat(AppController_CSA.INSTANCE.mActivity);

            mills = dateForm2.parse(dataStr).getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The field order and little-endian byte order form the stream layout. The order is: long
        // time, five floats, long CF, two threshold floats, then the spectrum float array. Any
        // reordering shifts every later field for the reader.
        byte[] byteArrays = CommonReducer_F.CombineByteArrays.call(CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, mills, ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, _selDataMap.get("IH:SD:SPUR_INFO:GPS_X"), ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, _selDataMap.get("IH:SD:SPUR_INFO:GPS_Y"), ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, _selDataMap.get("IH:SD:SPUR_INFO:AZIMUTH"), ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, _selDataMap.get("IH:SD:SPUR_INFO:BANDWIDTH"), ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, _selDataMap.get("IH:SD:SPUR_INFO:CH_POWER"), ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, _selDataMap.get("IH:SD:SPUR_INFO:CF"), ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, _selDataMap.get("IH:SD:SPUR_INFO:TARGET_THRESHOLD"), ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, _selDataMap.get("IH:SD:SPUR_INFO:ALARM_THRESHOLD"), ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT_ARRAY, _selDataMap.get("IH:SD:SPUR_INFO:SPECTRUM_DATA"), ByteOrder.LITTLE_ENDIAN));

        return byteArrays;
    }

    /** 스트림 바이트어레이로 변환 */
    private byte[] SpurTransFormMaptoByteArray(int _idx, Map<String, Object> _selDataMap)
    {

        // Each value is read from a key with an index suffix, for example
        // "IH:SD:SPUR_INFO:TIME[2]" for _idx 2. The record starts with a constant int 1, and the
        // time is written as a string of length 32.
        byte[] byteArrays = CommonReducer_F.CombineByteArrays.call(CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, 1, ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.STRING, _selDataMap.get(String.format("%s[%d]", "IH:SD:SPUR_INFO:TIME", _idx)), 32, ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, _selDataMap.get(String.format("%s[%d]", "IH:SD:SPUR_INFO:GPS_X", _idx)), ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, _selDataMap.get(String.format("%s[%d]", "IH:SD:SPUR_INFO:GPS_Y", _idx)), ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, _selDataMap.get(String.format("%s[%d]", "IH:SD:SPUR_INFO:AZIMUTH", _idx)), ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, _selDataMap.get(String.format("%s[%d]", "IH:SD:SPUR_INFO:BANDWIDTH", _idx)), ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, _selDataMap.get(String.format("%s[%d]", "IH:SD:SPUR_INFO:CH_POWER", _idx)), ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, _selDataMap.get(String.format("%s[%d]", "IH:SD:SPUR_INFO:THRESHOLD", _idx)), ByteOrder.LITTLE_ENDIAN));

        return byteArrays;
    }

    /**
     * Bit _setFlagIdx is set or cleared and every other bit of _appStateFlag is kept. For example,
     * index 3 gives mask 8, so setting turns 0b0001 into 0b1001 and clearing turns 0b1001 back
     * into 0b0001. The flag name is printed only for indexes that E_AppStateFlagIdx knows.
     */
    public static long SetAppStateFlag(long _appStateFlag, int _setFlagIdx, boolean _isSet)
    {
        long retFlagVal = 0;

        long setFlag = 1 << _setFlagIdx;

        if(_isSet)
            retFlagVal = _appStateFlag | setFlag;
        else
            retFlagVal = _appStateFlag & (setFlag ^ 0xFF_FF_FF_FF_FF_FF_FF_FFL);

        IAppController.E_AppStateFlagIdx flgName = IAppController.E_AppStateFlagIdx.toObjByIndex(_setFlagIdx);
        if(flgName != null)
            System.err.println("[APP:MODE] " + flgName.name() + "=" + _isSet);
        return retFlagVal;
    }

    public static boolean IsSetAppStateFlag(long _appStateFlag, int _setFlagIdx)
    {
        // Any nonzero result means the bit at _setFlagIdx is set. For example, flag 0b1001 with
        // index 3 gives true.
        long checkFlag = _appStateFlag & (1 << _setFlagIdx);
        return (checkFlag != 0);
    }

    /**
     * This returns 0 whatever flag is passed, which drops every app state bit at once.
     */
    public static long SetClearAppStateFlag(long _appStateFlag)
    {
        return 0;
    }


    /**로그인 계정 정보를 삭제 처리한다.*/
    public static void clearLoginInfoCache(Store_F _dataStore) {

        // Stored parameters are reset only when the global server API is off and no server
        // connection is recorded. The cache entries below are always cleared.
        if(!FeatureCSA.SUPPORT_GLOBAL_SERVER_API && !((boolean) _dataStore.GetData("SYS:SERVER:CON:OK", false))){
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:USER_ID", "", true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:USER_PW", "", true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:LOGIN:AUTO", 0, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:LOGIN:SAVE:ID", 0, true);
        }
        Map<String, Object> datas = Maps.newHashMap();
        datas.put("NAME", "SYS:USER_ID");
        datas.put("VALUE", "");
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE:DIRECT", datas, true);
        datas = Maps.newHashMap();
        datas.put("NAME", "SYS:USER_PW");
        datas.put("VALUE", "");
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE:DIRECT", datas, true);
        datas = Maps.newHashMap();
        datas.put("NAME", "SYS:LOGIN:AUTO");
        datas.put("VALUE", String.valueOf("0"));
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE:DIRECT", datas, true);
        datas = Maps.newHashMap();
        datas.put("NAME", "SYS:LOGIN:SAVE:ID");
        datas.put("VALUE", String.valueOf("0"));
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE:DIRECT", datas, true);
        _dataStore.DestroyData("SYS:REGISTER_TIME");
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DELETE:CACHE", "USER_INFO", true);

    }

    public static void ShowNotChangeModeAlertPciScan(Store_F _dataStore, String setMsg) {
        // While an alert is marked shown, a second one is not stacked. The flag is set before the
        // alert is shown.
        boolean isShowAlert = (boolean) _dataStore.GetData("TOAST:ALERT:IS_SHOW", false);
        if(isShowAlert) {
            return;
        }
        String msg =  AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_nr_pci_scan_stop);
        if(setMsg != null)
            msg = setMsg;
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:IS_SHOW",true, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,  "TOAST:ALERT:SHOW",
                Lists.<Serializable>newArrayList("NR Coverage Scan Alert",
                        msg,
                        new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.ok),
                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)},
                        Lists.<Action1>newArrayList((iDataStore) -> {
                            // OK requests a PCI scan stop. Cancel only clears the shown flag.
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "PCI_SCAN:SCAN_STOP", true, true);
                        }, (iDataStore) -> {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:IS_SHOW", false, true);
                        }))
                , true);
    }

    /**백그라운드 데이터 사용제한 사용여부 체크*/
    public static void CheckBackgroundRestrictions(){
        ConnectivityManager connMgr = (ConnectivityManager) AppController_CSA.INSTANCE.GetContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only metered networks are checked, and only the ENABLED status raises the alert.
        if(connMgr.isActiveNetworkMetered()) {
            System.err.println("restrictBackgroundStatus " + connMgr.getRestrictBackgroundStatus());
            switch (connMgr.getRestrictBackgroundStatus()) {
                case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED:
                    ShowBackgroundRestrictionsAlert();
                    break;
                case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED:
                    break;
                case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED:
                    break;
            }
        }
    }

    public static void ShowBackgroundRestrictionsAlert(){
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,  "TOAST:ALERT:SHOW",
                Lists.<Serializable>newArrayList(AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_background_restriction_title),
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_background_restriction_comment),
                        new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.ok)},
                        Lists.<Action1>newArrayList((iDataStore) -> {
                            // The only button opens the system background-restriction settings.
                            AndroidUtils.MoveBackgroundRestrictionsSetting(AppController_CSA.INSTANCE.mActivity);
                        }))
                , true);
    }

    /** 실제 버전 체크 부분 FTP 서버로 부터 업데이트 정보 다운로드 */
    private void versionCheckAppWithFTP(Action_F _action, boolean isUpdate) {
        // Every early exit below shares this action. It marks the action FAILED and stores the app
        // as already latest.
        Action1<Object[]> updateFailAction = (args) ->{
            _action.setResult(Action_F.ActionResult.FAILED);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_app_check_current_version), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.UI_ACTION, "APP_VERSION:IS_LATEST", true, true);
        };


        String ftpCommonURL = FeatureCSA.getFTPAppInfoURL();

        int languageIdx = (int) NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:LANGUAGE_IDX"));

        String updateInfoFileURL;
        // Korean selects the KR info file and every other language selects the EN file. Both are
        // saved to the same local update.txt, overwriting any earlier copy.
        if(languageIdx == ParameterDefineSettingCSA.Language.KOREAN.getIdx()){
            updateInfoFileURL = String.format("%s/update(KR).txt", ftpCommonURL);
        }else{
            updateInfoFileURL = String.format("%s/update(EN).txt", ftpCommonURL);
        }
        String updateInfoDestPath = String.format("%s/update.txt", FeatureCSA.N_UPDATE_FILE_PATH);
        boolean downloadRet = AndroidUtils.urlDownload(updateInfoFileURL, updateInfoDestPath, false);
        if(!downloadRet){
            updateFailAction.call(null);
            return;
        }

        String updateJsonStr = "", releaseNoteStr = "";
        String versionName, releaseDate;
        try{
            StringBuilder jsonStrBuilder = new StringBuilder();

            InputStream in = new FileInputStream(updateInfoDestPath);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String readLineStr = "";
            boolean isJsonStr = false;
            boolean isReleaseNote = false;
            String updateNoteBoundaryKey = "[변경사항]";
            // This is one pass over the file with three states. "///" lines are skipped, then
            // lines from the one holding "{" to the one holding "}" are joined with no separator,
            // then every line after the boundary key becomes release notes. The boundary is looked
            // for only outside the JSON block. The boundary line itself is not part of the notes.
            while ((readLineStr = reader.readLine()) != null) {

                // 변경사항 구간 이후의 줄은 모두 릴리즈 노트로 저장
                if(isReleaseNote){
                    if(releaseNoteStr == null)
                        releaseNoteStr = readLineStr;
                    else
                        releaseNoteStr = releaseNoteStr + "\n" + readLineStr;
                    continue;
                }


                // /// 로 시작하는 줄은 skip
                if(readLineStr.startsWith("///"))
                    continue;

                // json 시작문자 파싱 완료때까지 모든 문자열 json 문자열로 저장
                if(readLineStr.contains("{"))
                    isJsonStr = true;
                if(isJsonStr){
                    jsonStrBuilder.append(readLineStr);
                    updateJsonStr = jsonStrBuilder.toString();
                    if(readLineStr.contains("}"))
                        isJsonStr = false;
                }

                // 이미 json 문자열 저장이 완료된 경우.
                if(!isJsonStr) {
                    // updateNote문자열을 찾았고
                    if (readLineStr.contains(updateNoteBoundaryKey)) {

                        isReleaseNote = true;
                    }
                }

            }

            reader.close();
            in.close();

            JsonParser parser = new JsonParser() ;
            // The joined JSON must hold "version" and "date" strings. A missing key or bad JSON is
            // caught below and treated as a failed check.
            JsonObject jsonOb = parser.parse(updateJsonStr).getAsJsonObject() ;
            versionName = jsonOb.get("version").getAsString() ;
            releaseDate = jsonOb.get("date").getAsString() ;

        }catch (Exception e){
            e.printStackTrace();
            updateFailAction.call(null);
            return;
        }

        // The server version is cut from its first "v", so element 0 keeps the "v" prefix and only
        // elements 1 and 2 are compared as numbers. For example, "v4.2.10" against a current
        // "4.2.9" has the same minor 2 and a patch of 10 above 9, so an update is offered. A
        // string compare would have ranked 9 above 10.
        String[] serverVArray = versionName.substring(versionName.indexOf("v")).split("\\.");
        String[] currentVArray = FeatureCSA.getAppVersion().split("\\.");

        {
            // 메이저 버전이 다를때 업데이트를 하지 않는다.
            String strMainVersion = FeatureCSA.is4xApp()?"4":( FeatureCSA.is2xApp() ? "3":"2");

            if (!strMainVersion.equals(currentVArray[0])) {
                updateFailAction.call(null);
                return;
            }
        }

        // At least three dot-separated parts are needed on both sides, because indexes 1 and 2 are
        // read below.
        if (serverVArray.length < 3 || currentVArray.length < 3){
            updateFailAction.call(null);
            return;
        }

        boolean currentAppIsLatestVersion = true;

        int serverVArray1 = (int)NumbersUtil.convertType(int.class, serverVArray[1]);
        int currentVArray1 =(int)NumbersUtil.convertType(int.class, currentVArray[1]);
        int serverVArray2 =(int)NumbersUtil.convertType(int.class, serverVArray[2]);
        int currentVArray2 =(int)NumbersUtil.convertType(int.class, currentVArray[2]);

        if (serverVArray1 > currentVArray1
                || (serverVArray1 == currentVArray1 && serverVArray2 > currentVArray2))
            currentAppIsLatestVersion = false;

        // Being up to date also goes through the fail action, which marks the app as latest and
        // shows the current-version toast. The debug force flag skips this return, so the update
        // path runs even when the versions match.
        if (currentAppIsLatestVersion && !FeatureCSA.DEBUG_APK_INSTALL_FORCE  ){
            updateFailAction.call(null);
            return;
        }

        // This runs only when the server is newer or forced. With isUpdate false, the flag is the
        // only result and no dialog is shown.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "APP_VERSION:IS_LATEST", false, true);
        if(isUpdate)
            updateAppWithFTP(versionName, releaseDate, releaseNoteStr);
    }

    /** 새 버전 정보를 보여주고 확인 시 APK 다운로드 서버 선택 창을 띄운다. */
    private void updateAppWithFTP(String apkVersionName, String releaseDate, String releaseNoteStr) {
        // The message is the three resource texts with the version, date and notes placed between
        // them. OK opens the APK server selection for this version, and the null second action
        // leaves cancel with nothing to do.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SCROLL_VIEW:SHOW",
                Lists.<Serializable>newArrayList(AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_app_new_version_update),
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_new_version_show1) + String.format(" %s", apkVersionName)
                                + AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_new_version_show2) + String.format(" %s", releaseDate)
                                + AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_new_version_show3) + releaseNoteStr,
                        new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.ok),
                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)},
                        Lists.<Action1>newArrayList((args) -> {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:APP_APK_DOWNLOAD_SERVER_SELECT", apkVersionName, true);
                        }, null))
                , true);
    }

    /** 분석 타입 여부 확인 */
    private boolean isAnalysisType(MeasurementType measType) {
        // Ten measurement types count as analysis types: four NR5G DL types, four LTE DL types and
        // two WCDMA types.
        return measType == MeasurementType.NR5G_DL_CONSTELLATION
                || measType  == MeasurementType.NR5G_DL_UL_MULTIVIEW
                || measType  == MeasurementType.NR5G_DL_EIRP
                || measType  == MeasurementType.NR5G_DL_ERROR_VECTOR
                ||  measType == MeasurementType.LTE_DL_CONSTELLATION
                || measType  == MeasurementType.LTE_DL_ERROR_VECTOR
                || measType  == MeasurementType.LTE_DL_MQS
                || measType == MeasurementType.LTE_DL_CARRIER_AGGREGATION
                || measType == MeasurementType.WCDMA_CODE_DOMAIN
                || measType == MeasurementType.WCDMA_MA_POLAR_VECTOR;

    }

    /**현재 wifi 켜져있는지 확인 */
    private void checkWifiState() {
        WifiManager wifiManager = (WifiManager) AppController_CSA.INSTANCE.mActivity.getSystemService(Context.WIFI_SERVICE);
        // The alert is only a notice. Its single OK action does nothing.
        if(wifiManager.isWifiEnabled())
        {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                    Lists.<Serializable>newArrayList(AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.dlg_alert_title_default),
                            AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.msg_wifi_enabled_alert),
                            new String[]{ AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.ok)},
                            Lists.<Action1>newArrayList((iDataStore) -> {
                            }))
                    , true);
        }
    }

}
