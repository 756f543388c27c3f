package com.alvivo.csa_v1.data_processor.reducer.param;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.sys.SYSMainReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.AbsAutoParameter;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.AutoMesaSenarioVO;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_CONST;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Service;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.IAutoParameter;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.SQLiteHelper;
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.script_processor.core.E_ScriptProcessor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Reducer for auto-test parameters; the part shown saves a measured scenario to its JSON file and
 * uploads the results.
 */
public class ParameterReducer_AUTO_F implements IReducer_F {

    private void AutoScenarioResultUploadProcess(final Store_F store_f, final String filePath) {
        //AutoTest Progress Status Activation
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:SCENARIO_RESULT_UPLOAD_STATE", 1, true);

        // This callback is stored before the session request at the end of this method is
        // dispatched, so it is already in place when that request is sent.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:CREATE:SESSION:OK:ACTION", (Action1<IDataStore>) iDataStore -> {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:NOTIFICATION:STATE",
                    "Current Mode : Auto Test - Meas. Data Uploading...", true);

            // The progress dialog is updated only while an activity is attached; the notification
            // above is updated in either case.
            if (AppController_CSA.INSTANCE.mActivity != null) {
                String PROGRESS_DLG_KEY = "AUTO:TEST:RESULT:PROGESS:KEY";
                E_ProgressUtils.INSTANCE.SetCancelableBasicProgessDialog(AppController_CSA.INSTANCE.mActivity, PROGRESS_DLG_KEY, false);
                E_ProgressUtils.INSTANCE.ChangeMessageBasicProgessDialog(AppController_CSA.INSTANCE.mActivity, PROGRESS_DLG_KEY,
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_progress_auto_meas_sending_meas_result_to_server));
            }

            // The scenario is loaded again from the saved file, so the upload uses what was
            // written to disk.
            GetScenarioVOWithJsonFilePath(filePath, true)
                    .concatMap(scenarioVO -> {
                        if (FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING) {
                            AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt", ">> Load Scenario From Saved File...\n\n", null, true);
                        }
                        //Auto 시나리오의 5GNR 서비스 정보를 참조하여 해당 어레이 문자열 설정
                        for (Auto_Service s : scenarioVO.getService()) {
                            if (s.getService_name().equals("5GNR")) {
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:AUTO:ARRAY:STRING", s.getArrayString());
                                break;
                            }
                        }

                        // concatMap uploads one scenario at a time, in the order they were loaded.
                        return RunAutoMeasDataUploadWithVO(store_f, scenarioVO, filePath);
                    }).subscribe(scenarioVO -> {
                        // This message is only appended to the toast when it is not empty.
                        String errorMsg = "";
                        if (scenarioVO.isUploaded()) { //데이터 업로드 성공
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_auto_meas_data_upload), true);
                        } else { //데이터 업로드 실패
                            for (Auto_Service s : scenarioVO.getService()) {
                                if (!s.IsMessageService()) {
                                    for (IAutoParameter p : s.GetParameterList()) {
                                        //항목별 업로드 상태 확인
                                        ((AbsAutoParameter) p).isUploaded();
                                    }
                                }
                            }

                            // 1. 세션 종료 액션 해제
                            store_f.DestroyData("AUTO:END:SESSION:OK:ACTION");

                            // 2. 실패 사유를 팝업 처리 함
                            if (errorMsg.length() > 0) {
                                errorMsg = errorMsg.substring(0, errorMsg.length() - 2);
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                                        Lists.<Serializable>newArrayList(
                                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_auto_invalid_file),
                                                errorMsg + AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_auto_invalid_file),
                                                new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok),
                                                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)},
                                                Lists.<Action1<IDataStore>>newArrayList(
                                                        iDataStore1 -> {
                                                            // Deletes the result file only when the user presses
                                                            // OK.
                                                            E_ScriptProcessor.removeFile(filePath);
                                                        }, null
                                                )
                                        )
                                        , true);
                            } else {
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_auto_meas_data_upload_fail), true);
                            }
                        }

                        // The cleanup below runs after both success and failure.
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:FILE_EX:CLOSE", null, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CLOSE", null, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:NOTIFICATION:STATE",
                                "Current Mode : Auto Test - Meas. Data Upload Completed", true);

                        if (AppController_CSA.INSTANCE.mActivity != null) {
                            String PROGESS_DLG_KEY = "AUTO:TEST:RESULT:PROGESS:KEY";
                            E_ProgressUtils.INSTANCE.DismissBasicProgessDialog(AppController_CSA.INSTANCE.mActivity, PROGESS_DLG_KEY);
                        }

                        // Called with false after every upload attempt, whatever its outcome.
                        SYSMainReducer_F.CheckAutoMeasDataNoSendingData(false);

                        //AutoTest Progress Status Deactivation
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:SCENARIO_RESULT_UPLOAD_STATE", 0, true);
                    });

        }, true);

        // A second, independent read of the same file; its only job is to publish the station ID
        // and QR code and then request a session.
        GetScenarioVOWithJsonFilePath(filePath, false).subscribe(new Subscriber<AutoMesaSenarioVO>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // If the file cannot be read, onNext never runs, so no session is requested and
                // the stored upload callback is never triggered from here.
                e.printStackTrace();
            }

            @Override
            public void onNext(AutoMesaSenarioVO scenarioVO) {
                if (FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING) {
                    AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt", ">> Session Create...\n\n", null, true);
                }
                // These must be set before "AUTO:CREATE:SESSION", because CreateAutoSessionObsl
                // reads SYS:AUTO:STATION_ID from the store.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:AUTO:STATION_ID", scenarioVO.getStationId(), true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:AUTO:QR_CODE", scenarioVO.getQrCode(), true);

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:CREATE:SESSION", null, true);
            }
        });
    }

    /**
     * The station ID is read once, when this method is called, not when the Observable is
     * subscribed; a later change to the store is not seen.
     */
    private Observable CreateAutoSessionObsl(Store_F store_f) {
        String autoStationId = (String) store_f.GetData("SYS:AUTO:STATION_ID");

        return Observable.just(autoStationId).map(s -> {
            return AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "AUTO:SESSION:CREATE", s, true);
        }).asObservable();
    }

    /**
     * Session close runs on its own new thread, and the result code is passed through unchanged.
     */
    private Observable EndAutoSessionObsl(final int result) {
        return Observable.just(result).subscribeOn(Schedulers.newThread())
                .map(integer -> {
                    return AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "AUTO:SESSION:CLOSE", result, true);
                }).asObservable();
    }

    /**
     * Emits whether the file exists after saving. Emits nothing if vo is null or the auto-test
     * script directory does not exist.
     */
    private Observable<Boolean> AutoScenarioVOSaveObsl(final Store_F store_f, final AutoMesaSenarioVO vo, final String filePath, boolean isUploaded) {
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:NOTIFICATION:STATE",
                "Current Mode : Auto Test - Meas. Data File Saving...", true);

        if (AppController_CSA.INSTANCE.mActivity != null) {
            String PROGESS_DLG_KEY = "AUTO:TEST:RESULT:PROGESS:KEY";
            E_ProgressUtils.INSTANCE.SetCancelableBasicProgessDialog(AppController_CSA.INSTANCE.mActivity, PROGESS_DLG_KEY, false);
            E_ProgressUtils.INSTANCE.ChangeMessageBasicProgessDialog(AppController_CSA.INSTANCE.mActivity, PROGESS_DLG_KEY,
                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_progress_auto_meas_result_file_generated));
        }

        return Observable.just(vo)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .filter(autoMesaSenarioVO -> autoMesaSenarioVO != null)
                .map((scenarioVO) -> {
                    // Only results that are not yet uploaded get a blank QR code or station ID
                    // filled from the store; uploaded results keep their own values.
                    if (!isUploaded) {
                        if (scenarioVO.getQrCode().equals("")) {
                            scenarioVO.setQrCode((String) store_f.GetData("SYS:AUTO:QR_CODE"));
                        }

                        if (scenarioVO.getStationId().equals("")) {
                            scenarioVO.setStationId((String) store_f.GetData("SYS:AUTO:STATION_ID"));
                        }
                    }
                    return scenarioVO;
                })
                .map((scenarioVO) -> {
                    String s = "";

                    if (FeatureCSA.DEBUG_AUTO_TEST_SPLIT_SCRIPT) {
                        // Database name from the script path, for example "<script dir>/abc.istx"
                        // becomes "abc.db".
                        String name = filePath.replaceAll(FeatureCSA.N_DATA_AUTO_TEST_SCRIPT_PATH + "/", "").replaceAll(".istx", "\\.db");
                        String dbPath = "/data/data/" + AppController_CSA.INSTANCE.GetContext().getPackageName() + "/databases/" + name;
                        // The old database and its journal are deleted first, so rows from an
                        // earlier save of the same file do not pile up.
                        if (E_ScriptProcessor.ChckFilePath(dbPath)) {
                            E_ScriptProcessor.removeFile(dbPath);
                            E_ScriptProcessor.removeFile(dbPath + "-journal");
                        }

                        // Keyed by array number, so if two services share an array, the later
                        // one's copy wins when the results are restored.
                        Map<Integer, Map> bestResult = new HashMap<>();

                        SQLiteHelper sqLiteHelper = new SQLiteHelper(AppController_CSA.INSTANCE.GetContext(), name);
                        for (Auto_Service auto_service : scenarioVO.getService()) {
                            for (IAutoParameter iAutoParameter : auto_service.GetParameterList()) {
                                if (iAutoParameter instanceof Auto_Parameter_CONST) {
                                    // A copy is taken here because RAW is blanked in the original
                                    // map below.
                                    bestResult.put(auto_service.getArray(), new HashMap<>(iAutoParameter.GetBestResult()));
                                    ContentValues addRowValue = new ContentValues();
                                    addRowValue.put("array", String.valueOf(auto_service.getArray()));
                                    addRowValue.put("data", (String) iAutoParameter.GetBestResult().get("RAW"));
                                    // The database is opened and closed once for each inserted
                                    // row.
                                    SQLiteDatabase data = sqLiteHelper.getWritableDatabase();
                                    data.insert("scenario", null, addRowValue);
                                    data.close();
                                }
                            }
                        }
                        // RAW is stored only in the database in this mode, so it is blanked before
                        // the scenario is turned into JSON.
                        for (Auto_Service auto_service : scenarioVO.getService()) {
                            for (IAutoParameter iAutoParameter : auto_service.GetParameterList()) {
                                if (iAutoParameter instanceof Auto_Parameter_CONST) {
                                    iAutoParameter.GetBestResult().put("RAW", "");
                                }
                            }
                        }

                        // On OutOfMemoryError, s stays "", and that empty string is still written
                        // to the file below.
                        try {
                            s = VoToJsonString(scenarioVO);
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                        }

                        // Puts the copied best results back, so the scenario in memory keeps its
                        // RAW data after the save.
                        for (Auto_Service auto_service : scenarioVO.getService()) {
                            for (IAutoParameter iAutoParameter : auto_service.GetParameterList()) {
                                if (iAutoParameter instanceof Auto_Parameter_CONST) {
                                    if (bestResult.containsKey(auto_service.getArray())) {
                                        iAutoParameter.SetBestResult(bestResult.get(auto_service.getArray()));
                                    }
                                }
                            }
                        }
                    } else {
                        try {
                            s = VoToJsonString(scenarioVO);
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                        }
                    }

                    return s;
                })
                .filter(s -> E_ScriptProcessor.ChckFilePath(FeatureCSA.N_DATA_AUTO_TEST_SCRIPT_PATH))
                .map((s) -> {
                    // Any existing file is deleted before it is rewritten.
                    if (E_ScriptProcessor.ChckFilePath(filePath))
                        E_ScriptProcessor.removeFile(filePath);

                    E_ScriptProcessor.SaveStringFile(s, filePath);

                    if (FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING) {
                        AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt", ">> Save File...\n" + filePath + "\n\n", null, true);
                    }

                    // This only checks that the file exists; it does not compare the written
                    // content.
                    boolean isResult = E_ScriptProcessor.ChckFilePath(filePath);

                    System.err.println("[RESULT] SAVE FILE : PATH=" + filePath + " > " + isResult);

                    return isResult;
                })
                .asObservable();
    }

    /**
     * Copies the whole file through one channel transfer. Errors while opening or copying are only
     * printed, but errors from closing the streams propagate to the caller.
     */
    private static void fileCopy( String from, String to ) throws Exception{
        FileInputStream fis=null;
        FileOutputStream fos=null;
        FileChannel in=null, out=null;

        try {
            fis = new FileInputStream(from);
            fos = new FileOutputStream(to);

            in = fis.getChannel();
            out = fos.getChannel();

            in.transferTo(0, in.size(), out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The channels are closed before their streams, and each is closed only if it was
            // opened.
            if (out != null) {
                out.close();
            }
            if (in != null) {
                in.close();
            }
            if (fis != null) fis.close();
            if (fos != null) fos.close();
        }
    }
}
