package com.alvivo.csa_v1;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.scpi.ScpiService;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.asset.CopyAssetThreadImpl;
import com.alvivo.liblicense.License;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import rx.functions.Action1;

import static com.alvivo.csa_v1.AndroidUtils.CopyConfigFileWithRawResId;
import static com.alvivo.csa_v1.AndroidUtils.getFwRawResID;
import static com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F.CombineByteArrays;
import static com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F.ToByteArray;
import static com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F.ValueType;
import static com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F.ValueType.BYTE;
import static com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F.ValueType.LONG;
import static com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F.ValueType.SHORT;
import static com.alvivo.features.FeatureCSA.GetFWUpdatePath;
import static com.alvivo.features.FeatureCSA.N_DOCUMENT_PATH;
import static com.alvivo.features.FeatureCSA.N_PARAMETER_INTERFERENCE_HUNTING_PATH;
import static com.alvivo.features.FeatureCSA.N_PARAMETER_OTACalc_FR1_3_5G_PATH;
import static com.alvivo.features.FeatureCSA.N_PARAMETER_OTACalc_FR1_Private_PATH;
import static com.alvivo.features.FeatureCSA.N_PARAMETER_OTACalc_FR2_28G_PATH;
import static com.alvivo.features.FeatureCSA.N_PARAMETER_USER_PRESET_PATH;
import static com.alvivo.features.FeatureCSA.ResetBaseFWFilePath;
import static com.alvivo.features.FeatureCSA.XCAN_DOCUMENT_PATH;
import static com.alvivo.features.FeatureCSA.XCAN_WAVEFORM_PATH;
import static com.alvivo.features.FeatureCSA.is2xApp;
import static com.alvivo.features.FeatureCSA.is4xApp;
import static com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.SET_PARM;
import static com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.SYS_ACTION;
import static com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.UI_ACTION;

public enum AppController_CSA implements IAppController {
    INSTANCE;
    public Activity mActivity;

    String licenseCheckComment = "";
    int licenseCheckErrorCode = 0;

    public void setNoLicenseMode(){
        System.err.println("[LICENSE] No License Mode Update");

        short deviceCode;

        short customer = 1;

        deviceCode = getConnectedDeviceForNoLicenseMode();

        long LicenseMode = License.INSTANCE.getNoLicenseMode();
        long LicenseFunction = License.INSTANCE.getNoLicenseFunction();

        // product code -> connected device type
        try {
            switch (deviceCode) {
                case 1:
                case 2:
                case 6:
                    INSTANCE.Act(SET_PARM,"SYS:CONNECT:DEVICE_TYPE", 2, true);
                    break;
                case 3:
                case 4:
                case 5:
                    INSTANCE.Act(SET_PARM,"SYS:CONNECT:DEVICE_TYPE", 3, true);
                    break;
                case 7:
                    INSTANCE.Act(SET_PARM,"SYS:CONNECT:DEVICE_TYPE", 4, true);
                    break;
                default:
                    INSTANCE.Act(SET_PARM,"SYS:CONNECT:DEVICE_TYPE", -1, true);
                    break;
            }
        } catch (Exception e) {
            INSTANCE.Act(SET_PARM,"SYS:CONNECT:DEVICE_TYPE", -1, true);
        }

        INSTANCE.Act(SET_PARM,"SYS:CONNECT:DEVICE_CHECK", true, true);

        byte[] byte1 = ToByteArray.call(ValueType.STRING, "NoLicense");
        byte[] byte2 = ToByteArray.call(BYTE, -1);
        byte[] byte3 = ToByteArray.call(SHORT, deviceCode);
        byte[] byte4 = ToByteArray.call(SHORT, customer);
        byte[] byte5 = ToByteArray.call(LONG, LicenseMode);
        byte[] byte6 = ToByteArray.call(LONG, LicenseFunction);
        byte[] byte7 = ToByteArray.call(LONG, 0);
        byte[] byte8 = ToByteArray.call(LONG, 0);
        byte[] byte9 = ToByteArray.call(LONG, 0);

        byte[] LicenseInfo = CombineByteArrays.call(byte1, byte2, byte3, byte4, byte5, byte6, byte7, byte8 ,byte9);

        try {
            byte[] licenseKey = License.INSTANCE.encryptLicenseKey(License.INSTANCE.getLicenseSecretKey(), LicenseInfo);
            INSTANCE.SendMessage("SYS:SET:LICENSE", licenseKey, true);
        } catch (Exception e) {
            System.err.println("[LICENSE] encryptLicenseKey Fail: " + e);
            e.printStackTrace();
        }

    }

    public void getLicenseKeyFromLicenseServer(boolean isForceTestServer) {
        String productSerialNumber;

        INSTANCE.ActInit(SET_PARM, "SYS:CONNECT:DEVICE_TYPE", -1, true);
        INSTANCE.ActInit(SET_PARM, "SYS:FW:VERSION:CHECK:OK", 0, true);
        INSTANCE.ActInit(SET_PARM, "SYS:LICENSE:CHECK:OK", 0, true);

        Store_F store = (Store_F) INSTANCE.GetDataStore();

        boolean isNetworkConnected = AndroidUtils.isNetworkConnected(INSTANCE.GetContext());
        System.err.println("[LICENSE] isNetworkConnected " + isNetworkConnected);

        if (isNetworkConnected) {
            productSerialNumber = (String) store.GetData("SYS:PRODUCT:SERIAL_NUMBER", "");

            BiConsumer<Integer, Map<String, String>> completedAction = (res, param) -> {

                            System.out.println("[LICENSE] Server Check Complete : " + res);
                            if(!(Boolean) store.GetData("SSID_RCV_CHECK", new Object[]{false})){
                                return;
                            }
                            switch (res) {
                                case 0:
                                    String psn = (String) param.get("serial_number");
                                    String strDevCode = (String) param.get("product");
                                    String strDevCont = (String) param.get("customer");
                                    String strLicence = (String) param.get("tech");
                                    String strOption  = (String) param.get("function");

                                    short devcode = 0;

                                    if(!psn.equals(store.GetData("SYS:PRODUCT:SERIAL_NUMBER", "").toString())){
                                        showLicenseCheckAlert(INSTANCE.GetContext().getResources().getString(R.string.alert_msg_not_matching_psn), 103);
                                        return;
                                    }

                                    try {
                                        devcode = NumbersUtil.convertType(short.class, strDevCode);
                                        switch (devcode){
                                            case 1:
                                            case 2:
                                            case 6:
                                                INSTANCE.Act(SET_PARM,"SYS:CONNECT:DEVICE_TYPE", 2, true);
                                                break;
                                            case 3:
                                            case 4:
                                            case 5:
                                                INSTANCE.Act(SET_PARM,"SYS:CONNECT:DEVICE_TYPE", 3, true);
                                                break;
                                            case 7:
                                                INSTANCE.Act(SET_PARM,"SYS:CONNECT:DEVICE_TYPE", 4, true);
                                                break;
                                            default:
                                                INSTANCE.Act(SET_PARM,"SYS:CONNECT:DEVICE_TYPE", -1, true);
                                                break;
                                        }
                                    } catch (Exception e) {
                                        INSTANCE.Act(SET_PARM,"SYS:CONNECT:DEVICE_TYPE", -1, true);
                                    }

                                    INSTANCE.Act(SET_PARM,"SYS:CONNECT:DEVICE_CHECK", true, true);

                                    byte[] byte1 = ToByteArray.call(ValueType.STRING, psn);
                                    byte[] byte2 = ToByteArray.call(BYTE, -1);
                                    byte[] byte3 = ToByteArray.call(SHORT, strDevCode);
                                    byte[] byte4 = ToByteArray.call(SHORT, strDevCont);
                                    byte[] byte5 = ToByteArray.call(LONG, strLicence);
                                    byte[] byte6 = ToByteArray.call(LONG, strOption);
                                    byte[] byte7 = ToByteArray.call(LONG, 0);
                                    byte[] byte8 = ToByteArray.call(LONG, 0);
                                    byte[] byte9 = ToByteArray.call(LONG, 0);

                                    byte[] LicenseInfo = CombineByteArrays.call(byte1, byte2, byte3, byte4, byte5, byte6, byte7, byte8 ,byte9);

                                    try {
                                        byte[] licenseKey = License.INSTANCE.encryptLicenseKey(License.INSTANCE.getLicenseSecretKey(), LicenseInfo);
                                        INSTANCE.SendMessage("SYS:SET:LICENSE", licenseKey, true);
                                    } catch (Exception e) {
                                        System.err.println("[LICENSE] encryptLicenseKey Fail: " + e);
                                        e.printStackTrace();
                                    }

                                    break;
                                case 1:
                                    License.INSTANCE.setExpired(true);
                                    INSTANCE.SendMessage("SYS:SET:LICENSE", null, true);
                                    break;

                                case 2:
                                    INSTANCE.SendMessage("SYS:SET:LICENSE", null, true);
                                    break;

                                default:
                                    System.err.println("[LICENSE] Internet access is not available, " + res);
                                    INSTANCE.SendMessage("SYS:GET:LICENSE", null, true);
                                    break;
                            }
            };
            License.INSTANCE.getLicenseFromServer(INSTANCE.GetContext(), productSerialNumber, completedAction, isForceTestServer);

        } else {
            System.err.println("[LICENSE] Internet access is not available.");
            INSTANCE.SendMessage("SYS:GET:LICENSE", null, true);
        }
    }

    public void showLicenseCheckAlert(){
        if(licenseCheckComment.equals("")){ return; }
        showLicenseCheckAlert(licenseCheckComment, licenseCheckErrorCode);
    }

    public void showLicenseCheckAlert(String comment, int errorCode) {
        AppController_CSA csa = INSTANCE;
        Store_F store = (Store_F) csa.GetDataStore();

        int SYS_LICENSE_CHECK_OK = NumbersUtil.convertType(int.class, store.GetData("SYS:LICENSE:CHECK:OK", 0));
        if(SYS_LICENSE_CHECK_OK == 1){
            System.err.println("[LICENSE] License Check Already Completed");
            return;
        }

        licenseCheckComment = comment;
        licenseCheckErrorCode = errorCode;
        System.err.println("[LICENSE] ErrorCode " + errorCode);

        String newComment;
        String tempPSN = (String) store.GetData("SYS:PRODUCT:SERIAL_NUMBER", "");
        newComment = String.format("%s(Code : %d)\nPSN : %s", comment, errorCode, tempPSN);

        Action1<IDataStore> action2 = iDataStore -> {
            AppController_CSA csa1 = INSTANCE;
            csa1.Act(SYS_ACTION, "KEEP_DIALOG:REMOVE", "D_LICENSE_CHECK", true);
            License.INSTANCE.setSelectedLicenseServer(1);
            ((MainActivity) csa1.mActivity).saveLicenseServer(License.INSTANCE.getSelectedLicenseServer());
            getLicenseKeyFromLicenseServer(true);
        };

        List<Object> paramsList = Lists.newArrayList(csa.GetContext().getResources().getString(R.string.dlg_license),
                newComment,
                new String[]{
                        csa.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.quit_app),
                        csa.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.retry),
                        csa.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.skip)
                },
                Lists.<Action1<IDataStore>>newArrayList(
                        iDataStore -> {
                            INSTANCE.Act(SYS_ACTION, "KEEP_DIALOG:REMOVE", "D_LICENSE_CHECK", true);
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        },
                        iDataStore -> {
                            INSTANCE.Act(SYS_ACTION, "KEEP_DIALOG:REMOVE", "D_LICENSE_CHECK", true);
                            getLicenseKeyFromLicenseServer(false);
                        },
                        iDataStore -> { AppController_CSA csa1 = AppController_CSA.INSTANCE;
                            csa1.Act(SYS_ACTION, "KEEP_DIALOG:REMOVE", "D_LICENSE_CHECK", true);
                            csa1.ActInit(SET_PARM, "SYS:LICENSE:CHECK:OK", -1, true);
                            csa1.Act(UI_ACTION, "MENU:RELOAD", null, true);},
                        iDataStore -> INSTANCE.Act(SYS_ACTION, "KEEP_DIALOG:REMOVE", "D_LICENSE_CHECK", true)),
                action2);

        csa.Act(SYS_ACTION, "KEEP_DIALOG:ADD", Lists.newArrayList("D_LICENSE_CHECK", csa.Act(UI_ACTION, "TOAST:LICENSE:ALERT:SHOW", paramsList, false)), true);
        csa.Act(UI_ACTION, "TOAST:LICENSE:ALERT:SHOW", paramsList, true);
    }


    public void copyFwBaseVersion(){
        try {
            is4xApp();
            is2xApp();

            ResetBaseFWFilePath(false);
            CopyConfigFileWithRawResId(INSTANCE.mActivity, getFwRawResID(), GetFWUpdatePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public void deleteFwBaseVersion(){
        File baseVersion = new File(GetFWUpdatePath());

        if(baseVersion.exists()){
            baseVersion.delete();
        }
    }


    public String getDMSFormat(double degreeInput){
        double degree;
        double Fraction;
        int minute;
        int second;
        int degInt;

        degree = degreeInput;
        minute = (int) (Fraction = (degree - (int) degree) * 60);

        second = (int)((Fraction - minute) * 60);

        degInt = NumbersUtil.convertType(int.class, Math.floor(degree));

        return String.format("%d\u00b0 %d' %d\"", degInt, minute, second);
    }

    private void copyAssetFiles(){
        String[] feb_document = {"QuickSettingGuide.pdf"};
        for (String assetFile : feb_document) {
            copyFromAssetToSdcard(mActivity, String.format("%s/%s",N_DOCUMENT_PATH, assetFile), assetFile);
        }
        String[] feb_parameter = {"Ref 10MHz.IXA"};
        for (String assetFile : feb_parameter) {
            copyFromAssetToSdcard(mActivity, String.format("%s/%s",N_PARAMETER_USER_PRESET_PATH, assetFile), assetFile);
        }

        String[] feb_XCAN_waveform = {"LTE_DL_10MHz_QPSK.bin", "LTE_DL_10MHz_256QAM.bin", "LTE_DL_20MHz_QPSK.bin", "LTE_DL_20MHz_256QAM.bin", "NR_BW 20MHz_2.31MHz.bin"};
        for (String assetFile : feb_XCAN_waveform) {
            copyFromAssetToSdcard(mActivity, String.format("%s/%s",XCAN_WAVEFORM_PATH, assetFile), assetFile);
        }

        copyFromAssetToSdcard(mActivity, String.format("%s/%s",N_PARAMETER_OTACalc_FR1_3_5G_PATH, "FR1(3.5G)_default.json"), "FR1(3.5G)_default.json");
        copyFromAssetToSdcard(mActivity, String.format("%s/%s",N_PARAMETER_OTACalc_FR1_Private_PATH, "FR1(Private)_default.json"), "FR1(Private)_default.json");
        copyFromAssetToSdcard(mActivity, String.format("%s/%s",N_PARAMETER_OTACalc_FR2_28G_PATH, "FR2(28G)_default.json"), "FR2(28G)_default.json");
        copyFromAssetToSdcard(mActivity, String.format("%s/%s",N_PARAMETER_INTERFERENCE_HUNTING_PATH, "IH_default_scenario.ini"), "IH_default_scenario.ini");

    }

    public void copyFromAssetToSdcard(Context context, String destFilePath, String fileName) {

        try {

            System.out.println("[Asset] Copy file to sdcard : " + fileName);
            File newFile = new File(destFilePath);

            if (!newFile.exists()) {
                CopyAssetThreadImpl thread = new CopyAssetThreadImpl(context, new Handler() );

                thread.copy(fileName, destFilePath);
                System.out.println("[Asset] dest path : " + destFilePath);
            }else {
                System.out.println("[Asset] is exists");
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    public void initSEExcludeBandParameter(){
        for(TechType techType : new TechType[]{TechType.NR5G_SETUP, TechType.LTE_SETUP, TechType.WCDMA_SETUP, TechType.SA_SETUP}){
            initSEExcludeBandParameter(techType);
        }
    }

    public void initSEExcludeBandParameter(TechType techType){
        String techStr = TechType.GetTechString(techType);
        for(int i = 0; i < 10; i++){
            DoActionAtInitailize(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", techStr, i), 0);
            for(int j = 0; j < 20; j++){
                DoActionAtInitailize(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:UNDECIDED[%d]", techStr, i, j), 1);
                DoActionAtInitailize(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:STATE[%d]", techStr, i, j), 0);
                DoActionAtInitailize(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:CENTER_FREQ[%d]", techStr, i, j), 1000000000L);
                DoActionAtInitailize(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:BW[%d]", techStr, i, j), 0);
            }
        }
    }

    public boolean isXcanMode(){
        return getCurrentTech() == TechType.XCAN_SETUP;
    }


    private BroadcastReceiver scpiCommandReceiver = null;
    public void initSCPIBroadcast() {
        System.out.println("[SCPI-ProtocolTest] initSCPIBroadcast");
        ScpiService scpi = new ScpiService((result, msgStr) -> {
            System.out.println("[SCPI-ProtocolTest][Response] Data : " + result);
            System.out.println("[SCPI-ProtocolTest][Response] Description : " + msgStr);
            return null;
        });
        scpi.init_registerToDataStore();
        scpi.setNewSection();

        scpiCommandReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String cmd = intent.getStringExtra("text");
                if(cmd == null || cmd.isEmpty()){ return; }
                System.out.println("[SCPI-ProtocolTest][Request] Command : " + cmd);
                scpi.msgQueueOffer(cmd);
            }
        };
        INSTANCE.GetContext().registerReceiver(scpiCommandReceiver, new IntentFilter("ixaSCPICommand"));
    }

    public void clearSCPIBroadcast() {
        System.out.println("[SCPI-ProtocolTest] clearSCPIBroadcast");
        INSTANCE.GetContext().unregisterReceiver(scpiCommandReceiver);
    }


    public enum KeyType{
        SP, LTE, WCDMA, CDMA, ULNS, IH, NR5G, SYS
    }
    public void deleteDocumentFiles() {
        String[] paths = new String[]{N_DOCUMENT_PATH, XCAN_DOCUMENT_PATH};
        String targetExt = ".pdf";
        String doNotChange = "QuickSettingGuide.pdf";
        for (String path : paths) {
            try {
                File[] target = new File(path).listFiles();
                for (File file : target) {
                    if (!file.getName().equals(doNotChange) && file.getName().contains(targetExt)) {
                        file.delete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
