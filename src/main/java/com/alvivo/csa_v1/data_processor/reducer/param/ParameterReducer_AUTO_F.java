package com.alvivo.csa_v1.data_processor.reducer.param;

import android.content.DialogInterface;
import android.graphics.Color;
import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.ScenarioJsonController;
import com.alvivo.csa_v1.data_processor.reducer.sys.SYSMainReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.AbsAutoParameter;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.AutoMesaSenarioVO;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_10MHz;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_RNF;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_TAE;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Service;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.IAutoParameter;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.AutoStationTypeRespBody;
import com.alvivo.csa_v1.data_processor.reducer.ui.UITitleReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils;
import com.alvivo.csa_v1.dialog.system.FileItemFilter;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.auto.AutoMeasureTestItem;
import com.alvivo.lib.contents.auto.BaseAutoMeasureFragment;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.script_processor.core.E_ScriptProcessor;
import com.alvivo.lib.util.NumbersUtil;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import static com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.SET_PARM;
import static com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.SYS_ACTION;
import static com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.UI_ACTION;
import static com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.UPDATE_VIEW;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_CONST;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.SQLiteHelper;
import com.alvivo.csa_v1.ini.BandPresetManager;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import java.io.Serializable;
import java.util.concurrent.TimeUnit;
import org.ini4j.Ini;
import android.content.ContentValues;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import rx.Subscriber;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.MessageHeader;
import com.alvivo.csa_v1.data_processor.reducer.msg.MessageReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.ACLRResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.ChannelPowerResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.GateViewResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.HarmonicsResponseBody;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.Nr5gDLConstellationResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.OccupiedBWResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.SEMResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.SpuriousEmissionResponse;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_ACLR;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_CHP;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_HD;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_OBW;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_SE;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_SEM;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.SendMeasDataMessage;
import com.alvivo.csa_v1.protocol.ProtocolLoader_CSA;
import com.alvivo.lib.util.ByteOrderUtil;
import java.nio.ByteOrder;
import java.util.concurrent.atomic.AtomicBoolean;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_MODACC;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_W_CDP;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_W_EVM;
import java.util.concurrent.atomic.AtomicReference;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_ACLR_OffsetSetup_Offset;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_SEM_Mask;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_SE_Range;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.E_AUTO_TEST_MEAS_PATH;
import com.alvivo.lib.menu.MenuType;
import java.util.Iterator;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;
import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import com.alvivo.csa_v1.data_processor.reducer.param.sp.ParameterReducer_SP_F;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import rx.android.schedulers.AndroidSchedulers;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.SenarioOrderInfo;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.AutoStationTypeMessage;
import com.alvivo.lib.contents.auto.AUTO_MEAS_SCENARIO_SETTING;
import java.io.ByteArrayInputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;


/**
 * This reducer handles the AUTO parameter group. A case handles a key whose stored form carries an
 * "AUTO:" prefix, as the store reads below show. Plain cases return the action data and report
 * SUCCESS, and cases that call setStoreData(false) report a result without keeping data.
 */
public class ParameterReducer_AUTO_F implements IReducer_F {

    private static final int PROGESS_COLOR_NONE = Color.parseColor("#AAe5e5e5");
    private static final int PROGESS_COLOR_SUCCESS = Color.parseColor("#FF0090FF");
    private static final int PROGESS_COLOR_FAIL = Color.parseColor("#FFFF4425");
    /**
     * This is static, so every instance shares it. It is set back to false on MEAS:PARM:SET,
     * SERVICE:ACTIVE:NEXT and SERVICE:EXECUTE:END.
     */
    private static boolean isAutoTestPause = false;
    /**
     * This counts TAE parameters started in the current run. It is reset by PREPARE:SET:OK and
     * SERVICE:EXECUTE:END, so only the first TAE of a run can show the prompt when more than one
     * measurement is counted.
     */
    private int TAEcount = 0;
    /**
     * This is the first non-TAE parameter started for the active service when it has no
     * coordination. A later parameter equal to it triggers the tab/port prompt again.
     */
    private IAutoParameter arrayFirstParameter = null;

    // Total result: 1 = pass, 0 = a fail/timeout was found, 2 = every result is NONE
    private Func1<AutoMesaSenarioVO, AutoMesaSenarioVO> SetAutoMeasTotalResult = senarioVO -> {
        int totalCount = 0;
        int noneCount = 0;
        int totalPass = 1;
        for (Auto_Service service : senarioVO.getService()) {
            for (IAutoParameter parameter : service.GetParameterList()) {
                // Parameters without a FLAG are not counted in totalCount at all, so they can
                // neither fail the scenario nor stop it from being all-NONE.
                if (parameter.GetBestResult().get("FLAG") == null) {
                    continue;
                }
                totalCount++;
                int isPass = NumbersUtil.convertType(int.class, parameter.GetBestResult().get("FLAG"));
                if (isPass == 2) {
                    noneCount++;
                    continue;
                }
                // Any flag other than 0 or 9, including 1, counts as a pass and scanning goes on.
                // A 0 or 9 stops the scan of this service only, but nothing sets totalPass back to
                // 1 afterwards.
                if (isPass != 0 && isPass != 9) {
                    continue;
                }
                totalPass = 0;
                break;
            }
        }
        // If no parameter carried a FLAG, both counts are 0 and the result is 2, the same as
        // all-NONE. Example: flags {2, 2, 1} give totalCount 3 and noneCount 2, so the result
        // stays 1. Flags {2, 2} give 2.
        if (noneCount == totalCount) {
            totalPass = 2;
        }
        senarioVO.setTotalPass(totalPass);
        return senarioVO;
    };

    @Override
    public Object update(String actionType_target, Action_F action, Store_F store) {
        Object result = null;

        switch (actionType_target) {
            case "INIT":
                Init_AutoReducer(store, action);
                action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
                break;
            case "TEMP:SCENARIO":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            // The cast comes before the null check; casting null is allowed, so a null scenario
            // reaches the FAILED branch.
            case "LOADED:SCENARIO": {
                result = action.getData();
                AutoMesaSenarioVO scenarioVo = (AutoMesaSenarioVO) result;
                if (result != null) {
                    action.setResult(Action_F.ActionResult.SUCCESS)
                            .setResultMessage("[AUTO-PARM] SCENARIO DATA IS LOADED", true)
                            .setLink(AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:LOADED:SCENARIO:NAME", scenarioVo.getScenario_name(), false))
                            .setLink(AppController_CSA.INSTANCE.ActInit(SET_PARM, "AUTO:DEVICE:SET:OK", true, false));
                } else {
                    action.setResult(Action_F.ActionResult.FAILED)
                            .setResultMessage("[AUTO-PARM] SCENARIO DATA IS NULL", false);
                }
                break;
            }
            // The data must be a String file path.
            case "LOAD:SCENARIO:RESULT:FILE":
                result = action.getData();
                LoadScenarioResultDataFromFile(store, (String)result);
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "LOADED:SCENARIO:NAME":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "DEVICE:SET:OK":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "SCENARIO:SET:OK":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                // Setting a scenario drops any result file loaded earlier.
                store.DestroyData("AUTO:LOAD:SCENARIO:RESULT:FILE");
                // The data must be a non-null Boolean. True continues to PREPARE:SET:OK; false
                // sets DEVICE:SET:OK back to false.
                if((Boolean)result) {
                    action.setLink(AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:PREPARE:SET:OK", true, false));
                } else {
                    action.setLink(AppController_CSA.INSTANCE.ActInit(SET_PARM, "AUTO:DEVICE:SET:OK", false, false));
                }
                break;
            case "PREPARE:SET:OK":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                if((Boolean)result) {
                    String sName = "";
                    if(store.IsStoredData("AUTO:LOADED:SCENARIO:NAME")) {
                        sName = (String) store.GetData("AUTO:LOADED:SCENARIO:NAME");
                    }
                    String content = "Current Mode : Auto Test - "+ sName;
                    AppController_CSA.INSTANCE.Act(SET_PARM, "SYS:NOTIFICATION:STATE", content, true);

                    // TAEcount is reset so that the first TAE of the new run shows its prompt.
                    TAEcount = 0;
                    List<Map> dataListComposite = GetDisplayListItem(store, null);
                    if(dataListComposite != null) {
                        int totalCount = dataListComposite.size();
                        // These keys and the starting zeros match the counts that
                        // DISPLAY:ITEM:UPDATE publishes later.
                        Map<String, Integer> resultCountMap = Maps.newConcurrentMap();
                        resultCountMap.put("totalCount", totalCount);
                        resultCountMap.put("passCount", 0);
                        resultCountMap.put("failCount", 0);
                        resultCountMap.put("timeoutCount", 0);
                        AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:DISPLAY:TEST:STATE", resultCountMap, true);
                    }

                    Map<String, Object> tmpProgressClear = Maps.newHashMap();
                    tmpProgressClear.put("PROGRESS_STATE", 0);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:DISPLAY:ITEM:PROGRESS", tmpProgressClear);
                    AppController_CSA.INSTANCE.Act(SYS_ACTION, "APP:MODE:FLAG", true, IAppController.E_AppStateFlagIdx.AUTO_TEST_MODE.toIndex(), 1);
                    // The previous display item is dropped before the links below reset every
                    // index to 0 and the item to null.
                    store.DestroyData("AUTO:DISPLAY:ITEM");
                    action.setLink(AppController_CSA.INSTANCE.ActInit(SET_PARM, "AUTO:DISPLAY:LIST", dataListComposite, false))
                            .setLink(AppController_CSA.INSTANCE.ActInit(SET_PARM, "AUTO:DISPLAY:LIST:SIZE", dataListComposite.size(), false))
                            .setLink(AppController_CSA.INSTANCE.ActInit(SET_PARM, "AUTO:DISPLAY:ITEM:IDX", 0, false))
                            .setLink(AppController_CSA.INSTANCE.ActInit(SET_PARM, "AUTO:MEAS:LIST:IDX", 0, false))
                            .setLink(AppController_CSA.INSTANCE.ActInit(SET_PARM, "AUTO:SERVICE:ACTIVE:INDEX", 0, false))
                            .setLink(AppController_CSA.INSTANCE.ActInit(SET_PARM, "AUTO:DISPLAY:ITEM", null, false))

                            .setLink(AppController_CSA.INSTANCE.Act(UI_ACTION, "MENU:HIDE:MAIN:MENU", true, false))
                            .setLink(AppController_CSA.INSTANCE.Act(UI_ACTION, "MENU:HIDE:BACK", true, false))
                            .setLink(AppController_CSA.INSTANCE.Act(UI_ACTION, "TITLE:HIDE:MENU_CTRL", true, false));
                }
                break;
            // The active service's view is unregistered before the menus come back and
            // MEAS_CONTINUS is set.
            case "SCENARIO:CLEAR": {
                if(store.IsStoredData("AUTO:SERVICE:ACTIVE:SET")) {
                    Auto_Service autoService = (Auto_Service) store.GetData("AUTO:SERVICE:ACTIVE:SET");
                    if(autoService != null) {
                        store.unRegisterView(autoService);
                    }
                }
                action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false)
                        .setLink(AppController_CSA.INSTANCE.Act(SYS_ACTION, "APP:MODE:FLAG", false, IAppController.E_AppStateFlagIdx.MEAS_CONTINUS.toIndex(), 1))
                        .setLink(AppController_CSA.INSTANCE.Act(UI_ACTION, "MENU:HIDE:MAIN:MENU", false, false))
                        .setLink(AppController_CSA.INSTANCE.Act(UI_ACTION, "MENU:HIDE:BACK", false, false))
                        .setLink(AppController_CSA.INSTANCE.Act(UI_ACTION, "TITLE:HIDE:MENU_CTRL", false, false));
                break;
            }
            case "DISPLAY:LIST":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "DISPLAY:LIST:SIZE":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "DISPLAY:TEST:STATE":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "DISPLAY:ITEM":
                result = action.getData();
                if(result != null) {
                    action.setResult(Action_F.ActionResult.SUCCESS);
                } else {
                    action.setResult(Action_F.ActionResult.FAILED)
                            .setResultMessage("[AUTO] DISPLAY:ITEM IS NULL", false);
                }
                break;
            case "DISPLAY:ITEM:IDX":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "DISPLAY:ITEM:UPDATE": {
                CurrentDisplayItemUpdate(store, action);
                int currentItemIdx = NumbersUtil.convertType(int.class, store.GetData("AUTO:DISPLAY:ITEM:IDX", 0));
                action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);

                int size = NumbersUtil.convertType(int.class, store.GetData("AUTO:DISPLAY:LIST:SIZE", 0));
                // This guards the row lookup. Nothing is counted or published when the index is at
                // or past AUTO:DISPLAY:LIST:SIZE, but the TECH_TYPE and MEAS_TYPE links below are
                // still added.
                if(size > 0 && size>currentItemIdx) {
                    List<Map> dataListComposite = (List) store.GetData("AUTO:DISPLAY:LIST");
                    Map<String, Object> currentService = dataListComposite.get(currentItemIdx);
                    String service_name = (String) currentService.get("SERVICE_NAME");
                    String measType = (String) currentService.get("MEAS_TYPE");
                    String bw = (String) currentService.get("SERVICE_BAND");

                    int pass = 0, fail = 0, none = 0;
                    int timeOut = 0;

                    String progressMsg;
                    for (Map dataMap : dataListComposite) {
                        // Rows without a RESULT are not measured yet and are left out of every
                        // count.
                        if (dataMap.get("RESULT") == null) continue;
                        progressMsg = (String) dataMap.get("PROGRESS_MSG");
                        // A row whose progress message contains "NONE" is kept out of pass, fail
                        // and timeout. Its count is not published.
                        if(progressMsg != null && !progressMsg.equals("") && progressMsg.contains("NONE")) {
                            ++ none;
                            continue;
                        }

                        // A flag of 9 counts as a timeout and 1 as a pass. Every other value
                        // counts as a fail.
                        int flag = NumbersUtil.convertType(int.class, dataMap.get("RESULT"));
                        if(flag == 9) {
                            ++ timeOut;
                            continue;
                        }
                        if (flag == 1) {
                            ++pass;
                        } else {
                            ++fail;
                        }
                    }
                    Map<String, Integer> resultCountMap = Maps.newConcurrentMap();
                    resultCountMap.put("totalCount", size);
                    resultCountMap.put("passCount", pass);
                    resultCountMap.put("failCount", fail);
                    resultCountMap.put("timeoutCount", timeOut);

                    AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:DISPLAY:TEST:STATE", resultCountMap, true);

                    // The position is shown 1-based. Example: index 2 of 10 rows shows "[3/10]".
                    AppController_CSA.INSTANCE.Act(SET_PARM, "SYS:NOTIFICATION:STATE", String.format("Current Mode : Auto Test - %s/%s/%s[%d/%d]", service_name, bw, measType, (currentItemIdx+1), size), true);
                }
                action.setLink(AppController_CSA.INSTANCE.ActInit(SYS_ACTION, "TECH_TYPE", TechType.AUTO_SETUP, false))
                        .setLink(AppController_CSA.INSTANCE.ActInit(SYS_ACTION, "MEAS_TYPE", MeasurementType.AUTO_MEAS_START, false));
                break;
            }
            // A session is created here only when the direct-upload debug feature is on. Execution
            // always restarts at service index 0.
            case "SERVICE:ACTIVE:TOP":
                if(FeatureCSA.DEBUG_AUTO_TEST_RESULT_DIRECT_UPLOAD) {
                    AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:CREATE:SESSION", null, true);
                }
                action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false)
                        .setLink(AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:SERVICE:ACTIVE:INDEX", 0, false));
                break;
            // A null service means the index has run past the list. Progress then becomes 2 and
            // execution ends. Otherwise progress becomes 1 and the service is activated.
            case "SERVICE:ACTIVE:INDEX": {
                result = action.getData();
                Auto_Service autoService = GetListInServiceWithIndex(store, action);
                if(autoService == null) {
                    action.setResult(Action_F.ActionResult.SUCCESS);
                    action.setLink(AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:SCENARIO:PROGRESS:STATUS", 2, false));
                    action.setLink(AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:SERVICE:EXECUTE:END", null, false));
                } else {
                    action.setResult(Action_F.ActionResult.SUCCESS);
                    action.setLink(AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:SCENARIO:PROGRESS:STATUS", 1, false));
                    action.setLink(AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:SERVICE:ACTIVE:SET", autoService, false));
                }
                break;
            }
            // The found index is passed to SERVICE:ACTIVE:INDEX, which ends execution when no
            // service sits at that index.
            case "SERVICE:ACTIVE:NAME": {
                boolean storeData = false;
                int findServiceIdx = GetListInServiceIdxWithServiceName(store, action);
                action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(storeData)
                        .setLink(AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:SERVICE:ACTIVE:INDEX", findServiceIdx, storeData));
                break;
            }
            // Both branches advance the service index by one. When a service is active, its view
            // is unregistered first and the next index is dispatched at once; otherwise the index
            // is only linked.
            case "SERVICE:ACTIVE:NEXT": {
                int currentIdx = NumbersUtil.convertType(int.class, store.GetData("AUTO:SERVICE:ACTIVE:INDEX"));
                isAutoTestPause = false;
                Auto_Service autoService = (Auto_Service)store.GetData("AUTO:SERVICE:ACTIVE:SET");
                if(autoService != null) {
                    store.unRegisterView(autoService);

                    AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:SERVICE:ACTIVE:INDEX", currentIdx + 1, true);
                    action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
                } else {
                    action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false)
                            .setLink(AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:SERVICE:ACTIVE:INDEX", currentIdx + 1, false));
                }
                break;
            }
            case "SERVICE:ACTIVE:SET": {
                result = action.getData();

                // This is cleared for every newly activated service, so the first parameter of
                // each service shows the tab/port prompt again.
                arrayFirstParameter = null;
                if (result != null) {
                    int currentIdx = NumbersUtil.convertType(int.class, store.GetData("AUTO:SERVICE:ACTIVE:INDEX"));
                    Auto_Service autoService = (Auto_Service) result;
                    // A message service is never measured. If another service follows, the start
                    // alert is shown, otherwise the run moves straight to the next index. Both
                    // branches report FAILED, and MEAS:LIST:SET is not linked.
                    if(autoService.IsMessageService()) {
                        Auto_Service nextAutoService = GetListInServiceWithIndex(store, currentIdx + 1);
                        if(nextAutoService != null) {
                            openAutoTestProgressPopup(ShowMeasStartAlert());
                            action.setResult(Action_F.ActionResult.FAILED);
                        } else {
                            AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:SERVICE:ACTIVE:NEXT", null, true);
                            action.setResult(Action_F.ActionResult.FAILED);
                        }
                    } else {
                        // The service's old data is cleared and the service is bound to this store
                        // before it registers and before its measurement list is built.
                        ClearServiceMeasData(store, autoService);
                        autoService.setDataStore(store);
                        autoService.init_registerToDataStore();
                        List<IAutoParameter> measList = CreateMeasList(store, autoService);
                        // With an empty list the action fails and nothing moves the run forward
                        // from here.
                        if (measList.size() > 0) {
                            action.setLink(AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:MEAS:LIST:SET", measList, false))
                                    .setResult(Action_F.ActionResult.SUCCESS)
                                    .setResultMessage("[AUTO] ACITVE SERVICE " + ((Auto_Service) result).getService_name(), true);
                        } else {
                            action.setResult(Action_F.ActionResult.FAILED)
                                    .setResultMessage("[AUTO] SERVICE:ACTIVE:SET -> MEAS:LIST:SIZE = 0", true);
                        }
                    }
                } else {
                    action.setResult(Action_F.ActionResult.FAILED)
                            .setResultMessage("[AUTO] SERVICE:ACTIVE:SET IS NULL", false);
                }
                break;
            }
            case "SERVICE:EXECUTE:START": {
                // This requires AUTO:MEAS:LIST:SET to hold a non-empty list. Execution always
                // starts from its first entry.
                IAutoParameter nextParmeter = (IAutoParameter) ((List) store.GetData("AUTO:MEAS:LIST:SET")).get(0);
                action.setLink(AppController_CSA.INSTANCE.Act(SYS_ACTION, "APP:MODE:FLAG", false, IAppController.E_AppStateFlagIdx.MEAS_CONTINUS.toIndex(), 0));
                Auto_Service autoService = (Auto_Service)store.GetData("AUTO:SERVICE:ACTIVE:SET");
                int measListSize = NumbersUtil.convertType(int.class, store.GetData("AUTO:MEAS:COUNT"));
                // A TAE parameter is prompted only the first time in a run when AUTO:MEAS:COUNT is
                // above 1; later TAE parameters go straight to MEAS:PARM:SET. With a count of 1 or
                // less the prompt appears every time. In the prompt case, MEAS:PARM:SET is sent
                // only from the popup callback.
                if (nextParmeter instanceof Auto_Parameter_TAE) {
                    if(measListSize>1) {
                        TAEcount ++;

                        if(TAEcount == 1) {
                            openAutoTestProgressPopup(ShowTAEMessageAlert((iDataStore)->{
                                AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:MEAS:PARM:SET", nextParmeter, true);
                            }));
                        } else {
                            action.setLink(AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:MEAS:PARM:SET", nextParmeter, false));
                        }
                    } else {
                        openAutoTestProgressPopup(ShowTAEMessageAlert((iDataStore)->{
                            AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:MEAS:PARM:SET", nextParmeter, true);
                        }));
                    }
                } else {
                    // For a service without coordination, the tab/port prompt appears for the
                    // first parameter of the service and again whenever that same parameter comes
                    // round. The service is re-registered before the parameter is dispatched. With
                    // coordination there is never a prompt.
                    if (!autoService.isCoordination()) {
                        if (arrayFirstParameter == null) {
                            arrayFirstParameter = nextParmeter;
                            openAutoTestProgressPopup(ShowTabPortMessageAlert((iDataStore)->{
                                autoService.init_registerToDataStore();
                                AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:MEAS:PARM:SET", nextParmeter, true);
                            }));
                        }
                        else if (arrayFirstParameter.equals(nextParmeter)) {
                            openAutoTestProgressPopup(ShowTabPortMessageAlert((iDataStore)->{
                                autoService.init_registerToDataStore();
                                AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:MEAS:PARM:SET", nextParmeter, true);
                            }));
                        } else {
                            action.setLink(AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:MEAS:PARM:SET", nextParmeter, false));
                        }
                    } else {
                        action.setLink(AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:MEAS:PARM:SET", nextParmeter, false));
                    }
                }
                action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
                break;
            }
            // The order of these links matters. SCENARIO:RESULT:SAVE saves only while
            // AUTO:SCENARIO:PROGRESS:STATUS is still 2, which SERVICE:ACTIVE:INDEX set when it ran
            // past the last service. That is why the reset of the status to 0 is linked last,
            // after the save request.
            case "SERVICE:EXECUTE:END": {
                isAutoTestPause = false;
                Auto_Service autoService = (Auto_Service)store.GetData("AUTO:SERVICE:ACTIVE:SET");
                if (autoService != null) {
                    synchronized (autoService) {
                        store.unRegisterView(autoService);
                    }
                }
                TAEcount = 0;
                action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false)
                        .setLink(AppController_CSA.INSTANCE.Act(SYS_ACTION, "APP:MODE:FLAG", false, IAppController.E_AppStateFlagIdx.AUTO_TEST_MODE.toIndex(), 0))
                        .setLink(AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:MEAS:IS_STARTED", 0, false))
                        .setLink(AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:SCENARIO:RESULT:SAVE", true, false))
                        .setLink(AppController_CSA.INSTANCE.Act(SYS_ACTION, "APP:MODE:FLAG", false, IAppController.E_AppStateFlagIdx.MEAS_CONTINUS.toIndex(), 1))
                        .setLink(AppController_CSA.INSTANCE.Act(UI_ACTION, "MENU:HIDE:MAIN:MENU", false, false))
                        .setLink(AppController_CSA.INSTANCE.Act(UI_ACTION, "MENU:HIDE:BACK", false, false))
                        .setLink(AppController_CSA.INSTANCE.Act(UI_ACTION, "TITLE:HIDE:MENU_CTRL", false, false))
                        .setLink(AppController_CSA.INSTANCE.Act(UI_ACTION, "MENU:RELOAD", null, false))
                        .setLink(AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:SCENARIO:PROGRESS:STATUS", 0, false));
                break;
            }
            // The start alert runs on the UI thread, and measurement begins at list index 0.
            case "MEAS:LIST:SET": {
                result = action.getData();
                if (result != null) {
                    AppController_CSA.INSTANCE.mActivity.runOnUiThread(()->ShowMeasStartAlert().call(store));
                    action.setResult(Action_F.ActionResult.SUCCESS)
                            .setLink(AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:MEAS:LIST:IDX", 0, false));
                } else {
                    action.setResult(Action_F.ActionResult.FAILED)
                            .setResultMessage("[AUTO] MEAS:LIST:SET IS NULL", false);
                }
                break;
            }
            case "MEAS:LIST:SIZE": {
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }
            case "MEAS:LIST:IDX": {
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }
            case "MEAS:COUNT": {
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }
            case "MEAS:PARM:SET": {
                isAutoTestPause = false;
                result = action.getData();
                if (result != null) {
                    SetParameterSetting(store, action);
                    action.setResult(Action_F.ActionResult.SUCCESS);
                } else {
                    action.setResult(Action_F.ActionResult.FAILED)
                            .setResultMessage("[AUTO] MEAS:PARM:SET IS NULL", false);
                }
                break;
            }
            case "MEAS:NEXT": {
                IAutoParameter beforeParam = (IAutoParameter)store.GetData("AUTO:MEAS:PARM:SET");

                IAutoParameter nextParmeter = GetNextMeasParameter(store, action);
                boolean isSameScriptMeasComplete = false;
                if(beforeParam != null) {
                    // The check is by identity (==), not equals. When GetNextMeasParameter hands
                    // back the very same object, the same parameter is being measured again, so
                    // the display row index is not advanced.
                    isSameScriptMeasComplete = beforeParam==nextParmeter;
                }

                if(!isSameScriptMeasComplete) {
                    int idx = NumbersUtil.convertType(int.class, store.GetData("AUTO:DISPLAY:ITEM:IDX"));
                    action.setLink(AppController_CSA.INSTANCE.ActInit(SET_PARM, "AUTO:DISPLAY:ITEM:IDX", idx + 1, false));
                }

                // Settings saved before the measurement are restored on every step, whether or not
                // another parameter follows.
                AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:PRE_DATA_RECOVERY", true, true);

                Auto_Service autoService = (Auto_Service)store.GetData("AUTO:SERVICE:ACTIVE:SET");
                if (nextParmeter == null) {
                    action.setLink(AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:MEAS:STOP", null, false));
                    AutoMesaSenarioVO vo = (AutoMesaSenarioVO)store.GetData("AUTO:LOADED:SCENARIO");
                    int currentSetviceIdx = NumbersUtil.convertType(int.class, store.GetData("AUTO:SERVICE:ACTIVE:INDEX"));
                    // AUTO:LOADED:SCENARIO must be stored here. If more services follow, NEXT is
                    // dispatched at once. For the last service it is linked after MEAS:STOP, and
                    // NEXT then reaches an index past the end, which ends execution.
                    if (vo.getService().size() > (currentSetviceIdx + 1)) {
                        AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:SERVICE:ACTIVE:NEXT", null, true);
                    } else {
                        action.setLink(AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:SERVICE:ACTIVE:NEXT", null, false));
                    }
                } else {
                    int measListSize = NumbersUtil.convertType(int.class, store.GetData("AUTO:MEAS:COUNT"));
                    if (nextParmeter instanceof Auto_Parameter_TAE) {
                        if(measListSize>1) {
                            TAEcount ++;

                            if(TAEcount == 1) {
                                openAutoTestProgressPopup(ShowTAEMessageAlert((iDataStore)->{
                                    AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:MEAS:PARM:SET", nextParmeter, true);
                                }));
                            } else {
                                action.setLink(AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:MEAS:PARM:SET", nextParmeter, false));
                            }
                        } else {
                            openAutoTestProgressPopup(ShowTAEMessageAlert((iDataStore)->{
                                AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:MEAS:PARM:SET", nextParmeter, true);
                            }));
                        }
                    } else {
                        if (!autoService.isCoordination()) {
                            if (arrayFirstParameter == null) {
                                arrayFirstParameter = nextParmeter;
                                openAutoTestProgressPopup(ShowTabPortMessageAlert((iDataStore)->{
                                    autoService.init_registerToDataStore();
                                    AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:MEAS:PARM:SET", nextParmeter, true);

                                }));
                            }
                            else if (arrayFirstParameter.equals(nextParmeter)) {
                                openAutoTestProgressPopup(ShowTabPortMessageAlert((iDataStore)->{
                                    autoService.init_registerToDataStore();
                                    AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:MEAS:PARM:SET", nextParmeter, true);
                                }));
                            } else {
                                action.setLink(AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:MEAS:PARM:SET", nextParmeter, false));
                            }
                        } else {
                            action.setLink(AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:MEAS:PARM:SET", nextParmeter, false));
                        }
                    }
                }
                action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
                break;
            }
            case "MEAS:RESPONSE:OK": {
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }
            // Pre-measurement settings are restored and the test flags are cleared before the
            // active service is unregistered. Without an active service the action reports FAILED.
            case "MEAS:STOP": {
                AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:PRE_DATA_RECOVERY", true, true);
                AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:MEAS:IS_STARTED", 0, true);
                AppController_CSA.INSTANCE.Act(SYS_ACTION, "APP:MODE:FLAG", true, IAppController.E_AppStateFlagIdx.AUTO_TEST_MODE.toIndex(), 0);
                Auto_Service autoService = (Auto_Service)store.GetData("AUTO:SERVICE:ACTIVE:SET");
                if (autoService != null) {
                    autoService.setDataStore(store);
                    store.unRegisterView(autoService);
                    action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
                } else {
                    action.setResult(Action_F.ActionResult.FAILED);
                }
                break;
            }
            // This requires an active service. It is re-registered and the current parameter is
            // dispatched again.
            case "MEAS:RESUME": {
                Auto_Service autoService = (Auto_Service)store.GetData("AUTO:SERVICE:ACTIVE:SET");
                autoService.setDataStore(store);
                autoService.init_registerToDataStore();

                IAutoParameter currentParmemter = (IAutoParameter)store.GetData("AUTO:MEAS:PARM:SET");

                action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false)
                        .setLink(AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:MEAS:PARM:SET", currentParmemter, false));
                break;
            }
            case "INDIVIDUAL:BTN_SET": {
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }
            // The data is a list of [key String, Boolean result]. The table keeps insertion order
            // and is synchronized, and a repeated key overwrites the earlier result. The whole
            // table is returned to be stored.
            case "MEAS:UPLOAD:RESULT": {
                Map<String, Boolean> resultTable;
                result = action.getData();
                if (!store.IsStoredData("AUTO:MEAS:UPLOAD:RESULT")) {
                    resultTable = Collections.synchronizedMap(new LinkedHashMap<>());
                } else {
                    resultTable = (Map<String, Boolean>) store.GetData("AUTO:MEAS:UPLOAD:RESULT");
                }
                List<Object> datas = (List)result;

                String key = (String)datas.get(0);
                Boolean r = (Boolean) datas.get(1);
                resultTable.put(key, r);

                result = resultTable;
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }
            case "MEAS:TAE:ONE_SHOT": {
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }
            case "SCENARIO:INFO:NAME": {
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }
            case "SCENARIO:INFO:JSON": {
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }
            case "SCENARIO:INFO:CHECKED": {
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }
            case "RESULT:SELECT:POSITION": {
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }
            case "TEST:TYPE": {
                result = action.getData();
                int beforeTestType = NumbersUtil.convertType(int.class, store.GetData("AUTO:TEST:TYPE"));
                int changeTestType = NumbersUtil.convertType(int.class, result);

                if (beforeTestType != changeTestType) {
                    //TEST_TYPE이 변경되면, Search Keyword는 초기화 한다.
                    BaseAutoMeasureFragment.keyword = "";
                }
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }
            case "SERVICE:PICTURE:SET": {
                //인증 이미지 Auto_ScenarioVO에 삽입
                result = action.getData();
                List<?> arg = (List<?>)result;
                String tech = (String)arg.get(0);
                String picHexString = (String)arg.get(1);

                AutoMesaSenarioVO vo = (AutoMesaSenarioVO)store.GetData("AUTO:TEMP:SCENARIO");

                List<Auto_Service> list = vo.getService();
                List<Auto_Service> tmpList = Lists.newArrayList(list);

                for (int i = 0; i < tmpList.size(); i ++) {
                    //Auto Test 스테이션 관련 서비스인 경우에만 처리(인증 이미지 저장)
                    if(!list.get(i).IsMessageService()) {
                        if(tmpList.get(i).getService_name().equals(tech)) {
                            tmpList.get(i).setAuthPicHexString(picHexString);
                        }
                    }
                }
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }
            case "SCENARIO:SETTING": {
                result = action.getData();
                AutoMesaSenarioVO vo = (AutoMesaSenarioVO)result;
                Multimap<String, Auto_Service> serviceMultimap = LinkedListMultimap.create();
                Map<String, Map<String, Object>> serviceInfoMap = new HashMap<>();
                if (vo != null && vo.getOrder() != null) {
                    Map<String, Map<String, Object>> serviceSettingMap = new HashMap<>();
                    if(store.IsStoredData("AUTO:SCENARIO:SERVICE:SETTING")) {
                        serviceSettingMap = (Map<String, Map<String, Object>>) store.GetData("AUTO:SCENARIO:SERVICE:SETTING");
                    }
                    List<Auto_Service> list = vo.getService();
                    for (int i = 0; i < list.size(); i ++) {
                        Auto_Service tmp = list.get(i);
                        if(!tmp.IsMessageService()) {
                            // Drop the parameters that do not belong to the service's direction
                            for (String measType : tmp.GetParameterMap().keySet()) {
                                // With the filtering feature on, 10MHz parameters are always kept.
                                // An RX service keeps only RNF parameters, and a TX service drops
                                // its RNF parameters. Other directions keep everything.
                                if(FeatureCSA.SUPPORT_AUTO_TEST_TX_RX_FILTERING
                                        && !(tmp.GetParameterMap().get(measType) instanceof Auto_Parameter_10MHz)) {
                                    boolean isFiltering = tmp.getDirectionType().equals("RX")
                                            && !(tmp.GetParameterMap().get(measType) instanceof Auto_Parameter_RNF)
                                            || tmp.getDirectionType().equals("TX")
                                            && tmp.GetParameterMap().get(measType) instanceof Auto_Parameter_RNF;
                                    if(isFiltering) {
                                        tmp.RemoveParameter(measType);
                                    }
                                }
                            }
                            if(tmp.GetParameterList().size() > 0) {
                                list.set(i, tmp);
                                // The key has the form name@direction@path, for example
                                // "5GNR@TX@0". SCENARIO:SET and SCENARIO:INDIVIDUAL build the same
                                // key, so the three formats must stay identical.
                                String key = String.format("%s@%s@%s", tmp.getService_name(), tmp.getDirectionType(), tmp.getPathIdx());
                                serviceMultimap.put(key, tmp);
                                float userOffset = tmp.getUserOffset();
                                float cableLoss = 0.0F;
                                Map<String, Object> tmpMap = new HashMap<>();
                                // Saved per-service settings replace the defaults. The defaults
                                // are isUse true, the service's own user offset, and a cable loss
                                // of 0.
                                if(serviceSettingMap.size() > 0 && serviceSettingMap.containsKey(key)) {
                                    tmpMap.put("isUse", serviceSettingMap.get(key).get("isUse"));
                                    tmpMap.put("userOffset", serviceSettingMap.get(key).get("userOffset"));
                                    tmpMap.put("cableLoss", serviceSettingMap.get(key).get("cableLoss"));
                                } else {
                                    tmpMap.put("isUse", true);
                                    tmpMap.put("userOffset", userOffset);
                                    tmpMap.put("cableLoss", cableLoss);
                                }
                                serviceInfoMap.put(key, tmpMap);
                            } else {
                                list.remove(tmp);
                                i--;
                            }
                        }
                    }
                    // The view update runs on a new Timer thread 800 ms later, not inside this
                    // reducer call. The maps are captured, so later edits to them still show.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            AppController_CSA.INSTANCE.Act(UPDATE_VIEW, "AUTO:SCENARIO:SETTING:UPDATE", Lists.newArrayList(serviceMultimap, serviceInfoMap), true);
                        }
                    }, 800L);
                } else {
                    result = serviceMultimap;
                }
                break;
            }
            case "SCENARIO:INDIVIDUAL": {
                result = action.getData();
                {
                    AutoMesaSenarioVO vo = (AutoMesaSenarioVO)result;
                    Multimap<String, Auto_Service> serviceMultimap = LinkedListMultimap.create();
                    Map<String, Map<String, Object>> parameterSettingMap = new HashMap<>();
                    Map<String, Map<String, Object>> serviceSettingMap = new HashMap<>();
                    Map<String, Map<String, Object>> serviceParameterMap = new HashMap<>();
                    Map<String, Map<String, Object>> faSettingMap = new HashMap<>();

                    if(store.IsStoredData("AUTO:SCENARIO:FA:SETTING")) {
                        faSettingMap = (Map<String, Map<String, Object>>) store.GetData("AUTO:SCENARIO:FA:SETTING");
                    }
                    if(store.IsStoredData("AUTO:SCENARIO:SERVICE:SETTING")) {
                        serviceSettingMap = (Map<String, Map<String, Object>>) store.GetData("AUTO:SCENARIO:SERVICE:SETTING");
                    }
                    if(store.IsStoredData("AUTO:SCENARIO:PARAMETER:SETTING")) {
                        serviceParameterMap = (Map<String, Map<String, Object>>) store.GetData("AUTO:SCENARIO:PARAMETER:SETTING");
                    }
                    if (vo != null) {
                        if(vo.getOrder() == null) {
                            result = serviceMultimap;
                            // This break leaves the whole switch with an empty multimap as the
                            // result. No result status is set in this case.
                            break;
                        }

                        List<Auto_Service> list = vo.getService();
                        for (int i = 0; i < list.size(); i ++) {
                            Auto_Service tmp = list.get(i);
                            //Auto Test 스테이션 관련 서비스인 경우에만 처리
                            if(!tmp.IsMessageService()) {
                                if(tmp.GetParameterList().size() > 0) {
                                    //service마다 parameter들 저장
                                    list.set(i, tmp);
                                    String key = String.format("%s@%s@%s", tmp.getService_name(), tmp.getDirectionType(), tmp.getPathIdx());
                                    serviceMultimap.put(key, tmp);

                                    Map<String, Object> tmpMap = new HashMap<>();
                                    // Only TX services other than Ref10MHz get parameter entries.
                                    // A service whose FA settings are all false is skipped here
                                    // but stays in serviceMultimap.
                                    if(!(tmp.getDirectionType().equals("RX") || tmp.getService_name().equals(BaseAutoMeasureFragment.ServiceName.Ref10MHz.toName()))) {
                                        //forced acitve가 다 false인 경우는 사용 안함.
                                        if(faSettingMap.containsKey(tmp.getService_name())) {
                                            boolean isAllOff = true;
                                            for (String fa : faSettingMap.get(tmp.getService_name()).keySet()) {
                                                if((Boolean) faSettingMap.get(tmp.getService_name()).get(fa)) {
                                                    isAllOff = false;
                                                }
                                            }
                                            if(isAllOff) {
                                                continue;
                                            }
                                        }

                                        // A service with no saved setting counts as used. A saved
                                        // per-service parameter value takes precedence over the
                                        // parameter's own IsUse.
                                        if(!serviceSettingMap.containsKey(key) || (Boolean) serviceSettingMap.get(key).get("isUse")) {
                                            for (int j = 0; j < tmp.GetParameterList().size(); j ++) {
                                                String parameterName = tmp.GetParameterList().get(j).GetParameterName();
                                                if(serviceParameterMap.containsKey(tmp.getService_name())) {
                                                    if(serviceParameterMap.size() > 0 && serviceParameterMap.get(tmp.getService_name()).containsKey(parameterName)) {
                                                        tmpMap.put(parameterName, serviceParameterMap.get(tmp.getService_name()).get(parameterName));
                                                    } else {
                                                        tmpMap.put(parameterName, tmp.GetParameterList().get(j).IsUse());
                                                    }
                                                } else {
                                                    tmpMap.put(parameterName, tmp.GetParameterList().get(j).IsUse());
                                                }
                                            }
                                            // Entries are keyed by service name only, so services
                                            // that share a name but differ in direction or path
                                            // merge into one map.
                                            if(parameterSettingMap.containsKey(tmp.getService_name())) {
                                                parameterSettingMap.get(tmp.getService_name()).putAll(tmpMap);
                                            } else {
                                                parameterSettingMap.put(tmp.getService_name(), tmpMap);
                                            }
                                        }
                                    }
                                } else {
                                    list.remove(tmp);
                                    i--;
                                }
                            }
                        }
                        action.setResult(Action_F.ActionResult.SUCCESS)
                                .setLink(AppController_CSA.INSTANCE.Act(UPDATE_VIEW, "AUTO:SCENARIO:INDIVIDUAL:UPDATE", Lists.newArrayList(serviceMultimap, parameterSettingMap), false));
                    }
                    else result = serviceMultimap;
                }
                break;
            }
            case "SCENARIO:PICTURE:SETTING": {
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }
            case "SCENARIO:FA:SETTING": {
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }
            case "SCENARIO:SERVICE:SETTING": {
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }
            case "SCENARIO:PARAMETER:SETTING": {
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }
            case "SCENARIO:SET": {
                result = action.getData();
                AutoMesaSenarioVO vo = (AutoMesaSenarioVO)store.GetData("AUTO:TEMP:SCENARIO");
                // The action data must be a non-null Boolean. When it is false, the temporary
                // scenario is only republished and no settings are applied.
                boolean isOffline = (Boolean)action.getData();
                if (isOffline) {
                    Map<String, Map<String, Object>> faSettingMap = (Map)store.GetData("AUTO:SCENARIO:FA:SETTING", new HashMap<>());
                    Map<String, Map<String, Object>> serviceSettingMap = (Map)store.GetData("AUTO:SCENARIO:SERVICE:SETTING", new HashMap<>());
                    Map<String, Map<String, Object>> serviceParameterMap = (Map)store.GetData("AUTO:SCENARIO:PARAMETER:SETTING", new HashMap<>());

                    List<Auto_Service> list = vo.getService();
                    vo.getOrder();
                    // Coordination defaults to true when nothing is stored. Without coordination,
                    // the order and the services are rebuilt for SYS:AUTO:ARRAY, which defaults to
                    // 32.
                    boolean isCoordination = (Boolean)store.GetData("SYS:AUTO:COORDINATION", true);
                    if(!isCoordination) {
                        int array = NumbersUtil.convertType(int.class, store.GetData("SYS:AUTO:ARRAY", 32));
                        setOrderArray(vo, array);
                        setServiceArray(vo, array);
                    }

                    List<Auto_Service> tmpList = Lists.newArrayList(list);
                    for (int i = 0; i < tmpList.size(); i ++) {
                        String serviceName;
                        String rxtx;
                        int pathIndex;
                        //Auto Test 스테이션 관련 서비스인 경우에만 처리
                        if(tmpList.get(i).IsMessageService()) {
                            continue;
                        }
                        serviceName = tmpList.get(i).getService_name();
                        rxtx = tmpList.get(i).getDirectionType();
                        pathIndex = tmpList.get(i).getPathIdx();

                        String key = serviceName +"@" +rxtx +"@" +pathIndex;
                        if(serviceSettingMap.containsKey(key)) {
                            boolean isChecked = (Boolean)serviceSettingMap.get(key).get("isUse");
                            tmpList.get(i).setUse(isChecked);
                            tmpList.get(i).setChecked(isChecked);

                            // These casts require Float values in the saved service setting.
                            // SCENARIO:SETTING stores float values, which box to Float.
                            float userOffset = (Float)serviceSettingMap.get(key).get("userOffset");
                            float cableLoss = (Float)serviceSettingMap.get(key).get("cableLoss");

                            tmpList.get(i).setUserOffset(userOffset);
                            tmpList.get(i).setCableLoss(cableLoss);
                        }

                        if(faSettingMap.containsKey(serviceName)) {
                            // The FA key is the raw bandwidth with the service name removed.
                            // Example: raw "LTE20" with service "LTE" gives key "20". The service
                            // name is used as a regular expression. A stored FA value can only
                            // switch a service off, never on.
                            boolean isUse = (Boolean)faSettingMap.get(serviceName).get(tmpList.get(i).getBandwidthRaw().replaceAll(serviceName, ""));
                            if(!isUse) { tmpList.get(i).setUse(false); }
                        }

                        for (int j = 0; j < (tmpList.get(i).GetParameterList().size()); j ++) {
                            if(serviceParameterMap.containsKey(serviceName)) {
                                String parameterName = tmpList.get(i).GetParameterList().get(j).GetParameterName();
                                if(serviceParameterMap.get(serviceName).containsKey(parameterName)) {
                                    boolean isUse = (Boolean) serviceParameterMap.get(serviceName).get(parameterName);
                                    tmpList.get(i).GetParameterList().get(j).SetUse(isUse);
                                }
                            }
                        }
                        // 5GNR: the time gate source follows the current reference clock setting
                        if(serviceName.equals("5GNR")) {
                            for (int j = 0; j < tmpList.get(i).GetParameterList().size(); j++) {
                                if(tmpList.get(i).GetParameterList().get(j).GetTimeGate().containsKey("source")) {
                                    int refClock = NumbersUtil.convertType(int.class, store.GetData("SYS:REF_CLOCK"));

                                    // The time gate source follows SYS:REF_CLOCK: 2 stays 2, 0
                                    // stays 0, and any other value gives 4. This applies only to
                                    // parameters whose time gate already has a "source" entry.
                                    if(refClock == 2) {
                                        tmpList.get(i).GetParameterList().get(j).GetTimeGate().put("source", 2);
                                    } else if(refClock == 0) {
                                        tmpList.get(i).GetParameterList().get(j).GetTimeGate().put("source", 0);
                                    } else {
                                        tmpList.get(i).GetParameterList().get(j).GetTimeGate().put("source", 4);
                                    }
                                }
                            }
                        }
                    }

                    action.setResult(Action_F.ActionResult.SUCCESS)
                            .setLink(AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:SCENARIO:APPLY", true, false));
                } else {
                    AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:TEMP:SCENARIO", vo, true);
                }
                break;
            }
            // Message services are thinned out here. Of several message services in a row, only
            // the last is kept. A message service survives only if a used station service follows
            // it, and a trailing one is removed after the loop. Example: [M1, M2, A(used), M3]
            // becomes [M2, A]; [M1, B(unused)] becomes an empty list.
            case "SCENARIO:APPLY": {
                AutoMesaSenarioVO vo = (AutoMesaSenarioVO)store.GetData("AUTO:TEMP:SCENARIO");
                List<Auto_Service> list = vo.getService();
                Map<String, Integer> exceptTAE = new HashMap<>();
                Auto_Service tmpMsgServcie = null;
                List<Auto_Service> tmpList = Lists.newArrayList(list);
                for (int i = 0; i < tmpList.size(); i ++) {
                    Auto_Service s = tmpList.get(i);
                    if(s.IsMessageService()) {
                        if(tmpMsgServcie == null) {
                            tmpMsgServcie = s;
                        } else {
                            list.remove(tmpMsgServcie);
                            tmpMsgServcie = s;
                        }
                    } else {
                        // With one-measurement TAE, only the first used LTE service of each
                        // service name keeps its TAE parameter. Later used services with the same
                        // name have TAE removed, because exceptTAE already holds that name.
                        if(FeatureCSA.SUPPORT_AUTO_TEST_ONE_MEAS_TAE) {
                            if(s.isUse()) {
                                if(s.getService_name().contains("LTE")) {
                                    if (exceptTAE.containsKey(s.getService_name()))
                                    {
                                        s.RemoveParameter((Auto_Service.MEAS_ORDER.TAE.name()));
                                    }
                                    if (s.GetParameterMap().containsKey(Auto_Service.MEAS_ORDER.TAE.name()) && s.isUse()) {
                                        exceptTAE.put(s.getService_name(), s.getPathIdx());
                                    }
                                }
                            }
                        }

                        for (String key : s.GetParameterMap().keySet()) {
                            if(!s.GetParameterMap().get(key).IsUse()) {
                                String parameterName = s.GetParameterMap().get(key).GetParameterName();
                                s.RemoveParameter(parameterName);
                            }
                        }
                        if(s.isUse()) {
                            tmpMsgServcie = null;
                        } else {
                            list.remove(s);
                        }
                        if(s.GetParameterList().size() <= 0) {
                            list.remove(s);
                        }
                    }
                }
                if(tmpMsgServcie != null)
                    list.remove(tmpMsgServcie);

                AppController_CSA.INSTANCE.ActInit(SET_PARM, "AUTO:MEAS:COUNT", 1, true);

                if(FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING) {
                    String saveDir = FeatureCSA.N_DEBUG_PATH  +"/" +AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt";
                    String msg = ">> Remake 5GNR Scenario Json With Band Preset...!!\n"
                            +">> Make 5GNR Scenario Object With Json (Only 5GNR,10MHzClock)...!!\n\n"
                            + VoToJsonPrettyString(vo) + "\n\n";
                    AndroidUtils.LogFileWrite(saveDir, msg, null, false);
                }

                AppController_CSA.INSTANCE.Act(UI_ACTION, "TOAST:BASIC:SHOW",
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_auto_scenario_set_completed), true);

                // LOADED:SCENARIO is dispatched before SCENARIO:SET:OK. SET:OK starts
                // PREPARE:SET:OK, which reads the loaded scenario name and builds the display
                // list, so the scenario must already be stored.
                AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:LOADED:SCENARIO", vo, true);
                AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:SCENARIO:SET:OK", true, true);
                AppController_CSA.INSTANCE.ActInit(SET_PARM, "AUTO:SCENARIO:PROGRESS:STATUS", 0, true);
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }
            case "SCENARIO:PROGRESS:STATUS": {
                //0 : 기본 정지 , 1 : 자동 시험 feedback, 2 : 자동 시험 종료 & 결과 저장
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }
            case "MEAS:IS_STARTED": {
                result = action.getData();
                AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.AUTO_DATA_VIEWER_MODE, 0);
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }
            case "STOP_ACTION": {
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }
            case "SCENARIO:RESULT:SAVE": {
                result = action.getData();

                int autoTestStatus = NumbersUtil.convertType(int.class, store.GetData("AUTO:SCENARIO:PROGRESS:STATUS", 0));
                final AutoMesaSenarioVO vo = (AutoMesaSenarioVO)store.GetData("AUTO:LOADED:SCENARIO");
                if (autoTestStatus == 2) {
                    if(FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING) {
                        String saveDir = FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt";
                        String msg = ">> Auto Test Execute End\n\n";
                        AndroidUtils.LogFileWrite(saveDir, msg, null, true);
                    }

                    if (AppController_CSA.INSTANCE.mActivity != null) {
                        final String PROGESS_DLG_KEY = "AUTO:TEST:RESULT:PROGESS:KEY";
                        E_ProgressUtils.INSTANCE.CreateBasicProgessDialogAndShow(AppController_CSA.INSTANCE.mActivity
                                , PROGESS_DLG_KEY
                                , AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_progress_auto_meas_completed)
                                , false);
                    }

                    String sName = "";
                    if(store.IsStoredData("AUTO:LOADED:SCENARIO:NAME")) {
                        sName = (String) store.GetData("AUTO:LOADED:SCENARIO:NAME");
                    }
                    AppController_CSA.INSTANCE.Act(SET_PARM, "SYS:NOTIFICATION:STATE", "Current Mode : Auto Test - Meas. Completed "+sName, true);

                    AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:MEAS:IS_STARTED", 0, true);
                    AppController_CSA.INSTANCE.Act(SYS_ACTION, "APP:MODE:FLAG", true, IAppController.E_AppStateFlagIdx.AUTO_TEST_MODE.toIndex(), 0);
                    if(store.IsStoredData("AUTO:LOADED:SCENARIO")) {
                        String date = UITitleReducer_F.getCurrentCalendar("yyyyMMddHHmmss");
                        String type = (String) store.GetData("SYS:AUTO:STATION_TYPE", "");
                        int testType = NumbersUtil.convertType(int.class, store.GetData("AUTO:TEST:TYPE", ParameterDefineSettingCSA.TEST_TYPE.STATION.toIndex()));
                        final String s = (String) store.GetData("SYS:AUTO:STATION_ID", "");

                        // Keep only the part of the station name before the first '.'
                        String stationName = (String) store.GetData("SYS:AUTO:STATION_NAME", "");
                        // Example: "ABC.01" becomes "ABC". An empty name stays empty.
                        if ((stationName != null) && !stationName.equals("") && stationName.contains(".")) {
                            int index = stationName.indexOf(".");
                            stationName = stationName.substring(0, index);
                        }

                        // The file name has the form <yyyyMMddHHmmss>#<first word of test
                        // type>#<station name>#<station type>.istx. SCENARIO:RESULT:INFO:UPDATE
                        // and UPLOAD:SESSION:SCENARIO:RESULT split it on '#', so the field order
                        // must match.
                        final String filePath = FeatureCSA.N_DATA_AUTO_TEST_SCRIPT_PATH +"/" +date +"#" + ParameterDefineSettingCSA.TEST_TYPE.GetAutoTestType(testType).split(" ")[0] +"#" + stationName + "#" + type + ".istx";

                        // The measurement data is built first and the scenario is saved second.
                        // last() waits for the save to finish before the media update and the
                        // upload run on the computation scheduler.
                        Observable.concat(MakeMeasDataObsl(vo),
                                           AutoScenarioVOSaveObsl(store, vo, filePath, false))
                                        .last()
                                        .observeOn(Schedulers.computation())
                                        .subscribe( o -> {
                                            AndroidUtils.SendMeadiaUpdatedToBroadcastOS(AppController_CSA.INSTANCE.GetContext());
                                            AutoScenarioResultUploadProcess(store, filePath);
                                        });
                    }
                    action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
                } else {
                    // When the status is not 2, nothing is saved. An open session is closed with
                    // the total result computed by SetAutoMeasTotalResult, and the action reports
                    // FAILED.
                    final boolean isSessionOpen = (Boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:CREATE:SESSION:OK", false);
                    if (isSessionOpen) {
                        if (store.IsStoredData("AUTO:LOADED:SCENARIO")) {
                            Observable.just(vo)
                                    .map(SetAutoMeasTotalResult)
                                    .subscribe((o -> {
                                        AppController_CSA.INSTANCE.Act(SYS_ACTION, "AUTO:SESSION:CLOSE", o.getTotalPass(), true);
                                    }));
                        }
                    }
                    action.setResult(Action_F.ActionResult.FAILED).setStoreData(false);
                }
                break;
            }
            case "SCENARIO:RESULT:INFO:UPDATE": {
                String dirPath = FeatureCSA.N_DATA_AUTO_TEST_SCRIPT_PATH;
                File scriptDirectory = new File(dirPath);

                FileItemFilter fileFilter;
                fileFilter = new FileItemFilter("istx");

                File[] scriptFile = scriptDirectory.listFiles(fileFilter);
                if (scriptFile == null) {
                    scriptFile = new File[0];
                }

                List<File> fileList = Arrays.asList(scriptFile);

                List<File> sortedFiles = new ArrayList<>(fileList);
                // Sorting is by path. Names begin with a timestamp, so reading from the end lists
                // the newest results first.
                Collections.sort(sortedFiles);

                // Remove database files that no longer have a matching result file
                String tempDBPath3rdDefault = "/data/data/"+AppController_CSA.INSTANCE.GetContext().getPackageName()+"/databases/";
                // A database file is removed when no result file has the same base name, meaning
                // the text before the last '.'. Example: "A#B.db" is kept only while "A#B.istx"
                // exists.
                if (E_ScriptProcessor.ChckFilePath(tempDBPath3rdDefault)) {
                    File tfile = new File(tempDBPath3rdDefault);
                    File[] tfiles= tfile.listFiles();

                    for(File f : tfiles) {
                        int pos = f.getName().lastIndexOf( "." );
                        String name = f.getName().substring( 0, pos );

                        boolean isExistDbNameFileOnMainPath = false;
                        for (int i = (sortedFiles.size() - 1); i >= 0; i--) {
                            File aList = sortedFiles.get(i);
                            pos = aList.getName().lastIndexOf(".");
                            String fileName = aList.getName().substring(0, pos);

                            if (fileName.equals(name)) {
                                isExistDbNameFileOnMainPath = true;
                                break;
                            }
                        }

                        if (!isExistDbNameFileOnMainPath) {
                            E_ScriptProcessor.removeFile(f.getPath());
                        }
                    }
                }

                List<AutoMeasureTestItem> autoMeasureTestItems = new ArrayList<>();

                for (int i = (sortedFiles.size() - 1); i >= 0; i--) {
                    File aList = sortedFiles.get(i);

                    boolean isUpload = SYSMainReducer_F.GetResultScriptUploadInfo(FeatureCSA.N_DATA_AUTO_TEST_SCRIPT_PATH +"/" + aList.getName());
                    String fileName = aList.getName().replaceAll("\\.istx", "");
                    String[] fileNameSplit = fileName.split("_");
                    String date = "";
                    String testType = "";
                    String stationName = "";
                    String scenarioName = "";

                    // Names containing '#' use the current format. Other names are split on '_' as
                    // date_station_scenario and get the default station test type.
                    if(fileName.contains("#")) {
                        fileNameSplit = fileName.split("#");
                    }
                    try {
                        // This needs at least four parts and a recognised test type. A fifth part
                        // other than "F" is appended to the scenario name with '_'.
                        if(fileNameSplit.length > 3 && ParameterDefineSettingCSA.TEST_TYPE.CheckTestType(fileNameSplit[1])) {
                            date = fileNameSplit[0];
                            testType = ParameterDefineSettingCSA.TEST_TYPE.getTargetDisplayName(fileNameSplit[1]);
                            stationName = fileNameSplit[2];
                            scenarioName = fileNameSplit[3];

                            if(fileNameSplit.length > 4) {
                              if(!fileNameSplit[4].equals("F")) {
                                  scenarioName = scenarioName +"_" +fileNameSplit[4];
                              }
                            }
                        } else {
                            if(fileNameSplit.length > 2) {
                                date = fileNameSplit[0];
                                testType = AppController_CSA.INSTANCE.mActivity.getResources().getString(com.alvivo.lib.contents.R.string.content_auto_test_type_station);
                                stationName = fileNameSplit[1];
                                scenarioName = fileNameSplit[2];
                            }
                        }

                        SimpleDateFormat beforeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                        SimpleDateFormat newFormat = new SimpleDateFormat("yyyy.MM.dd\nHH:mm:ss");
                        // An empty or malformed date throws here. The exception is caught and the
                        // file is left out of the list.
                        Date beforeDate = beforeFormat.parse(date);
                        String newDate = newFormat.format(beforeDate);

                        String fileFullName = aList.getName();

                        fileFullName = FeatureCSA.N_DATA_AUTO_TEST_SCRIPT_PATH  +"/" +aList.getName();
                        AutoMeasureTestItem item = new AutoMeasureTestItem(fileFullName, newDate, testType, stationName, scenarioName, isUpload);
                        autoMeasureTestItems.add(item);
                    } catch (Exception e) {
                        System.err.println("[Error] Loading Result FileName("+fileName+") " +e);
                        e.printStackTrace();
                    }
                }

                action.setResult(Action_F.ActionResult.SUCCESS)
                        .setLink(AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:SCENARIO:RESULT:INFO", autoMeasureTestItems, false));
                break;
            }
            case "SCENARIO:RESULT:INFO": {
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }
            // The data must be a list of exactly [TechType, MeasurementType]; any other size fails
            // without a backup.
            case "PRE_DATA_BACKUP": {
                result = action.getData();
                List param = (List) result;
                if (param.size() == 2) {
                    TechType techType = (TechType) param.get(0);
                    MeasurementType measType = (MeasurementType) param.get(1);
                    autoMeas_preSetting_Backup(techType, measType);
                    action.setStoreData(false).setResult(Action_F.ActionResult.SUCCESS);
                } else {
                    action.setStoreData(false).setResult(Action_F.ActionResult.FAILED);
                }
                break;
            }
            case "PRE_DATA_RECOVERY": {
                result = action.getData();
                autoMeas_preSetting_Recovery();
                action.setStoreData(false).setResult(Action_F.ActionResult.SUCCESS);
                break;
            }
            // There are three modes. An AbsAutoParameter copies its stored indicators into the
            // viewer-only keys, but only in viewer mode, and EXT_REF is always false there.
            // "GLOBAL" copies the current store values into the viewer-only keys. Anything else
            // removes them.
            case "RESULT_INDICATOR_PARAM_COPY": {
                result = action.getData();
                TechType techType = (TechType) store.GetData("TECH_TYPE");
                String techTypeStr = TechType.GetTechString(techType);
                String viewerMode_Mark = ":ONLY_USED_IN_VIEWER_MODE";
                if (result instanceof AbsAutoParameter) {
                    // Copy the indicator values saved with the result into the viewer-only keys
                    AbsAutoParameter parameter = (AbsAutoParameter) result;
                    boolean viewerMode = (Boolean) store.GetData("AUTO:RESULT_VIEWER_MODE", false);
                    if (viewerMode) {
                        AppController_CSA.INSTANCE.ActInit(SET_PARM, techTypeStr + ":GATE:SOURCE" + viewerMode_Mark, parameter.GetIndicator().get("gateSource"), true);
                        AppController_CSA.INSTANCE.ActInit(SET_PARM, "SYS:OVEN_COLD" + viewerMode_Mark, parameter.GetIndicator().get("ovenCold"), true);
                        AppController_CSA.INSTANCE.ActInit(SET_PARM, "SYS:SSB_SYNC_FLAG" + viewerMode_Mark, parameter.GetIndicator().get("sync"), true);
                        AppController_CSA.INSTANCE.ActInit(SET_PARM, "SYS:EXT_REF" + viewerMode_Mark, false, true);
                        AppController_CSA.INSTANCE.ActInit(SET_PARM, "SYS:REF_CLOCK" + viewerMode_Mark, parameter.GetIndicator().get("refClock"), true);
                        AppController_CSA.INSTANCE.ActInit(SET_PARM, "SYS:EXT_GPS:STATUS" + viewerMode_Mark, parameter.GetIndicator().get("refClockExtGPS"), true);
                        AppController_CSA.INSTANCE.ActInit(SET_PARM, "SYS:OVER_FLOW" + viewerMode_Mark, parameter.GetIndicator().get("overFlow"), true);
                        AppController_CSA.INSTANCE.ActInit(SET_PARM, techTypeStr + ":LNA" + viewerMode_Mark, parameter.GetIndicator().get("preAmp"), true);
                    }
                } else if (result instanceof String && String.valueOf(result).equals("GLOBAL")) {
                    // Copy the current global values into the viewer-only keys
                    String[] copyKeyArray = {techTypeStr + ":GATE:SOURCE", "SYS:OVEN_COLD", "SYS:SSB_SYNC_FLAG",
                            "SYS:EXT_REF", "SYS:REF_CLOCK", "SYS:EXT_GPS:STATUS", "SYS:OVER_FLOW",
                            techTypeStr + ":LNA"};
                    for (String key : copyKeyArray) {
                        AppController_CSA.INSTANCE.ActInit(SET_PARM, key + viewerMode_Mark, store.GetData(key), true);
                    }
                } else {
                    store.DestroyData(techTypeStr + ":GATE:SOURCE" + viewerMode_Mark);
                    store.DestroyData("SYS:OVEN_COLD" + viewerMode_Mark);
                    store.DestroyData("SYS:SSB_SYNC_FLAG" + viewerMode_Mark);
                    store.DestroyData("SYS:EXT_REF" + viewerMode_Mark);
                    store.DestroyData("SYS:REF_CLOCK" + viewerMode_Mark);
                    store.DestroyData("SYS:EXT_GPS:STATUS" + viewerMode_Mark);
                    store.DestroyData("SYS:OVER_FLOW" + viewerMode_Mark);
                    store.DestroyData(techTypeStr + ":LNA" + viewerMode_Mark);
                }
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }
            case "TIME_OUT_COUNT":
            case "TIME_OUT_FLAG":
            case "TIME_OUT_FIRST": {
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }
            case "GLOBAL_SCENARIO_SETTING": {
                result = action.getData();
                globalScenarioSetting();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }
            // If building the JSON fails, a null JSON and an empty checked map are passed on. The
            // action data must be the list [sid, station type, manufacturer].
            case "AUTO:NR5G_SCENARIO_SET": {
                String[] SECTION_NAME = {
                    "5GNR_SKT_100"
                    ,"Ref10MHz_10"
                };

                Map<String, List> usedKeyMap = new HashMap<>();
                JSONObject scenarioInfoJson = null;
                try {
                    scenarioInfoJson = MakeJsonFormatByBandPreset(SECTION_NAME);
                    usedKeyMap = ScenarioJsonController.ScenarioInfoCheckedList(scenarioInfoJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                AppController_CSA.INSTANCE.ActInit(SET_PARM, "AUTO:SCENARIO:INFO:JSON", scenarioInfoJson, true);
                AppController_CSA.INSTANCE.ActInit(SET_PARM, "AUTO:SCENARIO:INFO:CHECKED", usedKeyMap, true);

                JSONArray order5GNR = null;
                // Measurement order is read from the bundled raw resource
                try {

                    InputStream is = AppController_CSA.INSTANCE.GetContext().getResources().openRawResource(R.raw.scenario_type_5gnr);

                    byte[] buffer = new byte[0];
                    try {
                        buffer = new byte[is.available()];
                        while (is.read(buffer) != -1) ;
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    String jsonText = new String(buffer);
                    order5GNR = new JSONArray(jsonText);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                List dataList = (List)action.getData();

                String sid = (String)dataList.get(0);
                String stationType = (String)dataList.get(1);
                String manufacture = (String)dataList.get(2);

                AutoStationTypeRespBody autoStationTypeObj = new AutoStationTypeRespBody();
                autoStationTypeObj.setStationType(stationType);
                autoStationTypeObj.setMakeComp(manufacture);
                autoStationTypeObj.setOrder(order5GNR);

                AutoMesaSenarioVO scenarioVo = ScenarioJsonController.INSTANCE.MakeScenarioVoFromNewJsonFormat(sid, autoStationTypeObj, scenarioInfoJson, usedKeyMap);
                AppController_CSA.INSTANCE.Act(UI_ACTION, "DIALOG:PROGRESS:CLOSE", null, true);
                AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:TEMP:SCENARIO", scenarioVo, true);
                break;
            }
            // The data is a result file path. Its second '#' field gives the test type, and an
            // empty test type is used when the name has no '#'.
            case "UPLOAD:SESSION:SCENARIO:RESULT": {
                result = action.getData();
                String[] fileNameSplit = ((String)action.getData()).split("#");
                String testType = "";
                if(fileNameSplit != null && fileNameSplit.length > 1) {
                    testType = fileNameSplit[1];
                }
                AppController_CSA.INSTANCE.Act(SET_PARM, "AUTO:TEST:TYPE", ParameterDefineSettingCSA.TEST_TYPE.GetTestTypeByString(testType), true);
                AutoScenarioResultUploadProcess(store, (String)action.getData());
                action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(true);
                break;
            }
            case "END:SESSION": {
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
                break;
            }
            // The stored callback runs only when the data is Boolean true and a callback is
            // stored.
            case "END:SESSION:OK": {
                result = action.getData();
                if(result instanceof Boolean) {
                    if((Boolean) result) {
                        if(store.IsStoredData("AUTO:END:SESSION:OK:ACTION"))
                            ((Action1) store.GetData("AUTO:END:SESSION:OK:ACTION")).call(store);
                    }
                }
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }
            case "END:SESSION:OK:ACTION": {
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }
            case "CREATE:SESSION": {
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                CreateAutoSessionObsl(store).subscribe((o)-> System.err.println("[AUTO] CREATE SESSION"));
                break;
            }
            case "CREATE:SESSION:OK:ACTION": {
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }
            // The data must be a non-null Boolean. The stored callback runs only on true.
            case "CREATE:SESSION:OK": {
                result = action.getData();
                if((Boolean)result) {
                    if(store.IsStoredData("AUTO:CREATE:SESSION:OK:ACTION")) {
                        ((Action1) store.GetData("AUTO:CREATE:SESSION:OK:ACTION")).call(store);
                    }
                    action.setResult(Action_F.ActionResult.SUCCESS);
                } else {
                    action.setResult(Action_F.ActionResult.FAILED);
                }
                break;
            }
            // The progress dialog becomes cancelable, shows the failure text followed by the data,
            // and gets a cancel button that dismisses it.
            case "CREATE:SESSION:FAIL": {
                result = action.getData();
                if(result != null) {
                    if (AppController_CSA.INSTANCE.mActivity != null) {
                        final String PROGESS_DLG_KEY = "AUTO:TEST:RESULT:PROGESS:KEY";
                        E_ProgressUtils.INSTANCE.SetCancelableBasicProgessDialog(AppController_CSA.INSTANCE.mActivity, PROGESS_DLG_KEY, true);

                        E_ProgressUtils.INSTANCE.ChangeMessageBasicProgessDialog(AppController_CSA.INSTANCE.mActivity, PROGESS_DLG_KEY
                                , AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_progress_auto_server_upload_fail) + result.toString());

                        E_ProgressUtils.INSTANCE.SetButtonBasicProgessDialog(AppController_CSA.INSTANCE.mActivity, PROGESS_DLG_KEY
                                , DialogInterface.BUTTON_NEGATIVE,  AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)
                                , (dialogInterface, i) -> {
                                    E_ProgressUtils.INSTANCE.DismissBasicProgessDialog(AppController_CSA.INSTANCE.mActivity, PROGESS_DLG_KEY);
                                });

                        SYSMainReducer_F.CheckAutoMeasDataNoSendingData(false);
                    }
                    action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
                } else {
                    action.setResult(Action_F.ActionResult.FAILED);
                }
                break;
            }
            // An unknown key fails.
            default:
                action.setResult(Action_F.ActionResult.FAILED);
                action.setResultMessage("NOT DETECTED PARAM-AUTO REDUCER.");
                break;
        }
        return result;
    }

	/**
	 * The sample JSON is updated with each section's band preset values in the given order, so
	 * later sections see the earlier updates. The result is null when the JSON fails to parse.
	 */
	public static JSONObject MakeJsonFormatByBandPreset(String[] SECTION_NAME) {
		JSONObject scenarioInfo5GNR = null;
		BandPresetManager bandPresetManager = BandPresetManager.INSTANCE;
		Ini iniFile = bandPresetManager.loadIniFile();
		try {
			InputStream is = AppController_CSA.INSTANCE.GetContext().getResources().openRawResource(R.raw.scenario_info_sample);
			int size = 0;
			byte[] buffer = new byte[0];
			try {
				// The raw resource is read into a buffer sized by available(). If the read fails,
				// the buffer is still passed to the JSON parser.
				size = is.available();
				buffer = new byte[size];
				while (is.read(buffer) != -1) {
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			String jsonText = new String(buffer);
			scenarioInfo5GNR = new JSONObject(jsonText);
			ScenarioJsonController scenarioJsonController = ScenarioJsonController.INSTANCE;

			for (String aSECTION_NAME : SECTION_NAME) {
				List resultList = bandPresetManager.iniFileValueLoad(iniFile, aSECTION_NAME, 0);
				scenarioInfo5GNR = scenarioJsonController.UpdateDefaultScenarioInfo(scenarioInfo5GNR, resultList, aSECTION_NAME);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return scenarioInfo5GNR;
	}

	private Action1<IDataStore> ShowTAEMessageAlert(Action1<IDataStore> okAction) {
		return dataStore -> {
			boolean isAlertShow = (Boolean) dataStore.GetData("TOAST:ALERT:IS_SHOW", false);
			if (!isAlertShow) {
				AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.<Serializable>newArrayList(
						"TAE 측정알림",
						"Combiner를 이용해서 Tx port 들을 연결해 주세요.",
						new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok), AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)},
						Lists.newArrayList(
								okAction,
								parameterDataStore -> AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:SERVICE:EXECUTE:END", null, true)
						)), true);
			}
			// In this debug mode all alerts close after 1 second and the OK action runs as if it
			// had been pressed, even when no alert was shown.
			if (FeatureCSA.DEBUG_AUTO_TEST_ONE_SECOND_STOP) {
				new Timer().schedule(new TimerTask() {
					@Override
					public void run() {
						AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:CLOSE:ALL", null, true);
						okAction.call(dataStore);
					}
				}, 1000);
			}
		};
	}

	public Action1<IDataStore> ShowTabPortMessageAlert(Action1<IDataStore> okAction) {
		return dataStore -> {
			int idx = NumbersUtil.convertType(int.class, dataStore.GetData("AUTO:DISPLAY:ITEM:IDX")).intValue();

			// With no display item or no "CURRENT_ARRAY" entry, no alert is shown, but the debug
			// timer below still runs.
			Map dataMap = GetDisplayListItemWithIDX((Store_F)dataStore, idx);

			if(dataMap != null){
				if(dataMap.containsKey("CURRENT_ARRAY")){
					int arrayIndex = NumbersUtil.convertType(int.class, dataMap.get("CURRENT_ARRAY")).intValue();

					boolean isAlertShow = (Boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("TOAST:ALERT:IS_SHOW", false);
					if (!isAlertShow) {
						AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.<Serializable>newArrayList(
								AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_auto_tab_port_title),
								arrayIndex + AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_auto_tab_port_comment),
								new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok)},
								Lists.newArrayList(
										okAction
								)), true);
					}
				}
			}

			if (FeatureCSA.DEBUG_AUTO_TEST_ONE_SECOND_STOP) {
				new Timer().schedule(new TimerTask() {
					@Override
					public void run() {
						AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:CLOSE:ALL", null, true);
						okAction.call(dataStore);
					}
				}, 1000);
			}
		};
	}

	/**
	 * '측정시작 알림' 메시지 보여주기
	 */
	private Action1<IDataStore> ShowMeasStartAlert() {
		return (dataStore -> {
			String message;

			int currentIdx = NumbersUtil.convertType(int.class, dataStore.GetData("AUTO:SERVICE:ACTIVE:INDEX")).intValue();
			Auto_Service current_service = GetListInServiceWithIndex((Store_F) dataStore, currentIdx);

			GetListInServiceWithIndex((Store_F) dataStore, currentIdx + 1);

			boolean isAutoCoordination = (Boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:AUTO:COORDINATION", true);
			// The active index must point to an existing service. Message services wait for the
			// user, while other services start on their own.
			if(current_service.IsMessageService()){
				message = current_service.getOrderInfo().getMessage();

				// The dimension is in pixels and becomes the maximum height that the attached
				// image is scaled to.
				int max_height = NumbersUtil.convertType(int.class, Float.valueOf(AppController_CSA.INSTANCE.GetContext().getResources().getDimension(R.dimen.alert_auto_test_port_change_image_resize_height))).intValue();
				Bitmap image = null;
				try {
					if(current_service.getOrderInfo().getTransferBitmapImage() != null){
						image = CheckImageMaxHeight(current_service.getOrderInfo().getTransferBitmapImage(), max_height);
					}
				} catch (Exception error) {
					error.printStackTrace();
				}

				// When an alert is already showing, no new one is shown and neither button action
				// can run from it.
				boolean isAlertShow = (Boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("TOAST:ALERT:IS_SHOW", false);
				if (!isAlertShow) {
					AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:IMAGE:SHOW", Lists.<Object>newArrayList(
							AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_auto_meas_start),
							message,
							image,
							new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok), AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)},

							Lists.<Action1<IDataStore>>newArrayList(
									parameterDataStore -> {
										// OK moves on to the next service. Cancel discards the
										// measurement, stops the scenario and resets progress to
										// 0.
										AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:SERVICE:ACTIVE:NEXT", null, true);
									},
									parameterDataStore -> {
										ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:SYS:MEAS_DISCARD", null);
										ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:MEAS:STOP", null);
										ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:SCENARIO:SET:OK", true);
										ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:SERVICE:EXECUTE:END", null);
										ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:SCENARIO:PROGRESS:STATUS", 0);
										AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:STOP_ACTION", true, true);
									}
							)), true);
				}

				if (FeatureCSA.DEBUG_AUTO_TEST_ONE_SECOND_STOP) {
					new Timer().schedule(new TimerTask() {
						@Override
						public void run() {
							AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:CLOSE:ALL", null, true);
							AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:SERVICE:ACTIVE:NEXT", null, true);
						}
					}, 1000);
				}
			}else{
				/*
				 * 자동 측정 시작 (1초 후 서비스 실행)
				 */
				new Timer().schedule(new TimerTask() {
					@Override
					public void run() {
						AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:SERVICE:EXECUTE:START", null, true);
					}
				}, 1000);
			}
		});
	}

	private Auto_Service GetListInServiceWithIndex(Store_F store_f, Action_F baseAction) {
		AutoMesaSenarioVO scenarioObj = (AutoMesaSenarioVO) store_f.GetData("AUTO:LOADED:SCENARIO");
		Auto_Service service = null;

		if(scenarioObj != null){
			// The action data must be an Integer. An index outside 0..size-1, or a scenario that
			// is not loaded, yields null.
			int index = (Integer) baseAction.getData();
			if(scenarioObj.getService()
					.size() > index && index >= 0)
			{
				service = scenarioObj.getService().get(index);
			}
		}

		return service;
	}

	private Auto_Service GetListInServiceWithIndex(Store_F store_f, int index) {
		AutoMesaSenarioVO scenarioObj = (AutoMesaSenarioVO) store_f.GetData("AUTO:LOADED:SCENARIO");
		Auto_Service service = null;

		if(scenarioObj != null){
			if(scenarioObj.getService()
					.size() > index)
			{
				// Returns null when no scenario is loaded or the index is at or past the end of
				// the list.
				service = scenarioObj.getService().get(index);
			}
		}

		return service;
	}

	/**
	 * Returns the position of the first service whose name matches. With no match the result
	 * equals the service count. A scenario must already be loaded.
	 */
	private int GetListInServiceIdxWithServiceName(Store_F store_f, Action_F baseAction) {
		AutoMesaSenarioVO scenarioObj = (AutoMesaSenarioVO) store_f.GetData("AUTO:LOADED:SCENARIO");
		String targetServiceName = (String) baseAction.getData();
		int idx = 0;

		for (Auto_Service service : scenarioObj.getService()) {
			if(service.getService_name().equals(targetServiceName)){
				break;
			}
			idx++;
		}

		return idx;
	}

	/**
	 * 측정데이터 비우기
	 */
	public void ClearAllServiceMeasData(Store_F store_f) {
		AutoMesaSenarioVO vo = (AutoMesaSenarioVO) store_f.GetData("AUTO:LOADED:SCENARIO");
		if(vo == null) return;

		// Clearing holds the scenario object's lock, so other code synchronized on the same object
		// cannot run during it. An exception stops the clearing of any remaining services.
		synchronized (vo) {
			try {
				for (Auto_Service service : vo.getService()) {
					// ClearServiceMeasData does not read its store argument, so null is passed.
					ClearServiceMeasData(null, service);
				}
			} catch (Exception error) {
				error.printStackTrace();
			}
		}
	}

	/**
	 * 측정데이터 비우기
	 */
	public void ClearServiceMeasData(Store_F store_f, Auto_Service targetService) {
		if(targetService == null) return;

		for(IAutoParameter parameter : targetService.GetParameterList()) {
			parameter.SetResultClear();
		}
	}

	/**
	 * AUTO WIRE 스크립트 열기!
	 */
	public static Observable<AutoMesaSenarioVO> GetScenarioVOWithJsonFilePath(final String filePath, boolean isLoadBestResult) {
		// Reading and parsing run on the io scheduler. When the file stream is null, the filter
		// leaves the observable empty and no scenario is emitted.
		return Observable.just(filePath)
						 .subscribeOn(Schedulers.io())
						 .map(E_ScriptProcessor.GetFileInputStreamObsl())
						 .filter(inputStream -> (inputStream != null))
						 .map(E_ScriptProcessor.ScriptFileParserRetrunFullString())
						 .map(jsonString -> {
						 	AutoMesaSenarioVO vo = (AutoMesaSenarioVO) JsonStringToVO(jsonString, AutoMesaSenarioVO.class);

							if (FeatureCSA.DEBUG_AUTO_TEST_SPLIT_SCRIPT && isLoadBestResult) {
								/**
								 * 스크립트와 같은 이름의 sqlite DB 에서 array 별 RAW 데이터 읽기
								 * -----------------------------------------------------------------------------------------------------**/
								String dbName = filePath.replaceAll(FeatureCSA.N_DATA_AUTO_TEST_SCRIPT_PATH + "/", "")
														.replaceAll(".istx", "\\.db");
								SQLiteHelper sqLiteHelper = new SQLiteHelper(AppController_CSA.INSTANCE.GetContext(), dbName);
								HashMap<Integer, String> map = new HashMap<>();
								SQLiteDatabase data = sqLiteHelper.getReadableDatabase();
								Cursor cursor = data.rawQuery("select * from scenario", null);

								if (cursor != null) {
									while (cursor.moveToNext()) {
										// Column 1 holds the array number and column 2 the raw
										// data. A later row with the same array number overwrites
										// an earlier one.
										int array = NumbersUtil.convertType(int.class, cursor.getString(1)).intValue();
										String rawData = cursor.getString(2);
										map.put(array, rawData);
									}
									cursor.close();
								}
								data.close();

								// Only Auto_Parameter_CONST parameters receive "RAW". A service
								// whose array has no row gets a null value.
								if (map.size() > 0) {
									for (Auto_Service auto_service : vo.getService()) {
										for (IAutoParameter iAutoParameter : auto_service.GetParameterList()) {
											if (iAutoParameter instanceof Auto_Parameter_CONST) {
												iAutoParameter.GetBestResult()
														.put("RAW", map.get(auto_service.getArray()));
											}
										}
									}
								}
								/** ----------------------------------------------------------------------------------------------------- **/
							}
						 	return vo;
						 }).asObservable();
	}

	/**
	 *
	 * @param filePath : full file path
	 * @return
	 * @throws Exception
	 */
	public static AutoMesaSenarioVO GetScenarioVOWithJsonFilePathFunc(final String filePath) throws Exception {
		// This is the synchronous form of the loader and runs on the caller's thread, with no
		// null-stream filter and no best-result loading.
		InputStream inputStream = E_ScriptProcessor.GetFileInputStreamObsl().call(filePath);
		String jsonString = E_ScriptProcessor.ScriptFileParserRetrunFullString().call(inputStream);
		AutoMesaSenarioVO vo = (AutoMesaSenarioVO) JsonStringToVO(jsonString, AutoMesaSenarioVO.class);
		return vo;
	}

	/**
	 *
	 * @param vo : AUTO WIRE LOADED SCRIPT
	 * @param resultFilePath : result file
	 * @return
	 */
	private Observable<AutoMesaSenarioVO> RunAutoMeasDataUploadWithVO(final Store_F store_f, final AutoMesaSenarioVO vo, final String resultFilePath) {
		// The sticker upload completes before the measurement data upload starts. last() passes on
		// only the final emission, and RxJava's last() errors if neither source emits anything.
		return Observable.concat(
				/**
				 * SEND Sticker First
				 */
				AutoSendStickerObsl(vo),
				AutoSendMeasDataObsl(vo)
				)
				.last()
				.delay(4000, TimeUnit.MILLISECONDS)
				.map(SetAutoMeasTotalResult)
				.map((autoMesaSenarioVO) -> {
					boolean isAllUploaded = true;
					// Message services carry no measurements and are skipped. A single parameter
					// that is not uploaded marks the whole scenario as not uploaded.
					for (Auto_Service s : autoMesaSenarioVO.getService()) {
						if (s.IsMessageService()) {
							continue;
						}

						for(IAutoParameter p : s.GetParameterList()){
							if (!((AbsAutoParameter) p).isUploaded()) {
								isAllUploaded = false;
								// This only leaves the parameter loop; the remaining services are
								// still visited, but the flag cannot return to true.
								break;
							}
						}
					}

					if (FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING) {
						AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt",
								">> isAllUploaded " + isAllUploaded + "\n\n",
								null, true);
					}

					// The next step reads this flag to choose the saved file name.
					autoMesaSenarioVO.setUploaded(isAllUploaded);

					return autoMesaSenarioVO;
				})
				.concatMap((autoMesaSenarioVO) -> {
					boolean isUpload = autoMesaSenarioVO.isUploaded();
					String newScriptFileName = resultFilePath;

					// resultFilePath must contain a dot, and the name is cut at the last one, so
					// "/x/run#F.istx" gives fileName "/x/run#F".
					int pos = newScriptFileName.lastIndexOf(".");
					String fileName = newScriptFileName.substring(0, pos);

					// An uploaded result loses the "#F" suffix and a failed one gains it. The file
					// under the old name is removed before saving under the new one, so only one
					// copy remains.
					if (isUpload) {
						if (fileName.endsWith("#F")) {
							if (E_ScriptProcessor.ChckFilePath(resultFilePath)) {
								/**
								 * EXISTING FILE REMOVE
								 */
								E_ScriptProcessor.removeFile(resultFilePath);
							}

							// Drops the two characters "#F", so "/x/run#F" becomes "/x/run.istx".
							newScriptFileName = fileName.substring(0, fileName.length() - 2) + ".istx";
						}
					} else {
						if (!fileName.endsWith("#F")) {
							if (E_ScriptProcessor.ChckFilePath(resultFilePath)) {
								/**
								 * EXISTING FILE REMOVE
								 */
								E_ScriptProcessor.removeFile(resultFilePath);
							}

							// Marks a result that was not fully uploaded, so "/x/run" becomes
							// "/x/run#F.istx".
							newScriptFileName = fileName + "#F.istx";
						}
					}

					return AutoScenarioVOSaveObsl(store_f, vo, newScriptFileName, isUpload);
				})
				.delay(5000, TimeUnit.MILLISECONDS)
				.map((o) -> {
					if(FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING) {
						AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt",
								">> Session Close...\n",
								null, true);
					}
					System.err.println("[AUTO] ORDER INFO; CHECK: " + vo.getOrder().toString());

					// The total pass count from the scenario travels with the session-close
					// action.
					AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "AUTO:SESSION:CLOSE", Integer.valueOf(vo.getTotalPass()), true);
					System.err.println("[AUTO] Scenario Result Upload OK.");

					if(FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING) {
						/*
 						 Last Saved Scenario Object
						 */
						AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt",
								">> Last Saved Scenario Object...!!\n\n" + VoToJsonPrettyString(vo) + "\n",
								null, false);
					}

					return vo;
				}).asObservable();
	}

    /**
     * Reducer for auto-test parameters; the part shown saves a measured scenario to its JSON file and
     * uploads the results.
     */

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

    /**
     * Builds the auto test measurement payloads and sends each parameter's result to the server.
     */

	/**
	 * Emits vo once per parameter that has a best result. Already uploaded parameters are skipped
	 * rather than resent.
	 */
	private Observable<AutoMesaSenarioVO> AutoSendMeasDataObsl(final AutoMesaSenarioVO vo) {

		/*
		 * 전송 받아야 할 것 QR 코드 센서 아이디
		 *
		 * 날라가야 되는것 파라터 아이디(CONST, HD, SE, ACLR, SEM, OBW, CHP) 서비스명 주파수 측정을 날린
		 * 시간(yyyymmddhhmmss) Flag 인디케이터 정보 Setup 정보 Data 4가지
		 */
		Func1 <IAutoParameter, AutoMesaSenarioVO> sendAction = (iAutoParameter ) -> {
			Map <String, Object> measResult = iAutoParameter.GetBestResult();
			Map <String, Object> gateResult = iAutoParameter.GetTimeGate();
			Map <String, Object> indicator = iAutoParameter.GetIndicator();
			List <Object> parameters = Lists.newArrayList();
			if(measResult.size() > 0) {
				int flag = NumbersUtil.convertType(int.class,measResult.get("FLAG")).intValue();
				String data = (String) measResult.get("DATA");
				int resultFlag = flag;
				// A DATA value of "NONE" overrides FLAG with result 2.
				if (data != null && !data.equals("") && data.equals("NONE")) {
					resultFlag = 2;
				}
				String arrayString = (String) AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:AUTO:ARRAY:STRING", "");
				// "C" is replaced by the stored array count with a "T" suffix, for example the
				// default 32 gives "32T".
				if (arrayString.equals("C")) {
					int array = NumbersUtil.convertType(int.class,AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:AUTO:ARRAY", 32)).intValue();
					arrayString = String.format("%dT", array);
				}

				String setupStr = (String) measResult.get("SETUP");
				String rawData = (String) measResult.get("RAW");
				String indicatorJsonString = "";
				// The casts unbox, so the indicator map must hold ovenCold and overFlow, or this
				// throws NullPointerException.
				indicatorJsonString += ((boolean) indicator.get("ovenCold")) ? "Oven Cold, " : "";
				indicatorJsonString += ((boolean) indicator.get("overFlow")) ? "Over Flow, " : "";
				int preAmp = NumbersUtil.convertType(int.class,indicator.get("preAmp")).intValue();
				indicatorJsonString += (preAmp == 1) ? "Preamp, " : "";
				int syncFlag = NumbersUtil.convertType(int.class,indicator.get("sync")).intValue();
				// Only sync values 4 and 1 add a label. Any other value adds nothing.
				if (syncFlag == 4) {
					indicatorJsonString += "Sync, ";
				}	else if (syncFlag == 1) {
					indicatorJsonString += "Signal, ";
				}
				int refClockExtGPS = NumbersUtil.convertType(int.class,indicator.get("refClockExtGPS")).intValue();
				int refClock = NumbersUtil.convertType(int.class,indicator.get("refClock")).intValue();

				// refClock 0, 1 and 2 each append a label, so the string is non-empty whenever
				// refClock is in that range. The substring below removes two characters and relies
				// on at least one label having been added.
				if (refClock == 1) {
					indicatorJsonString += "Ref.Int, ";
				}	else if (refClock == 2) {
					indicatorJsonString += "Ref.Ext, ";
				}	else if (refClock == 0) {
					// With refClock 0, refClockExtGPS values 2 and 3 give "Ref.GPS". Every other
					// value gives "Ref.GPS_Unlock".
					if (refClockExtGPS == 3 || refClockExtGPS == 2) {
						indicatorJsonString += "Ref.GPS, ";
					}	else {
						indicatorJsonString += "Ref.GPS_Unlock, ";
					}
				}

				int gateSource = NumbersUtil.convertType(int.class,indicator.get("gateSource")).intValue();
				// A trigger label is added only when the gate state is 1, and gateSource 1 adds
				// nothing.
				if (NumbersUtil.convertType(int.class,gateResult.get("state")).intValue() == 1) {
					if (gateSource == 4) {
						indicatorJsonString += "Trg.Int, ";
					}	else if (gateSource == 2) {
						indicatorJsonString += "Trg.Ext, ";
					}	else if (gateSource == 0) {
						indicatorJsonString += "Trg.GPS, ";
					}	else if (gateSource == 3) {
						indicatorJsonString += "Trg.SSB, ";
					}
				}

				// Drop the trailing ", "
				indicatorJsonString = indicatorJsonString.substring(0, indicatorJsonString.length() - 2);

				if(iAutoParameter instanceof Auto_Parameter_CONST&&(rawData != null&&rawData.length() > 0)) {
					try {
						byte[] rawdataB = ByteOrderUtil.hexStringToByteArray(rawData);
						int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("NR5G_CONSTELLATION_MEASUREMENT");
						// The raw message keeps a 16-byte header, then 4 bytes are skipped, gain
						// is read at byte 20, preamp at 24, and the constellation body starts at
						// 28.
						int offset = 16;
						ByteOrderUtil.getInt(rawdataB, 4);
						offset += 4;
						float gain = ByteOrderUtil.getFloat(rawdataB, offset);
						offset += 4;
						int preamp = ByteOrderUtil.getInt(rawdataB, offset);
						offset += 4;

						Nr5gDLConstellationResponse respMsg = new Nr5gDLConstellationResponse();
						respMsg.decode(rawdataB, offset);
						byte[] bytes = respMsg.encodeForServer(ByteOrder.LITTLE_ENDIAN);

						// Repack the body as little-endian: meas type, gain, preamp, then the encoded constellation
						byte[] bytesBody = CommonReducer_F.CombineByteArrays.call(CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, measType, ByteOrder.LITTLE_ENDIAN), CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, gain, ByteOrder.LITTLE_ENDIAN), CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT,
								preamp, ByteOrder.LITTLE_ENDIAN), bytes);
						MessageHeader header = new MessageHeader(rawdataB);
						byte[] rawdataL = MessageReducer_F.RepackingMessage.call(header, bytesBody, ByteOrder.LITTLE_ENDIAN);
						rawData = ByteOrderUtil.byteArrayToHexStringEx(rawdataL);
					} catch (OutOfMemoryError e) {
						if (FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING == true) {
							AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt", "\n>> Transform OutOfMemory" + e.toString() + "\n", null,
									true);
						}
						e.printStackTrace();
					}

				}

				if(FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING == true && rawData.length() > 0) {
					byte[] bytes = ByteOrderUtil.hexStringToByteArray(rawData);
					String decodingToString = "";
					if(iAutoParameter instanceof Auto_Parameter_CHP) {
						final int traceCnt = 5 * 1;
						ChannelPowerResponse respMsg = new ChannelPowerResponse(traceCnt);
						List resultCHP =	respMsg.decodeToString(bytes, 20, ByteOrder.LITTLE_ENDIAN);
						// decodeToString returns the text first and the next byte offset second.
						// The gate view is decoded from that offset only when the time gate holds
						// "raw".
						if (iAutoParameter.GetTimeGate().containsKey("raw")) {
							GateViewResponse gateRespMsg = new GateViewResponse();
							decodingToString = (String) resultCHP.get(0) + gateRespMsg.decodeForServerUploadToString(bytes, (Integer) resultCHP.get(1), ByteOrder.LITTLE_ENDIAN);
						} else {
							decodingToString = (String) resultCHP.get(0);
						}
					} else if(iAutoParameter instanceof Auto_Parameter_OBW) {
						final int traceCnt = 5 * 1;
						OccupiedBWResponse respMsg = new OccupiedBWResponse(traceCnt);
						List resultOBW =	respMsg.decodeToString(bytes, 20, ByteOrder.LITTLE_ENDIAN);
						if (iAutoParameter.GetTimeGate().containsKey("raw")) {
							GateViewResponse gateRespMsg = new GateViewResponse();
							decodingToString = (String) resultOBW.get(0) + gateRespMsg.decodeForServerUploadToString(bytes, (Integer) resultOBW.get(1), ByteOrder.LITTLE_ENDIAN);
						} else {
							decodingToString = (String) resultOBW.get(0);
						}
					} else if(iAutoParameter instanceof Auto_Parameter_ACLR) {
						// ACLR logs an empty decode string.
						new ACLRResponse();
						decodingToString = "";
					} else if(iAutoParameter instanceof Auto_Parameter_SEM) {
						SEMResponse respMsg = new SEMResponse();
						List resultSEM =	respMsg.decodeToString(bytes, 20, ByteOrder.LITTLE_ENDIAN);
						if (iAutoParameter.GetTimeGate().containsKey("raw")) {
							GateViewResponse gateRespMsg = new GateViewResponse();
							decodingToString = (String) resultSEM.get(0) + gateRespMsg.decodeForServerUploadToString(bytes, (Integer) resultSEM.get(1), ByteOrder.LITTLE_ENDIAN);
						} else {
							decodingToString = (String) resultSEM.get(0);
						}
					} else if(iAutoParameter instanceof Auto_Parameter_SE) {
						SpuriousEmissionResponse respMsg = new SpuriousEmissionResponse();
						decodingToString = (String) respMsg.decodeToString(bytes, 20, ByteOrder.LITTLE_ENDIAN).get(0);
					} else if(iAutoParameter instanceof Auto_Parameter_HD) {
						HarmonicsResponseBody respMsg = new HarmonicsResponseBody();
						decodingToString = (String) respMsg.decodeToString(bytes, 20, ByteOrder.LITTLE_ENDIAN).get(0);
					} else if(iAutoParameter instanceof Auto_Parameter_CONST)
					{
						Nr5gDLConstellationResponse respMsg = new Nr5gDLConstellationResponse();
						// Offset 28 skips the same 16-byte header plus the meas type, gain and
						// preamp words that were packed little-endian above. The other types are
						// decoded from byte 20.
						decodingToString = (String) respMsg.decodeToString(bytes, 28, ByteOrder.LITTLE_ENDIAN).get(0);
					}
					AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt", "\n>> decodingToString\n"
							+ decodingToString + "\n\n", null, false);
				}
				// The list order is the payload order. When measResult is empty, this assignment
				// is skipped and an empty list is still sent below.
				parameters = Lists.newArrayList(
						rawData,
						measResult.get("FREQ"),
						resultFlag,
						setupStr,
						measResult.get("PATH"),
						measResult.get("TEST_TIME"),
						measResult.get("RX_TX"),
						measResult.get("SERVICE_NAME"),
						measResult.get("BAND_WIDTH"),
						iAutoParameter.getId(),
						indicatorJsonString,
						arrayString
						);
				Map <String, Object> sessionInfo = (Map <String, Object>) AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:AUTO:SESSION:INFO");
				String stationID = (String) sessionInfo.get("STATION_ID");
				String qrCode = (String) sessionInfo.get("QR_CODE");
				String sessionID = (String) sessionInfo.get("SESSION_ID");

				if(FeatureCSA.DEBUG_AUTO_TEST_SEND_DATA_TO_SERVER == true) {
					Map tmpMap = Maps.newLinkedHashMap();
					tmpMap.put("sid", stationID);
					tmpMap.put("qrCode",qrCode);
					tmpMap.put("autoSessionId", sessionID);
					tmpMap.put("centerFreq", measResult.get("FREQ"));
					tmpMap.put("serviceName", measResult.get("SERVICE_NAME"));
					tmpMap.put("bandwidth", measResult.get("BAND_WIDTH"));
					// SERVICE_NAME must be non-null here. The array string is included only for
					// 5GNR.
					if (measResult.get("SERVICE_NAME").equals("5GNR")) {
						tmpMap.put("array", arrayString);
					}
					tmpMap.put("rxtx", measResult.get("RX_TX"));
					tmpMap.put("path", measResult.get("PATH"));
					tmpMap.put("testTime", measResult.get("TEST_TIME"));
					tmpMap.put("result", resultFlag);
					tmpMap.put("indicator", indicatorJsonString);
					tmpMap.put("setup", setupStr);
					tmpMap.put("data", rawData);

					iAutoParameter.SetSendData(tmpMap);
				}
			}

			Action1 <SendMeasDataMessage> resAction = (sendMeasDataMessage) -> {
				// A header result of 0 marks the parameter uploaded. Any other result marks it not
				// uploaded, so a later pass sends it again.
				if(sendMeasDataMessage.getRecvHeader().getResult() == 0) {
					if (FeatureCSA.DEBUG_AUTO_TEST_UPLOAD_STATE_DISPLAY == true) {
						Map tmp = Maps.newHashMap();
						tmp.put("UPLOAD_STATE", "OK");
						AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "AUTO:DISPLAY:ITEM:UPLOAD:STATE", Lists.newArrayList(new Object[]{iAutoParameter.getId(), tmp}), true);
						// The pending upload count is decremented only while the upload state
						// display is enabled.
						int count = NumbersUtil.convertType(int.class,AppController_CSA.INSTANCE.GetDataStore()
								.GetData("AUTO:RESULT:UPLOAD:STATE", 0)).intValue();
						AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:RESULT:UPLOAD:STATE", count - 1, true);
					}
					((AbsAutoParameter) iAutoParameter).setUploaded(true);

					if (FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING == true) {
						AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt", ">> Set isUploaded true" + iAutoParameter
								.getClass().getSimpleName() + "\n", null, true);
					}
				} else {
					if (FeatureCSA.DEBUG_AUTO_TEST_UPLOAD_STATE_DISPLAY == true) {
						Map tmp = Maps.newHashMap();
						tmp.put("UPLOAD_STATE", String.format("%s(%d)", "FAIL", sendMeasDataMessage.getRecvHeader().getResult()));
						AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "AUTO:DISPLAY:ITEM:UPLOAD:STATE", Lists.newArrayList(new Object[]{iAutoParameter.getId(), tmp}), true);
					}
					((AbsAutoParameter) iAutoParameter).setUploaded(false);

					if (FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING == true) {
						AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt", ">> Set isUploaded false" + iAutoParameter
								.getClass().getSimpleName() + "\n", null, true);
					}
				}
			};

			Map <String, Object> dataMap = Maps.newHashMap();
			dataMap.put("DATA", parameters);
			dataMap.put("RESULT_ACTION", resAction);
			// The upload outcome is recorded by resAction, not by this return value.
			AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:SEND_MEAS_DATA:AUTO", dataMap, true);

			return vo;
		};

		Func1 <IAutoParameter, AutoMesaSenarioVO> skipAction = (autoParameter) -> {
			return vo;
		};

		// Only parameters with a non-empty best result are sent. concatMap with the delay sends
		// them one at a time, in order, 150 ms apart.
		return Observable.from(vo.getService())
			.flatMap(service -> Observable.from(service.GetParameterList()))
			.filter(param -> param.GetBestResult() != null && param.GetBestResult().size() > 0)

			.concatMap(s -> Observable.just(s).delay(150, TimeUnit.MILLISECONDS))

			.map((iAutoParameter) -> {

				// Every parameter must extend AbsAutoParameter, because this cast is unchecked.
				if (!((AbsAutoParameter) iAutoParameter).isUploaded()) {
					if (FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING == true) {
						AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt", ">> sendAction Start\n", null, true);
					}
					return sendAction.call(iAutoParameter);
				} else {
					if (FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING == true) {
						AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt", ">> skipAction Start\n", null, true);
					}
					return skipAction.call(iAutoParameter);
				}

			}).asObservable();

	}

	/**
	 * Stores the QR code and station id on vo, adds a server SETUP string to each best result that
	 * lacks one, and emits each best result map.
	 */
	private Observable MakeMeasDataObsl(AutoMesaSenarioVO vo) {

		List <Auto_Service> list = Lists.newArrayList(vo.getService());
		String autoQrCode = "";
		String autoSid = "";

		if (AppController_CSA.INSTANCE.GetDataStore().IsStoredData("SYS:AUTO:QR_CODE")) {
			autoQrCode = (String) AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:AUTO:QR_CODE");
		}

		if (AppController_CSA.INSTANCE.GetDataStore().IsStoredData("SYS:AUTO:STATION_ID")) {
			autoSid = (String) AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:AUTO:STATION_ID");
		}

		vo.setQrCode(autoQrCode);
		vo.setStationId(autoSid);

		if (autoQrCode.equals("") == false && autoSid.equals("") == false) {
			vo.setQrCode(autoQrCode);
			vo.setStationId(autoSid);
		} else {
			if (autoQrCode.equals("") == false) {
				vo.setQrCode(autoQrCode);
			} else if (autoSid.equals("") == false) {
				vo.setStationId(autoSid);
			}
		}

		AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:NOTIFICATION:STATE", "Current Mode : Auto Test - Meas. Data File Creating...", true);

		// The flag is set while services are flattened. Once any 5GNR service is reached it stays
		// true for every later setup.
		AtomicBoolean is5GNR = new AtomicBoolean(false);
		return Observable.from(list)
			.subscribeOn(Schedulers.newThread())
			.filter(s -> s != null)
			.flatMap(
				(Auto_Service service) -> {
					if (service.getService_name().equals("5GNR")) {
						is5GNR.set(true);
					}
					return Observable.from(service.GetParameterList());
				}
			)

			.concatMap(iAutoParameter -> {
				return Auto_Service.GetBestResultDataMap(iAutoParameter);
			})

			.map((iAutoParameter) -> {

				// An existing SETUP is kept, so running this again does not rebuild it.
				if (iAutoParameter.GetBestResult().containsKey("SETUP") == false) {
					JSONObject jsonObject = MakeSetupForServer(iAutoParameter, is5GNR.get());
					// Every backslash is removed, so escapes inside string values are lost as
					// well. For example, {"a":"[1,2]"} becomes {"a":[1,2]}.
					String setupStr = jsonObject.toString();
					// Unquote nested JSON arrays and objects that were stored as strings
					setupStr = setupStr.replace("\\", "")
						.replace("\"[", "[")
						.replace("\"]", "]")
						.replace("]\"", "]")
						.replace("\"{", "{")
						.replace("}\"", "}")
						.replace("]\\", "]")
						.replace("}\\", "}");

					if (FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING == true) {
						AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt", ">> setupString : " + setupStr + "\n\n", null,
								false);
					}

					iAutoParameter.GetBestResult().put("SETUP", setupStr);
				}
				iAutoParameter.SetResultClear();
				return iAutoParameter.GetBestResult();
			})
			.filter(o -> o != null)
			.asObservable();

	}

    /**
     * Reducer for automatic measurements: builds measurement lists, chooses the
     * setup and start routine for each parameter type and sends sticker pictures.
     */

    private Observable<AutoMesaSenarioVO> AutoSendStickerObsl(AutoMesaSenarioVO vo) {
        // The lambda cannot reassign a local, so the list of names already sent is held here. It
        // is created per call, so duplicates are only suppressed within one subscription.
        AtomicReference<List<String>> preStickerServiceName = new AtomicReference<>(Lists.newArrayList());

        // This emits the same vo once per service, so a subscriber receives it N times. An empty
        // service list emits nothing at all. The sends run on a new thread, not the caller's.
        return Observable.from(vo.getService())
                .subscribeOn(Schedulers.newThread())
                .map(service -> {
                    String pictureString = service.getAuthPicHexString();
                    // Services with no picture, or not marked in use, are skipped but still emit
                    // vo.
                    if (pictureString != null && !pictureString.equals("") && service.isUse()) {
                        // each service name gets its sticker only once
                        if (!service.getService_name().equals("MESSAGE")
                                && !preStickerServiceName.get().contains(service.getService_name())) {
                            AppController_CSA
                                    .INSTANCE
                                    .Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                                            "DEV_CON:HTTP:SEND_STICKER",
                                            pictureString, true);
                            // The list is changed in place, so set() stores the same reference it
                            // already holds.
                            List<String> tmpList = preStickerServiceName.get();
                            tmpList.add(service.getService_name());
                            preStickerServiceName.set(tmpList);
                        }
                    }
                    return vo;
                })
                .asObservable();

    }

    private <PARAM extends IAutoParameter> PARAM GetServiceParameter(Store_F store_f, String key) {
        // The active service must already be in the store. If it is absent, the cast passes null
        // through and GetParameterMap() throws.
        Auto_Service activeService = (Auto_Service) store_f.GetData("AUTO:SERVICE:ACTIVE:SET");
        // The cast is unchecked. A key mapped to a different parameter class only fails at the
        // caller's assignment. A missing key returns null.
        return (PARAM) activeService.GetParameterMap().get(key);
    }

    private <PARAM extends IAutoParameter> PARAM GetServiceParameter(Store_F store_f, Auto_Service activeService,
            String key) {
        return (PARAM) activeService.GetParameterMap().get(key);
    }

    // Each parameter of the service is added AUTO:MEAS:COUNT times, in MEAS_ORDER
    private List<IAutoParameter> CreateMeasList(Store_F store_f, Auto_Service activeService) {
        List<IAutoParameter> measList = Lists.newArrayList();
        // A count of zero or less still clears the results but adds nothing to the list. For
        // example, count 3 with CHP and OBW present gives CHP, CHP, CHP, OBW, OBW, OBW.
        int count = NumbersUtil.convertType(int.class, store_f.GetData("AUTO:MEAS:COUNT")).intValue();

        for (String key : Auto_Service.MEAS_ORDER.toAllName()) {
            IAutoParameter tmp = GetServiceParameter(store_f, activeService, key);
            if (tmp != null) {
                // Results are cleared once, before the repeats. All repeats are the same instance,
                // so their results gather on one object.
                tmp.SetResultClear();
                for (int i = 0; i < count; i++) {
                    measList.add(tmp);
                }
            }
        }
        return measList;
    }

    // Same as above for the active service, with a fixed key order
    private List<IAutoParameter> CreateMeasList(Store_F store_f) {
        // Only these five keys are looked at. Parameters of any other type in the service are
        // never measured through this overload.
        List<String> key_set = Lists.newArrayList("CHP", "OBW", "ACLR", "SEM", "MODACC");
        List<IAutoParameter> measList = Lists.newArrayList();
        int count = NumbersUtil.convertType(int.class, store_f.GetData("AUTO:MEAS:COUNT")).intValue();

        for (String key : key_set) {
            IAutoParameter tmp = GetServiceParameter(store_f, key);
            if (tmp != null) {
                tmp.SetResultClear();
                for (int i = 0; i < count; i++) {
                    measList.add(tmp);
                }
            }
        }
        return measList;
    }

    // Returns the next parameter of the list and moves AUTO:MEAS:LIST:IDX on, or null at the end
    public <PARAM extends IAutoParameter> PARAM GetNextMeasParameter(Store_F store_f, Action_F baseAction) {
        List<IAutoParameter> measList = (List<IAutoParameter>) store_f.GetData("AUTO:MEAS:LIST:SET");
        // The index points at the entry last handed out, so the next one is idx + 1. To start at
        // entry 0 the index must be -1. For example, with size 3: idx 1 returns entry 2 and moves
        // idx to 2; idx 2 returns null and leaves the index as it is.
        int idx = NumbersUtil.convertType(int.class, store_f.GetData("AUTO:MEAS:LIST:IDX")).intValue();

        IAutoParameter nextParameter = null;
        if (measList.size() > idx + 1) {
            nextParameter = measList.get(idx + 1);
            // The index change is linked to baseAction, not written to the store here. A second
            // call before that link runs reads the old index again.
            baseAction.setLink(AppController_CSA
                    .INSTANCE
                    .Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:MEAS:LIST:IDX",
                            Integer.valueOf(idx + 1), false));
        }
        return (PARAM) nextParameter;
    }

    /**
     * Maps a parameter to the measurement type used for the pre-setting backup. Null or unknown
     * types fall through to SP_CHENNEL_POWER. SetParameterSetting switches to SA_SETUP on
     * SP_SWEPT_ANALYZER and SP_HD, so 10MHz, RNF and HD must keep mapping to those.
     */
    public static MeasurementType getMeasByAutoParamType(IAutoParameter parameter) {
        MeasurementType measType = MeasurementType.SP_CHENNEL_POWER;
        if (parameter instanceof Auto_Parameter_CHP) {
            measType = MeasurementType.SP_CHENNEL_POWER;
        } else if (parameter instanceof Auto_Parameter_10MHz) {
            measType = MeasurementType.SP_SWEPT_ANALYZER;
        } else if (parameter instanceof Auto_Parameter_RNF) {
            measType = MeasurementType.SP_SWEPT_ANALYZER;
        } else if (parameter instanceof Auto_Parameter_OBW) {
            measType = MeasurementType.SP_OBW;
        } else if (parameter instanceof Auto_Parameter_ACLR) {
            measType = MeasurementType.SP_ACLR;
        } else if (parameter instanceof Auto_Parameter_SEM) {
            measType = MeasurementType.SP_SEM;
        } else if (parameter instanceof Auto_Parameter_MODACC) {
            // no own type, stays at the default
            measType = MeasurementType.SP_CHENNEL_POWER;
        } else if (parameter instanceof Auto_Parameter_TAE) {
            measType = MeasurementType.SP_CHENNEL_POWER;
        } else if (parameter instanceof Auto_Parameter_SE) {
            measType = MeasurementType.SP_SE;
        } else if (parameter instanceof Auto_Parameter_HD) {
            measType = MeasurementType.SP_HD;
        } else if (parameter instanceof Auto_Parameter_W_CDP) {
            measType = MeasurementType.SP_CHENNEL_POWER;
        } else if (parameter instanceof Auto_Parameter_W_EVM) {
            measType = MeasurementType.SP_CHENNEL_POWER;
        } else if (parameter instanceof Auto_Parameter_CONST) {
            measType = MeasurementType.NR5G_DL_CONSTELLATION;
        }
        return measType;
    }


    /**
     * Marks the auto measurement as started and sets the auto-test-mode flag before any setup.
     * Then it runs the matching setup and start routines, which link their actions onto
     * baseAction.
     */
    private void DoSetupParameter(Store_F store_f, Action_F baseAction, IAutoParameter parameter, String ServiceName) {

        AppController_CSA
                .INSTANCE
                .Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:MEAS:IS_STARTED", 1, true);

        AppController_CSA
                .INSTANCE
                .Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "APP:MODE:FLAG",
                        true, IAppController.E_AppStateFlagIdx.AUTO_TEST_MODE.toIndex(), 1);


        if (parameter instanceof Auto_Parameter_CHP) {
            //Channel Power Parameter
            SetupParameter_CHP(store_f, baseAction, (Auto_Parameter_CHP) parameter);

            // Continue Command Send
            StartMeasurement_CHP(store_f, baseAction);

            // SUCCESS is set after the links are attached. It reports that setup was queued, not
            // that a measurement finished.
            baseAction.setResult(Action_F.ActionResult.SUCCESS)
                    .setResultMessage("[AUTO] CHP Parameter Is Setting OK", true);
        } else if (parameter instanceof Auto_Parameter_10MHz) {
            //10MHz Parameter
            SetupParameter_10MHz(store_f, baseAction, (Auto_Parameter_10MHz) parameter);

            // Continue Command Send
            StartMeasurement_10MHz(store_f, baseAction);

            baseAction.setResult(Action_F.ActionResult.SUCCESS)
                    .setResultMessage("[AUTO] 10MHz Ref. Parameter Is Setting OK", true);

        } else if (parameter instanceof Auto_Parameter_RNF) {
            //RNF Parameter
            SetupParameter_RNF(store_f, baseAction, (Auto_Parameter_RNF) parameter);

            // Continue Command Send
            StartMeasurement_RNF(store_f, baseAction);

            baseAction.setResult(Action_F.ActionResult.SUCCESS)
                    .setResultMessage("[AUTO] RNF Parameter Is Setting OK", true);

        } else if (parameter instanceof Auto_Parameter_OBW) {
            //OBW Parameter
            SetupParameter_OBW(store_f, baseAction, (Auto_Parameter_OBW) parameter);

            // Continue Command Send
            StartMeasurement_OBW(store_f, baseAction);

            baseAction.setResult(Action_F.ActionResult.SUCCESS)
                    .setResultMessage("[AUTO] OBW Parameter Is Setting OK", true);

        } else if (parameter instanceof Auto_Parameter_ACLR) {
            //ACLR Parameter
            SetupParameter_ACLR(store_f, baseAction, (Auto_Parameter_ACLR) parameter);

            // Continue Command Send
            StartMeasurement_ACLR(store_f, baseAction);

            baseAction.setResult(Action_F.ActionResult.SUCCESS)
                    .setResultMessage("[AUTO] ACLR Parameter Is Setting OK", true);

        } else if (parameter instanceof Auto_Parameter_SEM) {
            //Channel SEM 사용 Parameter
            SetupParameter_SEM(store_f, baseAction, (Auto_Parameter_SEM) parameter);

            // Continue Command Send
            StartMeasurement_SEM(store_f, baseAction);

            baseAction.setResult(Action_F.ActionResult.SUCCESS)
                    .setResultMessage("[AUTO] SEM Parameter Is Setting OK", true);

        } else if (parameter instanceof Auto_Parameter_MODACC) {
            //EVM 사용 Parameter
            SetupParameter_EVM(store_f, baseAction, (Auto_Parameter_MODACC) parameter);

            // Continue Command Send
            StartMeasurement_EVM(store_f, baseAction);

            baseAction.setResult(Action_F.ActionResult.SUCCESS)
                    .setResultMessage("[AUTO] EVM Parameter Is Setting OK", true);


        } else if (parameter instanceof Auto_Parameter_TAE) {
            //EVM 사용 Parameter
            SetupParameter_TAE(store_f, baseAction, (Auto_Parameter_TAE) parameter);

            // Continue Command Send : set TAE test oneshot
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:MEAS:TAE:ONE_SHOT",
                    parameter.GetMeasCountMax(), true);

            // Continue Command Send
            StartMeasurement_EVM(store_f, baseAction);

            // TAE reuses the EVM start routine and result message. Its one-shot count, from
            // GetMeasCountMax(), is set before that start.
            baseAction.setResult(Action_F.ActionResult.SUCCESS)
                    .setResultMessage("[AUTO] EVM Parameter Is Setting OK", true);


        } else if (parameter instanceof Auto_Parameter_SE) {
            //SE Parameter
            SetupParameter_SE(store_f, baseAction, (Auto_Parameter_SE) parameter);

            // Continue Command Send
            StartMeasurement_SE(store_f, baseAction);

            baseAction.setResult(Action_F.ActionResult.SUCCESS)
                    .setResultMessage("[AUTO] SE Parameter Is Setting OK", true);

        } else if (parameter instanceof Auto_Parameter_HD) {
            //Harmonic Distortion
            SetupParameter_HD(store_f, baseAction, (Auto_Parameter_HD) parameter);

            // Continue Command Send
            StartMeasurement_HD(store_f, baseAction);

            baseAction.setResult(Action_F.ActionResult.SUCCESS)
                    .setResultMessage("[AUTO] HD Parameter Is Setting OK", true);

        } else if (parameter instanceof Auto_Parameter_W_CDP) {
            //WCDMA Code Domain Power
            SetupParameter_W_CDP(store_f, baseAction, (Auto_Parameter_W_CDP) parameter);

            // Continue Command Send
            StartMeasurement_W_CDP(store_f, baseAction);

            baseAction.setResult(Action_F.ActionResult.SUCCESS)
                    .setResultMessage("[AUTO] WCDMA CDP Parameter Is Setting OK", true);

        } else if (parameter instanceof Auto_Parameter_W_EVM) {
            //WCDMA MODACC Parameter
            SetupParameter_W_EVM(store_f, baseAction, (Auto_Parameter_W_EVM) parameter);

            // Continue Command Send
            StartMeasurement_W_EVM(store_f, baseAction);

            baseAction.setResult(Action_F.ActionResult.SUCCESS)
                    .setResultMessage("[AUTO] WCDMA EVM Parameter Is Setting OK", true);

        } else if (parameter instanceof Auto_Parameter_CONST) {
            //Constellation Parameter
            SetupParameter_CONST(store_f, baseAction, (Auto_Parameter_CONST) parameter);

            // Continue Command Send
            StartMeasurement_CONST(store_f, baseAction);

            baseAction.setResult(Action_F.ActionResult.SUCCESS)
                    .setResultMessage("[AUTO] Constellation Parameter Is Setting OK", true);

        } else {
            // An unknown parameter type still reports SUCCESS, so the chain goes on without
            // measuring it.
            baseAction.setResult(Action_F.ActionResult.SUCCESS);
            baseAction.setResultMessage("[AUTO] Service contains not meas?", true);
        }
    }

    /**
     * Sends the one-shot start command for the parameter type once the mode setup is done. 10MHz,
     * RNF and HD always use the "SP" prefix; every other type uses the prefix of techType.
     */
    public static void DoMeasStartAfterModeSetup(TechType techType, IAutoParameter parameter) {
        String techStr = TechType.GetTechString(techType);
        if (FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING) {
            // This override is inside the debug block and only changes the logged name. The
            // commands below hard-code "SP" for these types.
            if (parameter instanceof Auto_Parameter_10MHz || parameter instanceof Auto_Parameter_RNF || parameter instanceof Auto_Parameter_HD) {
                techStr = "SP";
            }
            AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt", "\n>> DoMeasStartAfterModeSetup : "+techStr+", "+parameter.getClass().getSimpleName()+"\n\n", null, false);
        }
        // MODACC and TAE both send MEAS:START:MQS, so the command alone does not tell them apart.
        if (parameter instanceof Auto_Parameter_CHP) {
            //Channel Power Parameter
            AppController_CSA.INSTANCE.SendMessage(techStr + ":MEAS:START:CP:SWEEP:ONESHOT", 0, true);

        } else if (parameter instanceof Auto_Parameter_10MHz) {
            //10MHz Parameter
            AppController_CSA.INSTANCE.SendMessage("SP:MEAS:START:SA:SWEEP:ONESHOT", 0, true);

        } else if (parameter instanceof Auto_Parameter_RNF) {
            //RNF Parameter
            AppController_CSA.INSTANCE.SendMessage("SP:MEAS:START:SA:SWEEP:ONESHOT", 0, true);

        } else if (parameter instanceof Auto_Parameter_OBW) {
            //OBW Parameter
            AppController_CSA.INSTANCE.SendMessage(techStr + ":MEAS:START:OBW:SWEEP:ONESHOT", 0, true);

        } else if (parameter instanceof Auto_Parameter_ACLR) {
            //ACLR Parameter
            AppController_CSA.INSTANCE.SendMessage(techStr + ":MEAS:START:ACLR:SWEEP:ONESHOT", 0, true);

        } else if (parameter instanceof Auto_Parameter_SEM) {
            //Channel SEM 사용 Parameter
            AppController_CSA.INSTANCE.SendMessage(techStr + ":MEAS:START:SEM:SWEEP:ONESHOT", 0, true);

        } else if (parameter instanceof Auto_Parameter_MODACC) {
            //EVM 사용 Parameter
            AppController_CSA.INSTANCE.SendMessage(techStr + ":MEAS:START:MQS", 0, true);

        } else if (parameter instanceof Auto_Parameter_TAE) {
            //EVM 사용 Parameter
            AppController_CSA.INSTANCE.SendMessage(techStr + ":MEAS:START:MQS", 0, true);


        } else if (parameter instanceof Auto_Parameter_SE) {
            //SE Parameter
            AppController_CSA.INSTANCE.SendMessage(techStr + ":MEAS:START:SE:SWEEP:ONESHOT", 0, true);


        } else if (parameter instanceof Auto_Parameter_HD) {
            //Harmonic Distortion
            AppController_CSA.INSTANCE.SendMessage("SP:MEAS:START:HD:SWEEP:ONESHOT", 0, true);


        } else if (parameter instanceof Auto_Parameter_W_CDP) {
            //WCDMA Code Domain Power
            AppController_CSA.INSTANCE.SendMessage(techStr + ":MEAS:START:CDP", 0, true);


        } else if (parameter instanceof Auto_Parameter_W_EVM) {
            //WCDMA MODACC Parameter
            AppController_CSA.INSTANCE.SendMessage(techStr + ":MEAS:START:POLAR_V", 0, true);


        } else if (parameter instanceof Auto_Parameter_CONST) {
            //Constellation Parameter
            AppController_CSA.INSTANCE.SendMessage(techStr + ":MEAS:START:CONST", 0, true);

        } else {
            // An unknown type only logs here. Nothing is sent, so no measurement starts.
            System.err.println("[AUTO] Measure Start Fail : Service contains not meas?");
        }
    }

    /**
     * Chooses the technology handler from the active service name, backs up the pre-settings, then
     * runs the parameter's setup. The action data must be an IAutoParameter.
     */
    private void SetParameterSetting(Store_F store_f, Action_F baseAction) {
        Auto_Service autoService = (Auto_Service) store_f.GetData("AUTO:SERVICE:ACTIVE:SET");
        String ServiceName = autoService.getService_name();
        IAutoParameter parameter = (IAutoParameter) baseAction.getData();

        // Set TechType To Technology Handler based on Parameter
        if (ServiceName.contains("LTE")) {
            AppController_CSA
                    .INSTANCE
                    .ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE",
                            TechType.LTE_SETUP, true);
        } else if (ServiceName.contains("WCDMA")) {
            AppController_CSA
                    .INSTANCE
                    .ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE",
                            TechType.WCDMA_SETUP, true);
        } else if (ServiceName.contains("5GNR")) {
            AppController_CSA
                    .INSTANCE
                    .ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE",
                            TechType.NR5G_SETUP, true);
        } else {
            AppController_CSA
                    .INSTANCE
                    .ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE",
                            TechType.SA_SETUP, true);
        }

        // This tech type is only used for the backup call below. It is taken separately from the
        // TECH_TYPE just set from the service name.
        TechType techType = getTechType_for_AutoMeas(ServiceName);
        MeasurementType measType = getMeasByAutoParamType(parameter);
        // 10MHz, RNF and HD run in spectrum mode
        if(measType==MeasurementType.SP_SWEPT_ANALYZER || measType==MeasurementType.SP_HD){
            techType = TechType.SA_SETUP;
        }

        // The backup runs before DoSetupParameter, so whatever it records comes before the
        // parameter's own setup is applied.
        autoMeas_preSetting_Backup(techType, measType);
        DoSetupParameter(store_f, baseAction, parameter, ServiceName);
    }

    //=========================================================
    //========================= RNF ===========================
    //=========================================================
    private void StartMeasurement_RNF(Store_F store_f, Action_F baseAction) {
        // Link order: mode setup, TECH_TYPE to AUTO_SETUP, MEAS_TYPE to AUTO_MEAS_START, then
        // attenuation mode 1. The prefix is always "SP", whatever tech the service uses.
        baseAction.setLink(AppController_CSA.INSTANCE.SendMessage("SP:MODE_SETUP", null, false))
                .setLink(AppController_CSA.INSTANCE


                        .ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE",
                                TechType.AUTO_SETUP, false))
                .setLink(AppController_CSA.INSTANCE


                        .ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE",
                                MeasurementType.AUTO_MEAS_START, false))

                .setLink(AppController_CSA.INSTANCE
                        .ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:ATTEN_MODE", 1, false));


    }

    //=========================================================
    //========================= 10MHz, Reference Sig. ====
    //=========================================================
    private void StartMeasurement_10MHz(Store_F store_f, Action_F baseAction) {
        // Same chain as RNF: spectrum mode setup, then the auto tech and measurement types, then
        // attenuation mode 1.
        baseAction.setLink(AppController_CSA.INSTANCE.SendMessage("SP:MODE_SETUP", null, false))
                .setLink(AppController_CSA.INSTANCE


                        .ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE",
                                TechType.AUTO_SETUP, false))
                .setLink(AppController_CSA.INSTANCE


                        .ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE",
                                MeasurementType.AUTO_MEAS_START, false))

                .setLink(AppController_CSA.INSTANCE
                        .ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:ATTEN_MODE", 1, false));

    }


    //=========================================================
    //========================= CHANNEL POWER =================
    //=========================================================
    private void StartMeasurement_CHP(Store_F store_f, Action_F baseAction) {
        // The command prefix follows the TECH_TYPE read from the store at this point. The mode
        // setup and the attenuation key use the same technology.
        TechType currentTech = (TechType) store_f.GetData("TECH_TYPE");
        String techStr = TechType.GetTechString(currentTech);

        Auto_Service service = (Auto_Service) store_f.GetData("AUTO:SERVICE:ACTIVE:SET");

        // Link order: mode setup for the current tech, TECH_TYPE to AUTO_SETUP, MEAS_TYPE to
        // AUTO_MEAS_START, then attenuation mode 1 under the same prefix.
        baseAction.setLink(AppController_CSA.INSTANCE.SendMessage(techStr + ":MODE_SETUP", null, false))
                .setLink(AppController_CSA.INSTANCE

                        .ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE",
                                TechType.AUTO_SETUP, false))
                .setLink(AppController_CSA.INSTANCE

                        .ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE",
                                MeasurementType.AUTO_MEAS_START, false))

                .setLink(AppController_CSA.INSTANCE
                        .ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":ATTEN_MODE", 1, false));

    }

    //=========================================================
    //========================= OCCUPIED BANDWIDTH =============
    //=========================================================
    private void StartMeasurement_OBW(Store_F store_f, Action_F baseAction) {
        // As for channel power, the prefix comes from the TECH_TYPE currently in the store.
        TechType currentTech = (TechType) store_f.GetData("TECH_TYPE");
        String techStr = TechType.GetTechString(currentTech);

        Auto_Service service = (Auto_Service) store_f.GetData("AUTO:SERVICE:ACTIVE:SET");

        // Same link order as channel power: mode setup, auto tech type, auto measurement start,
        // then attenuation mode 1.
        baseAction.setLink(AppController_CSA.INSTANCE.SendMessage(techStr + ":MODE_SETUP", null, false))
                .setLink(AppController_CSA.INSTANCE

                        .ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE",
                                TechType.AUTO_SETUP, false))
                .setLink(AppController_CSA.INSTANCE

                        .ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE",
                                MeasurementType.AUTO_MEAS_START, false))

                .setLink(AppController_CSA.INSTANCE
                        .ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":ATTEN_MODE", 1, false));
    }

    /**
     * Reducer helpers for automatic measurements. The StartMeasurement_* methods chain setup actions
     * onto a base action, and the SetupParameter_* methods push one template's values to the store as
     * initial parameters.
     */

    /**
     * The tech string is read before TECH_TYPE is switched to AUTO_SETUP, so MODE_SETUP and
     * ATTEN_MODE keep the prefix of the tech that was active. Moving the read below the chain does
     * not change this, because the chain is only built here.
     */
    private void StartMeasurement_ACLR(Store_F store_f, Action_F baseAction) {
        String _techString;

        TechType techType = (TechType) (store_f.GetData("TECH_TYPE"));
        _techString = TechType.GetTechString(techType);

        // The links run in this order: mode setup for the current tech, then the switch to
        // AUTO_SETUP, then the start of the automatic measurement. ACLR, SEM and SE also set
        // ATTEN_MODE to 1. The EVM, W_CDP, W_EVM and CONST variants leave it unchanged.
        baseAction.setLink( AppController_CSA.INSTANCE.SendMessage(_techString+":MODE_SETUP", null, false))
                .setLink( AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.AUTO_SETUP, false))
                .setLink( AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.AUTO_MEAS_START, false))
                .setLink( AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":ATTEN_MODE", 1, false));
    }

    private void StartMeasurement_SEM(Store_F store_f, Action_F baseAction) {
        String _techString;

        TechType techType = (TechType) (store_f.GetData("TECH_TYPE"));
        _techString = TechType.GetTechString(techType);

        baseAction.setLink( AppController_CSA.INSTANCE.SendMessage(_techString+":MODE_SETUP", null, false))
                .setLink( AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.AUTO_SETUP, false))
                .setLink( AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.AUTO_MEAS_START, false))
                .setLink( AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":ATTEN_MODE", 1, false));
    }

    /**
     * Same chain as ACLR but without the ATTEN_MODE step.
     */
    private void StartMeasurement_EVM(Store_F store_f, Action_F baseAction) {
        String _techString;

        TechType techType = (TechType) (store_f.GetData("TECH_TYPE"));
        _techString = TechType.GetTechString(techType);

        baseAction.setLink( AppController_CSA.INSTANCE.SendMessage(_techString+":MODE_SETUP", null, false))
                .setLink( AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.AUTO_SETUP, false))
                .setLink( AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.AUTO_MEAS_START, false));
    }

    private void StartMeasurement_SE(Store_F store_f, Action_F baseAction) {
        String _techString;
        TechType techType = (TechType) (store_f.GetData("TECH_TYPE"));
        _techString = TechType.GetTechString(techType);

        baseAction.setLink(AppController_CSA.INSTANCE.SendMessage(_techString+":MODE_SETUP", null, false))
                .setLink(AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.AUTO_SETUP, false))
                .setLink(AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.AUTO_MEAS_START, false))
                .setLink(AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":ATTEN_MODE", 1, false));

    }

    private void StartMeasurement_W_CDP(Store_F store_f, Action_F baseAction) {
        String _techString;
        TechType techType = (TechType) (store_f.GetData("TECH_TYPE"));
        _techString = TechType.GetTechString(techType);

        baseAction.setLink(AppController_CSA.INSTANCE.SendMessage(_techString+":MODE_SETUP", null, false))
            .setLink(AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.AUTO_SETUP, false))
            .setLink(AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.AUTO_MEAS_START, false));

    }

    private void StartMeasurement_W_EVM(Store_F store_f, Action_F baseAction) {

        String _techString;
        TechType techType = (TechType) (store_f.GetData("TECH_TYPE"));
        _techString = TechType.GetTechString(techType);

        baseAction.setLink(AppController_CSA.INSTANCE.SendMessage(_techString+":MODE_SETUP", null, false))
                .setLink(AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.AUTO_SETUP, false))
                .setLink(AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.AUTO_MEAS_START, false));
    }

    /**
     * Public, unlike the other start methods. This variant also carries the stored SSB sync flag
     * into the chain.
     */
    public  void StartMeasurement_CONST(Store_F store_f, Action_F baseAction) {

        String _techString;

        TechType techType = (TechType) (store_f.GetData("TECH_TYPE"));
        _techString = TechType.GetTechString(techType);
        // The stored value is converted to int first, so the flag is sent as an Integer whatever
        // numeric type the store holds.
        int sync_flag = NumbersUtil.convertType(int.class, store_f.GetData("SYS:SSB_SYNC_FLAG")).intValue();

        // The sync flag is re-sent with Act rather than ActInit, and it goes after MODE_SETUP and
        // before the switch to AUTO_SETUP.
        baseAction.setLink(AppController_CSA.INSTANCE.SendMessage(_techString+":MODE_SETUP", null, false))
                .setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:SSB_SYNC_FLAG", Integer.valueOf(sync_flag), false))
                .setLink(AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.AUTO_SETUP, false))
        .setLink(AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.AUTO_MEAS_START, false));
    }

    /**
     * Sets up a swept-analyzer measurement for the RNF template. baseAction is not used. Every
     * parameter goes through ActInit with true.
     */
    private void SetupParameter_RNF(Store_F store_f, Action_F baseAction, Auto_Parameter_RNF param) {
        // The active service must be present and must be an Auto_Service. Otherwise the cast or
        // the getter calls below throw.
        Auto_Service _service = (Auto_Service) store_f.GetData("AUTO:SERVICE:ACTIVE:SET");

        param.SetUserOffset(_service.getUserOffset());
        param.SetCableLoss(_service.getCableLoss());
        // For RNF the template offset is forced to 0, and the OFFSET sent below is the cable loss
        // alone. The 10MHz and CHP templates add the user offset instead.
        param.setOffset(0.0f);

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.SA_SETUP, true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.SP_SWEPT_ANALYZER, true);

        String _techString;

        // The tech string is read after the TECH_TYPE action above. If that action updates the
        // store at once, the prefix is the one for SA_SETUP.
        TechType techType = (TechType) (store_f.GetData("TECH_TYPE"));
        _techString = TechType.GetTechString(techType);

        // Measurement count: the debug flag forces 1. Otherwise average/hold mode 1 gives 5, and
        // any other mode gives 0.
        if (FeatureCSA.DEBUG_AUTO_TEST_ONE_TIMES_MEASURE) {
            param.SetMeasCount(1);
        } else {
            if (param.getAverageHoldMode() == 1) {
                param.SetMeasCount(5);
            } else {
                param.SetMeasCount(0);
            }
        }

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":CF",               param.getCenterFrequency(),              true);
        // The cable loss only. For example, cable loss 1.5 sends 1.5 even when the user offset is
        // 2.0.
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":OFFSET",          param.GetCableLoss(),                    true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":REF_LV",          param.getReferenceLevel(),            true);
        // The setup methods send attenuation mode 0, while the ACLR, SEM and SE start chains send
        // 1.
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":ATTEN_MODE",                                     0,           true);

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":SA:AVG_HOLD_MODE",param.getAverageHoldMode(),  true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":SA:AVG_HOLD_NUM",param.getAverageHoldNum(),    true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":SA:TRACE_MODE[0]",       param.getTraceMode(),             true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":SA:TRACE_TYPE[0]",       param.getTraceType(),             true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":SA:DETECTOR_TYPE[0]", param.getDetector(),                true);

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":SA:SPAN",       param.getSpan(),        true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":SA:RBW",        param.getRbw(),         true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":SA:VBW",        param.getVbw(),         true);
    }

    /**
     * Sets up a swept-analyzer measurement for the 10MHz template. It also sends the service
     * bandwidth as STD_PROFILE.
     */
    private void SetupParameter_10MHz(Store_F store_f, Action_F baseAction, Auto_Parameter_10MHz param) {
        Auto_Service _service = (Auto_Service) store_f.GetData("AUTO:SERVICE:ACTIVE:SET");

        param.SetUserOffset(_service.getUserOffset());
        param.SetCableLoss(_service.getCableLoss());
        // The template offset takes the user offset, so OFFSET below is user offset plus cable
        // loss.
        param.setOffset(_service.getUserOffset());

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.SA_SETUP, true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.SP_SWEPT_ANALYZER, true);

        String _techString;

        TechType techType = (TechType) (store_f.GetData("TECH_TYPE"));
        _techString = TechType.GetTechString(techType);

        if (FeatureCSA.DEBUG_AUTO_TEST_ONE_TIMES_MEASURE) {
            param.SetMeasCount(1);
        } else {
            if (param.getAverageHoldMode() == 1) {
                param.SetMeasCount(5);
            } else {
                param.SetMeasCount(0);
            }
        }

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":STD_PROFILE", _service.getBandwidth(),              true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":CF",               param.getCenterFrequency(),              true);
        // For example, user offset 2.0 and cable loss 1.5 send 3.5.
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":OFFSET",           param.getOffset() + param.GetCableLoss(),true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":REF_LV",           param.getReferenceLevel(),       true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":ATTEN_MODE",                                     0,       true);

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":SA:AVG_HOLD_MODE",param.getAverageHoldMode(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":SA:AVG_HOLD_NUM",param.getAverageHoldNum(),   true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":SA:TRACE_MODE[0]",       param.getTraceMode(),             true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":SA:TRACE_TYPE[0]",       param.getTraceType(),             true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":SA:DETECTOR_TYPE[0]",     param.getDetector(),               true);

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":SA:SPAN",           param.getSpan(),         true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":SA:RBW",        param.getRbw(),        true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":SA:VBW",        param.getVbw(),        true);
    }

    /**
     * Sets up a channel-power measurement. Unlike RNF and 10MHz, TECH_TYPE is not switched here,
     * so the prefix follows whatever tech is already stored.
     */
    private void SetupParameter_CHP(Store_F store_f, Action_F baseAction, Auto_Parameter_CHP paramRef) {
        Auto_Service _service = (Auto_Service) store_f.GetData("AUTO:SERVICE:ACTIVE:SET");

        paramRef.SetUserOffset(_service.getUserOffset());
        paramRef.SetCableLoss(_service.getCableLoss());
        paramRef.setOffset(_service.getUserOffset());


        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.SP_CHENNEL_POWER, true);

        String _techString;

        TechType techType = (TechType) (store_f.GetData("TECH_TYPE"));
        _techString = TechType.GetTechString(techType);

        if (FeatureCSA.DEBUG_AUTO_TEST_ONE_TIMES_MEASURE) {
            paramRef.SetMeasCount(1);
        } else {
            if (paramRef.getAverageHoldMode() == 1) {
                paramRef.SetMeasCount(5);
            } else {
                paramRef.SetMeasCount(0);
            }
        }


        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":STD_PROFILE",       _service.getBandwidth(),                 true);

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":CF",               paramRef.getCenterFrequency(),           true);
        // User offset plus cable loss, as in the 10MHz setup.
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":OFFSET",           paramRef.getOffset() + paramRef.GetCableLoss(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":REF_LV",           paramRef.getReferenceLevel(),            true);

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":ATTEN_MODE",                                         0, true);

        // The average/hold keys have no CP: prefix here, while the SA setups use SA:AVG_HOLD_*.
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":AVG_HOLD_MODE",    paramRef.getAverageHoldMode(),           true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":AVG_HOLD_NUM",     paramRef.getAverageHoldNum(),            true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":CP:TRACE_MODE[0]",     paramRef.getTraceMode(),          true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":CP:TRACE_TYPE[0]",     paramRef.getTraceType(),          true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":CP:DETECTOR_TYPE[0]",   paramRef.getDetector(),           true);

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":CP:SPAN",         paramRef.getSpan(),              true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":CP:RBW",          paramRef.getRbw(),               true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":CP:VBW",          paramRef.getVbw(),               true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":CP:IBW",          paramRef.getIntegrationBW(),     true);

        // Only NR5G takes its time-gate settings from the template, read from the map keys state,
        // delay, length, sweepTime and source. The same state value drives both GATE:STATE and
        // GATE:VIEW:STATE.
        if(techType == TechType.NR5G_SETUP)
        {
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":GATE:STATE",        paramRef.GetTimeGate().get("state"),     true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":GATE:VIEW:STATE",    paramRef.GetTimeGate().get("state"),     true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":GATE:DELAY",         paramRef.GetTimeGate().get("delay"),     true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":GATE:LENGTH",        paramRef.GetTimeGate().get("length"),    true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":GATE:VIEW:SWEEP_TIME",   paramRef.GetTimeGate().get("sweepTime"),    true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":GATE:SOURCE",       paramRef.GetTimeGate().get("source"),    true);
        }else{
            // Every other tech has the gate and the gate view turned off. Delay, length, sweep
            // time and source are left untouched.
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":GATE:STATE",          0, true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":GATE:VIEW:STATE",      0, true);
        }
    }

    /**
     * Turns the stored auto-measurement parameters into SYS_ACTION and SET_PARM actions. Every
     * parameter key is prefixed with the tech string taken from the TECH_TYPE store entry.
     */

    private void SetupParameter_OBW(Store_F store_f, Action_F msg, Auto_Parameter_OBW param) {
        //저장된 Auto Service 정보 읽어오기
        Auto_Service service = (Auto_Service) store_f.GetData("AUTO:SERVICE:ACTIVE:SET");

        // Copy the active service's offset and cable loss into the parameter object so the offset
        // sent below reflects that service.
        param.SetUserOffset(service.getUserOffset());
        param.SetCableLoss(service.getCableLoss());
        param.setOffset(service.getUserOffset());

        //TECHE 선택
        TechType techType = (TechType) store_f.GetData("TECH_TYPE");
        String techText = TechType.GetTechString(techType);

        //@@단말에전송
        AppController_CSA.INSTANCE.ActInit(
                ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE",
                MeasurementType.SP_OBW, true);

        // The debug flag forces a single measurement. Otherwise average-hold mode 1 takes 5
        // measurements and any other mode takes 0.
        if (FeatureCSA.DEBUG_AUTO_TEST_ONE_TIMES_MEASURE) {
            param.SetMeasCount(1);
        } else {
            if (param.getAverageHoldMode() == 1) {
                param.SetMeasCount(5);
            } else {
                param.SetMeasCount(0);
            }
        }

        // The standard profile always comes from the service bandwidth, not from the measurement
        // parameters.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":STD_PROFILE", service.getBandwidth(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":CF", param.getCenterFrequency(), true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":REF_LV", param.getReferenceLevel(), true);
        // The device offset is the user offset plus the cable loss from the active service.
        // setOffset above made getOffset() equal to the user offset, so those setters must run
        // before this line.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":OFFSET", param.getOffset() + param.GetCableLoss(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":ATTEN_MODE", 0, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":AVG_HOLD_NUM", param.getAverageHoldNum(), true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":OBW:TRACE_MODE[0]", param.getTraceMode(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":OBW:TRACE_TYPE[0]", param.getTraceType(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":OBW:DETECTOR_TYPE[0]", param.getDetector(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":OBW:SPAN", param.getSpan(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":OBW:RBW", param.getRbw(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":OBW:VBW", param.getVbw(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":OBW:OBW_PWR", param.getObwpower(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":OBW:X_DB", param.getX(), true);

        // Only NR5G_SETUP sends the time-gate values, and the single "state" entry drives both the
        // gate and gate-view states. Every other tech forces both states to 0, so no gate values
        // from an earlier NR5G setup stay active.
        if (techType == TechType.NR5G_SETUP) {
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":GATE:STATE", param.GetTimeGate().get("state"), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":GATE:VIEW:STATE", param.GetTimeGate().get("state"), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":GATE:DELAY", param.GetTimeGate().get("delay"), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":GATE:LENGTH", param.GetTimeGate().get("length"), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":GATE:VIEW:SWEEP_TIME", param.GetTimeGate().get("sweepTime"), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":GATE:SOURCE", param.GetTimeGate().get("source"), true);
        } else {
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":GATE:STATE", 0, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":GATE:VIEW:STATE", 0, true);
        }
    }

    private void SetupParameter_EVM(Store_F store_f, Action_F msg, Auto_Parameter_MODACC param) {
        //저장된 Auto Service 정보 읽어오기
        Auto_Service service = (Auto_Service) store_f.GetData("AUTO:SERVICE:ACTIVE:SET");
        // Same service-to-parameter copy as in OBW, needed before the offset sum further down.
        param.SetUserOffset(service.getUserOffset());
        param.SetCableLoss(service.getCableLoss());
        param.setOffset(service.getUserOffset());

        // Without the debug flag, EVM always takes 3 measurements, since there is no average-hold
        // mode here.
        if (FeatureCSA.DEBUG_AUTO_TEST_ONE_TIMES_MEASURE)
            param.SetMeasCount(1);
        else
            param.SetMeasCount(3);

        //TECH 선택
        TechType techType = (TechType) store_f.GetData("TECH_TYPE");
        String techText = TechType.GetTechString(techType);

        // EVM and TAE both select the LTE_DL_MQS measurement type and read their limits from the
        // FDD settings.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.LTE_DL_MQS, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":STD_PROFILE", service.getBandwidth(), true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":PWR_BOOST_AUTO", param.getFdd().getPowerBoost(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":CONST:LIMIT:FREQ_OFFSET", param.getFdd().getFrequencyOffset(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":CONST:LIMIT:TIME_ALIGNMENT_ERR", param.getFdd().getTimeAlignmentError(), true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":CF", param.getCenterFrequency(), true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":REF_LV", param.getReferenceLevel(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":OFFSET", param.getOffset() + param.GetCableLoss(), true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":ATTEN_MODE", 0, true);
    }

    private void SetupParameter_TAE(Store_F store_f, Action_F msg, Auto_Parameter_TAE param) {
        //저장된 Auto Service 정보 읽어오기
        Auto_Service service = (Auto_Service) store_f.GetData("AUTO:SERVICE:ACTIVE:SET");
        // Same service-to-parameter copy as in OBW, needed before the offset sum further down.
        param.SetUserOffset(service.getUserOffset());
        param.SetCableLoss(service.getCableLoss());
        param.setOffset(service.getUserOffset());

        // Without the debug flag, TAE takes 3 measurements, the same as EVM.
        if (FeatureCSA.DEBUG_AUTO_TEST_ONE_TIMES_MEASURE)
            param.SetMeasCount(1);
        else
            param.SetMeasCount(3);

        //TECH 선택
        TechType techType = (TechType) store_f.GetData("TECH_TYPE");
        String techText = TechType.GetTechString(techType);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.LTE_DL_MQS, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":STD_PROFILE", service.getBandwidth(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":PWR_BOOST_AUTO", param.getFdd().getPowerBoost(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":CONST:LIMIT:FREQ_OFFSET", param.getFdd().getFrequencyOffset(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":CONST:LIMIT:TIME_ALIGNMENT_ERR", param.getFdd().getTimeAlignmentError(), true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":CF", param.getCenterFrequency(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":REF_LV", param.getReferenceLevel(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":OFFSET", param.getOffset() + param.GetCableLoss(), true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":ATTEN_MODE", 0, true);
    }

    private void SetupParameter_ACLR(Store_F store_f, Action_F msg, Auto_Parameter_ACLR param) {
        //저장된 Auto Service 정보 읽어오기
        Auto_Service service = (Auto_Service) store_f.GetData("AUTO:SERVICE:ACTIVE:SET");
        // Same service-to-parameter copy as in OBW, needed before the offset sum further down.
        param.SetUserOffset(service.getUserOffset());
        param.SetCableLoss(service.getCableLoss());
        param.setOffset(service.getUserOffset());

        //TECH 선택
        TechType techType = (TechType) store_f.GetData("TECH_TYPE");
        String techText = TechType.GetTechString(techType);

        //@@단말에전송
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.SP_ACLR, true);

        // Same count rule as OBW: 1 under the debug flag, 5 for average-hold mode 1, else 0.
        if (FeatureCSA.DEBUG_AUTO_TEST_ONE_TIMES_MEASURE) {
            param.SetMeasCount(1);
        } else {
            if (param.getAverageHoldMode() == 1) {
                param.SetMeasCount(5);
            } else {
                param.SetMeasCount(0);
            }
        }

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":STD_PROFILE", service.getBandwidth(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":CF", param.getCenterFrequency(), true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":OFFSET", param.getOffset() + param.GetCableLoss(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":REF_LV", param.getReferenceLevel(), true);

        // Attenuation mode 0 is sent before the explicit attenuator value, and OBW, EVM and TAE
        // send the mode only.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":ATTEN_MODE", 0, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":ATTEN", param.getAttenuator(), true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":ACLR:AVG_HOLD_MODE", param.getAverageHoldMode(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":ACLR:AVG_HOLD_NUM", param.getAverageHoldNum(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":ACLR:SPAN", param.getSpan(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":ACLR:RBW", param.getRbw(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":ACLR:VBW", param.getVbw(), true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":ACLR:TRACE_MODE[0]", param.getTraceMode(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":ACLR:TRACE_TYPE[0]", param.getTraceType(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":ACLR:DETECTOR_TYPE[0]", param.getDetector(), true);

        // The carrier count sent here matches the number of per-carrier entries written in the
        // loop below.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":ACLR:NUM_OF_CARRIER", param.getCarrierSetup().getCarriers(), true);
        // The reference carrier is always index 0, whatever the number of carriers.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":ACLR:REF_CARRIER_SEL_IDX", 0, true);
        int carriers = param.getCarrierSetup().getCarriers();
        for (int i = 0; i < carriers; i++) {
            // techText is part of the format string, so it must contain no '%'. With i = 2 the key
            // ends in ":ACLR:CARRIER_IBW[2]". Every carrier gets the same integration bandwidth
            // and spacing, and zero or negative carriers sends no per-carrier keys.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format(techText + ":ACLR:CARRIER_IBW[%d]", i), param.getCarrierSetup().getIntegBW(), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format(techText + ":ACLR:CARRIER_SPACING[%d]", i), param.getCarrierSetup().getCarrierSpacing(), true);
        }

        // The offset count sent here decides how many of the five slots the next loop enables.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":ACLR:NUM_OF_OFFSET", param.getOffsetSetup().getNumberofOffset(), true);
        // The selected offset is always reset to slot 0.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":ACLR:SEL_OFFSET", 0, true);
        // Enable the first NumberofOffset of the five offset slots, disable the rest
        for (int i = 0; i < 5; i++) {
            if (i < param.getOffsetSetup().getNumberofOffset()) {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format(techText + ":ACLR:OFFSET_STATE[%d]", i), 1, true);
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format(techText + ":ACLR:OFFSET_STATE[%d]", i), 0, true);
            }
        }
        for (Auto_Parameter_ACLR_OffsetSetup_Offset offsetElement : param.getOffsetSetup().getOffsets()) {
            // Each element is written to the slot given by its own getSelectOffset(), using its own
            // values. Offset data is sent for every element, whether or not its slot was enabled
            // above.
            int i = offsetElement.getSelectOffset();
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format(techText + ":ACLR:OFFSET_IBW[%d]", i), offsetElement.getIntegBW(), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format(techText + ":ACLR:OFFSET_SPACING[%d]", i), offsetElement.getOffsetSpacing(), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format(techText + ":ACLR:OFFSET_FAIL_SOURCE[%d]", i), offsetElement.getFailSource(), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format(techText + ":ACLR:OFFSET_SIDE[%d]", i), offsetElement.getOffsetSide(), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format(techText + ":ACLR:OFFSET_ABS_LIMIT[%d]", i), offsetElement.getAbsLimit(), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format(techText + ":ACLR:OFFSET_REL_LIMIT[%d]", i), offsetElement.getRelLimit(), true);
        }

        // Same gate rule as OBW: gate values are sent only for NR5G_SETUP, and other techs have
        // both gate states forced to 0.
        if (techType == TechType.NR5G_SETUP) {
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":GATE:STATE", param.GetTimeGate().get("state"), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":GATE:VIEW:STATE", param.GetTimeGate().get("state"), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":GATE:DELAY", param.GetTimeGate().get("delay"), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":GATE:LENGTH", param.GetTimeGate().get("length"), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":GATE:VIEW:SWEEP_TIME", param.GetTimeGate().get("sweepTime"), true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":GATE:SOURCE", param.GetTimeGate().get("source"), true);
        } else {
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":GATE:STATE", 0, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":GATE:VIEW:STATE", 0, true);
        }
    }

    /**
     * Reducer that turns the active auto-test service and a per-measurement parameter object into a
     * queue of protocol actions for the SEM, SE and HD spectrum measurements.
     */


    /*----------------------------------------- Local Function :  Wrapper -----------------------------------------------------------*/

    private void SetupParameter_SEM(Store_F store, Action_F action, Auto_Parameter_SEM param) {
        // Zero is sent as the attenuator mode and as the off state for both gate switches.
        Integer value = 0;
        // The store must hold an Auto_Service under this key; a missing entry makes the first
        // getter call below throw.
        Auto_Service service = (Auto_Service) store.GetData("AUTO:SERVICE:ACTIVE:SET");
        param.SetUserOffset(service.getUserOffset());
        param.SetCableLoss(service.getCableLoss());
        // The offset is seeded from the user offset only; cable loss is kept apart and added when
        // OFFSET is sent, e.g. user offset 10 and cable loss 2 give OFFSET 12.
        param.setOffset(service.getUserOffset());

        TechType type = (TechType) store.GetData("TECH_TYPE");
        // Every SEM key is built from this prefix, so the same parameter set maps onto whichever
        // tech is in the store.
        String prefix = TechType.GetTechString(type);

        // The measurement type goes out before any measurement parameter, and each setup method
        // keeps that order.
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.SP_SEM, true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":STD_PROFILE", service.getBandwidth(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":CF", param.getCenterFrequency(), true);

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SEM:MEAS_TYPE", prefix), param.getMeasType(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":SEM:TRACE_MODE", param.getTraceMode(), true);
        // Every spectrum trace gets the same channel and offset detectors; the trace count comes
        // from the settings, not from the parameter object.
        for (int index = 0; index < ParameterDefineSettingCSA.SpectrumTraceCount; index++) {
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SEM:TRACE_CH_DETECTOR_TYPE[%d]", prefix, index), param.getChannelDetector(), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SEM:TRACE_OFFSET_DETECTOR_TYPE[%d]", prefix, index), param.getOffsetDetector(), true);
        }
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SEM:REF_CH:SPAN", prefix), param.getReferenceChannel().getSpan(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SEM:REF_CH:IBW", prefix), param.getReferenceChannel().getIntegrationBW(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SEM:REF_CH:RBW", prefix), param.getReferenceChannel().getRbw(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SEM:REF_CH:VBW", prefix), param.getReferenceChannel().getVbw(), true);
        // One block of DOMAIN keys is sent per mask entry, indexed by its array position; an empty
        // mask array sends none.
        for (int index = 0; index < param.getEditMask().length; index++) {
            Auto_Parameter_SEM_Mask mask = param.getEditMask()[index];
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SEM:DOMAIN:IS_ENABLE[%d]", prefix, index), mask.getOnOff(), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SEM:DOMAIN:START_FREQ[%d]", prefix, index), mask.getStartFreq(), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SEM:DOMAIN:STOP_FREQ[%d]", prefix, index), mask.getStopFreq(), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SEM:DOMAIN:SIDE[%d]", prefix, index), mask.getDomainSide(), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SEM:DOMAIN:RBW[%d]", prefix, index), mask.getRbw(), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SEM:DOMAIN:VBW[%d]", prefix, index), mask.getVbw(), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SEM:DOMAIN:ABS:START_LIMIT[%d]", prefix, index), mask.getAbsStartLimit(), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SEM:DOMAIN:ABS:STOP_LIMIT[%d]", prefix, index), mask.getAbsStopLimit(), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SEM:DOMAIN:FAIL_SOURCE[%d]", prefix, index), mask.getFailSource(), true);
        }

        // With the debug feature on, the measurement count is forced to one regardless of the
        // averaging settings.
        if (FeatureCSA.DEBUG_AUTO_TEST_ONE_TIMES_MEASURE == true) {
            param.SetMeasCount(1);
        } else {
            if (param.getAverageHoldMode() == 1) {
                param.SetMeasCount(param.getAverageHoldNum());
                param.SetMeasCount(5);
            } else {
                // When average/hold mode is not 1, the measurement count is set to zero.
                param.SetMeasCount(0);
            }
        }

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":REF_LV", param.getReferenceLevel(), true);
        // Same sum as in the other setups: offset plus cable loss.
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":OFFSET", param.getOffset() + param.GetCableLoss(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":ATTEN_MODE", value, true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":ATTEN", param.getAttenuator(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":SEM:AVG_HOLD_MODE", param.getAverageHoldMode(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":SEM:AVG_HOLD_NUM", param.getAverageHoldNum(), true);
        // The time gate is only configured for NR5G; other techs have it switched off
        if (type == TechType.NR5G_SETUP) {
            // The single "state" entry drives both the gate and the gate view switch.
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":GATE:STATE", param.GetTimeGate().get("state"), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":GATE:VIEW:STATE", param.GetTimeGate().get("state"), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":GATE:DELAY", param.GetTimeGate().get("delay"), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":GATE:LENGTH", param.GetTimeGate().get("length"), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":GATE:VIEW:SWEEP_TIME", param.GetTimeGate().get("sweepTime"), true);
            // The gate source is the last NR5G gate setting and, unlike the ones before it, is
            // issued through Act rather than ActInit.
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, prefix + ":GATE:SOURCE", param.GetTimeGate().get("source"), true);
        } else {
            // The gate and its view are both turned off with the zero value.
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":GATE:STATE", value, true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":GATE:VIEW:STATE", value, true);
        }
    }

    /**
     * Spurious-emission setup; same store lookups as the SEM setup, but with a fixed single
     * measurement and the attenuator mode taken from the parameters.
     */
    private void SetupParameter_SE(Store_F store, Action_F action, Auto_Parameter_SE param) {
        Integer value = 0;
        Auto_Service service = (Auto_Service) store.GetData("AUTO:SERVICE:ACTIVE:SET");
        TechType type = (TechType) store.GetData("TECH_TYPE");
        String prefix = TechType.GetTechString(type);

        param.SetUserOffset(service.getUserOffset());
        param.SetCableLoss(service.getCableLoss());
        param.setOffset(service.getUserOffset());
        // SE always runs a single measurement; it has no averaging branch like SEM.
        param.SetMeasCount(1);

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.SP_SE, true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":OFFSET", param.getOffset() + param.GetCableLoss(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":REF_LV", param.getReferenceLevel(), true);
        // Unlike SEM and HD, which send zero, the attenuator mode here comes from the parameter
        // object.
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":ATTEN_MODE", param.getAttenuatorMode(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":ATTEN", param.getAttenuator(), true);

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":SE:TRACE_MODE[0]", param.getTraceMode(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":SE:TRACE_TYPE[0]", param.getTraceType(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":SE:DETECTOR_TYPE[0]", param.getDetector(), true);

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":SE:CARRIER:FREQ", param.getCarrierFreq(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":SE:CARRIER:START_FREQ", param.getCarrierStartFreq(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":SE:CARRIER:STOP_FREQ", param.getCarrierStopFreq(), true);

        // One block of RANGE keys per range entry, indexed by array position; an empty array sends
        // no range keys.
        for (int index = 0; index < param.getRange().length; index++) {
            Auto_Parameter_SE_Range range = param.getRange()[index];
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format(prefix + ":SE:RANGE:ON_OFF[%d]", index), range.getOnOff(), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format(prefix + ":SE:RANGE:START_FREQ[%d]", index), range.getStartFreq(), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format(prefix + ":SE:RANGE:STOP_FREQ[%d]", index), range.getStopFreq(), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format(prefix + ":SE:RANGE:RBW[%d]", index), range.getRbw(), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format(prefix + ":SE:RANGE:VBW[%d]", index), range.getVbw(), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format(prefix + ":SE:RANGE:ABS:LIMIT[%d]", index), range.getAbsLimit(), true);
        }
        // The reload is issued after all trace, carrier and range keys, and its result is linked
        // to the incoming action.
        action.setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, prefix + ":SE:RELOAD", true, true));

        // For NR5G only the gate state and source are sent; other techs get both gate switches
        // turned off.
        if (type == TechType.NR5G_SETUP) {
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":GATE:STATE", param.GetTimeGate().get("state"), true);
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, prefix + ":GATE:SOURCE", param.GetTimeGate().get("source"), true);
        } else {
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":GATE:STATE", value, true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":GATE:VIEW:STATE", value, true);
        }
    }

    /**
     * Harmonic-distortion setup; runs one measurement and finishes by issuing the HD reload.
     */
    private void SetupParameter_HD(Store_F store, Action_F action, Auto_Parameter_HD param) {
        Integer value = 0;
        Auto_Service service = (Auto_Service) store.GetData("AUTO:SERVICE:ACTIVE:SET");
        TechType type = (TechType) store.GetData("TECH_TYPE");

        param.SetUserOffset(service.getUserOffset());
        param.SetCableLoss(service.getCableLoss());
        param.setOffset(service.getUserOffset());

        // HD always switches the tech type to SA_SETUP before anything else, which is why every HD
        // key below is written with the literal "SP" prefix instead of a tech prefix.
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.SA_SETUP, true);

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.SP_HD, true);
        param.SetMeasCount(1);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SP:HD:TRACE_MODE[0]", param.getTraceMode(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SP:HD:TRACE_TYPE[0]", param.getTraceType(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SP:HD:DETECTOR_TYPE[0]", param.getDetector(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SP:HD:AVG_HOLD_MODE", param.getAverageHoldMode(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SP:HD:AVG_HOLD_NUM", param.getAverageHoldNum(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SP:REF_LV", param.getReferenceLevel(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SP:OFFSET", param.getOffset() + param.GetCableLoss(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SP:ATTEN_MODE", value, true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SP:ATTEN", param.getAttenuator(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SP:HD:RBW", param.getRbw(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SP:HD:VBW", param.getVbw(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SP:HD:FUNDAMENTAL", param.getFundamental(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SP:HD:HARMONICS", param.getHarmonics(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SP:HD:MEAS_BW", param.getMeasureBW(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SP:HD:THRESHOLD:2ND", param.getSecondHarmonicThreshold(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SP:HD:THRESHOLD:3RD", param.getThirdHarmonicThreshold(), true);
        // The prefix comes from the tech type read at entry, not from the SA_SETUP sent above, so
        // the gate keys follow the original tech while the HD keys use the fixed "SP" prefix.
        String prefix = TechType.GetTechString(type);
        if (type == TechType.NR5G_SETUP) {
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":GATE:STATE", param.GetTimeGate().get("state"), true);
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, prefix + ":GATE:SOURCE", param.GetTimeGate().get("source"), true);
        } else {
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":GATE:STATE", value, true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":GATE:VIEW:STATE", value, true);
        }
        // The reload is issued last, after every HD and gate setting, and is passed false where SE
        // passes true.
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SP:HD:RELOAD", false, true);
    }

    /**
     * Chains the HD start sequence onto the action: the mode-setup message, then back to
     * AUTO_SETUP, the auto measurement start, and attenuator mode 1, each linked to the one before
     * it.
     */
    private void StartMeasurement_HD(Store_F store, Action_F action) {
        action.setLink(AppController_CSA.INSTANCE.SendMessage("SP:MODE_SETUP", null, false))
                .setLink(AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.AUTO_SETUP, false))
                .setLink(AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.AUTO_MEAS_START, false))
                .setLink(AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SP:ATTEN_MODE", 1, false));
    }

    // Private helpers that push auto-test setup values into the controller for
    // the W-CDP, W-EVM and constellation parameter sets, plus the routines that
    // reset the AUTO store keys and unregister the services of a loaded scenario.

	/**
	 * Switches to WCDMA code-domain measurement and pushes the W-CDP settings. An active service
	 * must already be stored under AUTO:SERVICE:ACTIVE:SET; the reset routine sets it to null, so
	 * calling this first throws a NullPointerException.
	 */
	private void SetupParameter_W_CDP(Store_F store, Action_F action, Auto_Parameter_W_CDP param){
		Auto_Service service = (Auto_Service)store.GetData("AUTO:SERVICE:ACTIVE:SET");
		// The technology and measurement type are sent before any parameter keys.
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.WCDMA_SETUP, true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.WCDMA_CODE_DOMAIN, true);

		param.SetUserOffset(service.getUserOffset());
		param.SetCableLoss(service.getCableLoss());
		// The base offset is the user offset alone; cable loss is kept separately and only added
		// when the offset is sent.
		param.setOffset(service.getUserOffset());
		if(FeatureCSA.DEBUG_AUTO_TEST_ONE_TIMES_MEASURE)
		{
			// The debug flag limits the run to one measurement; otherwise each item is measured
			// three times.
			param.SetMeasCount(1);
		} else
		{
			param.SetMeasCount(3);
		}
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:CF", param.getCenterFrequency(), true);
		// The sent offset is the user offset plus cable loss; for example, a user offset of 2.0
		// and a cable loss of 1.5 send 3.5.
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:OFFSET", param.getOffset() + param.GetCableLoss(), true);
		
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:REF_LV", param.getReferenceLevel(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:ATTEN_MODE", param.getAttenuatorMode(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:ATTEN", param.getAttenuator(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:LNA", param.getLNAMode(), true);
		
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:CDP:SLOT:INDEX", param.getSlotIndex(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:CDP:MEAS_POWER:TYPE", param.getMeasType(), true);
	}
	
	/**
	 * Same flow as the W-CDP setup, but for the WCDMA polar-vector measurement. No reference level
	 * or power-measurement type is sent, and the slot index goes to the polar-vector key.
	 */
	private void SetupParameter_W_EVM(Store_F store, Action_F action, Auto_Parameter_W_EVM param){
		// Requires an active service to be set; a null value throws a NullPointerException on the
		// offset lookup below.
		Auto_Service service = (Auto_Service)store.GetData("AUTO:SERVICE:ACTIVE:SET");
		
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.WCDMA_SETUP, true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.WCDMA_MA_POLAR_VECTOR, true);

		param.SetUserOffset(service.getUserOffset());
		param.SetCableLoss(service.getCableLoss());
		param.setOffset(service.getUserOffset());
		if(FeatureCSA.DEBUG_AUTO_TEST_ONE_TIMES_MEASURE)
		{
			param.SetMeasCount(1);
		} else
		{
			param.SetMeasCount(3);
		}
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:CF", param.getCenterFrequency(), true);
		// Offset plus cable loss, as in the W-CDP setup.
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:OFFSET", param.getOffset() + param.GetCableLoss(), true);
		
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:ATTEN_MODE", param.getAttenuatorMode(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:ATTEN", param.getAttenuator(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:LNA", param.getLNAMode(), true);
		
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:POLAR_V:SLOT:INDEX", param.getSlotIndex(), true);
	}

	/**
	 * Switches to NR5G downlink constellation and pushes the full setup: frame layout, SSB
	 * placement, band, power boosts, EVM limits and time gate.
	 */
	private void SetupParameter_CONST(Store_F store, Action_F action, Auto_Parameter_CONST param){
		// Requires an active service to be set, as in the WCDMA setups.
		Auto_Service service = (Auto_Service)store.GetData("AUTO:SERVICE:ACTIVE:SET");

		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.NR5G_SETUP, true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.NR5G_DL_CONSTELLATION, true);

		param.SetUserOffset(service.getUserOffset());
		param.SetCableLoss(service.getCableLoss());
		param.setOffset(service.getUserOffset());
		if(FeatureCSA.DEBUG_AUTO_TEST_ONE_TIMES_MEASURE)
		{
			param.SetMeasCount(1);
		} else
		{
			param.SetMeasCount(3);
		}
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CF", param.getCenterFrequency(), true);
		// Offset plus cable loss; for example, 2.0 and 1.5 send 3.5.
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:OFFSET", param.getOffset() + param.GetCableLoss(), true);

		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:ATTEN_MODE", param.getAttenuatorMode(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:ATTEN", param.getAttenuator(), true);

		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:STD_PROFILE", param.getProfile(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:ANAL_TYPE", param.getAnalyzerType(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CELL_ID", param.getCellID(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:TEST_MODEL", param.getTestModel(), true);
		// The frame slot and symbol counts are fixed here and do not come from the parameter set.
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:FRAME:DL_SLOT", 7 , true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:FRAME:DL_SYMBOL", 6 , true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:FRAME:UL_SLOT", 2, true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:FRAME:UL_SYMBOL", 4, true);

		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB:TIME_INTERVAL", param.getTimeInterval() , true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB:LOCATION_MODE", param.getSsbLocation() , true);
		// The offset config mode is always sent as 1, ahead of the RB, k-SSB and SSB offsets.
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:OFFSET:CONFIG_MODE", 1, true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:RB:OFFSET", param.getRbOffset(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:K_SSB", param.getkSSB(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB:OFFSET", param.getSsbOffset(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB:FREQUENCY", param.getSsbFrequency() , true);

		// The band config mode and GSCN are fixed values, not taken from the parameter set.
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:BAND:CONFIG_MODE", 1, true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GSCN", 7950, true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:REF_SUBCARRIER_SPACING", param.getSubcarrierSpacing(), true);

		// Automatic power boost is turned on before the per-channel boost values are sent.
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_AUTO", 1, true);

		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_PSS", param.getPowerBoostPSS(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_SSS", param.getPowerBoostSSS(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_PBCH", param.getPowerBoostPBCH(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_PDCCH", param.getPowerBoostPDCCH(), true);

		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_PDSCH_QPSK", param.getPowerBoostPDSCHQPSK(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_PDSCH_16QAM", param.getPowerBoostPDSCH16QAM(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_PDSCH_64QAM", param.getPowerBoostPDSCH64QAM(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_PDSCH_256QAM", param.getPowerBoostPDSCH256QAM(), true);

		// Constellation Limit
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:FREQ_OFFSET", param.getLimitFrequencyOffset(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:EVM_QPSK", param.getLimitQPSK(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:EVM_16QAM", param.getLimit16QAM(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:EVM_64QAM", param.getLimit64QAM(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:EVM_256QAM", param.getLimit256QAM(), true);

		// Time Gate
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GATE:STATE", param.GetTimeGate().get("state"), true);
		// Both gate values are map lookups; a missing "state" or "source" entry sends null.
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GATE:SOURCE", param.GetTimeGate().get("source"), true);
	}

	/**
	 * Resets the auto-test store to its initial state while keeping the configured measurement
	 * count.
	 */
	private void Init_AutoReducer(Store_F store, Action_F action){
		// The measurement count is read before the AUTO keys are destroyed so it survives the
		// reset and is written back below; it defaults to 1 when the key is absent.
		int meas = NumbersUtil.convertType(int.class, store.GetData("AUTO:MEAS:COUNT", (Integer)1)).intValue();

		// Every store key with the "AUTO:" prefix is removed, so all auto-test state is dropped
		// before the defaults below are re-created.
		List<String> keyList = store.FindKeyGroup("AUTO:");
		for(String key: keyList){
			store.DestroyData(key);
		}
		// Services are unregistered only when the action carries no data; with data attached,
		// registered views are left as they are.
		if(action.getData() == null)
			UnRegisterAllService(store);

		// Each key is re-created with its default through one chain of linked actions. Only the
		// scenario-name and upload-state entries pass true as the last argument; the rest pass
		// false.
		action
			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:LOADED:SCENARIO", null, false))
			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:SCENARIO:SET:OK", false, false))
			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:PREPARE:SET:OK", false, false))
			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:CREATE:SESSION:OK", false, false))
			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:END:SESSION:OK", false, false))

			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:SERVICE:ACTIVE:SET", null, false))
			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:SERVICE:ACTIVE:INDEX", 0, false))

			.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "APP:MODE:FLAG", false, IAppController.E_AppStateFlagIdx.AUTO_TEST_MODE.toIndex(), 0))
			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:MEAS:IS_STARTED", 0, false))
			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:MEAS:COUNT", meas, false))
			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:MEAS:LIST:SET", null, false))
			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:MEAS:LIST:IDX", 0, false))
			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:MEAS:PARM:SET", null, false))
			
			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:DISPLAY:LIST", null, false))
			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:DISPLAY:ITEM", null, false))
			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:DISPLAY:ITEM:IDX", 0, false))
			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:DISPLAY:TEST:STATE", "", false))
			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:SCENARIO:PROGRESS:STATUS", 0, false))
			
			.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:LOADED:SCENARIO:NAME", "", true))
			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:SCENARIO_RESULT_UPLOAD_STATE", 0, true));
	}

	/**
	 * Unregisters the view of each service in the loaded scenario. It does nothing when no
	 * scenario is stored, and expects the scenario's service list to be non-null.
	 */
	private void UnRegisterAllService(Store_F store){
		AutoMesaSenarioVO vo = (AutoMesaSenarioVO)store.GetData("AUTO:LOADED:SCENARIO");
		if(vo != null){
			List<Auto_Service> list = vo.getService();
			for(Auto_Service service: list){
				store.unRegisterView(service);
			}
		}
	}

    /**
     * Reducer for AUTO parameters. It loads a saved scenario file, publishes it to the store and
     * builds the per-measurement display rows, each with its own measure and result-view actions.
     */

    private void LoadScenarioResultDataFromFile(Store_F store_f, String filePath) {

        GetScenarioVOWithJsonFilePath(filePath, true)
                //Test Type 설정
                .map(autoMesaScenarioVO -> {

                    // replaceAll takes a regex and removes every ".istx", not only a trailing one.
                    String fileName = filePath.replaceAll("\\.istx", "");

                    String str_testType = "";

                    // The whole path is split, so separators in directory names count too. When a
                    // "#" appears anywhere, "#" replaces "_" as the separator.
                    String[] test = fileName.split("_");
                    if (fileName.contains("#")) {
                        test = fileName.split("#");
                    }
                    // test[1] is used only when there are more than three parts and it is a known
                    // test type. With three parts the station type is used. With fewer, an empty
                    // string is passed on.
                    if (test.length > 3 && ParameterDefineSettingCSA.TEST_TYPE.CheckTestType(test[1])) {
                        str_testType = test[1];
                    } else {
                        if (test.length > 2) {
                            str_testType = AppController_CSA.INSTANCE.mActivity.getResources().getString(com.alvivo.lib.contents.R.string.content_auto_test_type_station);
                        }
                    }

                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:TEST:TYPE", ParameterDefineSettingCSA.TEST_TYPE.GetTestTypeByString(str_testType), true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:LOADED:SCENARIO", autoMesaScenarioVO, true);

                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:AUTO:STATION_ID", autoMesaScenarioVO.getStationId(), true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:AUTO:QR_CODE", autoMesaScenarioVO.getQrCode(), true);

                    return autoMesaScenarioVO;

                    //리스트 Display 설정
                }).map(autoMesaSenarioVO -> {
                    // A scenario loaded from file is marked not uploaded before its rows are
                    // built.
                    autoMesaSenarioVO.setUploaded(false);
                    List<Map> dispItemList = GetDisplayListItem(store_f, autoMesaSenarioVO);
                    return dispItemList;

                    //filter List Size
                }).filter(maps -> maps != null && maps.size() > 0).subscribe(new Subscriber<List<Map>>() {
            @Override
            public void onCompleted() {

            }

            // Errors are only printed, and state already set by the first map step stays in place.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(List<Map> maps) {
                if (maps != null) {
                    int totalCount = maps.size();
                    int passCount = 0;
                    int failCount = 0;
                    int noneCount = 0;
                    int timeoutCount = 0;



                    // totalCount is every row, but rows with a null RESULT are skipped and rows
                    // whose PROGRESS_MSG contains "NONE" are counted apart. For example, rows with
                    // results null, NONE, 1, 9 and 0 give total 5, pass 1, timeout 1 and fail 1.
                    for (Map dataMap : maps) {
                        if (dataMap.get("RESULT") == null) {
                            continue;
                        }
                        String message = (String) dataMap.get("PROGRESS_MSG");
                        if (message != null && !message.equals("") && message.contains("NONE")) {
                            noneCount++;
                            continue;
                        }
                        int result = NumbersUtil.convertType(int.class, dataMap.get("RESULT"));

                        // RESULT 9 counts as timeout and 1 as pass. Any other value counts as
                        // fail.
                        if (result == 9) {
                            timeoutCount++;
                        } else {
                            if (result == 1) {
                                passCount++;
                            } else {
                                failCount++;
                            }
                        }
                    }
                    Map<String, Integer> testStateCountMap = Maps.newConcurrentMap();
                    testStateCountMap.put("totalCount", totalCount);
                    testStateCountMap.put("passCount", passCount);
                    testStateCountMap.put("failCount", failCount);
                    testStateCountMap.put("timeoutCount", timeoutCount);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:DISPLAY:TEST:STATE", testStateCountMap, true);
                } else {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:DISPLAY:TEST:STATE", "", true);
                }

                //Measurement 횟수 초기화
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:MEAS:COUNT", 1, true);

                //Devices Set 상태 초기화
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:DEVICE:SET:OK", true, true);

                //Test Prepare 상태 초기화
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:PREPARE:SET:OK", true, true);

                //Scenario Progress Status 초기화
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:SCENARIO:PROGRESS:STATUS", 2, true);

                // Display List 데이터  Set
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:DISPLAY:LIST", maps, true).setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:DISPLAY:LIST:SIZE", maps.size(), false));
            }
        });
    }

    /**
     * With null voData the scenario is read from AUTO:LOADED:SCENARIO and rows start as not run.
     * With a scenario passed in, rows take their message and result from each parameter's best
     * result.
     */
    private List<Map> GetDisplayListItem(Store_F store_f, AutoMesaSenarioVO voData) {
        AutoMesaSenarioVO vo;
        if (voData == null) {
            vo = (AutoMesaSenarioVO) store_f.GetData("AUTO:LOADED:SCENARIO");
        } else {
            vo = voData;
        }
        List<Auto_Service> list = vo.getService();

        List<Map> resList = Lists.newArrayList();
        // itemIdx numbers every row from 0. cnt numbers only rows that get a RESULT:ACTION, from
        // 1, because it is incremented before use. For example, a TX_RETURN_LOSS row then another
        // row gives IDX 0 and 1, with bIdx 1 for the second.
        int cnt = 0;
        int itemIdx = 0;

        for (int i = 0; i < list.size(); i++) {
            Auto_Service tmp = list.get(i);

            // Message services add no row and advance neither counter.
            if (tmp.IsMessageService()) {
                //message 서비스일 경우 skip
                continue;
            }

            // One row is made per measurement-type key, in the key order of the parameter map.
            Iterator<String> measTypeItr = tmp.GetParameterMap().keySet().iterator();
            while (measTypeItr.hasNext()) {
                Map itemMap = Maps.newHashMap();
                String str_measType = measTypeItr.next();


                itemMap.put("ID", ((AbsAutoParameter) tmp.GetParameterMap().get(str_measType)).ReGenerateId());

                String str_band;
                //Auto 파일 역변환
                if (tmp.getBandwidthRaw().contains("TT")) {
                    str_band = "FULL";
                } else if (tmp.getBandwidthRaw().contains("1FA")) {
                    str_band = "1FA";
                } else if (tmp.getBandwidthRaw().contains("2FA")) {
                    str_band = "2FA";
                } else if (tmp.getBandwidthRaw().contains("3FA")) {
                    str_band = "3FA";
                } else if (tmp.getBandwidthRaw().contains("4FA")) {
                    str_band = "4FA";
                } else if (tmp.getBandwidthRaw().contains("EVDO")) {
                    str_band = "EVDO";
                } else {
                    str_band = ParameterDefineSettingCSA.GetProfile(tmp.getBandwidth());
                }

                itemMap.put("IDX", itemIdx);
                itemMap.put("SERVICE_BAND", str_band);
                itemMap.put("PROGRESS_MAX", 1);
                if (voData == null) {
                    //Loaded
                    itemMap.put("PROGRESS_STATE", 0);
                    itemMap.put("PROGRESS_MSG", "");
                    // A null RESULT marks the row as not run, so the counts in onNext skip it.
                    itemMap.put("RESULT", null);
                } else {
                    //Import
                    IAutoParameter resultParameter = tmp.GetParameterMap().get(str_measType);
                    itemMap.put("PROGRESS_MAX", 1);
                    itemMap.put("PROGRESS_STATE", 1);
                    // DATA becomes the message checked for "NONE", and FLAG becomes the RESULT
                    // that is counted as 1, 9 or other.
                    itemMap.put("PROGRESS_MSG", resultParameter.GetBestResult().get("DATA"));
                    itemMap.put("RESULT", resultParameter.GetBestResult().get("FLAG"));
                }

                if (tmp.getService_name().equals(BaseAutoMeasureFragment.ServiceName.Ref10MHz.toName())) {
                    itemMap.put("SERVICE_NAME", tmp.getService_name());
                    // For the reference-clock service the shown type is the renamed service name,
                    // not the measurement type.
                    itemMap.put("MEAS_TYPE", BaseAutoMeasureFragment.serviceRename(BaseAutoMeasureFragment.ServiceName.Ref10MHz.toName()));

                } else if (tmp.getService_name().equals(BaseAutoMeasureFragment.ServiceName.NR5G.toName())) {
                    if (tmp.isCoordination()) {
                        //Coordination NR5G: no array suffix
                        itemMap.put("SERVICE_NAME", tmp.getService_name());

                    } else {
                        // Format is "<service> Arr-<array>", for example array 2 gives "<service>
                        // Arr-2". CURRENT_ARRAY is set only on this non-coordination path.
                        itemMap.put("SERVICE_NAME", String.format("%s %s-%d", tmp.getService_name(), "Arr", tmp.getArray()));
                        itemMap.put("CURRENT_ARRAY", tmp.getArray());
                    }
                    itemMap.put("MEAS_TYPE", MeasTypeDispayName(str_measType));
                } else {
                    itemMap.put("SERVICE_NAME", String.format("%s %s-%s", tmp.getService_name(), tmp.getDirectionType(), E_AUTO_TEST_MEAS_PATH.GetObjByIndex(tmp.getPathIdx()).getDispShortStr()));
                    itemMap.put("MEAS_TYPE", MeasTypeDispayName(str_measType));
                }
                itemMap.put("MEAS_TYPE_OBJ", GetMeasType(str_measType));
                // This runs later, on user action, and captures this service and key. While the
                // progress status is 1 (default 0 when unset) it only shows a toast.
                itemMap.put("MEAS:ACTION", (Action1<Integer>) aInteger -> {
                    int progress_state = NumbersUtil.convertType(int.class, store_f.GetData("AUTO:SCENARIO:PROGRESS:STATUS", 0));
                    if (progress_state != 1) {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_auto_meas_action));

                        TechType techType = getTechType_for_AutoMeas(tmp.getService_name());
                        MeasurementType measType = GetMeasType(str_measType);

                        // Swept-analyzer and HD measurements always run under SA_SETUP, whatever
                        // tech the service maps to.
                        if (measType == MeasurementType.SP_SWEPT_ANALYZER || measType == MeasurementType.SP_HD) {
                            techType = TechType.SA_SETUP;
                        }

                        // The backup is taken before TECH_TYPE and MEAS_TYPE are changed below.
                        autoMeas_preSetting_Backup(techType, measType);

                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", techType, true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", measType, true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.MODE, true);

                        String str_techMeas = TechType.GetTechString(techType) + ":" + MeasurementType.GetMeasString(measType);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, str_techMeas + ":" + "MARKER:ALL_OFF", 1, true);

                        String str_tech = TechType.GetTechString(techType);
                        // Only SA and LTE setups have their gate state and gate view turned off.
                        // Other techs keep theirs.
                        switch (techType) {
                            case SA_SETUP:
                            case LTE_SETUP:
                                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, str_tech + ":GATE:STATE", 0, true);
                                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, str_tech + ":GATE:VIEW:STATE", 0, true);
                                break;
                        }

                        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.AUTO_DATA_VIEWER_MODE, 0);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", null, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:SUB:RELOAD", null, true);

                        //AutoParameter Transfer to Service
                        IAutoParameter parameter = tmp.GetParameterMap().get(str_measType);

                        // The key prefix is read here, after TECH_TYPE and MEAS_TYPE were set
                        // above, so this must stay after them.
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:AUTO:SETTING", parameter, true);

                        //auto 세팅이 끝나면 연속 측정을 시작한다.
                        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 1);
                        // Running and continuous flags are raised only after the parameter has
                        // been handed over.
                        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 1);

                        AppController_CSA.INSTANCE.ChangeTraceTypeViewToUpdate(AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":");
                        AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(null);

                        if (MeasurementType.IsCommonSpectrumMeasureType(measType)) {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:GRAPH:SP:AUTO:REF_LV", true, true);
                        }
                    } else {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_auto_meas_not_completed));
                    }
                });
                // Rows for these two services get no result-view action and do not take a bIdx.
                if (!tmp.getService_name().contains("TX_RETURN_LOSS") && !tmp.getService_name().contains("TX_OUT_POWER_GUI")) {
                    cnt++;
                    // bIdx freezes the current cnt for the lambda, since cnt keeps changing.
                    int bIdx = cnt;
                    String str_measType1 = str_measType;
                    // measurementType comes from the caller. transformSpectrumView uses it, not
                    // the measType worked out from the key.
                    itemMap.put("RESULT:ACTION", new AutoResultAction(this, store_f, tmp, str_measType1, bIdx));
                }
                resList.add(itemMap);
                itemIdx++;
            }
        }
        return resList;
    }

    static void invokeShowAutoResult(ParameterReducer_AUTO_F r, Store_F store_f, Auto_Service tmp, String str_measType1, int bIdx, MeasurementType measurementType) {
        r.showAutoResult(store_f, tmp, str_measType1, bIdx, measurementType);
    }

    private void showAutoResult(Store_F store_f, Auto_Service tmp, String str_measType1, int bIdx, MeasurementType measurementType) {
        int progress_state = NumbersUtil.convertType(int.class, store_f.GetData("AUTO:SCENARIO:PROGRESS:STATUS", 0));
        if (progress_state != 1) {
            TechType techType = getTechType_for_AutoMeas(tmp.getService_name());
            MeasurementType measType = GetMeasType(str_measType1);
            if (measType == MeasurementType.SP_SWEPT_ANALYZER || measType == MeasurementType.SP_HD) {
                techType = TechType.SA_SETUP;
            }
            // Result-viewer mode is set before the backup and the view switch.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:RESULT_VIEWER_MODE", true, true);
            autoMeas_preSetting_Backup(techType, measType);

            //AutoParameter Transfer to Service
            IAutoParameter parameter = tmp.GetParameterMap().get(str_measType1);

            // This index is the 1-based result-row number, not the row's IDX.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:DISPLAY:ITEM:IDX", bIdx, true);

            transformSpectrumView(store_f, tmp, parameter, measurementType);
        } else {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_auto_meas_not_completed));
        }
    }

    /**
     * Switches the display to a stored result. Measuring is stopped, markers and types are set,
     * the stored traces are pushed, and viewer mode is turned on last.
     */
    private void transformSpectrumView(Store_F store_f, Auto_Service service, Object dataOb, MeasurementType measurementType) {

        TechType techType = getTechType_for_AutoMeas(service.getService_name());

        if (measurementType == MeasurementType.SP_SWEPT_ANALYZER || measurementType == MeasurementType.SP_HD)
            techType = TechType.SA_SETUP;

        String str_techMeas = TechType.GetTechString(techType);

        // Each marker is selected before its TYPE is set. The same select-then-set order is kept
        // for markers 0, 1 and 2.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, str_techMeas + ":CP:MARKER:SELECT", 0, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, str_techMeas + ":CP:MARKER:TYPE[0]", 3, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, str_techMeas + ":CP:MARKER:SELECT", 1, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, str_techMeas + ":CP:MARKER:TYPE[1]", 3, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, str_techMeas + ":CP:MARKER:SELECT", 2, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, str_techMeas + ":CP:MARKER:TYPE[2]", 3, true);

        // Measuring stops and viewer mode is cleared before the switch. Viewer mode is set back to
        // 1 only at the end, once the data is in.
        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 0);
        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 0);
        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.AUTO_DATA_VIEWER_MODE, 0);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", null, true);

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_auto_meas_result_check));

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", techType, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", measurementType, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.MODE, true);


        // str_techMeas holds only the tech string here, so the key has the same tech:meas shape as
        // the marker-off key in the measure action.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, str_techMeas + ":" + MeasurementType.GetMeasString(measurementType) + ":" + "MARKER:ALL_OFF", 1, true);

        switch (techType) {
            case SA_SETUP:
            case LTE_SETUP:
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, str_techMeas + ":GATE:STATE", 0, true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, str_techMeas + ":GATE:VIEW:STATE", 0, true);
                break;
        }

        IAutoParameter parameter = (IAutoParameter) dataOb;
        // Gate raw data is sent only when the time gate holds a "raw" entry.
        if (parameter.GetTimeGate().containsKey("raw")) {
            //Gate Raw Data 전송
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:AUTO:GATE_RAW_DATA", parameter.GetTimeGate().get("raw"), true);
        }

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:AUTO:RAW_DATA", parameter.GetBestResult().get("RAW"), true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:AUTO:SET_DATA", parameter, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:AUTO:RESULT", parameter.GetBestResult().get("FLAG"), true);
        // The show flag is raised only after the raw data, parameter and result flag are set.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:AUTO:SHOW", 1, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", true, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", true, true);

        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.AUTO_DATA_VIEWER_MODE, 1);
    }

    /**
     * Reducer for automatic-measurement display items, plus static helpers that turn scenario strings
     * into enum values, indexes and numbers, and move value objects to and from JSON.
     */
    /**
     * Counts parameter-map keys over every non-message service. For example, services with 3 and 2
     * keys plus one message service give 5. Returns 0 when no scenario is loaded or it has no
     * service list.
     */
    private int GetDisplayListItemListSize(Store_F store_f){
        AutoMesaSenarioVO scenarioVO = (AutoMesaSenarioVO)store_f.GetData("AUTO:LOADED:SCENARIO");
        if(scenarioVO == null || scenarioVO.getService() == null)
            return 0;

        List<Auto_Service> serviceList = scenarioVO.getService();
        int totalSize = 0;
        for (int j = 0; j < serviceList.size(); j++) {
            Auto_Service tmp = serviceList.get(j);
            if(tmp.IsMessageService()) {
                continue;
            }

            Iterator measTypeItr = tmp.GetParameterMap().keySet().iterator();

            while (measTypeItr.hasNext()) {
                measTypeItr.next();
                totalSize ++;
            }
        }

        return totalSize;
    }

    /**
     * Matched by substring in this order, so a string containing both "LTE" and "5GNR" maps to
     * LTE_SETUP. Anything unmatched gives SA_SETUP, and null throws.
     */
    public static TechType getTechType_for_AutoMeas(String techString) {
        TechType setTechType = TechType.SA_SETUP;
        if(techString.contains("LTE"))
        {
            setTechType = TechType.LTE_SETUP;
        }
        else if(techString.contains("WCDMA"))
        {
            setTechType = TechType.WCDMA_SETUP;
        }
        else if(techString.contains("5GNR"))
        {
            setTechType = TechType.NR5G_SETUP;
        }

        return setTechType;
    }

    /**
     * Branch order matters because matching is by substring: "SEM" must be tested before "SE", or
     * SEM strings would map to SP_SE. Unmatched strings keep SP_SWEPT_ANALYZER, which is also what
     * "10MHz" gives.
     */
    public static MeasurementType GetMeasType(String measTypeString) {
        MeasurementType setMeasType = MeasurementType.SP_SWEPT_ANALYZER;
        if(measTypeString.contains("CHP") || measTypeString.contains("CP")) {
            setMeasType = MeasurementType.SP_CHENNEL_POWER;
        } else if(measTypeString.contains("OBW")) {
            setMeasType = MeasurementType.SP_OBW;
        }else if(measTypeString.contains("ACLR")) {
            setMeasType = MeasurementType.SP_ACLR;
        }else if(measTypeString.contains("SEM")) {
            setMeasType = MeasurementType.SP_SEM;
        }else if(measTypeString.contains("SE")) {
            setMeasType = MeasurementType.SP_SE;
        }else if(measTypeString.contains("HADIS")) {
            setMeasType = MeasurementType.SP_HD;
        }else if(measTypeString.contains("MODACC")) {
            setMeasType = MeasurementType.LTE_DL_MQS;
        }else if(measTypeString.contains("TAE")) {
            setMeasType = MeasurementType.LTE_DL_MQS;
        }else if(measTypeString.contains("CDP")) {
            setMeasType = MeasurementType.WCDMA_CODE_DOMAIN;
        }else if(measTypeString.contains("EVM")) {
            setMeasType = MeasurementType.WCDMA_MA_POLAR_VECTOR;
        }else if(measTypeString.contains("10MHz")) {
            setMeasType = MeasurementType.SP_SWEPT_ANALYZER;
        }else if(measTypeString.contains("CONST")) {
            setMeasType = MeasurementType.NR5G_DL_CONSTELLATION;
        }

        return setMeasType;
    }

    /**
     * Exact, case-sensitive match; any other code gives an empty string.
     */
    public static String MeasTypeDispayName(String measType){
        String res = "";
        switch(measType){
            case "RNF": res = "RNF"; break;
            case "CHP": res = "Channel Power"; break;
            case "OBW": res = "Occupied BW"; break;
            case "ACLR": res = "ACLR"; break;
            case "SEM": res = "SEM"; break;
            case "EVM": res = "Mod Acc"; break;
            case "MODACC": res = "EVM"; break;
            case "TAE": res = "TAE"; break;
            case "SE": res = "SE"; break;
            case "HADIS": res = "Harmonic"; break;
            case "CDP": res = "Code Domain"; break;
            case "CONST": res = "Constellation"; break;
            default: break;
        }

        return res;
    }
    /**
     * Writes the latest measurement result into the display item at AUTO:DISPLAY:ITEM:IDX, then
     * chains AUTO:MEAS:NEXT. An index with no display item returns without changing anything.
     */
    private void CurrentDisplayItemUpdate(Store_F store_f, Action_F action_f){
        int idx = NumbersUtil.convertType(int.class, store_f.GetData("AUTO:DISPLAY:ITEM:IDX")).intValue();
        Map dataMap = GetDisplayListItemWithIDX(store_f, idx);

        if(dataMap == null)
            return;

        // The action data must be a Multimap with FLAG, DATA and OVF keys. The non-display-all
        // branch also casts FLAG to List, so it must be list-backed.
        Multimap resultDataMap = (Multimap) action_f.getData();

        Iterator isSuccessItr = resultDataMap.get("FLAG").iterator();
        Iterator DataItr = resultDataMap.get("DATA").iterator();
        Iterator isOVFItr = resultDataMap.get("OVF").iterator();


        String msg = "";
        int measCount = 0;
        boolean isTimeOut = false;
        // Display-all mode joins every DATA entry with "/" and counts them, e.g. three entries
        // give "a/b/c" and measCount 3. In the other mode measCount stays 0.
        if(FeatureCSA.SUPPORT_AUTO_TEST_MEAS_RESULT_ALL_DISPLAY){
            while (DataItr.hasNext()) {
                msg += DataItr.next();
                if(FeatureCSA.DEBUG_AUTO_TEST_DISPLAY_TEST_TIME_ITEM){
                    // Uses only the first TEST_TIME entry, so every item gets the same timestamp.
                    String time = (String) resultDataMap.get("TEST_TIME").toArray()[0];
                    msg += ">" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(NumbersUtil.convertType(long.class, time));
                }
                measCount++;
                if (DataItr.hasNext()) {
                    msg += "/";
                }
            }
        } else {
            // A time-out result (9) takes precedence over the last passed result (1)
            List tmp = (List)resultDataMap.get("FLAG");
            // With no pass and no time-out, the last entry is shown; e.g. FLAG [0,1,0] shows
            // DATA[1], and [1,9,0] also shows DATA[1] as the time-out. An empty FLAG list leaves
            // index at -1 and the array read throws.
            int index = tmp.size()-1;
            int timeOutIndex = tmp.size()-1;
            for(int i = 0; i < ((List)resultDataMap.get("FLAG")).size(); i++) {
                int isPass = (Integer) ((List) resultDataMap.get("FLAG")).get(i);
                if(isPass == 9) {
                    isTimeOut = true;
                    timeOutIndex = i;
                }

                if(isPass == 1) {
                    index = i;
                }
            }
            if(isTimeOut){
                index = timeOutIndex;
            }

            msg = (String) resultDataMap.get("DATA").toArray()[index];
        }

        int isSuccess = 0;

        // The first flag equal to 1 wins; otherwise the last flag's value is kept, and 0 if there
        // are none. In display-all mode isTimeOut is never set, so 9 is reported only if it is the
        // last flag and no 1 precedes it.
        if (!isTimeOut) {
            while (isSuccessItr.hasNext()) {
                isSuccess = NumbersUtil.convertType(int.class, isSuccessItr.next()).intValue();
                if (isSuccess == 1) {
                    break;
                }
            }
        } else {
            isSuccess = 9;
        }

        Boolean isOVF = false;
        // Any true entry marks overflow. With the feature off, OVF is always false.
        if(FeatureCSA.SUPPORT_AUTO_TEST_OVF_DISPLAY){
            while (isOVFItr.hasNext()) {
                isOVF = (Boolean)isOVFItr.next();
                if (isOVF == true) {
                    break;
                }
            }
        }


        dataMap.put("PROGRESS_MAX", NumbersUtil.convertType(int.class, store_f.GetData("AUTO:MEAS:COUNT")).intValue());

        dataMap.put("PROGRESS_STATE", measCount);
        dataMap.put("PROGRESS_MSG", msg);
        dataMap.put("RESULT", isSuccess);
        dataMap.put("OVF", isOVF);
        dataMap.put("UPLOAD_STATE", "");

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:DISPLAY:ITEM",  dataMap, true);

        // The next measurement is linked only after the display item has been written above.
        action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:MEAS:NEXT",  null, false));
    }

    /**
     * idx past the end gives null, and a negative idx throws. The store list is copied before
     * indexing.
     */
    private Map GetDisplayListItemWithIDX(Store_F store_f, int idx) {
        List<Map> resList = Lists.newArrayList((Iterable)store_f.GetData("AUTO:DISPLAY:LIST"));

        Map dataMap = null;
        if (resList != null && resList.size() > idx) {
            dataMap = resList.get(idx);
        }

        return dataMap;
    }

    public static <T> T JsonObjectToVO(JsonObject jsonObject, Class<?> VoType){
        Gson gson = new Gson();
        Object obj =  gson.fromJson(jsonObject, VoType);

        return (T)obj;
    }

    public static <T> T JsonStringToVO(String jsonString, Class<?> VoType) {
        Gson gson = new Gson();
        Object obj =  gson.fromJson(jsonString, VoType);

        return (T) obj;
    }

    public static String VoToJsonString(Object VO) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        String jsonString = "";
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(byteStream, "UTF-8");
            JsonWriter writer = new JsonWriter(outputStreamWriter);

            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            gson.toJson(VO, VO.getClass(), writer);
            writer.close();
            jsonString = byteStream.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return jsonString;
    }

    public static String VoToJsonPrettyString(Object VO) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        String jsonString = "";
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(byteStream, "UTF-8");
            JsonWriter writer = new JsonWriter(outputStreamWriter);

            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setPrettyPrinting().create();
            gson.toJson(VO, VO.getClass(), writer);
            writer.close();
            jsonString = byteStream.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return jsonString;
    }

    public static String VoToJsonStringWithAllParameters(Object VO) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        String jsonString = "";
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(byteStream, "UTF-8");
            JsonWriter writer = new JsonWriter(outputStreamWriter);

            Gson gson = new Gson();
            gson.toJson(VO, VO.getClass(), writer);
            writer.close();
            jsonString = byteStream.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return jsonString;
    }

    public static String VoToJsonPrettyStringWithAllParameters(Object VO) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        String jsonString = "";
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(byteStream, "UTF-8");
            JsonWriter writer = new JsonWriter(outputStreamWriter);

            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            gson.toJson(VO, VO.getClass(), writer);
            writer.close();
            jsonString = byteStream.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return jsonString;
    }

    /**
     * Round-trips through JSON into a String map, so VO must be flat; nested objects or arrays
     * make the parse fail. An empty JSON string from a failed write makes Gson return null.
     */
    public static Map<String, String> VoToMap(Object VO) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        String jsonString = "";
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(byteStream, "UTF-8");
            JsonWriter writer = new JsonWriter(outputStreamWriter);

            Gson gson = new Gson();
            gson.toJson(VO, VO.getClass(), writer);
            writer.close();
            jsonString = byteStream.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return JsonStringToMap(jsonString);
    }

    public static String JsonObjectToJsonString(JsonObject jsonObject) {

        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        String jsonString = "";
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(byteStream, "UTF-8");
            JsonWriter writer = new JsonWriter(outputStreamWriter);

            Gson gson = new Gson();
            gson.toJson(jsonObject, jsonObject.getClass(), writer);
            writer.close();
            jsonString = byteStream.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return jsonString;
    }

    public static Map<String, String> JsonObjectToMap(JsonObject jsonObject) {
        Type stringStringMap = new TypeToken<Map<String, String>>(){}.getType();
        Gson gson = new Gson();
        Map<String, String> map =  gson.fromJson(jsonObject, stringStringMap);

        return map;
    }

    public static Map<String, String> JsonStringToMap(String jsonString) {
        Type stringStringMap = new TypeToken<Map<String, String>>(){}.getType();
        Gson gson = new Gson();
        Map<String, String> map =  gson.fromJson(jsonString, stringStringMap);

        return map;
    }

    public static List<Map<String, String>> JsonArrayToMap(String jsonString) {
        Type stringStringMap = new TypeToken<List<Map<String, String>>>(){}.getType();
        Gson gson = new Gson();
        List<Map<String, String>> map =  gson.fromJson(jsonString, stringStringMap);

        return map;
    }

    /**
     * Goes through org.json first, so map values are serialized by JSONObject before Gson reads
     * them.
     */
    public static <T> T TreeMapToVO(Map map, Class<?> VoType){
        JSONObject jsonObj = new JSONObject(map);
        Gson gson = new Gson();
        Object obj =  gson.fromJson(jsonObj.toString(), VoType);

        return (T)obj;
    }

    /**
     * Exact matches for widths and band names, substring matches for WCDMA, 5GNR and CLK10.
     * Unknown strings default to 3, the same as "10MHz"; e.g. "LTE1800" gives 5. Callers must
     * handle -1 for WCDMA.
     */
    public static int BandwidthStrToIdx(String contatinStr) {
        int resIdx = 3;

        if (contatinStr.equals("1.4MHz")) {
            resIdx = 0;
        } else if (contatinStr.equals("3MHz")) {
            resIdx = 1;
        } else if (contatinStr.equals("5MHz")) {
            resIdx = 2;
        } else if (contatinStr.equals("10MHz") || contatinStr.equals("LTE800") || contatinStr.equals("LTE2600(E)")) {
            resIdx = 3;
        } else if (contatinStr.equals("15MHz") || contatinStr.equals("LTE2100")) {
            resIdx = 4;
        } else if (contatinStr.equals("20MHz") || contatinStr.equals("LTE1800") || contatinStr.equals("LTE2600(D)")) {
            resIdx = 5;
        } else if (contatinStr.contains("WCDMA")) {
            resIdx = -1;
        } else if (contatinStr.contains("5GNR")) {
            resIdx = 14;
        }else if (contatinStr.contains("CLK10")) {
            resIdx = 3;
        }

        return resIdx;
    }

    /**
     * Null or empty gives 0. The unit is stripped with replace, which removes every occurrence,
     * not just the suffix; e.g. "-30.5dBm" gives -30.5. Only the unit-less branch catches
     * NumberFormatException.
     */
    public static float PowerStringToFloatValue(String contatinPowerStr) {
        float resValue = 0;
        if(contatinPowerStr==null || contatinPowerStr.equals("")) {
            return resValue;
        }
        else if (contatinPowerStr.endsWith("dBm")) {
            String tmpString = contatinPowerStr.replace("dBm", "");
            resValue = NumbersUtil.convertType(float.class, tmpString).floatValue();
        }
        else if (contatinPowerStr.endsWith("dB")) {
            String tmpString = contatinPowerStr.replace("dB", "");
            resValue = NumbersUtil.convertType(float.class, tmpString).floatValue();
        }
        else if (contatinPowerStr.endsWith("dBc")) {
            String tmpString = contatinPowerStr.replace("dBc", "");
            resValue = NumbersUtil.convertType(float.class, tmpString).floatValue();
        }
        else if (contatinPowerStr.endsWith("ppm")) {
            String tmpString = contatinPowerStr.replace("ppm", "");
            resValue = NumbersUtil.convertType(float.class, tmpString).floatValue();
        }
        else if (contatinPowerStr.endsWith("%")) {
            String tmpString = contatinPowerStr.replace("%", "");
            resValue = NumbersUtil.convertType(float.class, tmpString).floatValue();
        }
        else {
            try {
                resValue = NumbersUtil.convertType(float.class, contatinPowerStr).floatValue();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return resValue;
    }

    /**
     * kHz, MHz and GHz must be tested before plain "Hz", since all end in "Hz". Scaled values are
     * rounded to the nearest Hz, e.g. "2.1GHz" gives 2100000000 and "15kHz" gives 15000. Null or
     * empty gives 0.
     */
    public static long HzStringToLongValue(String contatinHzStr) {
        long resValue = 0;
        Double dvalue = 0.0;
        if(contatinHzStr==null || contatinHzStr.equals("")) {
            return resValue;
        }
        String rmHz = "";
        if (contatinHzStr.endsWith("kHz")) {
            rmHz = contatinHzStr.replace("kHz", "");
            dvalue = NumbersUtil.convertType(double.class, rmHz).doubleValue();
            resValue = Math.round(dvalue * 1000);
        }
        else if (contatinHzStr.endsWith("MHz")) {
            rmHz = contatinHzStr.replace("MHz", "");
            dvalue = NumbersUtil.convertType(double.class, rmHz).doubleValue();
            resValue = Math.round(dvalue * 1000 * 1000);
        }
        else if (contatinHzStr.endsWith("GHz")) {
            rmHz = contatinHzStr.replace("GHz", "");
            dvalue = NumbersUtil.convertType(double.class, rmHz).doubleValue();
            resValue = Math.round(dvalue * 1000 * 1000 * 1000);
        }
        else if (contatinHzStr.endsWith("Hz")) {
            rmHz = contatinHzStr.replace("Hz", "");
            resValue = NumbersUtil.convertType(long.class, rmHz).longValue();
        }
        else {
            try {
                resValue = NumbersUtil.convertType(long.class, contatinHzStr).longValue();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return resValue;
    }

    /**
     * Returns a float. Only strings containing "%" are parsed, e.g. "99%" gives 99.0; anything
     * else gives 0, and null throws.
     */
    public static float OBWValueStringToLongValue(String contatinPercentStr) {
        float res = 0.0f;
        if (contatinPercentStr.contains("%")) {
            String tmp = contatinPercentStr.replace("%", "");
            res = NumbersUtil.convertType(float.class, tmp).floatValue();
        }

        return res;
    }

    /**
     * Case-insensitive; unknown strings fall back to 0.
     */
    public static int TraceTypeValueStringToIntValue(String containTraceTypeStr) {
        int traceTypeIdx = 0; //0 : update, 1 : view, 2 : blank
        switch(containTraceTypeStr.toUpperCase()) {
            case "UPDATE":
                traceTypeIdx = ParameterDefineSettingCSA.ITrace.TYPE_UPDATE;
                break;
            case "VIEW":
                traceTypeIdx = ParameterDefineSettingCSA.ITrace.TYPE_VIEW;
                break;
            case "BLANK":
                traceTypeIdx = ParameterDefineSettingCSA.ITrace.TYPE_BLANK;
                break;
        }
        return traceTypeIdx;
    }

    /**
     * Unknown strings count as off.
     */
    public static int OnOffValueStringToIntValue(String onOffTypeStr) {
        int onOffFlag = 0; //0 : off, 1 : on
        switch(onOffTypeStr.toUpperCase()) {
            case "ON":
                onOffFlag = 1;
                break;
            case "OFF":
                onOffFlag = 0;
                break;
        }
        return onOffFlag;
    }

    /**
     * Unknown strings count as auto.
     */
    public static int AutoManualValueStringToIntValue(String autoManulTypeStr) {
        int autoManualFlag = 0; //0 : auto, 1 : manual
        switch(autoManulTypeStr.toUpperCase()) {
            case "AUTO":
                autoManualFlag = 0;
                break;
            case "MANUAL":
                autoManualFlag = 1;
                break;
        }
        return autoManualFlag;
    }

    public static int TraceModeValueStringToIntValue(String containTraceModeStr) {
        int traceModeIdx = 0; //(0:Clear/Write;  1:Average;  2:Max Hold; 3:Min Hold)
        // Spaces are removed, so "Max Hold" matches MAXHOLD. Unknown modes give 0.
        String s = containTraceModeStr.toUpperCase().replaceAll(" ", "");
        switch(s) {
            case "CLEARWRITE":
                traceModeIdx = ParameterDefineSettingCSA.ITrace.MODE_CLEAR_WRITE;
                break;
            case "AVERAGE":
                traceModeIdx = ParameterDefineSettingCSA.ITrace.MODE_AVERAGE;
                break;
            case "MAXHOLD":
                traceModeIdx = ParameterDefineSettingCSA.ITrace.MODE_MAXHOLD;
                break;
            case "MINHOLD":
                traceModeIdx = ParameterDefineSettingCSA.ITrace.MODE_MINHOLD;
                break;
        }
        return traceModeIdx;
    }

    public static int TraceDetectorValueStringToIntValue(String containTraceDetectorStr) {
        int traceDetectIdx = 4; //(0 : Peak&Neg; 1 : Peak; 2 : Negative; 3 : Sample; 4 : RMS)
        // Spaces are removed, so "Peak & Neg" matches PEAK&NEG. Unknown detectors give 4.
        String s = containTraceDetectorStr.toUpperCase().replaceAll(" ", "");
        switch(s) {
            case "PEAK&NEG":
                traceDetectIdx = ParameterDefineSettingCSA.ITrace.DETECTOR_PEAK_NEG;
                break;
            case "PEAK":
                traceDetectIdx = ParameterDefineSettingCSA.ITrace.DETECTOR_PEAK;
                break;
            case "NEGATIVE":
                traceDetectIdx = ParameterDefineSettingCSA.ITrace.DETECTOR_NEGATIVE;
                break;
            case "SAMPLE":
                traceDetectIdx = ParameterDefineSettingCSA.ITrace.DETECTOR_SAMPLE;
                break;
            case "RMS":
                traceDetectIdx = ParameterDefineSettingCSA.ITrace.DETECTOR_RMS;
                break;
        }
        return traceDetectIdx;
    }

    public static int ACLRFailSourceStringToIndexValue(String failSourceString) {
        int failsourceIdx = 2; //0:None, 1:Absolute, 2:Relative, 3:Abs. or Rel., 4:Abs. and Rel.
        // Spaces are kept, so only the listed spellings match; anything else gives 2. "ALL" maps
        // to the same index as "Abs. and Rel.".
        String s = failSourceString.toUpperCase();
        switch(s) {
            case "NONE":
                failsourceIdx = 0;
                break;
            case "ABSOLUTE":
                failsourceIdx = 1;
                break;
            case "RELATIVE":
                failsourceIdx = 2;
                break;
            case "ABS. OR REL.":
            case "ABS. OR REL":
            case "ABS OR REL":
                failsourceIdx = 3;
                break;
            case "ABS. AND REL.":
            case "ABS. AND REL":
            case "ABS AND REL":
            case "ALL":
                failsourceIdx = 4;
                break;
        }
        return failsourceIdx;
    }

    /**
     * Out-of-range indexes give "None". A round trip turns "ALL" into "Abs. and Rel.".
     */
    public static String ACLRFailSourceIndexToStringValue(int failSourceIdx) {
        String failSourceStr = "None";
        switch(failSourceIdx) {
            case 0:
                failSourceStr = "None";
                break;
            case 1:
                failSourceStr = "Absolute";
                break;
            case 2:
                failSourceStr = "Relative";
                break;
            case 3:
                failSourceStr = "Abs. or Rel.";
                break;
            case 4:
                failSourceStr = "Abs. and Rel.";
                break;
        }
        return failSourceStr;
    }

    public static int SEMTraceDetectorValueStringToIntValue(String containTraceDetectorStr) {
        int detectorTypeIdx = 4; //(0 : Normal; 1 : Peak; 2 : Negative; 3 : Sample; 4 : RMS)
        // Null or empty gives the RMS default instead of throwing, unlike the other detector
        // parser.
        if(containTraceDetectorStr==null || containTraceDetectorStr.equals("")) {
            return detectorTypeIdx;
        }

        switch(containTraceDetectorStr.toUpperCase()) {
            case "NORMAL":
                detectorTypeIdx = 0;
                break;
            case "PEAK":
                detectorTypeIdx = 1;
                break;
            case "NEGATIVE":
                detectorTypeIdx = 2;
                break;
            case "SAMPLE":
                detectorTypeIdx = 3;
                break;
            case "RMS":
                detectorTypeIdx = 4;
                break;
        }
        return detectorTypeIdx;
    }

    /**
     * Case and spaces are ignored, so "Total Power" matches "TOTALPOWER". Null, empty or unknown
     * input gives TOTAL_POWER.
     */
    public static int SEMMeasTypeValueStringToIndexValue(String measTypeStr) {
        int measTypeIdx = ParameterDefineSettingCSA.E_SEMMeasType.TYPE_TOTAL_POWER.getValue();

        if (measTypeStr == null || measTypeStr.equals("")) return measTypeIdx;
        String measStrTmp = measTypeStr.toUpperCase().replaceAll(" ", "");

        switch (measStrTmp) {
            case "TOTALPOWER":
                measTypeIdx = ParameterDefineSettingCSA.E_SEMMeasType.TYPE_TOTAL_POWER.getValue();
                break;
            case "PSD":
                measTypeIdx = ParameterDefineSettingCSA.E_SEMMeasType.TYPE_PSD.getValue();
                break;
            case "PEAK":
                measTypeIdx = ParameterDefineSettingCSA.E_SEMMeasType.TYPE_PEAK.getValue();
                break;
        }

        return measTypeIdx;
    }

    /**
     * Neg maps to 0, Pos to 1 and Both to 2. Null, empty or unknown input gives 2. Case is ignored
     * but spaces are not.
     */
    public static int SEMDomainMaskSideValueStringToIndexValue(String domainSideStr) {
        int sideIndex = 2;

        if (domainSideStr == null || domainSideStr.equals("")) return sideIndex;

        switch (domainSideStr.toUpperCase()) {

            case "NEG.":
            case "NEG":
            case "NEGATIVE":
                sideIndex = 0;
                break;

            case "POS.":
            case "POS":
            case "POSITIVE":
                sideIndex = 1;
                break;

            case "BOTH":
                sideIndex = 2;
                break;
        }

        return sideIndex;
    }

    /**
     * Index 3 and any unknown index give "None". "None" does not parse back to 3.
     */
    public static String SEMDomainMaskSideIndexToStringValue(int maskSideIdx) {
        String maskSideStr = "None";

        switch (maskSideIdx) {
            case 0:
                maskSideStr = "Neg.";
                break;

            case 1:
                maskSideStr = "Pos.";
                break;

            case 2:
                maskSideStr = "Both";
                break;

            case 3:
                maskSideStr = "None";
                break;
        }

        return maskSideStr;
    }

    /**
     * ACLR side indices use their own numbering (1 Both, 2 Neg., 3 Pos.) and do not match the SEM
     * mask side indices. Null, empty or unrecognised input gives 1 (Both).
     */
    public static int ACLROffsetSideValueStringToIndexValue(String offsetSide) {
        int sideIndex = 1;

        if (offsetSide == null || offsetSide.equals("")) return sideIndex;

        switch (offsetSide.toUpperCase()) {

            case "NEG.":
            case "NEG":
            case "NEGATIVE":
                sideIndex = 2;
                break;

            case "POS.":
            case "POS":
            case "POSITIVE":
                sideIndex = 3;
                break;

            case "BOTH":
                sideIndex = 1;
                break;
        }

        return sideIndex;
    }

    /**
     * Any index outside 0 to 3 gives "None".
     */
    public static String ACLROffsetSideIndexToStringValue(int offsetSideIdx) {
        String offsetSideStr = "None";

        offsetSideStr = offsetSideStr.toUpperCase();
        switch (offsetSideIdx) {

            case 0: // None
                offsetSideStr = "None";
                break;

            case 1: // Both
                offsetSideStr = "Both";
                break;

            case 2: //Neg.
                offsetSideStr = "Neg.";
                break;

            case 3: //Pos.
                offsetSideStr = "Pos.";
                break;
        }

        return offsetSideStr;
    }

    /**
     * The trailing periods are optional and "ALL" also maps to 4. Null, empty or unknown input
     * gives 1 (Absolute).
     */
    public static int SEMDomainMaskFailSourceStringToIndexValue(String failSourceStr) {

        int failsourceIdx = 1;

        if (failSourceStr == null || failSourceStr.equals("")) return failsourceIdx;
        switch (failSourceStr.toUpperCase()) {
            case "NONE":
                failsourceIdx = 0;
                break;

            case "ABSOLUTE":
                failsourceIdx = 1;
                break;

            case "RELATIVE":
                failsourceIdx = 2;
                break;

            case "ABS. OR REL.":
            case "ABS. OR REL":
            case "ABS OR REL":
                failsourceIdx = 3;
                break;

            case "ABS. AND REL.":
            case "ABS. AND REL":
            case "ABS AND REL":
            case "ALL":
                failsourceIdx = 4;
                break;
        }

        return failsourceIdx;
    }

    /**
     * Any index outside 0 to 4 gives "None".
     */
    public static String SEMDomainMaskFailSourceIndexToStringValue(int failSourceIdx) {
        String failSourceStr = "None";

        failSourceStr = failSourceStr.toUpperCase();
        switch (failSourceIdx) {

            case 0: // None
                failSourceStr = "None";
                break;

            case 1: // Absolute
                failSourceStr = "Absolute";
                break;

            case 2: // Relative
                failSourceStr = "Relative";
                break;

            case 3: // Abs. or Rel.
                failSourceStr = "Abs. or Rel.";
                break;

            case 4: // Abs. and Rel.
                failSourceStr = "Abs. and Rel.";
                break;
        }
        return failSourceStr;
    }

    /**
     * measTypeString must not be null. Anything other than "ABSOLUTE", in any case, gives
     * RELATIVE.
     */
    public static int WCDMA_CDP_MeasTypeStringToIndexValue(String measTypeString) {
        String s = measTypeString.toUpperCase();
        int measTypeIdx = ParameterDefineSettingCSA.E_WCDMA_MeasPowerType.RELATIVE.toIndex();

        switch (s) {
            case "ABSOLUTE":
                measTypeIdx = ParameterDefineSettingCSA.E_WCDMA_MeasPowerType.ABSOLUTE.toIndex();
                break;
            case "RELATIVE":
                measTypeIdx = ParameterDefineSettingCSA.E_WCDMA_MeasPowerType.RELATIVE.toIndex();
                break;
        }
        return measTypeIdx;
    }

    /**
     * Scales down to max_height while keeping the aspect ratio. For example, 1000 wide by 800 high
     * with a max of 400 gives a width of 1000*400/800 = 500. Images no taller than the max are
     * returned as is.
     */
    private static Bitmap CheckImageMaxHeight(Bitmap image, int max_height) throws Exception {
        int height = image.getHeight();
        int width = image.getWidth();
        return height > max_height ? Bitmap.createScaledBitmap(image, width * max_height / height, max_height, true) : image;
    }

    /**
     * Only "LTE" is renamed: bandwidth 3 gives "LTE_800" and 5 gives "LTE_1800". Other names and
     * bandwidths pass through unchanged.
     */
    private String getSAOffsetTechName(String SAOffsetTech, Auto_Service autoService){

        if(SAOffsetTech.equals("LTE")){

            if(autoService.getBandwidth() == 3){
                SAOffsetTech = "LTE_800";
            }else if(autoService.getBandwidth() == 5){
                SAOffsetTech = "LTE_1800";
            }
        }

        return SAOffsetTech;
    }

    /**
     * Only the first entry the last service's parameter map yields is checked. An empty service
     * list or an empty map throws.
     */
    private boolean CheckLastServiceMeasCompleted(AutoMesaSenarioVO vo){

        List<Auto_Service> list = vo.getService();
        Auto_Service lastService = list.get(list.size() - 1);
        Iterator<String> measTypeItr = lastService.GetParameterMap().keySet().iterator();

        String measType = measTypeItr.next();
        IAutoParameter resultParameter = lastService.GetParameterMap().get(measType);

        return resultParameter.GetResults().size() > 0;
    }

    /**
     * Saves the current settings under AUTO:PRE_PARAM_MAP so autoMeas_preSetting_Recovery can
     * restore them after an auto measurement.
     */
    private void autoMeas_preSetting_Backup(TechType techType, MeasurementType measType) {

        String tech_key_Name = TechType.GetTechString(techType);
        String meas_key_Name = MeasurementType.GetMeasString(measType);

        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();
        Map<String, Object> backupDataMap = new ConcurrentHashMap<>();

        List<String> keyList = store_f.FindKeyGroup(tech_key_Name + ":");
        List<String> meas_param_key = new ArrayList<>();

        for(MeasurementType type : MeasurementType.values()) {
            String meas_str = MeasurementType.GetMeasString(type);
            meas_param_key.add(meas_str);
        }

        // A key under "<tech>:<current meas>:" is kept. A key under "<tech>:<other meas>:" is
        // skipped. Any other "<tech>:" key counts as tech-wide and is kept.
        for (String key : keyList) {
            // 현재 설정된 Meas에 대한 Mesas 파라미터 저장
            if(key.startsWith(tech_key_Name + ":" + meas_key_Name + ":")) {
                Object dataOb = store_f.GetData(key);
                backupDataMap.put(key, dataOb);
            }
            else {  // Meas 파라미터가 아닌 기타 파라마터 저장
                boolean public_tech_param = true;

                for(String meas_str : meas_param_key) {

                    if (key.startsWith(tech_key_Name + ":" + meas_str + ":")) {
                        public_tech_param = false;
                        break;
                    }
                }

                if(public_tech_param){
                    Object dataOb = store_f.GetData(key);
                    backupDataMap.put(key, dataOb);
                }
            }
        }

        //현재 테스트 상태가 아닌경우에만
        int autoTestStatus = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:SCENARIO:PROGRESS:STATUS", Integer.valueOf(0))).intValue();
        // The reference clock and GPS status are backed up only when the scenario status is not 1.
        if(autoTestStatus != 1){
            //SYS:REF_CLOCK, SYS:EXT_GPS:STATUS 설정값 저장
            {
                String key = "SYS:REF_CLOCK";
                backupDataMap.put(key, store_f.GetData(key));
            } {
                String key = "SYS:EXT_GPS:STATUS";
                backupDataMap.put(key, store_f.GetData(key));
            }
        }

        //Spectrum 테스트일경우 Spectrogram 모드 저장
        if(measType == MeasurementType.SP_SWEPT_ANALYZER){
            String key = "SP:SA:SPECTROGRAM:MODE";
            backupDataMap.put(key, store_f.GetData(key));
        }

        //현재 테스트 타입 저장
        backupDataMap.put("AUTO:MEAS:TARGET_TECH", techType);
        backupDataMap.put("AUTO:MEAS:TARGET_MEAS", measType);

        //storage 저장
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:PRE_PARAM_MAP", backupDataMap, true);
    }

    /**
     * Does nothing when no backup is stored.
     */
    private void autoMeas_preSetting_Recovery() {

        if(!AppController_CSA.INSTANCE.GetDataStore().IsStoredData("AUTO:PRE_PARAM_MAP"))
            return;

        Map<String, Object> backupDataMap = (Map<String, Object>) AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:PRE_PARAM_MAP", new ConcurrentHashMap<>());
        String key_tech = "AUTO:MEAS:TARGET_TECH";
        String key_meas = "AUTO:MEAS:TARGET_MEAS";
        TechType type = (TechType) backupDataMap.get(key_tech);
        MeasurementType type1 = (MeasurementType) backupDataMap.get(key_meas);

        // These two entries are dropped so they are not written back as store parameters.
        backupDataMap.remove(key_tech);
        backupDataMap.remove(key_meas);

        Iterator<String> itr = backupDataMap.keySet().iterator();
        while (itr.hasNext()) {
            String key = itr.next();
            // Keys containing "TRACE:AUTO:" or ":MEAS:START:" are never restored.
            if(!key.contains("TRACE:AUTO:") && !key.contains(":MEAS:START:")){
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, key, backupDataMap.get(key), true);
            }
        }

        //storage 제거
        AppController_CSA.INSTANCE.GetDataStore().DestroyData("AUTO:PRE_PARAM_MAP");
    }

    /**
     * Trace, scale, averaging and sweep defaults apply only to the swept analyzer. Marker
     * parameters are initialised for every measurement.
     */
    private void trace_n_marker_Initialize(TechType techType, MeasurementType measType){

        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();

        if(measType == MeasurementType.SP_SWEPT_ANALYZER){
            // Trace Mode
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:TRACE_MODE[0]", 0, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:TRACE_MODE[1]", 0, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:TRACE_MODE[2]", 1, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:TRACE_MODE[3]", 2, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:TRACE_MODE[4]", 3, true);

            // Trace Type
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:TRACE_TYPE[0]", 0, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:TRACE_TYPE[1]", 2, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:TRACE_TYPE[2]", 2, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:TRACE_TYPE[3]", 2, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:TRACE_TYPE[4]", 2, true);

            // Spectrum Selection Trace Index
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:TRACE_SEL_IDX", 0, true);

            // amplitude scale
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:SCALE", 10f, true);

            // average/Hold number
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:AVG_HOLD_NUM", 10f, true);

            // Sweep time mode
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:SWEEP_TIME_MODE", 0, true);

            // Reference trace show
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:TRACE:REF:SHOW", 0, true);
        }

        ParameterReducer_SP_F.initMarkerParameters(store_f, techType, measType);

    }

    public static void responseTimeOutCheck(final IAutoParameter currentParameter, final boolean isFirstReq) {

        final Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();

        Boolean b = false;

        TechType techType = (TechType) store_f.GetData("TECH_TYPE");
        TechType.GetTechString(techType);
        MeasurementType measType = (MeasurementType) store_f.GetData("MEAS_TYPE");
        MeasurementType.GetMeasString(measType);
        int idx = NumbersUtil.convertType(int.class, store_f.GetData("AUTO:MEAS:LIST:IDX")).intValue();

        System.err.println("[AUTO] response TimeOut Check " + idx);

        // Limit in one-second ticks: 60 by default, or 30 for the 10MHz, RNF, CHP, OBW, ACLR and
        // SEM parameter types.
        int count = 60;
        if( currentParameter instanceof Auto_Parameter_10MHz ||
            currentParameter instanceof Auto_Parameter_RNF   ||
            currentParameter instanceof Auto_Parameter_CHP   ||
            currentParameter instanceof Auto_Parameter_OBW   ||
            currentParameter instanceof Auto_Parameter_ACLR  ||
            currentParameter instanceof Auto_Parameter_SEM  ){
            count = 30;
        }
        final int finalCount = count;

        // Both flags are cleared before the timer starts, so a response or timeout left over from
        // the previous request cannot end or flag this one.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:MEAS:RESPONSE:OK", b, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:TIME_OUT_FLAG", b, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:TIME_OUT_FIRST", isFirstReq, true);

        // Ticks once a second until a response arrives or the limit is reached
        final AtomicInteger time = new AtomicInteger(0);
        // Any running AUTO:TIME_OUT timer is stopped first, so only one countdown runs at a time.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:STOP", "AUTO:TIME_OUT", true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:START", Lists.newArrayList(new Object[]{"AUTO:TIME_OUT", Integer.valueOf(1000), (Action1<Object>) args -> {
            int autoTestStatus = NumbersUtil.convertType(int.class, store_f.GetData("AUTO:SCENARIO:PROGRESS:STATUS", Integer.valueOf(0))).intValue();
            // The stored response value must be a Boolean or unset, because the cast fails
            // otherwise.
            boolean auto_Meas_Response = (Boolean) store_f.GetData("AUTO:MEAS:RESPONSE:OK", false);

            // Polling stops without a timeout once a response is flagged or the scenario status is
            // no longer 1.
            if (auto_Meas_Response || autoTestStatus != 1) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:STOP", "AUTO:TIME_OUT", true);
                return;
            }

            // The count is published before it is incremented, so ticks report 0, 1, 2 and so on.
            // With a limit of 30, the 30th tick publishes 29, moves time to 30, shows the timeout
            // dialog, sets the flag and stops the timer.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:TIME_OUT_COUNT", time.getAndIncrement(), true);
            if (finalCount == time.get()) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:AUTO:TIME_OUT:SHOW", null, true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:TIME_OUT_FLAG", true, true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:STOP", "AUTO:TIME_OUT", true);
            }
        }, AndroidSchedulers.mainThread(), (Func1<Object, Boolean>) o -> {
            return true;
        }}), true);
    }

    /**
     * Turns auto-measurement parameter objects into the JSON setup the server expects, with one layout
     * per parameter type.
     */
	// Builds the server-side JSON setup for each kind of auto parameter.
	private JSONObject MakeSetupForServer(IAutoParameter iAutoParameter, boolean is5GNR) {
		// A JSONException from any put is caught, so the caller can get a partly filled object
		// holding only the keys added before the failure. A null measTypeMap entry fails when
		// unboxed for Integer.toHexString, and that exception is not caught here. The result is
		// null only if the constructor itself throws.
		JSONObject jsonObject = null;

		try {
			jsonObject = new JSONObject();
			// CHP
			if (iAutoParameter instanceof Auto_Parameter_CHP) {
				// The measurement code is sent as lowercase hex with no prefix. For example, a map
				// value of 26 becomes "1a".
				jsonObject.put("measurement", Integer.toHexString(ProtocolLoader_CSA.INSTANCE.measTypeMap.get("CHANNEL_POWER")));

				// Each branch must cast to the type its instanceof test checked, or this cast
				// throws ClassCastException.
				Auto_Parameter_CHP parameter_chp = (Auto_Parameter_CHP) iAutoParameter;
				// Offset and cable loss are sent as strings built with String.valueOf. For
				// example, a value of 1.5 is sent as "1.5", not as a JSON number.
				jsonObject.put("offset", String.valueOf(parameter_chp.getOffset()));
				jsonObject.put("cableloss", String.valueOf(parameter_chp.GetCableLoss()));
				jsonObject.put("detector", parameter_chp.getDetectorString());
				jsonObject.put("traceMode", parameter_chp.getTraceModeString());
				jsonObject.put("integrationBW", parameter_chp.getIntegrationBWString());
				jsonObject.put("thresholdMax", parameter_chp.getThresholdMaxString());
				jsonObject.put("thresholdMin", parameter_chp.getThresholdMinString());

				// The result of MakeSetup5GNR replaces jsonObject, so any puts for this branch
				// must come before this call or be made on the returned object. Only CHP, OBW,
				// ACLR and SEM honour is5GNR. SE, HD and the remaining types ignore it.
				if (is5GNR) jsonObject = MakeSetup5GNR(jsonObject);
			} // OBW
			else if (iAutoParameter instanceof Auto_Parameter_OBW) {
				jsonObject.put("measurement", Integer.toHexString(ProtocolLoader_CSA.INSTANCE.measTypeMap.get("OCCUPIED_BW")));

				Auto_Parameter_OBW parameter_obw = (Auto_Parameter_OBW) iAutoParameter;
				jsonObject.put("offset", String.valueOf(parameter_obw.getOffset()));
				jsonObject.put("cableloss", String.valueOf(parameter_obw.GetCableLoss()));
				jsonObject.put("detector", parameter_obw.getDetectorString());
				jsonObject.put("traceMode", parameter_obw.getTraceModeString());
				jsonObject.put("obwpower", parameter_obw.getObwpowerString());
				jsonObject.put("thresholdMax", parameter_obw.getThresholdMaxString());
				jsonObject.put("thresholdMin", parameter_obw.getTotalPowerMinString());
				jsonObject.put("x", parameter_obw.getXString());
				if (is5GNR) jsonObject = MakeSetup5GNR(jsonObject);
			} // ACLR
			else if (iAutoParameter instanceof Auto_Parameter_ACLR) {
				jsonObject.put("measurement", Integer.toHexString(ProtocolLoader_CSA.INSTANCE.measTypeMap.get("ACLR")));

				Auto_Parameter_ACLR parameter_aclr = (Auto_Parameter_ACLR) iAutoParameter;
				jsonObject.put("offset", String.valueOf(parameter_aclr.getOffset()));
				jsonObject.put("cableloss", String.valueOf(parameter_aclr.GetCableLoss()));
				jsonObject.put("detector", parameter_aclr.getDetectorString());
				jsonObject.put("traceMode", parameter_aclr.getTraceModeString());

				// The carrier setup is sent as a nested object under "carrierSetup" rather than as
				// flat keys.
				JSONObject carrierSetupTemp = new JSONObject();
				carrierSetupTemp.put("carriers", parameter_aclr.getCarrierSetup().getCarriers());
				carrierSetupTemp.put("refCarriers", parameter_aclr.getCarrierSetup().getRefCarriers());
				carrierSetupTemp.put("carrierSpacing", parameter_aclr.getCarrierSetup().getCarrierSpacingString());
				carrierSetupTemp.put("integBW", parameter_aclr.getCarrierSetup().getIntegBWString());
				jsonObject.put("carrierSetup", carrierSetupTemp);

				JSONObject offsetSetupTemp = new JSONObject();
				offsetSetupTemp.put("numberofOffset", parameter_aclr.getOffsetSetup().getNumberofOffset());
				JSONArray offsetTemp = new JSONArray();
				// The array length follows getOffsets().length, not numberofOffset, which is sent
				// unchanged as a separate field. getOffsetSetup() is called again for every field,
				// so it must return the same offsets on each call.
				for (int i = 0; i < parameter_aclr.getOffsetSetup().getOffsets().length; i++) {
					JSONObject offsetJsonObj = new JSONObject();

					offsetJsonObj.put("selectOffset", parameter_aclr.getOffsetSetup().getOffsets()[i].getSelectOffset());
					offsetJsonObj.put("offsetSpacing", parameter_aclr.getOffsetSetup().getOffsets()[i].getOffsetSpacingString());
					offsetJsonObj.put("integBW", parameter_aclr.getOffsetSetup().getOffsets()[i].getIntegBWString());
					offsetJsonObj.put("offsetSide", parameter_aclr.getOffsetSetup().getOffsets()[i].getOffsetSideString());
					offsetJsonObj.put("failSource", parameter_aclr.getOffsetSetup().getOffsets()[i].getFailSourceString());
					offsetJsonObj.put("absLimit", parameter_aclr.getOffsetSetup().getOffsets()[i].getAbsLimitString());
					offsetJsonObj.put("relLimit", parameter_aclr.getOffsetSetup().getOffsets()[i].getRelLimitString());

					// Offsets are stored at their own index, in source order. With zero offsets,
					// an empty "offset" array is sent.
					offsetTemp.put(i, offsetJsonObj);
				}
				offsetSetupTemp.put("offset", offsetTemp);
				jsonObject.put("offsetSetup", offsetSetupTemp);
				if (is5GNR) jsonObject = MakeSetup5GNR(jsonObject);
			} // SEM
			else if (iAutoParameter instanceof Auto_Parameter_SEM) {
				jsonObject.put("measurement", Integer.toHexString(ProtocolLoader_CSA.INSTANCE.measTypeMap.get("SEM")));

				Auto_Parameter_SEM parameter_sem = (Auto_Parameter_SEM) iAutoParameter;
				jsonObject.put("offset", String.valueOf(parameter_sem.getOffset()));
				jsonObject.put("cableloss", String.valueOf(parameter_sem.GetCableLoss()));
				jsonObject.put("channelDetector", parameter_sem.getChannelDetector());
				jsonObject.put("traceMode", parameter_sem.getTraceModeString());
				jsonObject.put("offsetDetector", parameter_sem.getOffsetDetectorString());
				jsonObject.put("measType", parameter_sem.getMeasTypeString());

				// The reference channel's span, integration bandwidth, RBW and VBW are grouped
				// under "referenceChannel".
				JSONObject referenceChannelTemp = new JSONObject();
				referenceChannelTemp.put("span", parameter_sem.getReferenceChannel().getSpanString());
				referenceChannelTemp.put("ibw", parameter_sem.getReferenceChannel().getIntegrationBWString());
				referenceChannelTemp.put("rbw", parameter_sem.getReferenceChannel().getRbwString());
				referenceChannelTemp.put("vbw", parameter_sem.getReferenceChannel().getVbwString());
				jsonObject.put("referenceChannel", referenceChannelTemp);

				JSONArray editMaskTemp = new JSONArray();
				for (int i = 0; i < parameter_sem.getEditMask().length; i++) {
					JSONObject editMaskJsonObj = new JSONObject();

					editMaskJsonObj.put("onOff", parameter_sem.getEditMask()[i].getOnOffString());

					// Only masks whose onOff is exactly "On" (case-sensitive) carry their
					// frequency, bandwidth and limit fields. A disabled mask is sent with onOff
					// alone, but it still keeps its slot.
					if (parameter_sem.getEditMask()[i].getOnOffString().equals("On")) {
						editMaskJsonObj.put("startFreq", parameter_sem.getEditMask()[i].getStartFreqString());
						editMaskJsonObj.put("stopFreq", parameter_sem.getEditMask()[i].getStopFreqString());
						editMaskJsonObj.put("domainSide", parameter_sem.getEditMask()[i].getDomainSideString());
						editMaskJsonObj.put("rbw", parameter_sem.getEditMask()[i].getRbwString());
						editMaskJsonObj.put("vbw", parameter_sem.getEditMask()[i].getVbwString());
						editMaskJsonObj.put("failSource", parameter_sem.getEditMask()[i].getFailSourceString());
						editMaskJsonObj.put("absStartLimit", parameter_sem.getEditMask()[i].getAbsStartLimitString());
						editMaskJsonObj.put("absStopLimit", parameter_sem.getEditMask()[i].getAbsStopLimitString());
						editMaskJsonObj.put("relStartLimit", parameter_sem.getEditMask()[i].getRelStartLimitString());
						editMaskJsonObj.put("relStopLimit", parameter_sem.getEditMask()[i].getRelStopLimitString());
					}

					// Writing at index i keeps each array position aligned with its mask index,
					// including disabled masks. An empty mask array produces an empty "editMask"
					// array.
					editMaskTemp.put(i, editMaskJsonObj);
				}
				jsonObject.put("editMask", editMaskTemp);
				if (is5GNR) jsonObject = MakeSetup5GNR(jsonObject);
			} // SE
			else if (iAutoParameter instanceof Auto_Parameter_SE) {
				jsonObject.put("measurement", Integer.toHexString(ProtocolLoader_CSA.INSTANCE.measTypeMap.get("SE")));

				Auto_Parameter_SE parameter_se = (Auto_Parameter_SE) iAutoParameter;
				jsonObject.put("offset", String.valueOf(parameter_se.getOffset()));
				jsonObject.put("cableloss", String.valueOf(parameter_se.GetCableLoss()));
				jsonObject.put("detector", parameter_se.getDetectorString());
				jsonObject.put("traceMode", parameter_se.getTraceModeString());
				jsonObject.put("carrierStartFreq", parameter_se.getCarrierStartFreqString());
				jsonObject.put("carrierStopFreq", parameter_se.getCarrierStopFreqString());

				JSONArray rangeTemp = new JSONArray();
				for (int i = 0; i < parameter_se.getRange().length; i++) {
					JSONObject rangeJsonObj = new JSONObject();

					rangeJsonObj.put("onOff", parameter_se.getRange()[i].getOnOffString());

					// This follows the same rule as the SEM masks: only ranges that are exactly
					// "On" get their frequencies, bandwidths and absLimit, while the others keep
					// just onOff and their position.
					if (parameter_se.getRange()[i].getOnOffString().equals("On")) {
						rangeJsonObj.put("startFreq", parameter_se.getRange()[i].getStartFreqString());
						rangeJsonObj.put("stopFreq", parameter_se.getRange()[i].getStopFreqString());
						rangeJsonObj.put("rbw", parameter_se.getRange()[i].getRbwString());
						rangeJsonObj.put("vbw", parameter_se.getRange()[i].getVbwString());
						rangeJsonObj.put("absLimit", parameter_se.getRange()[i].getAbsLimitString());
					}

					rangeTemp.put(i, rangeJsonObj);
				}
				// SE never applies the 5G NR setup, even when is5GNR is true.
				jsonObject.put("range", rangeTemp);
			} // HD
			else if (iAutoParameter instanceof Auto_Parameter_HD) {
				jsonObject.put("measurement", Integer.toHexString(ProtocolLoader_CSA.INSTANCE.measTypeMap.get("HD")));

				Auto_Parameter_HD parameter_hd = (Auto_Parameter_HD) iAutoParameter;
				jsonObject.put("offset", String.valueOf(parameter_hd.getOffset()));
				jsonObject.put("cableloss", String.valueOf(parameter_hd.GetCableLoss()));
				jsonObject.put("detector", parameter_hd.getDetectorString());
				jsonObject.put("traceMode", parameter_hd.getTraceModeString());
				jsonObject.put("fundamental", parameter_hd.getFundamentalString());
				jsonObject.put("harmonics", parameter_hd.getHarmonicsString());
				jsonObject.put("measureBW", parameter_hd.getMeasureBWString());
				jsonObject.put("secondHarmonicThreshold", parameter_hd.getSecondHarmonicThresholdString());
				jsonObject.put("thirdHarmonicThreshold", parameter_hd.getThirdHarmonicThresholdString());
			} // CONST
			else if (iAutoParameter instanceof Auto_Parameter_CONST) {
				// The constellation code is looked up under its own key. If that key is missing
				// from measTypeMap, this branch fails before anything is added.
				jsonObject.put("measurement", Integer.toHexString(ProtocolLoader_CSA.INSTANCE.measTypeMap.get("NR5G_CONSTELLATION_MEASUREMENT")));

				Auto_Parameter_CONST parameter_const = (Auto_Parameter_CONST) iAutoParameter;

				jsonObject.put("offset", String.valueOf(parameter_const.getOffset()));
				jsonObject.put("cableloss", String.valueOf(parameter_const.GetCableLoss()));
				jsonObject.put("analyzerType", parameter_const.getAnalyzerTypeString());
				jsonObject.put("testModel", parameter_const.getTestModelString());
				jsonObject.put("cellID", parameter_const.getCellIDString());

				jsonObject.put("profile", parameter_const.getProfileString());
				jsonObject.put("subcarrierSpacing", parameter_const.getSubcarrierSpacingString());
				jsonObject.put("dlSlots", parameter_const.getDlSlotsString());
				jsonObject.put("dlSymbol", parameter_const.getDlSymbolString());
				jsonObject.put("ulSlots", parameter_const.getUlSlotsString());
				jsonObject.put("ulSymbol", parameter_const.getUlSymbolString());
				// CONST always gets the 5G NR setup, whatever is5GNR says. Everything after this
				// line is written to the object that MakeSetup5GNR returns, so keep the
				// reassignment and this ordering.
				jsonObject = MakeSetup5GNR(jsonObject);

				jsonObject.put("powerBoostPSS", parameter_const.getPowerBoostPSSString());
				jsonObject.put("powerBoostSSS", parameter_const.getPowerBoostSSSString());
				jsonObject.put("powerBoostPBCH", parameter_const.getPowerBoostPBCHString());
				jsonObject.put("powerBoostPDCCH", parameter_const.getPowerBoostPDCCHString());
				jsonObject.put("powerBoostPDSCHQPSK", parameter_const.getPowerBoostPDSCHQPSKString());
				jsonObject.put("powerBoostPDSCH16QAM", parameter_const.getPowerBoostPDSCH16QAMString());
				jsonObject.put("powerBoostPDSCH64QAM", parameter_const.getPowerBoostPDSCH64QAMString());
				jsonObject.put("powerBoostPDSCH256QAM", parameter_const.getPowerBoostPDSCH256QAMString());

				jsonObject.put("limitFrequencyOffset", parameter_const.getLimitFrequencyOffsetString());
				jsonObject.put("subframe", parameter_const.getSubframeString());
				jsonObject.put("isSuccessPDSCHRNTI0", parameter_const.getIsSuccessPDSCHRNTI0String());

				jsonObject.put("limitQPSK", parameter_const.getLimitQPSKString());
				jsonObject.put("limit16QAM", parameter_const.getLimit16QAM());
				jsonObject.put("limit64QAM", parameter_const.getLimit64QAM());
				jsonObject.put("limit256QAM", parameter_const.getLimit256QAMString());
			} // TAE
			else if (iAutoParameter instanceof Auto_Parameter_TAE) {
				// TAE and MODACC send the same measurement code and the same key set. The isTAE
				// flag is what marks which one this payload is.
				jsonObject.put("measurement", Integer.toHexString(ProtocolLoader_CSA.INSTANCE.measTypeMap.get("LTE_MQS_MEASUREMENT")));

				Auto_Parameter_TAE parameter_tae = (Auto_Parameter_TAE) iAutoParameter;
				jsonObject.put("offset", String.valueOf(parameter_tae.getOffset()));
				jsonObject.put("cableloss", String.valueOf(parameter_tae.GetCableLoss()));

				// The FDD settings are nested under "fdd". Both TAE and MODACC fill it from
				// getFdd() with the same five keys.
				JSONObject fddTemp = new JSONObject();
				fddTemp.put("frequencyOffset", parameter_tae.getFdd().getFrequencyOffsetString());
				fddTemp.put("minimumRsEvm", parameter_tae.getFdd().getMinimumRsEvmString());
				fddTemp.put("powerBoost", parameter_tae.getFdd().getPowerBoostString());
				fddTemp.put("standardProfile", parameter_tae.getFdd().getStandardProfileString());
				fddTemp.put("timeAlignmentError", parameter_tae.getFdd().getTimeAlignmentErrorString());
				jsonObject.put("fdd", fddTemp);
				// isTAE is put as the value returned by the parameter, not converted to a string
				// like the offset fields.
				jsonObject.put("isTAE", parameter_tae.isTAE());
			} // MODACC
			else if (iAutoParameter instanceof Auto_Parameter_MODACC) {
				jsonObject.put("measurement", Integer.toHexString(ProtocolLoader_CSA.INSTANCE.measTypeMap.get("LTE_MQS_MEASUREMENT")));

				Auto_Parameter_MODACC parameter_modacc = (Auto_Parameter_MODACC) iAutoParameter;
				jsonObject.put("offset", String.valueOf(parameter_modacc.getOffset()));
				jsonObject.put("cableloss", String.valueOf(parameter_modacc.GetCableLoss()));

				JSONObject fddTemp = new JSONObject();
				fddTemp.put("frequencyOffset", parameter_modacc.getFdd().getFrequencyOffsetString());
				fddTemp.put("minimumRsEvm", parameter_modacc.getFdd().getMinimumRsEvmString());
				fddTemp.put("powerBoost", parameter_modacc.getFdd().getPowerBoostString());
				fddTemp.put("standardProfile", parameter_modacc.getFdd().getStandardProfileString());
				fddTemp.put("timeAlignmentError", parameter_modacc.getFdd().getTimeAlignmentErrorString());
				jsonObject.put("fdd", fddTemp);
				jsonObject.put("isTAE", parameter_modacc.isTAE());
			} // W_CDP
			else if (iAutoParameter instanceof Auto_Parameter_W_CDP) {
				jsonObject.put("measurement", Integer.toHexString(ProtocolLoader_CSA.INSTANCE.measTypeMap.get("WCDMA_MEASURE_CDP")));

				Auto_Parameter_W_CDP parameter_cdp = (Auto_Parameter_W_CDP) iAutoParameter;
				// W_CDP and W_EVM send the offset under "ampOffset" rather than "offset". Cable
				// loss is read through the interface, but the call is the same one the other
				// branches make on the cast object.
				jsonObject.put("ampOffset", String.valueOf(parameter_cdp.getOffset()));
				jsonObject.put("cableloss", String.valueOf(iAutoParameter.GetCableLoss()));
				jsonObject.put("measType", parameter_cdp.getMeasTypeString());
				jsonObject.put("cPICHMax", parameter_cdp.getCPICHMaxString());
				jsonObject.put("cPICHMin", parameter_cdp.getCPICHMinString());
				// The CPICH result is put as returned, alongside the string thresholds.
				jsonObject.put("isSuccessCPICH", parameter_cdp.getCPICH_Result());
			} // W_EVM
			else if (iAutoParameter instanceof Auto_Parameter_W_EVM) {
				jsonObject.put("measurement", Integer.toHexString(ProtocolLoader_CSA.INSTANCE.measTypeMap.get("WCDMA_MEASURE_MODE_ACC")));

				Auto_Parameter_W_EVM parameter_evm = (Auto_Parameter_W_EVM) iAutoParameter;
				jsonObject.put("ampOffset", String.valueOf(parameter_evm.getOffset()));
				jsonObject.put("cableloss", String.valueOf(iAutoParameter.GetCableLoss()));
				jsonObject.put("slotIndex", parameter_evm.getSlotIndexString());
				jsonObject.put("rhoThresholdMin", parameter_evm.getRhoThresholdMinString());
				jsonObject.put("evmThresholdMax", parameter_evm.getEvmThresholdMaxString());
				jsonObject.put("peakCDEThresholdMax", parameter_evm.getPeakCDEThresholdMaxString());
				jsonObject.put("freqErrorThresholdMax", parameter_evm.getFreqErrorThresholdMaxString());
				// The four success flags are put as returned, so their JSON types follow the
				// getters.
				jsonObject.put("isSuccessRHo", parameter_evm.getIsSuccessRHo());
				jsonObject.put("isSuccessEvm", parameter_evm.getIsSuccessEvm());
				jsonObject.put("isSuccessPeakCDE", parameter_evm.getIsSuccessPeakCDE());
				jsonObject.put("isSuccessFreqErr", parameter_evm.getIsSuccessFreqErr());
			} // 10MHz
			else if (iAutoParameter instanceof Auto_Parameter_10MHz) {
				jsonObject.put("measurement", Integer.toHexString(ProtocolLoader_CSA.INSTANCE.measTypeMap.get("10MHZ_REF")));

				Auto_Parameter_10MHz parameter_10mhz = (Auto_Parameter_10MHz) iAutoParameter;
				jsonObject.put("offset", String.valueOf(parameter_10mhz.getOffset()));
				jsonObject.put("cableloss", String.valueOf(parameter_10mhz.GetCableLoss()));
				jsonObject.put("detector", parameter_10mhz.getDetectorString());
				jsonObject.put("traceMode", parameter_10mhz.getTraceModeString());
				jsonObject.put("thresholdMin", parameter_10mhz.getThresholdMin());
				// With org.json, putting a null value removes the key. If the best result has no
				// "DATA" entry, power10MHz is simply left out of the payload.
				jsonObject.put("power10MHz", parameter_10mhz.GetBestResult().get("DATA"));
			} // RNF
			else if (iAutoParameter instanceof Auto_Parameter_RNF) {
				jsonObject.put("measurement", Integer.toHexString(ProtocolLoader_CSA.INSTANCE.measTypeMap.get("SWEPT_SA")));

				Auto_Parameter_RNF parameter_rnf = (Auto_Parameter_RNF) iAutoParameter;
				jsonObject.put("offset", String.valueOf(parameter_rnf.getOffset()));
				jsonObject.put("cableloss", String.valueOf(parameter_rnf.GetCableLoss()));
				jsonObject.put("detector", parameter_rnf.getDetectorString());
				jsonObject.put("traceMode", parameter_rnf.getTraceModeString());
				jsonObject.put("thresholdMin", parameter_rnf.getThresholdMin());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

    /**
     * The cable loss comes from the parameter object, while offset, detector and trace mode are
     * copied from the item as they are. If one put fails, the fields put before it stay set.
     */
    private JSONObject MakeSetupCommon(IAutoParameter vo, JSONObject SetupObject, JSONObject item) {
        try {
            SetupObject.put("offset", item.get("offset"));
            SetupObject.put("cableloss", String.valueOf(vo.GetCableLoss()));
            SetupObject.put("detector", item.get("detector"));
            SetupObject.put("traceMode", item.get("traceMode"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return SetupObject;
    }

    private JSONObject MakeSetup5GNR(JSONObject SetupObject) {
        try {
            Store_F store = AppController_CSA.INSTANCE.GetDataStore();
            // Only the location mode has a default of 0. The other keys are converted as they are
            // stored.
            int SSBLocation = NumbersUtil.convertType(int.class,store.GetData("NR5G:SSB:LOCATION_MODE",0));
            int rbOffset = NumbersUtil.convertType(int.class,store.GetData("NR5G:RB:OFFSET"));
            int k_SSB = NumbersUtil.convertType(int.class,store.GetData("NR5G:K_SSB"));
            long SSBOffset = NumbersUtil.convertType(long.class,store.GetData("NR5G:SSB:OFFSET"));
            long SSBFrequency = NumbersUtil.convertType(long.class,store.GetData("NR5G:SSB:FREQUENCY"));
            int timeInterval = NumbersUtil.convertType(int.class,store.GetData("NR5G:SSB:TIME_INTERVAL"));

            SetupObject.put("SSBLocation", ParameterDefineSettingCSA.getBandOffsetString(SSBLocation));
            SetupObject.put("rbOffset", String.valueOf(rbOffset));
            SetupObject.put("k_SSB", String.valueOf(k_SSB));
            SetupObject.put("SSBOffset", ScenarioJsonController.getUnitOnlyMHzObject(SSBOffset));
            SetupObject.put("SSBFrequency", ScenarioJsonController.getUnitOnlyMHzObject(SSBFrequency));
            // A stored value of 2 is written as "2 (frame)".
            SetupObject.put("timeInterval", timeInterval + " (frame)");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return SetupObject;
    }

    /**
     * Replaces the first service named "5GNR" with `array` copies, numbered 1..array, all with
     * coordination off. If no service matches, index 0 is used, so an empty list throws. For
     * example, [A, 5GNR, B] with array 3 becomes [A, 5GNR#1, 5GNR#2, 5GNR#3, B]. An array of 0 or
     * less just removes the entry.
     */
    private void setServiceArray(AutoMesaSenarioVO vo, int array){
        List<Auto_Service> services = vo.getService();
        int arrayIndex = 0;
        for(int i=0; i<services.size(); i++){
            if(services.get(i).getService_name().equals("5GNR")){
                arrayIndex = i;
                break;
            }
        }
        List<Auto_Service> arrayServiceList = Lists.newLinkedList();
        Auto_Service arrayService = services.get(arrayIndex);
        try {
            // The store value defaults to 32, giving "32T". This matches the 32 that
            // globalScenarioSetting writes back on every run.
            String arrayString = String.format("%dT", NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:AUTO:ARRAY", 32)));
            for(int i=0; i < array; i++){
                Auto_Service tmp = (Auto_Service) arrayService.customClone();
                tmp.setArrayString(arrayString);
                tmp.setArray(i+1);
                tmp.setCoordination(false);
                arrayServiceList.add(tmp);
            }
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        // The original entry is removed even if cloning stopped early. In that case only the
        // copies made so far are inserted.
        services.remove(arrayIndex);
        services.addAll(arrayIndex,arrayServiceList);
    }

    /**
     * Same replacement as setServiceArray, but for the order list. The order entry is cloned
     * without setting array fields.
     */
    private void setOrderArray(AutoMesaSenarioVO vo, int array){
        List<SenarioOrderInfo> orders = vo.getOrder();
        int arrayIndex = 0;
        for(int i=0; i<orders.size(); i++){
            if(orders.get(i).getService_name().equals("5GNR")){
                arrayIndex = i;
                break;
            }
        }
        List<SenarioOrderInfo> arrayOrderList = Lists.newLinkedList();
        SenarioOrderInfo arrayOrder = orders.get(arrayIndex);
        for(int i=0; i < array; i++){
            try {
                SenarioOrderInfo tmp = (SenarioOrderInfo)arrayOrder.clone();
                arrayOrderList.add(tmp);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                break;
            }
        }
        orders.remove(arrayIndex);
        orders.addAll(arrayIndex, arrayOrderList);
        // Insertion shifts everything after the 5GNR slot, so indices are rewritten to stay
        // 0..size-1 with no gaps.
        for(int i=0; i<orders.size(); i++){
            orders.get(i).setIndex(i);
        }

    }

    /**
     * AUTO Scenario 측정시 ProgressDialog 팝업 생성기
     * @param function called with the data store every second while the auto test is paused
     */
    public void openAutoTestProgressPopup(Action1 function) {
        // Set before subscribing so that the first tick, one second later, sees the paused state.
        isAutoTestPause = true;

        // The same runnable is re-emitted every second on the main thread until the subscriber
        // completes.
        Observable.just((Runnable)()->{
            function.call(AppController_CSA.INSTANCE.GetDataStore());
        }).observeOn(AndroidSchedulers.mainThread())
                .delay(1000, TimeUnit.MILLISECONDS)
                .repeat()
                .subscribe(new Subscriber<Runnable>() {
                    @Override
                    public void onCompleted() {
                        if(isUnsubscribed() == false) {
                            unsubscribe();
                        }
                        // Completing clears the pause, so a later call has to set it again.
                        isAutoTestPause = false;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onNext(Runnable r) {
                        if (AppController_CSA.INSTANCE.IsActivityDestroyed()) {
                            onError(new Exception("[AUTO] ACITIVITY IS DESTROYED"));
                        } else if (isAutoTestPause) {
                            onError(new Exception("[AUTO] isAutoTestPause == true"));
                            r.run();
                        } else if (isAutoTestPause) {
                            r.run();
                        } else {
                            onCompleted();
                        }
                    }
                });
    }



    private void globalScenarioSetting(){
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        Map<String, List> usedKeyMap = new HashMap<>();
        JSONObject scenarioInfo = null;

        try {
            /*
             * @Brief band presets used for the global scenario
             */
            String[] SECTION_NAME =
                    new String[]{
                            "LTE800_SKT_10", "LTE1800_SKT_20", "LTE2100_SKT_15",
                            "LTE2600_SKT_20", "LTE2600_SKT_10", "WCDMA_SKT", "5GNR_SKT_100", "Ref10MHz_10"
                    };
            scenarioInfo = MakeJsonFormatByBandPreset(SECTION_NAME);

            /*
             * @Log 선택된 체크 리스트
             */
            usedKeyMap = ScenarioJsonController.ScenarioInfoCheckedList(scenarioInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The scenario JSON and checked map are stored first, because the case-0 branch reads them
        // back from the store.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,"AUTO:SCENARIO:INFO:JSON",scenarioInfo,true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,"AUTO:SCENARIO:INFO:CHECKED",usedKeyMap,true);

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SET:PARM:AUTO:SEL_INSTALL_TYPE", "TEST_1");
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:AUTO:STATION_ID", "TEST_2");
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:AUTO:STATION_NAME", "TEST_3");
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:AUTO:STATION_TYPE", "TEST_4");
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:AUTO:MANUFACTURE", "TEST_5");

        AutoStationTypeMessage stationTypeMessage = new AutoStationTypeMessage();
        try {
            // The raw resource is copied fully into memory before it is turned back into a station
            // type message. If any step fails, the empty message created above is used.
            InputStream inputStream = AppController_CSA.INSTANCE.mActivity.getResources().openRawResource(R.raw.global_auto_test_scenario_ob);
            byte[] realbyte = null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buff = new byte[1024];
            try {
                int nRead;
                // A read of zero or less ends the copy.
                while ((nRead = inputStream.read(buff)) > 0) {
                    out.write(buff, 0, nRead);
                }
                realbyte = out.toByteArray();
            } finally {
                inputStream.close();
                out.close();
            }

            ByteArrayInputStream bis = new ByteArrayInputStream( realbyte );
            ObjectInput in = new ObjectInputStream(bis);
            Object o = in.readObject();
            stationTypeMessage = (AutoStationTypeMessage)o;

        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (stationTypeMessage.getRecvHeader().getResult()){
            case 0 :
                String sid = (String) store.GetData("SYS:AUTO:STATION_ID", "TEST_2");
                AutoStationTypeRespBody body = stationTypeMessage.getBody();
                if (body != null) {
                    // The 0 result is the only case handled here. Any other result skips straight
                    // to the common tail below, which always runs.
                    String scenario_name = (String) store.GetData("AUTO:SCENARIO:INFO:NAME");
                    Map<String, List> usedKeyMap_ForGlobal = (Map<String, List>) store.GetData("AUTO:SCENARIO:INFO:CHECKED");
                    JSONObject json = (JSONObject) store.GetData("AUTO:SCENARIO:INFO:JSON");

                    try {
                        // This template's array is merged into the received order below.
                        InputStream inputStream = AppController_CSA.INSTANCE.GetContext().getResources().openRawResource(R.raw.scenario_type_5gnr);
                        byte[] buffer = new byte[0];
                        try {
                            buffer = new byte[inputStream.available()];
                            while (inputStream.read(buffer) != -1) ;
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        String jsons = new String(buffer);
                        JSONArray j2 = new JSONArray(jsons);

                        // Index 1 is read without a length check, so an order with fewer than two
                        // entries throws here. The catch then leaves the body's order unchanged.
                        JSONArray j1 = new JSONArray(body.getOrder().toString());
                        JSONObject o1 = (JSONObject) j1.get(1);
                        // When the second entry is "10MHzCLK", entries 2 and 3 of the 5GNR
                        // template go right after the first two received entries. For example,
                        // received [X, 10MHzCLK, Y] and template [a, b, c, d] give [X, 10MHzCLK,
                        // c, d, Y]. Otherwise the whole template comes first, followed by every
                        // received entry.
                        if (o1.get("service_name").equals("10MHzCLK")) {
                            JSONArray j3 = new JSONArray();
                            j3.put(j1.get(0));
                            j3.put(j1.get(1));
                            j3.put(j2.get(2));
                            j3.put(j2.get(3));
                            for (int t = 2; t < j1.length(); t++) {
                                Object object = j1.get(t);
                                j3.put(object);
                            }
                            body.setOrder(j3);
                        } else {
                            for (int t = 0; t < j1.length(); t++) {
                                Object object = j1.get(t);
                                j2.put(object);
                            }
                            body.setOrder(j2);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    AutoMesaSenarioVO vo = ScenarioJsonController.INSTANCE.MakeScenarioVoFromNewJsonFormat(sid, body, json, usedKeyMap_ForGlobal);

                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CLOSE", null, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:TEMP:SCENARIO", vo, true);
                    /*
                     * @DetailLog scenario object built from the json and the station type
                     */
                    if (FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING) AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt",
                            ">> Make Scenario Object With Json And StationType (Received Form Server)" + "\n\n" +
                                    VoToJsonPrettyString(vo) + "\n\n", null, false);
                    // This break skips the fragment switch and alert just below, so those run only
                    // when the station type response has no body.
                    break;
                }
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.AUTO_MEAS_SCENARIO_SETTING, true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:REPLACE:FRAGMENT", AUTO_MEAS_SCENARIO_SETTING.class, true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CLOSE", null, true);

                String msg = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_auto_meas_setting);
                String content = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_auto_meas_setting);
                String[] selector = new String[] { AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok) };
                List listener = Lists.newArrayList(new Object[] { null, null });
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW", Lists.newArrayList(msg,content,selector,listener));
                break;
            default :
                break;
        }
        // These steps run for every result code. They reset the test type to individual, turn
        // coordination on, and set the array back to 32.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.AUTO_MEAS_SCENARIO_SETTING, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:REPLACE:FRAGMENT", AUTO_MEAS_SCENARIO_SETTING.class, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:HIDE:MAIN:MENU",true,true);
        // reset the auto test parameters
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:TEST:TYPE", ParameterDefineSettingCSA.TEST_TYPE.INDIVIDUAL.toIndex(),true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:AUTO:COORDINATION", true,true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:AUTO:ARRAY", 32,true);
        // Clears what the previous scenario left behind, so the next setting screen starts empty.
        store.DestroyData("SYS:AUTO:QR_CODE");
        store.DestroyData("AUTO:SCENARIO:PICTURE:SETTING");
        store.DestroyData("AUTO:SCENARIO:FA:SETTING");
        store.DestroyData("AUTO:SCENARIO:SERVICE:SETTING");
        store.DestroyData("AUTO:SCENARIO:PARAMETER:SETTING");
    }

    public @interface IReducerKeyListAuto {
        String INIT = "INIT";
    }
}
