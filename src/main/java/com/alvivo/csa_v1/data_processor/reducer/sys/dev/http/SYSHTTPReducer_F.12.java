package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http;

import android.util.Log;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetDeviceInfoListRespBody;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetSpurSessionValidMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetSpurSessionValidRespBody;
import com.alvivo.csa_v1.dialog.system.SystemUserPresetDialogFragment;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Action2;

public class SYSHTTPReducer_F implements IReducer_F {

    private static final String TAG = SYSHTTPReducer_F.class.getSimpleName();

    //with file download
    private static boolean writeResponseBodyToDisk(ResponseBody body, String outFilePath, Action1<Integer> progressUpdateAction) {
        try {
            File outFile = new File(outFilePath);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] fileReader = new byte[4096];
                // okhttp returns -1 here when the length is unknown. The value is only logged, so
                // the copy does not depend on it.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();

                outputStream = new FileOutputStream(outFile);

                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;

                    long copyFileSize = fileSizeDownloaded;
                    // Reports the cumulative byte count after every chunk, not the chunk size. The
                    // callback must not be null.
                    progressUpdateAction.call(NumbersUtil.convertType(int.class, copyFileSize));
                    Log.d(TAG, "file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    private static Action1<GetSpurSessionValidMessage> GetSpurSessionValidCheckAction(Store_F store){
        return getSpurSessionValidMessage -> {
            int headerRes = getSpurSessionValidMessage.getRecvHeader().getResult();
            // A header result of 0 is the only case handled. Any other result, or a null body,
            // leaves the session state untouched.
            if(headerRes == 0) {
                GetSpurSessionValidRespBody recvBody = getSpurSessionValidMessage.getBody();
                if(recvBody != null)
                {
                    String status = recvBody.getStatus();
                    String seesionID = recvBody.getSessionId();

                    // Only the "open" status asks the server for session owner info. Every other
                    // status clears the spur session and reloads both menus.
                    if(status.equals("open")) {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,"DEV_CON:HTTP:GET_SPUR_SESSION_INFO:SESSION_ID",
                                Lists.newArrayList(seesionID, (Action2<Integer, Map>)(statusFlag, ownerInfo)-> {
                                    // SPUR:SESSION:CHECK is set before the owner comparison, so it
                                    // stays set even when the early return below skips saving the
                                    // flag.
                                    if(statusFlag == 1) {
                                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,"SPUR:SESSION:CHECK", true, true);
                                        //login user check
                                        String ownerId = (String)ownerInfo.get("ID");
                                        String appUserId = store.GetData("SYS:USER_ID", "");
                                        int sessionFlag;
                                        // The flag is 0 when the session owner is the logged-in
                                        // user and 2 when it is another user. With no logged-in
                                        // user, nothing further is saved.
                                        if (ownerId.equals(appUserId)) {
                                            sessionFlag = 0;
                                        } else {
                                            if (appUserId.equals(""))
                                                return;

                                            sessionFlag = 2;
                                        }

                                        Map datas = Maps.newHashMap();
                                        datas.put("NAME", "SYS:SPUR:SESSION:FLAG");
                                        datas.put("VALUE", "" + sessionFlag);
                                        // The flag is written to the cache first, then to the
                                        // session info and id parameters. All three carry the same
                                        // sessionFlag.
                                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,"SAVE:CACHE:DIRECT", datas, true);

                                        Map dataMap = Maps.newHashMap();
                                        dataMap.put("FLAG", sessionFlag);
                                        dataMap.put("OPTION", 0);
                                        dataMap.put("SESSION_ID", recvBody.getSessionId());
                                        dataMap.put("SESSION_TIME", 24);

                                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SPUR:SESSION:INFO", dataMap, true);
                                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SPUR:SESSION:ID", seesionID, true);
                                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SPUR:SESSION:FLAG", sessionFlag, true);
                                    }
                                }), true);

                    } else {
                        if(store.IsStoredData("SERVER:MY_DEVICE:INFO")) {
                            GetDeviceInfoListRespBody devInfoObj = (GetDeviceInfoListRespBody) store.GetData("SERVER:MY_DEVICE:INFO");
                            devInfoObj.getStatus();
                        }

                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,"SPUR:SESSION:CLEAR", true, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"MENU:RELOAD", true, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"MENU:SUB:RELOAD", true, true);
                    }
                }
            }
        };
    }

    private void setServerCheckTest(){
        Store_F store = (Store_F)AppController_CSA.INSTANCE.GetDataStore();

        String findKey = "SYS:SERVER:ADDR";

        List<String> keyGroup = Lists.newArrayList();
        keyGroup.add(findKey);

        // Emits one index per key. The callback's last argument is true only for the final index,
        // so the receiver can tell when the sweep ends.
        Observable.range(0, keyGroup.size()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(final Integer priority) {
                String key = keyGroup.get(priority);
                String value = (String)store.GetData(key);
                //Test
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,"DEV_CON:HTTP:DUMMY", Lists.newArrayList(value, (Action1<Boolean>)(aBoolean) -> {
                    System.err.println("[HTTP] " + String.format("Key %s, priority %d, %s", key, priority, aBoolean));

                    // Records the key, its index and 1 or 0 for the check result in the server
                    // check table.
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SERVER:CHECK:TABLE", Lists.newArrayList(key, priority, aBoolean ? 1 : 0), true);

                }, priority == keyGroup.size() - 1), true);
            }

        });
    }

    /**
     * resCode 0 means success and is dispatched on reqCmd. Any other resCode reports failure to
     * the view matching the stored SYS:STATE_FILE_PROCESS. That value selects the flow: 0 is
     * save/load, 1 is upload, 2 is download and 3 is delete.
     */
    public static Action1<Void> GetUserStateOperationAction(int reqCmd, int resCode, String data, String description, Date uploadDate)
    {
        return Ob->
        {
            switch(resCode) {
                case 0 :
                    switch(reqCmd) {
                        case 0 :
                            int process_state = NumbersUtil.convertType(
                                    int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:STATE_FILE_PROCESS", 0)).intValue();
                            switch (process_state) {
                                case 0 :
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_sys_state_save_success), true);
                                    break;
                                // state file upload
                                case 1 :
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW,"SYS:STATE_FILE_UPLOAD:PROCESSING", true, true);
                                    break;
                                default :
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                                            "State load process error", true);
                                    break;
                            }
                            break;

                        case 1 :
                            // The payload arrives as a hex string and is turned back into bytes
                            // before use, in both the load path and the download path.
                            String dataString = new String(ByteOrderUtil.hexStringToByteArray(data));
                            int process_state1 = NumbersUtil.convertType(
                                    int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:STATE_FILE_PROCESS", 0)).intValue();
                            switch (process_state1) {
                                case 0 :
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW,"SYS:STATE_LOAD_DATA", dataString, true);
                                    break;
                                // state file download
                                case 2 :
                                    boolean result = SystemUserPresetDialogFragment.Companion.stateFileCreate(description, dataString.getBytes());
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW
                                            ,"SYS:STATE_FILE_DOWNLOAD:PROCESSING", result, true);
                                    break;
                                default :
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                                            "State load process error", true);
                                    break;
                            }
                            break;

                        // Commands 2 and 3 both report a successful delete. Any other reqCmd on
                        // success does nothing.
                        case 2 :
                        case 3 :
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW,"SYS:STATE_FILE_DELETE:PROCESSING", true, true);
                            break;
                    }
                    break;
                // Process state 0 shows the save-fail toast. States 1 to 3 report false to their
                // own view, and any other state shows the generic error toast.
                default:
                    int process_state = NumbersUtil.convertType(
                            int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:STATE_FILE_PROCESS", 0)).intValue();
                    switch (process_state) {
                        case 0 :
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_sys_state_save_fail), true);
                            break;
                        case 1 :
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW,"SYS:STATE_FILE_UPLOAD:PROCESSING", false, true);
                            break;
                        case 2 :
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW
                                    ,"SYS:STATE_FILE_DOWNLOAD:PROCESSING", false, true);
                            break;
                        case 3 :
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW,"SYS:STATE_FILE_DELETE:PROCESSING", false, true);
                            break;
                        default :
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                                    "State load process error", true);
                            break;
                    }
                    break;
            }
        };
    }

    private static String GetAppRunningStateString(IDataStore store) {
        // If no tech or measurement is stored, NR5G_SETUP and SP_CHENNEL_POWER are used.
        TechType techType = store.GetData("TECH_TYPE", TechType.NR5G_SETUP);
        MeasurementType measurementType = store.GetData("MEAS_TYPE", MeasurementType.SP_CHENNEL_POWER);

        String techStr = "";
        String measStr = "";
        // Techs and measurements without a case here leave their string empty.
        switch (techType)
        {
            case AUTO_SETUP : techStr = TechType.GetTechString(techType); break;
            case WCDMA_SETUP : techStr = TechType.GetTechString(techType); break;
            case LTE_SETUP : techStr = "LTE"; break;
            case SA_SETUP : techStr = TechType.GetTechString(techType); break;
            case NR5G_SETUP : techStr = TechType.GetTechString(techType); break;
            case IH_SETUP : techStr = "IF"; break;
            case PCI_SCAN_SETUP : techStr = "LTE-CS"; break;
        }

        switch (measurementType)
        {
            case LTE_DL_MQS : measStr = MeasurementType.GetMeasString(measurementType); break;
            case NR5G_DL_CONSTELLATION : measStr = MeasurementType.GetMeasString(measurementType); break;
            case NR5G_DL_ERROR_VECTOR: measStr = "ERR-V"; break;
            case SP_CHENNEL_POWER: measStr = "CHP"; break;
            case SP_ACLR : measStr = MeasurementType.GetMeasString(measurementType); break;
            case SP_SWEPT_ANALYZER : measStr = MeasurementType.GetMeasString(measurementType); break;
            case LTE_DL_CONSTELLATION : measStr = MeasurementType.GetMeasString(measurementType); break;
            case LTE_DL_CARRIER_AGGREGATION : measStr = MeasurementType.GetMeasString(measurementType); break;
            case SP_PWR_CCDF: measStr = MeasurementType.GetMeasString(measurementType); break;
            case SP_HD : measStr = MeasurementType.GetMeasString(measurementType); break;
            case SP_SEM : measStr = MeasurementType.GetMeasString(measurementType); break;
            case SP_OBW : measStr = MeasurementType.GetMeasString(measurementType); break;
            case LTE_DL_ERROR_VECTOR : measStr = "ERR-V"; break;
            case WCDMA_MA_POLAR_VECTOR : measStr = "MA"; break;
            case WCDMA_CODE_DOMAIN : measStr = MeasurementType.GetMeasString(measurementType); break;
            case NR5G_DL_UL_MULTIVIEW : measStr = MeasurementType.GetMeasString(measurementType); break;
            case NR5G_DL_EIRP : measStr = MeasurementType.GetMeasString(measurementType); break;
        }

        //Spur Case
        boolean hasSession = (boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("SPUR:SESSION:CHECK", false);
        int isAutoTestStatus = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:SCENARIO:PROGRESS:STATUS", 0)).intValue();
        // In the background the report becomes "BG" unless IH has a spur session or AUTO has a
        // scenario status of 1; those keep their real tech string. Setting appBackGroundAction
        // lets processingAppState see the return to the foreground.
        if (AndroidUtils.isAppIsInBackground(AppController_CSA.INSTANCE.GetContext())
                && !(techType == TechType.IH_SETUP && hasSession)
                && !(techType == TechType.AUTO_SETUP && isAutoTestStatus == 1)) {
            techStr = "BG";
            measStr = "";
            appBackGroundAction = true;
        }

        int tmpCount = appStateCount;
        // This check runs after the background one, so "NC" replaces "BG" when both apply, and the
        // count is forced to 0.
        if(FeatureCSA.SUPPORT_SERVER_SENDING_NOT_CONNECTED_DEVICE_ID)
        {
            if(!AppController_CSA.INSTANCE.IsConnected() || !(boolean)store.GetData("SSID_RCV_CHECK", false)){
                techStr = "NC";
                measStr = "";
                tmpCount = 0;
            }
        }

        // The separator is written only when measStr is not empty. "LTE", "CHP" and count 1 give
        // "LTE;CHP;1", while "BG" with count 0 gives "BG;0".
        System.err.println("[App] AppRunningState " + String.format("%s%s%s;%d", techStr, !measStr.equals("") ? ";" : "", measStr, tmpCount));
        return String.format("%s%s%s;%d", techStr, !measStr.equals("") ? ";" : "", measStr, tmpCount);
    }

    // server connection flag
    private boolean isServerConnOK(Store_F store){
        return (boolean)store.GetData("SYS:SERVER:CON:OK");
    }

    /**
     * Shared by all calls. processingAppState writes these, and GetAppRunningStateString reads
     * appStateCount and sets appBackGroundAction.
     */
    private static TechType prevCountCheckTech = null;
    private static boolean appStateChanged = false;
    private static boolean appStateAlreadyCounted = false;
    private static int appStateCount = 0;
    private static boolean appBackGroundAction = false;

    /**
     * Runs once per state report and turns the raw tech into a count that is 1 for exactly one
     * call after the tech has held steady. For example, a switch to SA gives 0, the next call on
     * SA gives 1, and later calls on SA give 0 until the tech changes again.
     */
    private static void processingAppState(){
        TechType techType = (TechType)AppController_CSA.INSTANCE.getCurrentTech();

        if (prevCountCheckTech == null) {
            appStateChanged = true;
        } else {
            appStateChanged = GetAppStateChanged(techType);
        }

        prevCountCheckTech = techType;

        // Leaving the background counts as a state change even when the tech is the same, so the
        // count starts over after the app returns.
        if (appBackGroundAction) {
            if (!AndroidUtils.isAppIsInBackground(AppController_CSA.INSTANCE.GetContext())){
                appStateChanged = true;
                appBackGroundAction = false;
            }
        }

        if (appStateChanged) {
            appStateCount = 0;
            appStateAlreadyCounted = false;

        } else {
            // Once the single 1 has been reported, the count stays 0 until the next change.
            if (appStateAlreadyCounted) {
                appStateCount = 0;
            } else {
                appStateCount = 1;
            }
        }

        if (appStateCount == 1) {
            appStateAlreadyCounted = true;
        }

        // A lost connection zeroes the count and forgets the previous tech. The first call after
        // reconnecting is then treated as a change.
        if(!AppController_CSA.INSTANCE.IsConnected()){
            appStateCount = 0;
            prevCountCheckTech = null;
        }
    }

    private static boolean GetAppStateChanged(TechType techType) {
        boolean appStateChanged;

        switch (techType) {
            case AUTO_SETUP:
            case SA_SETUP:
            case IH_SETUP:
                appStateChanged = prevCountCheckTech != techType;
                break;
            case NR5G_SETUP:
            case WCDMA_SETUP:
            case LTE_SETUP:
                // LTE, WCDMA and NR5G count as one group, so moving between them is not a change.
                // Only entering the group from another tech resets the count.
                appStateChanged = !(prevCountCheckTech == TechType.LTE_SETUP || prevCountCheckTech == TechType.WCDMA_SETUP || prevCountCheckTech == TechType.NR5G_SETUP);
                break;
            default:
                appStateChanged = prevCountCheckTech != techType;
                break;
        }

        return appStateChanged;
    }
}
