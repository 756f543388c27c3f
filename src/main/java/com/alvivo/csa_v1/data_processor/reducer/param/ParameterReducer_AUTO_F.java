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
}
